/*
 * Binds a phone number to the user with an SMS code. When IF_PHONE is true, the user must also
 * enter the currently bound number, and it is sent as oldTelnum. Requesting a code reads the new
 * number, sends the SMS and starts the same 60-second countdown thread, which posts -9/-8 messages
 * that sendUIMessage turns into button updates. Submitting checks the 4-digit code, posts userId,
 * phone, code and the optional old number as JSON, and on code "0" stores the new number under
 * "phone_num" in preferences and finishes.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.utils.SmsCodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PhoneBindActivity extends MeBaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;

    private EditText phone_old;
    private EditText phone_new;
    private String oldPhone;
    private String newPhone;
    /**
     * True when the intent's IF_PHONE extra says a number is already bound. It shows the
     * old-number field and adds oldTelnum to the request.
     */
    private boolean flag;
    private Intent intent;

    private LinearLayout ll_code;
    private TextView tv_code;
    private EditText et_code;
    private LinearLayout ll_ok;
    /**
     * Countdown value shown on the code button. It drops by one on each -9 tick and is set back to
     * 60 when a countdown starts.
     */
    private int seconds = 60;
    private String code;

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        phone_old = (EditText) findViewById(R.id.phone_old);
        phone_new = (EditText) findViewById(R.id.phone_new);
        ll_code = (LinearLayout) findViewById(R.id.ll_code);
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_code = (EditText) findViewById(R.id.et_code);
        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);

        rl_back.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        ll_ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("绑定手机号");
        intent = getIntent();
        // The intent is read without a null check, unlike the password screen.
        flag = intent.getBooleanExtra("IF_PHONE", false);
        if(flag){
            phone_new.setHint("请输入新手机号");
            // When a number is already bound, the new-number field hint is changed and the
            // old-number field is shown.
            phone_old.setVisibility(View.VISIBLE);
        } else {
            phone_old.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    protected void sendUIMessage(Message msg) {
        super.sendUIMessage(msg);
        if (msg.what == -9) {
            // Each -9 tick shows the current value and then decrements it, so 60 ticks show 60
            // down to 1.
            tv_code.setText(seconds-- + "秒后可重新发送");
        } else if(msg.what == -8){
            tv_code.setText("获取验证码");
            ll_code.setBackgroundResource(R.drawable.button_bg_black);
            tv_code.setClickable(true);
        } else if(msg.what == 0){
            MyToast.show(PhoneBindActivity.this, "验证码错误");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_code:
                // newPhone is captured only here. If the user edits phone_new after requesting a
                // code, the submit still sends the number the code went to.
                newPhone = phone_new.getText().toString().trim();
                if(TextUtils.isEmpty(newPhone)){
                    MyToast.show(PhoneBindActivity.this, "请输入手机号");
                    return;
                }
                SmsCodeUtils.sendSms(newPhone);
                //进行60s倒计时
                ll_code.setBackgroundResource(R.drawable.button_bg_grey);
                tv_code.setClickable(false);
                tv_code.setText(seconds-- + "秒后可从新发送");
                // Resetting after the immediate label update makes the thread's first tick show 60
                // again. The thread posts one -9 per second 60 times, then -8 to re-enable the
                // button.
                seconds = 60;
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
            case R.id.ll_ok:
               // The old number is required only when one is already bound. Otherwise oldPhone
               // stays unset and is left out of the request.
               if(flag){
                   oldPhone = phone_old.getText().toString().trim();
                   if(TextUtils.isEmpty(oldPhone)){
                       MyToast.show(PhoneBindActivity.this, "请输当前绑定手机号");
                       return;
                   }
               }
                 code = et_code.getText().toString().trim();
                if(TextUtils.isEmpty(code)){
                    MyToast.show(PhoneBindActivity.this, "请输入验证码");
                    return;
                }
                // The code must pass isNumerCode and be exactly four characters. For example,
                // "12a4" fails.
                if(!SmsCodeUtils.isNumerCode(code)||code.length()!=4){
                    MyToast.show(PhoneBindActivity.this, "请输入正确格式验证码");
                    return;
                }
               postBindPhone();
                break;
        }
    }

    private void postBindPhone() {
        //显示控件
        DialogUtils.showProgressDialog(this, "", "请求网络中...");
        //绑定手机号
        Map<String, String> params = new HashMap<>();
        // userId and credential are inherited from the base activity. All values go in one JSON
        // object.
        params.put("userId", userId );
        if(flag){
            params.put("oldTelnum", oldPhone);
        }
        params.put("appkey", "YOUR_APP_KEY");
        params.put("phone", newPhone);
        params.put("zone", "86");
        params.put("code", code);
        JSONObject jsonObject = new JSONObject(params);
        PostRequest<String> request = OkGo.<String>post("https://api.mevideos.example/yh/api/10011020").tag(this);
        request.headers("CREDENTIAL", credential);
        request.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = null;
                if (response.body() != null) {
                    try {
                        // The dialog is dismissed before parsing, so a malformed body still clears
                        // it. The catch only logs the error.
                        DialogUtils.dismissProgressDialog();
                        responseStr = response.body();
                        JSONObject jsonObject = new JSONObject(responseStr);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("msg");
                        if (TextUtils.equals(code,"0")) {
                            // On success the new number is saved under "phone_num" before
                            // finishing, so later screens that read that key see the new number.
                            PrefUtils.setString(PhoneBindActivity.this, "phone_num", newPhone);
                            MyToast.show(PhoneBindActivity.this, "绑定成功");
                            finish();
                        } else {
                            // Any code other than "0" shows the server's msg and keeps the form
                            // open for another try.
                            MyToast.show(PhoneBindActivity.this, message);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport failure closes the dialog and shows a generic retry message. The
                // form keeps its input.
                DialogUtils.dismissProgressDialog();
                MyToast.show(PhoneBindActivity.this, "网络请求失败，请稍后重试");
            }
        });
    }
}
