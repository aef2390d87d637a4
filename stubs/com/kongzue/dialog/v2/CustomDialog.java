/*
 * Stand-in for the Kongzue Dialog v2 library (com.kongzue.dialog.v2.CustomDialog): a dialog that
 * shows a layout of the caller's, handing the inflated view to a BindView callback before it
 * appears. It cannot be cancelled by back or an outside touch unless setCanCancel(true).
 */
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class CustomDialog {

    public interface BindView {
        /** Called once with the dialog and the inflated layout, before the dialog shows. */
        void onBind(CustomDialog dialog, View rootView);
    }

    private final Dialog mDialog;

    private CustomDialog(Context context, View rootView) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(rootView);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanCancel(false);
    }

    /** Inflates layoutResId, lets bindView set it up, then shows it. */
    public static CustomDialog show(Context context, int layoutResId, BindView bindView) {
        View rootView = LayoutInflater.from(context).inflate(layoutResId, null);
        CustomDialog dialog = new CustomDialog(context, rootView);
        if (bindView != null) {
            bindView.onBind(dialog, rootView);
        }
        dialog.mDialog.show();
        return dialog;
    }

    public CustomDialog setCanCancel(boolean canCancel) {
        mDialog.setCancelable(canCancel);
        mDialog.setCanceledOnTouchOutside(canCancel);
        return this;
    }

    public void doDismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
