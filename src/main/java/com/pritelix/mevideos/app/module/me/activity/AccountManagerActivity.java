/*
 * Manages the signed-in user's account links: it shows the user's id and bound phone number and
 * lets the user bind or unbind WeChat, QQ and Weibo logins. initData loads the stored UserBean and
 * sets a flag and an on/off icon pair for each platform, and onResume refreshes the phone display
 * after a return from PhoneBindActivity. A platform row click records the platform in source, then
 * either starts a UMShareAPI authorization, whose listener calls postBindThird, or calls
 * postUnBindThird directly. Only a server reply with code "0" flips that platform's flag through
 * changeAll and saves the edited UserBean through UserDao.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.UserBean;
import com.pritelix.mevideos.app.db.dao.UserDao;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.SmsCodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describetion: 我的--账号管理
 */
public class AccountManagerActivity extends MeBaseActivity {


    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView phone_num;
    private TextView tv_id;
    private TextView tv_phone;
    private RelativeLayout rl_pwd;//密码管理
    private LinearLayout ll_wx, ll_qq, ll_wb;
    private ImageView wx_open, wx_close, qq_open, qq_close, wb_open, wb_close;
    private TextView wx_nick, qq_nick, wb_nick, tv_word;

    private UserDao userDao;
    private UserBean userBean;

    /**
     * Each flag is true when that platform is bound; it drives which of the open/close icons is
     * visible and whether a row click binds or unbinds.
     */
    private boolean wx_flag, qq_flag, wb_flag;//各种授权标志位

    /**
     * Holds the platform of the last row clicked ("wechat", "qq" or "weibo"), and the
     * authorization callback, postBindThird, postUnBindThird and changeAll all read it. So it must
     * be set before the request starts.
     */
    private String type;//授权类型
    /**
     * Set when the phone binding screen is opened, so the next onResume reloads the number from
     * preferences exactly once.
     */
    private boolean rePhone;
    private String source;

    /**
     * Filled by the authorization callback and sent by postBindThird.
     */
    private String uid;
    private String openid;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_id = (TextView) findViewById(R.id.tv_id);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        rl_pwd = (RelativeLayout) findViewById(R.id.rl_pwd);
        phone_num = (TextView) findViewById(R.id.phone_num);
        tv_word = (TextView) findViewById(R.id.tv_word);
        ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
        wx_open = (ImageView) findViewById(R.id.wx_open);
        wx_close = (ImageView) findViewById(R.id.wx_close);
        wx_nick = (TextView) findViewById(R.id.wx_nick);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        qq_open = (ImageView) findViewById(R.id.qq_open);
        qq_close = (ImageView) findViewById(R.id.qq_close);
        qq_nick = (TextView) findViewById(R.id.qq_nick);
        ll_wb = (LinearLayout) findViewById(R.id.ll_wb);
        wb_open = (ImageView) findViewById(R.id.wb_open);
        wb_close = (ImageView) findViewById(R.id.wb_close);
        wb_nick = (TextView) findViewById(R.id.wb_nick);

        rl_back.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        phone_num.setOnClickListener(this);
        rl_pwd.setOnClickListener(this);
        ll_wx.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_wb.setOnClickListener(this);

    }

    /**
     * Runs on every return to this screen, including after PhoneBindActivity, so the phone section
     * reflects any newly bound number.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rePhone) {
            phoneNum = PrefUtils.getString(this, "phone_num", "");
            rePhone = false;
        }
        // With a phone number present, the number replaces the bind prompt, and the password row
        // and all three platform rows are shown. Without one, only tv_word is hidden, and the
        // other views keep whatever visibility they already had.
        if (!TextUtils.isEmpty(phoneNum)) {//设置手机号显示
            phone_num.setVisibility(View.VISIBLE);
            phone_num.setText(SmsCodeUtils.changePhoneNum(phoneNum));
            tv_phone.setVisibility(View.GONE);
            rl_pwd.setVisibility(View.VISIBLE);
            ll_wx.setVisibility(View.VISIBLE);
            ll_qq.setVisibility(View.VISIBLE);
            ll_wb.setVisibility(View.VISIBLE);
            tv_word.setVisibility(View.VISIBLE);
        } else {
            tv_word.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        mShareAPI = UMShareAPI.get(this);
        tv_title.setText("账号管理");
        userDao = UserDao.getInstance();
        userBean = userDao.queryUserById(userId);
        tv_id.setText(userBean.getMeId());//设置userId
        String weixin = userBean.getWeixin();
        String qq = userBean.getQq();
        String weibo = userBean.getWeibo();
        // A non-empty stored value marks the platform as bound. For an empty value the flag stays
        // false and the icons are left as the layout sets them.
        if (!TextUtils.isEmpty(weixin)) {
            ll_wx.setVisibility(View.VISIBLE);
            wx_flag = true;//数据库标志位
            changeWxSwitch();
        }
        if (!TextUtils.isEmpty(qq)) {
            ll_qq.setVisibility(View.VISIBLE);
            qq_flag = true;
            changeQQSwitch();
        }
        if (!TextUtils.isEmpty(weibo)) {
            ll_wb.setVisibility(View.VISIBLE);
            wb_flag = true;
            changeWbSwitch();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.phone_num:
            case R.id.tv_phone:
                rePhone = true;
                Intent intent = new Intent(AccountManagerActivity.this, PhoneBindActivity.class);
                if (TextUtils.isEmpty(phoneNum)) {
                    intent.putExtra("IF_PHONE", false);//没绑定
                } else {
                    intent.putExtra("IF_PHONE", true);//绑定过了
                }
                // Opened for a result so the reply passes through onActivityResult, which forwards
                // it to UMShareAPI.
                startActivityForResult(intent,1000);
                break;
            case R.id.rl_pwd:
                startActivity(new Intent(AccountManagerActivity.this, PasswordSetActivity.class));
                break;
            case R.id.ll_wx:
                source = "wechat";
                // The bean is changed before the request to the value it should hold afterwards:
                // cleared when unbinding, set to the source name when binding. It is written to
                // the database only when the server returns code "0".
                userBean.setWeixin(wx_flag ? "" : source);
                // When unbound, the click fetches platform info first, and binding continues in
                // umAuthListener.onComplete. When bound, it unbinds at once.
                if (!wx_flag) {//未授权
                    mShareAPI.getPlatformInfo(AccountManagerActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                } else {//已授权
                    postUnBindThird();
                }
                break;
            case R.id.ll_qq:
                source = "qq";
                userBean.setQq(qq_flag ? "" : source);
                if (!qq_flag) {
                    mShareAPI.getPlatformInfo(AccountManagerActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    postUnBindThird();
                }
                break;
            case R.id.ll_wb:
                source = "weibo";
                userBean.setWeibo(wb_flag ? "" : source);
                if (!wb_flag) {
                    mShareAPI.getPlatformInfo(AccountManagerActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                } else {
                    postUnBindThird();
                }
                break;
        }
    }

    /**
     * 获取三方用户信息    友盟
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            KLog.e("AccountManagerActivity", "===授权开始=====");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            KLog.e("AccountManagerActivity", "===授权成功=====");
            if (data != null) {
                uid = data.get("uid");
                openid = data.get("openid");
                postBindThird();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            MyToast.show(AccountManagerActivity.this, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };

    private UMShareAPI mShareAPI;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//授权回调
    }

    /**
     * 改变微信授权按钮显示状态
     */
    private void changeWxSwitch() {
        if (wx_flag) {
            wx_open.setVisibility(View.VISIBLE);
            wx_close.setVisibility(View.GONE);
        } else {
            wx_open.setVisibility(View.GONE);
            wx_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变QQ授权按钮显示状态
     */
    private void changeQQSwitch() {
        if (qq_flag) {
            qq_open.setVisibility(View.VISIBLE);
            qq_close.setVisibility(View.GONE);
        } else {
            qq_open.setVisibility(View.GONE);
            qq_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变微博授权按钮显示状态
     */
    private void changeWbSwitch() {
        if (wb_flag) {
            wb_open.setVisibility(View.VISIBLE);
            wb_close.setVisibility(View.GONE);
        } else {
            wb_open.setVisibility(View.GONE);
            wb_close.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles only the flag and icons of the platform named in source. It is called after a
     * successful bind or unbind, so the flag follows the server state. For example, with wx_flag
     * false, a successful WeChat bind sets it true, shows wx_open and hides wx_close.
     */
    private void changeAll() {
        if (TextUtils.equals(source, "wechat")) {
            wx_flag = !wx_flag;
            changeWxSwitch();
        } else if (TextUtils.equals(source, "qq")) {
            qq_flag = !qq_flag;
            changeQQSwitch();
        } else if (TextUtils.equals(source, "weibo")) {
            wb_flag = !wb_flag;
            changeWbSwitch();
        }
    }

    /**
     * 绑定第三方平台
     */
    private void postBindThird() {
        DialogUtils.showDialog(this);
        // The JSON body carries userId, source and uid, plus openid only when the platform
        // returned a non-empty one.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("source", source);
        map.put("uid", uid);
        if (!TextUtils.isEmpty(openid)) {
            map.put("openid", openid);
        }
        JSONObject json = new JSONObject(map);
        // Tagged with this activity so OkGo can group the request by this tag. The CREDENTIAL
        // header carries the credential value.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://www.videoapp.example/yh/api/10011022")//
                .tag(this)//
                .headers("CREDENTIAL", credential)//
                .upJson(json);
        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String body = response.body();
                        JSONObject obj = new JSONObject(body);
                        // getString throws if "code" or "msg" is absent, and the catch below only
                        // prints the error, so such a reply changes neither the flags nor the
                        // database.
                        String code = obj.getString("code");
                        String msg = obj.getString("msg");
                        // Code "0" is the success case. Any other code shows the server's msg, and
                        // the flag and database stay unchanged.
                        if (TextUtils.equals(code, "0")) {
                            changeAll();
                            userDao.addOrUpateUserMsg(userBean);
                        } else {
                            MyToast.show(AccountManagerActivity.this, msg);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * 解绑第三方平台
     */
    private void postUnBindThird() {
        // Unbinding is refused while no phone number is bound. It shows a prompt and returns
        // before any request is made.
        if(TextUtils.isEmpty(phoneNum)){
            MyToast.show(this,"解绑前请绑定手机号");
            return;
        }
        DialogUtils.showDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // The unbind body holds only userId and source. No platform ids are needed.
        map.put("source", source);
        JSONObject json = new JSONObject(map);
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://www.videoapp.example/yh/api/10011023")//
                .tag(this)//
                .headers("CREDENTIAL", credential)//
                .upJson(json);
        stringPostRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String body = response.body();
                        JSONObject obj = new JSONObject(body);
                        String code = obj.getString("code");
                        String msg = obj.getString("msg");
                        // Success is handled the same way as binding: the platform flag is flipped
                        // and the already cleared bean field is saved.
                        if (TextUtils.equals(code, "0")) {
                            changeAll();
                            userDao.addOrUpateUserMsg(userBean);
                        } else {
                            MyToast.show(AccountManagerActivity.this, msg);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the UMShareAPI resources tied to this activity before the superclass teardown.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }
}
