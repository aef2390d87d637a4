/*
 * Sets or changes the login password using an SMS code. LOGIN_FROM true asks for the phone number
 * in a field ("设置密码"). Otherwise the inherited phoneNum is shown read-only ("修改密码"). Requesting a
 * code sends the SMS and starts a 60-second background countdown; it posts -9 ticks and a final -8
 * through the inherited handler, and sendUIMessage updates the button from them. Submitting checks
 * the 4-digit code and the password rules, then posts the MD5 of the password with phone and code
 * as JSON and closes the screen when the server returns code "0".
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.utils.ActivityUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MD5Utils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.SmsCodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//设置密码 或修改密码 登录
public class PasswordSetActivity extends MeBaseActivity {

    /**
     * True when the intent's LOGIN_FROM extra is true. It picks between typing the phone number
     * and showing the stored one.
     */
    private boolean flag;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private Intent intent;
    private TextView tv_phone;
    private LinearLayout ll_code;
    private TextView tv_code;
    private EditText et_phone;
    private EditText et_code;
    private EditText et_pwd;
    private RelativeLayout rl_eye;
    private ImageView show_no;
    private ImageView show_ok;
    private LinearLayout ll_ok;

    private String code;
    private String password;
    /**
     * Countdown value shown on the code button. It drops by one on each -9 tick and is set back to
     * 60 whenever a new countdown starts.
     */
    private int seconds = 60;
    /**
     * True while the password text is visible. The eye button flips it.
     */
    private boolean if_show;

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        ll_code = (LinearLayout) findViewById(R.id.ll_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        rl_eye = (RelativeLayout) findViewById(R.id.rl_eye);
        show_no = (ImageView) findViewById(R.id.show_no);
        show_ok = (ImageView) findViewById(R.id.show_ok);
        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);

        rl_back.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        rl_eye.setOnClickListener(this);
        ll_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
         // With no intent, flag keeps its false default and the screen acts as "change password".
         if(intent!=null){
             flag = intent.getBooleanExtra("LOGIN_FROM", false);
         }
        if(flag){
            tv_title.setText("设置密码");
            et_phone.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("修改密码");
            tv_phone.setVisibility(View.VISIBLE);
            // phoneNum is inherited from the base activity. This branch depends on it already
            // holding the user's number.
            tv_phone.setText(SmsCodeUtils.changePhoneNum(phoneNum));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_password_set;
    }

    @Override
    protected void sendUIMessage(Message msg) {
        super.sendUIMessage(msg);
        if (msg.what == -9) {
            // Each -9 tick shows the current value and then decrements it, so 60 ticks show 60
            // down to 1.
            tv_code.setText(seconds-- + "秒后可重新发送");
        } else if(msg.what == -8){
            // The -8 message ends the countdown. It restores the label, the black background and
            // clickability.
            tv_code.setText("获取验证码");
            ll_code.setBackgroundResource(R.drawable.button_bg_black);
            tv_code.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_code://  获取验证码
                 if(flag){
                     // In set mode the typed number overwrites the inherited phoneNum.
                     // postUpdatePwd later sends this field, so the number sent is the one the
                     // last code request used, not whatever is in et_phone at submit time.
                     phoneNum = et_phone.getText().toString().trim();
                     if(TextUtils.isEmpty(phoneNum)){
                         MyToast.show(this, "请输入注册的手机号");
                         return;
                     }
                 }
                SmsCodeUtils.sendSms(phoneNum);
                //进行60s倒计时
                ll_code.setBackgroundResource(R.drawable.button_bg_grey);
                // Disabling the button stops a second request and a second countdown thread while
                // one is running.
                tv_code.setClickable(false);
                tv_code.setText(seconds-- + "秒后可从新发送");
                // The reset follows the immediate label update, so the thread's first tick, which
                // comes almost at once, shows 60 again. The last of its 60 ticks shows 1, and
                // about 60 s later the thread sends -8.
                seconds = 60;
                // The loop posts a tick, then sleeps one second, 60 times in all. UI changes
                // happen only through the handler messages, never on this thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int num = 60;
                        while (num > 0) {
                            handler.sendEmptyMessage(-9);
                            if (num <= 0) {
                                break;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            num--;
                        }
                        handler.sendEmptyMessage(-8);
                    }
                }).start();
                break;
            case R.id.rl_eye:
                // Each tap swaps between hidden and visible password text and shows the matching
                // eye icon.
                if (if_show) {
                    ActivityUtils.showNoPassword(et_pwd);
                    if_show = false;
                    show_ok.setVisibility(View.INVISIBLE);
                    show_no.setVisibility(View.VISIBLE);
                } else {
                    ActivityUtils.showPassword(et_pwd);
                    if_show = true;
                    show_ok.setVisibility(View.VISIBLE);
                    show_no.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_ok:
                code = et_code.getText().toString().trim();
                password = et_pwd.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    MyToast.show(this, "请输入验证码");
                    return;
                }
                // The code must pass isNumerCode and be exactly four characters. For example,
                // "12a4" or "12345" is rejected.
                if(!SmsCodeUtils.isNumerCode(code)||code.length()!=4){
                    MyToast.show(this, "请输入正确格式验证码");
                    return;
                }
                 // Judging by the messages shown, isRightPwt returns 0 for empty, 1 for under 6
                 // characters, 2 for over 16 and 3 for special characters. Any other result lets
                 // the request go ahead.
                 if(SmsCodeUtils.isRightPwt(password)==0){
                     MyToast.show(this, "请输入密码");
                     return;
                 } else  if(SmsCodeUtils.isRightPwt(password)==1){
                     MyToast.show(this, "密码长度不能低于6位");
                     return;
                 } else  if(SmsCodeUtils.isRightPwt(password)==2){
                     MyToast.show(this, "密码长度不能高于16位");
                     return;
                 } else  if(SmsCodeUtils.isRightPwt(password)==3){
                     MyToast.show(this, "密码不能含有特殊字符");
                     return;
                 }
               postUpdatePwd();
                break;
        }
    }

    private void postUpdatePwd() {
        //显示控件
        DialogUtils.showProgressDialog(this, "", "请求网络中...");
        // The field is overwritten with the hash. This is harmless on a retry, because each submit
        // reads the password again from et_pwd.
        password = MD5Utils.encode(password);
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("phone", phoneNum);
        map.put("code", code);
        map.put("appkey", "YOUR_APP_KEY");
        map.put("zone", "86");
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<String> request = OkGo.<String>post("https://api.mevideos.example/yh/api/10011009").tag(this);
        // The credential comes from the base activity and is sent as a header. The request is
        // tagged with this activity.
        request.headers("CREDENTIAL", credential);
        request.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        String responseStr = response.body();
                        // A body that is not JSON, or one missing "code" or "msg", throws into the
                        // catch below, which only dismisses the dialog.
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("msg");
                        DialogUtils.dismissProgressDialog();
                        // Only the string "0" means success. Any other code shows the server's msg
                        // and leaves the screen open so the user can retry.
                        if (TextUtils.equals(code,"0")) {
                            MyToast.show(PasswordSetActivity.this, "设置成功");
                            finish();
                        } else {
                            MyToast.show(PasswordSetActivity.this, message);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogUtils.dismissProgressDialog();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                DialogUtils.dismissProgressDialog();
                MyToast.show(PasswordSetActivity.this, "请求网络失败");
            }
        });
    }

}
