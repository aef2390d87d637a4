/*
 * Plays one video and shows its details, its uploader, related video lists and a two-level comment
 * panel. initDatas reads the intent (video id, optional seminar, optional comment id, optional
 * HomeVideoItem, optional link URI) and then calls requestVideoUrl. When that request returns a
 * non-empty mp4, initAllDataBind fills the views and starts playback, then starts initUserInfo and
 * requstOtherVideo, which both depend on fields it has just set. The comment list (items,
 * beautifulCount, offSet) and the reply panel (tweeCommentsitems, commandId) are shared state kept
 * in step by position. Three panels (rlBody, llComments, rlComentsReplyTwee) take turns being
 * visible, and the back key, the drag gesture and deleteTwees move between them.
 */
package com.pritelix.mevideos.app.module.Video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.actionsheet.ActionSheet;
import com.bumptech.glide.Glide;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.BeautifulComment;
import com.pritelix.mevideos.app.bean.FootPrintBean;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.http.BaseComentsBean;
import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.bean.http.CommentsTwee;
import com.pritelix.mevideos.app.bean.http.ResponseComments;
import com.pritelix.mevideos.app.bean.http.ResponsePlayMoreVideo;
import com.pritelix.mevideos.app.bean.http.ResponsePlayOtherVideo;
import com.pritelix.mevideos.app.bean.http.ResponsePlayVideoUserInfo;
import com.pritelix.mevideos.app.bean.http.ResponseVIdeoUrl;
import com.pritelix.mevideos.app.db.dao.FootPrintDao;
import com.pritelix.mevideos.app.http.DialogCallBack;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.http.ResponseVideoComments;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.Video.adapter.DividerItemDecoration;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.Video.binder.BeautifuBinder;
import com.pritelix.mevideos.app.module.Video.binder.HomeVideoItem;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoBaseComentsItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsTopItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoComentsTweeTopBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoItem;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoItemBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoOtherBinder;
import com.pritelix.mevideos.app.module.Video.binder.PlayVideoOtherItem;
import com.pritelix.mevideos.app.module.Video.listener.CompomentRecyclerViewScrolListener;
import com.pritelix.mevideos.app.module.audio.player.AudioPlayer;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.module.floatwindow.FloatActionController;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.me.activity.ReportActivity;
import com.pritelix.mevideos.app.module.newversion.manager.ArticleRequestManager;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.CustomeRelativeLayout;
import com.pritelix.mevideos.app.view.MyScrollview;
import com.ft.core.module.BaseActivity;
import com.ft.player.libs.FtPlayerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Besides the activity lifecycle, it serves as the player's menu callback, the comment row
 * callback from PlayVideoBaseComentsItemBinder and the scroll callback that switches the comment
 * header text.
 */
public class PlayVideoActivity extends BaseActivity implements
        FtPlayerView.PlayMenuListener,
        PlayVideoBaseComentsItemBinder.UserNameInteface, CompomentRecyclerViewScrolListener.ComentsScrolListener {
    AppCompatEditText comentEdit;
    /**
     * Top-level comment panel; isShould treats it as closed only when GONE, so INVISIBLE still
     * blocks the close gesture.
     */
    RelativeLayout llComments;
    LinearLayout llNoComents;
    RecyclerView commentsRecycelrview;
    /**
     * Main detail panel shown under the player when neither comment panel is open.
     */
    RelativeLayout rlBody;
    TextView btnSend;
    LinearLayout llShare;
    LinearLayout llCollect;
    LinearLayout llLike;
    ImageView imgShare;
    ImageView imgCollect;
    ImageView imgLike;
    RelativeLayout rlDescription;
    ImageView imgBg;
    TextView txtPlayCount;
    TextView txtUpcount;
    TextView txtCommentsCount;
    TextView txtShareCount;
    View viewLeft;
    View viewLefts;
    CircleImageView imgSelfHead;
    public ImageView imgComments;
    private ImageView imgSelfCollect;
    private ImageView imgThumpCount;
    TextView txtLike;
    MyScrollview nestedScrollView;
    TextView txtSeminarName;
    private PopupWindow popupWindow;
    /**
     * Detail of the current video; null until requestVideoUrl succeeds with a playable mp4. Like,
     * collect, share and comment counts on it are changed locally after successful requests and
     * re-rendered through bindCountInfo.
     */
    private ResponseVIdeoUrl.DetailBean playBean;
    /**
     * Uploader returned by initUserInfo; focus() returns early while it is still null.
     */
    private ResponsePlayVideoUserInfo.UserBean userBean;
    //评论
    private CommentsBean contentClickBean;
    /**
     * Adapter position of contentClickBean, used to refresh that row after a reply is added.
     */
    private int contentcliPosition;
    private List<CommentsBean> comments;
    /**
     * Rebuilt on every comments() call, so it is null until the comment panel has been opened
     * once.
     */
    private MultiTypeAdapter comentsAdapter;
    private String userId;
    private int cateId;
    private String videoid;
    private HomeVideoItem videoItem;
    /**
     * Number of top-level comments received so far, sent as the offset; comments() resets it to 0.
     */
    private int offSet = 0;
    /**
     * True until the first comment response: an empty first page shows the empty view, an empty
     * later page shows a toast instead.
     */
    private boolean isFirst = true;
    public RecyclerView lRecyclerView;
    ImageView imgSwitch;
    TextView txtTime;
    TextView txtType;
    TextView txtPlayTitle;

    CircleImageView imgUserHead;
    TextView txUserName;
    TextView txtCount;
    ImageView focussView;
    AppCompatTextView txtSintures;
    AppCompatImageView imgV;
    //其用户的Recyclerlist
    public RecyclerView otherVideoView;
    private MultiTypeAdapter otherAdapter;
    private MultiTypeAdapter moreAdapter;

    //是否展开描述信息
    private boolean isShowDescription;
    private String coverUrl;

    TextView txtDescription;
    TextView txtCommentsCounts;
    private String descripTion;
    private String ftPlayUrl;
    private LinearLayoutManager comentLayoutManager;
    View lluserOtherVideos;
    private String commandId;
    /**
     * Backing list of the comment panel: hot comments first, then one BeautifulComment divider,
     * then normal comments; stays null until comments() or addFistItem creates it.
     */
    private Items items;
    //精彩评论的数量
    private int beautifulCount = 0;
    private PlayVideoComentsTopItemBinder playVideoComentsTopItemBinder;
    private PlayVideoBaseComentsItemBinder playVideoBaseComentsItemBinder;
    private PlayVideoComentsItemBinder itemBinder1;
    private CompomentRecyclerViewScrolListener compomentRecyclerViewScrolListener;
    private FtPlayerView videoView;

    //在上面的就可以关闭
    private boolean isOffset = true;
    /**
     * Uploader user id, handed to the comment binders so they can compare it with comment authors.
     */
    private int publihshUserId;
    private String seminarId;


    AppCompatEditText editTwee;
    RelativeLayout rlComentsReplyTwee;
    CircleImageView circleTwee;
    RecyclerView ryCommentsListTwee;
    TextView bt_sendTwee;
    CustomeRelativeLayout rlTop;
    /**
     * Reply panel list: index 0 is the parent comment, index 1 the divider, replies from index 2
     * on.
     */
    private Items tweeCommentsitems;
    private MultiTypeAdapter tweeComentsAdapter;
    /**
     * Reply chosen as target inside the reply panel; supplies toId and ref for addTweeComments and
     * is cleared after a successful send.
     */
    private CommentsBean.CommentsBeans tweeComments;
    private int tweeComentsClickPostion;

    /**
     * Parent comment opened in the reply panel and its position in items, used to copy likes and
     * deletions back to the main list.
     */
    private CommentsBean mainCommentsClickBean;
    private int mainCommentsPostion;
    /**
     * 0 when the reply panel is reached from the comment list, 2 when opened directly from a
     * PUT_COMMANDID extra; deleteTwees returns to rlBody when it is above 0.
     */
    private int rlSenderType = 0;
    private PlayVideoComentsItemBinder playVideoComentsItemBinder;
    private boolean isSaveFootPint = false;
    /**
     * Share SDK callback used by every share target started in shareAgain.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            KLog.e("share statrt");

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Share count is raised locally only when the detail is loaded, so there is a count to
            // show.
            if (playBean != null) {
                playBean.setShareAmount(playBean.getShareAmount() + 1);
                bindCountInfo();
            }
            // Reports the share for this video to the server with the value 1.
            uploadResult();

            Toast.makeText(PlayVideoActivity.this, R.string.share_ok, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            KLog.e("share onError " + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(PlayVideoActivity.this, R.string.share_cancle, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_playvideo;
    }

    @Override
    protected void initChildView() {
        initDatas();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.e("onNewIntent");
        // setIntent must come first so initDatas reads the new extras; otherwise it would reload
        // the previous video.
        setIntent(intent);
        // Re-runs the whole setup, including adapters and listeners, for the new video.
        initDatas();
    }

    @Override
    protected void isFullScreen() {
        //播放视频防止锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.isFullScreen();
    }

    @Override
    protected void initData() {

    }

    private void initDatas() {
        // The player is looked up here, not bound with the other views, and the menu listener
        // routes onMore, like, collect and share back to this activity.
        videoView = (FtPlayerView) findViewById(R.id.jcVideoView);
        videoView.setMenuListener(this);
        videoView.setIsPlayVideo(true);
        // Must run before any request, because the callbacks write into otherAdapter, moreAdapter
        // and the reply adapter created here.
        initRecyclerViewData();

        // Video id precedence: this extra, then a HomeVideoItem's id, then a videoId query
        // parameter from a link URI in startPlayFromBrowser; the last non-empty one wins.
        videoid = getIntent().getStringExtra("put_video_id");
        seminarId = getIntent().getStringExtra("seminarId");
        String receivedCommandId = getIntent().getStringExtra("PUT_COMMANDID");

        // With a comment id the activity opens straight on the reply thread: the body is hidden
        // and rlSenderType 2 makes deleteTwees return to the body rather than to the comment list.
        if (!TextUtils.isEmpty(receivedCommandId)) {
            commandId = receivedCommandId;
            rlBody.setVisibility(View.INVISIBLE);
            rlSenderType = 2;
            KLog.e("receivedCommandId: " + commandId);
            showComentsTweess();
        }

        videoItem = (HomeVideoItem) getIntent().getSerializableExtra("put_home_video");
        if (videoItem != null) {
            videoid = videoItem.getVideoId();
        }
        KLog.e("statheader :windowHeight " + DenistyUtils.getWindowHeight(this) + "videoId: " + videoid + "  seminarId" + seminarId);
        // Closes the activity when a drag ends, but only while both comment panels are GONE; in
        // the non-top case the scroll view must also be at its top (isOffset).
        rlTop.setMoveListener(new CustomeRelativeLayout.ScaleListenr() {
            @Override
            public void moveListener(boolean isTop, boolean isEnd) {
                if (isTop) {
                    if (isEnd) {
                        if (isShould()) {
                            finish();
                        }
                    }
                } else {
                    if (isOffset && isEnd) {
                        if (isShould()) {
                            finish();
                        }
                    }
                }
            }
        });

        nestedScrollView.setOnScrollViewListener(new MyScrollview.OnScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollview scrollView, int x, int y, int oldx, int oldy) {
                KLog.e("distance: " + scrollView.getChildAt(0).getMeasuredHeight() + "scrollView： " + scrollView.getMeasuredHeight() + " yyy ：" + y);
                // Only y == 0 counts as the top; any scroll, however small, disables the non-top
                // close gesture.
                if (y == 0) {
                    isOffset = true;
                } else {
                    isOffset = false;
                }
            }
        });
        String seminarName = getIntent().getStringExtra("seminarName");
        // A seminar id switches the related list header to the seminar title and shows the two
        // side decorations.
        if (!TextUtils.isEmpty(seminarId)) {
            String title = "<" + seminarName + ">专题内其他视频";
            txtSeminarName.setText(title);
            viewLeft.setVisibility(View.VISIBLE);
            viewLefts.setVisibility(View.VISIBLE);
        } else {
            txtSeminarName.setText(R.string.correlation_video);
            viewLeft.setVisibility(View.GONE);
            viewLefts.setVisibility(View.GONE);
        }
        initListener();
        // Runs last because it may replace videoid and it issues the first network request.
        startPlayFromBrowser();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reads a videoId query parameter from a link URI; if it is missing a toast is shown, but
     * requestVideoUrl still runs with whatever videoid already holds.
     */
    private void startPlayFromBrowser() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String vId = uri.getQueryParameter("videoId");
            Log.e("BROSWER", "vId: " + vId);
            if (!TextUtils.isEmpty(vId)) {
                videoid = vId;
            } else {
                Toast.makeText(this, "视频不存在", Toast.LENGTH_SHORT).show();
            }
        }
        requestVideoUrl();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the share SDK so the listener fires after the user returns from a
        // share target.
        UMShareAPI.get(PlayVideoActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the floating window and pauses the audio player before opening; NEW_TASK lets a
     * non-Activity context start it.
     */
    public static void start(Context context, String videoId) {
        FloatActionController.getInstance().hide();
        AudioPlayer.get().pausePlayer();
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("put_video_id", videoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * commentId is passed as PUT_COMMANDID and opens the reply thread directly. No NEW_TASK flag is
     * added, so the context should be an Activity.
     */
    public static void start(Context context, String videoId, String commentId) {
        FloatActionController.getInstance().hide();
        AudioPlayer.get().pausePlayer();
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("put_video_id", videoId);
        intent.putExtra("PUT_COMMANDID", commentId);
        context.startActivity(intent);
    }

    /**
     * Seminar variant: the seminar extras change the related list header and add seminar fields to
     * the list request; no NEW_TASK flag is added.
     */
    public static void start(Context context, String videoId, String seminarId, String seminarName) {
        FloatActionController.getInstance().hide();
        AudioPlayer.get().pausePlayer();
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("put_video_id", videoId);
        intent.putExtra("seminarId", seminarId);
        intent.putExtra("seminarName", seminarName);
        context.startActivity(intent);
    }

    /**
     * Sends two independent requests: the uploader's other videos and the category or seminar
     * list. Both read cateId and playBean set by initAllDataBind, so this must run after that.
     */
    private void requstOtherVideo() {
        Map<String, String> otherMaps = new HashMap<>();
        otherMaps.put("videoId", videoid);
        otherMaps.put("cateId", String.valueOf(cateId));
        if (playBean != null) {
            otherMaps.put("userId", String.valueOf(playBean.getUserId()));
        }
        JSONObject jsonObject = new JSONObject(otherMaps);
        PostRequest<ResponsePlayOtherVideo> requestOtherUser = OkGo.<ResponsePlayOtherVideo>post("https://www.videoservice.example/yh/api/10021009").upJson(jsonObject.toString());
        requestOtherUser.execute(new JsonCallback<ResponsePlayOtherVideo>(ResponsePlayOtherVideo.class) {
            @Override
            public void onSuccess(ResponsePlayOtherVideo responsePlayOtherVideo) {
                if (responsePlayOtherVideo != null) {
                    // An empty or null list hides the uploader section; a null response leaves it
                    // as it was.
                    if (responsePlayOtherVideo.getVideos() == null || responsePlayOtherVideo.getVideos().size() == 0) {
                        lluserOtherVideos.setVisibility(View.GONE);
                    } else {
                        List<PlayVideoOtherItem> videos = responsePlayOtherVideo.getVideos();
                        otherAdapter.setItems(videos);
                        otherAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        KLog.e("cateId: " + cateId);
        //分类接口
        Map<String, String> moreMaps = new HashMap<>();
        moreMaps.put("cateId", String.valueOf(cateId));
        // For a seminar the request also carries the video id, type 1 and the seminar id as
        // cateSubId.
        if (!TextUtils.isEmpty(seminarId)) {
            //专题
            moreMaps.put("seminarId", String.valueOf(seminarId));
            moreMaps.put("videoId", String.valueOf(videoid));
            moreMaps.put("type", String.valueOf(1));
            moreMaps.put("cateSubId", seminarId);

        }
        JSONObject jsonObject1 = new JSONObject(moreMaps);
        PostRequest<ResponsePlayMoreVideo> requestOthermore = OkGo.<ResponsePlayMoreVideo>post("https://www.videoservice.example/yh/api/10021010").upJson(jsonObject1.toString());
        requestOthermore.execute(new JsonCallback<ResponsePlayMoreVideo>(ResponsePlayMoreVideo.class) {
            @Override
            public void onSuccess(ResponsePlayMoreVideo responsePlayMoreVideo) {
                if (responsePlayMoreVideo != null) {
                    if (responsePlayMoreVideo.getVideos() != null) {
                        List<PlayVideoItem> videos = responsePlayMoreVideo.getVideos();
                        moreAdapter.setItems(videos);
                        moreAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response<ResponsePlayMoreVideo> response) {
                super.onError(response);
            }
        });

    }

    /**
     * Toggles between 5 and 2 visible lines; collapsing keeps rlDescription visible and only
     * shortens the text.
     */
    public void switchImg() {
        isShowDescription = !isShowDescription;
        if (isShowDescription) {
            imgSwitch.setImageResource(R.mipmap.abc_play_up);
            rlDescription.setVisibility(View.VISIBLE);
            txtDescription.setMaxLines(5);
        } else {
            imgSwitch.setImageResource(R.mipmap.abc_play_down);
            txtDescription.setMaxLines(2);
        }
    }

    /**
     * Binds a loaded detail to the screen. The isFinishing check drops responses that arrive after
     * the activity is closing.
     */
    private void initAllDataBind(ResponseVIdeoUrl.DetailBean bean) {
        if (bean == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        coverUrl = bean.getCoverUrl();
        // Any status other than "Normal" shows a placeholder cover and skips playback, but the
        // rest of the screen is still filled.
        if (!"Normal".equals(bean.getStatus())) {
            Glide.with(getApplicationContext()).load(R.mipmap.video_del).into(videoView.thumbImageView);
        } else {
            //设置封面
            try {
                // Cover load errors are swallowed so they cannot stop playback from starting.
                GlideUtils.showImageViewBtPlay(this, coverUrl, videoView.thumbImageView);
            } catch (Exception e) {
            }
            // startPlay relies on ftPlayUrl having been set by requestVideoUrl just before this
            // call.
            startPlay(bean.getVideoId(), bean.getTitle());
        }
        // Note the argument order: height first, then width.
        videoView.setVideoWH(bean.getHeight(), bean.getWidth());
        // playBean is set before initUserInfo so that saveFootPrin, reached from its response,
        // finds both beans.
        this.playBean = bean;
        publihshUserId = bean.getUserId();
        initUserInfo(bean);
        userId = String.valueOf(bean.getUserId());
        cateId = bean.getCateId();
        KLog.e("cateId: " + cateId);
        coverUrl = bean.getCoverUrl();
        try {
            // Category name errors are swallowed and leave the previous label text.
            String cateName = CateNameUtils.getNewCateName(bean.getCateName(), bean.getNewCateName());
            String txtTypeName = "# " + cateName;
            txtType.setText(txtTypeName);
        } catch (Exception e) {
        }

        txtPlayCount.setText(getContent(bean.getPlayAmount() + " 播放"));
        txtTime.setText(bean.getCreateDate());
        txtPlayTitle.setText(bean.getTitle());
        String description = TextUtils.isEmpty(bean.getDescription()) ? "暂无简介" : bean.getDescription();
        txtDescription.setText(description);
        // Runs before every draw: the expand toggle is visible only when the description needs
        // more than 2 lines; returning true lets the draw go ahead.
        txtDescription.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (txtDescription.getLineCount() > 2) {
                    imgSwitch.setVisibility(View.VISIBLE);
                } else {
                    imgSwitch.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        bindCountInfo();
        //收藏
        if (bean.getCollect()) {
            imgCollect.setImageResource(R.drawable.abc_videp_likeed);
            videoView.videoCollect();
        }
        //点赞
        if (bean.getLike()) {
            imgLike.setImageResource(R.drawable.abc_video_collected);
            videoView.videoThumpCount();
        }
        requstOtherVideo();
    }

    /**
     * 绑定点赞 评论 分享的数据
     */
    private void bindCountInfo() {
        if (playBean == null) {
            return;
        }
        // A negative like count is shown as 0, e.g. -1 shows "0"; the stored value is not changed.
        txtUpcount.setText(getContent(playBean.getLikeAmount() < 0 ? 0 : playBean.getLikeAmount()));
        txtCommentsCount.setText(getContent(playBean.getCommentAmount()));
        txtShareCount.setText(getContent(playBean.getShareAmount()));
    }


    /**
     * 绑定数据
     *
     * @param user
     */
    private void bindUserInfo(final ResponsePlayVideoUserInfo.UserBean user) {
        // Binds the uploader's info; skipped when the activity is closing.
        if (isFinishing()) {
            return;
        }
        userBean = user;
        // The footprint is saved here because this is the first point where both playBean and
        // userBean are set.
        saveFootPrin();
        txUserName.setText(user.getNickname());
        // getEach selects the followed or not-followed icon; focus() flips the same flag.
        if (user.getEach()) {
            focussView.setImageResource(R.mipmap.abc_search_added);
        } else {
            focussView.setImageResource(R.mipmap.abc_search_add);
        }
        try {
            GlideUtils.showImageView(this, user.getHeadUrl(), imgUserHead);
        } catch (Exception e) {

        }
        //设置V
        CoursePlayManager.getInstance().setIsV(user.getUserType(), imgV);
        String separator = "   /  ";
        String content = user.getVideoCount() + "视频" + separator + user.getFanCount() + "粉丝 ";
        txtCount.setText(content);
        //签名
        CoursePlayManager.getInstance().setUserContent(user.getSignature(), txtSintures, user.getUserType(), user.getUserDynamicCount(), user.getUserPublicCount(), user.getFollowCount(), user.getFanCount(), txtCount);

        // Opens the uploader's page using userId, which initAllDataBind set from the detail.
        imgUserHead.setOnClickListener((View v) -> {
            LoginManager.newInstance().startOtherActivity(v.getContext(), userId, user.getUserType());
        });
    }

    /**
     * 保存用户足迹
     */
    private void saveFootPrin() {
        // Records only playable ("Normal") videos, keyed by the logged-in user, with the current
        // time and 0 as the last field.
        if (playBean == null || userBean == null) {
            KLog.e("playbean or userBean is null ");
            return;
        }
        if ("Normal".equals(playBean.getStatus())) {
            FootPrintBean footPrintBean = new FootPrintBean(String.valueOf(LoginManager.newInstance().getUserId()), userBean.getNickname(),
                    userBean.getHeadUrl(), playBean.getVideoId(),
                    playBean.getCoverUrl(), playBean.getTitle(), playBean.getNewCateName(), TimeUtils.getTime(), 0);
            //添加数据
            FootPrintDao.getInstance().addOrUpateFootPrint(footPrintBean);
        }
    }


    /**
     * 点击关注/取关 X
     *
     * @param item 用户item
     */
    private void focus(final ResponsePlayVideoUserInfo.UserBean item, ImageView focusView) {
        // Endpoint is chosen from the current follow state. Only a successful response flips the
        // flag and icon and posts a SearchBean event on EventBus so other screens can update;
        // failures leave everything as it was.
        if (item == null || focusView == null) {
            return;
        }
        String url;
        if (item.getEach()) {
            url = "https://www.videoservice.example/yh/api/10011005";
        } else {
            url = "https://www.videoservice.example/yh/api/10011004";
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("followId", String.valueOf(item.getUserId()));
        maps.put("userId", LoginManager.newInstance().getUserId());
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<BaseHttpBean> baseHttpBeanPostRequest = OkGo.<BaseHttpBean>post(url).upJson(jsonObject.toString());
        baseHttpBeanPostRequest.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean bean) {
                if (bean.isSuccess()) {
                    if (item.getEach()) {
                        focusView.setImageResource(R.mipmap.abc_search_add);
                        item.setEach(false);
                        EventBus.getDefault().post(new SearchBean("FOCUSON_DEL"));
                    } else {
                        focusView.setImageResource(R.mipmap.abc_search_added);
                        item.setEach(true);
                        EventBus.getDefault().post(new SearchBean("FOCUSON_ADD"));
                    }
                }
            }
        });
    }


    private String getContent(Object data) {
        return String.valueOf(data);
    }

    /**
     * Unlike start(), these entry points neither hide the floating window nor pause the audio
     * player.
     */
    public static void startPlayActivity(Context context, HomeVideoItem videoItem) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("put_home_video", videoItem);
        context.startActivity(intent);
    }

    public static void startPlayActivity(Context context, String videoId) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("put_video_id", videoId);
        context.startActivity(intent);
    }


    /**
     * Only checks that a playback URL was received; the player itself is given the video id and
     * title.
     */
    private void startPlay(String videoId, String title) {
        if (TextUtils.isEmpty(ftPlayUrl)) {
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
            return;
        }
        videoView.setPlaySource(videoId, title);
    }

    /**
     * Requests the video detail for videoid and the logged-in user. A failed status or an empty
     * mp4 shows a toast and leaves the screen unbound, so counts, likes and sharing stay inactive.
     */
    public void requestVideoUrl() {
        Map<String, String> maps = new HashMap<>();
        maps.put("videoId", videoid);
        maps.put("userId", LoginManager.newInstance().getUserId());
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<ResponseVIdeoUrl> postRequest = OkGo.<ResponseVIdeoUrl>post("https://www.videoservice.example/yh/api/10001006").upJson(jsonObject.toString());
        postRequest.execute(new JsonCallback<ResponseVIdeoUrl>(ResponseVIdeoUrl.class) {
            @Override
            public void onSuccess(ResponseVIdeoUrl urlModle) {
                if (urlModle != null) {
                    if (!urlModle.isSuccess()) {
                        Toast.makeText(PlayVideoActivity.this, "播放失败,稍后再试!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String mp4 = urlModle.getDetail().getMp4();
                    if (!TextUtils.isEmpty(mp4)) {
                        ftPlayUrl = mp4;
                        initAllDataBind(urlModle.getDetail());
                    } else {
                        Toast.makeText(PlayVideoActivity.this, "播放失败", Toast.LENGTH_SHORT).show();
                    }
                    KLog.debug("videoPlay:" + ftPlayUrl);
                }
            }

            @Override
            public void onError(Response<ResponseVIdeoUrl> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Requests the uploader profile as seen by the logged-in user (targetId is the uploader); a
     * response without a user is ignored.
     */
    private void initUserInfo(ResponseVIdeoUrl.DetailBean bean) {
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", LoginManager.newInstance().getUserId());
        maps.put("targetId", String.valueOf(bean.getUserId()));
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<ResponsePlayVideoUserInfo> postRequest = OkGo.<ResponsePlayVideoUserInfo>post("https://www.videoservice.example/yh/api/10011013").upJson(jsonObject.toString());
        postRequest.execute(new JsonCallback<ResponsePlayVideoUserInfo>(ResponsePlayVideoUserInfo.class) {
            @Override
            public void onSuccess(ResponsePlayVideoUserInfo bean) {
                if (bean != null) {
                    if (bean.getUser() == null) {
                        return;
                    }
                    bindUserInfo(bean.getUser());
                }
            }

            @Override
            public void onError(Response<ResponsePlayVideoUserInfo> response) {
                super.onError(response);
            }
        });
    }


    /**
     * Sets up the horizontal uploader list, the vertical related list and the comment list's
     * layout manager; the comment adapter itself is attached later in comments().
     */
    public void initRecyclerViewData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        otherVideoView.setLayoutManager(layoutManager);
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        otherAdapter = new MultiTypeAdapter();
        otherAdapter.register(PlayVideoOtherItem.class, new PlayVideoOtherBinder(this));
        otherVideoView.setAdapter(otherAdapter);

        //其他相关视频
        lRecyclerView = (RecyclerView) findViewById(R.id.lRecyclerView);
        // Nested scrolling is off so this list scrolls together with the outer MyScrollview.
        lRecyclerView.setNestedScrollingEnabled(false);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.drawable.md_white_divider));
        moreAdapter = new MultiTypeAdapter();
        PlayVideoItemBinder playVideoItemBinder = new PlayVideoItemBinder(this);
        playVideoItemBinder.setInterface(new PlayVideoItemBinder.ItemClick() {
            @Override
            public void clcik(String videoId) {
            }
        });
        moreAdapter.register(PlayVideoItem.class, playVideoItemBinder);
        lRecyclerView.setAdapter(moreAdapter);
        comentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentsRecycelrview.setLayoutManager(comentLayoutManager);
        // Reply panel setup also happens here, so it is rebuilt on every initDatas call.
        initTweeCommentsDialog();
    }


    @Override
    public void onMore(ImageView imgMore) {
        KLog.e("onMore Click");
        showPopupWindow(imgMore);
    }


    /**
     * The view with id tv_report starts sharing, while tv_share is relabelled in code and opens
     * the report screen.
     */
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_course_rightmore, null);
        View tv_report = contentView.findViewById(R.id.tv_report);
        TextView tv_share = (TextView) contentView.findViewById(R.id.tv_share);
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
                popupWindow.dismiss();
            }
        });
        tv_share.setText("举报");
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                reportVideo();
            }
        });
        // 72 dp tall with focusable true in the constructor, then setFocusable(false); outside
        // touches dismiss it through the transparent background.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, DenistyUtils.dp2px(this, 72), true);
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // Offset -148 px horizontally and 10 px down from the anchor.
        popupWindow.showAsDropDown(view, -150 + 2, 10);
    }

    @Override
    public void thumpCount() {
        if (LoginManager.newInstance().isLogin()) {
            likeVideo();
        } else {
            Toast.makeText(this, "亲,请先登录哦!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void selfCollect() {
        if (LoginManager.newInstance().isLogin()) {
            collect();
        } else {
            Toast.makeText(this, "亲,请先登录哦!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void share(boolean isScreenPlay) {
        if (LoginManager.newInstance().isLogin()) {
            share();
        } else {
            Toast.makeText(this, "亲,请先登录哦!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void error(String error) {
        if (!TextUtils.isEmpty(error)) {
            UMengUtil.mobClickEvent(this, "play", "register_value", "RLOGIN_CODE" + TimeUtils.getTime());
        }
    }

    private void reportVideo() {
        // Opens the report screen without extras, with a fade transition.
        Intent intent = new Intent(PlayVideoActivity.this, ReportActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void uploadResult() {
        if (playBean == null) {
            return;
        }
        ArticleRequestManager.getInstance().uploadShareResult(playBean.getVideoId(), 1);
    }

    /**
     * Builds one UMVideo from the share page URL, cover, title and description, then shows a
     * dialog with five targets. Each target logs an analytics event and calls shareAgain; nothing
     * happens until the detail is loaded.
     */
    public void share() {
        KLog.e("start");
        if (playBean == null) {
            KLog.e("Tags 风行失败 PlayBean  null ");
            return;
        }
        String shareURL = "https://www.videoservice.example/s/p/shares/share_video.html?videoId=" + videoid + "/yt";
        final UMVideo video = new UMVideo(shareURL);
        video.setThumb(new UMImage(PlayVideoActivity.this, playBean.getCoverUrl()));
        video.setTitle(playBean.getTitle());
        // An empty description falls back to a fixed text.
        video.setDescription(TextUtils.isEmpty(playBean.getDescription()) ? "萤火助力成长" : playBean.getDescription());
        DialogUtils.shareDialog(PlayVideoActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("WXShare");
                shareAgain(video, SHARE_MEDIA.WEIXIN);
                UMengUtil.mobClickEventValue(PlayVideoActivity.this, "share", "VideoShare", "WEXIN", 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtil.mobClickEventValue(PlayVideoActivity.this, "share", "VideoShare", "WEIXIN_CIRCLE", 1);
                shareAgain(video, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UMengUtil.mobClickEventValue(PlayVideoActivity.this, "share", "VideoShare", "SINA", 1);
                shareAgain(video, SHARE_MEDIA.SINA);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtil.mobClickEventValue(PlayVideoActivity.this, "share", "VideoShare", "QQ", 1);
                shareAgain(video, SHARE_MEDIA.QQ);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengUtil.mobClickEventValue(PlayVideoActivity.this, "share", "VideoShare", "QZONE", 1);
                shareAgain(video, SHARE_MEDIA.QZONE);
            }
        });
    }

    /**
     * Dismisses the share dialog before starting the share; the result comes back through listener
     * and onActivityResult.
     */
    private void shareAgain(UMVideo video, SHARE_MEDIA shareQzone) {
        KLog.e("share again");
        DialogUtils.dismissShareDialog();
        new ShareAction(PlayVideoActivity.this)
                .withText("hello")
                .setCallback(listener)
                .setPlatform(shareQzone)
                .withMedia(video)
                .share();
    }

    /**
     * True only when both comment panels are GONE; INVISIBLE (used by commandUser) counts as open,
     * so the drag gesture cannot close the activity under an open panel.
     */
    private boolean isShould() {
        return llComments.getVisibility() == View.GONE && rlComentsReplyTwee.getVisibility() == View.GONE;
    }

    /**
     * 显示评论列表
     */
    public void comments() {
        // Resets paging and the reply mode so the list reloads from offset 0 as a fresh list.
        isFirst = true;
        offSet = 0;
        rlSenderType = 0;
        if (llComments.getVisibility() == View.GONE || llComments.getVisibility() == View.INVISIBLE) {
            rlBody.setVisibility(View.GONE);
            llComments.setVisibility(View.VISIBLE);
        }
        String hintText = DataUtils.getStringText(PlayVideoActivity.this, R.string.menu_comments_hint);
        comentEdit.setHint(hintText);
        //显示头像
        Glide.with(getApplicationContext()).load(LoginManager.newInstance().getUserImagUrl()).into(imgSelfHead);
        // Adapter, item list and binders are rebuilt each time, which drops any list loaded
        // earlier.
        comentsAdapter = new MultiTypeAdapter();
        itemBinder1 = new PlayVideoComentsItemBinder(this);
        items = new Items();
        playVideoBaseComentsItemBinder = new PlayVideoBaseComentsItemBinder(this);
        playVideoBaseComentsItemBinder.setUserHeadListener(this);
        comentsAdapter.register(BeautifulComment.class, new BeautifuBinder(2));
        comentsAdapter.register(CommentsBean.class, playVideoBaseComentsItemBinder);

        playVideoComentsTopItemBinder = new PlayVideoComentsTopItemBinder(this, this);
        comentsAdapter.register(ResponseVideoComments.TopBean.class, playVideoComentsTopItemBinder);

        // The request is asynchronous, so the adapter set on the next line is in place before any
        // response is applied.
        requestComments();
        commentsRecycelrview.setAdapter(comentsAdapter);
    }


    /**
     * Loads one page of up to 100 comments from offSet. Hot comments and a divider are added ahead
     * of the normal ones. For example, 3 hot and 10 normal give hot rows 0..2, the divider at 3,
     * comments at 4..13, beautifulCount 3 and offSet 10.
     */
    private void requestComments() {
        beautifulCount = 0;
        // The hot count is cleared first so a list without hot comments does not keep an old
        // header switch position.
        if (compomentRecyclerViewScrolListener != null) {
            compomentRecyclerViewScrolListener.setHotCount(0);
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("videoId", videoid);
        maps.put("userId", LoginManager.newInstance().getUserId());
        maps.put("offset", String.valueOf(offSet));
        maps.put("limit", "100");
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<ResponseVideoComments> responseVideoCommentsPostRequest = OkGo.<ResponseVideoComments>post("https://www.videoservice.example/yh/api/10021005").upJson(jsonObject.toString());
        responseVideoCommentsPostRequest.execute(new DialogCallBack<ResponseVideoComments>(this, ResponseVideoComments.class) {
            @Override
            public void onSuccess(ResponseVideoComments responseVideoComments) {
                if (responseVideoComments != null) {
                    if (responseVideoComments.getComments() == null || responseVideoComments.getComments().size() == 0) {
                        if (isFirst) {
                            llNoComents.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(PlayVideoActivity.this, "到底咯,没有更多的数据!", Toast.LENGTH_SHORT).show();
                        }
                        isFirst = false;
                    } else {
                        llNoComents.setVisibility(View.GONE);
                    }
                }
                if (responseVideoComments != null && responseVideoComments.isSuccess()) {
                    if (responseVideoComments.getTop() != null && responseVideoComments.getTop().size() > 0) {
                        List<ResponseVideoComments.TopBean> topBeans = responseVideoComments.getTop();
                        items.addAll(topBeans);
                        beautifulCount = topBeans.size();
                        txtCommentsCounts.setText("精彩评论");
                        items.add(new BeautifulComment("评论列表"));
                    } else {
                        txtCommentsCounts.setText("评论列表");
                    }
                    boolean isFirstLoad = isFirst;
                    comments = responseVideoComments.getComments();
                    if (comments == null) {
                        comments = new ArrayList<>();
                    }
                    // Only normal comments advance the offset; hot ones are not counted.
                    offSet += comments.size();
                    items.addAll(items.size(), comments);
                    playVideoBaseComentsItemBinder.setPublishVideoUserId(publihshUserId);
                    playVideoComentsTopItemBinder.setPublishVideoUserId(publihshUserId);
                    comentsAdapter.setItems(items);
                    comentsAdapter.notifyItemRangeChanged(items.size(), comments.size());
                    isFirst = false;
                    // The scroll listener that swaps the header between hot and normal labels is
                    // attached only when hot comments exist, and it is reused across reloads.
                    if (responseVideoComments.getTop() != null && responseVideoComments.getTop().size() > 0) {
                        if (compomentRecyclerViewScrolListener == null) {
                            compomentRecyclerViewScrolListener = new CompomentRecyclerViewScrolListener(beautifulCount, PlayVideoActivity.this);
                        }
                        compomentRecyclerViewScrolListener.setHotCount(beautifulCount);
                        commentsRecycelrview.addOnScrollListener(compomentRecyclerViewScrolListener);
                    }
                } else {
                    Toast.makeText(PlayVideoActivity.this, "操作失败,请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Like, collect, send and follow go through CustomeClickListener; share and the comment icon
     * use plain click listeners.
     */
    private void initListener() {
        llLike.setOnClickListener(new CustomeClickListener(this) {
            @Override
            protected void isShouldClick() {
                likeVideo();
            }
        });
        llCollect.setOnClickListener(new CustomeClickListener(this) {
            @Override
            protected void isShouldClick() {
                collect();
            }
        });
        btnSend.setOnClickListener(new CustomeClickListener(this) {
            @Override
            protected void isShouldClick() {
                btnSend();
            }
        });
        llShare.setOnClickListener((View v) -> {
            share();
        });
        imgComments.setOnClickListener((View v) -> {
            comments();
        });

        focussView.setOnClickListener(new CustomeClickListener(this) {
            @Override
            protected void isShouldClick() {
                focus(userBean, focussView);
            }
        });

    }

    /**
     * Time of the last successful post, shared by top-level comments and replies for the send
     * throttle.
     */
    private long currentTime = 0L;

    /**
     * Allows a post only when more than 15 000 ms have passed since the last success; e.g. a
     * success at t blocks t+10 s but allows t+16 s. The starting value 0 always allows the first
     * post.
     */
    private boolean isComments() {
        if ((System.currentTimeMillis() - currentTime) > 1000 * 15) {
            return true;
        } else {
            Toast.makeText(this, "评论过快,请稍后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 发送评论
     */
    public void btnSend() {
        String content = comentEdit.getText().toString().trim();
        if (!isComments()) {
            return;
        }
        if (content.length() > 120) {
            Toast.makeText(this, "亲,字数过多", Toast.LENGTH_SHORT).show();
            return;
        }
        hintKeyboard();
        if (content.length() > 0) {
            String url;
            Map<String, String> maps = new HashMap<>();
            // No reply target posts a new comment on the video; with a target the same text
            // becomes a reply to that comment.
            if (contentClickBean == null) {
                url = "https://www.videoservice.example/yh/api/10021004";
                maps.put("videoId", videoid);
                maps.put("userId", LoginManager.newInstance().getUserId());
                maps.put("content", content);
            } else {
                url = "https://www.videoservice.example/yh/api/10021021";
                maps.put("commentId", String.valueOf(contentClickBean.getCommentId()));
                maps.put("userId", LoginManager.newInstance().getUserId());
                maps.put("content", content);
            }
            JSONObject jsonObject = new JSONObject(maps);
            PostRequest<ResponseComments> postRequest = OkGo.<ResponseComments>post(url).upJson(jsonObject.toString());
            postRequest.execute(new JsonCallback<ResponseComments>(ResponseComments.class) {
                @Override
                public void onSuccess(ResponseComments bean) {
                    if (bean.isSuccess()) {
                        currentTime = System.currentTimeMillis();
                        KLog.e("Success");
                        if (playBean != null) {
                            playBean.setCommentAmount(playBean.getCommentAmount() + 1);
                            bindCountInfo();
                        }
                        llNoComents.setVisibility(View.GONE);
                        // A new comment is inserted into the list, while a reply is put at the
                        // front of its parent's sub-list and the parent's subCount is raised by
                        // one, then that row is refreshed.
                        if (contentClickBean == null) {
                            addFistItem(bean.getComment());
                        } else {
                            //如果不为null，就添加其子布局,处理其评论数量

                            CommentsBean.CommentsBeans beans = bean.getComment().toCommentsBeans();
                            int subCount = contentClickBean.getSubCount();
                            int addCount = subCount + 1;
                            contentClickBean.setSubCount(addCount);
                            contentClickBean.getComments().add(0, beans);
                            comentsAdapter.notifyItemChanged(contentcliPosition, contentClickBean);
                        }
                        // Reply target, hint and text are reset only on success; on failure the
                        // text stays in the box.
                        contentClickBean = null;
                        Toast.makeText(PlayVideoActivity.this, R.string.coments_success, Toast.LENGTH_SHORT).show();
                        comentEdit.getText().clear();
                        comentEdit.setHint(DataUtils.getStringText(PlayVideoActivity.this, R.string.menu_comments_hint));
                        commentsBean = null;
                    } else {
                        Toast.makeText(PlayVideoActivity.this, R.string.coments_fail, Toast.LENGTH_SHORT).show();
                        commentsBean = null;
                        KLog.e("Fail");
                    }
                }
            });
        }
    }

    /**
     * 添加到第一个评论
     *
     * @param bean
     */

    public void addFistItem(CommentsBean bean) {
        KLog.e("sucess: " + bean.toString());
        if (bean != null) {
            //第一条数据插入
            KLog.e("errorMsg: " + bean.toString());
            if (beautifulCount == 0) {
                if (items == null) {
                    items = new Items();
                }
                items.add(0, bean);
            } else {
                //放在精彩评论的下面
                items.add(beautifulCount + 1, bean);
            }
            comentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commandUser(CommentsBean bean, int postion) {
        //主界面点击
        this.mainCommentsPostion = postion;
        this.mainCommentsClickBean = bean;
        String hintText = DataUtils.getStringText(PlayVideoActivity.this, R.string.menu_comments_hint);
        editTwee.setHint(hintText);
        commandId = String.valueOf(bean.getCommentId());
        if (llComments.getVisibility() == View.VISIBLE) {
            // INVISIBLE instead of GONE keeps isShould false while the reply panel is open.
            llComments.setVisibility(View.INVISIBLE);
        }
        //请求服务器并显示
        showComentsTweess();
    }

    private void showComentsTweess() {
        rlComentsReplyTwee.setVisibility(View.VISIBLE);
        requestTweeCommentsAgain();
    }

    private void requestTweeCommentsAgain() {
        getTweeComments();
    }

    /**
     * Closes the reply panel and returns to the body when it was opened directly from the intent,
     * otherwise to the comment list.
     */
    public void deleteTwees() {
        if (rlComentsReplyTwee.getVisibility() == View.VISIBLE) {
            rlComentsReplyTwee.setVisibility(View.GONE);
        }
        if (rlSenderType > 0) {
            rlBody.setVisibility(View.VISIBLE);
        } else {
            llComments.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the reply panel: the parent row binder, the reply row binder and the divider binder,
     * backed by tweeCommentsitems.
     */
    private void initTweeCommentsDialog() {
        bt_sendTwee.setOnClickListener(new CustomeClickListener(this) {
            @Override
            protected void isShouldClick() {
                String content = editTwee.getText().toString().trim();
                addTweeComments(tweeComentsClickPostion, content);
            }
        });
        tweeComentsAdapter = new MultiTypeAdapter();
        tweeCommentsitems = new Items();

        //显示自己的头像到聊天框
        GlideUtils.showImageView(this, LoginManager.newInstance().getUserImagUrl(), circleTwee);

        PlayVideoComentsTweeTopBinder binder = new PlayVideoComentsTweeTopBinder(PlayVideoActivity.this);
        binder.setUserHeadListener(new PlayVideoComentsTweeTopBinder.UserNameInteface() {
            @Override
            public void comentsThumpCount(CommentsBean bean, int postion) {
                // The parent's like goes through mainCommentsThumpCount type 2, which also updates
                // the same comment in the main list.
                if (bean.isLike()) {
                    Toast.makeText(PlayVideoActivity.this, "亲,你已点赞!", Toast.LENGTH_SHORT).show();
                    return;
                }
                mainCommentsThumpCount(bean, postion, 2);
            }


        });
        //主评论的布局设置
        tweeComentsAdapter.register(CommentsBean.class, binder);
        //子评论内部的布局设置
        playVideoComentsItemBinder = new PlayVideoComentsItemBinder(this);
        tweeComentsAdapter.register(CommentsBean.CommentsBeans.class, playVideoComentsItemBinder);
        tweeComentsAdapter.register(BeautifulComment.class, new BeautifuBinder(1));
        tweeComentsAdapter.setItems(tweeCommentsitems);

        ryCommentsListTwee.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Reply row callbacks: like, long menu (showMenu type 2) and delete by sub-comment id.
        playVideoComentsItemBinder.setUserHeadListener(new PlayVideoComentsItemBinder.UserNameInteface() {
            @Override
            public void comentsThumpCount(CommentsBean.CommentsBeans bean, int postion) {
                tweeCommentThumpCount(bean, postion);
            }

            @Override
            public void contentClick(CommentsBean.CommentsBeans bean, int postion) {
                showMenu(2, bean, null, postion);
            }

            @Override
            public void deleteClick(CommentsBean.CommentsBeans bean, int postion) {
                KLog.e("bean: " + bean.toString());
                deleteComments(2, String.valueOf(bean.getSubCommentId()), postion, null, bean);
            }


            @Override
            public void commandUser(CommentsBean.CommentsBeans bean) {

            }
        });
        ryCommentsListTwee.setAdapter(tweeComentsAdapter);
    }

    /**
     * Posts a reply under commandId. Check order: throttle, length over 120, then empty input.
     * toId and ref are sent only when a specific reply was chosen as target.
     */
    private void addTweeComments(int clickPostion, String content) {
        if (!isComments()) {
            return;
        }
        if (content.length() > 120) {
            Toast.makeText(this, "亲,字数过多", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", LoginManager.newInstance().getUserId());
        maps.put("content", content);
        maps.put("commentId", String.valueOf(commandId));
        //TO_ID:被评划人的id ref:是主评论的id,主评论的点击可能是精彩评论的,或则是普通的评论
        if (tweeComments != null) {
            maps.put("toId", String.valueOf(tweeComments.getUserId()));
            maps.put("ref", String.valueOf(tweeComments.getCommentId()));
        }
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<ResponseComments> postRequest = OkGo.<ResponseComments>post("https://www.videoservice.example/yh/api/10021021").upJson(jsonObject.toString());
        postRequest.execute(new JsonCallback<ResponseComments>(ResponseComments.class) {
            @Override
            public void onSuccess(ResponseComments bean) {
                if (bean.isSuccess()) {
                    KLog.e("Success");
                    currentTime = System.currentTimeMillis();
                    // Index 2 puts the new reply just after the parent row and the divider.
                    tweeCommentsitems.add(2, bean.getComment().toCommentsBeans());
                    tweeComentsAdapter.notifyDataSetChanged();
                    editTwee.getText().clear();
                    String hintText = DataUtils.getStringText(PlayVideoActivity.this, R.string.menu_comments_hint);
                    editTwee.setHint(hintText);
                    tweeComments = null;
                }
            }
        });
        // Runs right after the request is queued, without waiting for the response.
        hintKeyboard();
    }

    /**
     * 二级评论的点赞
     *
     * @param bean
     */
    private void tweeCommentThumpCount(final CommentsBean.CommentsBeans bean, int postion) {
        KLog.e("twee ThumpCount： " + bean.toString());
        if (bean.isLike()) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("commentId", String.valueOf(bean.getSubCommentId()));
        maps.put("userId", LoginManager.newInstance().getUserId());
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<CommentsTwee> postRequest = OkGo.<CommentsTwee>post("https://www.videoservice.example/yh/api/10021023").upJson(jsonObject.toString());
        postRequest.execute(new JsonCallback<CommentsTwee>(CommentsTwee.class) {
            @Override
            public void onSuccess(CommentsTwee commentsTwee) {

                if (commentsTwee != null) {
                    if (commentsTwee.isSuccess()) {
                        bean.setLikeCount(bean.getLikeCount() + 1);
                        bean.setLike(true);
                        tweeComentsAdapter.notifyItemChanged(postion, bean);
                    }
                }
            }
        });

    }

    /**
     * Reloads the reply thread of commandId: clears the list, then adds the parent, the divider
     * and its replies in that order, which is the layout addTweeComments relies on.
     */
    private void getTweeComments() {
        if (tweeCommentsitems != null && tweeCommentsitems.size() > 0) {
            tweeCommentsitems.clear();
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("commentId", String.valueOf(commandId));
        maps.put("userId", LoginManager.newInstance().getUserId());
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<CommentsTwee> postRequest = OkGo.<CommentsTwee>post("https://www.videoservice.example/yh/api/10021022").upJson(jsonObject.toString());
        postRequest.execute(new JsonCallback<CommentsTwee>(CommentsTwee.class) {
            @Override
            public void onSuccess(CommentsTwee commentsTwee) {
                if (commentsTwee != null) {
                    if (commentsTwee.isSuccess()) {
                        if (tweeCommentsitems == null) {
                            tweeCommentsitems = new Items();
                        }
                        CommentsBean.CommentsBeans beans = commentsTwee.getContent().toCommentsBeans();
                        CommentsBean content = commentsTwee.getContent();
                        tweeCommentsitems.add(content);
                        //热门回复的显示
                        tweeCommentsitems.add(new BeautifulComment("热门回复"));
                        tweeCommentsitems.addAll(commentsTwee.getContent().getComments());
                        //设置发布视频的userId,用来判断自己的东西是否可以被删除
                        playVideoComentsItemBinder.setPublishVideoUserId(publihshUserId);
                        tweeComentsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /*********
     * 评论点赞
     **********/

    @Override
    public void comentsThumpCount(final CommentsBean comment, int position) {
        if (comment == null) {
            return;
        }
        if (comment.isLike()) {
            Toast.makeText(this, "亲,你已点赞!", Toast.LENGTH_SHORT).show();
            return;
        }
        mainCommentsThumpCount(comment, position, 1);
    }

    /**
     * Type 1 refreshes the row in the comment list. Type 2 refreshes the parent in the reply panel
     * and also the row at mainCommentsPostion in items, which is skipped while items is null or
     * empty, as when the panel was opened straight from the intent.
     */
    private void mainCommentsThumpCount(final CommentsBean comment, int postion, int type) {
        final Map<String, String> maps = new HashMap<>();
        maps.put("videoId", videoid);
        maps.put("userId", LoginManager.newInstance().getUserId());
        maps.put("commentId", String.valueOf(comment.getCommentId()));
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<BaseHttpBean> objectPostRequest = OkGo.<BaseHttpBean>post("https://www.videoservice.example/yh/api/10021011").upJson(jsonObject.toString());
        objectPostRequest.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean bean) {
                if (bean.isSuccess()) {
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    comment.setLike(true);
                    if (type == 1) {
                        //评论那里点赞
                        comentsAdapter.notifyItemChanged(postion, comment);
                    } else if (type == 2) {
                        //主布局的droup
                        tweeComentsAdapter.notifyItemChanged(postion, comment);
                        KLog.e("postioN: " + postion);
                        //显示其他的列表
                        if (items != null && items.size() > 0) {
                            CommentsBean mainBean = (CommentsBean) items.get(mainCommentsPostion);
                            mainBean.setLikeCount(mainBean.getLikeCount() + 1);
                            mainBean.setLike(true);
                            comentsAdapter.notifyItemChanged(mainCommentsPostion, mainBean);
                        }
                    }
                } else {
                    KLog.e("Fail");
                    Toast.makeText(PlayVideoActivity.this, "操作失败,请重试!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private BaseComentsBean commentsBean;

    @Override
    public void onComentClickListener(CommentsBean oneComments, int position) {
        showMenu(1, null, oneComments, position);
    }

    @Override
    public void deleteHomeComments(CommentsBean bean, int position) {
        deleteComments(1, String.valueOf(bean.getCommentId()), position, bean, null);
    }

    /**
     * Endpoint is chosen from the current collect flag. A successful response flips the flag, the
     * icon and the player's state; only adding a collect shows a toast.
     */
    public void collect() {
        if (playBean == null) {
            return;
        }
        String url;
        if (playBean.getCollect()) {
            url = "https://www.videoservice.example/yh/api/10011011";
        } else {
            url = "https://www.videoservice.example/yh/api/10011010";
        }
        KLog.e("colloect: " + playBean.getCollect());
        Map<String, String> maps = new HashMap<>();
        maps.put("videoId", videoid);
        maps.put("userId", LoginManager.newInstance().getUserId());
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<BaseHttpBean> baseHttpBeanPostRequest = OkGo.<BaseHttpBean>post(url).upJson(jsonObject.toString());
        baseHttpBeanPostRequest.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean bean) {
                if (bean.isSuccess()) {
                    KLog.e("Success");
                    if (playBean.getCollect()) {
                        //取消收藏
                        if (imgCollect != null) {
                            imgCollect.setImageResource(R.drawable.abc_videp_likess);
                        }
                        if (videoView != null) {
                            videoView.onVideoCollect();
                        }
                        playBean.setCollect(false);
                        KLog.e("取消收藏");
                    } else {
                        imgCollect.setImageResource(R.drawable.abc_videp_likeed);
                        if (videoView != null) {
                            videoView.videoCollect();
                        }
                        playBean.setCollect(true);
                        KLog.e("收藏成功!");
                        Toast.makeText(PlayVideoActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    KLog.e("Fail");
                }
            }
        });
    }


    /**
     * A single endpoint toggles the like. On success the local flag flips and the count moves by
     * one, e.g. 5 unliked becomes 6 liked and back to 5 on the next success.
     */
    public void likeVideo() {
        KLog.e("start like");
        if (playBean == null) {
            return;
        }
        String url = "https://www.videoservice.example/yh/api/10021006";
        Map<String, String> maps = new HashMap<>();
        maps.put("videoId", videoid);
        maps.put("userId", LoginManager.newInstance().getUserId());
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<BaseHttpBean> baseHttpBeanPostRequest = OkGo.<BaseHttpBean>post(url).upJson(jsonObject.toString());
        baseHttpBeanPostRequest.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean bean) {
                if (bean.isSuccess()) {
                    KLog.e("Success");
                    if (playBean.getLike()) {
                        imgLike.setImageResource(R.drawable.abc_video_collectss);
                        if (videoView != null) {
                            videoView.onVideoThumpCount();
                        }
                        playBean.setLike(false);
                        KLog.e("取消点赞");
                        if (playBean != null) {
                            playBean.setLikeAmount(playBean.getLikeAmount() - 1);
                            bindCountInfo();
                        }
                        Toast.makeText(PlayVideoActivity.this, "取消点赞", Toast.LENGTH_SHORT).show();
                    } else {
                        imgLike.setImageResource(R.drawable.abc_video_collected);
                        if (videoView != null) {
                            videoView.videoThumpCount();
                        }
                        playBean.setLike(true);
                        if (playBean != null) {
                            playBean.setLikeAmount(playBean.getLikeAmount() + 1);
                            bindCountInfo();
                        }
                        KLog.e("点赞成功!");
                        Toast.makeText(PlayVideoActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    KLog.e("Fail");
                    Toast.makeText(PlayVideoActivity.this, "点赞失败!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * llNoComents being null is taken to mean the views are not available yet.
     */
    public void dismissComents() {
        if (llNoComents == null) {
            return;
        }
        if (llComments.getVisibility() == View.VISIBLE) {
            llComments.setVisibility(View.GONE);
            rlBody.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back is handled in layers: the player may consume it first, then the reply panel returns to
     * the comment list, then the comment list returns to the body; only after that the activity
     * closes through onback.
     */
    @Override
    public void onBackPressed() {
        if (videoView != null && videoView.checkSreenOritation()) {
            return;
        }
        if (rlComentsReplyTwee.getVisibility() == View.VISIBLE) {
            //评论布局的row
            rlComentsReplyTwee.setVisibility(View.GONE);
            llComments.setVisibility(View.VISIBLE);
            return;
        }
        if (llNoComents != null) {
            //	评论布局
            if (llComments.getVisibility() == View.VISIBLE) {
                llComments.setVisibility(View.GONE);
                rlBody.setVisibility(View.VISIBLE);
                return;
            }
        }
        onback();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pauses the player and posts a progress record with a fixed percent string on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        KLog.e("PlayvideoActivity onPause");
        if (videoView != null) {
            videoView.onPause();
        }
        uploadVideoProgress();
    }

    private void uploadVideoProgress() {
        Map<String, String> maps = new HashMap<>();
        maps.put("videoId", videoid);
        maps.put("userId", LoginManager.newInstance().getUserId());
        maps.put("percent", "50%");
        JSONObject jsonObject = new JSONObject(maps);
        PostRequest<BaseHttpBean> baseHttpBeanPostRequest = OkGo.<BaseHttpBean>post("https://www.videoservice.example/yh/api/10021007").upJson(jsonObject.toString());
        baseHttpBeanPostRequest.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean bean) {
                if (bean.isSuccess()) {
                    KLog.e("play:  upload video percent success ");
                } else {
                    KLog.e("Fail");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
        }

    }


    /**
     * Starts the floating window service with the current audio track, then closes the activity.
     */
    @Override
    public void onback() {
        FloatActionController.getInstance().startMonkServer(this, AudioPlayer.get().getPlayMusic());
        finish();
    }

    /**
     * Applies the close animation to every finish path, including the drag gesture and onback.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }


    @Override
    public void scrolled(int position, boolean isFirst) {
        KLog.e("comments: " + isFirst);
        if (beautifulCount > 0) {
            if (isFirst) {
                txtCommentsCounts.setText("评论列表");
            } else {
                txtCommentsCounts.setText("精彩评论");
            }
        }
    }


    /**
     * Type 1 removes a top-level comment from items by position. Type 2 removes a reply from the
     * reply panel and from its parent's sub-list in the main list, then refreshes the parent row.
     * The commandId parameter hides the field.
     */
    private void deleteComments(final int type, String commandId, final int position, final CommentsBean bean, final CommentsBean.CommentsBeans beans) {
        Map<String, String> map = new HashMap<>();
        map.put("commentId", commandId);
        map.put("type", String.valueOf(type));
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<BaseHttpBean> name = OkGo.<BaseHttpBean>post("https://www.videoservice.example/yh/api/10021025").upJson(jsonObject.toString());
        name.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean baseHttpBean) {
                if (baseHttpBean.isSuccess()) {
                    if (type == 1) {
                        items.remove(position);
                        comentsAdapter.notifyItemRemoved(position);

                    } else if (type == 2) {
                        tweeCommentsitems.remove(position);
                        tweeComentsAdapter.notifyItemRemoved(position);
                        if (mainCommentsClickBean == null) {
                            return;
                        }
                        boolean is = mainCommentsClickBean.getComments().remove(beans);
                        if (is) {
                            comentsAdapter.notifyItemChanged(mainCommentsPostion);
                        }
                    }
                } else {
                    KLog.e("Fail");
                }
            }
        });
    }

    /**
     * Two-button action sheet: index 0 sets up a reply, index 1 opens the report screen. Type 1
     * works with oneComments, type 2 with tweeComments.
     */
    public void showMenu(final int type, final CommentsBean.CommentsBeans tweeComments, final CommentsBean oneComments, final int postion) {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消(Cancel)")
                .setOtherButtonTitles("回复", "举报")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            // Opens login for logged-out users; the reply target and hint are
                            // still set afterwards.
                            shouldOpen();
                            if (type == 1) {
                                String hint = "回复： " + oneComments.getNickname();
                                comentEdit.setHint(hint);
                                // btnSend reads this target to turn the next send into a reply.
                                contentClickBean = oneComments;
                                contentcliPosition = postion;
                                //弹出来键盘
                                comentEdit.requestFocus();
                            } else if (type == 2) {
                                //回复
                                String hint = "回复: " + tweeComments.getNickname();
                                tweeComentsClickPostion = postion;
                                PlayVideoActivity.this.tweeComments = tweeComments;
                                editTwee.setHint(hint);
                                editTwee.requestFocus();
                            }
                            showKeyboard();

                        } else if (index == 1) {
                            if (type == 1) {
                                // The report type is "1" for top-level comments and "2" for
                                // replies, each with its own id field.
                                ReportActivity.start(PlayVideoActivity.this, oneComments.getContent(), String.valueOf(oneComments.getUserId()), "1", String.valueOf(oneComments.getCommentId()));
                            } else if (type == 2) {
                                ReportActivity.start(PlayVideoActivity.this, tweeComments.getContent(), String.valueOf(tweeComments.getUserId()), "2", String.valueOf(tweeComments.getSubCommentId()));
                            }
                        }
                    }
                })
                .show();
    }

    /**
     * Opens the login screen with a fade when nobody is logged in.
     */
    private void shouldOpen() {
        if (!LoginManager.newInstance().isLogin()) {
            LoginActivity.goLoginActivity(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void mobClickValue(String value) {
    }
}
