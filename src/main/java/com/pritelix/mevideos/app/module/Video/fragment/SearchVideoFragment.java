/*
 * Shows video search results in a list with paging, and lets the user send feedback about the
 * search text. initChildView builds the adapter, whose Linker renders a SearchAllBean with the top
 * binder or the plain item binder depending on its type. It also wires the feedback click and the
 * scroll listener that triggers loadMore. searchContent fetches pages of up to 15 results by
 * offset. On refresh it marks the first result as type 1, so that result is drawn with the top
 * binder. The search text arrives through an EventBus event into string, which feeds both that
 * binder and tellMe's feedback request. Registration in initChildView is paired with
 * unregistration in onDestroy.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.eventbus.EventBusBoss;
import com.pritelix.mevideos.app.bean.http.ResponseSearch;
import com.pritelix.mevideos.app.bean.http.search.ResponseAllBean;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.SearchVideoItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchVideoTopItemBinder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SearchVideoFragment extends BaseLazyFragment {
    public RecyclerView recyclerView;
    public RelativeLayout rlNoData;
    public TextView tellMe;
    private Items items;
    private MultiTypeAdapter adapter;
    private List<ResponseSearch.VideoBean> datas;
    private List<ResponseSearch.VideoBean> datas1;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the item count at which load-more last fired. The comparison with the int itemCount
     * widens to double.
     */
    private double lastItemCount;
    private int itemCount;
    private int lastPosition;
    public int offset = 0;


    public RelativeLayout rlTops;
    /**
     * Kept as a field so that each refresh can pass the latest search text to the top-item binder.
     */
    private SearchVideoTopItemBinder searchVideoTopItemBinder;
    public RelativeLayout rlTellMe;


    public View topView;

    /**
     * Latest search text received from eventBus. The header binder and tellMe use it, while the
     * query itself uses getContent().
     */
    private String string;




    @Override
    protected void initChildView(View mRootView) {
        // Paired with the unregister in onDestroy: the search text arrives through eventBus.
        EventBus.getDefault().register(this);

        topView.setVisibility(View.GONE);
        rlTops.setBackgroundColor(getResources().getColor(R.color.white));

        KLog.e("SearchVideo oncreateView");
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        // string may still be null here if no event has arrived yet. A successful refresh updates
        // the binder through setSearchContent.
        searchVideoTopItemBinder = new SearchVideoTopItemBinder(getActivity(), string);
        // Both binders are registered for SearchAllBean. The Linker returns an index into the
        // order given to to(...), so 0 selects SearchVideoItemBinder.
        adapter.register(SearchAllBean.class)
                .to(new SearchVideoItemBinder()
                        , searchVideoTopItemBinder
                )
                .withLinker(new Linker<SearchAllBean>() {
                    @Override
                    public int index(SearchAllBean s) {
                        return s.getType() == 0 ? 0 : 1;// type 0 uses SearchVideoItemBinder, any other type the top binder
                    }
                });
        recyclerView.setAdapter(adapter);
        items = new Items();
        adapter.setItems(items);


        // The view is passed to tellMe so its success toast has a context.
        rlTellMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("rlTelMe onclick");
                tellMe(rlTellMe);
            }
        });


        initData();


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    KLog.e("itemCount: " + itemCount + " lastPositin: " + lastPosition + " lastItemCount: " + lastItemCount);

                    // load the next page once per item count, when the second-to-last item is fully visible
                    if (lastItemCount != itemCount) {
                        // With 15 items, the next page loads once item 13 is fully visible.
                        if (lastPosition == itemCount - 2) {


                            KLog.e("loadMore ");

                            // This is recorded before loading so that repeated scroll events at
                            // the same size do not start duplicate requests.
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

    @Override
    public void onPause() {
        super.onPause();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusBoss.notifySearchContnt msg) {


        if (msg != null) {
            string = msg.searchContent;

        }


    }

    public void upload() {
        tellMe(tellMe);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KLog.e("SearchVideo OnViewCreated");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_video_twee;
    }

    @Override
    protected void loadData() {
        setDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("SearchVideo onResume");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        KLog.e("SearchVideo onDetach");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SearchBean searchBean) {
        KLog.e("msg content  " + searchBean.content.toString());

    }

    /**
     * Resets the paging state and fetches the first page again, replacing the current results.
     */
    public void setDatas() {
        offset = 0;
        lastItemCount = 0.0;
        searchContent(true);
    }


    private void loadMore() {
        searchContent(false);
    }


    /**
     * The search is only rerun when results are already shown.
     */
    public void searchAgain() {
        if (items != null && items.size() > 0) {
            KLog.e("searchVideo again ");
            setDatas();
        }
    }



    private void searchContent(boolean isRefresh) {


        // With no search text, nothing is sent and the list is left unchanged.
        if (TextUtils.isEmpty(getContent())) {
            return;
        }


        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("search", getContent());
        // The map becomes the JSON body. "limit" gives 15 results per page, starting at offset.
        mapParams.put("type", String.valueOf(1));
        mapParams.put("userId", LoginManager.newInstance().getUserId());
        mapParams.put("limit", String.valueOf(15));
        mapParams.put("offset", String.valueOf(offset));


        JSONObject jsonObject = new JSONObject(mapParams);
        OkGo.<ResponseAllBean>post("https://api.search-host.example/yh/api/10011047")
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseAllBean>(ResponseAllBean.class) {

                    @Override
                    public void onSuccess(ResponseAllBean data) {

                        try {
                            if (data.isSuccess()) {
                                if (isRefresh) {

                                    // A non-empty first page hides the no-data view and refreshes
                                    // the header's search text.
                                    if (data != null && data.getVideoResult().size() != 0) {
                                        if (rlNoData != null) {
                                            rlNoData.setVisibility(View.GONE);
                                        }

                                        if (searchVideoTopItemBinder != null) {
                                            searchVideoTopItemBinder.setSearchContent(string);
                                        }


                                        // Only the first result gets type 1, so the Linker renders
                                        // it alone with SearchVideoTopItemBinder.
                                        data.getVideoResult().get(0).setType(1);
                                    } else {
                                        if (rlNoData != null) {
                                            rlNoData.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    if (data.getVideoResult() != null && data.getVideoResult().size() > 0) {
                                        KLog.e("OK GO  newd  data" + data.getVideoResult().size());
                                        // setDatas reset offset to 0, so a first page of 15 sets
                                        // it to 15.
                                        offset = data.getVideoResult().size();

                                    }

                                    if (items != null && items.size() > 0) {
                                        items.clear();
                                    }

                                    items.addAll(data.getVideoResult());

                                    adapter.notifyDataSetChanged();


                                } else {
                                    if (data.getVideoResult() == null || data.getVideoResult().size() == 0) {
                                        Toast.makeText(recyclerView.getContext(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (data != null && data.getVideoResult().size() > 0) {
                                            offset += data.getVideoResult().size();
                                        }
                                        // start is captured before the append, so the inserted
                                        // range begins at the first new item. 15 existing items
                                        // plus 15 new ones notify positions 15 to 29.
                                        int start = items.size();
                                        items.addAll(start, data.getVideoResult());
                                        adapter.notifyItemRangeInserted(start, data.getVideoResult().size());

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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        KLog.e("SearchVideo onActivityCreated");
    }


    /**
     * Sends the search text and user id as feedback. When string is empty, nothing is sent. On
     * success it hides rlTellMe and shows a toast using the given view's context. Errors are
     * passed to JsonCallback only.
     */
    public void tellMe(View view) {


        KLog.e("start tell");
        if (TextUtils.isEmpty(string)) {
            return;
        }

        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("content", string);
        mapParams.put("userId", LoginManager.newInstance().getUserId());

        JSONObject jsonObject = new JSONObject(mapParams);

        OkGo.<ResponseSearch>post("https://api.search-host.example/yh/api/10091005")
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseSearch>(ResponseSearch.class) {

                    @Override
                    public void onSuccess(ResponseSearch data) {

                        rlTellMe.setVisibility(View.GONE);
                        Toast.makeText(view.getContext(), "感谢你的反馈,我们会努力做得更好!", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Response<ResponseSearch> response) {
                        super.onError(response);


                    }
                });

    }

    /**
     * Marks the first element as type 1. The list must be non-empty, because get(0) throws
     * otherwise.
     */
    private void setItemData(List<ResponseSearch.VideoBean> items) {
        items.get(0).setType(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this unregister, the bus would keep delivering events to the destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only creates datas; the adapter and items are built in initChildView.
     */
    private void initData() {
        datas = new ArrayList<>();


    }
}
