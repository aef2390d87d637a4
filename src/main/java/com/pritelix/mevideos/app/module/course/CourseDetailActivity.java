/*
 * Shows one course's detail page: it loads the course from the server by id, fills the header,
 * price and action button, and builds two tabs of fragments. initData takes courseId from the
 * intent extra or a link's query, then reqeustCourseDetail fetches the course and bindData writes
 * the shared fields (buyStatus, courseType, courseName, userId, coverUrl, isAdd, isFree) that buy,
 * the popup and sharing read later. Tapping the action button plays, claims or pays through buy; a
 * claim and any BuySucessBean event both reload the data. The static start methods skip this
 * screen for courses already bought. EventBus registration in initChildView is paired with
 * unregistration in onDestroy.
 */
package com.pritelix.mevideos.app.module.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.HomeIndecatorUtils;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.Video.adapter.HomeVideoAdapter;
import com.pritelix.mevideos.app.module.audio.AudioPlayActivity;
import com.pritelix.mevideos.app.module.course.bean.CouseDetaiBean;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseChildList;
import com.pritelix.mevideos.app.module.course.bean.TryCourseSectionVO;
import com.pritelix.mevideos.app.module.course.fragment.CourseDetialFragment;
import com.pritelix.mevideos.app.module.course.fragment.CourseListFragment;
import com.pritelix.mevideos.app.module.course.manager.BuySucessBean;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.ft.core.module.BaseActivity;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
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
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The list tab reports item clicks back through CourseChildItem, after bindData registers this
 * activity as its listener.
 */
public class CourseDetailActivity extends BaseActivity implements CourseListFragment.CouseChildListClickListener {

    TextView txtPlayTitle;
    ImageView imgRightMore;
    TextView txtMoney;
    TextView txtOldMonney;
    TextView txtStatus;
    TextView txtStatuss;
    TextView txtSeeCount;
    TextView txtSeeCounts;
    TextView txtIsSee;
    ImageView imgTopCenter;
    MagicIndicator tabLayout;
    ViewPager viewPager;
    private HomeVideoAdapter myFragmentAdapter;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    TextView txtTitless;
    TextView txtBuy;
    TextView txtMoneyTit;
    TextView txtLines;
    View rl_price;
    View viewLine;
    View viewVideoAudio;
    View viewVideoCouse;
    /**
     * Set to true only in bindData when buyStatus is 1; buy then plays the course instead of
     * claiming or paying.
     */
    private boolean isAdd = false;
    /**
     * Written only in bindData on the buyStatus 0 branch: true when the price or the promotion
     * price is 0.
     */
    private boolean isFree = false;
    private String coverUrl;
    private CouseDetaiBean couseDetaiBean;
    /**
     * The course list tab, rebuilt on every bindData call.
     */
    private CourseListFragment start;
    /**
     * A new window is created on each showPopupWindow call, and its click handlers dismiss the
     * newest one.
     */
    private PopupWindow popupWindow;
    /**
     * 1 视频；2 音频
     */
    private int courseType;
    /**
     * Copied from the server reply in bindData. Per start's javadoc, 1 means bought and 0 means
     * not bought, and it is passed on to the players.
     */
    private int buyStatus;
    private String courseName;
    private String courseId;
    /**
     * This is the course's own userId from the reply, not the logged-in user's id, which the
     * requests read from LoginManager.
     */
    private int userId;

    /**
     * Layout resource for this screen.
     */
    @Override
    protected int getContentViewId() {
        return R.layout.activity_coursedetial;
    }


    /**
     * Registration must happen before a purchase can post BuySucessBean, or eventBus will not
     * reload the page.
     */
    @Override
    protected void initChildView() {
        EventBus.getDefault().register(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("NavigationClickListener");
                finish();
            }
        });
        // The listener reports EXPANDED, COLLAPSED or an in-between state. Only the collapsed bar
        // shows courseName and the divider, with a different back icon and menu icon.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar.setNavigationIcon(R.mipmap.abc_lef_newback);
                    toolbar.setTitle("");
                    imgRightMore.setImageResource(R.drawable.abc_play_more);
                    txtTitless.setText("");
                    viewLine.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbar.setNavigationIcon(R.mipmap.abc_cateleftmenu);
                    toolbar.setTitle("");
                    imgRightMore.setImageResource(R.mipmap.abc_course_rightmove);
                    // courseName stays null until bindData runs, and a TextView shows null as
                    // empty text.
                    txtTitless.setText(courseName);
                    viewLine.setVisibility(View.VISIBLE);

                } else {
                    //中间状态
                    viewLine.setVisibility(View.GONE);
                    toolbar.setTitle("");

                }
            }

        });
    }

    @Override
    protected void initData() {
        // The extra is read first, and a link's non-empty courseId query overrides it. For
        // example, a link with courseId=42 loads course 42 whatever the extra says.
        courseId = getIntent().getStringExtra("courseId");
        Uri uri = getIntent().getData();
        if (uri != null) {
            String vId = uri.getQueryParameter("courseId");
            KLog.e("tag", "vId: " + vId);
            if (!TextUtils.isEmpty(vId)) {
                courseId = vId;
            } else {
                // With a link but no usable courseId, the toast shows and the value from the
                // extra, possibly null, is kept.
                Toast.makeText(this, "视频不存在", Toast.LENGTH_SHORT).show();

            }
        }
        // The request runs in every case, even when courseId is still null.
        reqeustCourseDetail();
    }

    public static void start(Context context, String courseId) {
        // Part -1 and buyStatus 0 mean this overload always opens the detail screen.
        start(context, courseId, -1, 0);
    }

    /**
     * @param context
     * @param courseId
     * @param part
     * @param buyStatus 1:已购买； 0：未购买
     */
    public static void start(Context context, String courseId, int part, int buyStatus) {
        // Defaults courseType to 1, the video player.
        start(context, courseId, part, buyStatus, 1);
    }

    public static void start(Context context, String courseId, int part, int buyStatus, int courseType) {
        // Bought courses go straight to a player. For example, start(ctx, "7", 2, 1, 2) opens the
        // audio player, which does not receive part. A buyStatus of 0 or less opens this screen
        // with only courseId.
        if (buyStatus > 0) {
            if (courseType == 1) {
                CoursePlayActivity.start(context, courseId, part, buyStatus);
            } else {
                AudioPlayActivity.start(context, courseId, "", "", -1, -1, buyStatus);
            }
        } else {
            Intent intent = new Intent(context, CourseDetailActivity.class);
            // NEW_TASK lets a context that is not an Activity start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("courseId", courseId);
            context.startActivity(intent);
        }
    }

    public void llLeftBack() {
    }

    public void rightMore() {
        // The popup hangs below the menu icon.
        showPopupWindow(imgRightMore);
    }

    public void buy() {
        // Three cases: unbought and free claims the course through buyAgain; bought opens the
        // player for courseType; unbought and priced opens payment. buy is reached only through
        // the listener bindData sets, so the flags are already filled in.
        if (!isAdd && isFree) {
            buyAgain(3);
        } else if (isAdd) {
            if (courseType == 1) {
                CoursePlayActivity.start(this, courseId, userId, buyStatus);
            } else {
                AudioPlayActivity.start(this, courseId, null, null, -1, -1, buyStatus);
            }
        } else if (!isAdd && !isFree) {
            // Passes the course's userId as a string to the payment screen.
            CoursePayActivity.stat(this, courseId, String.valueOf(userId));
        }
    }

    /**
     * Runs on the main thread. Every BuySucessBean reloads the page; its courseId is only logged,
     * not matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BuySucessBean beans) {
        KLog.e("couseDetail notify is beans: " + beans.getCourseId());
        reqeustCourseDetail();
    }

    /**
     * Posts userId, courseId and type as JSON. A successful reply triggers a reload, so bindData
     * picks up the new buyStatus and sets isAdd. A reply that is null or not successful shows a
     * retry toast, and a transport error only reaches the base callback.
     */
    private void buyAgain(int type) {
        final Map<String, String> map = new HashMap<>();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("courseId", courseId);
        map.put("type", String.valueOf(type));
        final JSONObject object = new JSONObject(map);
        OkGo.<CouseDetaiBean>post("https://www.media-app.example/yh/api/10111021")
                .upJson(object.toString())
                .execute(new JsonCallback<CouseDetaiBean>(CouseDetaiBean.class) {
                    @Override
                    public void onSuccess(CouseDetaiBean couseDetaiBean) {
                        if (couseDetaiBean != null && couseDetaiBean.isSuccess()) {
                            reqeustCourseDetail();
                        } else {
                            Toast.makeText(CourseDetailActivity.this, "操作失败!请重试！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<CouseDetaiBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Only a non-null reply with isSuccess reaches bindData; any other outcome leaves the page as
     * it was, with no message.
     */
    private void reqeustCourseDetail() {
        final Map<String, String> map = new HashMap<>();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("courseId", courseId);
        final JSONObject object = new JSONObject(map);
        OkGo.<CouseDetaiBean>post("https://www.media-app.example/yh/api/10111011")
                .upJson(object.toString())
                .execute(new JsonCallback<CouseDetaiBean>(CouseDetaiBean.class) {
                    @Override
                    public void onSuccess(CouseDetaiBean couseDetaiBean) {
                        if (couseDetaiBean != null && couseDetaiBean.isSuccess()) {
                            bindData(couseDetaiBean);
                        }
                    }

                    @Override
                    public void onError(Response<CouseDetaiBean> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Can run more than once, on first load and after each claim or purchase event, so it rebuilds
     * the tabs and resets labels each time.
     */
    private void bindData(CouseDetaiBean couseDetaiBean) {
        if (couseDetaiBean != null) {
            this.couseDetaiBean = couseDetaiBean;
            CouseDetaiBean.CourseVOBean courseVO = couseDetaiBean.getCourseVO();
            // These fields are read later by buy, the trial click, the popup and sharing.
            buyStatus = couseDetaiBean.getCourseVO().getBuyStatus();
            courseType = courseVO.getCourseSectionType();
            courseName = courseVO.getCourseName();
            txtPlayTitle.setText(courseName);
            userId = courseVO.getUserId();
            coverUrl = courseVO.getCoverUrl();
            // The first tab gets the whole reply, and the second is the course list.
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(CourseDetialFragment.start(true, couseDetaiBean, null));
            boolean isFrees = false;
            // isFrees holds for an unbought course when either price is 0. For example, price 30
            // with promotion 0 gives true, while price 30 with promotion -1 gives false.
            if (courseVO.getBuyStatus() == 0 && (courseVO.getPromotionPrice() == 0 || courseVO.getPrice() == 0)) {
                isFrees = true;
            }
            KLog.e("isFrees: " + isFrees);
            if (couseDetaiBean.getCourseVO().getPrice() != 0 && couseDetaiBean.getCourseVO().getPromotionPrice() != 0) {
                start = CourseListFragment.start(true, courseId, couseDetaiBean.getCourseVO().getUserId(), buyStatus, isFrees, 1);
            } else {
                start = CourseListFragment.start(true, courseId, couseDetaiBean.getCourseVO().getUserId(), buyStatus, isFrees, 1);
            }
            // The list tab's item clicks come back to CourseChildItem.
            start.setListener(this);
            fragments.add(start);
            List<String> dataList1 = Arrays.asList(getResources().getStringArray(R.array.course_details));
            myFragmentAdapter = new HomeVideoAdapter(getSupportFragmentManager(), fragments, dataList1);
            viewPager.setAdapter(myFragmentAdapter);
            // The indicator gets a navigator built from the same title list, then is tied to the
            // pager's page changes.
            tabLayout.setNavigator(HomeIndecatorUtils.get().setCommonIndicator(this, dataList1, viewPager));
            myFragmentAdapter.notifyDataSetChanged();
            ViewPagerHelper.bind(tabLayout, viewPager);
            // The header branches on courseType. Video shows its cover and stats block with the
            // update count or a finished label. Audio uses the audio image loader and shows its
            // block only while the course is still updating (updateStatus 0).
            if (courseType == 1) {
                //视频
                GlideUtils.showImageViews(getApplicationContext(), courseVO.getCoverUrl(), imgTopCenter);
                viewVideoCouse.setVisibility(View.VISIBLE);
                if (couseDetaiBean.getCourseVO().getUpdateStatus() == 0) {
                    txtStatus.setText("已更新" + couseDetaiBean.getCourseVO().getCoursePartCount() + "节");
                } else {
                    txtStatus.setText("已完结");
                }
                txtSeeCount.setText(courseVO.getPlayAmount() + "已看");
            } else if (courseType == 2) {
                //音频
                GlideUtils.showAudioImageView(getApplicationContext(), courseVO.getCoverUrl(), imgTopCenter);
                if (couseDetaiBean.getCourseVO().getUpdateStatus() == 0) {
                    viewVideoAudio.setVisibility(View.VISIBLE);
                    txtSeeCounts.setText("已更新" + couseDetaiBean.getCourseVO().getCoursePartCount() + "节");
                } else {
                    txtSeeCounts.setText("已完结");
                }
                txtStatuss.setText(courseVO.getPlayAmount() + "人收听");
            }
            // Set on every bind, and replaces the listener from any earlier bind.
            txtBuy.setOnClickListener(new CustomeClickListener() {
                @Override
                protected void isShouldClick() {
                    buy();
                }
            });
            // Price label: promotion -1 shows the plain price, or the free label when the price is
            // 0. Promotion 0 shows the free label. Any other promotion shows the promotion price
            // over the struck price. For example, promotion 19 with price 29 gives "19" and "￥29".
            if (courseVO.getPromotionPrice() == -1) {
                if (courseVO.getPrice() == 0) {
                    txtMoney.setTextColor(txtMoney.getResources().getColor(R.color.fire_yellow));
                    txtMoney.setText(txtMoney.getResources().getString(R.string.noprice));
                    rl_price.setVisibility(View.GONE);
                    txtMoneyTit.setVisibility(View.GONE);
                } else {
                    rl_price.setVisibility(View.GONE);
                    txtMoney.setText("" + courseVO.getPrice());
                }
            } else if (courseVO.getPromotionPrice() == 0) {
                txtMoney.setTextColor(txtMoney.getResources().getColor(R.color.fire_yellow));
                txtMoney.setText(txtMoney.getResources().getString(R.string.noprice));
                rl_price.setVisibility(View.GONE);
                txtMoneyTit.setVisibility(View.GONE);
            } else {
                txtMoney.setText("" + courseVO.getPromotionPrice());
                txtOldMonney.setText("￥" + courseVO.getPrice());

            }
            // Bought: the button reads start watching or start listening, isAdd is set, and a grey
            // paid label appears. A buyStatus other than 0 or 1 changes neither labels nor flags.
            if (courseVO.getBuyStatus() == 1) {
                if (courseType == 1) {
                    txtBuy.setText(txtBuy.getResources().getString(R.string.startSee));
                } else {
                    txtBuy.setText(txtBuy.getResources().getString(R.string.startListening));
                }
                isAdd = true;
                txtIsSee.setVisibility(View.VISIBLE);
                txtIsSee.setText("已支付");
                txtIsSee.setFocusable(false);
                txtIsSee.setTextColor(txtIsSee.getResources().getColor(R.color.fire_gray2));
            } else if (courseVO.getBuyStatus() == 0) {
                // Either price at 0 makes the course free to claim, and buy then takes the
                // buyAgain path.
                if (courseVO.getPrice() == 0 || courseVO.getPromotionPrice() == 0) {
                    txtBuy.setText(txtBuy.getResources().getString(R.string.freeAdd));
                    txtIsSee.setText("免费");
                    txtIsSee.setFocusable(false);
                    isFree = true;
                } else {
                    isFree = false;
                    txtBuy.setText(txtBuy.getResources().getString(R.string.freeAdd));
                }
                // A trial label with a click is offered only for priced courses whose trial
                // chapter is above 0; other priced courses get the unpaid label.
                final TryCourseSectionVO tryCourseSectionVO = couseDetaiBean.getCourseVO().getTryCourseSectionVO();
                if (courseVO.getPrice() != 0 && courseVO.getPromotionPrice() != 0) {
                    if (tryCourseSectionVO != null && tryCourseSectionVO.getChapter() > 0) {
                        if (courseType == 1) {
                            txtIsSee.setText("试看");
                        } else {
                            txtIsSee.setText("试听");
                        }
                        txtIsSee.setFocusable(true);
                        txtIsSee.setOnClickListener(new CustomeClickListener() {
                            @Override
                            protected void isShouldClick() {
                                // The video trial opens the player at the trial section's part,
                                // video id, chapter and url. The audio trial opens the audio
                                // player with no section.
                                if (courseType == 1) {
                                    //视频
                                    CoursePlayActivity.start(CourseDetailActivity.this, courseId, String.valueOf(tryCourseSectionVO.getPart()), tryCourseSectionVO.getPartVideoId(), String.valueOf(tryCourseSectionVO.getChapter()), tryCourseSectionVO.getPartUrl(), userId, tryCourseSectionVO.getPartName(), buyStatus);

                                } else {
                                    //音频
                                    AudioPlayActivity.start(CourseDetailActivity.this, courseId, null, null, -1, -1, buyStatus);
                                }
                            }
                        });
                    } else {
                        txtIsSee.setText("未付费");
                    }

                }
            }
        }
    }


    /**
     * The menu popup has two entries. It wraps its width and uses a fixed height of 75dp.
     */
    private void showPopupWindow(View view) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_course_rightmore, null);
        final TextView txtReport = contentView.findViewById(R.id.tv_report);
        final TextView txtShare = contentView.findViewById(R.id.tv_share);
        txtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog();
                popupWindow.dismiss();
            }
        });
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseCommentsActivity.start(v.getContext(), courseId, userId);
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DenistyUtils.dp2px(this, 75), true);

        // Measuring with UNSPECIFIED gives the content its natural size before the window is
        // shown.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // A background drawable plus outside-touchable lets a tap outside close the popup, even
        // though the window is set not focusable.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // Drops below the anchor, shifted left 148 and down 10 pixels.
        popupWindow.showAsDropDown(view, -148, 10);

    }

    @Override
    public void CourseChildItem(ResponseCourseChildList cours, int Postion) {
        // Any non-null item shows the trial/status label; Postion is not read.
        if (cours != null) {
            txtIsSee.setVisibility(View.VISIBLE);
        }
    }

    private void shareDialog() {
        String urlShare = "";
        // courseType 1 builds the course share page link, and any other value builds the audio
        // page link. courseName and coverUrl stay null until bindData runs.
        if (courseType == 1) {
            urlShare = "https://www.media-app.example/s/courseShare/index.html?courseId=" + courseId + "yt";
        } else {
            urlShare = "https://www.media-app.example/s/audioShare/index.html?courseId=" + courseId + "yt";
        }
        final UMWeb web = new UMWeb(urlShare);
        web.setTitle(courseName);//标题
        web.setThumb(new UMImage(this, coverUrl));  //缩略图
        web.setDescription("萤火助力成长");//描述
        // The dialog takes five handlers in order, and handler n calls shareMsg with type n.
        DialogUtils.shareDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMsg(web, 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMsg(web, 2);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMsg(web, 3);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMsg(web, 4);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMsg(web, 5);
            }
        });
    }

    private void shareMsg(UMWeb web, int type) {
        // The share dialog closes before the library share starts.
        DialogUtils.dismissShareDialog();
        // Types 1 to 5 pick five SHARE_MEDIA platforms. Any other value keeps the first one, set
        // here.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        if (type == 1) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {
            platform = SHARE_MEDIA.SINA;
        } else if (type == 4) {
            platform = SHARE_MEDIA.QQ;
        } else if (type == 5) {
            platform = SHARE_MEDIA.QZONE;
        }
        new ShareAction(this).setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Only a finished share shows a toast; a start or an error is only logged, and a cancel does
     * nothing.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            KLog.e("share statrt");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            KLog.e("share result " + share_media);
            MyToast.show(CourseDetailActivity.this, DataUtils.getStringText(CourseDetailActivity.this, R.string.share_ok));

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            KLog.e("share onError " + share_media);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }


    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initChildView, so a later BuySucessBean
        // does not reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
