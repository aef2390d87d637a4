/*
 * Shared base for the "me" activities: initBaseData loads the user id, phone number and login flag
 * from preferences and the credential from LoginManager into protected fields that subclasses
 * read, and provides a lazily created Gson. Messages sent to handler are passed to sendUIMessage,
 * which does nothing unless a subclass overrides it. initSms registers an SMS event handler that
 * logs each result and reports code events through UMengUtil. onDestroy cancels requests tagged
 * with this activity, drops pending handler messages and unregisters that SMS handler if one was
 * set.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.utils.UMengUtil;
import com.ft.core.module.BaseActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

public abstract class MeBaseActivity extends BaseActivity {

    protected String phoneNum;
    protected String userId;
    protected String credential;
    protected boolean if_login;
    public Gson gson;
    protected EventHandler eh;

    /**
     * Every message delivered here goes to sendUIMessage, so subclasses handle UI updates by
     * overriding that method instead of creating their own Handler.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sendUIMessage(msg);
        }
    };

    @Override
    protected void initBaseData() {
        // Creates Gson only when none is set, so an instance assigned earlier is kept.
        if (gson == null) {
            gson = new Gson();
        }
        userId = PrefUtils.getString(this, "userId", "");
        credential = LoginManager.newInstance().getCredential();
        phoneNum = PrefUtils.getString(this, "phone_num", "");
        if_login = PrefUtils.getBoolean(this, "IF_LOGIN", false);
    }

    protected void showImage(String url, ImageView imageView) {
        GlideUtils.showImageView(this, url, imageView);
    }

    protected void sendUIMessage(Message message) {

    }

    @Override
    protected void onDestroy() {
        // Subclass requests use .tag(this), so this cancels them and their callbacks cannot reach
        // a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        // A null token removes every pending callback and message, not just those with one token.
        handler.removeCallbacksAndMessages(null);
        // eh is only assigned by initSms, so activities that never called it skip unregistering.
        if (eh != null) {
            SMSSDK.unregisterEventHandler(eh);
        }
        super.onDestroy();
    }

    /**
     * Builds the handler first and registers it afterwards; eh is also the reference onDestroy
     * uses to unregister it.
     */
    protected void initSms() {
        try {
            eh = new EventHandler() {
                @Override
                public void afterEvent(int event, int result, Object data) {
                    Log.e("SMS==============", result + "===========");
                    // Only a result of -1 takes the success branch; any other result casts data to
                    // Throwable and prints its stack trace.
                    if (result == -1) {
                        //回调完成
                        Log.e("SMS==============", "success");
                        //提交验证码成功
                        if (event == 3) {
                            Log.i("SMS==============", "提交验证码成功");
                            String time = TimeUtils.getTime();
                            // This variant puts a colon before the number, for example phone "123"
                            // gives ":123time: " plus the time, while event 2 gives "123time: "
                            // plus the time.
                            String param = ":" + phoneNum + "time: " + time;
                            UMengUtil.mobClickEvent(MeBaseActivity.this, "register", "register_value", "GET_SMS_CODE" + param);
                        } else if (event == 2) {
                            //获取验证码成功
                            Log.i("SMS==============", "接收到短信验证码");
                            String time = TimeUtils.getTime();
                            String param = phoneNum + "time: " + time;
                            UMengUtil.mobClickEvent(MeBaseActivity.this, "register", "register_value", "GET_SMS_CODE" + param);
                        } else if (event == 1) {
                            //返回支持发送验证码的国家列表
                            Log.i("SMS==============", "返回支持发送验证码的国家列表");
                        }
                    } else {
                        //其他错误
                        Log.i("SMS==============", "false");
                        ((Throwable) data).printStackTrace();

                    }
                }
            };
        } catch (Exception e) {
            Log.i("SMS_ERROR", "获取验证码失败");
        }

        // 注册监听器
        SMSSDK.registerEventHandler(eh);
    }
}
