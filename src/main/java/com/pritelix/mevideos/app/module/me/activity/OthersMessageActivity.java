/*
 * Shows one user's profile, picked by targetId, with a header card, follow buttons and a single
 * RecyclerView that shows one of four lists: videos by likes, videos by date, articles or courses.
 * The choice is made by dateType, which is also the adapter's view type. initData loads the
 * profile and fires first-page requests for all four lists. When a first response has data, it
 * posts a handler message (10–13) that picks the opening list and clears ifFirstIn. After that,
 * the load-more listener advances a per-list offset and posts handler messages that fetch the next
 * page or show the end footer. Scrolling past a threshold swaps the header's tab row for a pinned
 * copy under the title bar, while EventBus events and popup or dialog actions change the lists and
 * header in place.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.ArticleInfo;
import com.pritelix.mevideos.app.bean.LzyResponse;
import com.pritelix.mevideos.app.bean.MyVideosInfo;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.db.dao.UserDao;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.course.bean.CourseInfo;
import com.pritelix.mevideos.app.module.me.VDesFragment;
import com.pritelix.mevideos.app.module.me.VRelaitonFragment;
import com.pritelix.mevideos.app.module.me.adapter.HeaderAndFooterWrapper;
import com.pritelix.mevideos.app.module.me.adapter.LoadMoreWrapper;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleEditorActivity;
import com.pritelix.mevideos.app.utils.ActivityUtils;
import com.pritelix.mevideos.app.utils.CateNameUtils;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.utils.PostUrlManager;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.ft.recorder.app.choose.TCVideoChooseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Hooks such as getContentViewId, initChildView and initData, and fields like userId, credential,
 * gson, if_login and phoneNum, are not declared here and come from the superclass chain.
 */
public class OthersMessageActivity extends MeBaseActivity {

    /**
     * Self reference used as the Context inside anonymous callbacks, where "this" would be the
     * callback object; set in initChildView before any request is made.
     */
    private OthersMessageActivity activity;
    private ImageView iv_back, iv_menu;
    private TextView tv_name, top_change, line1, tv_pop;
    private RelativeLayout rl_title, rl_flag;
    private RelativeLayout rl_back, rl_menu;
    private RelativeLayout top_article, top_course, top_video;
    private TextView top_tv_article, top_tv_course, top_tv_video;
    private TextView top_line1, top_line2, top_line3;

    private RecyclerView mRecyclerView;
    private LoadMoreWrapper mLoadMoreWrapper;
    private LinearLayout ll_others, ll_net, ll_v;
    private TextView tv_others, load_text;
    private TextView top_des, des_line, top_relation, relation_line;
    private RelativeLayout rl_des, rl_relation;
    private VDesFragment vDesFragment;
    private VRelaitonFragment vRelaitonFragment;
    private ViewPager vp_all;

    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private MyAdapter myAdapter;

    private TextView tv_article, tv_video, tv_course;
    private ImageView iv_img;
    private CircleImageView cv_img;
    private AppCompatImageView av_image;
    private TextView tv_id, tv_nick, iv_send, tv_des;
    private ImageView iv_ok, iv_no;
    private TextView focus_num, fans_num;
    /**
     * Starts as the launching intent in initData, then is reused for each activity this screen
     * launches.
     */
    private Intent intent;
    /**
     * True only if the network was up when initData ran; list display on tab clicks and the
     * load-more listener both do nothing while it is false.
     */
    private boolean if_show;

    private RelativeLayout rl_article, rl_video, rl_course;
    private TextView tv_line1, tv_line2, tv_line3;
    private ImageView iv_detail;
    private TextView tv_change;
    /**
     * Both are copied from the profile in showMsg; type 1 or 2 turns the publish button into a
     * request button whose action depends on vStatus, where 0 or 2 lets the user apply.
     */
    private int type, vStatus;

    /**
     * Id of the profile shown; every list request sends it as userId, and it is compared with the
     * signed-in userId to decide ifSelf.
     */
    private String targetId;
    private String headUrl, nickname, des, bgUrl, meId;
    private String vuserUrl, tags;

    private RelativeLayout rl_top, rl_mid;

    private float screenWith, screenHeigh;
    private int popWith, popHeight;

    /**
     * Paging cursor for the like-ordered list (dateType 0); the load-more listener raises it by
     * limit, and rollBackPage lowers it again if the fetch fails.
     */
    private int offset = 0;
    /**
     * Cursors for the date-ordered videos (offset1), articles (offset2) and courses (offset3),
     * handled the same way as offset.
     */
    private int offset1 = 0, offset2 = 0, offset3 = 0;
    private int limit = 10;   //取数据的数量

    /**
     * aList and cList are the live lists the adapter reads for dateType 2 and 3; they may be
     * replaced by a response's own list on first load.
     */
    private List<ArticleInfo.ArticleBean> aList = new ArrayList<>();
    private List<CourseInfo.CourseBean> cList = new ArrayList<>();
    /**
     * The *List2 lists are snapshot copies refreshed after each page is merged; the show*List
     * methods refill the live lists from them when the user switches back to a tab.
     */
    private List<MyVideosInfo.VideosBean> vList2 = new ArrayList<>();
    private List<MyVideosInfo.VideosBean> hList2 = new ArrayList<>();
    private List<CourseInfo.CourseBean> cList2 = new ArrayList<>();
    private List<ArticleInfo.ArticleBean> aList2 = new ArrayList<>();
    /**
     * Stay true until the first successful article (ifLoading) or course (ifLoading2) response,
     * and block the header's article and course tabs until then.
     */
    private boolean ifLoading = true, ifLoading2 = true;
    /**
     * Set just before a video load-more request; showHotNoMsg and showTimeNoMsg only append a page
     * while it is set, then clear it, and rollBackPage undoes the offset step if it is still set.
     */
    private boolean allAdd;
    /**
     * Data index (adapter position minus the header) of the article whose item menu was last
     * opened; an ARTICLE_CHANGE event with a bean patches the item at this index.
     */
    private int aPosition;

    /**
     * ifVip is toggled by iv_detail and, while true, keeps the list pinned at the top; ifVDes
     * records whether the relation page of the detail pager is selected; ifArticle is true while
     * the article tab is styled as current.
     */
    private boolean ifVip = false, ifSelf, ifArticle, ifVDes;
    /**
     * True while the pinned tab bar is hidden; showTitle clears it so that scrolling further down
     * does not restyle the bar on every scroll event.
     */
    private boolean flag = true;
    /**
     * Sum of the scroll deltas since the last reset, used as the list's scroll offset in pixels;
     * tab switches and opening the detail panel set it back to 0.
     */
    private int total = 0;
    /**
     * Set to 185dp and 195dp in initData. The pinned bar appears once total passes 195dp and goes
     * away only below 185dp, so the 10dp gap keeps it from flickering near the edge.
     */
    private int item_height, top_height;

    private LinearLayoutManager layoutManager;
    private LzyResponse lzyResponse;

    /**
     * Cleared by whichever of handler messages 10–13 is handled first; until then, load-more
     * requests are ignored.
     */
    private boolean ifFirstIn = true;  //如果在第一次进入，则三种类型都联网取数据
    private UserDao userDao;
    private PostUrlManager postUrlManager;

    /**
     * Last parsed responses per list; the show*NoMsg methods read them to merge a page into the
     * live lists.
     */
    private MyVideosInfo allVideosInfo, hotVideosInfo;
    private ArticleInfo articleInfo;
    private CourseInfo courseInfo;
    private List<MyVideosInfo.VideosBean> vList, hList;

    /**
     * Set when the user is sent to bind a phone number, so that onResume reloads phoneNum from
     * preferences once and clears it.
     */
    private boolean rePhone;
    /**
     * 0 means the like-ordered videos, 1 the date-ordered videos, 2 articles and 3 courses;
     * MyAdapter reads it for the row count, view type and data source.
     */
    private int dateType = 1;//判断当前的数据类型
    /**
     * False means the default video order (date for one's own profile, likes for others); each
     * sort-button click flips it, and the video tabs read it to pick the list.
     */
    private boolean changeFlag;
    /**
     * Runs on the thread that created the activity, so the network callbacks and the delayed
     * load-more runnable route their UI changes through these message codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1 and 3 come from a successful follow or unfollow, whose success and failure
            // codes are passed to postUrlManager in onClick; the buttons swap and a SearchBean
            // carrying targetId is posted on EventBus.
            if (msg.what == 1) {
                iv_ok.setVisibility(View.GONE);
                iv_no.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new SearchBean("FOCUSON_ADD", targetId));
            } else if (msg.what == 2) {
                MyToast.showLong(activity, "关注失败");
            } else if (msg.what == 3) {
                iv_ok.setVisibility(View.VISIBLE);
                iv_no.setVisibility(View.GONE);
                EventBus.getDefault().post(new SearchBean("FOCUSON_DEL", targetId));
            } else if (msg.what == 4) {
                MyToast.showLong(activity, "取消失败");
            } else if (msg.what == 5) {
                // Codes 5, 6, 7 and 9 fetch the next page of the like-ordered videos, date-ordered
                // videos, articles or courses at the offset the load-more listener has just
                // raised.
                load_text.setText("加载更多...");
                load_text.setVisibility(View.VISIBLE);
                postVideoListFirst(0);
            } else if (msg.what == 6) {
                load_text.setText("加载更多...");
                load_text.setVisibility(View.VISIBLE);
                postVideoListFirst(1);
            } else if (msg.what == 7) {
                load_text.setText("加载更多...");
                load_text.setVisibility(View.VISIBLE);
                postArticleList(true);
            } else if (msg.what == 9) {
                load_text.setText("加载更多...");
                load_text.setVisibility(View.VISIBLE);
                postCourseList(true);
            } else if (msg.what == 8) {
                // Code 8 leaves the footer showing the end-of-list text; the show*NoMsg methods
                // also send it when a page comes back empty.
                load_text.setText("到底了");
                load_text.setVisibility(View.VISIBLE);
            } else if (msg.what == 10) {
                // Codes 10–13 only come from first-load responses with data; each picks which list
                // opens the screen and clears ifFirstIn so that load-more starts to work.
                dateType = 1;
                ifFirstIn = false;
                showVideoList(1);  //视频显示处理

            } else if (msg.what == 11) {
                dateType = 0;
                ifFirstIn = false;
                showVideoList(0);
            } else if (msg.what == 12) {
                dateType = 2;
                ifFirstIn = false;
                // The article and course cases must restyle the header tab row themselves, because
                // showArticleList and showCourseList only swap data.
                changeViewpager(2);
                if (if_show) {
                    showArticleList();
                }
            } else if (msg.what == 13) {
                dateType = 3;
                ifFirstIn = false;
                changeViewpager(3);
                if (if_show) {
                    showCourseList();
                }
            }
        }
    };

    /**
     * Callback for every share started from this screen; only a successful result reaches the
     * user, as a toast, while errors are only logged and cancels are ignored.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            KLog.e("share statrt");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            KLog.e("share result " + platform);
            MyToast.show(activity, DataUtils.getStringText(activity, R.string.share_ok));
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
    protected int getContentViewId() {
        return R.layout.activity_other_msg;
    }

    @Override
    protected void initChildView() {
        tv_pop = (TextView) findViewById(R.id.tv_pop);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_list);
        ll_v = (LinearLayout) findViewById(R.id.ll_v);
        rl_des = (RelativeLayout) findViewById(R.id.rl_des);
        rl_relation = (RelativeLayout) findViewById(R.id.rl_relation);
        top_des = (TextView) findViewById(R.id.top_des);
        des_line = (TextView) findViewById(R.id.des_line);
        top_relation = (TextView) findViewById(R.id.top_relation);
        relation_line = (TextView) findViewById(R.id.relation_line);
        vp_all = (ViewPager) findViewById(R.id.vp_all);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_menu = (RelativeLayout) findViewById(R.id.rl_menu);
        iv_menu = (ImageView) findViewById(R.id.iv_menu);
        tv_name = (TextView) findViewById(R.id.tv_name);
        top_change = (TextView) findViewById(R.id.top_change);
        line1 = (TextView) findViewById(R.id.line1);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        rl_flag = (RelativeLayout) findViewById(R.id.rl_top);

        top_article = (RelativeLayout) findViewById(R.id.top_article);
        top_course = (RelativeLayout) findViewById(R.id.top_course);
        top_video = (RelativeLayout) findViewById(R.id.top_video);
        top_tv_article = (TextView) findViewById(R.id.top_tv_article);
        top_tv_course = (TextView) findViewById(R.id.top_tv_course);
        top_tv_video = (TextView) findViewById(R.id.top_tv_video);
        top_line1 = (TextView) findViewById(R.id.tv_line1);
        top_line2 = (TextView) findViewById(R.id.tv_line2);
        top_line3 = (TextView) findViewById(R.id.tv_line3);

        top_article.setOnClickListener(this);
        top_course.setOnClickListener(this);
        top_video.setOnClickListener(this);
        top_change.setOnClickListener(this);
        rl_des.setOnClickListener(this);
        rl_relation.setOnClickListener(this);

        // Registration here is undone in onDestroy; onMainEventBus receives SearchBean events
        // while the activity exists.
        EventBus.getDefault().register(this);
        activity = this;
    }

    /**
     * Clears VideoApplication.user_update so that onResume skips updateLocalMsg until that flag is
     * set again; FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen.
     */
    public static void start(Context context, String userId) {
        VideoApplication.user_update = false;
        Intent intent = new Intent(context, OthersMessageActivity.class);
        intent.putExtra("userId", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        userDao = UserDao.getInstance();
        postUrlManager = PostUrlManager.getInstance();

        // Popup size and screen size in pixels, used by showPopupWindow to choose whether the
        // popup opens above or below its anchor and where it sits.
        popWith = DenistyUtils.dp2px(this, 70);
        popHeight = DenistyUtils.dp2px(this, 80);
        screenWith = DenistyUtils.getWindowWidth(this);
        screenHeigh = DenistyUtils.getWindowHeight(this);

        if (intent != null) {
            // A deep-link Uri's userId query parameter takes precedence over the userId extra that
            // start() puts in.
            Uri data = getIntent().getData();
            if (null != data) {
                targetId = data.getQueryParameter("userId");
            } else {
                targetId = intent.getStringExtra("userId");
            }
        }

        item_height = DenistyUtils.dp2px(this, 185);
        top_height = DenistyUtils.dp2px(this, 195);

        // Adapter chain: MyAdapter is wrapped by HeaderAndFooterWrapper, which adds the profile
        // header at position 0, and that is wrapped by LoadMoreWrapper, which adds the footer.
        // Data index i is therefore adapter position i + 1, hence the +1 and -1 on positions
        // below.
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter();
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(myAdapter);

        // Inflated against the RecyclerView for layout params but not attached; this header holds
        // the profile card, follow buttons, empty-state block and the in-list tab row.
        View view = LayoutInflater.from(this).inflate(R.layout.item_other_header, mRecyclerView, false);
        ll_others = (LinearLayout) view.findViewById(R.id.ll_others);
        tv_others = (TextView) view.findViewById(R.id.tv_others);
        ll_net = (LinearLayout) view.findViewById(R.id.ll_net);
        iv_ok = (ImageView) view.findViewById(R.id.iv_ok);
        iv_no = (ImageView) view.findViewById(R.id.iv_no);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        cv_img = (CircleImageView) view.findViewById(R.id.cv_img);
        av_image = (AppCompatImageView) view.findViewById(R.id.av_image);
        tv_id = (TextView) view.findViewById(R.id.tv_id);
        tv_nick = (TextView) view.findViewById(R.id.tv_nick);
        iv_send = (TextView) view.findViewById(R.id.iv_send);

        tv_des = (TextView) view.findViewById(R.id.tv_des);
        iv_detail = (ImageView) view.findViewById(R.id.iv_detail);
        focus_num = (TextView) view.findViewById(R.id.focus_num);
        fans_num = (TextView) view.findViewById(R.id.fans_num);
        rl_mid = (RelativeLayout) view.findViewById(R.id.rl_mid);
        rl_article = (RelativeLayout) view.findViewById(R.id.rl_article);
        rl_course = (RelativeLayout) view.findViewById(R.id.rl_course);
        rl_video = (RelativeLayout) view.findViewById(R.id.rl_video);
        tv_line1 = (TextView) view.findViewById(R.id.tv_line1);
        tv_line2 = (TextView) view.findViewById(R.id.tv_line2);
        tv_line3 = (TextView) view.findViewById(R.id.tv_line3);
        tv_article = (TextView) view.findViewById(R.id.tv_article);
        tv_course = (TextView) view.findViewById(R.id.tv_course);
        tv_video = (TextView) view.findViewById(R.id.tv_video);
        tv_change = (TextView) view.findViewById(R.id.tv_change);

        ViewUtils.textViewBold(tv_video);
        cv_img.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        iv_send.setOnClickListener(this);
        rl_menu.setOnClickListener(this);
        iv_no.setOnClickListener(this);
        iv_ok.setOnClickListener(this);
        rl_article.setOnClickListener(this);
        rl_course.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        iv_detail.setOnClickListener(this);
        tv_pop.setOnClickListener(this);

        mHeaderAndFooterWrapper.addHeaderView(view);
        // The footer's tv_all becomes load_text, the status line that shows the load-more or end
        // text and starts hidden.
        View view1 = LayoutInflater.from(this).inflate(R.layout.item_footer, mRecyclerView, false);
        load_text = (TextView) view1.findViewById(R.id.tv_all);
        load_text.setVisibility(View.GONE);
        mLoadMoreWrapper = new LoadMoreWrapper<>(mHeaderAndFooterWrapper);
        mLoadMoreWrapper.setLoadMoreView(view1);
        mRecyclerView.setAdapter(mLoadMoreWrapper);
        // Runs when the footer comes into view. Work is delayed 1000 ms, and the runnable checks
        // the network and ifFirstIn again at that moment. Each call raises the cursor for the
        // current list by limit before checking the list size.
        mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!if_show) return;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) return;
                        if (ifFirstIn) return;
                        // Example with limit 10: if hList holds 10 items, offset goes 0 to 10 and
                        // 10 >= 10, so message 5 fetches the next page. If hList holds 7, then 7 <
                        // 10 and message 8 shows the end; an empty list sends nothing, leaving the
                        // empty-state block alone.
                        if (dateType == 0) {
                            offset += limit;
                            if (hList != null && hList.size() >= offset) {
                                allAdd = true;
                                handler.sendEmptyMessage(5);

                            } else {
                                if (hList != null && hList.size() > 0) {
                                    handler.sendEmptyMessage(8);
                                }
                            }
                        } else if (dateType == 1) {
                            offset1 += limit;
                            if (vList != null && vList.size() >= offset1) {
                                allAdd = true;
                                handler.sendEmptyMessage(6);

                            } else {
                                if (vList != null && vList.size() > 0) {
                                    handler.sendEmptyMessage(8);
                                }
                            }
                        } else if (dateType == 2) {
                            // Articles and courses do not set allAdd, because showArticleNoMsg and
                            // showCourseNoMsg append every non-empty page without checking it.
                            offset2 += limit;
                            if (aList != null && aList.size() >= offset2) {
                                handler.sendEmptyMessage(7);

                            } else {
                                if (aList != null && aList.size() > 0) {
                                    handler.sendEmptyMessage(8);
                                }
                            }
                        } else {
                            offset3 += limit;
                            if (cList != null && cList.size() >= offset3) {
                                handler.sendEmptyMessage(9);

                            } else {
                                if (cList != null && cList.size() > 0) {
                                    handler.sendEmptyMessage(8);
                                }
                            }
                        }
                    }
                }, 1000);
            }
        });

        // Tracks scrolling in total to drive the pinned tab bar; while the detail panel is open
        // (ifVip), any scroll is undone by jumping back to the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                if (ifVip) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    return;
                }
                total += dy;
                // Example at a density of 3: top_height is 585px and item_height is 555px.
                // Scrolling to total 600 calls showTitle once, since flag then goes false; coming
                // back to 540 calls closeTitle on each later scroll event; between 555 and 585
                // nothing changes.
                if (total > top_height && flag && dy != 0) {  //开始掉下并且flag为真
                    showTitle();
                } else if (total < item_height && dy != 0) {
                    closeTitle();
                }
                super.onScrolled(recyclerView, dx, dy);
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Own profile: no follow buttons, a publish button and a share icon. The sort label shows
        // the order the button switches to, so the default date order gets the likes label, and
        // other users' default like order gets the date label.
        if (TextUtils.equals(targetId, userId)) {
            ifSelf = true;
            iv_ok.setVisibility(View.GONE);
            iv_no.setVisibility(View.GONE);
            iv_send.setVisibility(View.VISIBLE);
            iv_menu.setBackgroundResource(R.mipmap.other_share_w);
            sortChange(0);
        } else {
            ifSelf = false;
            iv_ok.setVisibility(View.VISIBLE);
            iv_no.setVisibility(View.VISIBLE);
            iv_send.setVisibility(View.GONE);
            sortChange(1);
        }
        // Offline at start: only the profile cached under targetId is shown, and if_show stays
        // false, so no list is ever requested or shown on this visit.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            showMsg(2);
            if_show = false;
            ll_net.setVisibility(View.VISIBLE);
        } else {
            if_show = true;
            // The profile request and the four list requests all run at the same time; their
            // callbacks decide what is shown through the handler codes.
            postMeMessage();
            ll_others.setVisibility(View.VISIBLE);
            tv_others.setText("还没有视频哦");
            // Both video orders are fetched; postVideoListSecond only posts a display message for
            // the default order (date when ifSelf, likes otherwise), so the other order just fills
            // its list silently.
            if (ifSelf) {
                postVideoListSecond(1);   //自己的话，时间优先
                postVideoListSecond(0);
            } else {
                postVideoListSecond(0);   //他人的话，热度优先
                postVideoListSecond(1);
            }
            postArticleList(false);
            postCourseList(false);

        }
    }

    /**
     * Reloads phoneNum after a phone-binding trip, and re-reads the signed-in user's local record
     * when VideoApplication.user_update is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rePhone) {
            phoneNum = PrefUtils.getString(OthersMessageActivity.this, "phone_num", "");
            rePhone = false;
        }
        if (VideoApplication.user_update) {
            updateLocalMsg();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in initChildView, initData and the header; ids from both
        // the header and the pinned bar land here.
        switch (v.getId()) {
            case R.id.cv_img:  //他人界面的只有自己主页才能点击头像
                if (ifSelf) {
                    intent = new Intent(this, SelfMsgActivity.class);
                    // The profile type goes along as V_TYPE for the editing screen.
                    intent.putExtra("V_TYPE", type);
                    startActivity(intent);
                }
                break;
            case R.id.iv_detail:
                // Toggles the detail panel (ll_v, holding the description and relation pager).
                // Opening it scrolls to the top and resets total, since the scroll listener then
                // keeps the list pinned there.
                ifVip = !ifVip;
                if (ifVip) {
                    // Bolds the description tab only when the relation page is not the current
                    // one; changeVPager handles styling on later page changes.
                    if (!ifVDes) {
                        ViewUtils.textViewBold(top_des);
                    }
                    iv_detail.setImageResource(R.mipmap.other_v_detail_no);
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    ll_v.setVisibility(View.VISIBLE);
                    total = 0;
                } else {
                    iv_detail.setImageResource(R.mipmap.other_v_detail);
                    ll_v.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_no:
                // Unfollow request; postUrlManager is handed the handler with codes 3 for success
                // and 4 for failure, and signed-out users go to login instead.
                if (if_login) {
                    postUrlManager.focusOnDelPost(userId, targetId, handler, 3, 4);
                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.iv_ok:
                // Follow request with success code 1 and failure code 2; signed-out users go to
                // login.
                if (if_login) {
                    KLog.e("uId:" + userId + "tId: " + targetId);
                    postUrlManager.focusOnAddPost(userId, targetId, handler, 1, 2);
                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                }
                break;

            case R.id.iv_send:
                if (type != 1 && type != 2) { //如果不是v，就弹出发布选项,否则申请v

                    // Popup type 2 offers writing an article or choosing a video to publish.
                    showPopupWindow(iv_send, 2, null, 0);
                } else {    //如果是v
                    // Only statuses 0 and 2 act here; for any other status, which showMsg shows as
                    // pending through sendVNow, the click does nothing.
                    if (vStatus == 0 || vStatus == 2) {
                        // Applying needs a bound phone number; phoneNum comes from the superclass
                        // and is refreshed in onResume after the binding screen.
                        if (TextUtils.isEmpty(phoneNum)) {
                            DialogUtils.showDialog2(activity, "",
                                    "申请认证请先绑定手机号", "好的", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Marks that onResume must re-read phone_num from
                                            // preferences once the binding screen returns.
                                            rePhone = true;
                                            intent.putExtra("IF_PHONE", false);
                                            intent = new Intent(activity, PhoneBindActivity.class);
                                            startActivity(intent);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            DialogUtils.dismissBuilderDialog();
                                        }
                                    });
                        } else {   //未认证或者认证没通过,申请认证
                            intent = new Intent(this, AttestationActivity.class);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.rl_article:
                // Blocked until the first article response succeeds, so the tab never opens on a
                // list still being filled by the first load.
                if (ifLoading) return;
                total = 0;
                changeViewpager(2);
                if (if_show) {
                    showArticleList();
                }
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_course:
                if (ifLoading2) return;
                total = 0;
                changeViewpager(3);
                if (if_show) {
                    showCourseList();
                }
                break;
            case R.id.rl_des:
                // Selecting a page also fires onPageSelected, which calls changeVPager too; the
                // direct call keeps the styling right even if the page was already current.
                ifVDes = false;
                vp_all.setCurrentItem(0);
                changeVPager(0);
                break;
            case R.id.rl_menu:
                // One's own profile shares straight away; on others, popup type 1 offers report
                // and share.
                if (ifSelf) {
                    shareDialog();
                } else {
                    showPopupWindow(rl_menu, 1, null, 0);
                }
                break;
            case R.id.rl_relation:
                ifVDes = true;
                vp_all.setCurrentItem(1);
                changeVPager(1);
                break;
            case R.id.rl_video:
                // Picks the video list from ifSelf and changeFlag. For example, own profile with
                // changeFlag true shows the like order (0); another user's profile with changeFlag
                // false shows the like order too.
                total = 0;
                changeViewpager(0);
                if (if_show) {
                    if (ifSelf) {
                        if (!changeFlag) {
                            showVideoList(1);
                        } else {
                            showVideoList(0);
                        }
                    } else {
                        if (!changeFlag) {
                            showVideoList(0);
                        } else {
                            showVideoList(1);
                        }
                    }
                }

                break;
            case R.id.top_article:
                // The pinned bar's tabs first scroll to the top and restore the header through
                // closeTitle2, then change the header tab row and list like the in-list tabs.
                total = 0;
                closeTitle2();
                changeViewpager(2);
                showArticleList();
                break;
            // Both sort buttons share this case. Each click flips changeFlag, shows the other
            // video order and relabels both buttons with the order a further click would switch
            // to.
            case R.id.top_change:
            case R.id.tv_change:
                changeFlag = !changeFlag;
                if (changeFlag) {
                    if (if_show) {
                        if (ifSelf) {
                            showVideoList(0);
                            sortChange(1);
                        } else {
                            showVideoList(1);
                            sortChange(0);
                        }
                    }
                } else {
                    if (if_show) {
                        if (ifSelf) {
                            showVideoList(1);
                            sortChange(0);
                        } else {
                            sortChange(1);
                            showVideoList(0);
                        }
                    }
                }
                break;
            case R.id.top_course:
                total = 0;
                closeTitle2();
                changeViewpager(3);
                showCourseList();
                break;
            case R.id.top_video:
                total = 0;
                closeTitle2();
                changeViewpager(0);
                if (if_show) {
                    if (ifSelf) {
                        if (!changeFlag) {
                            showVideoList(1);
                        } else {
                            showVideoList(0);
                        }
                    } else {
                        if (!changeFlag) {
                            showVideoList(0);
                        } else {
                            showVideoList(1);
                        }
                    }
                }
                break;
            case R.id.tv_pop:
                tv_pop.setVisibility(View.GONE);
                break;
        }
    }

    //0是热度排序，1是时间排序
    private void sortChange(int i) {
        if (i == 0) {
            tv_change.setText("热度排序");
            top_change.setText("热度排序");
        } else {
            tv_change.setText("时间排序");
            top_change.setText("时间排序");
        }
    }

    //刷新文章数据
    private void showArticleNoMsg() {
        if (articleInfo != null) {
            if (aList == null || aList.size() == 0) {
                aList = articleInfo.getResult();
                if (aList != null && aList.size() == 0) {
                    ll_others.setVisibility(View.VISIBLE);
                    tv_others.setText("还没有发布文章哦");
                    load_text.setVisibility(View.GONE);
                } else {
                    ll_others.setVisibility(View.GONE);
                }
            } else {
                load_text.setVisibility(View.GONE);
                if (articleInfo.getResult() != null && articleInfo.getResult().size() > 0) {
                    aList.addAll(articleInfo.getResult());
                } else {
                    handler.sendEmptyMessage(8);
                }
            }
        } else {
            ll_others.setVisibility(View.VISIBLE);
            tv_others.setText("还没有发布文章哦");
            load_text.setVisibility(View.GONE);
        }
        if (aList2 != null) {
            if (aList2 != null) {
                aList2.clear();
                aList2.addAll(aList);
            } else {
                aList2 = aList;
            }
        }

        mLoadMoreWrapper.notifyDataSetChanged();  //刷新数据
    }

    //刷新课程数据
    private void showCourseNoMsg() {
        if (courseInfo != null) {
            if (cList == null || cList.size() == 0) {
                cList = courseInfo.getResult();
                if (cList != null && cList.size() == 0) {
                    ll_others.setVisibility(View.VISIBLE);
                    tv_others.setText("还没有课程哦");
                    load_text.setVisibility(View.GONE);
                } else {
                    ll_others.setVisibility(View.GONE);
                }
            } else {
                load_text.setVisibility(View.GONE);
                if (courseInfo.getResult() != null && courseInfo.getResult().size() > 0) {
                    cList.addAll(courseInfo.getResult());
                } else {
                    handler.sendEmptyMessage(8);
                }
            }
        } else {
            ll_others.setVisibility(View.VISIBLE);
            tv_others.setText("还没有课程哦");
            load_text.setVisibility(View.GONE);
        }
        if (cList != null) {
            if (cList2 != null) {
                cList2.clear();
                cList2.addAll(cList);
            } else {
                cList2 = cList;
            }
        }
        mLoadMoreWrapper.notifyDataSetChanged();  //刷新数据
    }

    //按热度刷新一次
    private void showHotNoMsg() {
        if (hotVideosInfo != null) {
            if (hList == null || hList.size() == 0) {
                hList = hotVideosInfo.getVideos();
                if (hList != null && hList.size() == 0) {
                    ll_others.setVisibility(View.VISIBLE);
                    tv_others.setText("还没有视频哦");
                    load_text.setVisibility(View.GONE);
                } else {
                    ll_others.setVisibility(View.GONE);
                }
            } else {    //如果数据不为空
                load_text.setVisibility(View.GONE);
                if (hotVideosInfo.getVideos() != null && hotVideosInfo.getVideos().size() > 0) {
                    if (allAdd) {
                        hList.addAll(hotVideosInfo.getVideos());
                        allAdd = false;
                    }
                } else {
                    handler.sendEmptyMessage(8);
                }
            }
        }
        if (hList != null) {
            if (hList2 != null) {
                hList2.clear();
                hList2.addAll(hList);
            } else {
                hList2 = hList;
            }
        }
        mLoadMoreWrapper.notifyDataSetChanged();  //刷新数据
    }

    //按更新时间刷新一次
    private void showTimeNoMsg() {
        if (allVideosInfo != null) {
            if (vList == null || vList.size() == 0) {
                vList = allVideosInfo.getVideos();
                if (vList != null && vList.size() == 0) {
                    load_text.setVisibility(View.GONE);
                    ll_others.setVisibility(View.VISIBLE);
                    tv_others.setText("还没有视频哦");
                } else {
                    ll_others.setVisibility(View.GONE);
                }
            } else {    //如果数据不为空
                load_text.setVisibility(View.GONE);
                if (allVideosInfo.getVideos() != null && allVideosInfo.getVideos().size() > 0) {
                    if (allAdd) {
                        vList.addAll(allVideosInfo.getVideos());
                        allAdd = false;
                    }
                } else {
                    handler.sendEmptyMessage(8);
                }
            }
        } else {    //没有视频
            ll_others.setVisibility(View.VISIBLE);
            tv_others.setText("还没有视频哦");
        }
        if (vList != null) {
            if (vList2 != null) {
                vList2.clear();
                vList2.addAll(vList);
            } else {
                vList2 = vList;
            }
        }
        mLoadMoreWrapper.notifyDataSetChanged();  //刷新数据
    }

    //切换视频、课程、文章
    private void changeViewpager(int i) {
        load_text.setVisibility(View.GONE);
        ll_others.setVisibility(View.GONE);
        if (i == 2) {
            ifArticle = true;
            tv_change.setVisibility(View.GONE);
            tv_line1.setVisibility(View.GONE);
            tv_line2.setVisibility(View.VISIBLE);
            tv_line3.setVisibility(View.GONE);
            tv_video.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_article.setTextColor(getResources().getColor(R.color.fire_black));
            tv_course.setTextColor(getResources().getColor(R.color.fire_gray));
            ViewUtils.textViewNomal(tv_video);
            ViewUtils.textViewBold(tv_article);
            ViewUtils.textViewNomal(tv_course);
        } else if (i == 3) {
            ifArticle = false;
            tv_change.setVisibility(View.GONE);
            tv_line1.setVisibility(View.GONE);
            tv_line2.setVisibility(View.GONE);
            tv_line3.setVisibility(View.VISIBLE);
            tv_video.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_article.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_course.setTextColor(getResources().getColor(R.color.fire_black));
            ViewUtils.textViewNomal(tv_video);
            ViewUtils.textViewNomal(tv_article);
            ViewUtils.textViewBold(tv_course);
        } else {
            ifArticle = false;
            tv_change.setVisibility(View.VISIBLE);
            tv_line1.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.GONE);
            tv_line3.setVisibility(View.GONE);
            tv_video.setTextColor(getResources().getColor(R.color.fire_black));
            tv_article.setTextColor(getResources().getColor(R.color.fire_gray));
            tv_course.setTextColor(getResources().getColor(R.color.fire_gray));
            ViewUtils.textViewBold(tv_video);
            ViewUtils.textViewNomal(tv_article);
            ViewUtils.textViewNomal(tv_course);
        }

    }

    //切换视频、课程、文章
    private void changeViewpagerTop(int i) {
        load_text.setVisibility(View.GONE);
        ll_others.setVisibility(View.GONE);
        if (i == 2) {
            ifArticle = true;
            top_change.setVisibility(View.GONE);
            top_line1.setVisibility(View.GONE);
            top_line2.setVisibility(View.VISIBLE);
            top_line3.setVisibility(View.GONE);
            top_tv_video.setTextColor(getResources().getColor(R.color.fire_gray));
            top_tv_article.setTextColor(getResources().getColor(R.color.fire_black));
            top_tv_course.setTextColor(getResources().getColor(R.color.fire_gray));
            ViewUtils.textViewNomal(top_tv_video);
            ViewUtils.textViewBold(top_tv_article);
            ViewUtils.textViewNomal(top_tv_course);
        } else if (i == 3) {
            ifArticle = false;
            top_change.setVisibility(View.GONE);
            top_line1.setVisibility(View.GONE);
            top_line2.setVisibility(View.GONE);
            top_line3.setVisibility(View.VISIBLE);
            top_tv_video.setTextColor(getResources().getColor(R.color.fire_gray));
            top_tv_article.setTextColor(getResources().getColor(R.color.fire_gray));
            top_tv_course.setTextColor(getResources().getColor(R.color.fire_black));
            ViewUtils.textViewNomal(top_tv_video);
            ViewUtils.textViewNomal(top_tv_article);
            ViewUtils.textViewBold(top_tv_course);
        } else {
            ifArticle = false;
            top_change.setVisibility(View.VISIBLE);
            top_line1.setVisibility(View.VISIBLE);
            top_line2.setVisibility(View.GONE);
            top_line3.setVisibility(View.GONE);
            top_tv_video.setTextColor(getResources().getColor(R.color.fire_black));
            top_tv_article.setTextColor(getResources().getColor(R.color.fire_gray));
            top_tv_course.setTextColor(getResources().getColor(R.color.fire_gray));
            ViewUtils.textViewBold(top_tv_video);
            ViewUtils.textViewNomal(top_tv_article);
            ViewUtils.textViewNomal(top_tv_course);
        }

    }

    //显示文章
    private void showArticleList() {
        dateType = 2;
        if (aList != null && aList.size() > 0 && aList2 != null && aList2.size() > 0) {  //如果之前已经收集过此类型不再加载数据
            aList.clear();
            aList.addAll(aList2);
            ll_others.setVisibility(View.GONE);
        } else {
            if (aList == null || aList.size() == 0) {
                ll_others.setVisibility(View.VISIBLE);
                tv_others.setText("还没有发布文章哦");
            }
        }
        mLoadMoreWrapper.notifyDataSetChanged();  //刷新数据
    }

    //显示课程
    private void showCourseList() {

        dateType = 3;
        if (cList != null && cList.size() > 0 && cList2 != null && cList2.size() > 0) {  //如果之前已经收集过此类型不再加载数据

            cList.clear();
            cList.addAll(cList2);
            ll_others.setVisibility(View.GONE);
        } else {
            if (cList == null || cList.size() == 0) {
                ll_others.setVisibility(View.VISIBLE);
                tv_others.setText("还没有课程哦");
            }
        }
        mLoadMoreWrapper.notifyDataSetChanged();  //刷新数据
    }

    //显示视频
    private void showVideoList(int j) {

        dateType = j;
        if (dateType == 0) {  //如果是热度最高
            if (hList != null && hList.size() > 0) {
                ll_others.setVisibility(View.GONE);
                if (hList2 != null && hList2.size() > 0) {
                    hList.clear();
                    hList.addAll(hList2);
                }
            } else {   //为0，且视频为空
                if (hList == null || hList.size() == 0) {
                    ll_others.setVisibility(View.VISIBLE);
                    tv_others.setText("还没有发布视频哦");
                }
            }
        } else {
            if (vList != null && vList.size() > 0) {
                ll_others.setVisibility(View.GONE);
                if (vList2 != null && vList2.size() > 0) {
                    vList.clear();
                    vList.addAll(vList2);
                }
            } else {   //为0，且视频为空
                if (vList == null || vList.size() == 0) {
                    ll_others.setVisibility(View.VISIBLE);
                    tv_others.setText("还没有发布视频哦");
                }
            }
        }
        mLoadMoreWrapper.notifyDataSetChanged();  //刷新数据
    }

    /**
     * Fetches the profile of targetId, with the signed-in userId added only when present. onStart
     * first draws the cached profile, and a reply with code "0" then redraws from the server's
     * user; any other code redraws from the cache.
     */
    private void postMeMessage() {

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("targetId", targetId);

        JSONObject jsonObject = new JSONObject(map);
        String url = "https://www.videoapp.example/yh/api/10011013";
        OkGo.<String>post(url).tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showMsg(2);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response.body()) {
                            try {
                                String json = response.body();
                                lzyResponse = gson.fromJson(json, LzyResponse.class);
                                if (TextUtils.equals(lzyResponse.code, "0")) {
                                    showMsg(1);
                                } else {    //使用本地缓存重新加载
                                    showMsg(2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Reads the record of the signed-in userId, not targetId, and refreshes the name, signature
     * and avatar.
     */
    private void updateLocalMsg() {

        if (userDao != null && !TextUtils.isEmpty(userId)) {
            UserBean userBean = userDao.queryUserById(userId);
            if (userBean != null) {
                headUrl = userBean.getHeadUrl();
                nickname = userBean.getNickname();
                if (TextUtils.isEmpty(nickname)) {
                    tv_nick.setText("无昵称");
                    tv_name.setText("无昵称");
                } else {
                    tv_nick.setText(nickname);
                    tv_name.setText(nickname);
                }
                ViewUtils.textViewBold(tv_nick);
                des = userBean.getSignature();
                if (TextUtils.isEmpty(des)) {
                    // The text shown and the des value used later as the share description differ
                    // when the signature is empty.
                    tv_des.setText("该用户什么也没留下");
                    des = "萤火助力成长";
                } else {
                    tv_des.setText(des);
                }
                showImage(headUrl, cv_img);   //头像
            }
        }
    }

    /**
     * flag 1 draws the user from the last server reply and any other value draws the local record
     * for targetId; a null user leaves the header untouched. Each call ends by installing new
     * VDesFragment and VRelaitonFragment instances through initPager.
     */
    private void showMsg(int flag) {
        UserBean user;
        if (flag == 1) {   //有网，则从网络中获取数据显示
            user = lzyResponse.user;
        } else {
            user = userDao.queryUserById(targetId);
        }
        if (user != null) {
            meId = user.getMeId();
            tv_id.setText("ID: " + meId);
            vuserUrl = user.getVuserUrl();
            tags = user.getTags();
            type = user.getType();
            vStatus = user.getAttestationStatus();

            // For type 1 or 2 the send button either asks to apply or, for other statuses, shows
            // the pending look, and the detail toggle is hidden; other types get the detail toggle
            // and a publish label.
            if (type == 1 || type == 2) {
                if (vStatus == 0 || vStatus == 2) {  //申请认证
                    iv_send.setText("申请认证");
                } else {
                    sendVNow();
                }
                iv_detail.setVisibility(View.GONE);
            } else {
                iv_detail.setVisibility(View.VISIBLE);
                iv_send.setText("发布");
            }
            ViewUtils.showVFlag(type, av_image);

            nickname = user.getNickname();
            if (TextUtils.isEmpty(nickname)) {
                tv_nick.setText("无昵称");
                tv_name.setText("无昵称");
            } else {
                tv_nick.setText(nickname);
                tv_name.setText(nickname);
            }
            ViewUtils.textViewBold(tv_nick);
            des = user.getSignature();
            if (TextUtils.isEmpty(des)) {
                tv_des.setText("该用户什么也没留下");
                des = "萤火助力成长";
            } else {
                tv_des.setText(des);
            }
            if (!ifSelf) {
                // isEach decides the follow state: when true the unfollow button (iv_no) shows,
                // otherwise the follow button (iv_ok).
                if (user.isEach()) {
                    iv_ok.setVisibility(View.GONE);
                    iv_no.setVisibility(View.VISIBLE);

                } else {
                    iv_ok.setVisibility(View.VISIBLE);
                    iv_no.setVisibility(View.GONE);

                }
            }

            fans_num.setText(user.getFanCount() + "");
            focus_num.setText(user.getFollowCount() + "");
            headUrl = user.getHeadUrl();
            bgUrl = user.getBgUrl();

            GlideUtils.showImageView(activity, headUrl, cv_img);
            // The banner falls back to the avatar URL when the user has no background image.
            if (!TextUtils.isEmpty(bgUrl)) {
                GlideUtils.showImageViewBt(activity, bgUrl, iv_img);
            } else {
                GlideUtils.showImageViewBt(activity, headUrl, iv_img);
            }
        }
        initPager();
    }

    /**
     * Makes the title bar opaque, shows the name and pinned tab bar, and hides the in-list header
     * blocks. It sets flag false so it runs once per pass over the threshold, and restyles the
     * pinned tabs to the current dateType.
     */
    private void showTitle() {
        rl_title.setBackgroundColor(0xffffffff);
        line1.setVisibility(View.VISIBLE);
        tv_name.setVisibility(View.VISIBLE);
        iv_back.setBackgroundResource(R.mipmap.go_back);
        if (ifSelf) {
            iv_menu.setBackgroundResource(R.mipmap.other_share_b);
        } else {
            iv_menu.setBackgroundResource(R.mipmap.other_point_g);
        }
        rl_flag.setVisibility(View.VISIBLE);
        rl_top.setVisibility(View.INVISIBLE);
        rl_mid.setVisibility(View.INVISIBLE);

        flag = false;
        changeViewpagerTop(dateType);
    }

    /**
     * Reverses showTitle and restyles the in-list tabs to dateType; unlike showTitle it has no
     * guard, so it runs on every scroll event below the threshold.
     */
    private void closeTitle() {
        rl_title.setBackgroundColor(Color.TRANSPARENT);
        line1.setVisibility(View.INVISIBLE);
        tv_name.setVisibility(View.INVISIBLE);
        iv_back.setBackgroundResource(R.mipmap.back_white);
        if (ifSelf) {
            iv_menu.setBackgroundResource(R.mipmap.other_share_w);
        } else {
            iv_menu.setBackgroundResource(R.mipmap.other_point);
        }
        rl_flag.setVisibility(View.GONE);
        rl_top.setVisibility(View.VISIBLE);
        rl_mid.setVisibility(View.VISIBLE);
        changeViewpager(dateType);
        flag = true;
    }

    /**
     * Like closeTitle but scrolls to the top first and leaves tab styling to the caller, which is
     * always a pinned-bar tab click followed by changeViewpager.
     */
    private void closeTitle2() {
        layoutManager.scrollToPositionWithOffset(0, 0);
        rl_title.setBackgroundColor(Color.TRANSPARENT);
        line1.setVisibility(View.INVISIBLE);
        tv_name.setVisibility(View.INVISIBLE);
        iv_back.setBackgroundResource(R.mipmap.back_white);
        if (ifSelf) {
            iv_menu.setBackgroundResource(R.mipmap.other_share_w);
        } else {
            iv_menu.setBackgroundResource(R.mipmap.other_point);
        }
        rl_flag.setVisibility(View.GONE);
        rl_top.setVisibility(View.VISIBLE);
        rl_mid.setVisibility(View.VISIBLE);
        flag = true;
    }

    /**
     * Handled on the main thread. V_TYPE marks the application as pending (vStatus 1).
     * ARTICLE_CHANGE with a bean patches the article at aPosition in place; without a bean, the
     * article list is cleared and loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SearchBean message) {
        if (message != null) {
            if (TextUtils.equals("V_TYPE", message.content)) {
                vStatus = 1;
                sendVNow();
            } else if (TextUtils.equals("ARTICLE_CHANGE", message.content)) {  //文章改变了
                if (message.bean != null) {   //更新数据
                    aList.get(aPosition).setArticleName(message.bean.getResult().getArticleName());
                    aList.get(aPosition).setArticleCateName(message.bean.getResult().getArticleCateName());
                    aList.get(aPosition).setCoverUrl(message.bean.getResult().getCoverUrl());
                    // The +1 skips the header row that HeaderAndFooterWrapper puts at adapter
                    // position 0.
                    mLoadMoreWrapper.notifyItemChanged(aPosition + 1);
                } else {       //重新刷新数据
                    if (aList != null) {
                        aList.clear();
                    }
                    if (ifArticle) {   //如果是在文章界面
                        // On the article tab the cursor is reset and ifShow is true, so
                        // showArticleNoMsg refills the now-empty aList and redraws; off the tab,
                        // the first-load path refills aList quietly.
                        offset2 = 0;
                        postArticleList(true);  //true,需要刷新数据，false是第一次加载
                    } else {
                        postArticleList(false);
                    }
                }
            }
        }
    }

    //发送了请求，等待认证
    private void sendVNow() {
        iv_send.setBackgroundResource(R.drawable.button_bg_grey2);
        iv_send.setTextColor(getResources().getColor(R.color.fire_gray));
        iv_send.setText("认证中");
    }

    //请求文章数据
    private void postArticleList(boolean ifShow) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", targetId);
        map.put("offset", offset2 + "");
        map.put("limit", limit + "");

        JSONObject jsonObject = new JSONObject(map);
        String url = "https://www.videoapp.example/yh/api/10011033";
        OkGo.<String>post(url).tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response.body()) {
                            try {
                                String json = response.body();
                                articleInfo = gson.fromJson(json, ArticleInfo.class);
                                if (TextUtils.equals(articleInfo.getCode(), "0")) {
                                    if (articleInfo != null) {
                                        ifLoading = false;
                                        if (ifShow) {
                                            showArticleNoMsg();
                                        } else {
                                            if (aList == null || aList.size() == 0) {
                                                aList = articleInfo.getResult();
                                                if (aList.size() > 0 && ifFirstIn) {  //如果进来大于0，就显示出来
                                                    handler.sendEmptyMessage(12);
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //请求课程数据
    private void postCourseList(boolean ifShow) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", targetId);
        map.put("offset", offset3 + "");
        map.put("limit", limit + "");

        JSONObject jsonObject = new JSONObject(map);
        String url = "https://www.videoapp.example/yh/api/10111010";
        OkGo.<String>post(url).tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response.body()) {
                            try {
                                String json = response.body();
                                courseInfo = gson.fromJson(json, CourseInfo.class);
                                if (TextUtils.equals(courseInfo.getCode(), "0")) {
                                    if (courseInfo != null) {
                                        ifLoading2 = false;
                                        if (ifShow) {
                                            showCourseNoMsg();
                                        } else {
                                            if (cList == null || cList.size() == 0) {
                                                cList = courseInfo.getResult();
                                                if (cList.size() > 0 && ifFirstIn) {  //如果进来大于0，就显示出来
                                                    handler.sendEmptyMessage(13);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    courseInfo = null;
                                    showCourseNoMsg();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showCourseNoMsg();
                    }
                });
    }

    //请求视频数据，用于第一次加载，把所有类型都加载
    private void postVideoListSecond(final int type) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", targetId);

        if (type == 0) {
            map.put("offset", offset + "");
            map.put("order", "like");
        } else {
            map.put("order", "date");
            map.put("offset", offset1 + "");
        }

        map.put("limit", limit + "");
        map.put("targetId", targetId);

        JSONObject jsonObject = new JSONObject(map);
        String url = "https://www.videoapp.example/yh/api/10011014";
        OkGo.<String>post(url).tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response.body()) {
                            try {
                                String json = response.body();
                                if (type == 0) {
                                    hotVideosInfo = gson.fromJson(json, MyVideosInfo.class);
                                    if (TextUtils.equals(hotVideosInfo.getCode(), "0")) {
                                        if (hotVideosInfo != null && (hList == null || hList.size() == 0)) {
                                            hList = hotVideosInfo.getVideos();
                                            if (hList.size() > 0 && ifFirstIn && !ifSelf) {
                                                handler.sendEmptyMessage(11);
                                            }
                                        }
                                    }
                                } else {
                                    allVideosInfo = gson.fromJson(json, MyVideosInfo.class);
                                    if (TextUtils.equals(allVideosInfo.getCode(), "0")) {
                                        if (allVideosInfo != null && (vList == null || vList.size() == 0)) {
                                            vList = allVideosInfo.getVideos();
                                            if (vList.size() > 0 && ifFirstIn && ifSelf) {
                                                handler.sendEmptyMessage(10);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //请求视频数据
    private void postVideoListFirst(final int type) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", targetId);

        if (type == 0) {  //热度为最高
            map.put("offset", offset + "");
            map.put("order", "like");
        } else {
            map.put("order", "date");  //时间为最高
            map.put("offset", offset1 + "");
        }

        map.put("targetId", targetId);

        JSONObject jsonObject = new JSONObject(map);
        String url = "https://www.videoapp.example/yh/api/10011014";
        OkGo.<String>post(url).tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response.body()) {
                            try {
                                String json = response.body();
                                if (type == 0) {
                                    hotVideosInfo = gson.fromJson(json, MyVideosInfo.class);
                                    if (TextUtils.equals(hotVideosInfo.getCode(), "0")) {
                                        showHotNoMsg();
                                    } else {
                                        rollBackPage(type);
                                    }
                                } else {
                                    allVideosInfo = gson.fromJson(json, MyVideosInfo.class);
                                    if (TextUtils.equals(allVideosInfo.getCode(), "0")) {
                                        showTimeNoMsg();
                                    } else {
                                        rollBackPage(type);
                                    }
                                }
                            } catch (Exception e) {
                                rollBackPage(type);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        rollBackPage(type);
                    }
                });
    }

    /**
     * Undoes the cursor step only while allAdd is still set, that is, when no page was merged.
     * Example: offset1 10 becomes 0 after a failed first load-more of the date list.
     */
    private void rollBackPage(int type) {
        if (allAdd) {
            if (type == 0) {
                offset -= limit;
            } else {
                offset1 -= limit;
            }
            allAdd = false;
        }
    }

    /**
     * Deletes the video and, on code "0", removes it from both orders' live lists and snapshots,
     * since it can appear in either. position is a data index in the list of the current dateType.
     */
    private void delCollection(String videoId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("videoId", videoId);

        JSONObject jsonObject = new JSONObject(map);
        String url = "https://www.videoapp.example/yh/api/10011018";
        OkGo.<String>post(url).tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response.body()) {
                            try {
                                String json = response.body();
                                JSONObject jsonObject = new JSONObject(json);
                                if (TextUtils.equals(jsonObject.getString("code"), "0")) {
                                    if (dateType == 0) {
                                        MyVideosInfo.VideosBean videosBean = hList.get(position);
                                        if (vList != null && vList.contains(videosBean)) {
                                            vList.remove(videosBean);
                                        }
                                        hList.remove(position);
                                        hList2.remove(videosBean);
                                        vList2.remove(videosBean);
                                    } else if (dateType == 1) {
                                        MyVideosInfo.VideosBean videosBean = vList.get(position);
                                        if (hList != null && hList.contains(videosBean)) {
                                            hList.remove(videosBean);
                                        }
                                        vList.remove(position);
                                        vList2.remove(videosBean);
                                        hList2.remove(videosBean);
                                    }
                                    // Adapter position is the data index plus the header row.
                                    mLoadMoreWrapper.notifyItemRemoved(position + 1);

                                } else {
                                    MyToast.show(activity, "删除失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    //删除文章
    private void delArticle(String articleId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("articleId", articleId);

        JSONObject jsonObject = new JSONObject(map);
        String url = "https://www.videoapp.example/yh/api/10131012";
        OkGo.<String>post(url).tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (null != response.body()) {
                            try {
                                String json = response.body();
                                JSONObject jsonObject = new JSONObject(json);
                                if (TextUtils.equals(jsonObject.getString("code"), "0")) {
                                    aList2.remove(aList.remove(position));
                                    mLoadMoreWrapper.notifyItemRemoved(position + 1);

                                } else {
                                    MyToast.show(activity, "删除失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private PopupWindow popupWindow;

    /**
     * 显示屏幕弹窗
     */
    private void showPopupWindow(final View view, final int type, final String id, final int position) {
        tv_pop.setVisibility(View.VISIBLE);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_others, null);
        LinearLayout btnLayout = (LinearLayout) popView.findViewById(R.id.ll_pop);
        TextView btn1 = (TextView) popView.findViewById(R.id.tv_report);
        TextView btn2 = (TextView) popView.findViewById(R.id.tv_share);
        TextView btn3 = (TextView) popView.findViewById(R.id.tv_one);
        TextView btn4 = (TextView) popView.findViewById(R.id.tv_two);
        int[] mLoc = new int[2];
        view.getLocationOnScreen(mLoc);
        boolean ifBelow = true;
        // Opens above the anchor when the anchor's top plus popHeight would pass the screen
        // height. The background and the tv_one or tv_two spacer are swapped to match the
        // direction.
        if (mLoc[1] + popHeight > screenHeigh) {
            ifBelow = false;
            btnLayout.setBackgroundResource(R.mipmap.pop_up);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.VISIBLE);
        } else {
            ifBelow = true;
            btnLayout.setBackgroundResource(R.mipmap.abc_course_right_menu);
            btn3.setVisibility(View.VISIBLE);
            btn4.setVisibility(View.GONE);
        }

        if (type == 2) {
            btn1.setText("文章");
            btn2.setText("视频");
        } else if (type == 3) {
            btn1.setText("编辑");
            btn2.setText("删除");
        }
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_pop.setVisibility(View.GONE);
                if (type == 1) {
                    ActivityUtils.startActivity(activity, ReportActivity.class);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } else if (type == 2) {
                    // "-1" is the article id passed when a new article is written; type 3 passes
                    // the real id to edit.
                    ArticleEditorActivity.startPlayActivity(activity, "-1");
                } else if (type == 3) {
                    ArticleEditorActivity.startPlayActivity(activity, id);
                }
                popupWindow.dismiss();
                tv_pop.setVisibility(View.GONE);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    shareDialog();
                } else if (type == 2) {
                    intent = new Intent(activity, TCVideoChooseActivity.class);
                    startActivity(intent);
                } else if (type == 3) {
                    toDelArticle(id, position);
                }
                popupWindow.dismiss();
                tv_pop.setVisibility(View.GONE);
            }
        });

        // Built focusable, then set non-focusable with outside touch enabled; the transparent
        // background lets touches outside reach the window.
        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        if (ifBelow) {
            // Horizontally the popup's left edge sits at the anchor's centre minus three quarters
            // of popWith. Example: anchor x 900, width 60 and popWith 210px give 900 + 30 - 157 =
            // 773. Vertically it sits 10px below the anchor, or popHeight + 10 above it.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, mLoc[0] + view.getWidth() / 2 - popWith * 3 / 4, mLoc[1] + view.getHeight() + 10);
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, mLoc[0] + view.getWidth() / 2 - popWith * 3 / 4, mLoc[1] - popHeight - 10);
        }

    }

    /**
     * Asks for confirmation before delArticle; cancel only closes the dialog.
     */
    private void toDelArticle(final String id, final int position) {
        DialogUtils.showDialog2(activity, "是否删除这篇文章?", "删除操作后此文章不可恢复", "确定",
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delArticle(id, position);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.dismissBuilderDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtils.dismissBuilderDialog();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One holder for all three row layouts; each bind path only touches the views its layout
     * defines, and the others come back from findViewById as null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_all;
        private TextView tv_title;
        private ImageView iv_view, iv_flag;
        private TextView tv_good, tv_flag, tv_time, tv_num;

        private LinearLayout ll_del;

        private TextView tv_name, tv_pic, tv_money, tv_free;
        private TextView tv_price;
        private RelativeLayout rl_price;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            iv_view = (ImageView) itemView.findViewById(R.id.iv_view);
            iv_flag = (ImageView) itemView.findViewById(R.id.iv_flag);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_good = (TextView) itemView.findViewById(R.id.tv_good);
            tv_flag = (TextView) itemView.findViewById(R.id.tv_flag);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);

            ll_del = (LinearLayout) itemView.findViewById(R.id.ll_del);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_pic = (TextView) itemView.findViewById(R.id.tv_pic);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_free = (TextView) itemView.findViewById(R.id.tv_free);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            rl_price = (RelativeLayout) itemView.findViewById(R.id.rl_price);
        }
    }

    /**
     * Serves the current list only. The view type is always dateType, so after a tab switch and
     * notifyDataSetChanged every row is rebuilt with that type's layout.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        private MyVideosInfo.VideosBean videosBean;
        private CourseInfo.CourseBean courseBean;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0 || viewType == 1) {
                return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_other_all, parent, false));
            } else if (viewType == 2) {
                return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_article, parent, false));
            } else {
                return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_course, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            videosBean = new MyVideosInfo.VideosBean();
            ArticleInfo.ArticleBean articleBean = new ArticleInfo.ArticleBean();
            // Picks the item for this position from the list of the current dateType; the other
            // bean stays a placeholder.
            if (dateType == 0) {
                videosBean = hList.get(position);
            } else if (dateType == 1) {
                videosBean = vList.get(position);
            } else if (dateType == 2) {
                articleBean = aList.get(position);
            } else {
                courseBean = cList.get(position);
            }
            if (dateType == 0 || dateType == 1) {
                final String videoId = videosBean.getVideoId();
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.tv_title.setText(videosBean.getTitle());

                if (videosBean.getCreateDate() != null) {
                    String time = TimeUtils.getFormatTimeNoYear(videosBean.getCreateDate());
                    myViewHolder.tv_time.setText(time);
                }
                // An empty like count is shown as "0".
                if (TextUtils.isEmpty(videosBean.getLikeAmount())) {
                    myViewHolder.tv_good.setText("0");
                } else {
                    myViewHolder.tv_good.setText(videosBean.getLikeAmount());
                }


                if (dateType == 0 || dateType == 1) {
                    CateNameUtils.checkCateName(activity, myViewHolder.tv_flag, videosBean.getNewCateName(), "");
                }

                if (TextUtils.isEmpty(videosBean.getCoverUrl())) {
                    myViewHolder.iv_view.setImageResource(R.mipmap.default_video);
                } else {
                    GlideUtils.showVideoImageView(activity, videosBean.getCoverUrl(), myViewHolder.iv_view);
                }
                myViewHolder.ll_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PlayVideoActivity.startPlayActivity(activity, videoId);
                    }
                });
                // Only one's own profile shows the delete control; the listener is still attached
                // on others' profiles but stays unreachable while the view is gone.
                if (ifSelf) {
                    myViewHolder.ll_del.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.ll_del.setVisibility(View.GONE);
                }
                myViewHolder.ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showDialog2(activity, "是否删除这条视频?", "删除操作后此视频不可恢复", "确定",
                                "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The position is read when the dialog is confirmed rather
                                        // than when the row was bound, so earlier removals do not
                                        // shift which item is deleted.
                                        delCollection(videoId, holder.getAdapterPosition() - 1);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DialogUtils.dismissBuilderDialog();
                                    }
                                });

                    }
                });
            } else if (dateType == 2) {
                final String articleId = articleBean.getArticleId();
                MyViewHolder holder2 = (MyViewHolder) holder;
                holder2.tv_title.setText(articleBean.getArticleName());

                // A null creation date hides the time view; a category name gets a leading "#",
                // and an empty cover hides the image.
                if (articleBean.getCreateDate() != null) {
                    String time = TimeUtils.getShortTime(articleBean.getCreateDate());
                    holder2.tv_time.setVisibility(View.VISIBLE);
                    holder2.tv_time.setText(time);
                } else {
                    holder2.tv_time.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(articleBean.getArticleCateName())) {
                    holder2.tv_flag.setText("#" + articleBean.getArticleCateName());
                } else {
                    holder2.tv_flag.setText("");
                }
                if (TextUtils.isEmpty(articleBean.getCoverUrl())) {
                    holder2.iv_view.setVisibility(View.GONE);
                } else {
                    holder2.iv_view.setVisibility(View.VISIBLE);
                    GlideUtils.showVideoImageView(activity, articleBean.getCoverUrl(), holder2.iv_view);
                }
                holder2.ll_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArticleDetailActivity.start(activity, articleId);
                    }
                });

                if (ifSelf) {
                    holder2.ll_del.setVisibility(View.VISIBLE);
                } else {
                    holder2.ll_del.setVisibility(View.GONE);
                }


                holder2.ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the data index so an ARTICLE_CHANGE event after editing can patch
                        // this row in place.
                        aPosition = holder.getAdapterPosition() - 1;
                        showPopupWindow(((MyViewHolder) holder).ll_del, 3, articleId, holder.getAdapterPosition() - 1);
                    }
                });
            } else {
                MyViewHolder holder2 = (MyViewHolder) holder;
                holder2.tv_title.setText(courseBean.getCourseName());
                if (TextUtils.isEmpty(courseBean.getCoverUrl())) {
                    // courseType 1 uses the video placeholder and loader, and any other type uses
                    // the audio ones; the flag icon shows only for types 1 and 2.
                    if (courseBean.getCourseType() == 1) {
                        holder2.iv_view.setImageResource(R.mipmap.default_video);
                    } else {
                        holder2.iv_view.setImageResource(R.mipmap.audio_default);
                    }

                } else {
                    if (courseBean.getCourseType() == 1) {
                        GlideUtils.showVideoImageView(activity, courseBean.getCoverUrl(), holder2.iv_view);
                    } else {
                        GlideUtils.showAudioImageView(activity, courseBean.getCoverUrl(), holder2.iv_view);
                    }
                }
                if (courseBean.getCourseType() == 1) {
                    holder2.iv_flag.setImageResource(R.mipmap.video_flag);
                    holder2.iv_flag.setVisibility(View.VISIBLE);
                } else if (courseBean.getCourseType() == 2) {
                    holder2.iv_flag.setImageResource(R.mipmap.audio_flag);
                    holder2.iv_flag.setVisibility(View.VISIBLE);
                } else {
                    holder2.iv_flag.setVisibility(View.GONE);
                }

                final String courseId = courseBean.getCourseId();
                final String cUserId = courseBean.getUserId();
                final int butStatus = courseBean.getBuyStatus();
                final int courseType = courseBean.getCourseType();
                holder2.ll_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The owner id is passed as an int, parsed from the bean's string at click
                        // time.
                        CourseDetailActivity.start(activity, courseId, Integer.parseInt(cUserId), butStatus, courseType);
                    }
                });

                // updateStatus 0 shows how many parts have been published so far; any other value
                // shows the finished text.
                if (courseBean.getUpdateStatus() == 0) {
                    holder2.tv_name.setText("已更新" + courseBean.getCoursePartCount() + "节");
                } else {
                    holder2.tv_name.setText("已完结");
                }
                // A promotion price of 0 or more wins over the regular price. Example: promotion
                // 19 and price 49 show 19 in red with the "￥49" block visible. A promotion of -1
                // with price 0 shows only the free label; with price 49, it shows 49 and no price
                // block.
                if (courseBean.getPromotionPrice() >= 0) {

                    if (courseBean.getPromotionPrice() == 0) {   //优惠后是0
                        holder2.tv_free.setVisibility(View.VISIBLE);
                        holder2.tv_pic.setVisibility(View.GONE);
                        holder2.tv_money.setVisibility(View.GONE);
                        holder2.rl_price.setVisibility(View.GONE);
                    } else {
                        holder2.tv_money.setTextColor(getResources().getColor(R.color.fire_red));
                        holder2.tv_money.setText(courseBean.getPromotionPrice() + "");
                        holder2.tv_money.setVisibility(View.VISIBLE);
                        holder2.tv_pic.setVisibility(View.VISIBLE);
                        holder2.rl_price.setVisibility(View.VISIBLE);
                        holder2.tv_price.setText("￥" + courseBean.getPrice());
                    }
                } else {  //没有优惠价格，显示原价
                    if (courseBean.getPrice() == 0) {  //原价为0
                        holder2.tv_money.setVisibility(View.GONE);
                        holder2.tv_pic.setVisibility(View.GONE);
                        holder2.rl_price.setVisibility(View.GONE);
                        holder2.tv_free.setVisibility(View.VISIBLE);
                    } else {
                        holder2.tv_money.setVisibility(View.VISIBLE);
                        holder2.tv_money.setTextColor(getResources().getColor(R.color.fire_red));
                        holder2.tv_money.setText(courseBean.getPrice() + "");
                        holder2.tv_pic.setVisibility(View.VISIBLE);
                        holder2.rl_price.setVisibility(View.GONE);
                        holder2.tv_free.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            if (dateType == 0) {
                if (hList != null) {
                    return hList.size();
                }
            } else if (dateType == 1) {
                if (vList != null) {
                    return vList.size();
                }
            } else if (dateType == 2) {
                if (aList != null) {
                    return aList.size();
                }
            } else if (dateType == 3) {
                if (cList != null) {
                    return cList.size();
                }
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return dateType;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards results to UMShareAPI so that shares which return through another activity
        // report to the listener.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one web share from targetId, nickname, headUrl and des as last set by showMsg or
     * updateLocalMsg. The dialog's five buttons map to shareMsg types 1 to 5.
     */
    private void shareDialog() {
        String url = "https://www.videoapp.example/s/p/shares/share_user.html?userId=" + targetId + "/yt";
        final UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("我是[" + nickname + "],我在萤火和你一起探寻成长");
        umWeb.setThumb(new UMImage(OthersMessageActivity.this, headUrl));  //缩略图
        umWeb.setDescription(des);

        DialogUtils.shareDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(umWeb, 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(umWeb, 2);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(umWeb, 3);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(umWeb, 4);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(umWeb, 5);
            }
        });

    }

    /**
     * Closes the share dialog and maps type 1–5 to WEIXIN, WEIXIN_CIRCLE, SINA, QQ and QZONE; any
     * other value keeps the WEIXIN default.
     */
    private void shareMsg(UMWeb umWeb, int type) {
        DialogUtils.dismissShareDialog();
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        if (type == 1) {  //微信
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {  //朋友圈
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {   //微博
            share_media = SHARE_MEDIA.SINA;
        } else if (type == 4) { //QQ
            share_media = SHARE_MEDIA.QQ;
        } else if (type == 5) { //QQ空间
            share_media = SHARE_MEDIA.QZONE;
        }
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(umWeb)
                .setCallback(listener)
                .share();
    }

    /**
     * Installs a new two-page adapter (description, relation) and adds a page listener that
     * restyles the tabs; each call from showMsg adds another listener to vp_all.
     */
    private void initPager() {
        List<Fragment> mFragments = new ArrayList<>();
        vDesFragment = new VDesFragment();
        mFragments.add(vDesFragment);
        vRelaitonFragment = new VRelaitonFragment();
        mFragments.add(vRelaitonFragment);

        FragAdapter fAdapter = new FragAdapter(getSupportFragmentManager(), mFragments);
        vp_all.setAdapter(fAdapter);
        vp_all.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                changeVPager(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    /**
     * Accessors for the profile values last set here; nickname can also be replaced by
     * updateLocalMsg.
     */
    public String getVUserId() {
        return targetId;
    }

    public String getVNickname() {
        return nickname;
    }

    public String getVUserUrl() {
        return vuserUrl;
    }

    public String getVTags() {
        return tags;
    }

    /**
     * 0 highlights the description tab and any other value the relation tab, using colour, bold
     * text and the underline.
     */
    private void changeVPager(int arg0) {
        if (arg0 == 0) {
            des_line.setVisibility(View.VISIBLE);
            relation_line.setVisibility(View.GONE);
            top_des.setTextColor(getResources().getColor(R.color.fire_black));
            top_relation.setTextColor(getResources().getColor(R.color.fire_gray));
            ViewUtils.textViewBold(top_des);
            ViewUtils.textViewNomal(top_relation);
        } else {
            des_line.setVisibility(View.GONE);
            relation_line.setVisibility(View.VISIBLE);
            top_des.setTextColor(getResources().getColor(R.color.fire_gray));
            top_relation.setTextColor(getResources().getColor(R.color.fire_black));
            ViewUtils.textViewNomal(top_des);
            ViewUtils.textViewBold(top_relation);
        }
    }

    /**
     * Pager adapter over a fixed fragment list; page i is simply the i-th fragment passed in.
     */
    private class FragAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public FragAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
