/*
 * Shows a paged feed of entries of several category types in a RecyclerView, fetched by POST and
 * rendered through a multi-type adapter that picks a binder for each item. initView wires up the
 * list, the scroll listener and the refresh callbacks, then sends the first request. Scrolling
 * near the end calls loadMore, while pull-to-refresh, the state view's retry and two EventBus
 * events all go through refreShAgain. The paging state (offset, the per-type counts,
 * lastItemCount, isBottom) is shared by requestVideoList and the scroll listener, and only
 * refreShAgain zeroes it. The fragment registers with EventBus in initView and unregisters in
 * onDestroy.
 */
package com.pritelix.mevideos.app.module.Video.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.NotifyScrollView;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.http.ResponseHomeBanner;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.Header;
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
import com.lzy.okgo.request.PostRequest;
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

public class VideoListFragment extends BaseFragment implements NetworkStateView.OnRefreshListener {


    /**
     * Assigned by the generated view binder and must be set before initView runs, because initView
     * uses it without a null check. Callbacks that can arrive after unbinding check it for null.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private Header header;
    private MultiTypeAdapter adapter;
    private Handler handler;
    private Items items;

    /**
     * Also assigned by the view binder. It shows the success, empty or error state and reports
     * retries through onRefresh.
     */
    NetworkStateView networkStateView;

    /**
     * Number of entries already fetched, sent as the next request's offset. A refresh sets it to
     * the first page's size, and each appended page adds its own size.
     */
    private int offset = 0;

    private List<HomeVideoItem> videos = new ArrayList<>();

    private List<ResponseHomeBanner.BannersBean> banners;

    /**
     * Load-more bookkeeping for onScrolled. lastItemCount remembers the item count at which
     * loadMore last fired, so the same count never triggers it twice.
     */
    private int lastPosition, lastItemCount, itemCount;

    private ColorDrawable cd;
    private List<String> listTips;
    /**
     * Set once the end marker has been appended, so empty pages add at most one BottomLoadView
     * until the next refresh.
     */
    boolean isBottom = false;


    /**
     * Vertical scroll distance in pixels, summed from onScrolled deltas since the last refresh. It
     * is not recomputed from the list, so jumps made with scrollToPosition do not update it.
     */
    private int tempY = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_list_test;
    }



    @Override
    protected void initChildView(View view) {
        initView(view);
    }



    /**
     * Order matters here: the adapter gets its binders before it is attached, and the first
     * request is sent only after the scroll listener is in place.
     */
    private void initView(View view) {
        EventBus.getDefault().register(this);
        if (handler == null) {
            handler = new Handler();
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        header = new Header();
        items = new Items();
        networkStateView.setOnRefreshListener(this);
        adapter = new MultiTypeAdapter();
        // BottomLoadView is the end-of-list marker that requestVideoList appends.
        adapter.register(BottomLoadView.class, new ButtomLoadBinder());
        // One item class maps to four binders. The linker returns an index into the order passed
        // to to(), so reordering the binders changes which one each item uses.
        adapter.register(ResponseFind.ResultBean.VideoDetailVOListBean.class)
                .to(new FincArticlesBinder(getActivity(), 4),
                        new FincArticleNoImgBinder(getActivity(), 3),
                        new HomeVideoItemBinder(getActivity(), 1),
                        new HomeAudioBinder(getActivity(), 1))
                .withLinker(new Linker<ResponseFind.ResultBean.VideoDetailVOListBean>() {
                    @Override
                    public int index(ResponseFind.ResultBean.VideoDetailVOListBean houseType) {

                        // categoryType 1 picks HomeVideoItemBinder (index 2). Type 2 picks
                        // FincArticlesBinder (0) when it has a cover URL, or
                        // FincArticleNoImgBinder (1) when the URL is null or empty. Any other type
                        // falls to HomeAudioBinder (3).
                        if (houseType.getCategoryType() == 1) {
                            return 2;
                        } else if (houseType.getCategoryType() == 2) {
                            return TextUtils.isEmpty(houseType.getCoverUrl()) ? 1 : 0;
                        } else {
                            return 3;
                        }

                    }
                })

        ;
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        // The spinner is shown before the first request. closeRefreshing hides it after a success,
        // and onError hides it at once.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loads are paused only while a fling is settling, and resumed when the list
                // is dragged or stops, which cuts decode work while items fly past.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滑动停止
                        Glide.with(VideoListFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动中
                        Glide.with(VideoListFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //惯性滑动
                        Glide.with(VideoListFragment.this).pauseRequests();
                        break;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The threshold is recomputed on each call from the screen density, so 1050dp is
                // 3150px at density 3. Every scroll callback posts a NotifyScrollView whose second
                // argument tells subscribers whether tempY has passed the threshold.
                tempY += dy;
                int topHeight = DenistyUtils.dp2px(recyclerView.getContext(), 1050);
                if (tempY > topHeight) {
                    EventBus.getDefault().post(new NotifyScrollView(true, true, false));
                    KLog.e("dyHeight > topHeight");
                } else {
                    KLog.e("dyHeight <  topHeight");
                    EventBus.getDefault().post(new NotifyScrollView(true, false, false));
                }
                KLog.e("Dy " + tempY + "contents  " + dy);

                // layoutManager is reassigned here from the view, which keeps the field in step
                // with the list.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    //最后一个完全可见的ItemPosition
                    itemCount = layoutManager.getItemCount();
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    KLog.e("itemCount: " + itemCount + " lastPositin: " + lastPosition + " lastItemCount: " + lastItemCount);
                    // Fires when the second-to-last item is the last fully visible one and the
                    // count has changed since the last trigger. With 10 items and position 8 fully
                    // visible, it calls loadMore and stores 10, so further scrolling does nothing
                    // until a page lands and the count grows.
                    if (lastItemCount != itemCount) {
                        if (lastPosition == itemCount - 2) {
                            KLog.e("loadMore ");
                            lastItemCount = itemCount;
                            loadMore();
                        }

                    }
                } else {
                    Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                }
            }
        });
        // The initial load replaces any items, and later refreshes reuse the same path through
        // refreShAgain.
        requestVideoList(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreShAgain();
            }
        });
    }


    /**
     * Dispatches a synthetic ACTION_CANCEL touch at the current uptime, so the RecyclerView drops
     * whatever gesture it is handling.
     */
    public static void forceStopRecyclerViewScroll(RecyclerView rv) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        rv.dispatchTouchEvent(event);
    }

    /**
     * Runs on the main thread and ignores events that have isToMain set. Otherwise,
     * isMoveToTopPosition jumps to the top and reloads page one. Events that this fragment posts
     * from onScrolled and refreShAgain also arrive here, so the flags they carry decide whether
     * they trigger a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(NotifyScrollView notifyScrollView) {
        if (!notifyScrollView.isToMain) {
            if (notifyScrollView.isMoveToTopPosition) {
                KLog.e("moveToRefreshListner");
                // layoutManager is null until initView has run, so an event that arrives earlier
                // is dropped.
                if (layoutManager == null) {
                    return;
                }
                layoutManager.scrollToPosition(0);
                refreShAgain();
            }
        }
    }


    private void loadMore() {
        KLog.e("homelist loadmore  ");
        requestVideoList(false);
    }

    /**
     * A SearchBean whose content is "out" triggers a full reload. Any other content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SearchBean searchBean) {
        if (searchBean != null && searchBean.content.equals("out")) {
            KLog.e("videolsit notity");
            refreShAgain();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the fragment stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Hides the spinner 1.5 seconds later on the handler created in initView. The null check
     * covers the view having been unbound in the meantime.
     */
    private void closeRefreshing() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    KLog.e("close");
                }
            }
        }, 1500);
    }

    /**
     * Running totals of categoryType 1 entries and of all other entries already delivered. They
     * are sent with each request, and checkVideoCount adds each page's counts to them.
     */
    private int videoCount = 0;
    private int articleCount = 0;

    /**
     * Builds the request body from the login state and the paging fields, then posts it as JSON.
     * isRefreshing true replaces the list with the first page, and false appends to it. Both modes
     * read offset, videoCount and articleCount as they stand at call time.
     */
    public void requestVideoList(boolean isRefreshing) {
        String userId = LoginManager.newInstance().getUserId();
        Map<String, String> map = new HashMap<>();
        // Logged-in users are identified by userId and others by the device identifier from
        // DenistyUtils, and only one of the two keys is sent.
        if (LoginManager.newInstance().isLogin()) {
            map.put("userId", userId);

        } else {
            map.put("token", DenistyUtils.getRelealyId(VideoApplication.getAppContext()));
        }
        map.put("offset", String.valueOf(offset));
        // The page size requested is fixed at 10.
        map.put("limit", "10");
        map.put("videoCount", String.valueOf(videoCount));
        map.put("articleCount", String.valueOf(articleCount));
        PostRequest<VideosBean> videosBeanPostRequest = OkGo.<VideosBean>post("https://www.app-backend.example/yh/api/10021028").upJson(new JSONObject(map).toString());
        videosBeanPostRequest.execute(new JsonCallback<VideosBean>(VideosBean.class) {
                                          @Override
                                          public void onSuccess(VideosBean videoBaseBean) {
                                              if (swipeRefreshLayout != null){
                                                  closeRefreshing();
                                              }
                                              // A response that is null, has no video list or
                                              // reports failure ends in the error state at the
                                              // bottom of this callback.
                                              if (videoBaseBean != null && videoBaseBean.getVideos() != null) {
                                                  if (videoBaseBean.isSuccess()) {
                                                      // The counts are updated before the list, for both
                                                      // refresh and load-more pages, so the next request
                                                      // carries totals that include this page.
                                                      checkVideoCount(videoBaseBean.getVideos());
                                                      if (isRefreshing) {
                                                          if (videoBaseBean != null && videoBaseBean.getVideos().size() > 0) {
                                                              KLog.e("OK GO  newd data" + videoBaseBean.getVideos().size());
                                                              // A refresh restarts paging: offset becomes this
                                                              // page's size, for example 10 after a full first
                                                              // page.
                                                              offset = videoBaseBean.getVideos().size();
                                                          }
                                                          if (videoBaseBean.getVideos() != null && videoBaseBean.getVideos().size() != 0) {
                                                              if (networkStateView != null) {
                                                                  networkStateView.showSuccess();

                                                              }
                                                              // Clearing, adding and then calling
                                                              // notifyDataSetChanged replaces the whole list in
                                                              // one step, including any BottomLoadView.
                                                              if (items != null && items.size() > 0) {
                                                                  items.clear();
                                                              }
                                                              items.addAll(videoBaseBean.getVideos());
                                                              adapter.notifyDataSetChanged();
                                                          } else {
                                                              // An empty first page shows the empty state and a
                                                              // short toast. getActivity is checked because the
                                                              // fragment may be detached by the time the response
                                                              // arrives.
                                                              if (networkStateView != null) {
                                                                  networkStateView.showEmpty();
                                                              }
                                                              FragmentActivity act = getActivity();
                                                              if (act != null) {
                                                                  Toast.makeText(act, "暂无最新数据", Toast.LENGTH_SHORT).show();
                                                              }

                                                          }
                                                      } else {
                                                          if (videoBaseBean.getVideos() != null && videoBaseBean.getVideos().size() != 0) {
                                                              if (videoBaseBean != null && videoBaseBean.getVideos().size() > 0) {
                                                                  KLog.e("OK GO  newd data" + videoBaseBean.getVideos().size());
                                                                  // With 20 entries loaded and 10 more arriving,
                                                                  // offset becomes 30.
                                                                  offset = offset + videoBaseBean.getVideos().size();
                                                              }
                                                              items.addAll(items.size(), videoBaseBean.getVideos());
                                                              // The inserted range starts at the old size: when
                                                              // items grow from 20 to 30, positions 20 to 29 are
                                                              // announced.
                                                              adapter.notifyItemRangeInserted(items.size() - videoBaseBean.getVideos().size(), videoBaseBean.getVideos().size());
                                                          } else {
                                                              // An empty page marks the end of the feed. The
                                                              // marker is added only once, and inserting it raises
                                                              // the item count.
                                                              if (!isBottom) {
                                                                  isBottom = true;
                                                                  items.add(new BottomLoadView());
                                                                  adapter.notifyItemInserted(items.size() - 1);
                                                              }
                                                          }
                                                      }
                                                  }else {
                                                      networkStateView.showError();
                                                  }
                                              } else {
                                                  networkStateView.showError();
                                              }
                                          }

                                          @Override
                                          public void onError(Response<VideosBean> response) {
                                              // Unlike a success, a failure stops the spinner
                                              // right away rather than after the delay.
                                              super.onError(response);
                                              if (swipeRefreshLayout != null){
                                                  swipeRefreshLayout.setRefreshing(false);
                                              }
                                              if (networkStateView != null) {
                                                  networkStateView.showError();
                                              }
                                              FragmentActivity act = getActivity();
                                              if (act != null) {
                                                  Toast.makeText(act, "加载失败!", Toast.LENGTH_SHORT).show();

                                              }
                                          }
                                      }

        );
    }

    /**
     * Splits a page into categoryType 1 entries and everything else, then adds both tallies to the
     * running totals. A page with 6 type-1 entries and 4 others adds 6 to videoCount and 4 to
     * articleCount.
     */
    private void checkVideoCount(List<ResponseFind.ResultBean.VideoDetailVOListBean> videos) {

        int videoNum = 0;
        int articlenNum = 0;
        if (videos != null && videos.size() > 0) {
            for (ResponseFind.ResultBean.VideoDetailVOListBean video : videos) {
                if (video.getCategoryType() == 1) {
                    videoNum++;
                } else {
                    articlenNum++;
                }
            }
        }

        KLog.e("videoNum:" + videoNum + " articleNum：" + articlenNum + "videos: " + videos.size());
        videoCount = videoCount + videoNum;
        articleCount = articleCount + articlenNum;


    }


    /**
     * Retry callback from NetworkStateView, which reloads from the first page.
     */
    @Override
    public void onRefresh() {
        refreShAgain();
    }

    /**
     * Zeroes every piece of paging state before requesting page one. This lets load-more fire
     * again at item counts it has seen before and lets the end marker be added again.
     */
    private void refreShAgain() {
        offset = 0;//重置数组下标
        lastItemCount = 0;
        tempY = 0;
        KLog.e("refresh: " + videoCount);
        videoCount = 0;
        articleCount = 0;
        isBottom = false;
        // Posts the same event that onScrolled sends while tempY is within the threshold, which
        // matches tempY having just been reset to zero.
        EventBus.getDefault().post(new NotifyScrollView(true, false, false));
        swipeRefreshLayout.setRefreshing(true);
        requestVideoList(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        KLog.e("Test VideoList onAttach");
    }

    @Override
    public void onResume() {
        super.onResume();
        KLog.e("Test VideoList onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        KLog.e("Test VideoList onPause");
    }
}
