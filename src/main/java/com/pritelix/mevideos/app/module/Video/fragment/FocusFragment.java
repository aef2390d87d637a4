/*
 * Shows the logged-in user's followed feed in a collapsing-toolbar list. When nobody is logged in,
 * or the first page is empty, a single recommend-users header is shown instead. initChildView sets
 * up the app bar, scroll and refresh listeners, and builds one MultiTypeAdapter over the shared
 * items list, then calls initData. requestFocusData posts userId, offset and a limit of 10. On a
 * refresh the callback rebuilds the list as a top-user header, the results and a ResponseFocus
 * footer; on a load-more it inserts the results ahead of that footer. Pull-to-refresh and an
 * EventBus "out" event both reset paging through refreshAgain before reloading.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.pritelix.mevideos.app.MainActivity;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.http.ResponseFocus;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.RecomandUserActivity;
import com.pritelix.mevideos.app.module.Video.binder.FocusBinder;
import com.pritelix.mevideos.app.module.Video.binder.FocusBottomBinder;
import com.pritelix.mevideos.app.module.Video.binder.FocusItem;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItemBinder;
import com.pritelix.mevideos.app.module.Video.manager.WrapContentLinearLayoutManager;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.module.newversion.binder.BottomLoadView;
import com.pritelix.mevideos.app.module.newversion.binder.ButtomLoadBinder;
import com.pritelix.mevideos.app.module.newversion.binder.ErrorBinder;
import com.pritelix.mevideos.app.module.newversion.binder.ErrorView;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticleNoImgBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticlesBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FindCourseHot;
import com.pritelix.mevideos.app.module.newversion.binder.FocusRecommandUserBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FocusRecommandView;
import com.pritelix.mevideos.app.module.newversion.binder.FocusedTopUserBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FocusedTopUserView;
import com.ft.core.module.BaseFragment;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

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

public class FocusFragment extends BaseFragment{

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus;
    }

    public RecyclerView recyclerView;

    public Toolbar toolbar;

    public SwipeRefreshLayout swipeRefreshLayout;

    public  AppBarLayout appBarLayout;

    /**
     * These fields are package-private so that FocusFragment$$ViewBinder can assign and clear
     * them.
     */
    CollapsingToolbarLayout collToolBar;

    ImageView imgRightMenu;

    View  viewLine;

    private WrapContentLinearLayoutManager linearLayoutManager;

    private Items items;

    private MultiTypeAdapter adapter;

    private LinearLayoutManager layoutManager;

    private boolean isLoadmores;

    /**
     * Set once a load-more returns nothing, so the end-of-list BottomLoadView is appended only
     * once; refreshAgain clears it.
     */
    private boolean isLoadMore = false;

    /**
     * Number of feed items received so far; it is sent as the next request's offset and reset to 0
     * by refreshAgain.
     */
    private int offset;

    @Override
    protected void initChildView(View root) {

        // This registration is paired with the unregister in onDestroy; without it, onMainEventBus
        // never receives SearchBean events.
        EventBus.getDefault().register(this);

        items = new Items();

        // setExpandedTitleMargin takes pixel values, not dp.
        collToolBar.setExpandedTitleMargin(54, 100, 0, 20);
        collToolBar.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL);

        // The spinner starts on and is turned off by the request's onSuccess or onError
        // callbacks, or at once when no one is logged in.
        swipeRefreshLayout.setRefreshing(true);

        toolbar.setTitle("关注");

        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {    //展开状态
                    imgRightMenu.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    appBarLayout.setStateListAnimator(null);
                } else if (state == State.COLLAPSED) {   //收缩状态
                    collToolBar.setContentScrimColor(getResources().getColor(R.color.white));
                    imgRightMenu.setVisibility(View.VISIBLE);
                    // This cast assumes the host activity is MainActivity; any other host throws
                    // ClassCastException once the bar collapses.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.setSupportActionBar(toolbar);
                    viewLine.setVisibility(View.VISIBLE);

                } else {  //中间状态
                    imgRightMenu.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    appBarLayout.setStateListAnimator(null);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);

            }

            // Triggers a load-more when the last fully visible position is itemCount - 2, the row
            // just above the footer. lastItemCount lets this fire only once per list size.
            // Example: with 12 rows (header, 10 videos, footer), position 10 becoming fully
            // visible gives 10 == 12 - 2 and 0 != 12, so loadMore runs and lastItemCount becomes
            // 12. Further scrolling does nothing until the row count changes.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    lastPosition =  layoutManager.findLastCompletelyVisibleItemPosition();
                    KLog.e("itemCount: " + itemCount + " lastPositin: "  + lastPosition + " lastItemCount: " + lastItemCount);

                    if (lastItemCount != itemCount  && lastPosition ==itemCount - 2){
                        KLog.e("loadMore ");
                        lastItemCount = itemCount;
                        loadMore();
                    }
                } else {
                    Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                }
            }
        });

        // A verticalOffset of 0 means the app bar is fully expanded and anything negative means it
        // is partly or fully collapsed. Pull-to-refresh is only enabled at 0, so a pull does not
        // compete with expanding the bar.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // This local variable shadows the field of the same name. The list must use a
        // LinearLayoutManager because the load-more scroll check only works with one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL) ;
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MultiTypeAdapter();
        adapter.register(FocusRecommandView.class, new FocusRecommandUserBinder(getActivity())) ;
        adapter.register(FocusItem.class,new FocusBinder(getActivity())) ;
        adapter.register(FocusedTopUserView.class,new FocusedTopUserBinder(getActivity())) ;
        adapter.register(BottomLoadView.class,new ButtomLoadBinder());
        adapter.register(ErrorView.class,new ErrorBinder());
        // A bare ResponseFocus instance is used as the list's footer row, drawn by
        // FocusBottomBinder; the load-more insert position relies on finding it at the end.
        adapter.register(ResponseFocus.class,new FocusBottomBinder()) ;

        HomeVideoItemBinder homeVideoItemBinder = new HomeVideoItemBinder(getActivity(),2);

        // One item class maps to four binders. The index the Linker returns picks from the
        // .to(...) order: 0 FincArticlesBinder, 1 FincArticleNoImgBinder, 2 homeVideoItemBinder, 3
        // FindCourseHot.
        adapter.register(ResponseFind.ResultBean.VideoDetailVOListBean.class)
                .to(new FincArticlesBinder(getActivity(),3),
                        new FincArticleNoImgBinder(getActivity(),2),
                        homeVideoItemBinder,
                        new FindCourseHot(getActivity(),2))
                .withLinker(new Linker<ResponseFind.ResultBean.VideoDetailVOListBean>() {
                    @Override
                    public int index(ResponseFind.ResultBean.VideoDetailVOListBean homeSearchBean) {
                        // feedType 1 goes to the video binder and feedType 2 to FindCourseHot. Any
                        // other type is chosen by its cover URL. Example: feedType 0 with an empty
                        // coverUrl returns 1 (no-image article), and with a non-empty one returns
                        // 0.
                        if (homeSearchBean.getFeedType() == 1) {
                            return 2;
                        } else if (homeSearchBean.getFeedType() == 2) {
                            return 3;
                        }
                        boolean isMoreItem = TextUtils.isEmpty(homeSearchBean.getCoverUrl());
                        return isMoreItem ? 1 : 0;
                    }
                });
        // The adapter keeps this same items instance, so every later change to items must be
        // followed by a notify call for the list to update.
        adapter.setItems(items) ;
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAgain();
            }
        });

        // The first load is treated as a refresh, so results replace whatever rows exist.
        initData(true);

    }


    /**
     * Replaces every row with a single ErrorView. notifyDataSetChanged is used because the whole
     * list changes. offset is left as it was.
     */
    private void showErrorView(){
            if (items != null){
                KLog.e("errorView");
                items.clear() ;
                items.add(new ErrorView()) ;
                adapter.notifyDataSetChanged();
                KLog.e("errorView" + adapter.getItemCount());
            }
    }

    private int lastPosition;
    private int itemCount;

    //再次刷新
    private void refreshAgain(){
       // Resetting offset, isLoadMore and lastItemCount makes paging start from the first page. It
       // also lets the footer and the scroll trigger fire again for the rebuilt list.
       offset = 0;
       isLoadMore = false;
       lastItemCount = 0;
       KLog.e("OK  Refreshing " + offset);
       initData(true);
    }

    private void loadMore(){
        // Requests the next page from the current offset; passing false sends the response through
        // the load-more branch.
        requestFocusData(false);
    }

    public void imgRightAdd(){
        // This is the click handler the binder attaches to imgRightMenu, which is only visible
        // while the app bar is collapsed.
        getActivity().startActivity(new Intent(getActivity() , RecomandUserActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SearchBean searchBean){
        // Only the "out" content triggers a reload; the other listed contents are matched but do
        // nothing.
        if (searchBean != null && searchBean.content.equals("out")){
            KLog.e("videolsit notity");
            refreshAgain();
        }else if(TextUtils.equals("FOCUSON_DEL",searchBean.content)){
        }else if (TextUtils.equals("FOCUSON_ADD",searchBean.content)){
        }else if (TextUtils.equals("VIDEO_SEND",searchBean.content)){
        }
    }

    /**
     * Item count when load-more last fired; refreshAgain sets it to 0.
     */
    private double  lastItemCount ;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化数据  区分是否登录
     */
    private void initData(boolean isRefreshing){
        //登录
        if(LoginManager.newInstance().isLogin()){
            // When logged in, the spinner is turned off later by the request callbacks.
            requestFocusData(isRefreshing);
        }else {
            // When nobody is logged in, only the recommend header is shown and no request is made.
            showRecommendUI();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 显示推荐用户Header
     */
    private void showRecommendUI() {
        // Existing rows are cleared first, so the list ends up holding exactly the one recommend
        // header.
        if (items != null && items.size() > 0){
            items.clear();
        }
        items.add(new FocusRecommandView()) ;
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取我的关注列表
     */
    private void requestFocusData(final boolean isRefreshing) {
        // Example: after a first page of 10 results, the next request sends offset "10" and limit
        // "10".
        Map<String, String> map = new HashMap<>();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("offset", String.valueOf(offset));
        map.put("limit",String.valueOf(10)    ) ;
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<ResponseFocus>post("https://api.example/yh/api/10071019")
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseFocus>(ResponseFocus.class) {

                    @Override
                    public void onSuccess(ResponseFocus responseFocus) {
                        // The field is null if unbind ran before the response arrived, so the
                        // spinner is only touched while the view is still bound.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        // A null response stops the spinner but leaves the list and offset
                        // unchanged.
                        if (responseFocus == null) {
                            return;
                        }
                        // A response not marked successful replaces the list with the error row
                        // and skips paging.
                        if (!responseFocus.isSuccess()){
                            showErrorView();
                            return;
                        }
                        if (responseFocus.getResult() != null && responseFocus.getResult().size()  > 0){
                            KLog.e("count: " + responseFocus.getResult().size());
                            // offset grows by each non-empty page. Example: pages of 10 then 7
                            // give offsets 10 then 17, and an empty page leaves it unchanged.
                            offset = offset + responseFocus.getResult().size() ;
                        }

                        List<ResponseFind.ResultBean.VideoDetailVOListBean> videoDetailVOListBeans = responseFocus.getResult();

                        if (isRefreshing){
                            //无数据
                            if (responseFocus.getResult() == null || responseFocus.getResult().size() == 0){
                                // An empty refresh resets the title to the plain "关注" and falls
                                // back to the recommend header.
                                KLog.e(" Refreshing  no Data");
                                toolbar.setTitle("关注");
                                showRecommendUI();
                               return;
                            }else {
                                toolbar.setTitle("我的关注");
                                if (responseFocus.getResult() != null && responseFocus.getResult().size() < 10){
                                    items.add(new BottomLoadView()) ;
                                    adapter.notifyItemInserted(items.size() - 1);
                                }

                                // The old row count is read before clearing, so the removal notice
                                // covers exactly the rows that were there.
                                if (items != null && items.size()>0){
                                    int count = items.size();
                                    items.clear();
                                    adapter.notifyItemRangeRemoved(0,count);
                                }

                                // The list is rebuilt as header, results, then a fresh
                                // ResponseFocus footer. That is results + 2 rows, matching the
                                // inserted range: 10 results give 12 rows inserted from position
                                // 0.
                                items.add(new FocusedTopUserView());
                                items.addAll(videoDetailVOListBeans);
                                items.add(items.size(),new ResponseFocus());

                                adapter.notifyItemRangeInserted(0 ,videoDetailVOListBeans.size() + 2 );
                            }
                        }else {
                            //加载更多
                            KLog.e("size: " + items.size()) ;
                            KLog.e("load moress isLoadmores " + isLoadMore );
                            isLoadmores = false;
                            // An empty load-more page appends one BottomLoadView; isLoadMore stops
                            // repeats until the next refresh.
                            if (responseFocus.getResult() == null || responseFocus.getResult().size() == 0){
                                if (!isLoadMore){
                                    isLoadMore = true;
                                    items.add(new BottomLoadView()) ;
                                    adapter.notifyItemInserted(items.size() - 1);
                                }
                            }else {
                                // New rows go just before a trailing ResponseFocus footer, or at
                                // the end if there is none. Example: with 12 rows and the footer
                                // at 11, 10 results are inserted at 11 and the footer moves to 21.
                                int insertAt = items.size() > 0 && items.get(items.size() - 1) instanceof ResponseFocus ? items.size() - 1 : items.size();
                                items.addAll(insertAt,videoDetailVOListBeans) ;
                                adapter.notifyItemRangeInserted(insertAt,videoDetailVOListBeans.size());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseFocus> response) {
                        super.onError(response);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // On failure offset is not advanced, and every row, including the footer,
                        // is replaced by the error view.
                        showErrorView();
                    }

                });

    }

}
