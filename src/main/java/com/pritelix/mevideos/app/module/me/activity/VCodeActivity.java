/*
 * Verifies an SMS code for the phone number in phoneNum: it shows that number, lets the user
 * request a code, and posts the typed code to the server. Requesting a code disables the resend
 * label and starts a background thread. That thread sends one -9 message per second for sixty
 * seconds and then a -8 message. sendUIMessage turns these into the countdown text and then
 * re-enables the label. The countdown field is shared: changeTime resets it and sendUIMessage
 * decrements it. A server result code of "0" replaces this screen with VMsgActivity; any other
 * code shows the server's msg in a toast.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.utils.ActivityUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.SmsCodeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.json.JSONObject;

public class VCodeActivity extends MeBaseActivity {
    private LinearLayout ll_ok;
    private TextView tv_phone, tv_code, tv_word;
    private EditText et_code;
    private ImageView iv_close;
    private String code;
    /**
     * Seconds shown on the resend label; changeTime resets it to 60 and each -9 message decrements
     * it by one.
     */
    private int countdown = 60;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_v_code;
    }

    @Override
    protected void initChildView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_word = (TextView) findViewById(R.id.tv_word);
        et_code = (EditText) findViewById(R.id.et_code);
        ll_ok = (LinearLayout) findViewById(R.id.ll_ok);
        ll_ok.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // phoneNum comes from MeBaseActivity; the label shows the value returned by
        // SmsCodeUtils.changePhoneNum, not the raw number.
        String num = SmsCodeUtils.changePhoneNum(phoneNum);
        tv_phone.setText(num);
    }

    @Override
    protected void sendUIMessage(Message msg) {
        super.sendUIMessage(msg);
        // Post-decrement: the first tick shows (60) and leaves countdown at 59, so sixty ticks
        // show 60 down to 1.
        if (msg.what == -9) {
            tv_code.setText("(" + countdown-- + ")重新获取");
        } else if (msg.what == -8) {
            changeText(2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_ok:
                // Whitespace-only input trims to empty and is rejected with a toast before any
                // request is made.
                code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    MyToast.show(this, "请输入验证码");
                    return;
                }
                postCode();
                break;
            case R.id.tv_code:
                // The SMS is requested before the countdown starts; changeTime then makes tv_code
                // unclickable until the -8 message restores it.
                SmsCodeUtils.sendSms(phoneNum);
                tv_word.setVisibility(View.VISIBLE);
                changeTime();
                break;
        }
    }

    private void changeTime() {
        // Reset so that a second request after a finished countdown starts again from 60 rather
        // than from 0.
        countdown = 60;
        changeText(1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sixty iterations with a one-second sleep each, so -8 is sent about sixty seconds
                // after the request.
                for (int time = 60; time > 0; time--) {
                    handler.sendEmptyMessage(-9);
                    if (time <= 0) {
                        break;
                    }
                    try {
                        // An interrupt is only printed; the loop carries on, so all sixty ticks
                        // are still sent.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                handler.sendEmptyMessage(-8);
            }
        }).start();
    }

    /**
     * Type 1 greys out and disables the label during the countdown; type 2 resets its text,
     * enables it and turns it yellow; any other value does nothing.
     */
    private void changeText(int type) {
        if (type == 1) {
            tv_code.setClickable(false);
            tv_code.setTextColor(getResources().getColor(R.color.fire_gray2));
        } else if (type == 2) {
            tv_code.setText("重新获取");
            tv_code.setClickable(true);
            tv_code.setTextColor(getResources().getColor(R.color.fire_yellow));
        }
    }

    private void postCode() {
        // The dialog opened here is closed in onError, or in onSuccess when the body is non-null.
        DialogUtils.showProgressDialog(this, "", "验证中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phoneNum);
        map.put("code", code);
        map.put("appkey", "YOUR_SMS_APP_KEY");
        map.put("zone", "86");
        // The map becomes a JSON body with the phone number, the typed code, the app key and the
        // zone.
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post("https://api.example/yh/api/10071011")
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        DialogUtils.dismissProgressDialog();
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                DialogUtils.dismissProgressDialog();
                                String responseStr = response.body();
                                JSONObject resultObject = new JSONObject(responseStr);
                                // getString throws if code or msg is missing; the catch below only
                                // prints it, so the screen stays open.
                                String resultCode = resultObject.getString("code");
                                String msgStr = resultObject.getString("msg");
                                if (TextUtils.equals(resultCode, "0")) {
                                    // Result code "0" means the code was accepted: the next screen
                                    // opens and this one finishes.
                                    ActivityUtils.startActivityAndFinish(VCodeActivity.this, VMsgActivity.class);
                                } else {
                                    MyToast.show(VCodeActivity.this, msgStr);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }
}
