/*
 * Shows a vertical list of discovery rows fetched page by page from a remote service, with an
 * optional course header above them. initChildView sets up the views filled in by
 * FindFragment$$ViewBinder and registers a MultiTypeAdapter that renders seminar rows and a
 * Header. It then starts two independent requests: searchContent inserts the header, and
 * requestVideoList fills or extends the rows. The shared items list, offset and lastItemCount
 * carry paging state between the scroll listener, the network callbacks and pull-to-refresh.
 * EventBus registration in initChildView is paired with unregistration in onDestroy.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseFindItem;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.FindHeaderBinder;
import com.pritelix.mevideos.app.module.Video.binder.FindItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.Header;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItem;
import com.pritelix.mevideos.app.module.course.bean.FindCourseListBean;
import com.pritelix.mevideos.app.module.course.manager.BuySucessBean;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.ft.core.module.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 发现模块
 */
public class FindFragment extends BaseFragment implements IBaseLoad, SwipeRefreshLayout.OnRefreshListener, NetworkStateView.OnRefreshListener {


    /**
     * Package-private so the generated binder can assign them; initChildView dereferences each of
     * them, so binding has to happen before it runs.
     */
    RecyclerView recyclerView;
    CollapsingToolbarLayout collToolBar;
    CoordinatorLayout coodinatorLayout;
    AppBarLayout appBarLayout;
    NetworkStateView networkStateView;


    private MultiTypeAdapter adapter;
    private int lastPosition;
    private String channelType;
    public static final String CHANNEL_TYPE = "channel_type";

    private LinearLayoutManager layoutManager;
    private Items items;
    private ArrayList<HomeVideoItem> videos;
    /**
     * Adapter item count at the moment the last load-more fired; while the count still equals it,
     * no further load-more starts, so one scroll cannot request the same page twice.
     */
    private double lastItemCount;
    private int itemCount;
    /**
     * Rows already received, sent as the offset of the next page request.
     */
    private int offset;


    /**
     * Stores param in the arguments under CHANNEL_TYPE; initChildView reads it back into
     * channelType.
     */
    public static Fragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_TYPE, param);
        FindFragment frag = new FindFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }


    @Override
    protected void initChildView(View view) {
        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // destroyed fragment.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            channelType = arguments.getString(CHANNEL_TYPE);
            KLog.e("cahnnelTYpe: " + channelType);
        }
        collToolBar.setExpandedTitleMargin(54, 100, 0, 20);
        collToolBar.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);
        recyclerView.setLayoutManager(getLayoutManager());
        items = new Items();
        adapter = new MultiTypeAdapter();
        // Rows are rendered by class: seminar entries from the page response use FindItemBinder,
        // and the Header built by searchContent uses FindHeaderBinder.
        adapter.register(ResponseFindItem.SeminarListsBean.class, new FindItemBinder(getActivity()));
        adapter.register(Header.class, new FindHeaderBinder(getActivity()));
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests are paused while the list settles after a fling and resumed on
                // drag or idle, so images are not loaded for rows that only flash past.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(FindFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(FindFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(FindFragment.this).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more relies on LinearLayoutManager positions; with any other manager it
                // only logs.
                if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                    return;
                } else {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    KLog.e("itemCount: " + itemCount + " lastPositin: " + lastPosition + " lastItemCount: " + lastItemCount);
                    // Example: with a header and 10 rows, itemCount is 11, and load-more fires
                    // exactly when position 9 is the last fully visible one. It sets lastItemCount
                    // to 11, so further scrolling at 11 items does nothing. If the next page is
                    // empty, the count stays 11 and load-more stays off until a refresh resets
                    // lastItemCount.
                    if (lastItemCount != itemCount) {
                        if (lastPosition == (itemCount - 2)) {
                            KLog.e("loadMore ");
                            lastItemCount = itemCount;
                            loadMore();
                        }
                    }
                }
            }
        });

        searchContent();
        requestVideoList(true);
    }

    /**
     * Runs on the main thread; a purchase event is only logged and leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BuySucessBean bean) {
        if (bean != null) {
            KLog.e(" findFragment notify is beans: " + bean.getCourseId());
        }
    }

    private void loadMore() {
        KLog.e("homelist loadmore  ");
        requestVideoList(false);
    }

    /**
     * With isRefreshing true, the rows are replaced by the page at the current offset; with false,
     * that page is appended. Pages hold at most 10 rows, and a null, unsuccessful or list-less
     * response is ignored.
     */
    public void requestVideoList(boolean isRefreshing) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", "10");
        OkGo.<ResponseFindItem>post("https://www.service.example/yh/api/10071004")
                .upJson(new JSONObject(params))
                .execute(new JsonCallback<ResponseFindItem>(ResponseFindItem.class) {
                    @Override
                    public void onSuccess(ResponseFindItem responseFindItem) {
                        if (responseFindItem != null && responseFindItem.getSeminarLists() != null && responseFindItem.isSuccess()) {
                            if (isRefreshing) {
                                if (videos == null) {
                                    videos = new ArrayList<>();
                                }
                                if (responseFindItem != null && responseFindItem.getSeminarLists().size() > 0) {
                                    KLog.e("OK GO  find newd data" + responseFindItem.getSeminarLists().size());
                                    // On refresh, offset becomes the page size, e.g. 10, so the
                                    // next load-more asks for rows from 10 onward.
                                    offset = responseFindItem.getSeminarLists().size();
                                }
                                // An empty refresh shows a toast and returns before clearing, so
                                // the rows already shown stay on screen.
                                if (responseFindItem.getSeminarLists() == null || responseFindItem.getSeminarLists().size() == 0) {
                                    KLog.e("no newd data");

                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "暂无最新数据", Toast.LENGTH_SHORT).show();
                                    }
                                    return;
                                }
                                // The list is cleared before the new page is added. A header at
                                // index 0 is kept ahead of the new rows.
                                if (items != null) {
                                    // The first item is read before clearing because searchContent
                                    // may already have inserted the header; without this, the
                                    // header would be lost on refresh.
                                    Object first = items.isEmpty() ? null : items.get(0);
                                    items.clear();
                                    if (first instanceof Header) {
                                        items.add(first);
                                    }
                                }
                                items.addAll(responseFindItem.getSeminarLists());
                                KLog.e("itemsCount: " + items.size());
                                adapter.notifyDataSetChanged();


                            } else {
                                // An empty page leaves offset and items unchanged and only shows a
                                // toast.
                                if (responseFindItem.getSeminarLists() == null || responseFindItem.getSeminarLists().size() == 0) {
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (responseFindItem != null && responseFindItem.getSeminarLists().size() > 0) {
                                        KLog.e("OK GO  newd data" + responseFindItem.getSeminarLists().size());
                                        offset += responseFindItem.getSeminarLists().size();
                                    }
                                    items.addAll(items.size(), responseFindItem.getSeminarLists());
                                    // The insert starts at the new size minus the page size; e.g.
                                    // 11 items plus a 10-row page gives size 21, so 10 items are
                                    // inserted from index 11.
                                    adapter.notifyItemRangeInserted(items.size() - responseFindItem.getSeminarLists().size(), responseFindItem.getSeminarLists().size());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseFindItem> response) {
                        super.onError(response);
                        // networkStateView is null once the views are unbound, so the error state
                        // is shown only while they are bound.
                        if (networkStateView != null) {
                            networkStateView.showError();
                        }
                    }
                });
    }

    /**
     * Requests up to 30 courses for the current user from offset 0; a non-empty result is inserted
     * as one Header at index 0. It runs alongside requestVideoList, so the header may arrive
     * before or after the rows, and the refresh path keeps it at index 0 in either case.
     */
    private void searchContent() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("limit", "30");
        params.put("offset", "0");
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<FindCourseListBean>post("https://www.service.example/yh/api/10111008")
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<FindCourseListBean>(FindCourseListBean.class) {
                    @Override
                    public void onSuccess(FindCourseListBean findCourseListBean) {
                        if (findCourseListBean != null && findCourseListBean.isSuccess() && findCourseListBean.getResult() != null && findCourseListBean.getResult().size() != 0) {
                            KLog.e("adds");
                            items.add(0, new Header(findCourseListBean.getResult()));
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Response<FindCourseListBean> response) {
                        super.onError(response);
                    }

                });
    }

    /**
     * Protected so it can be replaced, but the load-more check in onScrolled works only with a
     * LinearLayoutManager.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onRefresh() {
        refreShAgain();
    }

    private void refreShAgain() {

        // Resetting offset and lastItemCount makes the request start from the first page and lets
        // load-more fire again at an item count it has already seen.
        offset = 0;
        lastItemCount = 0;
        requestVideoList(true);
    }
}
