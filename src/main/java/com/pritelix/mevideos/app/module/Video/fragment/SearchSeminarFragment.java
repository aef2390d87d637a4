/*
 * Lists only the seminar results of a search. initChildView prepares the list and calls initData,
 * which creates datas and an adapter with one binder for SearchAllBean. loadData and searchAgain
 * both call searchContent, which posts the query with type 4. The reply's seminar group is then
 * passed to setDatas, which shows it or the empty state.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.pritelix.mevideos.app.module.Video.binder.SearchSeminarItemBinder;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

/**
 * 搜索培训部分
 */
public class SearchSeminarFragment extends BaseLazyFragment {
   
    
    /**
     * Replaced by the seminar list from each successful reply in setDatas.
     */
    private List<SearchAllBean> datas;
    private MultiTypeAdapter adapter;
    
    public RecyclerView recyclerView;
    public NetworkStateView networkStateView;
    public RelativeLayout rlNoData;
    public LinearLayout rlTops;
    public RelativeLayout rlTellMe;
    public View topView;
    /**
     * Sent as the paging offset with a page size of 30; it stays 0 here, so each request starts at
     * the first result.
     */
    private int offset;
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_seminar;
    }
    
    @Override
    protected void initChildView(View view) {
        rlTellMe.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        rlTops.setBackgroundColor(getResources().getColor(R.color.whites));
        rlNoData.setVisibility(View.GONE);
        LinearLayoutManager lin = new LinearLayoutManager(getActivity());
        lin.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(lin);
        // initData attaches the adapter to recyclerView, so it runs only after the bound list has
        // its layout manager.
        initData();
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    /**
     * For a null or empty list only the empty state shows, and the adapter keeps its old rows.
     * Otherwise the given list becomes the adapter's items and the list is redrawn.
     */
    public void setDatas(List<SearchAllBean> datas) {
        this.datas = datas;
        if (this.datas == null || this.datas.size() == 0) {
            networkStateView.showEmpty();
        } else {
            networkStateView.showSuccess();
            adapter.setItems(datas);
            adapter.notifyDataSetChanged();
        }
    }
    
    
    
    @Override
    protected void loadData() {
        searchContent(true);
    }
    
    /**
     * 再次搜索
     */
    public void searchAgain() {
        // datas stays null until the views are bound, so there is no re-search before that.
        if (datas != null) {
            KLog.e("searchVideo again ");
            searchContent(true);
        }
    }
    
    private void searchContent(boolean isRefresh) {
        // No request is made without query text.
        if (TextUtils.isEmpty(getContent())) {
            KLog.e("getcontent null");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("search", getContent());
        // Type 4 narrows the search to seminars, and only getSeminarResult of the reply is used.
        param.put("type", String.valueOf(4));
        param.put("userId", LoginManager.newInstance().getUserId());
        param.put("limit", "30");
        param.put("offset", String.valueOf(offset));
        JSONObject jsonObject = new JSONObject(param);
        OkGo.<ResponseAllBean>post("https://search.example/yh/api/10011047").upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseAllBean>(ResponseAllBean.class) {
                    @Override
                    public void onSuccess(ResponseAllBean bean) {
                        // Unsuccessful replies change nothing, and any exception while applying a
                        // reply is swallowed.
                        try {
                            if (bean.isSuccess()) {
                                setDatas(bean.getSeminarResult());
                            }
                        } catch (Exception e) {
                        
                        }
                    }
                    
                    @Override
                    public void onError(Response<ResponseAllBean> response) {
                        // Errors go to JsonCallback's own handling; the list and state view stay
                        // as they were.
                        super.onError(response);
                    }
                });
        
    }
    
    
    private void initData() {
        datas = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        
        recyclerView.setAdapter(adapter);
        // Every SearchAllBean row in this list is drawn by SearchSeminarItemBinder, and the
        // adapter has no items until setDatas supplies them.
        adapter.register(SearchAllBean.class, new SearchSeminarItemBinder());
        
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
}
