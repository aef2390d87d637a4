/*
 * Shows a paged, pull-to-refresh list of videos under a banner header. initChildView sets up the
 * RecyclerView, the MultiTypeAdapter over items, the scroll and refresh listeners and the EventBus
 * registration, and then asks for the first page. requestVideoList posts offset and a limit of 10;
 * a refresh replaces the list with the header plus the first page, and a load-more appends. The
 * scroll listener tracks tempY, broadcasts scroll events and calls loadMore near the end. offset,
 * lastItemCount and tempY are shared across all of these and are reset by the refresh paths.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.NotifyScrollView;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.http.ResponseHomeBanner;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.Constants;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.binder.Header;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItem;
import com.pritelix.mevideos.app.module.Video.binder.htttp.VideosBean;
import com.pritelix.mevideos.app.module.Video.manager.DObservable;
import com.pritelix.mevideos.app.module.Video.manager.UpdateObj;
import com.pritelix.mevideos.app.module.me.activity.AboutService;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.ft.core.module.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TestListFragment extends BaseFragment implements NetworkStateView.OnRefreshListener {
    /**
     * Set from the layout by the view binder; initView calls it directly, so binding has to happen
     * before initChildView runs.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    NetworkStateView networkStateView;
    /**
     * Number of videos fetched so far, sent as the next page's offset: a refresh of 10 sets it to
     * 10, and a load-more of 7 then raises it to 17.
     */
    private int offset = 0;

    private int itemCount;
    /**
     * Item count at the last load-more trigger, so the same count never fires loadMore twice;
     * refreshes reset it to 0.
     */
    private double lastItemCount;
    private int lastPosition;
    private List<HomeVideoItem> videos = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Filled only after a banner response with at least one banner, and once it is non-null
     * initBanner sends no further banner requests.
     */
    private List<ResponseHomeBanner.BannersBean> banners;
    /**
     * Always the first row after a successful refresh, and it carries the banner response.
     */
    private Header header;
    private MultiTypeAdapter adapter;
    /**
     * Backing list shared with the adapter, so any change to it has to be followed by an adapter
     * notify call.
     */
    private Items items;

    @Override
    protected void initChildView(View v) {
        initView(v);
    }

    /**
     * Order matters: the adapter is given items before any request can fill them, and the spinner
     * is switched on here and off again by the first response's onSuccess or onError.
     */
    private void initView(View v) {
        initBanner();
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        header = new Header();
        items = new Items();
        networkStateView.setOnRefreshListener(this);
        adapter = new MultiTypeAdapter();
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide image requests are paused while a fling settles and resumed when the list
                // is idle or dragged by the finger.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://当 recyclerView 停止
                        Glide.with(TestListFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(TestListFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(TestListFragment.this).pauseRequests();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // tempY is the running sum of vertical scroll in pixels, compared against a
                // threshold made by DenistyUtils.dp2px from 1050f; every scroll event posts a
                // NotifyScrollView whose second flag is true only past that threshold.
                tempY = tempY + dy;
               int threshold = DenistyUtils.dp2px(recyclerView.getContext(),1050f);

                if (tempY > threshold){
                    EventBus.getDefault().post(new NotifyScrollView(true,true,false));
                    KLog.e("dyHeight > topHeight");
                }else {
                    KLog.e("dyHeight <  topHeight");
                    EventBus.getDefault().post(new NotifyScrollView(true,false,false));
                }
                KLog.e("Dy "+tempY+"contents  "+dy);
                // The same accumulated offset goes out through DObservable on each scroll event,
                // with the other UpdateObj fields left at 0.
                DObservable.getInstance().notifyDate(new UpdateObj(tempY, 0, 0, 0, 0));
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    KLog.e("itemCount: " + itemCount+" lastPositin: "+lastPosition+" lastItemCount: "+lastItemCount);
                    // load the next page once the second-to-last item is fully visible, once per item count
                    if (lastItemCount != itemCount && lastPosition == itemCount - 2) {
                        KLog.e("loadMore ");
                        // Example: 11 items (the header plus 10 videos) with position 9 fully
                        // visible triggers one load and stores 11. If the load brings nothing, the
                        // count stays at 11, so scrolling cannot trigger it again until a refresh
                        // resets lastItemCount.
                        lastItemCount = itemCount;
                        loadMore();
                    }
                } else {
                    Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                }
            }
        });
        requestVideoList(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh restarts paging and the load-more trigger at 0 but keeps tempY, and
                // hides the spinner at once instead of waiting for the response.
                offset = 0;
                lastItemCount = 0;
                initBanner();
                requestVideoList(true);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Reset only by refreShAgain, which also returns the list to the top through eventBus or the
     * retry path.
     */
    private int tempY = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(NotifyScrollView searchBean) {
        if (!searchBean.isToMain && searchBean.isMoveToTopPosition) {
            KLog.e("moveToRefreshListner");
            if (layoutManager == null) {
                return;
            }
            layoutManager.scrollToPosition(0);
            refreShAgain();
        }
    }

    private void loadMore() {
        KLog.e("homelist loadmore  ");
        requestVideoList(false);
    }

    /**
     * True when fewer than 5 rows remain past the last visible one; for example, 20 rows with row
     * 16 visible gives 4, which is below 5.
     */
    private boolean checkIfLoadMore() {
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        return (layoutManager.getItemCount() - lastVisibleItem) < 5;
    }

    /**
     * Chooses the screen from the banner's type: link opens AboutService with its title and link,
     * user and video pass typeRef on, and gif or any other type does nothing. position must index
     * into banners.
     */
    private void topBannerClick(int position) {
        if (banners == null || banners.size() == 0) return;
        ResponseHomeBanner.BannersBean bannerBean = banners.get(position);
        if (bannerBean.getType().equals("link")) {
            Intent intent = new Intent(getActivity(), AboutService.class);
            intent.putExtra("ABOUT_NAME", "link");
            intent.putExtra("put_title", bannerBean.getTitle());
            intent.putExtra("put_link", bannerBean.getTypeRef());
            getActivity().startActivity(intent);
        } else if (bannerBean.getType().equals("user")) {
            OthersMessageActivity.start(getActivity(), bannerBean.getTypeRef());
        } else if (bannerBean.getType().equals("video")) {
            PlayVideoActivity.startPlayActivity(getActivity(), bannerBean.getTypeRef());
        } else if (bannerBean.getType().equals("gif")) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SearchBean searchBean) {
        if (searchBean != null && searchBean.content.equals("out")) {
            KLog.e("videolsit notity");
            offset = 0;
            requestVideoList(true);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView, so the bus drops this fragment once it is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initBanner() {
        // Also runs on every refresh, so a banner request that failed or came back empty is
        // retried until banners is set.
        if (banners != null) return;
        OkGo.<ResponseHomeBanner>post("https://www.videohost.example/yh/api/10021002")
                .execute(new JsonCallback<ResponseHomeBanner>(ResponseHomeBanner.class) {
                    private List<ResponseHomeBanner.BannersBean> banners;

                    @Override
                    public void onSuccess(ResponseHomeBanner response) {
                        if (null != response) {
                            if (null != response.getBanners() && response.getBanners().size() != 0) {
                                if (header == null) {
                                    header = new Header();
                                }
                                header.setBanner(response);
                                bindBanner(response.getBanners());
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<ResponseHomeBanner> response) {
                        // Cached banners go through the same handling as a network response before
                        // the base handler runs; the try block keeps a null body or null banner
                        // list in the log line from throwing.
                        onSuccess(response);
                        KLog.e("readCacheSucess");
                        try {
                            KLog.e("content: " + response.body().getBanners().toString());
                        } catch (Exception e) {

                        }
                        super.onCacheSuccess(response);
                    }
                });
    }

    private void bindBanner(List<ResponseHomeBanner.BannersBean> banners) {
        this.banners = banners;
    }

    public void requestVideoList(final boolean isRefreshing) {
        // If reading the user id throws, ids stays null and is still sent as userId when logged
        // in; guests send a token from DenistyUtils.getRelealyId instead.
        String ids = null;
        try {
            String prefIds = PrefUtils.getString(getActivity(), "userId", "");
            ids = LoginManager.newInstance().getUserId();
            KLog.e("userID; " + Constants.SELF_Id+"ids: "+prefIds+"idss: "+ids);
        } catch (Exception e) {

        }
        HashMap<String, String> urlParams = new HashMap();
        if (LoginManager.newInstance().isLogin()) {
            urlParams.put("userId", ids);
        } else {
            urlParams.put("token", DenistyUtils.getRelealyId(VideoApplication.getAppContext()));
        }
        urlParams.put("offset", String.valueOf(offset));
        urlParams.put("limit", "10");
        OkGo.<VideosBean>post("https://www.videohost.example/yh/api/10021001")
                .upJson(new JSONObject(urlParams).toString())
                .execute(new JsonCallback<VideosBean>(VideosBean.class) {
                    @Override
                    public void onSuccess(VideosBean response) {
                        // The spinner is cleared first, so a response that fails isSuccess or has
                        // no videos list also stops it, but leaves the list unchanged.
                        swipeRefreshLayout.setRefreshing(false);
                        if (response != null && response.getVideos() != null && response.isSuccess()) {
                            if (response != null && response.getVideos().size() > 0) {
                                KLog.e("OK GO  newd data" + response.getVideos().size());
                            }
                            if (isRefreshing) {
                                if (videos == null) {
                                    videos = new ArrayList<HomeVideoItem>();
                                }
                                if (response != null && response.getVideos().size() > 0) {
                                    KLog.e("OK GO  newd data" + response.getVideos().size());
                                    // On refresh, offset restarts at the page size, so the next
                                    // load-more asks for rows right after the first page.
                                    offset = response.getVideos().size();
                                }
                                if (response.getVideos() == null || response.getVideos().size() == 0) {
                                    KLog.e("no newd data");
                                    // An empty first page switches the state view to empty but
                                    // does not clear items, so rows shown earlier stay in the
                                    // adapter.
                                    networkStateView.showEmpty();
                                    Toast.makeText(getActivity(), "暂无最新数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    networkStateView.showSuccess();
                                    if (items != null && items.size() > 0) {
                                        items.clear();
                                    }
                                    // The header goes back in at index 0 after the clear, so
                                    // videos start at index 1.
                                    items.add(0, header);
                                    items.addAll(1, response.getVideos());
                                    KLog.e("itemsCount: " + items.size());
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                if (response.getVideos() == null || response.getVideos().size() == 0) {
                                    Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                                    // An empty page ends loading without changing offset, which
                                    // means the same offset is asked for again only after a
                                    // refresh.
                                    return;
                                }
                                if (response != null && response.getVideos().size() > 0) {
                                    KLog.e("OK GO  newd data" + response.getVideos().size());
                                    offset = offset + response.getVideos().size();
                                }
                                items.addAll(items.size(), response.getVideos());
                                // The inserted range starts at the old size: 11 rows plus 10 new
                                // ones makes 21, and the notify covers positions 11 to 20.
                                adapter.notifyItemRangeInserted(items.size() - response.getVideos().size(), response.getVideos().size());
                            }
                        }
                    }


                    @Override
                    public void onError(Response<VideosBean> response) {
                        super.onError(response);
                        swipeRefreshLayout.setRefreshing(false);
                        // Any failed request shows the error state, including a failed load-more,
                        // even though the existing rows stay in items.
                        networkStateView.showError();
                        Toast.makeText(getActivity(), "加载失败!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCacheSuccess(Response<VideosBean> response) {
                        KLog.e("Cache Content： " + response.toString());
                        super.onCacheSuccess(response);
                    }
                });
    }

    @Override
    public void onRefresh() {
        refreShAgain();
    }

    /**
     * A fuller reset than the swipe handler: it also zeroes tempY, posts the same below-threshold
     * NotifyScrollView as scrolling does, and keeps the spinner showing until the response clears
     * it.
     */
    private void refreShAgain() {
        offset = 0;
        lastItemCount = 0;
        tempY = 0;
        EventBus.getDefault().post(new NotifyScrollView(true,false,false));
        swipeRefreshLayout.setRefreshing(true);
        initBanner();
        requestVideoList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
