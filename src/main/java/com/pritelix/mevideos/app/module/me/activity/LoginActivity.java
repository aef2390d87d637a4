/*
 * Presents a login screen that offers SMS-code login, phone-plus-password login and third-party
 * platform login, each ending in a JSON POST whose reply is parsed into LzyResponse. All three
 * paths store the returned credential in LoginManager and, on code "0", lead into getMsg. getMsg
 * writes the user into preferences and then either opens RegisterActivity for a new user or
 * fetches the full profile through postMeMessage, which saves it with saveMsg and finishes. State
 * passes between these steps through fields: lzyResponse carries the login reply into getMsg,
 * source tags the platform for saveMsg, and ifNew picks the branch. Leaving by back or the close
 * button posts a notifyLoginClose event.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.LzyResponse;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.bean.eventbus.EventBusBoss;
import com.pritelix.mevideos.app.db.dao.UserDao;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.ActivityUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MD5Utils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.PermissionUtils;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.SmsCodeUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.pritelix.mevideos.app.utils.WeChatShareUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 文件描述：登录页面
 */
public class LoginActivity extends MeBaseActivity {
    /**
     * Holds the latest login reply. getMsg reads its user, so every login path assigns it before
     * calling getMsg.
     */
    private LzyResponse lzyResponse;
    /**
     * Holds the profile reply from postMeMessage, kept separate so it does not overwrite the login
     * reply in lzyResponse.
     */
    private LzyResponse lzyResponse2;
    private LoginActivity loginActivity;
    private Intent intent;
    private LinearLayout ll_rgt;
    private LinearLayout ll_log;
    private ImageView iv_close;
    private EditText et_phone;
    private EditText et_pwd;
    private RelativeLayout rl_eye;
    private ImageView show_no;
    private ImageView show_ok;
    /**
     * True while the password is shown as plain text. In that state show_ok is visible and show_no
     * is hidden.
     */
    private boolean if_show;
    private TextView tv_change;
    private TextView tv_code;
    private EditText et_code;
    private ImageView iv_other;
    private LinearLayout ll_other;
    private TextView tv_service;
    private LinearLayout ll_ok;
    private TextView tv_ok;
    private ImageView iv_wx;
    private ImageView iv_qq;
    private ImageView iv_wb;
    /**
     * True means SMS-code mode, with ll_rgt shown. False means password mode, with ll_log shown.
     * It decides which request ll_ok sends.
     */
    private boolean flag = true;

    /**
     * Holds the 4-digit SMS code. The password field is replaced by its MD5Utils.encode result
     * after validation, so postLogin sends the hash.
     */
    private String code;
    private String password;

    private UserDao userDao;
    private UserBean userBean;

    /**
     * Click timestamps for the ll_ok debounce. time1 is set on the first submit, and time2 is set
     * when a login reply reports a non-zero code.
     */
    private long time1;
    private long time2;

    /**
     * Seconds shown on tv_code. It is reset to 60 on each send and decremented once per tick in
     * sendUIMessage.
     */
    private int countdown = 60;

    //第三方登录
    private boolean thirdClick = true;
    /**
     * Obtained in initData. It is used for platform auth and for forwarded activity results, and
     * it is released in onDestroy.
     */
    private UMShareAPI mShareAPI;
    /**
     * source is "wechat", "qq" or "weibo", taken from the last completed auth. uid through name
     * hold that auth's profile values, which postLoginThird sends.
     */
    private String source;
    private String uid;
    private String openid;
    private String iconurl;
    private String gender;
    private String name;
    /**
     * Assigned only from the third-party login reply. Password and code logins reach getMsg with
     * whatever value it last held, which is false until a third-party reply sets it.
     */
    private boolean ifNew;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initChildView() {
        ll_rgt = findViewById(R.id.ll_rgt);
        ll_log = findViewById(R.id.ll_log);
        iv_close = findViewById(R.id.iv_close);
        et_phone = findViewById(R.id.et_phone);
        et_pwd = findViewById(R.id.et_pwd);
        rl_eye = findViewById(R.id.rl_eye);
        show_no = findViewById(R.id.show_no);
        show_ok = findViewById(R.id.show_ok);
        tv_change = findViewById(R.id.tv_change);
        tv_code = findViewById(R.id.tv_code);
        et_code = findViewById(R.id.et_code);
        iv_other = this.findViewById(R.id.iv_other);
        ll_other = this.findViewById(R.id.ll_other);
        tv_service = findViewById(R.id.tv_service);
        ll_ok = findViewById(R.id.ll_ok);
        tv_ok = findViewById(R.id.tv_ok);
        iv_wx = findViewById(R.id.iv_wx);
        iv_qq = findViewById(R.id.iv_qq);
        iv_wb = findViewById(R.id.iv_wb);

        tv_code.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        rl_eye.setOnClickListener(this);
        tv_change.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        ll_ok.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_qq.setOnClickListener(this);
        iv_wb.setOnClickListener(this);
        iv_other.setOnClickListener(this);
        // Kept as the Context for toasts, dialogs and preferences inside the anonymous callbacks,
        // where this would refer to the callback.
        loginActivity = this;
    }

    @Override
    protected void initData() {
        // Starts as the launching intent. onClick and goRegisterActivity later reuse the field for
        // new intents.
        intent = this.getIntent();
        userDao = UserDao.getInstance();
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    protected void sendUIMessage(Message msg) {
        super.sendUIMessage(msg);
        // Matches the codes the countdown thread sends through handler. Code -9 shows the
        // remaining seconds and then decrements. Code -8 restores the label and makes tv_code
        // clickable again.
        if (msg.what == -9) {
            tv_code.setText(countdown+ "秒后可重新发送");
            countdown--;
        } else if (msg.what == -8) {
            tv_code.setText("重新获取");
            tv_code.setClickable(true);
        }
    }

    /**
     * 跳转登录页面
     */
    public static void goLoginActivity(Context context) {
        // Adds no flags, so a non-Activity context would need FLAG_ACTIVITY_NEW_TASK for
        // startActivity to succeed.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Re-enables the third-party buttons on return. This also covers an auth that completes
        // with null data, where neither onError nor onCancel resets thirdClick.
        thirdClick = true;
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Tells subscribers that login was abandoned before the screen closes. The iv_close branch
        // posts the same event.
        EventBus.getDefault().post(new EventBusBoss.notifyLoginClose());
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                EventBus.getDefault().post(new EventBusBoss.notifyLoginClose());
                finish();
                break;
            case R.id.tv_change:
                // Switches mode and redraws. Each tap alternates between code and password login.
                flag = !flag;
                changePage();
                break;
            case R.id.rl_eye:
                // Toggles password visibility and swaps the two eye icons to match.
                if (if_show) {
                    ActivityUtils.showNoPassword(et_pwd);
                    if_show = false;
                    show_ok.setVisibility(View.GONE);
                    show_no.setVisibility(View.VISIBLE);
                } else {
                    ActivityUtils.showPassword(et_pwd);
                    if_show = true;
                    show_ok.setVisibility(View.VISIBLE);
                    show_no.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_ok:
                // Traced: the first submit sets time1 to 1000 and proceeds. A failure reply at
                // 2000 sets time2, and a later tap finds 2000-1000 < 1500, so it stores the
                // current time in time2 and returns. A tap after that sees a gap of at least 1500,
                // sets time1 = time2 and proceeds.
                if (time1 == 0) {
                    time1 = TimeUtils.getCurrTime();
                }
                if (time2 != 0) {
                    if ((time2 - time1) < 1500) {
                        time2 = TimeUtils.getCurrTime();
                        return;
                    } else {
                        time1 = time2;
                    }
                }
                // In code mode an empty field prompts for the code. Anything non-numeric or not
                // exactly 4 characters is rejected, such as "12a4" or "12345".
                if (flag) {
                    code = et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        MyToast.show(loginActivity, "请输入验证码");
                        return;
                    } else {
                        if (!SmsCodeUtils.isNumerCode(code) || code.length() != 4) {
                            MyToast.show(loginActivity, "请输入正确格式验证码");
                            return;
                        }
                    }
                    postCodeLogin();
                } else {
                    phoneNum = et_phone.getText().toString().trim();
                    password = et_pwd.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNum)) {
                        MyToast.show(loginActivity, "请输入手机号");
                        return;
                    }
                    // The password is accepted only when isRightPwt returns 4. The phone number is
                    // checked here only for emptiness, not with isMobileNUM.
                    if (SmsCodeUtils.isRightPwt(password) != 4) {
                        MyToast.show(loginActivity, "请输入正确格式密码");
                        return;
                    }
                    password = MD5Utils.encode(password);
                    postLogin();
                }
                break;
            case R.id.tv_code:
                //验证码登录
                et_code.setText("");
                phoneNum = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum)) {
                    MyToast.show(loginActivity, "请输入手机号");
                    return;
                }
                if (!SmsCodeUtils.isMobileNUM(phoneNum)) {
                    MyToast.show(loginActivity, "手机号不正确");
                    return;
                }
                et_code.setEnabled(true);
                //设置可获取焦点
                et_code.setFocusable(true);
                //设置可触摸
                et_code.setFocusableInTouchMode(true);
                //请求获取焦点
                et_code.requestFocus();
                SmsCodeUtils.sendSms(phoneNum);
                // tv_code stays unclickable until the countdown thread's final -8 message
                // re-enables it, which blocks repeated sends.
                tv_code.setClickable(false);
                tv_code.setText(countdown + "秒后可从新发送");
                countdown = 60;
                // Sends 60 ticks about one second apart and then -8. With countdown reset to 60,
                // the label reads 60, 59 … 1 and then "重新获取" after roughly a minute.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 60; i > 0; i--) {
                            handler.sendEmptyMessage(-9);
                            if (i <= 0) {
                                break;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        handler.sendEmptyMessage(-8);
                    }
                }).start();
                break;
            case R.id.iv_other:
                // Replaces the expander icon with the platform row. The WeChat icon appears only
                // when WeChatShareUtil reports the app is installed.
                iv_other.setVisibility(View.GONE);
                ll_other.setVisibility(View.VISIBLE);
                if (WeChatShareUtil.isLocalInstallWC()) {
                    iv_wx.setVisibility(View.VISIBLE);
                } else {
                    iv_wx.setVisibility(View.GONE);
                }
                moveOther();
                break;
            case R.id.tv_service:
                // Opens AboutService with ABOUT_NAME "service".
                intent = new Intent(this, AboutService.class);
                intent.putExtra("ABOUT_NAME", "service");
                startActivity(intent);
                break;
            case R.id.iv_wx:
                // The first tap clears thirdClick, so further taps on any platform icon are
                // ignored until onError, onCancel or onResume sets it again. The storage
                // permission check runs before auth starts.
                if (thirdClick) {
                    thirdClick = false;
                    PermissionUtils.verifyStoragePermissions(loginActivity);
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            case R.id.iv_qq:
                if (thirdClick) {
                    thirdClick = false;
                    PermissionUtils.verifyStoragePermissions(loginActivity);
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                }
                break;
            case R.id.iv_wb:
                if (thirdClick) {
                    thirdClick = false;
                    PermissionUtils.verifyStoragePermissions(loginActivity);
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                }
                break;
        }
    }

    private void changePage() {
        // The label names the mode the user can switch to. et_pwd is cleared in both branches, so
        // a typed password does not carry over.
        if (flag) {
            tv_change.setText("密码登录");
            ll_rgt.setVisibility(View.VISIBLE);
            ll_log.setVisibility(View.GONE);
            et_pwd.setText("");
        } else {
            tv_change.setText("验证码登录");
            ll_rgt.setVisibility(View.GONE);
            ll_log.setVisibility(View.VISIBLE);
            et_pwd.setText("");
        }
    }

    //=======================================第三方登陆=======================================

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI, because the auth listener's callbacks depend on
        // receiving it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Null data is ignored, and thirdClick stays false until onResume. Any platform other
            // than WEIXIN or QQ maps to "weibo", which covers the SINA button.
            if (data != null) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    source = "wechat";
                } else if (platform == SHARE_MEDIA.QQ) {
                    source = "qq";
                } else {
                    source = "weibo";
                }
                // Keys absent from the platform data give null, and those values go into the
                // postLoginThird request as they are.
                uid = data.get("uid");
                openid = data.get("openid");
                name = data.get("name");
                iconurl = data.get("iconurl");
                gender = data.get("gender");
                postLoginThird();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            thirdClick = true;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            thirdClick = true;
        }
    };

    //=======================================手机号密码登陆请求=======================================
    private void postLogin() {
        // Dims tv_ok to the button_login color while the request runs. Only a reply with a
        // non-zero code sets it back to white.
        tv_ok.setTextColor(getResources().getColor(R.color.button_login));
        DialogUtils.showProgressDialog(LoginActivity.this, "", "登陆中...");
        Map<String, String> map = new HashMap<>();
        map.put("telnum", phoneNum);
        map.put("password", password);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> stringPostRequest = (PostRequest<String>) OkGo.<String>post("https://www.videoapi.example/yh/api/10011003").tag(this);
        stringPostRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String responseBody = response.body();
                        lzyResponse = gson
                                .fromJson(responseBody, LzyResponse.class);
                        String code = lzyResponse.code;
                        // The credential is stored before the code is checked, so LoginManager
                        // receives it even when login fails.
                        credential = lzyResponse.credential;
                        LoginManager.newInstance().setCredential(credential);
                        DialogUtils.dismissProgressDialog();
                        if (TextUtils.equals(code, "0")) {
                            getMsg();
                        } else {
                            // Records the failure time for the ll_ok debounce. It then logs an
                            // analytics event carrying the phone number, message and time, and
                            // shows the server message.
                            time2 = TimeUtils.getCurrTime();
                            String s = ": " + phoneNum + ":msg: " + lzyResponse.msg + "time: " + TimeUtils.getTime();
                            UMengUtil.mobClickEvent(loginActivity, "register", "register_value", "RLOGIN_CODE" + s);
                            MyToast.showLong(loginActivity, lzyResponse.msg);
                            tv_ok.setTextColor(getResources().getColor(R.color.white));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                DialogUtils.dismissProgressDialog();
                super.onError(response);
            }
        });
    }

    //=======================================手机号登陆请求=======================================
    private void postCodeLogin() {
        tv_ok.setTextColor(getResources().getColor(R.color.button_login));
        DialogUtils.showProgressDialog(LoginActivity.this, "", "登陆中...");
        Map<String, String> map = new HashMap<>();
        // userId is sent only when non-empty. appkey and zone "86" go with the phone number and
        // the code for server-side SMS verification.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("phone", phoneNum);
        map.put("code", code);
        map.put("appkey", "YOUR_SMS_APPKEY");
        map.put("zone", "86");
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> stringPostRequest = (PostRequest<String>) OkGo.<String>post("https://www.videoapi.example/yh/api/10011045").tag(this);
        stringPostRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String responseBody = response.body();
                        lzyResponse = gson
                                .fromJson(responseBody, LzyResponse.class);
                        String code = lzyResponse.code;
                        credential = lzyResponse.credential;
                        LoginManager.newInstance().setCredential(credential);
                        DialogUtils.dismissProgressDialog();
                        if (TextUtils.equals(code, "0")) {
                            // The reply message chooses the branch. "新用户" or "游客用户升级为正式用户" saves
                            // the user locally, sets VideoApplication.user_update and the login
                            // preferences, then opens RegisterActivity. Any other success message
                            // goes through getMsg.
                            if (TextUtils.equals("新用户", lzyResponse.msg) || TextUtils.equals("游客用户升级为正式用户", lzyResponse.msg)) {
                                userBean = lzyResponse.user;
                                if (userBean != null) {
                                    userDao.addOrUpateUserMsg(userBean);
                                    VideoApplication.user_update = true;
                                    PrefUtils.setString(loginActivity, "userId", userBean.getUserId() + "");
                                    PrefUtils.setString(loginActivity, "phone_num", phoneNum);
                                    PrefUtils.setBoolean(loginActivity, "IF_LOGIN", true);
                                }
                                goRegisterActivity();
                            } else {
                                getMsg();
                            }
                        } else {
                            time2 = TimeUtils.getCurrTime();
                            String s = ": " + phoneNum + ":msg: " + lzyResponse.msg + "time: " + TimeUtils.getTime();
                            UMengUtil.mobClickEvent(loginActivity, "register", "register_value", "RLOGIN_CODE" + s);
                            MyToast.showLong(loginActivity, lzyResponse.msg);
                            tv_ok.setTextColor(getResources().getColor(R.color.white));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                DialogUtils.dismissProgressDialog();
                super.onError(response);
            }
        });
    }

    //=======================================请求个人信息=======================================
    private void postMeMessage(String id) {
        // Sends the same id as both userId and targetId to fetch the user's own profile, with the
        // login credential in the CREDENTIAL header. On a non-"0" code or a null user nothing more
        // happens and the activity stays open.
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        map.put("targetId", id);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> stringPostRequest = (PostRequest<String>) OkGo.<String>post("https://www.videoapi.example/yh/api/10011013").tag(this);
        stringPostRequest.headers("CREDENTIAL", credential).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String responseBody = response.body();
                        lzyResponse2 = gson
                                .fromJson(responseBody, LzyResponse.class);
                        if (TextUtils.equals(lzyResponse2.code, "0")) {
                            userBean = lzyResponse2.user;
                            if (userBean != null) {
                                saveMsg(userBean);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void saveMsg(UserBean userBean) {
        DialogUtils.dismissProgressDialog();
        // source is empty after phone logins, so no platform field is set. After a third-party
        // login, the matching field receives the source string itself, such as "qq".
        if (!TextUtils.isEmpty(source)) {
            if (TextUtils.equals("wechat", source)) {
                userBean.setWeixin(source);
            } else if (TextUtils.equals("qq", source)) {
                userBean.setQq(source);
            } else if (TextUtils.equals("weibo", source)) {
                userBean.setWeibo(source);
            }
        }
        userDao.addOrUpateUserMsg(userBean);
        // Saving the profile ends the flow for returning users by closing the login screen.
        finish();
    }

    //=======================================第三方登陆请求=======================================

    private void postLoginThird() {
        // Sets the IF_LOGIN_PAGE preference before the request is sent, whatever its outcome.
        PrefUtils.setBoolean(loginActivity, "IF_LOGIN_PAGE", true);
        DialogUtils.showDialog(LoginActivity.this);
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("source", source);
        map.put("uid", uid);
        // openid is sent only when non-empty, as is userId above. The other profile values are
        // always included.
        if (!TextUtils.isEmpty(openid)) {
            map.put("openid", openid);
        }
        map.put("name", name);
        map.put("iconurl", iconurl);
        map.put("gender", gender);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> stringPostRequest = (PostRequest<String>) OkGo.<String>post("https://www.videoapi.example/yh/api/10011046").tag(this);
        stringPostRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String responseBody = response.body();
                        lzyResponse = gson
                                .fromJson(responseBody, LzyResponse.class);
                        credential = lzyResponse.credential;
                        LoginManager.newInstance().setCredential(credential);
                        String code = lzyResponse.code;
                        // ifNew is captured before the code check. getMsg uses it to choose
                        // between registration and the profile fetch.
                        ifNew = lzyResponse.isNew;
                        if (TextUtils.equals(code, "0")) {
                            //将用户信息存入数据中
                            getMsg();
                        } else {
                            // On a non-zero code the dialog is closed and the message shown.
                            // thirdClick stays false until onResume.
                            DialogUtils.dismissProgressDialog();
                            MyToast.showLong(loginActivity, lzyResponse.msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                DialogUtils.dismissProgressDialog();
                super.onError(response);
            }
        });
    }


    /**
     * 获取信息
     */
    private void getMsg() {
        // Reads the user from lzyResponse, so callers must set it first. A null user ends the
        // method without any navigation.
        UserBean userBean = lzyResponse.user;
        if (userBean != null) {
            PrefUtils.setString(loginActivity, "USER_NICKNAME", userBean.getNickname());
            PrefUtils.setString(loginActivity, "userId", userBean.getUserId() + "");
            PrefUtils.setString(loginActivity, "phone_num", userBean.getTelnum());
            PrefUtils.setString(loginActivity, "HEAD_URL", userBean.getHeadUrl());
            PrefUtils.setBoolean(loginActivity, "IF_LOGIN", true);
            // Posts SearchBean("out") on EventBus after the login preferences are written, so
            // subscribers can react to the new session.
            EventBus.getDefault().post(new SearchBean("out"));
            // A new user is saved locally right away and sent to registration. A returning user's
            // full profile is fetched first and then saved by saveMsg.
            if (ifNew) {
                userDao.addOrUpateUserMsg(userBean);
                goRegisterActivity();
            } else {
                postMeMessage(userBean.getUserId() + "");
            }
        }
    }

    private void goRegisterActivity() {
        intent = new Intent(loginActivity, RegisterActivity.class);
        // SHOW_FIRST is true, and finish removes the login screen, so back from registration does
        // not return here.
        intent.putExtra("SHOW_FIRST", true);
        startActivity(intent);
        finish();
    }

    private void moveOther() {
        // Slides ll_other from one own height below its place (Y from 1f to 0f relative to itself)
        // up to its position over 300 ms. setFillAfter keeps the end state.
        final TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        ll_other.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        // Releases UMShareAPI, cancels requests tagged with this activity so their callbacks do
        // not run against a destroyed screen, and closes any progress dialog.
        UMShareAPI.get(loginActivity).release();
        OkGo.getInstance().cancelTag(this);
        DialogUtils.dismissProgressDialog();
        super.onDestroy();
    }
}
