/*
 * Shows a seminar's header (title, counts, description and cover) above a paged list of its
 * videos, and offers sharing to social platforms. initChildView reads the seminar from the launch
 * intent and wires the collapsing-toolbar icons. initData then sets up the list, menu and scroll
 * listener, requests the first page and posts a view record. Paging state lives in offset and
 * lastItemCount: requestVideoList(true) replaces the list and resets offset, while scrolling near
 * the end calls loadMore, which appends the next page and advances offset. The share menu opens a
 * dialog whose five buttons each call shareMsg with a platform index.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.ResponseFindItem;
import com.pritelix.mevideos.app.bean.http.ResponseSearch;
import com.pritelix.mevideos.app.bean.http.ResponseSeminarDetail;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.FindDetailItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItem;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.ft.core.module.BaseActivity;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONObject;

/**
 * 专题详情页
 */
public class SeminarDetailActivity extends BaseActivity {

    /**
     * Index of the next video to request. A refresh sets it to the first page's size, and each
     * appended page adds its own size.
     */
    private int offset = 0;
    /**
     * List size at which the last load-more fired, so each list length triggers at most one
     * request.
     */
    private int lastItemCount;


    /**
     * Filled from the intent in initChildView and used as the request parameter and share-link id.
     * initData needs it set before it builds the item binder.
     */
    private String seminarId;
    private String seminarName;
    private String channelType;

    RecyclerView recyclerView;
    Toolbar toolbar;

    private ArrayList<HomeVideoItem> videos;

    private Items items;
    private MultiTypeAdapter adapter;
    public static final String CHANNEL_TYPE = "channel_type";
    TextView txtTitle;
    TextView txtVideoCount;
    TextView txtSeeCount;
    TextView txtDescription;
    ImageView imageHearder;
    CollapsingToolbarLayout collToolBar;
    AppBarLayout appBarLayout;
    private LinearLayoutManager layoutManager;
    private int lastPosition;
    private int itemCount;
    private MenuItem item;
    /**
     * Stays -1 when the intent has no cate_position, as with the id-and-name start overload.
     */
    private int seminarPostion;
    /**
     * Description and cover URL for the share card. Only initViews sets them, so they stay null
     * when the activity is started with a plain name string.
     */
    private String seminarDes;
    private String seminarBg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_seminal_detial;
    }

    @Override
    protected void initChildView() {
        items = new Items();
        adapter = new MultiTypeAdapter();
        // The seminarName extra holds either a whole SeminarListsBean or just a name string,
        // depending on which start overload launched the activity.
        Object seminarExtra = getIntent().getSerializableExtra("seminarName");
        ResponseFindItem.SeminarListsBean seminarListsBeans = seminarExtra instanceof ResponseFindItem.SeminarListsBean
                ? (ResponseFindItem.SeminarListsBean) seminarExtra : null;
        if (seminarListsBeans != null) {
            seminarId = String.valueOf(seminarListsBeans.getSeminarId());
            seminarName = seminarListsBeans.getSeminarName();
            initViews(seminarListsBeans);
        } else if (seminarExtra instanceof String) {
            seminarId = getIntent().getStringExtra("seminar_detail_id");
            seminarName = (String) seminarExtra;
        }
        //cate_position
        seminarPostion = getIntent().getIntExtra("cate_position", -1);
        // Inflating the menu here gives the app-bar listener below a MenuItem whose icon it can
        // swap.
        toolbar.inflateMenu(R.menu.toolbar);
        item = toolbar.getMenu().findItem(R.id.action_notification);
        CoordinatorLayout coordinatorLayout;
        coordinatorLayout = new CoordinatorLayout(this);

        // Only the expanded and collapsed states change the icons. The in-between state sets just
        // the scrim colour, so the icons keep whatever the last full state chose.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //折叠式展开状态
                    collToolBar.setContentScrimColor(getResources().getColor(R.color.white_90));
                    item.setIcon(R.mipmap.abc_seminar_share);
                    toolbar.setNavigationIcon(R.mipmap.abc_lef_newback);
                } else if (state == State.COLLAPSED) {
                    //折叠式折叠状态
                    collToolBar.setContentScrimColor(getResources().getColor(R.color.white));
                    toolbar.setNavigationIcon(R.mipmap.abc_cateleftmenu);
                    item.setIcon(R.mipmap.abc_share_agains);

                } else {
                    //折叠式中间状态
                    collToolBar.setContentScrimColor(getResources().getColor(R.color.white_90));
                }
            }
        });

    }

    private void initViews(ResponseFindItem.SeminarListsBean searchs) {
        seminarDes = searchs.getDescription();
        seminarBg = searchs.getCoverUrl();
        toolbar.setTitle(searchs.getSeminarName());
        txtTitle.setText(searchs.getSeminarName());
        // The description is wrapped in curly double quotes. The counts read, for example, "12 视频
        // | " for 12 videos and "300观看" for 300 plays.
        txtDescription.setText(" \u201D" + searchs.getDescription() + "\u201C");
        txtVideoCount.setText(searchs.getVideoNum() + " 视频" + " | ");
        txtSeeCount.setText(String.valueOf(searchs.getPlayNum() + "观看"));
        GlideUtils.showImageViewSeminar(this, searchs.getCoverUrl(), imageHearder);
    }

    /**
     * Launches by id and name only. FLAG_ACTIVITY_NEW_TASK lets this be called from a context that
     * is not an activity.
     */
    public static void start(Context context, String uid, String userName) {
        Intent intent = new Intent(context, SeminarDetailActivity.class);
        intent.putExtra("seminar_detail_id", uid);
        intent.putExtra("seminarName", userName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Launches with the full seminar bean, which lets initChildView fill the header at once. The
     * category position is passed on to the item binder.
     */
    public static void start(Context context, ResponseFindItem.SeminarListsBean seminarListsBeans, int position) {

        Intent intent = new Intent(context, SeminarDetailActivity.class);
        intent.putExtra("seminarName", seminarListsBeans);
        intent.putExtra("cate_position", position);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The binder receives name, id and position as they stand now, so initChildView must
        // already have filled them.
        FindDetailItemBinder videoItemBinder = new FindDetailItemBinder(this, seminarName, seminarId, seminarPostion);
        adapter.register(ResponseSeminarDetail.SeminarVideosBean.class, videoItemBinder);
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true consumes every menu click, including ids other than the share
                // action.
                if (item.getItemId() == R.id.action_notification) {
                    shareDialog();
                }
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A load fires when the second-to-last item becomes fully visible. With 10 items
                // and position 8 fully visible, loadMore runs and lastItemCount becomes 10, and
                // later scrolls do nothing until the list grows. At 20 items, position 18 triggers
                // again. If a page comes back empty the size stays 10, so no further load fires.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    itemCount = layoutManager.getItemCount();
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    KLog.e("itemCount: " + itemCount + " lastPositin: " + lastPosition
                            + " lastItemCount: " + lastItemCount);
                    // 倒数第二项完全可见时加载下一页，每个列表长度只触发一次
                    if (lastItemCount != itemCount && lastPosition == (itemCount - 2)) {
                        KLog.e("loadMore ");
                        lastItemCount = itemCount;
                        loadMore();
                    }
                } else {
                    Log.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                }

            }
        });
        // The first page replaces any existing items, and the view record is sent once per
        // initData call.
        requestVideoList(true);
        setRecord(seminarId);

    }

    private void loadMore() {
        requestVideoList(false);
    }

    /**
     * Posts seminarId, offset and a limit of 10 as JSON, then updates the list on success. When
     * isRefreshing is true, offset becomes the page size and the items are replaced, so 10
     * returned videos give offset 10. When it is false, the page is appended and announced with
     * notifyItemRangeInserted so existing rows are not rebound; 7 more videos then give offset 17.
     * An empty result leaves items and offset unchanged and shows a toast.
     */
    public void requestVideoList(final boolean isRefreshing) {
        HashMap<String, String> params = new HashMap<>();
        params.put("seminarId", seminarId);
        // offset is read when the request is built, so it must already count all pages loaded so
        // far.
        params.put("offset", String.valueOf(offset));
        params.put("limit", "10");
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<ResponseSeminarDetail>//
                post("https://www.videos-site.example/yh/api/10071005")//
                .upJson(jsonObject)
                .execute(new JsonCallback<ResponseSeminarDetail>(ResponseSeminarDetail.class) {
                    @Override
                    public void onSuccess(ResponseSeminarDetail responseSeminarDetail) {
                        List<ResponseSeminarDetail.SeminarVideosBean> seminarVideos = responseSeminarDetail.getSeminarVideos();
                        if ((responseSeminarDetail != null & seminarVideos != null) && responseSeminarDetail.isSuccess()) {
                            if (isRefreshing) {
                                if (responseSeminarDetail != null && (seminarVideos.size() > 0)) {
                                    KLog.e("OK GO  newd data" + seminarVideos.size());
                                    offset = seminarVideos.size();
                                }

                                if (seminarVideos != null && seminarVideos.size() != 0) {
                                    // Clearing happens only when a refresh brings data, so an
                                    // empty refresh keeps the old list on screen.
                                    if (items != null && items.size() > 0) {
                                        items.clear();
                                    }
                                    items.addAll(responseSeminarDetail.getSeminarVideos());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    KLog.e("no newd data");
                                    Toast.makeText(SeminarDetailActivity.this, "暂无最新数据", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (seminarVideos != null && seminarVideos.size() != 0) {
                                    if (responseSeminarDetail != null && (seminarVideos.size() > 0)) {
                                        KLog.e("OK GO  newd data" + seminarVideos.size());
                                        offset += seminarVideos.size();
                                    }
                                    // The old size is the first new position, so the adapter is
                                    // told to insert exactly at the old end.
                                    int insertStart = items.size();
                                    items.addAll(insertStart, seminarVideos);
                                    adapter.notifyItemRangeInserted(insertStart, seminarVideos.size());
                                } else {
                                    Toast.makeText(SeminarDetailActivity.this, "暂无更多数据", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseSeminarDetail> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Posts the seminar id and the current user's id as a view record. The reply is not used.
     */
    public void setRecord(String seminarId) {
        //用户行为记录
        HashMap<String, String> params = new HashMap<>();
        params.put("seminarId", seminarId);
        params.put("userId", LoginManager.newInstance().getUserId());
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<ResponseSearch>//
                post("https://www.videos-site.example/yh/api/10071003")//
                .upJson(jsonObject.toString())
                .execute(new JsonCallback<ResponseSearch>(ResponseSearch.class) {
                    @Override
                    public void onSuccess(ResponseSearch searchs) {

                    }

                    @Override
                    public void onError(Response<ResponseSearch> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that shares done through another app can report back
        // to listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void shareDialog() {
        // The share card uses the seminar's name as its title, its cover as the thumbnail and its
        // description as the text.
        final UMWeb web = new UMWeb("https://www.videos-site.example/s/seminarShare/index.html?seminarId=" + seminarId +"yt");
        web.setTitle(seminarName);//标题
        web.setThumb(new UMImage(this, seminarBg));
        web.setDescription(seminarDes);//描述


        // The five click listeners map, in order, to indices 1 to 5, which shareMsg handles.
        DialogUtils.shareDialog(SeminarDetailActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 2);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 3);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 4);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 5);
            }
        });


    }

    /**
     * Closes the dialog and maps index 1 to 5 to WeChat, WeChat Moments, Sina, QQ and QZone,
     * logging a share event for each. It then shares web with listener as the callback. Any other
     * index falls back to WeChat without an event.
     */
    private void shareMsg(UMWeb web, int postion) {
        DialogUtils.dismissShareDialog();

        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        if (postion == 1) {
            media = SHARE_MEDIA.WEIXIN;
            UMengUtil.mobClickEventValue(this, "share", "SeminarShare", "WEIXIN", 1);
        } else if (postion == 2) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
            UMengUtil.mobClickEventValue(this, "share", "SeminarShare", "WEIXIN_CIRCLE", 1);
        } else if (postion == 3) {
            media = SHARE_MEDIA.SINA;
            UMengUtil.mobClickEventValue(this, "share", "SeminarShare", "SINA", 1);
        } else if (postion == 4) {
            media = SHARE_MEDIA.QQ;
            UMengUtil.mobClickEventValue(this, "share", "SeminarShare", "QQ", 1);
        } else if (postion == 5) {
        media = SHARE_MEDIA.QZONE;
            UMengUtil.mobClickEventValue(this, "share", "SeminarShare", "QZONE", 1);
        }
        new ShareAction(SeminarDetailActivity.this).setPlatform(media)//传入平台
                .withMedia(web)//分享内容
                .setCallback(listener)//回调监听器
                .share();
    }

    /**
     * Callbacks for share outcomes: only success shows a toast. Start and error are only logged,
     * and cancel does nothing.
     */
    private UMShareListener listener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media share platform
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            KLog.e("share statrt");
        }

        /**
         * @descrption 分享成功的回调
         * @param share_media share platform
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {

            KLog.e("share result " +share_media );
            MyToast.show(SeminarDetailActivity.this, DataUtils.getStringText(SeminarDetailActivity.this, R.string.share_ok));
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media share platform
         * @param throwable throwable
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            KLog.e("share onError " +share_media );



        }

        /**
         * @descrption 分享取消的回调
         * @param share_media share platform
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };
}
