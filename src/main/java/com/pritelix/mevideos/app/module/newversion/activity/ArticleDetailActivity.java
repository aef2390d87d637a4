/*
 * Shows one article: its author, category, publish time, web content, related list and comments,
 * plus a bottom bar for commenting, collecting, liking and sharing. The article id comes from the
 * `articleId` extra, or from the `articleId` query parameter of a launching URI, which wins when
 * non-empty. `initChildView` resolves that id, wires the listeners and posts the detail request. A
 * successful reply reaches `bindDetail`, which fills the views and sets the shared state
 * `resultBean`, `isCollect`, `isThumpCount` and `likeAmount`. Collect and like requests flip their
 * flag only in their success callbacks. Sharing and the pause-time footprint read `resultBean`, so
 * they depend on a detail load having finished first.
 */
package com.pritelix.mevideos.app.module.newversion.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.FootPrintBean;
import com.pritelix.mevideos.app.bean.http.ResponseComments;
import com.pritelix.mevideos.app.db.dao.FootPrintDao;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.newversion.ArticleCommentsManager;
import com.pritelix.mevideos.app.module.newversion.bean.ResponseArticleDetail;
import com.pritelix.mevideos.app.module.newversion.manager.ArticleRequestManager;
import com.pritelix.mevideos.app.module.newversion.view.CustomeArticleBottomView;
import com.pritelix.mevideos.app.module.newversion.view.SetTextSizeView;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.NetworkStateView;
import com.ft.core.module.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ArticleDetailActivity extends BaseActivity {

    /**
     * These view fields are assigned by `ArticleDetailActivity$$ViewBinder.bind` and cleared by
     * its `unbind`. They stay package-private so that binder can write them.
     */
    RelativeLayout rlBack;
    TextView tvTitle;
    CircleImageView ivExp;
    LinearLayout llRightMore;
    ImageView ivEdit;
    TextView tvEdit;
    RelativeLayout rlEdit;
    TextView txtArticleTitles;
    TextView txtType;
    TextView txtTimes;
    CustomeArticleBottomView customBottomView;
    AppCompatEditText etCom;
    ImageView imgCollect;
    ImageView imgthumcount;
    LinearLayout llThumpCount;
    LinearLayout rlCollect;
    TextView txtCommentsCount;
    TextView txtThuncount;
    TextView btSend;
    TextView txtInsert;
    FrameLayout bottomInsertView;
    RelativeLayout rlBottomVMenus;
    NetworkStateView netWorkStateView;
    NestedScrollView nestedScrollView;
    ProgressBar pro_bar;
    public AppCompatImageView imgV;

    private InputMethodManager imm;
    /**
     * Holds the article id. It starts as the intent extra, and `startPlayFromBrowser` replaces it
     * with a non-empty URI query value. The detail request, collect, like and share URL all read
     * it.
     */
    private String articleId;
    /**
     * Stays null until the first successful `bindDetail`. `onPause` skips the footprint while it
     * is null. `createVideo` and the share listener's `onResult` dereference it without a check.
     */
    private ResponseArticleDetail.ResultBean resultBean;
    /**
     * Both flags mirror the server state from the last detail load. After that, they change only
     * in the success callbacks of `collect` and `thunpCount`, so a failed request leaves the icons
     * unchanged.
     */
    private boolean isCollect;
    private boolean isThumpCount;
    private int commentAmount;
    /**
     * This is the displayed like count, seeded from the server and then moved by exactly one on
     * each successful like toggle.
     */
    private int likeAmount;

    /**
     * `FLAG_ACTIVITY_NEW_TASK` lets callers pass a non-Activity context, such as an application
     * context, without a crash.
     */
    public static void start(Context context, String articleId) {
        Intent starter = new Intent(context, ArticleDetailActivity.class);
        starter.putExtra("articleId", articleId);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initChildView() {
        // The extra can be null when the screen is opened from a URI. In that case the URI query
        // parameter read later supplies the id.
        articleId = getIntent().getStringExtra("articleId");
        // `onNewIntent` re-runs this whole method on a reused instance, so resetting the scroll
        // starts a newly opened article at the top.
        nestedScrollView.scrollTo(0,0);
        KLog.e("articleId: "+articleId);
        // The input method manager is fetched once here. `showInsertLayout` and `closekeyBoard2`
        // use it to show and hide the keyboard for `etCom`.
        imm = (InputMethodManager) etCom.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        rlCollect.setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                collect();
            }
        });
        llThumpCount.setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                thunpCount();
            }
        });
        txtInsert.setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                showInsertLayout("");
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry from the error or empty state re-sends the detail request with the current
        // `articleId`.
        netWorkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                KLog.e("erross");
                getArticleDetail();
            }
        });
        // Besides resolving the URI id, this call also sends the detail request. It must come
        // after `articleId` is read from the extra so the URI value can override it.
        startPlayFromBrowser();
        // Only the release (`ACTION_UP`) of Back is consumed while the comment field has focus.
        // That restores the normal bottom bar instead of leaving the screen. The press
        // (`ACTION_DOWN`) still returns false.
        etCom.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    showNormalLayout();
                    return true;
                }
                return false;
            }
        });
        // Any touch on the article hides the keyboard and the input bar. Returning false lets the
        // scroll view still handle the gesture.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closekeyBoard2();
                return false;
            }
        });
    }

    /**
     * For a URI like `...?articleId=42`, the id becomes `42`. If the parameter is empty or
     * missing, a toast is shown but the request still goes out with the id from the extra, which
     * may be null.
     */
    private void startPlayFromBrowser() {
        Uri data = getIntent().getData();
        if (data != null) {
            String vId = data.getQueryParameter("articleId");
            Log.e("BROSWER", "vId: " + vId);
            if (!TextUtils.isEmpty(vId)) {
                articleId = vId;
            } else {
                Toast.makeText(ArticleDetailActivity.this, "视频不存在", Toast.LENGTH_SHORT).show();
            }
        }
        getArticleDetail();
    }

    /**
     * `setIntent` makes `getIntent()` return the new intent. Calling `initChildView` again then
     * re-reads the id, re-registers listeners and reloads the article on this same instance.
     */
    protected void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        KLog.e("onNewIntent");
        setIntent(paramIntent);
        initChildView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Scrolls to the comment area: the web content height, plus the related list height, plus a
     * 160dp gap, plus half the comments height. Example: with heights 2000 and 600, 160dp at
     * density 3 (480px) and comments 800, the scroll target is 2000+600+480+400 = 3480.
     */
    public void sendTo() {
        int webViewHeight = customBottomView.getWebViewHeight();
        int relatedListHeight = customBottomView.getRecylerViewHeight();
        int gapHeight = DenistyUtils.dp2px(this, 160);
        int comH = customBottomView.getCommensHeight() / 2;
        int scrollY = webViewHeight + relatedListHeight + gapHeight + comH;
        nestedScrollView.scrollTo(0, scrollY);

    }



    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Posts a JSON body with offset 0, limit 10, the article id and the logged-in user id. On
     * success with a non-null result and `isSuccess()` true, it shows content and binds it. A null
     * body, null result or false `isSuccess()` shows the empty state. A transport or parse error
     * shows the error state.
     */
    public void getArticleDetail() {
        Map<String, String> maps = new HashMap<>();
        maps.put("offset", "0");
        maps.put("articleId", articleId);
        maps.put("userId", LoginManager.newInstance().getUserId());
        maps.put("limit", "10");
        OkGo.<ResponseArticleDetail>post("https://www.videoapp.example/yh/api/10131008")
                .upJson(new JSONObject(maps))
                .execute(new JsonCallback<ResponseArticleDetail>(ResponseArticleDetail.class) {

                    @Override
                    public void onSuccess(ResponseArticleDetail specialBean) {
                        if (specialBean != null && specialBean.getResult() != null) {
                            if (specialBean.isSuccess()) {
                                if (netWorkStateView != null) {
                                    netWorkStateView.showSuccess();
                                }
                                bindDetail(specialBean.getResult());

                            } else {
                                if (netWorkStateView != null) {
                                    netWorkStateView.showEmpty();
                                }
                            }
                        } else {
                            if (netWorkStateView != null) {
                                netWorkStateView.showEmpty();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<ResponseArticleDetail> response) {
                        super.onError(response);
                        if (netWorkStateView != null) {
                            netWorkStateView.showError();
                        }
                    }
                });
    }

    /**
     * Fills the header and bottom bar from `result` and keeps it in `resultBean` for sharing and
     * footprints. A value of 1 in `getLiketype()` or `getCollectionStatus()` is read as liked or
     * collected. Any other value counts as not.
     */
    private void bindDetail(final ResponseArticleDetail.ResultBean result) {
        nestedScrollView.setVisibility(View.VISIBLE);
        txtArticleTitles.setText(result.getArticleName());
        txtTimes.setText(TimeUtils.getArticleTime(result.getCreateDate()));
        tvTitle.setText(result.getNickname());
        resultBean = result;
        CoursePlayManager.getInstance().setIsV(result.getUserType(), imgV);
        GlideUtils.showImageView(this, result.getHeadUrl(), ivExp);
        // The avatar and the nickname both open the author's page, passing the author's user id as
        // a string and their user type.
        ivExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.newInstance().startOtherActivity(v.getContext(), String.valueOf(result.getUserId()), result.getUserType());
            }
        });
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.newInstance().startOtherActivity(v.getContext(), String.valueOf(result.getUserId()), result.getUserType());
            }
        });
        customBottomView.loadUrl(result.getContentUrl(), result.getUserId(), String.valueOf(result.getArticleId()));
        customBottomView.setArticleList(result.getList());
        customBottomView.setListener(new CustomeArticleBottomView.ArticleBottomMenuListener() {
            @Override
            public void bottomReplayClick(String name) {
                if (!LoginManager.newInstance().isLogin()) {
                    LoginActivity.goLoginActivity(ArticleDetailActivity.this);
                } else {
                    showInsertLayout(name);
                }
            }

            @Override
            public void shareMenu(int type) {
                switchClickMenu(type);
            }

            // The progress bar hides when the bottom view reports exactly 100. It is null-checked
            // because this callback can arrive after the binder has cleared the field.
            @Override
            public void loadProgress(int progress) {
                KLog.e("progress"+progress);
                if (pro_bar != null) {
                    pro_bar.setProgress(progress);
                    if (progress == 100) {
                        pro_bar.setVisibility(View.GONE);
                    }
                }
            }
        });
        likeAmount = result.getLikeAmount();
        KLog.e("count: " + likeAmount);
        customBottomView.setThumpCount(likeAmount);
        txtType.setText("#" + result.getArticleCateName());
        customBottomView.setIsThumpCount(result.getLiketype()==1);
        commentAmount = result.getCommentAmount();
        txtCommentsCount.setText(String.valueOf(result.getCommentAmount()));
        txtThuncount.setText(String.valueOf(likeAmount));
        isCollect = result.getCollectionStatus() == 1;
        setCollect();
        isThumpCount = result.getLiketype() == 1;
        setThumpCount(true);
    }

    /**
     * Maps bottom-menu codes to actions: 1 WeChat, 2 WeChat moments, 3 Sina, 4 the full share
     * dialog, 5 toggle like. Any other code does nothing. `createVideo` runs first for every code,
     * so `resultBean` must already be set even for codes 4 and 5.
     */
    private void switchClickMenu(int type) {
        UMWeb video = createVideo();
        if (type == 1) {
            shareAgain(video, SHARE_MEDIA.WEIXIN);
        } else if (type == 2) {
            shareAgain(video, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (type == 3) {
            shareAgain(video, SHARE_MEDIA.SINA);
        } else if (type == 4) {
            share();
        } else if (type == 5) {
            thunpCount();
        }

    }

    public void setCollect() {
        KLog.e("isColelct: " + isCollect);
        if (isCollect) {
            imgCollect.setImageResource(R.drawable.abc_videp_likeed);
        } else {
            imgCollect.setImageResource(R.mipmap.abc_detail_collect);

        }
    }

    /**
     * Swaps the like icon to match `isThumpCount` and passes the same state to the bottom view, so
     * both like controls agree.
     */
    public void setThumpCount(boolean isFirst) {
        KLog.e("isThumpCount: " + isThumpCount);
        if (isThumpCount) {
            imgthumcount.setImageResource(R.drawable.abc_video_collected);
        } else {
            imgthumcount.setImageResource(R.drawable.abc_video_collectss);
        }
        customBottomView.setIsThumpCount(isThumpCount);
    }

    /**
     * Blank input after trimming is ignored. `closekeyBoard2` clears the field only after
     * `addOneComments` has received the text.
     */
    public void sendTwee() {
        String content = etCom.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            customBottomView.addOneComments(content);
            closekeyBoard2();
        }
    }


    /**
     * Replaces the menu bar with the input bar and focuses `etCom`. An empty `name` leaves the
     * previous hint in place. Flag 2 is `InputMethodManager.SHOW_FORCED`, which opens the keyboard
     * even if it would not show on its own.
     */
    public void showInsertLayout(String name) {
        rlBottomVMenus.setVisibility(View.GONE);
        bottomInsertView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(name)) {
            etCom.setHint(" 回复: " + name);
        }
        etCom.setFocusable(true);
        etCom.setFocusableInTouchMode(true);
        etCom.requestFocus();
        imm.showSoftInput(etCom, 2);
    }

    /**
     * Each pause after a successful load records a footprint of type 2 for this article, stamped
     * with the current time via `addOrUpateFootPrint`.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (resultBean!=null){
            FootPrintBean bean = new FootPrintBean(String.valueOf(LoginManager.newInstance().getUserId()),
                    resultBean.getNickname(),
                    resultBean.getHeadUrl(),
                    "" + resultBean.getArticleId(),
                    resultBean.getCoverUrl(),
                    resultBean.getArticleName(),
                    resultBean.getArticleCateName(),
                    TimeUtils.getTime(), 2);
            FootPrintDao.getInstance().addOrUpateFootPrint(bean);
        }

    }

    /**
     * Sends the current collect state and flips `isCollect` only on success. A failure leaves the
     * flag and the icon as they were.
     */
    public void collect() {
        ArticleCommentsManager.getInstance().articleCollect(articleId, isCollect, new ArticleCommentsManager.RequestResultListener() {
            @Override
            public void success(ResponseComments s) {
                isCollect = !isCollect;
                setCollect();
            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Sends the desired state `!isThumpCount`. On success the count moves according to the old
     * state: for example, 12 while liked becomes 11, and 12 while not liked becomes 13. Then the
     * flag flips and both like icons refresh.
     */
    public void thunpCount() {
        ArticleCommentsManager.getInstance().thumpCount(articleId, !isThumpCount, new ArticleCommentsManager.RequestResultListener() {
            @Override
            public void success(ResponseComments s) {
                if (isThumpCount) {
                    KLog.e("likemount + " + likeAmount);
                    likeAmount--;
                    int i = likeAmount;
                    KLog.e("likemount + " + i);
                    txtThuncount.setText(String.valueOf(i));
                    customBottomView.setThumpCount(i);
                } else {
                    likeAmount++;
                    KLog.e("likemounts + " + likeAmount);
                    int i1 = likeAmount;
                    KLog.e("likemounts + " + i1);
                    txtThuncount.setText(String.valueOf(i1));
                    customBottomView.setThumpCount(i1);
                }
                isThumpCount = !isThumpCount;
                setThumpCount(false);

            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * `shares` is the click target bound to `llRightMore` by the binder, and it opens the same
     * share dialog as bottom-menu code 4.
     */
    public void shares() {
        share();
    }

    /**
     * Hiding the keyboard also resets the bottom area through `showNormalLayout`, so it discards
     * any draft text. It does nothing before `imm` is set or after `etCom` is cleared.
     */
    private void closekeyBoard2() {
        if (imm != null && etCom != null) {
            imm.hideSoftInputFromWindow(etCom.getWindowToken(), 0);
            showNormalLayout();
        }
    }

    /**
     * Clears the draft, hides the input bar and shows the menu bar again. It is the inverse of
     * `showInsertLayout`.
     */
    public void showNormalLayout() {
        etCom.getText().clear();
        bottomInsertView.setVisibility(View.GONE);
        rlBottomVMenus.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards activity results to the UMeng share SDK, which needs them to deliver results from
     * the third-party apps it opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the share page for the current article. For example, id 42 gives
     * `...index.html?articleId=42yt`. The title and thumbnail come from `resultBean`, so this
     * needs a loaded article.
     */
    public UMWeb createVideo() {
        String url = "https://www.videoapp.example/s/articleShare/index.html?articleId=" + articleId + "yt";
        UMWeb web = new UMWeb(url);
        web.setThumb(new UMImage(this, resultBean.getCoverUrl()));
        web.setTitle(resultBean.getArticleName());
        web.setDescription("萤火助力成长");
        return web;
    }

    /**
     * The dialog takes seven handlers in order: WeChat, moments, Sina, QQ, Qzone, copy and text
     * size. Each platform entry logs a UMeng `share` event with value 1, then shares the page
     * built once up front. The copy entry only dismisses the dialog and shows a toast.
     */
    public void share() {
        KLog.e("start");
        final UMWeb video = createVideo();
        DialogUtils.shareArticleDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View shareWX) {
                KLog.e("WXShare");
                shareAgain(video, SHARE_MEDIA.WEIXIN);
                UMengUtil.mobClickEventValue(ArticleDetailActivity.this, "share", "VideoShare", "WEXIN", 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View circleShare) {
                UMengUtil.mobClickEventValue(ArticleDetailActivity.this, "share", "VideoShare", "WEIXIN_CIRCLE", 1);
                shareAgain(video, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View webChat) {
                UMengUtil.mobClickEventValue(ArticleDetailActivity.this, "share", "VideoShare", "SINA", 1);
                shareAgain(video, SHARE_MEDIA.SINA);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View qqShare) {
                UMengUtil.mobClickEventValue(ArticleDetailActivity.this, "share", "VideoShare", "QQ", 1);
                shareAgain(video, SHARE_MEDIA.QQ);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View zoneShare) {
                UMengUtil.mobClickEventValue(ArticleDetailActivity.this, "share", "VideoShare", "QZONE", 1);
                shareAgain(video, SHARE_MEDIA.QZONE);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View copyDown) {
                DialogUtils.dismissShareDialog();
                Toast.makeText(ArticleDetailActivity.this, R.string.commit_ok, Toast.LENGTH_SHORT).show();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View textSize) {
                DialogUtils.dismissShareDialog();
                showTxtSizeChange();
            }
        }, 1);

    }

    /**
     * The text-size dialog opens at the size saved through `LoginManager`. Each selection is saved
     * and applied immediately.
     */
    private void showTxtSizeChange() {
        int webViewHeight = customBottomView.getWebViewHeight();
        int txtSize = LoginManager.newInstance().getTxtSize();
        DialogUtils.changeTxtSizeDialog(ArticleDetailActivity.this, txtSize, new SetTextSizeView.OnPointResultListener() {
            @Override
            public void onPointResult(int select) {
                changeWebViewTextSize(select);
            }
        });
    }

    private void changeWebViewTextSize(int select) {
        LoginManager.newInstance().saveTextSize(select);
        customBottomView.changeWebViewTxtSize(select);
    }

    /**
     * Closes the share dialog before starting the SDK share. Every platform reports back to the
     * shared `listener`.
     */
    private void shareAgain(UMWeb video, SHARE_MEDIA shareQq) {
        DialogUtils.dismissShareDialog();
        new ShareAction(this).setCallback(listener).setPlatform(shareQq).withMedia(video).share();
    }

    /**
     * A completed share shows a toast and reports the article id to the server with type 2. An
     * error is only logged, and a cancel shows its own toast.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            KLog.e("share statrt");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(ArticleDetailActivity.this, R.string.share_ok, Toast.LENGTH_SHORT).show();
            ArticleRequestManager.getInstance().uploadShareResult(String.valueOf(resultBean.getArticleId()), 2);

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            KLog.e("share onError " + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(ArticleDetailActivity.this, R.string.share_cancle, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The bottom view gets its own teardown here, and the null check covers the case where the
     * binder has already cleared the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (customBottomView != null) {
            customBottomView.onDestroys();
        }
    }
}
