/*
 * Shows another user's profile: a header filled from one POST request and a paged list of that
 * user's activity entries (comments, likes, purchases) from a second, both keyed by targetId from
 * the launch intent. initData wires the views and a scroll listener, then starts both requests
 * unless the device is offline. The scroll listener switches the title bar at a fixed height and,
 * at the bottom, advances offset to ask for the next page. offset, allAdd and dList are shared by
 * that listener, postDynamicList, showDynamicMsg and rollBackPage, with handler messages 5 and 6
 * carrying the paging decision back to the main thread. Follow and unfollow results come back
 * through the same handler, and a popup menu offers report and share.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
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
import com.pritelix.mevideos.app.bean.DynamicInfo;
import com.pritelix.mevideos.app.bean.LzyResponse;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.me.adapter.LoadMoreWrapper;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.utils.ActivityUtils;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.utils.PostUrlManager;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OthersPMessageActivity extends MeBaseActivity {

    private NestedScrollView nScrollView;
    private ImageView iv_img,iv_menu,iv_back,iv_man,iv_woman,iv_ok,iv_no;
    private CircleImageView cv_img;
    private LinearLayout ll_others,ll_net;
    private RelativeLayout rl_title,rl_back,rl_menu,rl_top,top_dyc,rl_mid,rl_dyc;
    private TextView tv_pop,tv_title,line1,top_tv_dyc,top_line1,tv_nick,tv_des,tv_line1,tv_dyc,load_text;
    private RecyclerView mRecyclerView;
    private LoadMoreWrapper mLoadMoreWrapper;
    private MyAdapter myAdapter;
    private LinearLayoutManager layoutManager;
    private PostUrlManager postUrlManager;
    /**
     * allAdd is true from the moment the scroll check advances offset for a new page until
     * showDynamicMsg appends that page or rollBackPage undoes the advance; while it is true,
     * further bottom-of-scroll checks return without requesting anything.
     */
    private boolean if_show,allAdd;
    private boolean ifTop;
    private PopupWindow popupWindow;
    /**
     * total accumulates scroll deltas to track how far the page is scrolled; top_height is the
     * 203dp threshold past which the opaque title bar appears, and popWith is the 70dp width used
     * to place the menu popup.
     */
    private int popWith,top_height,total,sex;
    private String targetId,bgUrl,headUrl,nickname,des;
    private Intent intent;
    private LzyResponse lzyResponse;
    private DynamicInfo dynamicInfo;
    /**
     * offset is the index of the first entry postDynamicList asks for and moves by limit per page;
     * with limit 10, pages start at 0, 10, 20 and so on.
     */
    private int offset=0;
    private int limit=10;
    private OthersPMessageActivity activity;
    /**
     * Rows shown by MyAdapter; the first successful page replaces this list and later pages are
     * appended to it.
     */
    private List<DynamicInfo.DynamicBean> dList=new ArrayList<>();

    /**
     * Created with the no-argument constructor, so it runs on the thread that built the activity
     * and its cases can touch views. Codes 1 to 4 are the success and failure codes handed to
     * focusOnAddPost and focusOnDelPost in onClick; 5 and 6 come from the delayed pagination
     * check.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                // Follow succeeded: swap to the unfollow button and post a FOCUSON_ADD event
                // carrying targetId to other EventBus subscribers.
                iv_ok.setVisibility(View.GONE);
                iv_no.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new SearchBean("FOCUSON_ADD", targetId));
            }else if (msg.what==2){
                MyToast.showLong(OthersPMessageActivity.this,"关注失败");
            }else if (msg.what==3){
                // Unfollow succeeded: swap back to the follow button and post FOCUSON_DEL with
                // targetId, mirroring case 1.
                iv_ok.setVisibility(View.VISIBLE);
                iv_no.setVisibility(View.GONE);
                EventBus.getDefault().post(new SearchBean("FOCUSON_DEL", targetId));
            }else if (msg.what==4){
                MyToast.showLong(OthersPMessageActivity.this,"取消失败");
            }else if (msg.what==5){
                // The scroll check approved a page: show the footer text and fetch the page at the
                // offset it already advanced.
                load_text.setText("加载更多...");
                load_text.setVisibility(View.VISIBLE);
                postDynamicList();
            }else if (msg.what==6){
                // No further entries: the footer text marks the end of the list.
                load_text.setText("到底了");
                load_text.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_other_pmsg;
    }

    @Override
    protected void initChildView() {
        nScrollView=(NestedScrollView)findViewById(R.id.nsv_view);
        iv_img=(ImageView)findViewById(R.id.iv_img);
        cv_img=(CircleImageView)findViewById(R.id.cv_img);
        iv_man=(ImageView)findViewById(R.id.iv_man);
        iv_woman=(ImageView)findViewById(R.id.iv_woman);
        tv_nick=(TextView)findViewById(R.id.tv_nick);
        tv_des=(TextView)findViewById(R.id.tv_des);
        iv_ok=(ImageView)findViewById(R.id.iv_ok);
        iv_no=(ImageView)findViewById(R.id.iv_no);
        rl_title=(RelativeLayout)findViewById(R.id.rl_title);
        rl_back=(RelativeLayout)findViewById(R.id.rl_back);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        rl_menu=(RelativeLayout)findViewById(R.id.rl_menu);
        iv_menu=(ImageView)findViewById(R.id.iv_menu);
        tv_title=(TextView)findViewById(R.id.tv_title);
        line1=(TextView)findViewById(R.id.line1);
        rl_top=(RelativeLayout)findViewById(R.id.rl_top);
        top_dyc=(RelativeLayout)findViewById(R.id.top_dyc);
        top_tv_dyc=(TextView)findViewById(R.id.top_tv_dyc);
        top_line1=(TextView)findViewById(R.id.top_line1);
        rl_mid=(RelativeLayout)findViewById(R.id.rl_mid);
        rl_dyc=(RelativeLayout)findViewById(R.id.rl_dyc);
        tv_line1=(TextView)findViewById(R.id.tv_line1);
        tv_dyc=(TextView)findViewById(R.id.tv_dyc);
        tv_pop=(TextView)findViewById(R.id.tv_pop);
        ll_others=(LinearLayout)findViewById(R.id.ll_others);
        ll_net=(LinearLayout)findViewById(R.id.ll_net);
        mRecyclerView=(RecyclerView)findViewById(R.id.rv_view);

        rl_back.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_menu.setOnClickListener(this);
        iv_no.setOnClickListener(this);
        iv_ok.setOnClickListener(this);
        tv_pop.setOnClickListener(this);
    }

    /**
     * Launches the profile for userId. FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity
     * Context; VideoApplication.user_update is cleared before the launch.
     */
    public static void start(Context context,String userId) {
        VideoApplication.user_update = false;
        Intent intent = new Intent(context, OthersPMessageActivity.class);
        intent.putExtra("userId",userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        activity=this;
        intent=getIntent();
        postUrlManager=PostUrlManager.getInstance();
        popWith= DenistyUtils.dp2px(this,70);
        if (intent!=null){
            // A launch with a data Uri reads the target from its userId query parameter; otherwise
            // it comes from the userId extra set by start.
            Uri uri=getIntent().getData();
            if (uri!=null){
                targetId = uri.getQueryParameter("userId");
            }else {
                targetId = intent.getStringExtra("userId");
            }
        }
        // Header height in pixels; at density 3, 203dp is 609px, so the title bar turns opaque
        // once the page has scrolled more than 609px.
        top_height= DenistyUtils.dp2px(this,203);

        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the NestedScrollView owns all scrolling; the list never
        // reports its own bottom, which is why paging is driven by the scroll view's listener
        // below.
        mRecyclerView.setNestedScrollingEnabled(false);

        myAdapter=new MyAdapter();
        mRecyclerView.setAdapter(myAdapter);
        //初始化加载更多
        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.item_footer, mRecyclerView,false);
        load_text=(TextView)loadMoreView.findViewById(R.id.tv_all);
        load_text.setVisibility(View.GONE);

        // LoadMoreWrapper wraps MyAdapter together with the inflated item_footer view and replaces
        // it as the RecyclerView's adapter; load_text is that footer's tv_all, which the handler
        // later fills.
        mLoadMoreWrapper=new LoadMoreWrapper(myAdapter);
        mLoadMoreWrapper.setLoadMoreView(loadMoreView);
        mRecyclerView.setAdapter(mLoadMoreWrapper);

        nScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // total sums each delta, so starting from 0 it follows the scroll position;
                // scrolling down 300 then up 100 pixels leaves 200.
                total=total+(scrollY-oldScrollY);
                // The title switches only while moving in the matching direction: down past
                // top_height shows it, up below top_height hides it, and ifTop makes closeTitle
                // run once per crossing instead of on every scroll event.
                if(total > top_height && scrollY > oldScrollY){
                    ifTop=true;
                    showTitle();
                }else if(total < top_height && scrollY < oldScrollY){
                    if (ifTop){
                        closeTitle();
                        ifTop=false;
                    }
                }
                // scrollY equals the child's height minus the viewport height only at the very
                // bottom; a 3000px child in an 1800px viewport triggers at scrollY 1200.
                if(scrollY ==(v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // After one second offset advances by limit, and a page is requested only when
                    // dList already holds at least offset rows, meaning the earlier pages came
                    // back full. With 10 rows and limit 10, offset becomes 10 and message 5
                    // fetches rows 10 to 19; with 7 rows, 7 is under 10 so message 6 shows the end
                    // text instead.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Returning while a page is pending keeps offset from advancing twice
                            // and skipping a page.
                            if (allAdd){
                                return;
                            }
                            offset+=limit;
                            if (dList!=null&&dList.size()>=offset){
                                allAdd=true;
                                handler.sendEmptyMessage(5);
                            }else {
                                if (dList!=null&&dList.size()>0){
                                    handler.sendEmptyMessage(6);
                                }
                            }

                        }
                    }, 1000);
                }
            }
        });
        nScrollView.smoothScrollTo(0, 0);

        // Offline, only ll_net is shown and neither request is sent; otherwise the profile and the
        // first page at offset 0 are requested together.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            if_show=false;
            ll_net.setVisibility(View.VISIBLE);
        }else {
            if_show=true;
            postMeMessage();
            postDynamicList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                showPopupWindow(rl_menu);
                break;
            case R.id.iv_ok://关注
                // Follow and unfollow need a logged-in viewer (if_login and userId are inherited);
                // otherwise the login screen opens. The outcome arrives later through handler as
                // code 1 or 2, or 3 or 4.
                if (if_login) {
                    postUrlManager.focusOnAddPost(userId,targetId,handler,1,2);
                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.iv_no://取消关注
                if (if_login) {
                    postUrlManager.focusOnDelPost(userId,targetId,handler,3,4);
                } else {
                    ActivityUtils.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.tv_pop:
                // tv_pop is shown while the menu popup is open; tapping it hides it again.
                tv_pop.setVisibility(View.GONE);
                break;
        }
    }

    //显示博主的列表信息
    private void showDynamicMsg(){
        // Called after each successful page. An empty dList means this is the first page, which
        // becomes dList itself; later pages are appended only while allAdd marks a requested page,
        // and allAdd is then cleared so the next bottom scroll may ask again.
        if (dynamicInfo!=null){
            if (dList==null||dList.size()==0){
                dList=dynamicInfo.getResult();
                //显示没有动态
                if (dList!=null&&dList.size()==0){
                    // An empty first page shows the ll_others placeholder instead of rows.
                    ll_others.setVisibility(View.VISIBLE);
                    load_text.setVisibility(View.GONE);
                } else {
                    ll_others.setVisibility(View.GONE);
                    load_text.setVisibility(View.GONE);
                }
            }else {
                load_text.setVisibility(View.GONE);
                if (dynamicInfo.getResult()!=null&&dynamicInfo.getResult().size()>0){
                    if (allAdd){
                        dList.addAll(dynamicInfo.getResult());
                        allAdd=false;
                    }
                }else {
                    // The server sent no more rows; allAdd is not cleared on this path, so later
                    // bottom scrolls return before advancing offset.
                    handler.sendEmptyMessage(6);
                }

            }
        }else {
            // A missing parsed response leaves ll_others visible as the empty state.
            ll_others.setVisibility(View.VISIBLE);
        }
        // Notifies the wrapper rather than MyAdapter, since the wrapper is the adapter attached to
        // the RecyclerView.
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    //显示博主的相关信息
    private void postMeMessage(){
        Map<String,String> map=new HashMap<>();
        // userId is sent only for a logged-in viewer, while targetId is always sent; credential
        // and gson are inherited.
        if (!TextUtils.isEmpty(userId)){
            map.put("userId",userId);
        }
        map.put("targetId",targetId);

        JSONObject jsonObject=new JSONObject(map);
        OkGo.<String>post("https://www.app-service.example/yh/api/10011013")
                .tag(this)
                .headers("CREDENTIAL",credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body()!=null){
                            try {
                                String responseStr=response.body();
                                lzyResponse=gson.fromJson(responseStr,LzyResponse.class);
                                // Only code "0" fills the header; any other code or a parse
                                // exception leaves the layout's defaults in place.
                                if (TextUtils.equals(lzyResponse.code,"0")){
                                    showMsg();
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }



    //显示博主基本信息
    private void showMsg(){
        // Fills the header and the title bar from lzyResponse.user and stores nickname, headUrl
        // and des for shareDialog.
        if (lzyResponse!=null) {
            UserBean user=lzyResponse.user;
            if (user!=null){
                nickname=user.getNickname();
                if (TextUtils.isEmpty(nickname)){
                    tv_nick.setText("无昵称");
                    tv_title.setText("无昵称");
                }else {
                    tv_nick.setText(nickname);
                    tv_title.setText(nickname);
                }
                ViewUtils.textViewBold(tv_nick);

                String signature=user.getSignature();
                // des feeds the share description, so an empty signature gets a fixed share text
                // while the page shows a separate placeholder.
                des=signature;
                if (TextUtils.isEmpty(signature)){
                    tv_des.setText("该用户什么也没留下");
                    des="萤火助力成长";
                }else {
                    tv_des.setText(signature);
                }

                // isEach picks which of the two follow buttons shows; the handler swaps them the
                // same way after a follow or unfollow succeeds.
                boolean check=user.isEach();
                if (check){
                    iv_ok.setVisibility(View.GONE);
                    iv_no.setVisibility(View.VISIBLE);
                }else {
                    iv_ok.setVisibility(View.VISIBLE);
                    iv_no.setVisibility(View.GONE);
                }
                headUrl=user.getHeadUrl();
                showImage(headUrl,cv_img);
                sex=user.getSex();
                // sex 0 shows the female icon, 1 the male icon, and any other value hides both.
                if (sex==0){
                    iv_man.setVisibility(View.GONE);
                    iv_woman.setVisibility(View.VISIBLE);
                }else if (sex==1){
                    iv_man.setVisibility(View.VISIBLE);
                    iv_woman.setVisibility(View.GONE);
                }else {
                    iv_man.setVisibility(View.GONE);
                    iv_woman.setVisibility(View.GONE);
                }

                bgUrl=user.getBgUrl();
                // The background loads only when a URL exists, so iv_img otherwise keeps its
                // layout image.
                if (!TextUtils.isEmpty(bgUrl)){
                    showImage(bgUrl,iv_img);
                }
            }
        }
    }

    //显示头部
    private void showTitle() {
        // Used once the header has scrolled away: the bar turns white with dark icons and the
        // nickname, and rl_top takes over from rl_mid. rl_mid goes INVISIBLE rather than GONE so
        // the scroll content keeps its height and does not jump.
        rl_title.setBackgroundColor(Color.WHITE);
        line1.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
        iv_back.setBackgroundResource(R.mipmap.go_back);
        iv_menu.setBackgroundResource(R.mipmap.other_point_g);
        rl_top.setVisibility(View.VISIBLE);
        rl_mid.setVisibility(View.INVISIBLE);
    }

    //关闭头部
    private void closeTitle() {
        // Reverses showTitle when the header is back in view: transparent bar, white icons, and
        // rl_mid restored in place of rl_top.
        rl_title.setBackgroundColor(Color.TRANSPARENT);
        line1.setVisibility(View.INVISIBLE);
        tv_title.setVisibility(View.INVISIBLE);
        iv_back.setBackgroundResource(R.mipmap.back_white);
        iv_menu.setBackgroundResource(R.mipmap.other_point);
        rl_top.setVisibility(View.GONE);
        rl_mid.setVisibility(View.VISIBLE);
    }

    //博主的相关动态
    private void postDynamicList(){
        // Requests one page of the target's entries, sending targetId as userId with offset and
        // limit as strings. Code "0" goes to showDynamicMsg; a non-zero code, a parse exception or
        // a network error calls rollBackPage so the same offset is asked for again on the next
        // bottom scroll.
        Map<String,String> map=new HashMap<>();
        map.put("userId",targetId );
        map.put("offset",offset+"" );
        map.put("limit",limit+"" );
        JSONObject jsonObject=new JSONObject(map);
        OkGo.<String>post("https://www.app-service.example/yh/api/10011037")
                .tag(this)
                .headers("CREDENTIAL",credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body()!=null){
                            try {
                                String responseStr=response.body();
                                dynamicInfo=gson.fromJson(responseStr,DynamicInfo.class);
                                if (TextUtils.equals(dynamicInfo.getCode(),"0")){
                                    if (dynamicInfo!=null){
                                        showDynamicMsg();
                                    }
                                }else {
                                    rollBackPage();
                                    MyToast.show(OthersPMessageActivity.this,"加载失败");
                                }
                            }catch (Exception e) {
                                rollBackPage();
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        rollBackPage();
                    }
                });
    }

    /**
     * Undoes the scroll check's advance only when allAdd marks a page request; offset 20 returns
     * to 10 and allAdd clears. The first page is fetched with allAdd false, so its failure leaves
     * offset at 0.
     */
    private void rollBackPage(){
        if (allAdd){
            offset-=limit;
            allAdd=false;
        }
    }

    //popupWindow 弹窗
    private void showPopupWindow(View view) {
        // tv_pop becomes visible with the popup, and each menu action hides it again after
        // dismissing the popup.
        tv_pop.setVisibility(View.VISIBLE);
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_others, null);
        TextView tv_report = (TextView) popupView.findViewById(R.id.tv_report);
        TextView tv_share = (TextView) popupView.findViewById(R.id.tv_share);

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(OthersPMessageActivity.this, ReportActivity.class);
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                popupWindow.dismiss();
                tv_pop.setVisibility(View.GONE);
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog();
                popupWindow.dismiss();
                tv_pop.setVisibility(View.GONE);
            }
        });

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//消除边缘阴影
        popupWindow.setTouchable(true);
        // The constructor makes the popup focusable, but this call turns that off before it is
        // shown.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);  //设置可以点击

        // Places the popup below the anchor: x is the anchor's centre minus three quarters of
        // popWith, y is 10px under its bottom. An anchor at x 900 and 120px wide, with popWith 210
        // (70dp at density 3), gives x = 900 + 60 - 630 / 4 = 803.
        int [] location=new int[2];
        view.getLocationOnScreen(location);
        // 显示PopupWindow
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + view.getWidth() / 2 - popWith * 3 / 4, location[1] + view.getHeight()+10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK can finish a share that returns through
        // another app.
        UMShareAPI.get(this ).onActivityResult(requestCode, resultCode, data);
    }

    /*分享用户主页*/
    private void shareDialog() {
        // The link embeds targetId; nickname, headUrl and des come from showMsg, so they reflect
        // the last profile that loaded.
        String url="https://www.app-service.example/s/p/shares/share_user.html?userId="+targetId+"/yt";
        UMWeb web = new UMWeb(url);
        web.setTitle("我是["+nickname+"],我在萤火和你一起探寻成长");
        web.setThumb(new UMImage(this, headUrl));
        web.setDescription(des);

        // Each of the five dialog buttons passes its position, 1 to 5, to shareMsg with the same
        // UMWeb.
        DialogUtils.shareDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web,1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web,2);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web,3);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web,4);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web,5);
            }
        });
    }

    private void shareMsg(UMWeb web,int choice){
        // Closes the share dialog before sharing. choice 1 to 5 maps to WEIXIN, WEIXIN_CIRCLE,
        // SINA, QQ and QZONE; any other value keeps the WEIXIN default.
        DialogUtils.dismissShareDialog();
        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        if (choice == 1) {
            media = SHARE_MEDIA.WEIXIN;
        } else if (choice == 2) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (choice == 3) {
            media = SHARE_MEDIA.SINA;
        } else if (choice == 4) {
            media = SHARE_MEDIA.QQ;
        } else if (choice == 5) {
            media = SHARE_MEDIA.QZONE;
        }

        new ShareAction(this)
                .setPlatform(media)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Logs start and error only; a completed share shows the share_ok toast through activity,
     * which initData sets.
     */
    private UMShareListener listener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Holds the views of one item_p_dynamic row so binding does not look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView cv_img;
        private ImageView iv_img,iv_flag;
        private TextView tv_title,tv_msg,tv_time,tv_dyc;
        private LinearLayout ll_dyc;

        public MyViewHolder(View view) {
            super(view);
            cv_img=(CircleImageView)view.findViewById(R.id.cv_img);
            tv_title=(TextView)view.findViewById(R.id.tv_title);
            tv_msg=(TextView)view.findViewById(R.id.tv_msg);
            iv_img=(ImageView)view.findViewById(R.id.iv_img);
            iv_flag=(ImageView)view.findViewById(R.id.iv_flag);
            tv_dyc=(TextView)view.findViewById(R.id.tv_dyc);
            tv_time=(TextView)view.findViewById(R.id.tv_time);
            ll_dyc=(LinearLayout)view.findViewById(R.id.ll_dyc);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter{

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_p_dynamic, parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // type 1 to 6 picks the caption: odd types are comments and show tv_msg with the
            // comment text, even types are likes or a purchase and hide it. iv_flag shows the
            // video icon for 1 and 2, no icon for the articles 3 and 4, and the course icon for 5
            // and 6.
            final DynamicInfo.DynamicBean dynamicBean=dList.get(position);
            final int type=dynamicBean.getDynamicType();
            if (type==1){
                ((MyViewHolder)holder).tv_title.setText("评论了以下视频");
                ((MyViewHolder)holder).tv_msg.setVisibility(View.VISIBLE);
                ((MyViewHolder)holder).iv_flag.setImageResource(R.mipmap.other_video);
            }else if (type==2){
                ((MyViewHolder)holder).tv_title.setText("赞了以下视频");
                ((MyViewHolder)holder).tv_msg.setVisibility(View.GONE);
                ((MyViewHolder)holder).iv_flag.setImageResource(R.mipmap.other_video);
            }else if (type==3){
                ((MyViewHolder)holder).tv_title.setText("评论了以下文章");
                ((MyViewHolder)holder).tv_msg.setVisibility(View.VISIBLE);
                ((MyViewHolder)holder).iv_flag.setImageResource(0);
            }else if (type==4){
                ((MyViewHolder)holder).tv_title.setText("赞了以下文章");
                ((MyViewHolder)holder).tv_msg.setVisibility(View.GONE);
                ((MyViewHolder)holder).iv_flag.setImageResource(0);
            }else if (type==5){
                ((MyViewHolder)holder).tv_title.setText("评论了以下课程");
                ((MyViewHolder)holder).tv_msg.setVisibility(View.VISIBLE);
                ((MyViewHolder)holder).iv_flag.setImageResource(R.mipmap.other_course);
            }else if (type==6){
                ((MyViewHolder)holder).tv_title.setText("购买了以下课程");
                ((MyViewHolder)holder).tv_msg.setVisibility(View.GONE);
                ((MyViewHolder)holder).iv_flag.setImageResource(R.mipmap.other_course);
            }

            // Missing head or cover URLs fall back to bundled images instead of loading through
            // GlideUtils.
            if (TextUtils.isEmpty(dynamicBean.getHeadUrl())){
                ((MyViewHolder)holder).cv_img.setImageResource(R.mipmap.default_head);
            }else {
                GlideUtils.showImageView(activity,dynamicBean.getHeadUrl(),((MyViewHolder)holder).cv_img);
            }

            ((MyViewHolder)holder).tv_msg.setText(dynamicBean.getContent());
            if (TextUtils.isEmpty(dynamicBean.getCoverUrl())){
                ((MyViewHolder)holder).iv_img.setImageResource(R.mipmap.abc_banner_bg);
            }else {
                ((MyViewHolder)holder).iv_img.setVisibility(View.VISIBLE);
                GlideUtils.showVideoImageView(activity,dynamicBean.getCoverUrl(),((MyViewHolder)holder).iv_img);
            }
            // Rows without a create date hide the time view, so a recycled row does not keep
            // another row's time.
            if (dynamicBean.getCreateDate()!=null){
                String createData= TimeUtils.getShortTime(dynamicBean.getCreateDate());
                ((MyViewHolder)holder).tv_time.setVisibility(View.VISIBLE);
                ((MyViewHolder)holder).tv_time.setText(createData);
            }else {
                ((MyViewHolder)holder).tv_time.setVisibility(View.GONE);
            }

            ((MyViewHolder)holder).tv_dyc.setText(dynamicBean.getTitle());
            ((MyViewHolder)holder).ll_dyc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the entry opens the matching detail screen with eachId: video for 1
                    // and 2, article for 3 and 4, course for 5 and 6, the course screen also
                    // getting publisher, buy status and course type.
                    if (type==1||type==2){
                        PlayVideoActivity.startPlayActivity(activity,dynamicBean.getEachId());
                    }else if (type==3||type==4){
                        ArticleDetailActivity.start(activity,dynamicBean.getEachId());
                    }else if (type==5||type==6){
                        CourseDetailActivity.start(activity,dynamicBean.getEachId(),dynamicBean.getPublishUserId(),dynamicBean.getBuyStatus(),dynamicBean.getCourseType());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null dList counts as no rows.
            if (dList!=null){
                return dList.size();
            }
            return 0;
        }
    }

}
