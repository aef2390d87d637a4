/*
 * Shows combined search results of every content kind in one list. The host SearchActivity
 * supplies the query text through getContent, and searchContent posts it as JSON. On a successful
 * reply checkResultData rebuilds allData and copies it into the shared items list that the
 * MultiTypeAdapter renders. initData attaches the adapter to recyclerView, so it needs the bound
 * views and must run before any reply arrives. The type argument given to start decides whether
 * results are grouped with marker rows or listed flat.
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
import com.pritelix.mevideos.app.bean.eventbus.EventBusBoss;
import com.pritelix.mevideos.app.bean.http.SearchSeminarBean;
import com.pritelix.mevideos.app.bean.http.search.ResponseAllBean;
import com.pritelix.mevideos.app.bean.http.search.SearchAllBean;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.SearchActivity;
import com.pritelix.mevideos.app.module.Video.binder.SearchArticleBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchArticleNoImgBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchResultTypesBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchSeminarItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchUserItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchVideoItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.SearchVideoTopItemBinder;
import com.pritelix.mevideos.app.module.course.binder.SearchCourseItemBinder;
import com.pritelix.mevideos.app.view.NetworkStateView;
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

public class SearchAllFragment extends BaseLazyFragment {
    private Bundle arguments;
    /**
     * Read from the "type" argument in onActivityCreated; it stays 0 when no arguments were set,
     * and 0 selects the grouped layout in checkResultData.
     */
    private int type;
    
    private List<SearchSeminarBean> datas;
    /**
     * This same Items instance is handed to the adapter in initData, so clearing and refilling it
     * in checkResultData and then notifying is what updates the list on screen.
     */
    private Items items;
    private MultiTypeAdapter adapter;
    
    public RecyclerView recyclerView;
    public NetworkStateView networkStateView;
    public RelativeLayout rlNoData;
    public LinearLayout rlTops;
    public RelativeLayout rlTellMe;
    public View topView;
    private String searchContent;
    
    private SearchVideoTopItemBinder searchVideoTopItemBinder;
    private SearchResultTypesBinder searchResultTypesBinder;
    
    /**
     * Created on the first reply and cleared, not replaced, on each later one before being
     * refilled.
     */
    private List<SearchAllBean> allData;
    private SearchBinder.ItemNotifyListener itemNotifyListener;
    
    /**
     * Sent as the paging offset with each request; setDatas() resets it and lastItemCount to 0
     * before a fresh search.
     */
    private int offset;
    private int lastItemCount;
    private String string;

   
    /**
     * Stores types under "type" in the arguments bundle, so the value survives re-creation of the
     * fragment and is read back in onActivityCreated.
     */
    public static SearchAllFragment start(int types) {
        SearchAllFragment recommendVideoFragment = new SearchAllFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", types);
        recommendVideoFragment.setArguments(bundle);
        return recommendVideoFragment;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_seminar;
    }
    
    @Override
    protected void initChildView(View view) {
        // Hides the rlTellMe and no-data areas, shows topView and gives the top bar the whites
        // color, then sets a vertical linear layout on the list.
        rlTellMe.setVisibility(View.GONE);
        topView.setVisibility(View.VISIBLE);
        rlTops.setBackgroundColor(getResources().getColor(R.color.whites));
        rlNoData.setVisibility(View.GONE);
        LinearLayoutManager lin = new LinearLayoutManager(getActivity());
        lin.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(lin);
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            KLog.e("AllFragment Receive type; " + type);
        }
        // initData's parameter shadows the type field and is not read inside it, so the field read
        // just above is what checkResultData uses.
        initData(0);
    }
    
    
    /**
     * Runs on the main thread only while the fragment is registered, between onResume and onPause,
     * and keeps the latest search text from the event in string; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventBusBoss.notifySearchContnt event) {
        if (event != null) {
            string = event.searchContent;
            KLog.e("notifys: " + event.searchContent);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so events posted while the fragment is paused are
        // not delivered to it.
        EventBus.getDefault().register(this);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Swaps the adapter's backing list for datas when it holds results. For null or empty input
     * only the empty state is shown, and the adapter keeps its previous list.
     */
    public void setDatas(List<SearchSeminarBean> datas) {
        this.datas = datas;
        if (this.datas == null || this.datas.size() == 0) {
            networkStateView.showEmpty();
        } else {
            networkStateView.showSuccess();
            adapter.setItems(datas);
            adapter.notifyDataSetChanged();
        }
    }
    
    public void setSerchResultNotifyListener(SearchBinder.ItemNotifyListener listener) {
        this.itemNotifyListener = listener;
    }
    
    
    private void initData(int type) {
        datas = new ArrayList<>();
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        // Every result is a SearchAllBean, so a Linker picks one of the seven binders by its
        // position in to(): 0 video, 1 article with cover, 2 article without cover, 3 course, 4
        // seminar, 5 user, 6 result-type row.
        adapter.register(SearchAllBean.class)
                .to(
                        new SearchVideoItemBinder(2),
                        new SearchArticleBinder(getActivity(), 2),//有封面
                        new SearchArticleNoImgBinder(1),
                        new SearchCourseItemBinder(1),
                        new SearchSeminarItemBinder(),
                        new SearchUserItemBinder(2),
                        new SearchResultTypesBinder()
                ).withLinker(new Linker<SearchAllBean>() {
            @Override
            public int index(SearchAllBean m) {
                if (!TextUtils.isEmpty(m.getVideoId())) {
                    return 0;
                } else if (m.getArticleId() > 0 && !TextUtils.isEmpty(m.getCoverUrl())) {
                    return 1;
                } else if (m.getArticleId() > 0 && TextUtils.isEmpty(m.getCoverUrl())) {
                    return 2;
                } else if (!TextUtils.isEmpty(m.getMeId())) {
                    return 5;
                } else if (m.getCourseId() > 0) {
                    return 3;
                } else if (m.getSeminarId() > 0) {
                    return 4;
                } else if (m.getAddResultType() > 0) {
                    return 6;
                }
                return m.getType() == 0 ? 0 : 1;
            }
        });
        recyclerView.setAdapter(adapter);
    }
    
    @Nullable
    @Override
    public String getContent() {
        // Casts the host to SearchActivity, so this fragment must be hosted there. While detached,
        // getActivity is null and the method returns null, which searchContent treats as no query.
        SearchActivity jobPositionsActivity = (SearchActivity) getActivity();
        if (jobPositionsActivity != null) {
            return jobPositionsActivity.getSearchContent();
        } else {
            KLog.e("Activity is null");
            return null;
        }
    }
    
    
    /**
     * 再次搜索
     */
    public void searchAgain() {
        // Re-searches only when earlier results are in the list; with an empty list nothing is
        // requested.
        if (items != null && items.size() > 0) {
            KLog.e("all  again ");
            setDatas();
        }
    }
    
    
    public void setDatas() {
        this.offset = 0;
        this.lastItemCount = 0;
        // Resetting offset before the search makes the request start from the first result.
        searchContent(true);
    }
    
    @Override
    protected void loadData() {
        KLog.e("All fragment  loadData");
        searchContent(true);
    }
    
    
    private void searchContent(boolean isRefresh) {
        // Skips the request when there is no query text, which includes the case where the
        // fragment is detached.
        if (TextUtils.isEmpty(getContent())) {
            KLog.e("All fragment is null");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("search", getContent());
        // Type 0 asks the endpoint for all result groups, and limit 30 caps the size of each
        // request.
        param.put("type", String.valueOf(0));
        param.put("userId", LoginManager.newInstance().getUserId());
        param.put("limit", "30");
        param.put("offset", String.valueOf(offset));
        JSONObject jsonObject = new JSONObject(param);
        OkGo.<ResponseAllBean>post("https://search.example/yh/api/10011047").upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseAllBean>(ResponseAllBean.class) {
                    // Only a reply whose isSuccess is true reaches checkResultData. Any exception
                    // thrown while processing it is caught and dropped, leaving the list as it
                    // was.
                    @Override
                    public void onSuccess(ResponseAllBean bean) {
                        try {
                            if (bean.isSuccess()) {
                                checkResultData(bean);
                            }
                        } catch (Exception e) {
                        
                        }
                    }
                    
                    @Override
                    public void onError(Response<ResponseAllBean> response) {
                        // Failures are left to JsonCallback's own handling; the list and the state
                        // view are not touched.
                        super.onError(response);
                    }
                });
        
    }
    
    
    private void checkResultData(ResponseAllBean bean) {
        
        if (allData == null) {
            allData = new ArrayList<>();
        } else {
            allData.clear();
        }
        
        // In grouped mode each non-empty group is appended, followed by one extra SearchAllBean
        // built by getResultType with that group's number. The order is users 5, courses 3,
        // seminars 4, articles 2, videos 1. For example, 2 users and 1 video give 5 rows: user,
        // user, marker 5, video, marker 1.
        if (type == 0) {
            if (bean.getUserResult() != null && bean.getUserResult().size() > 0) {
                allData.addAll(bean.getUserResult());
                allData.add(getResultType(5));
            }
            if (bean.getCourseResult() != null && bean.getCourseResult().size() > 0) {
                allData.addAll(bean.getCourseResult());
                allData.add(getResultType(3));
            }
            if (bean.getSeminarResult() != null && bean.getSeminarResult().size() > 0) {
                allData.addAll(bean.getSeminarResult());
                allData.add(getResultType(4));
            }
            if (bean.getArticleResult() != null && bean.getArticleResult().size() > 0) {
                allData.addAll(bean.getArticleResult());
                allData.add(getResultType(2));
            }
            if (bean.getVideoResult() != null && bean.getVideoResult().size() > 0) {
                allData.addAll(bean.getVideoResult());
                allData.add(getResultType(1));
            }
            
            KLog.e("size:  " + allData.size());
            
            // items is cleared in place rather than replaced, so the adapter keeps pointing at the
            // list it renders; a new Items is made only when it is null.
            if (items != null && items.size() > 0) {
                items.clear();
            } else if (items == null) {
                items = new Items();
            }
            
            // The empty state appears only when every group was null or empty; otherwise the
            // success state is shown before the rows are added.
            if (allData.size() == 0) {
                networkStateView.showEmpty();
            } else {
                networkStateView.showSuccess();
            }
            items.addAll(allData);
            adapter.notifyDataSetChanged();
            
        } else {
            //用户
            if (bean.getUserResult() != null && bean.getUserResult().size() > 0) {
                // In flat mode the groups are joined in the same order without marker rows, and
                // the network state view is left unchanged.
                allData.addAll(bean.getUserResult());
            }
            //课程or 训练营
            if (bean.getCourseResult() != null && bean.getCourseResult().size() > 0) {
                allData.addAll(bean.getCourseResult());
            }
            //培训
            if (bean.getSeminarResult() != null && bean.getSeminarResult().size() > 0) {
                allData.addAll(bean.getSeminarResult());
            }
            //文章
            if (bean.getArticleResult() != null && bean.getArticleResult().size() > 0) {
                allData.addAll(bean.getArticleResult());
            }
            //视频
            if (bean.getVideoResult() != null && bean.getVideoResult().size() > 0) {
                allData.addAll(bean.getVideoResult());
            }
            
            if (items != null && items.size() > 0) {
                items.clear();
            } else if (items == null) {
                items = new Items();
            }
            items.addAll(allData);
            adapter.notifyDataSetChanged();
        }
        
        
    }
    
    /**
     * Wraps a group number in a new SearchAllBean so the marker row can share the result list with
     * the results.
     */
    private SearchAllBean getResultType(int type) {
        SearchAllBean resultType = new SearchAllBean(type);
        return resultType;
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    
}
