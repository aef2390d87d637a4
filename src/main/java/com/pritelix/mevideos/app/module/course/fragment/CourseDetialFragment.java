/*
 * Shows a course's author header, an HTML introduction in a WebView and, in course mode, a preview
 * of up to two comments. start packs the mode flag, the course bean and an optional page URL into
 * arguments. onActivityCreated reads them back, fills the header, loads the page and calls
 * bindComment. When a page finishes loading in course mode, injected JavaScript reports the body
 * height to JsObject, which hands it to measureWebViewHeight on the UI thread; that method either
 * fits the WebView to the page or caps rlCenter at 250 dp and shows txtTurnon. Ids saved by
 * bindComment feed the comments screen and the follow request, and isFollows carries the follow
 * state between taps.
 */
package com.pritelix.mevideos.app.module.course.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.http.CommentsBean;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.listener.UserPhotoOnclickListener;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.module.course.CourseCommentsActivity;
import com.pritelix.mevideos.app.module.course.bean.CouseDetaiBean;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.ft.core.module.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CourseDetialFragment extends BaseFragment {

    /**
     * View references filled in by the view binder's bind and nulled by its unbind. They are
     * package-private because the binder assigns them directly.
     */
    CircleImageView imgUserHead;
    TextView txUserName;
    TextView txtCount;
    ImageView focussView;
    RelativeLayout rlAuthorDetail;
    TextView txtCourse;
    ImageView imgComments;
    TextView txtCommentsCounts;
    TextView txtCommentsCountss;
    TextView imgDeltes;
    RelativeLayout rlCommentsTitle;
    TextView txtHotComments;
    CircleImageView cvImg;
    TextView tvName;
    TextView txtAuthor;
    ImageView imgLike;
    TextView txtPlayCount;
    LinearLayout llThumpCount;
    RelativeLayout rlTop;
    TextView txtContent;
    TextView txtTimes;
    TextView txtDelete;
    TextView txtCommentsName;
    TextView txtCometntCotnents;
    LinearLayout llOnes;
    TextView txtReplyName;
    TextView txtReplyCotnents;
    LinearLayout llTwees;
    TextView txtReplyCount;
    LinearLayout llCommentsTwee;
    LinearLayout llTopsss;
    LinearLayout llBottomComentss;
    LinearLayout llOnesss;
    AppCompatImageView imgBlack;
    View viewLine;
    WebView webView;
    CircleImageView cvImgTwee;
    TextView tvNameTwee;
    TextView txtAuthorTeee;
    TextView txtPlayCountTwee;
    TextView txtContentTwee;
    TextView txtTimesTwee;
    ImageView imgLikeTwee;
    RelativeLayout rlCenter;
    LinearLayout llTwee;
    TextView txtTurnon;
    AppCompatImageView imgV;
    View viewLines;
    /**
     * Course-mode flag read from the isCourse argument. It decides whether the comment area and
     * author row show, and whether onPageFinished measures the loaded page.
     */
    private boolean aBoolean;


    /**
     * Bean read from the arguments; it may be null, in which case the header, the follow icon and
     * the introduction page are left unset.
     */
    private CouseDetaiBean courseDetail;
    /**
     * Author id, set in bindComment only when at least one comment exists; otherwise 0 is sent to
     * the comments screen.
     */
    private int publishCourseUserId;
    private int courseId;
    private int userId;
    /**
     * Follow state. It is seeded from the bean in onActivityCreated and flipped only after the
     * server reports success for a follow or unfollow request.
     */
    private boolean isFollows;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coursedetail;
    }


    /**
     * The client and the JavaScript bridge have to be in place before a page loads, or
     * onPageFinished will not report the page height.
     */
    @Override
    protected void initChildView(View view) {

        final WebSettings settings = webView.getSettings();

        settings.setSaveFormData(false);
        settings.setSupportZoom(false);

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {

                // aBoolean is set in onActivityCreated before either loadUrl call there, so pages
                // shown in non-course mode are never measured and keep the layout chosen in
                // onActivityCreated.
                if (webView != null && aBoolean) {
                    //调用js，把body的高度回传给Android
                    webView.loadUrl("javascript:Android.getMessage(document.body.getBoundingClientRect().height)");
                }
            }
        };
        webView.setWebViewClient(webViewClient);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The name "Android" must match the object the injected script calls. JavaScript is
        // enabled just above, which that call needs in order to run.
        webView.addJavascriptInterface(new JsObject(), "Android");//注入本地类
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, compatibility mode lets an HTTPS page load some HTTP content
            // instead of blocking all of it.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存，只从网络获取数据
    }


    /**
     * Bridge object exposed to page scripts. From API 17 on, only methods annotated with
     * JavascriptInterface can be called from JavaScript.
     */
    public class JsObject {
        @JavascriptInterface
        public void getMessage(final float msg) {
            //msg是js文件中javascript:document.body.getBoundingClientRect().height

            KLog.e("heights:" + msg);

            // Bridge methods run on a WebView background thread, not the UI thread, so the height
            // is posted to the view's thread before any layout params are changed.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    measureWebViewHeight(msg);
                }
            });
        }

    }

    /**
     * Builds the fragment with its arguments. flag selects course mode and courseDetail may be
     * null. onActivityCreated loads a non-empty courseDetailUrl straight away.
     */
    public static Fragment start(boolean flag, CouseDetaiBean courseDetail, String courseDetailUrl) {
        Fragment fragment = new CourseDetialFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCourse", flag);
        bundle.putSerializable("courseDetail", courseDetail);
        // The URL is stored with putSerializable but read back with getString, which works because
        // the value is a String.
        bundle.putSerializable("PARTURL", courseDetailUrl);//直接传URL
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Runs when txtTurnon is tapped. It replaces rlCenter's fixed 250 dp height with wrap-content
     * so the whole page shows, then hides the button.
     */
    public void turnOn() {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 55 dp bottom margin is added only when the bean is null or has no comments; otherwise
        // the new params carry no margin.
        if (courseDetail == null || courseDetail.getResult() == null || courseDetail.getResult().size() == 0) {
            layoutParams.setMargins(0, 0, 0, DenistyUtils.dp2px(rlCenter.getContext(), 55));
        }
        rlCenter.setLayoutParams(layoutParams);

        txtTurnon.setVisibility(View.GONE);
    }

    public void measureWebViewHeight(float msg) {
        // msg is the body height in CSS pixels. Multiplying by density gives device pixels, and 50
        // more are added, with the fraction dropped by the int cast. For example, 200 at density 3
        // gives 650 px.
        int webViewHeight = (int) (msg * getResources().getDisplayMetrics().density) + 50;
        KLog.e("webViewHeight:" + webViewHeight + "content: " + DenistyUtils.dp2px(webView.getContext(), 250) + " rlHeight:");
        // The limit is 250 dp in pixels, which is 750 px at density 3 by the standard dp
        // definition. A 650 px page takes this branch; a 400 CSS px page (1250 px) takes the else
        // branch.
        if (webViewHeight < DenistyUtils.dp2px(webView.getContext(), 250)) {
            txtTurnon.setVisibility(View.GONE);
            // Short page: rlCenter fills its parent with 10 dp bottom padding. The WebView gets an
            // explicit size of full screen width by the measured height, so no expand button is
            // needed.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rlCenter.setPadding(0, 0, 0, DenistyUtils.dp2px(rlCenter.getContext(), 10));
            rlCenter.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, webViewHeight);
            webView.setLayoutParams(webViewParams);
        } else {
            // Long page: the button is shown and rlCenter is held at 250 dp until turnOn lifts the
            // cap.
            txtTurnon.setVisibility(View.VISIBLE);
            KLog.e("webViewHeight ss");
            //    这里必须指定高度，才能起则一个作用，就是在父布局下限制显示范围
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DenistyUtils.dp2px(webView.getContext(), 250));
            rlCenter.setLayoutParams(layoutParams);
        }

    }

    /**
     * Reads the arguments and fills the views. Nothing happens without arguments, so a fragment
     * created without start shows its layout as inflated.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            aBoolean = bundle.getBoolean("isCourse");
            courseDetail = (CouseDetaiBean) bundle.getSerializable("courseDetail");
            String courseDetailUrl = bundle.getString("PARTURL");


            KLog.e("courseDetailUrl: " + courseDetailUrl);
            // A direct URL skips the 250 dp cap: rlCenter wraps its content and txtTurnon hides.
            // If courseDetail is also present, the introduceUrl loaded below replaces this page.
            if (!TextUtils.isEmpty(courseDetailUrl)) {
                txtTurnon.setVisibility(View.GONE);
                rlCenter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                webView.loadUrl(courseDetailUrl);
            }

            //隐藏Follow按钮

            focussView.setVisibility(View.GONE);

            if (courseDetail != null) {
                // Seeds isFollows so that the first tap calls the endpoint matching the icon
                // chosen just below.
                isFollows = courseDetail.getCourseVO().isFollowStatus();
                if (courseDetail.getCourseVO().isFollowStatus()) {
                    focussView.setImageResource(R.mipmap.abc_search_added);
                } else {
                    focussView.setImageResource(R.mipmap.abc_search_add);
                }


                //设置认证标示
                CoursePlayManager.getInstance().setIsV(courseDetail.getCourseVO().getUserType(), imgV);
                //设置头像
                GlideUtils.showImageView(activity, courseDetail.getCourseVO().getHeadUrl(), imgUserHead);
                //点击头像进入作者主页
                imgUserHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginManager.newInstance().startOtherActivity(v.getContext(), courseDetail.getCourseVO().getUserId() + "", courseDetail.getCourseVO().getUserType());
                    }
                });

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The comment area gets 18 dp side margins and a 55 dp bottom margin, but only
                // when a bean exists.
                layoutParams.setMargins(DenistyUtils.dp2px(rlCenter.getContext(), 18), 0, DenistyUtils.dp2px(rlCenter.getContext(), 18), DenistyUtils.dp2px(rlCenter.getContext(), 55));

                llBottomComentss.setLayoutParams(layoutParams);

                //设置用户名字
                txUserName.setText(courseDetail.getCourseVO().getNickname());
                //设置简介
                txtCount.setText(TextUtils.isEmpty(courseDetail.getCourseVO().getSignature()) ? "暂无简介" : courseDetail.getCourseVO().getSignature());
                webView.loadUrl(courseDetail.getCourseVO().getIntroduceUrl());


            }


            // Course mode shows the comment area and the author row and fills the comment preview.
            // Otherwise those parts, the divider and txtTurnon are all hidden.
            if (aBoolean) {
                llBottomComentss.setVisibility(View.VISIBLE);
                rlCommentsTitle.setVisibility(View.VISIBLE);
                bindComment(courseDetail);
                txtCourse.setVisibility(View.GONE);
                rlAuthorDetail.setVisibility(View.VISIBLE);
            } else {
                llBottomComentss.setVisibility(View.GONE);
                rlCommentsTitle.setVisibility(View.GONE);
                txtCourse.setVisibility(View.GONE);
                rlAuthorDetail.setVisibility(View.GONE);
                viewLines.setVisibility(View.GONE);
                txtTurnon.setVisibility(View.GONE);
            }

        }

    }


    /**
     * 绑定前两条评论
     */
    public void bindComment(CouseDetaiBean courseDetail) {
        // A null bean leaves courseId, userId and publishCourseUserId unchanged and the comment
        // views as inflated.
        if (courseDetail == null) return;

        if (courseDetail.getCourseVO() != null) {
            // courseId and userId are used later by jumpsType and focus. They stay 0 if this never
            // runs, for example in non-course mode.
            courseId = courseDetail.getCourseVO().getCourseId();
            KLog.e("detailCourseID; " + courseId);
            userId = courseDetail.getCourseVO().getUserId();
        }

        if (courseDetail.getResult() != null && courseDetail.getResult().size() > 0) {
            KLog.e("coursecommanets:visiable");
            // Shows the course's total comment count, not the size of result, in parentheses: 12
            // becomes "(12)".
            txtCommentsCountss.setText("(" + courseDetail.getCourseVO().getCommentAmount() + ")");
            publishCourseUserId = courseDetail.getCourseVO().getUserId();
            llBottomComentss.setVisibility(View.VISIBLE);
            rlCommentsTitle.setVisibility(View.VISIBLE);

            FragmentActivity activity = getActivity();
            List<CommentsBean> result = courseDetail.getResult();
            // Only the first two entries of result are shown; any later ones are ignored.
            CommentsBean commentsBean = result.get(0);

                txtContent.setText(commentsBean.getContent());
                if (commentsBean.isLike()) {
                    imgLike.setImageResource(R.mipmap.abc_play_commens_thumpcounted);
                } else {
                    imgLike.setImageResource(R.mipmap.abc_play_commens_thumpcount);
                }

                GlideUtils.showImageView(activity, commentsBean.getHeadUrl(), cvImg);
                // Tapping the first comment's avatar is handled by UserPhotoOnclickListener with
                // that commenter's id and user type.
                cvImg.setOnClickListener(new UserPhotoOnclickListener(commentsBean.getUserId(), commentsBean.getUserType()));

                tvName.setText(commentsBean.getNickname());
                txtPlayCount.setText(String.valueOf(commentsBean.getLikeCount()));
                txtTimes.setText(TimeUtils.getShortTime(commentsBean.getCreateDate()));


            // With exactly one comment, the second row is hidden and the method returns before
            // reading index 1.
            if (result.size() < 2) {
                llTwee.setVisibility(View.GONE);
                return;
            }
            CommentsBean commentsBeanTwee = result.get(1);

                txtContentTwee.setText(commentsBeanTwee.getContent());
                if (commentsBeanTwee.isLike()) {
                    imgLikeTwee.setImageResource(R.mipmap.abc_play_commens_thumpcounted);
                } else {
                    imgLikeTwee.setImageResource(R.mipmap.abc_play_commens_thumpcount);
                }
                GlideUtils.showImageView(activity, commentsBeanTwee.getHeadUrl(), cvImgTwee);
                tvNameTwee.setText(commentsBeanTwee.getNickname());
                txtPlayCountTwee.setText(String.valueOf(commentsBeanTwee.getLikeCount()));
               txtTimesTwee.setText(TimeUtils.getShortTime(commentsBeanTwee.getCreateDate()));

        } else {
            // With a null or empty result, both comment rows and the divider are hidden and
            // imgBlack is shown. publishCourseUserId is not set on this path.
            KLog.e("coursecommanets:gone");
            //全部隐藏点，包括横线
            llOnesss.setVisibility(View.GONE);
            llTwee.setVisibility(View.GONE);
            imgBlack.setVisibility(View.VISIBLE);
            viewLines.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to imgDeltes by the view binder.
     */
    public void goComents() {
        jumpsType(1);
    }

    /**
     * Bound to txtJumpss by the view binder.
     */
    public void jumps() {
        jumpsType(2);
    }


    //1来自留言按钮，2来自txtJumpss
    public void jumpsType(int types) {
        KLog.e("courseID: " + courseId);
        // Passes courseId as a string, the author id saved by bindComment, and types unchanged so
        // the comments screen knows which control opened it.
        CourseCommentsActivity.start(activity, String.valueOf(courseId), publishCourseUserId, types);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Bound to focussView's click. It passes the current isFollows so that the request matches the
     * icon on screen.
     */
    public void follow() {
        focus(isFollows, focussView);
    }

    private void focus(final boolean isFollowed, final ImageView focusView) {
        // Picks one of two endpoints by the current state: one when the author is already
        // followed, the other when not.
        String url = isFollowed ? "https://api.example/yh/api/10011005" : "https://api.example/yh/api/10011004";
        HashMap<String, Object> map = new HashMap<>();
        // followId is the course author's id saved by bindComment, and userId is the signed-in
        // user's id from LoginManager. Both are sent as a JSON body.
        map.put("followId", String.valueOf(userId));
        map.put("userId", LoginManager.newInstance().getUserId());
        PostRequest<BaseHttpBean> params = OkGo.<BaseHttpBean>post(url).upJson(new JSONObject(map).toString());
        params.execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
            @Override
            public void onSuccess(BaseHttpBean model) {
                // Only a reply whose isSuccess is true changes the icon and isFollows; a failed
                // reply just logs, leaving both as they were.
                if (model.isSuccess()) {
                    KLog.e("Success");
                    // The icon comes from the captured isFollowed, while the flip reads the field.
                    // For example, isFollowed true sets the "add" icon and flips isFollows to
                    // false. The two agree as long as only one request is in flight at a time.
                    if (isFollowed) {
                        focusView.setImageResource(R.mipmap.abc_search_add);
                    } else {
                        focusView.setImageResource(R.mipmap.abc_search_added);
                    }
                    isFollows = !isFollows;
                } else {
                    KLog.e("Fail");
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clients are detached and loading is stopped before destroy. Nulling the field makes a
        // second call skip this block.
        if (null != webView) {
            webView.clearHistory();
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

    }
}
