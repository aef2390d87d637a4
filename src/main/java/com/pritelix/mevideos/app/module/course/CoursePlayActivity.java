/*
 * Plays one lesson of a course and hosts its detail, contents and comments tabs. Startup is a
 * chain of requests. initChildView reads the extras and calls getCoursePlayRecord, which fetches
 * the user's last record only when buyStatus is 1. bindListFragmentDatas then fetches the course
 * list, and bindData picks the part to play: from the extras, from the record (after
 * getCoursePartInfo fetches its video), or from the first part. initViewPager then builds the tabs
 * and starts playback, and onPause later saves the record and uploads progress from the shared
 * fields chapterId, coursePartId, videoId, partUrl and titles.
 */
package com.pritelix.mevideos.app.module.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.course.bean.CouseDetaiBean;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseChildList;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseList;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseListBase;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseRecord;
import com.pritelix.mevideos.app.module.course.bean.ResponseInteractiveBean;
import com.pritelix.mevideos.app.module.course.bean.ResponsePartInfo;
import com.pritelix.mevideos.app.module.course.fragment.CourseDetialFragment;
import com.pritelix.mevideos.app.module.course.fragment.CourseListFragment;
import com.pritelix.mevideos.app.module.course.fragment.CourseTopicFragment;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.module.course.view.CustomeCourseView;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.SoftHideKeyBoardUtil;
import com.ft.core.module.BaseActivity;
import com.ft.player.libs.FtPlayerView;
import com.ft.player.libs.utils.Formatter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * 课程播放
 */
public class CoursePlayActivity extends BaseActivity implements FtPlayerView.PlayMenuListener, CourseListFragment.CouseChildListClickListener {

    public static final String VIDEOID = "12af6fda77884310a81db3c1ed963db9";
    public static final String URL = "http://video.media-host.example/69647c970fba4a1082db86981cf9f76b/801b5a0304334f74aee271c6a06855ec-S00000001-200000.mp4";

    /**
     * These view fields are filled by the generated binder and are null before binding and after
     * unbind.
     */
    @Bind(R.id.txtPlayTitle)
    TextView txtPlayTitle;
    @Bind(R.id.customeCourseView)
    CustomeCourseView customeCourseView;
    @Bind(R.id.ftView)
    FtPlayerView ftView;
    @Bind(R.id.llcomments)
    LinearLayout llcomments;
    @Bind(R.id.et_com)
    AppCompatEditText et_com;

    private String courseId;
    private int userId;

    /**
     * chapterId and coursePartId start from the extras, and bindData or getCoursePartInfo may
     * later overwrite or clear them.
     */
    private String chapterId;
    private String coursePartId;
    private String oldchampterId;
    private String oldCousePartId;
    private String partUrl;
    private String videoId;
    private String titles;
    /**
     * buyStatus is -1 when the extra is absent, and only the value 1 leads to a record request.
     */
    private int buyStatus;
    private CourseListFragment courseListFragment;
    private Fragment courseDetailFragment;
    private CourseTopicFragment topicFragment;
    private PopupWindow popupWindow;
    /**
     * datas holds the fetched play record, or null; bindData reads it to decide whether to resume
     * from it.
     */
    private ResponseCourseRecord.ResultBean datas;

    /**
     * This overload names a specific part. When both chapter and part are non-empty, bindData
     * plays it directly and ignores the record, and the extra keys must match those read in
     * initChildView.
     */
    public static void start(Context context, String courseId, String coursePartId,
                             String partVideoId, String partChapter, String partUrl, int userId, String title, int byStatus) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("partId", coursePartId);
        intent.putExtra("videoId", partVideoId);
        intent.putExtra("chapter", partChapter);
        intent.putExtra("PARTURL", partUrl);
        intent.putExtra("userId", userId);
        intent.putExtra("title", title);
        intent.putExtra("bystatus", byStatus);
        context.startActivity(intent);
    }

    /**
     * This overload leaves out the part extras, so the part is chosen from the record or the first
     * part. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void start(Context context, String courseId, int userId, int byStatus) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("userId", userId);
        intent.putExtra("bystatus", byStatus);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_courseplay;
    }

    /**
     * setIntent makes getIntent return the new extras, and initChildView reruns the whole chain.
     * Any extra missing from the new intent reads as null or -1 and replaces the previous value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initChildView();
    }

    @Override
    protected void initChildView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        courseId = getIntent().getStringExtra("courseId");
        // userId defaults to -1 and goes only to the fragments; every request here takes its user
        // id from LoginManager instead.
        userId = getIntent().getIntExtra("userId", -1);
        coursePartId = getIntent().getStringExtra("partId");
        videoId = getIntent().getStringExtra("videoId");
        chapterId = getIntent().getStringExtra("chapter");
        partUrl = getIntent().getStringExtra("PARTURL");
        titles = getIntent().getStringExtra("title");
        buyStatus = getIntent().getIntExtra("bystatus", -1);
        KLog.e("courseIds: " + courseId + " chapterId:" + chapterId + " " +
                "partId:" + coursePartId + " videoId:" + videoId + " userId: " + userId, " buyStatus:" + buyStatus + " partUrl: " + partUrl);
        ftView.setIsPlayVideo(false);
        ftView.setMenuListener(this);
        // The progress callback only logs; progress is reported from onPause instead.
        ftView.setPlayListener(new FtPlayerView.PlayProgressInterface() {
            @Override
            public void playProgress(int progress) {
                KLog.e("playProgress:" + progress);
                KLog.e("course Play  &time:" + Formatter.formatTime(progress));
            }
        });
        // The request chain starts only after the player's listeners are set, so startPlay later
        // finds the player configured.
        getCoursePlayRecord();
    }

    @Override
    protected void initData() {
        KLog.e("initData");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KLog.e("onTouchEvent");
        // topicFragment is set only in initViewPager, so touches hide the keyboard only once the
        // tabs exist.
        if (topicFragment != null) {
            hintKeyboard();
        }
        return super.onTouchEvent(event);
    }

    public void getCoursePlayRecord() {
        // Any value other than 1, including the -1 default, skips the record and loads the course
        // list with a null record.
        if (buyStatus == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", LoginManager.newInstance().getUserId());
            map.put("courseId", courseId);
            JSONObject jo = new JSONObject(map);
            PostRequest<ResponseCourseRecord> execute = OkGo.<ResponseCourseRecord>post("https://www.app-host.example/yh/api/10111019").upJson(jo.toString());
            execute.execute(new JsonCallback<ResponseCourseRecord>(ResponseCourseRecord.class) {
                @Override
                public void onSuccess(ResponseCourseRecord response) {
                    // A failed or unsuccessful response, and onError too, continues with a null
                    // record, so the list still loads.
                    if (response != null && response.isSuccess()) {
                        bindListFragmentDatas(response.getResult());
                    } else {
                        bindListFragmentDatas(null);
                    }
                }

                @Override
                public void onError(Response<ResponseCourseRecord> response) {
                    super.onError(response);
                    bindListFragmentDatas(null);
                }
            });
        } else {
            bindListFragmentDatas(null);
        }
    }


    private void bindListFragmentDatas(ResponseCourseRecord.ResultBean result) {
        // The record is stored before the list request because bindData reads datas when the list
        // arrives.
        datas = result;
        getCourseList(courseId);
    }

    /**
     * Asks for the first 30 chapters from offset 0; later chapters are not requested.
     */
    private void getCourseList(String courseId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("courseId", courseId);
        map.put("limit", "30");
        map.put("offset", "0");
        JSONObject jo = new JSONObject(map);
        PostRequest<ResponseCourseListBase> execute = OkGo.<ResponseCourseListBase>post("https://www.app-host.example/yh/api/10111012").upJson(jo.toString());
        execute.execute(new JsonCallback<ResponseCourseListBase>(ResponseCourseListBase.class) {
            @Override
            public void onSuccess(ResponseCourseListBase response) {
                if (response != null && response.isSuccess()) {
                    bindData(response.getResult());
                } else {
                    bindData(null);
                }
            }
        });
    }

    private void bindData(List<ResponseCourseList> result) {
        // Only chapters that have parts are kept, so each chapter in list offers a first part.
        List<ResponseCourseList> list = getValuePart(result);
        //用户由点击item 序号情况的处理
        if (!TextUtils.isEmpty(chapterId) && !TextUtils.isEmpty(coursePartId)) {
            initViewPager(list);
        } else {//由user record情况的处理
            // The record is used only when type, chapter and part are all non-zero. For example,
            // chapter 2 and part 3 give chapterId "2" and coursePartId "3", and getCoursePartInfo
            // then fetches that part's video, url and title.
            if (datas != null && datas.getType() != 0 && datas.getChapter() != 0 && datas.getPart() != 0) {
                chapterId = String.valueOf(datas.getChapter());
                coursePartId = String.valueOf(datas.getPart());
                //获取课程part信息
                getCoursePartInfo(list);
            } else {
                // With an empty list, the fields keep their extra values (possibly null), and
                // startPlay then shows the invalid-course toast when videoId is empty.
                if (list != null && list.size() > 0) {
                    chapterId = String.valueOf(list.get(0).getChapter());
                    // getValuePart kept only chapters with parts, so get(0) on this part list
                    // finds an element.
                    ResponseCourseChildList part = list.get(0).getCoursePartVOList().get(0);
                    partUrl = part.getPartUrl();
                    videoId = part.getPartVideoId();
                    coursePartId = String.valueOf(part.getPart());
                    titles = part.getPartName();
                }
                initViewPager(list);
            }
        }
    }

    /**
     * Keeps input order and drops chapters whose part list is empty. For example, chapters with 2,
     * 0 and 1 parts yield two entries, and a null input gives an empty list.
     */
    private List<ResponseCourseList> getValuePart(List<ResponseCourseList> result) {
        List<ResponseCourseList> list = new ArrayList<>();
        if (result == null) return list;
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getCoursePartVOList().size() > 0) {
                KLog.e("add part");
                list.add(result.get(i));
            }
        }
        return list;
    }

    /**
     * Looks up the chapter and part taken from the record to get their video; result is the
     * filtered list passed on to the tabs.
     */
    public void getCoursePartInfo(List<ResponseCourseList> result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("chapter", chapterId);
        map.put("courseId", courseId);
        map.put("part", coursePartId);
        JSONObject jo = new JSONObject(map);
        PostRequest<ResponsePartInfo> execute = OkGo.<ResponsePartInfo>post("https://www.app-host.example/yh/api/10111028").upJson(jo.toString());
        execute.execute(new JsonCallback<ResponsePartInfo>(ResponsePartInfo.class) {
            @Override
            public void onSuccess(ResponsePartInfo response) {
                if (response != null && response.isSuccess()) {
                    // An empty part list clears the selection and the record. bindData then falls
                    // through to the first-part branch, so this does not loop.
                    if (response.getResult().getCoursePartVOList().size() == 0) {
                        chapterId = null;
                        coursePartId = null;
                        datas = null;
                        bindData(result);
                        return;
                    }
                    // The first returned part supplies the url, video id and title that
                    // initViewPager uses.
                    partUrl = response.getResult().getCoursePartVOList().get(0).getPartUrl();
                    videoId = response.getResult().getCoursePartVOList().get(0).getPartVideoId();
                    titles = response.getResult().getCoursePartVOList().get(0).getPartName();

                    initViewPager(result);
                } else {
                    // chapterId and coursePartId keep the record's values here, so bindData takes
                    // the explicit-selection branch and builds the tabs with whatever videoId and
                    // partUrl are already set.
                    datas = null;
                    bindData(result);
                }
            }
        });
    }

    private void startPlay(String videoId, String name) {
        // A null or empty videoId shows a toast instead of calling the player.
        if (!TextUtils.isEmpty(videoId)) {
            ftView.setPlaySource(videoId, name);
        } else {
            Toast.makeText(this, " 当前课程无效", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.bt_send)
    public void btnSend() {
        // The raw input text goes to the comments tab; before the tabs exist the tap does nothing.
        if (topicFragment != null)
            topicFragment.addComments(et_com.getText().toString());
    }

    /**
     * Clears the comment input and hides the keyboard, ready for the next comment.
     */
    public void cleanCtCom() {
        et_com.getText().clear();
        hintKeyboard();
    }

    /**
     * Each call builds new fragments and a new adapter, so a rerun from onNewIntent or
     * getCoursePartInfo replaces the tabs.
     */
    private void initViewPager(List<ResponseCourseList> result) {
        KLog.e("courseId: " + courseId + " chapterId:" + chapterId + " " +
                "partId:" + coursePartId + " videoId:" + videoId + " userId: " + userId + " " +
                "oldChampterId: " + oldchampterId + " oldPartId: " + oldCousePartId);
        courseListFragment = CourseListFragment.start(
                false, courseId, userId, buyStatus, false);
        courseListFragment.setListener(this);
        // The fragment order must match the course_plays title array: details, contents, then
        // comments at index 2.
        List<Fragment> fragments = new ArrayList<>();
        //详情
        courseDetailFragment = CourseDetialFragment.start(false, null, partUrl);
        fragments.add(courseDetailFragment);
        //目录
        fragments.add(courseListFragment);
        //评论
        topicFragment = CourseTopicFragment.start(courseId, chapterId, videoId, userId);
        fragments.add(topicFragment);

        customeCourseView.setViewPagerAdapter(getSupportFragmentManager(), fragments,
                Arrays.asList(getResources().getStringArray(R.array.course_plays)), true);
        // The chosen chapter and part are handed to the list before its data.
        courseListFragment.setUserRecord(chapterId, coursePartId);
        courseListFragment.bindData(result);
        customeCourseView.setViewPagerItemChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 is the comments fragment, so the comment input bar shows only on that
                // tab.
                if (position == 2) {
                    llcomments.setVisibility(View.VISIBLE);
                } else {
                    llcomments.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Title and playback use the fields as bindData or getCoursePartInfo left them.
        txtPlayTitle.setText(titles);
        startPlay(videoId, titles);
    }

    /**
     * Posts the user id with courseId under the partVideoId key; the success branch does nothing
     * with the response.
     */
    public void getCourseInterActive() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("partVideoId", courseId);
        JSONObject jo = new JSONObject(map);
        PostRequest<ResponseInteractiveBean> execute = OkGo.<ResponseInteractiveBean>post("https://www.app-host.example/yh/api/10111013").upJson(jo.toString());
        execute.execute(new JsonCallback<ResponseInteractiveBean>(ResponseInteractiveBean.class) {
            @Override
            public void onSuccess(ResponseInteractiveBean response) {
                if (response != null && response.isSuccess()) {

                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        KLog.e("Course Play onPausechapterId: " + chapterId + " partId: " + coursePartId);
        // The player is paused first, then the position record and the progress are reported.
        ftView.onPause();
        // The record is saved only when chapterId is non-null and neither chapter nor part is "0";
        // the last argument is the constant "0".
        if (chapterId != null && !chapterId.equals("0") &&
                !coursePartId.equals("0")) {
            CoursePlayManager.getInstance().updateCourseRecord(videoId, courseId, chapterId, coursePartId, String.valueOf(0));
        }
        /** 上传学习记录 **/
        if (ftView != null) {
            // Reports the player's current play percent for the current videoId on each pause.
            CoursePlayManager.getInstance().uploadVideoProgress(videoId, ftView.getpLayPercent());
        }

    }

    /**
     * 全屏状态下，按两次后退键，显示竖屏->退出
     */
    @Override
    public void onBackPressed() {
        // A true result means the player used the press, leaving full screen, so the activity
        // stays open.
        if (ftView != null && ftView.checkSreenOritation())
            return;
        super.onBackPressed();
    }

    @Override
    public void onback() {
        finish();
    }

    @Override
    public void selfCollect() {

    }

    @Override
    public void onMore(ImageView more) {
        showPopupWindow(more);
    }

    @OnClick(R.id.txtPlayTitle)
    public void show() {

    }

    @Override
    public void share(boolean shared) {

    }

    private void showPopupWindow(View position) {
        // Each call inflates a new popup and replaces popupWindow. The click handlers dismiss
        // whichever window the field holds when they run.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_course_rightmore, null);
        TextView courseReport = (TextView) contentView.findViewById(R.id.tv_report);
        TextView courseShare = (TextView) contentView.findViewById(R.id.tv_share);

        //分享
        courseReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This item starts the share flow: fetch course details, then open the share
                // dialog.
                reqeustCourseDetail();
                popupWindow.dismiss();

            }
        });
        //课程详情
        courseShare.setText("课程详情");
        courseShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailActivity.start(v.getContext(), courseId, userId, 0);
                popupWindow.dismiss();
            }
        });
        // -2 is WRAP_CONTENT for the width; the height is fixed at 72dp, converted to pixels.
        popupWindow = new PopupWindow(contentView,
                -2, DenistyUtils.dp2px(this, 72), true);

        // measure(0, 0) measures the content with UNSPECIFIED specs before the window is shown.
        popupWindow.getContentView().measure(0, 0);
        // ColorDrawable(0) is a fully transparent background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        // This overrides the true focusable flag passed to the constructor.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // The offsets are raw pixels: 148 to the left of the anchor and 10 below it.
        popupWindow.showAsDropDown(position, -148, 10);
    }

    /**
     * Fetches the course name and cover for the share card; nothing is shown when the request
     * fails.
     */
    private void reqeustCourseDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("courseId", courseId);

        JSONObject jo = new JSONObject(map);
        PostRequest<CouseDetaiBean> execute = OkGo.<CouseDetaiBean>post("https://www.app-host.example/yh/api/10111011").upJson(jo.toString());
        execute.execute(new JsonCallback<CouseDetaiBean>(CouseDetaiBean.class) {
            @Override
            public void onSuccess(CouseDetaiBean response) {
                if (response != null && response.isSuccess()) {
                    shareDialog(response.getCourseVO().getCourseName(), response.getCourseVO().getCoverUrl());
                }
            }

            @Override
            public void onError(Response<CouseDetaiBean> response) {
                super.onError(response);
            }
        });
    }

    private void shareDialog(String courseName, String cover) {
        // The share link is courseId followed by a fixed suffix.
        final String urls = "https://www.app-host.example/s/courseShare/index.html?courseId=" + courseId + "yt";

        UMWeb web = new UMWeb(urls);
        web.setTitle(courseName);//标题
        UMImage thumb = new UMImage(this, cover);

        web.setThumb(thumb);  //缩略图
        web.setDescription("萤火助力成长");//描述
        // The five listeners pass share types 1 to 5, in the order DialogUtils lays out its
        // buttons.
        DialogUtils.shareDialog(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        shareMsg(web, 1);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareMsg(web, 2);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareMsg(web, 3);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        shareMsg(web, 4);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareMsg(web, 5);
                    }
                });
    }

    private void shareMsg(UMWeb web, int shareType) {
        // The dialog is dismissed before sharing starts.
        DialogUtils.dismissShareDialog();
        // Types 1 to 5 each pick one SHARE_MEDIA constant, and any other value keeps this default,
        // the same as type 1.
        SHARE_MEDIA share = SHARE_MEDIA.WEIXIN;
        if (shareType == 1) {
            share = SHARE_MEDIA.WEIXIN;
        } else if (shareType == 2) {
            share = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareType == 3) {
            share = SHARE_MEDIA.SINA;
        } else if (shareType == 4) {
            share = SHARE_MEDIA.QQ;
        } else if (shareType == 5) {
            share = SHARE_MEDIA.QZONE;
        }
        new ShareAction(this).setPlatform(share)
                .withMedia(web)
                .setCallback(listener).share();
    }

    /**
     * Only a successful share shows a toast; errors are just logged and a cancel is ignored.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            KLog.e("share statrt");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            KLog.e("share result " + platform);
            MyToast.show(CoursePlayActivity.this, DataUtils.getStringText(CoursePlayActivity.this, R.string.share_ok));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            KLog.e("share onError " + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    public void CourseChildItem(ResponseCourseChildList data, int position) {

    }

    @Override
    public void thumpCount() {

    }

    @Override
    public void error(String model) {

    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown.
        if (ftView != null)
            ftView.onDestroy();

        super.onDestroy();
    }
}
