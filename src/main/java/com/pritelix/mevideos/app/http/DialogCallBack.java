/*
 * Wraps a JSON request callback with a modal spinner tied to one activity. Both constructors pass
 * the result type on to JsonCallback and build the dialog. onStart shows the dialog and onFinish
 * hides it, so the two share the dialog field and rely on the request calling them in that order.
 * With a null activity no dialog exists, and both hooks only run the parent's steps.
 */
package com.pritelix.mevideos.app.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;

/**
 * A JsonCallback that shows a progress dialog over the activity while the request runs: it appears
 * in onStart and goes in onFinish (after success or error). Backing out of the dialog does not
 * cancel the request.
 */
public abstract class DialogCallBack<T> extends JsonCallback<T> {

    private Activity activity;
    private ProgressDialog dialog;

    public DialogCallBack(Activity activity, Class<T> clazz) {
        super(clazz);
        initDialog(activity);
    }

    public DialogCallBack(Activity activity, Type type) {
        super(type);
        initDialog(activity);
    }

    private void initDialog(Activity activity) {
        this.activity = activity;
        // A null activity leaves dialog null, and the null checks in onStart and onFinish then
        // also keep activity.isFinishing() from being reached.
        if (activity == null) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
        }
    }
}
