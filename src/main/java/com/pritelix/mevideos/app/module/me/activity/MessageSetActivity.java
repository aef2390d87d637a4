/*
 * Shows and edits three notification switches (system, like and comment) whose values are stored
 * on the server per user. initData picks which rows to show from whether the system lets the app
 * post notifications and from if_login, then getMsgSet fetches the stored settings and showMessage
 * copies them into the three flags and redraws the switches. A tap on a row flips its flag first,
 * then postMsgSet sends all three flags; the switch images are redrawn only when the server
 * answers code "0", and otherwise the flipped flag is flipped back. Each redraw of the system
 * switch also turns the Umeng push channel on or off to match.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.bean.MessageSetInfo;
import com.pritelix.mevideos.app.utils.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.message.IUmengCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class MessageSetActivity extends MeBaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_title;

    private LinearLayout ll_all, ll_sys, ll_good, ll_dyc;
    private ImageView sys_open, sys_close, good_open, good_close,dyc_open, dyc_close;

    /**
     * Each flag holds the value last received or about to be sent, not necessarily what is drawn,
     * since postMsgSet may flip one back after a failed save. They start true until getMsgSet
     * fills them from the server.
     */
    private boolean sys_flag = true;
    private boolean good_flag = true;
    private boolean dyc_flag = true;

    /**
     * Last settings response from getMsgSet; showMessage does nothing while it is null.
     */
    private MessageSetInfo messageSetInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_set;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_all = (LinearLayout) findViewById(R.id.ll_all);
        ll_sys = findViewById(R.id.ll_sys);
        sys_open = findViewById(R.id.sys_open);
        sys_close = findViewById(R.id.sys_close);

        ll_good = findViewById(R.id.ll_good);
        good_open = findViewById(R.id.good_open);
        good_close = findViewById(R.id.good_close);

        ll_dyc = findViewById(R.id.ll_dyc);
        dyc_open = findViewById(R.id.dyc_open);
        dyc_close = findViewById(R.id.dyc_close);

        // Only the back button and the three rows get click handlers; the paired open and close
        // images are only shown or hidden by the change methods.
        rl_back.setOnClickListener(this);
        ll_sys.setOnClickListener(this);
        ll_good.setOnClickListener(this);
        ll_dyc.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        tv_title.setText("消息通知");
        // With notifications allowed by the system, ll_all is hidden and the like and comment rows
        // appear only for a logged-in user, while ll_sys keeps its layout visibility. With them
        // blocked, ll_all is shown and every switch row is hidden.
        if(ifOpen()){
            ll_all.setVisibility(View.GONE);
            if(if_login){
                ll_good.setVisibility(View.VISIBLE);
                ll_dyc.setVisibility(View.VISIBLE);
            }else{
                ll_good.setVisibility(View.GONE);
                ll_dyc.setVisibility(View.GONE);
            }
        }else{
            ll_all.setVisibility(View.VISIBLE);
            ll_sys.setVisibility(View.GONE);
            ll_good.setVisibility(View.GONE);
            ll_dyc.setVisibility(View.GONE);
        }
        // The settings are fetched in both branches, so the flags follow the server even while the
        // rows are hidden.
        getMsgSet();
    }

    private boolean ifOpen(){
        // Asks the system whether this app may post notifications at all, which is separate from
        // the per-type switches saved on the server.
        boolean isOpened = NotificationManagerCompat.from(MessageSetActivity.this).areNotificationsEnabled();
        return isOpened;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Each row flips its flag before the request so postMsgSet sends the new value. The
            // number passed tells the callbacks which flag to restore if the save fails: 1 system,
            // 2 like, 3 comment.
            case R.id.ll_sys:
                sys_flag = !sys_flag;
                postMsgSet(1);
                break;
            case R.id.ll_good:
                good_flag = !good_flag;
                postMsgSet(2);
                break;
            case R.id.ll_dyc:
                dyc_flag = !dyc_flag;
                postMsgSet(3);
                break;
        }
    }

    /**
     * Besides drawing the switch, every call sends a push enable or disable request, including the
     * calls made after saving the like or comment switch.
     */
    private void changeSysSwitch(){
        if (sys_flag) {
            sys_open.setVisibility(View.VISIBLE);
            sys_close.setVisibility(View.GONE);
            openUMPush();
        } else {
            sys_open.setVisibility(View.GONE);
            sys_close.setVisibility(View.VISIBLE);
            closeUMPush();
        }
    }

    /**
     * Only one image of each open and close pair is visible at a time; the comment switch below
     * follows the same pattern.
     */
    private void changeGoodSwitch(){
        if (good_flag) {
            good_open.setVisibility(View.VISIBLE);
            good_close.setVisibility(View.GONE);
        } else {
            good_open.setVisibility(View.GONE);
            good_close.setVisibility(View.VISIBLE);
        }
    }

    private void changeDycSwitch(){
        if (dyc_flag) {
            dyc_open.setVisibility(View.VISIBLE);
            dyc_close.setVisibility(View.GONE);
        } else {
            dyc_open.setVisibility(View.GONE);
            dyc_close.setVisibility(View.VISIBLE);
        }
    }

    private void showMessage(){
        // When the response has no notification object the flags keep their current values, but
        // all three switches are still redrawn from them.
        if(messageSetInfo != null){
            MessageSetInfo.NotificationBean notificationBean = messageSetInfo.getNotification();
            if(notificationBean != null){
                sys_flag = notificationBean.isSystemNotification();
                good_flag = notificationBean.isLikeNotification();
                dyc_flag = notificationBean.isCommentNotification();
            }
            changeSysSwitch();
            changeGoodSwitch();
            changeDycSwitch();
        }
    }

    private void openUMPush() {
        // With no push agent the switch image still changes, but no enable or disable request is
        // made.
        if (VideoApplication.mPushAgent == null) {
            return;
        }

        // The result arrives asynchronously and is only logged; a failure changes neither sys_flag
        // nor the drawn switch.
        VideoApplication.mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.e("PUSH_MSG","开启通道成功");
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.e("PUSH_MSG","开启通道失败 :" + code);
            }
        });
    }

    private void closeUMPush() {
        if (VideoApplication.mPushAgent == null) {
            return;
        }

        VideoApplication.mPushAgent.disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.e("PUSH_MSG","关闭通道成功");
            }

            @Override
            public void onFailure(String code, String msg) {
                Log.e("PUSH_MSG","关闭通道失败 :" + code);
            }
        });
    }

    /**
     * Posts the user id as JSON with the credential header, tagged with this activity so OkGo can
     * cancel it by tag.
     */
    private void getMsgSet(){
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("userId", userId);
        JSONObject jsonObject = new JSONObject(urlParams);
        OkGo.<String>post("https://www.videoapp.example/yh/api/10081001")//
                .tag(this)//
                .headers("CREDENTIAL", credential)//
                .upJson(jsonObject)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.body() != null){
                            try {
                                String body = response.body();
                                // A body that Gson cannot parse, or that parses to null, throws
                                // inside the try and is only printed, and the switches then keep
                                // their layout state.
                                messageSetInfo = gson.fromJson(body, MessageSetInfo.class);
                                if (TextUtils.equals(messageSetInfo.getCode(),"0")) {
                                    showMessage();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Sends all three flags as the strings "true" or "false", not only the one that changed;
     * "comment" carries dyc_flag and "like" carries good_flag. Example: with all flags true,
     * tapping the like row sends like=false. On code "0" the like switch is drawn closed. On any
     * other code a toast appears and good_flag goes back to true, and the drawn switch never
     * changed.
     */
    private void postMsgSet(final int num){
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("userId", userId);
        urlParams.put("system", "" + sys_flag);
        urlParams.put("comment", "" + dyc_flag);
        urlParams.put("like", "" + good_flag);
        JSONObject jsonObject = new JSONObject(urlParams);
        OkGo.<String>post("https://www.videoapp.example/yh/api/10081002")//
                .tag(this)//
                .headers("CREDENTIAL", credential)//
                .upJson(jsonObject)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.body() != null){
                            try {
                                String body = response.body();
                                JSONObject json = new JSONObject(body);
                                String code = json.getString("code");

                                if (TextUtils.equals(code, "0")) {
                                    // Redraws all three switches, which also sends the push enable
                                    // or disable request for the system switch again.
                                    changeSysSwitch();
                                    changeGoodSwitch();
                                    changeDycSwitch();
                                }else{
                                    MyToast.showLong(MessageSetActivity.this, "设置失败");
                                    if(num == 1){
                                        sys_flag = !sys_flag;
                                    }else if(num == 2){
                                        good_flag = !good_flag;
                                    }else if(num == 3){
                                        dyc_flag = !dyc_flag;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if(num == 1){
                            sys_flag = !sys_flag;
                        }else if(num == 2){
                            good_flag = !good_flag;
                        }else if(num == 3){
                            dyc_flag = !dyc_flag;
                        }
                    }
                });
    }
}
