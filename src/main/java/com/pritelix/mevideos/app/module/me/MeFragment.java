/*
 * Shows the signed-in user's profile page: a zoomable background header, the avatar, name,
 * signature, follow and fan counts, and rows that open other screens. Profile data comes either
 * from the local user store (showMsg) or from a network fetch that saves to the store and then
 * redraws (postMeMessage, then showMsg2). The application-wide VideoApplication.user_update flag
 * is set in onDestroyView and cleared in initData, and onResume reloads from the store only while
 * it is set. EventBus messages adjust the follow count and the verification row in place.
 * Replacing the background runs as a chain: changeImage compresses, upLoadImage sends the file,
 * postUpdateMsg saves the returned URL on the server, and changeLocal writes it to the store.
 */
package com.pritelix.mevideos.app.module.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.LzyResponse;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.UploadImageInfo;
import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.db.dao.UserDao;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.course.CourseActivity;
import com.pritelix.mevideos.app.module.me.activity.AttestationActivity;
import com.pritelix.mevideos.app.module.me.activity.CardVolumeActivity;
import com.pritelix.mevideos.app.module.me.activity.CollectionActivity;
import com.pritelix.mevideos.app.module.me.activity.FansActivity;
import com.pritelix.mevideos.app.module.me.activity.FeedBackActivity;
import com.pritelix.mevideos.app.module.me.activity.FootPrintActivity;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.me.activity.MessageMainActivity;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;
import com.pritelix.mevideos.app.module.me.activity.SystemSetActivity;
import com.pritelix.mevideos.app.utils.FileUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.ImagePickerUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.pritelix.mevideos.app.view.BounceZoomScrollView;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.ft.core.module.BaseFragment;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.HashMap;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MeFragment extends BaseFragment implements View.OnClickListener{
    private ImageView iv_img,iv_point;
    private CircleImageView cv_img;
    private TextView tv_name, focus_num, fans_num, tv_des;
    private BounceZoomScrollView scrollView;
    private LinearLayout ll_focus, ll_fans;
    private RelativeLayout rl_msg, rl_card, rl_ft, rl_kc, rl_cl, rl_v, rl_opinion, rl_set;
    private UserDao userDao;
    /**
     * Cached copy of the last profile shown. flow holds the follow count as a decimal string,
     * because the event handler parses it and writes it back. credential is read once in initData
     * and sent as the CREDENTIAL header on every request here.
     */
    private String userId, fan, flow, nickname, headUrl, headBgUrl, signature, credential;
    /**
     * ifNext allows postMeMessage to retry once. Nothing in this class resets it, so each fragment
     * instance retries at most once.
     */
    private boolean ifNext, if_login, ifLoginPage, ifShowPoint;
    private UserBean userBean;
    /**
     * type decides the verification flag icon and a first pass on rl_v. changeVStatus then runs
     * with vType and has the final say. For example, type 1 and vType 1 first show the row and
     * then hide it.
     */
    private int vType, type;
    private AppCompatImageView iv_vip;
    private UploadImageInfo uploadImageInfo;
    private Gson gson;
    private LzyResponse lzyResponse;

    @Override
    protected void initChildView(View view) {
        scrollView = (BounceZoomScrollView) view.findViewById(R.id.scrollView);
        iv_img = (ImageView) view.findViewById(R.id.iv_img);
        iv_point = (ImageView) view.findViewById(R.id.iv_point);
        cv_img = (CircleImageView) view.findViewById(R.id.cv_img);
        iv_vip = (AppCompatImageView) view.findViewById(R.id.iv_vip);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        ll_focus = (LinearLayout) view.findViewById(R.id.ll_focus);
        ll_fans = (LinearLayout) view.findViewById(R.id.ll_fans);
        focus_num = (TextView) view.findViewById(R.id.focus_num);
        fans_num = (TextView) view.findViewById(R.id.fans_num);
        tv_des = (TextView) view.findViewById(R.id.tv_des);
        rl_msg = (RelativeLayout) view.findViewById(R.id.rl_msg);
        rl_card = (RelativeLayout) view.findViewById(R.id.rl_card);
        rl_ft = (RelativeLayout) view.findViewById(R.id.rl_ft);
        rl_kc = (RelativeLayout) view.findViewById(R.id.rl_kc);
        rl_cl = (RelativeLayout) view.findViewById(R.id.rl_cl);
        rl_v = (RelativeLayout) view.findViewById(R.id.rl_v);
        rl_opinion = (RelativeLayout) view.findViewById(R.id.rl_opinion);
        rl_set = (RelativeLayout) view.findViewById(R.id.rl_set);
        cv_img.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        ll_focus.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        tv_des.setOnClickListener(this);
        rl_msg.setOnClickListener(this);
        rl_card.setOnClickListener(this);
        rl_ft.setOnClickListener(this);
        rl_kc.setOnClickListener(this);
        rl_cl.setOnClickListener(this);
        rl_v.setOnClickListener(this);
        rl_set.setOnClickListener(this);
        rl_opinion.setOnClickListener(this);
        // Registration here is paired with the unregister in onDestroyView. Without it,
        // onMainEventBus never receives any events.
        EventBus.getDefault().register(this);
        // initData attaches a listener to iv_img and reads preferences through activity, so it
        // must run after the views above are bound.
        initData();
        scrollView.setZoomView(iv_img);
    }

    @Override
    public void onResume() {
        // Login state is read again on every resume instead of reusing the value from initData.
        // changPager and the long-press menu both depend on this field.
        if_login = PrefUtils.getBoolean(activity, "IF_LOGIN", false);
        ifShowPoint = LoginManager.newInstance().ifShowSystemPoint();
        if(if_login){
            // The flag is cleared before reloading, so setting it once causes only one reload from
            // the store.
            if(VideoApplication.user_update){
                VideoApplication.user_update = false;
                userId = PrefUtils.getString(activity, "userId", "");
                showMsg();
            }
            // The system message dot is only updated while logged in. When logged out it keeps
            // whatever visibility it had before.
            if(ifShowPoint){
                iv_point.setVisibility(View.VISIBLE);
            }else{
                iv_point.setVisibility(View.GONE);
            }
        }else{
            showMsgNo();
        }
        super.onResume();
    }

    private void showMsg(){
        // Needs userDao, which initData sets, and a non-empty userId. If either is missing, or the
        // store has no record for the user, the header is left unchanged.
        if(userDao != null && !TextUtils.isEmpty(userId)){
            userBean = userDao.queryUserById(userId);
            if(userBean != null){
                nickname = userBean.getNickname();
                headUrl = userBean.getHeadUrl();
                headBgUrl = userBean.getBgUrl();
                signature = userBean.getSignature();
                fan = userBean.getFanCount();
                flow = userBean.getFollowCount();
                type = userBean.getType();
                vType = userBean.getAttestationStatus();
                if(!TextUtils.isEmpty(nickname)){
                    tv_name.setText(nickname);
                }else{
                    tv_name.setText("昵称");
                }
                ViewUtils.textViewBold(tv_name);
                ViewUtils.showVFlag(type, iv_vip);
                // Shows the verification row only for type 1 or 2. changeVStatus, called right
                // after, overrides this using vType.
                if(type == 1 || type == 2){
                    rl_v.setVisibility(View.VISIBLE);
                }else{
                    rl_v.setVisibility(View.GONE);
                }
                changeVStatus();
                if(!TextUtils.isEmpty(signature)){
                    tv_des.setText(signature);
                }else{
                    tv_des.setText("未设置签名");
                }
                if(!TextUtils.isEmpty(fan)){
                    fans_num.setText(fan);
                }else{
                    fans_num.setText("0");
                }
                // The normalized "0" is written back into flow, not only shown. This means
                // onMainEventBus can always parse it later. fan gets no such treatment.
                if(TextUtils.isEmpty(flow)){
                    flow = "0";
                }
                focus_num.setText(flow);
                GlideUtils.showImageView(activity, headUrl, cv_img);
                // An empty background URL falls back to the bundled header image instead of asking
                // GlideUtils to load it.
                if(TextUtils.isEmpty(headBgUrl)){
                    iv_img.setImageResource(R.mipmap.head_top_one);
                }else{
                    GlideUtils.showImageView(activity, headBgUrl, iv_img);
                }
            }
        }
    }

    private void changeVStatus(){
        // vType 0 or 2 shows the verification entry, and any other value hides it. The V_TYPE
        // event sets vType to 1, so the row disappears once verification has been submitted.
        if(vType == 0 || vType == 2){
            rl_v.setVisibility(View.VISIBLE);
        }else{
            rl_v.setVisibility(View.GONE);
        }
    }

    private void showMsgNo() {
        // Logged-out header: fixed placeholder texts, zero counts, the default avatar and
        // background, and no flag icon. The verification row stays visible so that tapping it
        // reaches changPager, which opens the login screen.
        tv_name.setText("点击登录");
        tv_des.setText("未登录无签名");
        fans_num.setText("0");
        focus_num.setText("0");
        cv_img.setImageResource(R.mipmap.me_head);
        iv_img.setImageResource(R.mipmap.head_top_one);
        iv_vip.setVisibility(View.GONE);
        rl_v.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    protected void initData() {
        // Fetches the profile from the network unless IF_LOGIN_PAGE is set, in which case the
        // local store is used. The preference is then cleared, so every later view creation
        // fetches from the network. Clearing user_update stops the onResume that follows from
        // loading the store a second time.
        gson = new Gson();
        userDao = UserDao.getInstance();
        userId = PrefUtils.getString(activity, "userId", "");
        credential = LoginManager.newInstance().getCredential();
        if_login = PrefUtils.getBoolean(activity, "IF_LOGIN", false);
        ifLoginPage = PrefUtils.getBoolean(activity, "IF_LOGIN_PAGE", false);
        if(if_login){
            VideoApplication.user_update = false;
            if(!ifLoginPage){
                postMeMessage();
            }else{
                showMsg();
            }
            PrefUtils.setBoolean(activity, "IF_LOGIN_PAGE", false);
        }
        // Long-press opens a single-image picker titled for changing the background, but only when
        // logged in. Returning true consumes the event either way.
        iv_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(if_login){
                    ImagePickerUtils.showMenuSingle(activity, getFragmentManager(), "更换背景图");
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Most targets go through changPager and therefore need a login first. Settings and
        // feedback are started directly whatever the login state.
        switch (v.getId()){
            case R.id.cv_img:
            case R.id.tv_name:
            case R.id.tv_des:  //跳个人简介
                Intent intent1 = new Intent(activity, OthersMessageActivity.class);
                intent1.putExtra("userId", userId);
                changPager(intent1);
                break;
            case R.id.ll_focus: //跳关注
                Intent intent2 = new Intent(activity, FansActivity.class);
                // Follows and fans open the same screen, told apart by COME_FLAG: 1 for the follow
                // list, 2 for the fan list.
                intent2.putExtra("COME_FLAG", 1);
                changPager(intent2);
                break;
            case R.id.ll_fans: //跳粉丝
                Intent intent3 = new Intent(activity, FansActivity.class);
                intent3.putExtra("COME_FLAG", 2);
                changPager(intent3);
                break;
            case R.id.rl_msg: //跳消息中心
                changPager(new Intent(activity, MessageMainActivity.class));
                break;
            case R.id.rl_card: //跳卡卷
                Intent intent4 = new Intent(activity, CardVolumeActivity.class);
                intent4.putExtra("CARDVOLUME_FROM", 1);
                changPager(intent4);
                break;
            case R.id.rl_ft: //跳足迹
                changPager(new Intent(activity, FootPrintActivity.class));
                break;
            case R.id.rl_kc: //跳课程
                changPager(new Intent(activity, CourseActivity.class));
                break;
            case R.id.rl_cl: //跳收藏
                changPager(new Intent(activity, CollectionActivity.class));
                break;
            case R.id.rl_v: //跳v认证
                changPager(new Intent(activity, AttestationActivity.class));
                break;
            case R.id.rl_set: //跳设置
                Intent intent5 = new Intent(activity, SystemSetActivity.class);
                activity.startActivity(intent5);
                break;
            case R.id.rl_opinion: //跳反馈
                Intent intent7 = new Intent(activity, FeedBackActivity.class);
                activity.startActivity(intent7);
                break;
        }
    }

    /**
     * Sends any protected destination to the login screen when logged out. The intended screen is
     * not remembered for after the login.
     */
    private void changPager(Intent intent){
        if(if_login){
            activity.startActivity(intent);
        }else{
            Intent intent1 = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent1);
        }
    }

    /**
     * Runs on the main thread because it updates views. On FOCUSON_DEL with flow "3", flow becomes
     * "2" and the check (2 - 1) < 0 is false, so "2" is shown. With flow "1" it becomes "0", and
     * (0 - 1) < 0 keeps "0". FOCUSON_ADD with "2" shows "3".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SearchBean serchBean){
        if(serchBean != null){
            if(TextUtils.equals("FOCUSON_DEL", serchBean.content)){
                flow = "" + (Integer.parseInt(flow) - 1);
                if((Integer.parseInt(flow) - 1) < 0){
                    flow = "0";
                }
                focus_num.setText(flow);
            }else if(TextUtils.equals("FOCUSON_ADD", serchBean.content)){
                flow = "" + (Integer.parseInt(flow) + 1);
                focus_num.setText(flow);
            }else if(TextUtils.equals("V_TYPE", serchBean.content)){ //v认证
                vType = 1;
                changeVStatus();
            }
        }
    }

    private void postMeMessage(){
        // userId is sent both as the requester and as the target, so the server returns the
        // viewer's own profile.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("targetId", userId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://api.example/yh/api/10011013")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.body() != null){
                            try {
                                String body = response.body();
                                lzyResponse = gson.fromJson(body, LzyResponse.class);
                                // A code of "0" means success. Any other code triggers one more
                                // call through ifNext. A parse exception is only printed, and the
                                // header keeps its current state.
                                if(TextUtils.equals(lzyResponse.code, "0")){
                                    UserBean userBean = lzyResponse.user;
                                    // The nickname and avatar URL are saved to preferences before
                                    // the user record is written to the store and the header is
                                    // redrawn from the response.
                                    PrefUtils.setString(activity, "USER_NICKNAME", userBean.getNickname());
                                    PrefUtils.setString(activity, "HEAD_URL", userBean.getHeadUrl());
                                    if(userBean != null){
                                        userDao.addOrUpateUserMsg(userBean);
                                        showMsg2();
                                    }
                                }else{
                                    if(!ifNext){
                                        ifNext = true;
                                        postMeMessage();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error the header falls back to the copy in the local store.
                        showMsg();
                        super.onError(response);
                    }
                });
    }

    /**
     * Same field mapping as showMsg, but the data comes from the most recent network response
     * instead of the store. If the response had no user, it falls back to showMsg.
     */
    private void showMsg2(){
        userBean = lzyResponse.user;
        if(userBean != null){
            nickname = userBean.getNickname();
            headUrl = userBean.getHeadUrl();
            headBgUrl = userBean.getBgUrl();
            signature = userBean.getSignature();
            fan = userBean.getFanCount();
            flow = userBean.getFollowCount();
            type = userBean.getType();
            vType = userBean.getAttestationStatus();
            ViewUtils.showVFlag(type, iv_vip);
            if(type == 1 || type == 2){
                rl_v.setVisibility(View.VISIBLE);
            }else{
                rl_v.setVisibility(View.GONE);
            }
            changeVStatus();
            if(!TextUtils.isEmpty(nickname)){
                tv_name.setText(nickname);
            }else{
                tv_name.setText("昵称");
            }
            ViewUtils.textViewBold(tv_name);
            if(!TextUtils.isEmpty(signature)){
                tv_des.setText(signature);
            }else{
                tv_des.setText("未设置签名");
            }
            if(!TextUtils.isEmpty(fan)){
                fans_num.setText(fan);
            }else{
                fans_num.setText("0");
            }
            if(TextUtils.isEmpty(flow)){
                flow = "0";
            }
            focus_num.setText(flow);
            GlideUtils.showImageView(activity, headUrl, cv_img);
            if(TextUtils.isEmpty(headBgUrl)){
                iv_img.setImageResource(R.mipmap.head_top_one);
            }else{
                GlideUtils.showImageView(activity, headBgUrl, iv_img);
            }
        }else{
            showMsg();
        }
    }

    public void upLoadImage(File file){
        // Uploads the compressed file as the multipart field file1. On code 0, the first
        // attachment's file URL becomes the new headBgUrl and is passed to postUpdateMsg.
        // Otherwise the server's message is shown. An exception while parsing, including one from
        // an empty attachment list, is printed and the chain stops.
        OkGo.<String>post("https://203.0.113.10:8081/upload")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .params("file1", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.body() != null){
                            try {
                                String body = response.body();
                                uploadImageInfo = gson.fromJson(body, UploadImageInfo.class);
                                int code = uploadImageInfo.getCode();
                                String msg = uploadImageInfo.getMsg();
                                if(code == 0){
                                    headBgUrl = uploadImageInfo.getAttachs().get(0).getFileUrl();
                                    postUpdateMsg();
                                }else{
                                    MyToast.showLong(activity, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 更换背景图
     */
    public void changeImage(ImageItem imageItem) {

        // Compresses the picked image into the directory from FileUtils.getImgDir, limited to size
        // 200, 1920 by 1080, as JPEG using gear 3. Only the compressed file is uploaded.
        Luban.compress(new File(imageItem.path), new File(FileUtils.getImgDir())).setMaxSize(200).setMaxWidth(1920).setMaxHeight(1080)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .putGear(3)
                .launch(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        if (file.exists()) {
                            // The header shows the original picked image straight away, before the
                            // upload and the server update finish. If either later step fails, the
                            // new background stays on screen until the next redraw.
                            GlideUtils.showImageView(activity, imageItem.path, iv_img);
                            upLoadImage(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩失败时调用
                    }
                });
    }

    private void postUpdateMsg(){
        // Sends only the user ID and the new background URL. headBgUrl must already hold the URL
        // returned by upLoadImage.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("bgUrl", headBgUrl);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post("https://api.example/yh/api/10011015")
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.body() != null){
                            try {
                                String body = response.body();
                                JSONObject jsonObject = new JSONObject(body);
                                // getString throws if code or msg is missing. The catch below then
                                // prints it, and neither a toast nor changeLocal happens.
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");
                                if(TextUtils.equals(code, "0")){
                                    MyToast.showLong(activity, "设置成功");
                                    changeLocal();
                                }else{
                                    MyToast.showLong(activity, msg);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void changeLocal(){
        // Reuses the userBean set by the last showMsg or showMsg2 call. This lets a later reload
        // from the store show the new background instead of the old one.
        userBean.setBgUrl(headBgUrl);
        userDao.addOrUpateUserMsg(userBean);
    }

    @Override
    public void onDestroyView() {
        // Setting the flag here means that if this instance resumes again without initData
        // running, onResume reloads the header from the store.
        VideoApplication.user_update = true;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
