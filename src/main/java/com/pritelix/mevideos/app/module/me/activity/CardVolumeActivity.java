/*
 * Lists a user's coupons in a ListView, in one of two modes chosen by the int extra
 * CARDVOLUME_FROM: 0 (also the default) loads the coupons for one course, and any other value
 * loads the whole coupon wallet. initData picks the endpoint, each OkGo callback parses the reply
 * with gson, and showMessage or showCourseMessage fills the shared list and useSize. MyAdapter
 * then draws rows below useSize in the usable layout and the rest in the second layout. Tapping a
 * row opens a DialogUtils popup. Using a coupon either returns it to the caller with result code
 * 500 or opens CourseFindActivity. Transferring a coupon runs shareDialog, then shareCardVolume (a
 * server call that yields transferId), then shareMsg (a Umeng share), after which listener reloads
 * the list.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.CardVolumeCourseInfo;
import com.pritelix.mevideos.app.bean.CardVolumeInfo;
import com.pritelix.mevideos.app.module.course.CourseFindActivity;
import com.pritelix.mevideos.app.utils.ActivityUtils;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.pritelix.mevideos.app.view.CustomeListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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

import org.json.JSONObject;

/**
 * Screen class; userId, credential and gson are not declared here, so they come from
 * MeBaseActivity.
 */
public class CardVolumeActivity extends MeBaseActivity {

    private RelativeLayout rl_back;

    private TextView tv_title;

    /**
     * Clickable in both modes and always routes to noUserCardVolume.
     */
    private TextView tv_no;

    /**
     * Empty-state block, shown when there are no rows to display.
     */
    private LinearLayout ll_hide;

    private TextView tv_hide;

    /**
     * Offline block; when it is shown, no adapter is created and no request is made.
     */
    private LinearLayout ll_net;

    private CustomeListView lv_list;

    private CardVolumeInfo cardVolumeInfo;

    /**
     * Backing list for MyAdapter, which reads this field on every call. showMessage replaces the
     * reference, while showCourseMessage appends to it.
     */
    private List<CardVolumeInfo.CardVolume> list=new ArrayList<>();

    /**
     * Shown only in wallet mode; it and tv_overdue2 both open CardVolumeUsedActivity.
     */
    private TextView tv_overdue;

    /**
     * Second link to CardVolumeUsedActivity, shown in wallet mode only when the wallet is empty.
     */
    private TextView tv_overdue2;

    private MyAdapter myAdapter;

    /**
     * 0 selects course mode and any other value selects wallet mode; it decides the endpoint,
     * popup mode and what toUserCardVolume does.
     */
    private int fromType;

    private String courseId;

    /**
     * Launch intent, reused as the result intent in course mode; toUserCardVolume replaces it with
     * a new Intent in wallet mode.
     */
    private Intent intent;

    /**
     * Number of leading rows in list that are drawn and handled as usable; positions at or above
     * it are treated as unusable.
     */
    private int useSize;

    private CardVolumeCourseInfo cardVolumeCourseInfo;

    private List<CardVolumeInfo.CardVolume> useList;

    private List<CardVolumeInfo.CardVolume> unUseList;

    /**
     * Copied from the chosen coupon by shareDialog and sent by shareCardVolume, so shareDialog
     * must run first.
     */
    private String couponApplyId;

    private String couponCode;

    /**
     * Gate for shareCardVolume: set true when the platform dialog opens and false after one
     * successful transfer request, so further taps in that dialog send nothing.
     */
    private boolean ifClick=true;

    private CardVolumeActivity activity;

    /**
     * Returned by the transfer endpoint and put into the share link that shareMsg builds.
     */
    private String transferId;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_card;
    }

    @Override
    protected void initChildView() {
        rl_back= (RelativeLayout) findViewById(R.id.rl_back);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_no= (TextView) findViewById(R.id.tv_no);
        ll_hide= (LinearLayout) findViewById(R.id.ll_hide);
        tv_hide= (TextView) findViewById(R.id.tv_hide);
        ll_net= (LinearLayout) findViewById(R.id.ll_net);
        lv_list= (CustomeListView) findViewById(R.id.lv_list);
        tv_overdue=(TextView) findViewById(R.id.tv_overdue);
        tv_overdue2=(TextView) findViewById(R.id.tv_overdue2);

        // Empty-state text; shown through ll_hide by the two show methods.
        tv_hide.setText("没有可用卡券哦");

        rl_back.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        tv_overdue.setOnClickListener(this);
        tv_overdue2.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        activity=this;
        intent = getIntent();
        // Missing extra gives 0, so a plain launch opens course mode.
        fromType = intent.getIntExtra("CARDVOLUME_FROM", 0);
        tv_title.setText("卡券包");

        // Offline check runs once here; nothing retries it later in this class.
        if (NetUtils.getNetState() == NetUtils.NetState.NET_NO) {
            ll_net.setVisibility(View.VISIBLE);
        } else {
            ll_net.setVisibility(View.GONE);
            // Adapter must exist before either request returns, because both show methods call
            // notifyDataSetChanged on it.
            myAdapter=new MyAdapter();
            lv_list.setAdapter(myAdapter);
            if(fromType==0){
                // Course id is read as a String from the same key whose int value selected this
                // branch.
                courseId=intent.getStringExtra("CARDVOLUME_FROM");
                getCourseCardVolumeList();
            }else{
                tv_overdue.setVisibility(View.VISIBLE);
                getCardVolumeList();
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.tv_no://不使用优惠券
                noUserCardVolume();
                break;
            case R.id.tv_overdue://已过期
            case R.id.tv_overdue2:
                ActivityUtils.startActivity(this,CardVolumeUsedActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     *
     * 获取卡券列表
     *
     */
    private void getCardVolumeList(){
        // Body is {userId, type:"1"} sent as JSON with the CREDENTIAL header. Only onSuccess is
        // overridden; a reply code other than "0" shows the server message as a toast, and parse
        // errors are caught and printed.
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("userId",userId);//用户id
        map.put("type","1");
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post("https://app.example/yh/api/10141006").tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.body()!=null){
                            try {
                                String body=response.body();
                                cardVolumeInfo =gson.fromJson(body, CardVolumeInfo.class);
                                if(TextUtils.equals(cardVolumeInfo.getCode(),"0")){//成功
                                    showMessage();
                                }else{
                                    MyToast.show(activity,cardVolumeInfo.getMsg());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     *
     * 获取课程卡券列表
     *
     */
    private void getCourseCardVolumeList() {
        // Same request pattern as getCardVolumeList, but keyed by userId and courseId; the reply
        // splits coupons into usable and unusable groups.
        HashMap<String, String> map = new HashMap<String,String>();
        map.put("userId",userId);//用户id
        map.put("courseId",courseId);//课程id
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post("https://app.example/yh/api/10141007").tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.body()!=null){
                            try {
                                String body=response.body();
                                cardVolumeCourseInfo =gson.fromJson(body, CardVolumeCourseInfo.class);
                                if(TextUtils.equals(cardVolumeCourseInfo.getCode(),"0")){//成功
                                    showCourseMessage();
                                }else{
                                    MyToast.show(activity,cardVolumeCourseInfo.getMsg());
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     *
     * 加载我的卡券 数据
     *
     */
    private void showMessage(){
        if(cardVolumeInfo!=null){
            // Replaces the list reference; in wallet mode every returned coupon counts as usable,
            // so useSize becomes the full size.
            list=cardVolumeInfo.getResult();//全部数据
            // Empty result: show the empty state and, in wallet mode, the link to expired coupons.
            if(list!=null&& list.size()==0){
                ll_hide.setVisibility(View.VISIBLE);
                if(fromType==1){
                    tv_overdue2.setVisibility(View.VISIBLE);
                }
            }else{
                useSize = list.size();
                tv_overdue2.setVisibility(View.GONE);
            }
            // getCount reads the new list field, so this refresh shows the replaced data.
            myAdapter.notifyDataSetChanged();
        }else{
            ll_hide.setVisibility(View.VISIBLE);
            if(fromType==1){
                tv_overdue2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     *
     * 加载课程卡券 数据
     *
     */
    private void showCourseMessage() {
        if (cardVolumeCourseInfo != null) {
            useList = cardVolumeCourseInfo.getUseResult();//可以使用的数据
            unUseList = cardVolumeCourseInfo.getUnUseResult();//不能使用的数据
            // Usable coupons go in first so they occupy positions 0..useSize-1. For example, 2
            // usable and 3 unusable give 5 rows with useSize 2, so rows 0–1 use ll_one and rows
            // 2–4 use ll_two. list is appended to, not cleared, so a second call would add the
            // rows again.
            if (useList != null && useList.size() > 0) {
                useSize = useList.size();
                list.addAll(useList);
            }
            if (unUseList != null && unUseList.size() > 0) {
                list.addAll(unUseList);
            }
            if (list != null && list.size() > 0) {
                ll_hide.setVisibility(View.GONE);
            } else {
                ll_hide.setVisibility(View.VISIBLE);
            }
            myAdapter.notifyDataSetChanged();
        } else {
            ll_hide.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Adapter over the shared list; only getCount and getView carry data, and getItem and
     * getItemId return constants.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if(list!=null){
                return list.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Rows are reused: a new view gets a ViewHolder stored as its tag, and a recycled view
            // takes it back from the tag.
            ViewHolder holder=null;
            if(view==null){
                view=View.inflate(activity, R.layout.item_cardcolume_new,null);
                holder=new ViewHolder(view);
                view.setTag(holder);
            }else{
                holder= (ViewHolder) view.getTag();
            }
            CardVolumeInfo.CardVolume cardVolume=list.get(position);
            if(cardVolume!=null){
                // Chooses the layout by position, using the ordering set up in showCourseMessage
                // or showMessage.
                if(position<useSize){
                    holder.ll_one.setVisibility(View.VISIBLE);
                    holder.ll_two.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(cardVolume.getCouponMessage())){
                        holder.tv_title.setText(cardVolume.getCouponMessage());
                    }
                    if(!TextUtils.isEmpty(cardVolume.getCouponUseRangeMessage())){
                        holder.tv_msg.setText("·"+cardVolume.getCouponUseRangeMessage());
                    }
                    String time=cardVolume.getCouponEndTime();
                    if(!TextUtils.isEmpty(time)){
                        // Drops the last three characters of the end time, such as a trailing
                        // ":45". The value therefore needs at least three characters.
                        holder.tv_time.setText("·"+time.substring(0,time.length()-3)+" 到期");
                    }
                    int type=cardVolume.getCouponType();
                    // Type 1 hides both side labels and shows a fixed label in the main text.
                    if(type==1){//是否是免单
                        holder.tv_text1.setVisibility(View.GONE);
                        holder.tv_text3.setVisibility(View.GONE);
                        holder.tv_text2.setText("免单");
                    }else if(type==2){//是否是折扣
                        holder.tv_text1.setVisibility(View.GONE);
                        holder.tv_text3.setVisibility(View.VISIBLE);
                        String discount=cardVolume.getCouponData();
                        // A discount is used only when it is exactly three characters: for "875",
                        // tv_text2 shows "8" and tv_text3 shows "75 折". Other lengths leave both
                        // texts as they were.
                        if(!TextUtils.isEmpty(discount)&&discount.length()==3){
                            holder.tv_text2.setText(discount.substring(0,1));
                            holder.tv_text3.setText(discount.substring(1,3)+" 折");
                        }
                    }else if(type==3){//是否是 如 50 或 100元
                        // Type 3 shows tv_text1 and the raw coupon data. Types other than 1–3
                        // change neither label.
                        holder.tv_text1.setVisibility(View.VISIBLE);
                        holder.tv_text3.setVisibility(View.GONE);
                        holder.tv_text2.setText(cardVolume.getCouponData());
                    }
                }else{
                    // Unusable rows fill the ll_two set of views with the same rules as the usable
                    // branch.
                    holder.ll_one.setVisibility(View.GONE);
                    holder.ll_two.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(cardVolume.getCouponMessage())){
                        holder.tv_title2.setText(cardVolume.getCouponMessage());
                    }
                    if(!TextUtils.isEmpty(cardVolume.getCouponUseRangeMessage())){
                        holder.tv_msg2.setText("·"+cardVolume.getCouponUseRangeMessage());
                    }
                    String time=cardVolume.getCouponEndTime();
                    if(!TextUtils.isEmpty(time)){
                        holder.tv_time2.setText("·"+time.substring(0,time.length()-3)+"  到期");
                    }
                    int type=cardVolume.getCouponType();
                    if(type==1){//是否是免单
                        holder.tv_text11.setVisibility(View.GONE);
                        holder.tv_text33.setVisibility(View.GONE);
                        holder.tv_text22.setText("免单");
                    }else if(type==2){//是否是折扣
                        holder.tv_text11.setVisibility(View.GONE);
                        holder.tv_text33.setVisibility(View.VISIBLE);
                        String discount=cardVolume.getCouponData();
                        if(!TextUtils.isEmpty(discount)&&discount.length()==3){
                            holder.tv_text22.setText(discount.substring(0,1));
                            holder.tv_text33.setText(discount.substring(1,3)+" 折");
                        }
                    }else if(type==3){//是否是 如 50 或 100元
                        holder.tv_text11.setVisibility(View.VISIBLE);
                        holder.tv_text33.setVisibility(View.GONE);
                        holder.tv_text22.setText(cardVolume.getCouponData());
                    }
                }
            }

            /**是否 能分享*/
            final int couponTransferStatus=cardVolume.getCouponTransferStatus();

            // Final copy so the anonymous listeners can use the holder's row view as the popup
            // anchor.
            final ViewHolder finalHolder = holder;
            holder.rl_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Usable rows in wallet mode that may be transferred get popup mode 1, with a
                    // use action and a transfer action. Other usable rows get mode 2 with only the
                    // use action. Unusable rows get mode 3 with no actions.
                    if(position<useSize){
                            if(couponTransferStatus==1){//是否能転增
                                if(fromType==0){
                                    //课程内 中使用
                                    DialogUtils.showPopCardDes(activity,finalHolder.rl_all,2, list.get(position), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            toUserCardVolume(list.get(position));
                                        }
                                    }, null);
                                }else{
                                    //卡券包 中显示
                                    DialogUtils.showPopCardDes(activity,finalHolder.rl_all,1, list.get(position), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            toUserCardVolume(list.get(position));
                                        }
                                    }, new View.OnClickListener() {
                                        /**
                                         * 转增按鈕
                                         */
                                        @Override
                                        public void onClick(View view) {
                                            // Rechecks the bounds because listener.onResult may
                                            // have cleared the list since this row was bound.
                                            if(list!=null && list.size()>0){
                                                if(position<list.size()){
                                                    shareDialog(list.get(position));
                                                }
                                            }
                                        }
                                    });
                                }
                            }else{//不能転增
                                DialogUtils.showPopCardDes(activity,finalHolder.rl_all,2, list.get(position), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        toUserCardVolume(list.get(position));
                                    }
                                }, null);
                            }
                    }else{//不能使用
                        DialogUtils.showPopCardDes(activity,finalHolder.rl_all,3, list.get(position),null,null);
                    }
                }
            });

            /**使用卡券*/
            holder.tv_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toUserCardVolume(list.get(position));
                }
            });
            return view;
        }
    }

    /**
     *
     *使用 该卡券
     *
     */
    private void toUserCardVolume(CardVolumeInfo.CardVolume cardVolume){
        // Course mode sends the apply id and name back to the caller with result code 500 and
        // closes. Wallet mode closes this screen and opens CourseFindActivity.
        if (fromType == 0) {
            intent.putExtra("CARDVOLUME_CODE", cardVolume.getCouponApplyId());
            intent.putExtra("CARDVOLUME_NAME", cardVolume.getCouponMessage());
            setResult(500, intent);
            finish();
        } else {
            intent = new Intent(activity, CourseFindActivity.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     *
     *不使用 该卡券
     *
     */
    private void noUserCardVolume(){
        // Course-mode result meaning no coupon: code "-1", with the same result code 500 used by
        // toUserCardVolume.
        intent.putExtra("CARDVOLUME_CODE","-1");
        intent.putExtra("CARDVOLUME_NAME","不使用优惠券");
        setResult(500,intent);
        finish();
    }

    /**
     * Holds both row layouts' views. Only the RecyclerView.ViewHolder constructor is used, which
     * rejects a null view; ListView reuse relies on the view tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        /**
         * Fields without a suffix belong to the usable layout ll_one; those ending in a doubled
         * digit or 2 belong to ll_two.
         */
        private TextView tv_text1;

        private TextView tv_text2;

        private TextView tv_text3;

        private TextView tv_title;

        private TextView tv_msg;

        private TextView tv_time;

        private TextView tv_user;

        private RelativeLayout rl_all;

        private LinearLayout ll_one;

        private LinearLayout ll_two;

        private TextView tv_text11;

        private TextView tv_text22;

        private TextView tv_text33;

        private TextView tv_title2;

        private TextView tv_msg2;

        private TextView tv_time2;

        public ViewHolder(View view){
            super(view);
            rl_all=(RelativeLayout) view.findViewById(R.id.rl_all);
            ll_one=(LinearLayout) view.findViewById(R.id.ll_one);
            tv_text1=(TextView) view.findViewById(R.id.tv_text1);
            tv_text2=(TextView) view.findViewById(R.id.tv_text2);
            tv_text3=(TextView) view.findViewById(R.id.tv_text3);
            tv_title=(TextView) view.findViewById(R.id.tv_title);
            tv_msg=(TextView) view.findViewById(R.id.tv_msg);
            tv_time=(TextView) view.findViewById(R.id.tv_time);
            tv_user=(TextView) view.findViewById(R.id.tv_user);

            ll_two=(LinearLayout) view.findViewById(R.id.ll_two);
            tv_text11=(TextView) view.findViewById(R.id.tv_text11);
            tv_text22=(TextView) view.findViewById(R.id.tv_text22);
            tv_text33=(TextView) view.findViewById(R.id.tv_text33);
            tv_title2=(TextView) view.findViewById(R.id.tv_title2);
            tv_msg2=(TextView) view.findViewById(R.id.tv_msg2);
            tv_time2=(TextView) view.findViewById(R.id.tv_time2);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK, which needs them for shares that launch another
        // app.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * 选择分享平台
     */
    private void shareDialog(final CardVolumeInfo.CardVolume cardVolume) {
        // Reopens the transfer gate and stores the ids that shareCardVolume will send. The five
        // listeners pass platform types 1–5.
        ifClick = true;
        couponCode = cardVolume.getCouponCode();
        couponApplyId = cardVolume.getCouponApplyId();
        DialogUtils.shareDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCardVolume(cardVolume, 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCardVolume(cardVolume, 2);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCardVolume(cardVolume, 3);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCardVolume(cardVolume, 4);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCardVolume(cardVolume, 5);
            }
        });
    }

    /**
     * 分享卡券链接到所选平台
     */
    private void shareMsg(CardVolumeInfo.CardVolume cardVolume, int shareType) {
        // Link carries userId, the coupon's code and id, and the transferId just returned by the
        // server.
        String url = "https://app.example/s/couponShare/gifting.html?userId=" + userId + "&couponCode="
                + cardVolume.getCouponCode() + "&couponId=" + cardVolume.getCouponId() +
                "&transferId=" + transferId;

        UMWeb web = new UMWeb(url);
        web.setTitle("送你一张家庭教育课程-" + cardVolume.getCouponMessage() + "，快来领取");
        web.setThumb(new UMImage(this, R.mipmap.card_share_thumb));
        web.setDescription("萤火之光，点亮成长");
        // Platform dialog is closed before the share starts. Types outside 1–5 fall back to the
        // WEIXIN default set on the next line.
        DialogUtils.dismissShareDialog();
        SHARE_MEDIA shareMedia = SHARE_MEDIA.WEIXIN;
        if (shareType == 1) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (shareType == 2) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareType == 3) {
            shareMedia = SHARE_MEDIA.SINA;
        } else if (shareType == 4) {
            shareMedia = SHARE_MEDIA.QQ;
        } else if (shareType == 5) {
            shareMedia = SHARE_MEDIA.QZONE;
        }
        new ShareAction(activity).setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(listener).share();
    }

    /**
     * 分享卡券
     */
    private void shareCardVolume(final CardVolumeInfo.CardVolume cardVolume, final int type) {
        // After one successful transfer, later taps are ignored until shareDialog is shown again.
        if (!ifClick) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("fromUserId", userId);//用户id
        // Sends the values stored by shareDialog, not fields read from the cardVolume argument.
        map.put("couponCode", couponCode);//优惠券唯一标识码Id
        map.put("couponApplyId", couponApplyId);//优惠券领取的唯一标识码
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post("https://app.example/yh/api/10141005").tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                String body = response.body();
                                JSONObject jsonObject1 = new JSONObject(body);
                                // Only code "0" continues. The gate closes, transferId is stored
                                // before shareMsg uses it, and the coupon popup is closed. A
                                // missing key throws JSONException, which is caught.
                                if (TextUtils.equals(jsonObject1.getString("code"), "0")) {
                                    ifClick = false;
                                    transferId = jsonObject1.getString("transferId");
                                    shareMsg(cardVolume, type);
                                    DialogUtils.closePopWindow();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 分享监听，activity内部监听
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            KLog.e("share start");
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // After a completed share the list is cleared and reloaded from the wallet endpoint,
            // in either mode. The toast shows even when the list was empty.
            if (list != null && list.size() != 0) {
                list.clear();
                myAdapter.notifyDataSetChanged();
                getCardVolumeList();
            }
            KLog.e("share result " + media);
            MyToast.show(activity, DataUtils.getStringText(activity, R.string.card_share_ok));
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable e) {
            KLog.e("share onError " + media);
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
            KLog.e("share onCancel" + media);
        }
    };

    @Override
    protected void onDestroy() {
        // Closes any open coupon popup before the activity is torn down.
        DialogUtils.closePopWindow();
        super.onDestroy();
    }
}
