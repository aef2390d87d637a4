/*
 * Builds a "following" screen with three lists: a five-column grid of followed users, a paged feed
 * of content from followed users, and a list of recommended users for accounts with nothing to
 * show. initData decides between them by login state. When logged in, it fetches the followed-user
 * grid and the feed. When logged out, it shows the recommendation list instead. The shared offset
 * field tracks paging: a refresh or an "out" event resets it to 0, and each non-empty feed page
 * advances it. Load-more is triggered by scrolling the NestedScrollView past three fifths of its
 * range and is guarded by isLoadmores. EventBus SearchBean events trigger reloads or update follow
 * state in the recommendation list. initChildView uses the bound view fields directly, so they
 * must be set before it runs.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pritelix.mevideos.app.MainActivity;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.FocusOnInfo;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.http.ResponseFocus;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.RecomandUserActivity;
import com.pritelix.mevideos.app.module.Video.adapter.DividerItemDecoration;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.FocusBinder;
import com.pritelix.mevideos.app.module.Video.binder.FocusBottomBinder;
import com.pritelix.mevideos.app.module.Video.binder.FocusItem;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.RecommendBinder;
import com.pritelix.mevideos.app.module.Video.binder.searchfooter.FocusTopItemBinder;
import com.pritelix.mevideos.app.module.Video.manager.WrapContentLinearLayoutManager;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.module.newversion.binder.BottomLoadView;
import com.pritelix.mevideos.app.module.newversion.binder.ButtomLoadBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticleNoImgBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticlesBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FindCourseHot;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.ft.core.module.BaseFragment;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FocusFragmentAgain extends BaseFragment implements RecommendBinder.OnImgClickListener {

    public RecyclerView recyclerView;//关注的视图
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerUsers;
    public NetworkStateView networkStateView;
    public RecyclerView recommendrecyclerView;
    public TextView goFocus;
    public NestedScrollView nestedScrollView;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    CollapsingToolbarLayout collToolBar;
    ImageView imgRightMenu;
    View viewLine;
    public RelativeLayout rlFocusLayout; //关注的顶部视图
    private LinearLayoutManager linearLayoutManager;
    private MultiTypeAdapter adapter;
    private MultiTypeAdapter topadapter, recommendAdapter;
    private MenuItem item;
    private ArrayList<FocusItem> datas;
    private Items items;
    private Items recommendItems;
    private int itemCount;
    private double lastItemCount;
    private LinearLayoutManager layoutManager;
    private int lastPosition;
    /**
     * Paging position shared by requestFocusData and getRecommendUsers, sent as the request
     * offset. It grows by the size of each non-empty feed page.
     */
    private int offset = 0;
    private RecommendBinder recommendBinder;
    /**
     * Set once the end-of-list BottomLoadView has been appended, so that footer is added only once
     * until a pull-to-refresh clears the flag.
     */
    private boolean isLoadMore = false;//是否已展示底部加载视图
    private RelativeLayout relativeLayout, rlRecommand;
    /**
     * True while a load-more request is in flight. It is set in loadMore and cleared by
     * requestFocusData's non-refresh success path or by its error callback.
     */
    private boolean isLoadmores = false;
    private BottomLoadView bottomLoadView;
    private List<BottomLoadView> bottomLoadViews;
    private ResponseFocus bottomRecommend;
    /**
     * Id of the recommended user tapped while logged out. It is kept so that onMainEventBus can
     * follow that user when an "out" event arrives.
     */
    private String focusUserid;
    /**
     * Counts follows made from the recommendation list. It never goes below 0 and decides whether
     * rlFocusLayout and the goFocus button are active.
     */
    private int focusCount;//记录关注了人的数量
    /**
     * Written by initData before any request starts, because setTopAdapterData reads it later
     * inside an async callback and only updates the grid on a refresh.
     */
    private boolean isRefreshing = false;//是否是刷新

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focuss;
    }

    @Override
    protected void initChildView(View view) {

        // Registered here and unregistered in onDestroy, so SearchBean events reach onMainEventBus
        // only during that span.
        EventBus.getDefault().register(this);
        items = new Items();
        recommendItems = new Items();
        relativeLayout = (RelativeLayout) view.findViewById(R.id.rlTop);
        rlRecommand = (RelativeLayout) view.findViewById(R.id.rlRecommend);
        // A five-column grid; setTopAdapterData caps the data at five users, so it shows at most
        // one row.
        recyclerUsers.setLayoutManager(new GridLayoutManager(getContext(), 5));
        swipeRefreshLayout.setRefreshing(true);
        topadapter = new MultiTypeAdapter();
        recyclerUsers.setAdapter(topadapter);
        topadapter.register(FocusOnInfo.FlowsBean.class, new FocusTopItemBinder(getActivity()));
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new MultiTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.register(FocusItem.class, new FocusBinder(getActivity()));
        adapter.register(BottomLoadView.class, new ButtomLoadBinder());
        HomeVideoItemBinder videoItemBinder = new HomeVideoItemBinder(getActivity(), 2);
        // One item class is mapped to four binders, and the Linker below returns the position in
        // this list to pick one for each item.
        adapter.register(ResponseFind.ResultBean.VideoDetailVOListBean.class)
                .to(
                        new FincArticlesBinder(getActivity(), 3),
                        new FincArticleNoImgBinder(getActivity(), 2),
                        videoItemBinder,
                        new FindCourseHot(getActivity(), 2)
                ).withLinker(new Linker<ResponseFind.ResultBean.VideoDetailVOListBean>() {
            @Override
            public int index(ResponseFind.ResultBean.VideoDetailVOListBean resultBean) {
                //根据类型和封面选择不同的视图
                if (resultBean.getFeedType() == 1) {
                    return 2;
                } else if (resultBean.getFeedType() == 2) {
                    return 3;
                } else if (!(TextUtils.isEmpty(resultBean.getCoverUrl()))) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        // An empty ResponseFocus serves as the feed's trailing row. A refresh appends it, and
        // load-more pages are inserted before it.
        adapter.register(ResponseFocus.class, new FocusBottomBinder());
        adapter.setItems(items);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // checkIfLoadMore compares the first visible position with the item count; fewer
                // than two items past it triggers a non-refresh initData.
                if (checkIfLoadMore()) {
                    initData(false);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging and the end-of-list flag are reset before a fresh load so the new first
                // page starts at offset 0 and a later empty page can add the footer again.
                offset = 0;
                isLoadMore = false;
                KLog.e("OK  Refreshing " + offset);
                initData(true);
            }
        });

        //推荐用户列表
        recommendrecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recommendrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));
        recommendAdapter = new MultiTypeAdapter();
        recommendrecyclerView.setAdapter(recommendAdapter);
        recommendBinder = new RecommendBinder(getActivity(), this);
        recommendAdapter.register(FocusItem.class, recommendBinder);
        recommendAdapter.setItems(recommendItems);

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 0) {
                    KLog.e("expanded");
                }
            }
        });

        collToolBar.setExpandedTitleMargin(54, 100, 0, 20);
        collToolBar.setCollapsedTitleGravity(1);
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle("关注");
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // Expanded and intermediate states hide the right menu and the divider line. The
            // collapsed state shows them, paints the scrim white and sets the toolbar as the
            // action bar again.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    imgRightMenu.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    appBarLayout.setStateListAnimator(null);
                    //展开状态
                } else if (state == State.COLLAPSED) {
                    collToolBar.setContentScrimColor(getResources().getColor(R.color.white));
                    imgRightMenu.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).setSupportActionBar(toolbar);
                    viewLine.setVisibility(View.VISIBLE);
                    //折叠状态
                } else {
                    imgRightMenu.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    appBarLayout.setStateListAnimator(null);
                    //中间状态
                }
            }
        });
        recyclerUsers.setNestedScrollingEnabled(false);

        swipeRefreshLayout.setProgressViewOffset(false, 100, 200);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0).
                // When the bar is partly collapsed, a downward swipe reaches the app bar instead
                // of starting a refresh.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }

            }
        });

        bottomLoadView = new BottomLoadView();
        bottomLoadViews = new ArrayList<>();
        //滚动
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is three fifths of the scrollable range, computed with integer
                // division. For example, content 2000 high in a 1000 viewport gives a range of
                // 1000 and a threshold of 1000/5*3 = 600, so scrollY 601 calls loadMore. That
                // fires on every scroll step past the threshold, which is why loadMore needs its
                // own guard.
                int measuredHeight = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
                measuredHeight = (measuredHeight / 5 * 3);
                KLog.e("load more" + scrollY + " measure; " + measuredHeight);
                if (scrollY > measuredHeight) {
                    loadMore();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading pauses during a fling and resumes when the list stops or the
                // finger drags again.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://滚动停止
                        Glide.with(FocusFragmentAgain.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动
                        Glide.with(FocusFragmentAgain.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://手指抬起，惯性滚动
                        Glide.with(FocusFragmentAgain.this).pauseRequests();
                        break;
                }
            }
        });
        // The first load runs as a refresh, so it fills the grid and replaces the feed.
        initData(true);
    }

    //加载更多，关注数据
    private void loadMore() {
        // Scroll callbacks call this repeatedly, so the flag lets only one feed request through
        // until requestFocusData's callback clears it.
        if (!isLoadmores) {
            KLog.e("load moress isLoadmores " + isLoadMore);
            isLoadmores = true;
            requestFocusData(false);
        }
    }

    /**
     * Click handler for imgRightMenu; it opens RecomandUserActivity.
     */
    public void imgRightAdd() {
        getActivity().startActivity(new Intent(getActivity(), RecomandUserActivity.class));
    }

    //前去関注
    public void goFocus() {
        initData(true);
    }

    //换一组
    public void refresh() {
        getRecommendUsers();
    }

    private void getFocusOnList() {
        // Always asks for the first 30 followed users from offset 0. A response code of "0" is
        // treated as success and handed to setTopAdapterData.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", LoginManager.newInstance().getUserId());
        hashMap.put("offset", "0");
        hashMap.put("limit", "30");
        OkGo.<FocusOnInfo>post("https://api.video-host.example/yh/api/10011007")
                .upJson(new JSONObject(hashMap).toString())
                .execute(new JsonCallback<FocusOnInfo>(FocusOnInfo.class) {
                    @Override
                    public void onSuccess(FocusOnInfo focusOnInfo) {
                        if (TextUtils.equals(focusOnInfo.getCode(), "0")) {
                            setTopAdapterData(focusOnInfo);
                        }
                    }
                });
    }

    /**
     * 设置关注头部栏   栏
     */
    public void setTopAdapterData(FocusOnInfo data) {
        // Returns early for null data, an empty flows list, a logged-out user, or a non-refresh
        // load, so load-more calls never touch the grid.
        if (data == null || data.getFlows().size() == 0 || !LoginManager.newInstance().isLogin() || !isRefreshing) {
            return;
        }
        List<FocusOnInfo.FlowsBean> copyData = new ArrayList<>();
        if (copyData.size() > 0) {
            int size = copyData.size();
            copyData.clear();
            topadapter.notifyItemRangeRemoved(0, size);
        }
        // Keeps at most five users: 30 flows become the first 5 through subList(0, 5), while 3
        // flows are copied whole. The addAll copies the entries into copyData rather than keeping
        // the sublist.
        if (data.getFlows().size() > 4) {
            KLog.e("subList  0 - 4 ");
            List<FocusOnInfo.FlowsBean> flows = data.getFlows().subList(0, 5);
            KLog.e("subList  0 - 4 " + flows.size());
            copyData.addAll(flows);
        } else {
            copyData.addAll(data.getFlows());
        }
        KLog.e("copyData: " + copyData.size());
        topadapter.setItems(copyData);
        topadapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SearchBean searchBean) {
        // "out" resets paging, follows any user remembered by notify, then reloads from scratch.
        if (searchBean != null && searchBean.content.equals("out")) {
            KLog.e("videolsit notity");
            offset = 0;
            if (!TextUtils.isEmpty(focusUserid)) {
                focus();
            }
            initData(true);
        } else if (TextUtils.equals("FOCUSON_DEL", searchBean.content)) {//取消关注
            check(false, searchBean);
        } else if (TextUtils.equals("FOCUSON_ADD", searchBean.content)) {//添加关注
            check(true, searchBean);
        } else if (TextUtils.equals("VIDEO_SEND", searchBean.content)) {//发视频成功
        }
    }

    private void check(boolean isFocusOn, SearchBean searchBean) {
        // Events without a userId are ignored. Otherwise the recommendation binder updates that
        // user's follow state.
        if (!TextUtils.isEmpty(searchBean.userId)) {
            KLog.e(isFocusOn + "  userId: " + searchBean.userId);
            if (recommendBinder != null) {
                KLog.e(isFocusOn + "  userId: " + searchBean.userId);
                recommendBinder.notifyData(isFocusOn, searchBean.userId);
            }
        }
    }

    private void focus() {
        // Sends the remembered followId with the current user's id. The success callback does
        // nothing with the response.
        HashMap<String, String> httpParams = new HashMap<>();
        httpParams.put("followId", String.valueOf(focusUserid));
        httpParams.put("userId", LoginManager.newInstance().getUserId());
        OkGo.<BaseHttpBean>post("https://api.video-host.example/yh/api/10011004")
                .upJson(new JSONObject(httpParams).toString())
                .execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
                    @Override
                    public void onSuccess(BaseHttpBean command) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getRecommendUsers() {
        HashMap<String, String> paramsMap = new HashMap<>();
        String userId = LoginManager.newInstance().getUserId();
        // The userId is included only when logged in, so logged-out users still get
        // recommendations.
        if (LoginManager.newInstance().isLogin()) {
            paramsMap.put("userId", userId);
        }
        paramsMap.put("type", "1");
        paramsMap.put("offset", String.valueOf(offset));
        paramsMap.put("limit", "10");

        OkGo.<ResponseFocus>post("https://api.video-host.example/yh/api/10021012")
                .upJson(new JSONObject(paramsMap).toString())
                .execute(new JsonCallback<ResponseFocus>(ResponseFocus.class) {
                    @Override
                    public void onSuccess(ResponseFocus command) {
                        if (command != null && command.isSuccess()) {
                            // The previous batch is cleared before the new one is added, so each
                            // response replaces the list.
                            if (recommendItems != null && recommendItems.size() > 0) {
                                recommendItems.clear();
                            }
                            // Only responses with more than 7 users fill the list, taking the
                            // first 6 (the subList end is exclusive). For example, 10 users
                            // returned gives 6 rows.
                            if (command.getFollow().size() > 7) {
                                recommendItems.addAll(command.getFollow().subList(0, 6));
                            }
                            recommendAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseFocus> response) {
                        super.onError(response);
                        // On failure the error state is shown and the recommendation block is
                        // hidden.
                        networkStateView.showError();
                        rlRecommand.setVisibility(View.INVISIBLE);
                    }
                });
    }

    private void initData(boolean refreshing) {

        // Stored first because getFocusOnList's callback reads isRefreshing later.
        this.isRefreshing = refreshing;
        // When logged in, the grid is shown, recommendations are hidden, and both the
        // followed-user grid and the feed are requested. When logged out, the grid and focus bar
        // are hidden, the goFocus button is disabled, and recommendations are fetched instead.
        if (LoginManager.newInstance().isLogin()) {
            recyclerUsers.setVisibility(View.VISIBLE);
            rlRecommand.setVisibility(View.GONE);
            getFocusOnList();
            requestFocusData(refreshing);
        } else {
            recyclerUsers.setVisibility(View.GONE);
            goFocus.setClickable(false);
            rlFocusLayout.setVisibility(View.GONE);
            showRecommendUI();
        }
    }

    /**
     * 展示推荐关注的UI
     */
    private void showRecommendUI() {

        // focusCount restarts at 0 each time recommendations are shown, so the focus bar reflects
        // only follows made from this list.
        rlRecommand.setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.GONE);
        focusCount = 0;
        getRecommendUsers();
    }

    //参数带上
    private void requestFocusData(final boolean refresh) {

        HashMap<String, String> params = new HashMap<>();
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("offset", String.valueOf(offset));
        params.put("limit", "10");

        OkGo.<ResponseFocus>post("https://api.video-host.example/yh/api/10071019")
                .upJson(new JSONObject(params).toString())
                .execute(new JsonCallback<ResponseFocus>(ResponseFocus.class) {
                    @Override
                    public void onSuccess(ResponseFocus command) {
                        // The spinner is stopped before any other check, so it stops even on a
                        // null response.
                        swipeRefreshLayout.setRefreshing(false);

                        if (command == null) {
                            return;
                        }
                        if (command.getResult() != null && command.getResult().size() > 0) {
                            KLog.e("count: " + command.getResult().size());
                            // Only non-empty pages move the offset, e.g. offset 0 plus 10 results
                            // becomes 10.
                            offset = offset + command.getResult().size();
                        }
                        networkStateView.setVisibility(View.GONE);
                        final List<FocusItem> focusItems = command.getResult();

                        if (refresh) {
                            // A refresh that returns no items switches to the recommendation
                            // layout and greys out and disables the goFocus button.
                            if (command.getResult() == null || command.getResult().size() == 0) { //没有数据的时候
                                KLog.e(" Refreshing  no Data");
                                toolbar.setTitle("关注");
                                //显示无视频数据的UI
                                showRecommendUI();
                                focusUser(false);
                                goFocus.setBackgroundResource(R.drawable.button_bg_grays);
                                rlFocusLayout.setVisibility(View.GONE);
                                goFocus.setClickable(false);
                                return;
                            }
                            toolbar.setTitle("我的关注");
                            rlRecommand.setVisibility(View.GONE);
                            relativeLayout.setVisibility(View.VISIBLE);
                            goFocus.setClickable(true);
                            //list中的所有元素全部删除，并通知界面更新
                            if (items != null && items.size() > 0) {
                                int size=items.size();
                                items.clear();
                                adapter.notifyItemRangeRemoved(0,size);
                            }
                            items.addAll(focusItems);
                            // The empty ResponseFocus is added after the page, so the insert
                            // notification covers the page size plus one.
                            items.add(items.size(), new ResponseFocus());
                            adapter.notifyItemRangeInserted(0, focusItems.size()+1);
                            nestedScrollView.scrollTo(0, 0);
                            return;
                        }
                        KLog.e("size: " + items.size());
                        bottomLoadViews.remove(bottomLoadView);
                        KLog.e("load moress isLoadmores " + isLoadMore);
                        // The in-flight guard is cleared here so the next scroll past the
                        // threshold can request another page.
                        isLoadmores = false;
                        if (command.getResult() == null || command.getResult().size() == 0) {
                            //没有更多数据时添加底部视图
                            if (!isLoadMore) {
                                isLoadMore = true;
                                items.add(new BottomLoadView());
                                adapter.notifyItemInserted(items.size() - 1);
                            }
                            return;
                        }
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                // New items go before the trailing ResponseFocus when it is last.
                                // For example, 10 feed rows plus the footer make a size of 11, so
                                // start is 10. The new page fills positions 10 onward and the
                                // footer moves to the end. Otherwise the page is appended after
                                // the last row.
                                int start = items.size() > 0 && items.get(items.size() - 1) instanceof ResponseFocus ? items.size() - 1 : items.size();
                                items.addAll(start, focusItems);
                                adapter.notifyItemRangeInserted(start, focusItems.size());
                            }
                        });
                    }

                    @Override
                    public void onError(Response<ResponseFocus> response) {
                        super.onError(response);
                        swipeRefreshLayout.setRefreshing(false);
                        networkStateView.showError();
                        // Only a load-more failure clears the guard, so scrolling can retry it.
                        if (!refresh) {
                            isLoadmores = false;
                        }
                    }
                });
        datas = new ArrayList();
    }

    //判断是否加载更多 视频
    private boolean checkIfLoadMore() {
        // This holds the first visible position. For example, with 12 items and position 11 first,
        // 12 - 11 = 1 is below 2, so this returns true.
        int visibleItemCount = linearLayoutManager.findFirstVisibleItemPosition();
        if ((recyclerView.getLayoutManager().getItemCount() - visibleItemCount) < 2) {
            return true;
        }
        return false;
    }

    //点击事件传递过来，，，
    @Override
    public void notify(String id) {
        // Called from RecommendBinder when a logged-out user taps a recommended user. The id is
        // kept for the follow request that onMainEventBus sends on "out", and the login screen is
        // opened.
        this.focusUserid = id;
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void focusUser(boolean isFocus) {
        // Decrementing at 0 returns without changing the UI, so the count never goes negative. For
        // example, two follows and one unfollow leave 1, which keeps the bar visible. Any positive
        // count shows rlFocusLayout and a yellow clickable button. A count of 0 greys out the
        // button, disables it and hides the bar.
        if (isFocus) {
            focusCount=focusCount+1;
        } else {
            if (focusCount == 0) {
                return;
            }
            focusCount=focusCount-1;
        }
        KLog.e("focus count : " + focusCount);
        if (focusCount > 0) {
            rlFocusLayout.setVisibility(View.VISIBLE);
            goFocus.setBackgroundResource(R.drawable.button_bg_yellow);
            goFocus.setClickable(true);
        } else {
            goFocus.setBackgroundResource(R.drawable.button_bg_grays);
            goFocus.setClickable(false);
            rlFocusLayout.setVisibility(View.GONE);
        }
    }
}
