/*
 * Shows article results for a search query in a vertical list. loadData, after resetting offset,
 * and searchAgain both call searchContent, which posts the query as JSON and passes a successful
 * response through checkResultData to setDatas. setDatas either switches the state view to empty
 * or fills the adapter and shows the list. The adapter and datas are set up by initData from
 * initChildView, and the result callback uses the adapter, so that setup has to happen before a
 * response with results arrives.
 */
package com.pritelix.mevideos.app.module.newversion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.search.ResponseAllBean;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.SearchArticleBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchArticleNoImgBinder;
import com.pritelix.mevideos.app.module.Video.fragment.BaseLazyFragment;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

public class SearchArticleFragment extends BaseLazyFragment {


    public RelativeLayout rlNoData;
    public RecyclerView recyclerView;
    public NetworkStateView networkStateView;
    /**
     * Paging start sent with each search; loadData sets it to 0 and no other method here changes
     * it.
     */
    private int offset;
    private MultiTypeAdapter adapter;
    /**
     * Last list given to setDatas, starting as an empty list from initData; searchAgain checks its
     * size.
     */
    private List<SearchAllBean> datas;
    public LinearLayout rlTops;
    public RelativeLayout rlTellMe;
    public View topView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_seminar;
    }

    @Override
    protected void initChildView(View view) {
        // Hides the tell-me row and the no-data panel and shows the top view; initData then
        // creates the adapter and attaches it to the recycler.
        rlTellMe.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        rlTops.setBackgroundColor(getResources().getColor(R.color.whites));
        rlNoData.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        //  init search conditions
        offset = 0;
        searchContent(true);
    }


    /**
     * Runs the search again if results are already shown.
     */
    public void searchAgain() {
        // Unlike loadData, offset is not reset here; with datas null or empty, as after an empty
        // result, nothing is sent.
        if (datas != null && datas.size() > 0) {
            KLog.e("searchVideo again ");
            searchContent(true);
        }

    }


    private void searchContent(boolean isRefresh) {
        // No query text means no request, and the shown list stays as it was.
        if (TextUtils.isEmpty(getContent())) {
            KLog.e("getcontent null");
            return;
        }

        // Body fields: type is fixed at 2 and limit at 30 results per page; numbers are turned
        // into strings before being put in the map.
        Map<String, Object> params = new HashMap<>();
        params.put("search", getContent());
        params.put("type", String.valueOf(2));
        params.put("userId", LoginManager.newInstance().getUserId());
        params.put("limit", String.valueOf(30));
        params.put("offset", String.valueOf(offset));

        JSONObject jsonObject = new JSONObject(params);
        PostRequest<ResponseAllBean> req = OkGo.<ResponseAllBean>post("https://www.videoapp.example/yh/api/10011047")
                .upJson(jsonObject.toString());

        req.execute(new JsonCallback<ResponseAllBean>(ResponseAllBean.class) {
            @Override
            public void onSuccess(ResponseAllBean response) {
                try {
                    // Only a response marked successful reaches checkResultData; otherwise the
                    // list and state view stay unchanged.
                    if (response.isSuccess()) {
                        checkResultData(response);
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

    private void checkResultData(ResponseAllBean response) {
        List<SearchAllBean> list = response.getArticleResult();
        setDatas(list);
    }

    /**
     * datas is replaced even for an empty list, so searchAgain then sends nothing; in that case
     * only the state view changes and the adapter keeps its previous items.
     */
    public void setDatas(List<SearchAllBean> beans) {
        this.datas = beans;
        if ((beans == null || beans.size() == 0)) {
            networkStateView.showEmpty();
            return;
        }
        networkStateView.showSuccess();
        adapter.setItems(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initData() {
        this.datas = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // The linker's return value is a position in the to(...) list: a bean with a null or empty
        // cover URL gets 1, SearchArticleNoImgBinder, and one with a URL gets 0,
        // SearchArticleBinder.
        adapter.register(SearchAllBean.class)
                .to(new SearchArticleBinder(2), new SearchArticleNoImgBinder(1))
                .withLinker(new Linker<SearchAllBean>() {
                    @Override
                    public int index(SearchAllBean bean) {
                        return (TextUtils.isEmpty(bean.getCoverUrl())) ? 1 : 0;
                    }
                });

        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
