/*
 * Shows a pull-to-refresh, endlessly paged list of mixed videos, articles and audio for one
 * channel type, which is passed in through the fragment arguments. initChildView reads the channel
 * type and builds a multi-type adapter whose linker picks a binder from each item's categoryType.
 * It then adds a scroll listener that asks for the next page near the end of the list and issues
 * the first refresh request. requestVideoList posts the paging state (offset, running video and
 * article counts) and either replaces the list on refresh or appends to it on load-more. An empty
 * load-more page adds one end marker. refreShAgain resets that shared paging state before each
 * refresh, and the view fields must be bound before initChildView runs.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItem;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.htttp.VideosBean;
import com.pritelix.mevideos.app.module.audio.binder.HomeAudioBinder;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseFind;
import com.pritelix.mevideos.app.module.newversion.binder.BottomLoadView;
import com.pritelix.mevideos.app.module.newversion.binder.ButtomLoadBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticleNoImgBinder;
import com.pritelix.mevideos.app.module.newversion.binder.FincArticlesBinder;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.ft.core.module.BaseFragment;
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

import org.json.JSONObject;

public class ChannelTypeListFragment extends BaseFragment implements IBaseLoad, SwipeRefreshLayout.OnRefreshListener, NetworkStateView.OnRefreshListener {

    public static final String CHANNEL_TYPE = "channel_type";
    SwipeRefreshLayout swipeRefreshLayout;
    NetworkStateView networkStateView;
    RecyclerView recyclerView;
    private MultiTypeAdapter adapter;
    private Items items;
    private int offset; //每次上拉请求   传入offset参数
    private String channelType;
    /**
     * Item count at which load-more last fired, so each list size triggers at most one request;
     * refreShAgain resets it to 0.
     */
    private double lastItemCount;
    private LinearLayoutManager layoutManager;
    private int itemCount;
    private int lastPosition;
    /**
     * Set once an empty load-more page has added the BottomLoadView, so the marker is added only
     * once until the next refresh.
     */
    private boolean isBottom = false;
    private ArrayList<HomeVideoItem> videos;
    private int videoCount = 0; //网络请求返回的视频数量
    private int articleCount = 0; //网络请求返回的文章数量

    /**
     * The channel type travels in the arguments Bundle and is read back in initChildView; without
     * these arguments channelType stays null.
     */
    public static ChannelTypeListFragment newInstance(String channelType) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_TYPE, channelType);
        ChannelTypeListFragment fragment = new ChannelTypeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_list;
    }


    @Override
    protected void initChildView(View view) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            channelType = bundle.getString(CHANNEL_TYPE);
            KLog.e("cahnnelTYpe: " + channelType);
        }
        recyclerView.setLayoutManager(getLayoutManager());
        swipeRefreshLayout.setOnRefreshListener(this);
        //items  相当于   data 数组
        items = new Items();
        networkStateView.setOnRefreshListener(this);
        adapter = new MultiTypeAdapter();
        //1.register 数据类型
        adapter.register(ResponseFind.ResultBean.VideoDetailVOListBean.class)
                //注册4个类型的Binder
                .to(new FincArticlesBinder(getActivity(), 4),
                        new FincArticleNoImgBinder(getActivity(), 3),
                        new HomeVideoItemBinder(getActivity(), 1), new HomeAudioBinder(getActivity(), 1))
                //2.所以当 setItems过来 对应item 数组中放的是  VideoDetailVOListBean  VideoDetailVOListBean 需要根据 categoryType 识别用那个ViewBinder渲染
                .withLinker(new Linker<ResponseFind.ResultBean.VideoDetailVOListBean>() {
                    @Override
                    public int index(ResponseFind.ResultBean.VideoDetailVOListBean instance) {

                        // For example, categoryType 1 gives index 2 (HomeVideoItemBinder); type 2
                        // with a cover gives 0 (FincArticlesBinder) and without one gives 1
                        // (FincArticleNoImgBinder); any other type gives 3 (HomeAudioBinder).
                        if (instance.getCategoryType() == 1) {

                            return 2;
                        } else if (instance.getCategoryType() == 2) {

                            // TextUtils.isEmpty treats both a null and an empty cover URL as
                            // missing.
                            if (TextUtils.isEmpty(instance.getCoverUrl())) {
                                return 1;
                            } else {
                                return 0;
                            }
                        } else {
                            return 3;
                        }

                    }
                });
        // BottomLoadView is the end-of-list marker that requestVideoList appends when a load-more
        // page comes back empty.
        adapter.register(BottomLoadView.class, new ButtomLoadBinder());
        // The adapter keeps this same Items instance, so later code changes items in place and
        // then calls notify methods rather than assigning a new list.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image loads pause only during a fling (settling) and resume as soon as the
                // list is idle or dragged by the finger.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(ChannelTypeListFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(ChannelTypeListFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(ChannelTypeListFragment.this).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    itemCount = layoutManager.getItemCount();
                    lastPosition = layoutManager
                            .findLastCompletelyVisibleItemPosition();
                    KLog.e("itemCount: " + itemCount + " lastPositin: " + lastPosition + " lastItemCount: " + lastItemCount);
                    //倒数第二个条目完全可见时加载更多，每个条目数只加载一次

                    if (lastItemCount != itemCount && lastPosition == itemCount - 2) {
                        KLog.e("loadMore ");
                        lastItemCount = itemCount;
                        loadMore();
                    }

                } else {
                    Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                }
            }
        });

        //第一次加载数据
        requestVideoList(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        KLog.e("channelTypeFragmetn: onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("channelTypeFragmetn: onResume");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        KLog.e("channelTypeFragmetn: onActivityCreated");
    }

    private void loadMore() {
        KLog.e("homelist loadmore  ");
        requestVideoList(false);
    }

    /**
     * Counts categoryType 1 as videos and every other type, audio included, as articles, then adds
     * both to the running totals. For example, a page of 3 videos and 7 others adds 3 to
     * videoCount and 7 to articleCount.
     */
    private void checkVideoCount(List<ResponseFind.ResultBean.VideoDetailVOListBean> videos) {

        int videoNum = 0;
        int articleNum = 0;
        if (videos != null && videos.size() > 0)

        {


            for (ResponseFind.ResultBean.VideoDetailVOListBean videoBean : videos) {

                if (videoBean.getCategoryType() == 1) {
                    videoNum++;

                } else {
                    articleNum++;
                }

            }


        }
        KLog.e("videoNum:" + videoNum + " articleNum：" + articleNum + "videos: " + videos.size());
        videoCount += videoNum;
        articleCount += articleNum;

    }

    /**
     * isRefreshing true replaces the list and restarts offset from the returned page. false
     * appends the page, or adds the end marker when the page is empty.
     */
    public void requestVideoList(boolean isRefreshing) {


        String userId = null;
        // Any exception from getUserId is swallowed, leaving userId null.
        try {
            userId = LoginManager.newInstance().getUserId();
        } catch (Exception e) {

        }
        Map<String, String> params = new HashMap<String, String>();
        // Logged-in users are identified by userId; otherwise the value from
        // DenistyUtils.getRelealyId is sent as token.
        if (LoginManager.newInstance().isLogin()) {
            params.put("userId", userId);
        } else {
            params.put("token", DenistyUtils.getRelealyId(VideoApplication.getAppContext()));
        }
        // Each request carries the current offset, a fixed page size of 10 and the running counts
        // from checkVideoCount; the same channelType goes under both cateId and newCateId.
        params.put("offset", String.valueOf(offset));
        params.put("limit", "10");
        params.put("cateId", channelType);
        params.put("newCateId", channelType);
        params.put("videoCount", String.valueOf(videoCount));
        params.put("articleCount", String.valueOf(articleCount));

        // The parameter map is sent as a JSON request body and the response is parsed into
        // VideosBean by JsonCallback.
        OkGo.<VideosBean>post("https://www.videoapp.example/yh/api/10021028")
                .upJson(new JSONObject(params).toString())
                .execute(new JsonCallback<VideosBean>(VideosBean.class) {
                    @Override
                    public void onSuccess(VideosBean bean) {
                        // A response can arrive after the view fields have been unbound and set to
                        // null, hence the null checks before touching views.
                        if (null != swipeRefreshLayout) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A null bean, a null list or a non-success flag only stops the spinner;
                        // the list and its state stay unchanged.
                        if (null != bean && null != bean.getVideos() && bean.isSuccess()) {

                            //统计视频信息刷新 和 上啦加载  负责累计生成videoCount  和ArticleCount， 落到下一次请求里
                            checkVideoCount(bean.getVideos());
                            if (isRefreshing) {
                                if (bean.getVideos().size() > 0) {
                                    // Refresh sets offset to the page size, for example 10, so the
                                    // next load-more starts after the items now shown.
                                    offset = bean.getVideos().size();
                                }
                                // An empty refresh shows the empty state and a toast but leaves
                                // any earlier items in place.
                                if (null == bean.getVideos() || bean.getVideos().size() == 0) {
                                    if (null != networkStateView) {
                                        networkStateView.showEmpty();
                                    }
                                    if (null != getActivity()) {
                                        Toast.makeText(getActivity(), "暂无最新数据", Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    if (null != networkStateView) {
                                        networkStateView.showSuccess();
                                    }
                                    // A successful refresh clears the list, refills it and redraws
                                    // it fully with notifyDataSetChanged.
                                    if (null != items && items.size() > 0) {
                                        items.clear();
                                    }
                                    items.addAll(bean.getVideos());
                                    KLog.e("itemsCount: " + items.size());
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                //服务器为空说明加到底部了
                                if (null == bean.getVideos() || bean.getVideos().size() == 0) {
                                    // An empty load-more page means the end was reached. isBottom
                                    // makes sure the BottomLoadView marker is inserted only once.
                                    if (!isBottom) {
                                        isBottom = true;
                                        items.add(new BottomLoadView());
                                        adapter.notifyItemInserted(items.size() - 1);
                                    }

                                } else {
                                    if (bean != null && bean.getVideos().size() > 0) {
                                        KLog.e("OK GO  newd data" + bean.getVideos().size());
                                        offset += bean.getVideos().size();
                                    }
                                    // New rows go at the end. For example, with 20 items and 10
                                    // new ones the size becomes 30 and the inserted range starts
                                    // at 30 - 10 = 20 with a count of 10.
                                    items.addAll(items.size(), bean.getVideos());
                                    adapter.notifyItemRangeInserted(items.size() - bean.getVideos().size(), bean.getVideos().size());

                                }
                            }


                        }
                    }

                    @Override
                    public void onError(Response<VideosBean> response) {

                        // On error the spinner stops and the error state is shown, while the items
                        // already loaded are kept.
                        super.onError(response);
                        if (null != swipeRefreshLayout) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (null != networkStateView) {
                            networkStateView.showError();
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<VideosBean> response) {
                        KLog.e("Cache Content： " + response.toString());
                        super.onCacheSuccess(response);
                    }
                });
    }

    /**
     * Subclasses may supply another layout manager, but the scroll listener only triggers
     * load-more for a LinearLayoutManager and logs in every other case.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void showLoading() {

        // Posting queues the change on the view's message queue instead of applying it at once.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideLoading() {

        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showNetError() {
        networkStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        networkStateView.showEmpty();
    }

    @Override
    public void onRefresh() {
        refreShAgain();
    }

    private void refreShAgain() {
        // Zeroing offset, lastItemCount, isBottom and both counts starts paging over. It also
        // re-arms the load-more trigger and allows a new end marker. The items themselves are
        // replaced only when the refresh succeeds.
        offset = 0;
        lastItemCount = 0;
        isBottom = false;
        videoCount = 0;
        articleCount = 0;
        swipeRefreshLayout.setRefreshing(true);
        requestVideoList(true);
    }
}
