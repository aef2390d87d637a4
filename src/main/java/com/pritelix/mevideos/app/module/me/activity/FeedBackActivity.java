/*
 * Collects free-text feedback and posts it once as JSON through OkGo, with the send button
 * disabled while the request runs. initChildView binds the views and routes both clicks to
 * onClick, which checks the text before send builds the request. The callback then either closes
 * the screen or turns sending back on and shows a failure toast.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.DialogCallBack;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.pritelix.mevideos.app.utils.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈: a text box and a send button. The text goes to the backend (10091003) with the
 * user id, empty when nobody is logged in; on success the screen closes.
 */
public class FeedBackActivity extends MeBaseActivity {

    public static final String URL_FEEDBACK = "https://www.video-host.example/yh/api/10091003";

    private RelativeLayout rl_back;
    private TextView tv_title, tv_send;
    private EditText et_feedback;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        tv_send = (TextView) findViewById(R.id.tv_feedback_send);
        rl_back.setOnClickListener(this);
        tv_send.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tv_title.setText(R.string.core_feedback_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_feedback_send:
                // The text is trimmed first, so text made only of spaces or line breaks counts as
                // empty and is rejected below.
                String content = et_feedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MyToast.show(FeedBackActivity.this, getString(R.string.core_feedback_empty));
                    return;
                }
                send(content);
                break;
        }
    }

    private void send(String content) {
        // Disabled before the request so repeated taps cannot post the same feedback twice; only
        // the failure paths turn it back on, because success closes the screen.
        tv_send.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        // if_login and userId come from MeBaseActivity; a logged-out user is sent as an empty
        // userId rather than whatever userId holds.
        params.put("userId", if_login ? userId : "");
        params.put("content", content);
        // The request is tagged with this activity, so OkGo can cancel it by that tag; the body is
        // the JSON object {"userId": ..., "content": ...}.
        OkGo.<BaseHttpBean>post(URL_FEEDBACK)
                .tag(this)
                .upJson(new JSONObject(params))
                .execute(new DialogCallBack<BaseHttpBean>(this, BaseHttpBean.class) {
                    @Override
                    public void onSuccess(BaseHttpBean bean) {
                        // A null bean, or one whose isSuccess is false, is handled like a network
                        // error: the button comes back and the failure toast is shown.
                        if (bean != null && bean.isSuccess()) {
                            MyToast.show(FeedBackActivity.this, getString(R.string.core_feedback_ok));
                            finish();
                        } else {
                            tv_send.setEnabled(true);
                            MyToast.show(FeedBackActivity.this, getString(R.string.core_feedback_fail));
                        }
                    }

                    @Override
                    public void onError(Response<BaseHttpBean> response) {
                        super.onError(response);
                        tv_send.setEnabled(true);
                        MyToast.show(FeedBackActivity.this, getString(R.string.core_feedback_fail));
                    }
                });
    }
}
