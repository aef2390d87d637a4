/*
 * Shows user search results in a vertically scrolling list, one page of up to 15 results at a
 * time. initChildView sets up the views, the adapter (through initData) and a scroll listener.
 * loadData and setDatas reset the paging state and fetch the first page. Scrolling near the end
 * calls loadMore, which fetches the page at the current offset. The searchContent callback either
 * replaces or appends to items, the list the adapter displays, and moves offset forward by the
 * number of results received. The query text comes from getContent(); while it is empty, every
 * fetch returns without sending a request.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.search.ResponseAllBean;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.adapter.DividerItemDecoration;
import com.pritelix.mevideos.app.module.Video.binder.SearchUserItem;
import com.pritelix.mevideos.app.module.Video.binder.SearchUserItemBinder;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class SearchUserFragment extends BaseLazyFragment {


    public RecyclerView recyclerView;
    public NetworkStateView networkStateView;


    private LinearLayoutManager layoutManager;
    /**
     * Holds the item count at which load-more last fired. setDatas resets it to 0 so the next
     * scroll can trigger a load again.
     */
    private int lastItemCount;
    private int itemCount;
    private int lastPosition;
    /**
     * Counts the results already received for the current query and is sent as "offset", so the
     * server returns the following page. After two full pages it is 30.
     */
    private int offset = 0;


    public RelativeLayout rlTops;
    public RelativeLayout rlTellMe;
    public View topView;

    private String string;


    @Override
    protected void initChildView(View mRootView) {

        rlTellMe.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        rlTops.setBackgroundColor(getResources().getColor(R.color.white));

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // initData creates the adapter and items. It must run before any request, because the
        // callbacks write into both.
        initData();


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    // With 15 items, load-more fires once item 13 is fully visible. When no item
                    // is fully visible this returns -1, which does not match itemCount - 2 once
                    // the list holds any items.
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    KLog.e("itemCount: " + itemCount + " lastPositin: " + lastPosition + " lastItemCount: " + lastItemCount);

                    // load the next page once per item count, when the second-to-last item is fully visible
                    if (lastItemCount != itemCount) {
                        if (lastPosition == itemCount - 2) {


                            KLog.e("loadMore ");
                            // Setting this before loading stops later scroll events from firing
                            // again at the same size. If a page adds nothing, the count stays put
                            // and no further load starts until setDatas runs.
                            lastItemCount = itemCount;
                            loadMore();

                        }


                    }


                } else {
                    Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                }
            }
        });






    }


    /**
     * Re-runs only when results are shown. They are held in items, which starts empty in initData.
     */
    public void searchAgain() {
        if (items != null && items.size() > 0) {
            KLog.e("searchUsr again ");
            setDatas();
        }
    }


    private void loadMore() {
        searchContent(false);
    }

    /**
     * Restarts the current query from its first page. The response then replaces everything in
     * items.
     */
    public void setDatas() {
        offset = 0;
        lastItemCount = 0;
        searchContent(true);
    }

    /**
     * Shows the empty state for a null or empty list. Otherwise it gives datas to the adapter in
     * place of items.
     */
    public void setDatas(List<SearchUserItem> datas) {
        this.datas = datas;
        if (datas == null || datas.size() == 0) {
            networkStateView.showEmpty();
        } else {
            networkStateView.showSuccess();
            adapter.setItems(datas);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

    }

    private MultiTypeAdapter adapter;
    private List<SearchUserItem> datas;
    private Items items;


    /**
     * Registers the binder for SearchAllBean, so every element placed in items must be of that
     * class to be drawn.
     */
    private void initData() {
        datas = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        recyclerView.setAdapter(adapter);
        items = new Items();
        adapter.setItems(items);

        // register itemViewBinder
        adapter.register(SearchAllBean.class, new SearchUserItemBinder());

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider));

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_video;
    }


    @Override
    protected void loadData() {
        // Each lazy load starts the search over from the first page.
        setDatas();

    }


    private void searchContent(boolean isRefresh) {


        // When there is no search text, no request is sent, and items and the paging fields keep
        // their values.
        if (TextUtils.isEmpty(getContent())) {
            return;
        }


        // The map becomes the JSON request body. "limit" fixes the page size at 15, and "offset"
        // selects which page is returned.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("search", getContent());
        mapParams.put("type", String.valueOf(5));
        mapParams.put("userId", LoginManager.newInstance().getUserId());
        mapParams.put("limit", String.valueOf(15));
        mapParams.put("offset", String.valueOf(offset));


        JSONObject jsonObject = new JSONObject(mapParams);
        OkGo.<ResponseAllBean>post("https://api.search-host.example/yh/api/10011047")
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseAllBean>(ResponseAllBean.class) {

                    @Override
                    public void onSuccess(ResponseAllBean data) {


                        // Any exception while applying the response is swallowed. Steps already
                        // done, such as clearing items, stay done.
                        try {
                            if (data.isSuccess()) {
                                // Refresh branch: the empty or success state follows whether the
                                // page has any users.
                                if (isRefresh) {

                                    if (data.getUserResult() == null || data.getUserResult().size() == 0) {
                                        networkStateView.showEmpty();
                                    } else {
                                        networkStateView.showSuccess();
                                    }

                                    if (data.getUserResult() != null && data.getUserResult().size() > 0) {
                                        KLog.e("OK GO  user data" + data.getUserResult().size());
                                        // On refresh offset starts at 0, so a 15-user first page
                                        // leaves it at 15.
                                        offset = offset + data.getUserResult().size();
                                    }

                                    // Old results are cleared so that the new query's page
                                    // replaces them rather than follows them.
                                    if (items != null && items.size() > 0) {
                                        items.clear();
                                    }

                                    items.addAll(data.getUserResult());

                                    adapter.notifyDataSetChanged();


                                } else {
                                    // Load-more branch: an empty page shows a short notice and
                                    // leaves offset and items unchanged.
                                    if (data.getUserResult() == null || data.getUserResult().size() == 0) {
                                        Toast.makeText(recyclerView.getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (data != null && data.getUserResult().size() > 0) {
                                            offset = offset + data.getUserResult().size();
                                        }
                                        items.addAll(items.size(), data.getUserResult());
                                        // The start index is computed after the append. With 15
                                        // items and 15 new ones, size is 30 and the inserted range
                                        // starts at 15.
                                        adapter.notifyItemRangeInserted(items.size() - data.getUserResult().size(), data.getUserResult().size());


                                    }

                                }
                            }
                        } catch (Exception e) {


                        }
                    }

                    @Override
                    public void onError(Response<ResponseAllBean> response) {
                        super.onError(response);


                    }
                });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
