/*
 * Shows course search results, for the text held by the hosting SearchActivity, in a vertical
 * list. When the views exist, initChildView hides the extra panels, sets the layout manager and
 * creates the adapter. loadData and searchAgain post the query, and a successful response's course
 * list goes through setDatas. setDatas either shows the empty state or replaces the adapter's
 * items. The view fields are filled by the generated ViewBinder before initChildView runs.
 */
package com.pritelix.mevideos.app.module.course.fragment;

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
import com.pritelix.mevideos.app.module.Video.activity.SearchActivity;
import com.pritelix.mevideos.app.module.Video.fragment.BaseLazyFragment;
import com.pritelix.mevideos.app.module.course.binder.SearchCourseItemBinder;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

//搜索课程列表
public class SearchCourseFragment extends BaseLazyFragment {
    /**
     * Assigned by id in the ViewBinder; these are null outside the bind/unbind window.
     */
    public RecyclerView recyclerView;
    public NetworkStateView networkStateView;
    public RelativeLayout rlNoData;
    public LinearLayout rlTops;

    public RelativeLayout rlTellMe;

    public View topView;

    /**
     * Sent as the "offset" paging value; it starts at 0 and is only read in this class.
     */
    private int offset;
    /**
     * Holds the last list given to setDatas; searchAgain uses it to decide whether a search has
     * already produced results.
     */
    private List<SearchAllBean> datas;

    private MultiTypeAdapter adapter;


    @Override
    protected void initChildView(View view) {
        rlTellMe.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        rlTops.setBackgroundColor(getResources().getColor(R.color.whites));

        rlNoData.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // initData must run before any response arrives, because setDatas calls adapter methods
        // and the adapter is only created there.
        initData();
    }

    /**
     * A null or empty list switches the state view to empty and leaves the adapter's old items in
     * place. Otherwise the adapter's items are replaced and the whole list is redrawn.
     */
    public void setDatas(List<SearchAllBean> datas){
       this.datas=datas;

       if(datas==null||datas.size()==0){
           networkStateView.showEmpty();
       }else{
           networkStateView.showSuccess();
           adapter.setItems(datas);
           adapter.notifyDataSetChanged();
       }
    }

    /**
     * Repeats the query only when the previous search returned at least one item; with no earlier
     * results nothing is requested.
     */
    public void searchAgain(){
        if(datas==null||datas.size()<=0){

        }else{
            KLog.e("searchVideo again ");
            searchContent(true);
        }
    }


    @Override
    protected void loadData() {
        searchContent(true);
    }

    @Override
    public String getContent(){
        SearchActivity searchActivity= (SearchActivity) getActivity();
        if(searchActivity!=null){
            return searchActivity.getSearchContent();
        }
        return null;
    }
    private void  searchContent(boolean isRefresh){
        // With no search text, the method returns before any request, so the list keeps whatever
        // it showed before.
        if(TextUtils.isEmpty(getContent())){
            KLog.e("getcontent null");
            return;
        }


        // All values are strings. For example, searching "java" sends
        // {"search":"java","type":"3","userId":…,"limit":"15","offset":"0"} as the JSON body.
        HashMap<String,String> map=new HashMap<>();
        map.put("search",getContent());
        map.put("type","3");
        map.put("userId",LoginManager.newInstance().getUserId());
        map.put("limit","15");
        map.put("offset",String.valueOf(offset));

        JSONObject jsonObject=new JSONObject(map);
        OkGo.<ResponseAllBean>post("https://www.videoapp.example/yh/api/10011047").upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseAllBean>(ResponseAllBean.class) {
                    @Override
                    public void onSuccess(ResponseAllBean responseAllBean) {
                        try {
                            // Only a successful response updates the list; a failed one leaves the
                            // screen unchanged. Exceptions thrown while applying the data are
                            // caught here and go no further.
                            if (responseAllBean.isSuccess()) {
                                setDatas(responseAllBean.getCourseResult());
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Response<ResponseAllBean> response) {
                        // Error handling is left to JsonCallback; this fragment's views are not
                        // touched.
                        super.onError(response);

                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        KLog.e("ciourse activity created");

    }

    private void initData() {
        datas = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        recyclerView.setAdapter(adapter);
        adapter.register(SearchAllBean.class, new SearchCourseItemBinder(1));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_seminar;
    }
}
