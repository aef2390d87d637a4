/*
 * Static helpers that build and show Android dialogs and popups: progress spinners, two-button
 * alerts, alerts built from custom layouts, full-screen PopupWindows for a version notice and
 * coupon details, and bottom-sheet dialogs for sharing, text size and birth date. Each kind of
 * window keeps its latest instance in a static field (dialog, alertDialog, popupWindow,
 * mShareDialog, mBirthDialog). The matching dismiss or close method later acts on that field, so
 * it reaches only the window opened most recently through that field. The bottom sheets follow one
 * sequence: inflate a layout, attach the caller's listeners, set the content view, then pin the
 * window to the bottom at full screen width before show().
 */
package com.pritelix.mevideos.app.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.CardVolumeInfo;
import com.pritelix.mevideos.app.module.newversion.view.SetTextSizeView;

import java.lang.reflect.Field;

public class DialogUtils {

    /**
     * Shared by showDialog(Context), showProgressDialog and dismissProgressDialog; it holds one
     * ProgressDialog at a time, so dismissProgressDialog can only close the last one assigned.
     */
    private static ProgressDialog dialog = null;
    public static void showDialog(Context context) {
        dialog = null;
        if (context != null) {
            if (dialog == null) {
                dialog = new ProgressDialog(context);
            }

            dialog = new ProgressDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("请求网络中...");
        }
    }

    /**
     * Replaces the shared dialog with a new spinner that the back key can cancel but an outside
     * tap cannot, then shows it. A null context leaves the field null, so a later
     * dismissProgressDialog does nothing.
     */
    public static void showProgressDialog( Context context,String title,String msg) {
        dialog = null;
        if (context != null) {
            if (dialog == null) {
                dialog = new ProgressDialog(context);
            }

            // Window features must be requested before the dialog's content is added, so this call
            // has to stay ahead of show(); Android throws if it comes after.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setCancelable(true);
            dialog.setTitle(title);
            dialog.setMessage(msg);
            dialog.show();
        }

    }

    /**
     * The isShowing check makes a repeat call, or a call before any show, do nothing.
     */
    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The alert methods set builder to null and make a fresh one per call; alertDialog keeps only
     * the last created alert, which is the one dismissBuilderDialog closes.
     */
    public static AlertDialog.Builder builder = null;
    public static View view;
    public static AlertDialog alertDialog;

    /**
     * A null listener still shows its button; tapping that button simply dismisses the alert.
     */
    public static void showDialog(Context context, String title, String msg, DialogInterface.OnClickListener trueListener, DialogInterface.OnClickListener falseListener) {
        builder = null;
        if (context != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton("确定", trueListener);
            builder.setNegativeButton("取消", falseListener);
            alertDialog = builder.create();
            alertDialog.show();
        }
    }


    /**
     * Same flow as the two-button showDialog, but the caller supplies both button labels.
     */
    public static void showDialog2(Context context, String title, String msg, String trueStr, String falseStr, DialogInterface.OnClickListener trueListener, DialogInterface.OnClickListener falseListener) {
        builder = null;
        if (context != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton(trueStr, trueListener);
            builder.setNegativeButton(falseStr, falseListener);
            alertDialog = builder.create();
            alertDialog.show();
        }
    }



    /**
     * Unlike the other alert methods, this one reuses builder when it is non-null, so a title,
     * message or positive button set by an earlier call carries over into this dialog.
     */
    public static void showDialogByView(Context context) {
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
        }
        //获取自定义view
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_clear, null);
        builder.setView(view);
        // The dialog returned by show() is not stored in alertDialog, so dismissBuilderDialog
        // cannot close it.
        builder.setNegativeButton("确定", null).show();
    }

    /**
     * 流量模式下是否等待WiFi的提示
     * @param context
     */
    public static void showDialogWifi(Context context, View.OnClickListener trueListener, View.OnClickListener falseListener) {
        // Reuses the dialog_clear layout, hides its message line and relabels the two text
        // buttons. The caller's listeners go on plain TextViews, so nothing here closes the alert
        // on click; the listeners must call dismissBuilderDialog themselves.
        builder = null;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_clear, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_title.setText("当前是流量模式,是否等待WiFi?");
        tv_msg.setVisibility(View.GONE);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_no = (TextView) view.findViewById(R.id.tv_no);
        tv_ok.setText("立即更新");
        tv_no.setText("等待wifi");
        tv_ok.setOnClickListener(trueListener);
        tv_no.setOnClickListener(falseListener);
        if (context != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(context);
            }
            builder.setView(view);
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Shows the dialog_progress layout inside an AlertDialog and records it in alertDialog and
     * view; close it with dismissBuilderDialog.
     */
    public static void showDialogProgress(Context context, String title, String msg) {
        builder = null;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.load_progress);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (context != null) {
            if (builder == null) {
                builder = new AlertDialog.Builder(context);
            }
            builder.setView(view);
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

        public static Dialog mAuthorDialog;
        /**
         * Both shareArticleDialog and changeTxtSizeDialog assign this field, so dismissShareDialog
         * closes whichever of the two was opened last.
         */
        public static Dialog mShareDialog;
        /**
         * Set by birthDialog; closed by that dialog's cancel button or by dismissBirthDialog.
         */
        public static Dialog mBirthDialog;
        /**
         * Closes the alert last created by showDialog, showDialog2, showDialogWifi or
         * showDialogProgress; the reference is kept after dismissing.
         */
        public static void dismissBuilderDialog(){
            if(alertDialog!=null){
                alertDialog.dismiss();
            }
        }

        /**
         * Shared by showPopVersion and showPopCardDes; set back to null by closePopWindow and by a
         * tap on the card popup's background.
         */
        public static PopupWindow popupWindow;

        /**
         * 显示版本更新弹窗
         */
        public static void showPopVersion(Context context, View layoutView, String content, String number, View.OnClickListener colselistener, View.OnClickListener confirmlistener) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.pop_version, null);
            ImageView iv_no = (ImageView) inflate.findViewById(R.id.iv_no);
            Button buy = (Button) inflate.findViewById(R.id.bt_ok);
            TextView number_tv= (TextView) inflate.findViewById(R.id.tv_num);
            TextView tvContent = (TextView) inflate.findViewById(R.id.tv_msg);
            tvContent.setText(content);
            // An empty or null number writes an empty string, so any placeholder text from the
            // layout is cleared rather than kept.
            if (!TextUtils.isEmpty(number)){
                number_tv.setText(number);
            }else {
                number_tv.setText("");
            }
            iv_no.setOnClickListener(colselistener);
            buy.setOnClickListener(confirmlistener);
            // A window that is still showing keeps the content view it was built with. The layout
            // and listeners inflated above only appear when no window is showing.
            if (popupWindow == null || !popupWindow.isShowing()) {
                popupWindow = new PopupWindow(inflate,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            }
            popupWindow.getContentView().measure(0, 0);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setTouchable(true);
            // Not focusable, unlike the coupon popup, so the back key goes to the activity instead
            // of closing this window. With the transparent background and outside touchability
            // set, a tap outside the content still dismisses it.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            // With MATCH_PARENT size, NO_GRAVITY and offset 0,0, the popup covers the window that
            // holds layoutView; layoutView only supplies that window's token.
            popupWindow.showAtLocation(layoutView, Gravity.NO_GRAVITY, 0, 0);

        }


    /**
     *  显示优惠卷详情
     */
    public static void showPopCardDes(Context context, View layoutView, int Type, final CardVolumeInfo.CardVolume card, View.OnClickListener useListener, View.OnClickListener shareListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_card_des, null);
        LinearLayout ll_all = (LinearLayout) inflate.findViewById(R.id.ll_all);
        LinearLayout ll_button = (LinearLayout) inflate.findViewById(R.id.ll_button);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        TextView tv_num = (TextView) inflate.findViewById(R.id.card_num);
        TextView tv_yuan = (TextView) inflate.findViewById(R.id.tv_title2);
        TextView time_tv = (TextView) inflate.findViewById(R.id.card_time);
        TextView tv_use = (TextView) inflate.findViewById(R.id.tv_use);
        TextView tv_share = (TextView) inflate.findViewById(R.id.tv_share);
        TextView card_condition = (TextView) inflate.findViewById(R.id.card_condition);
        tv_use.setOnClickListener(useListener);
        tv_share.setOnClickListener(shareListener);
        // Type 1 keeps both buttons. Type 2 removes share. Type 3 makes the whole button row
        // INVISIBLE, so it keeps its space. Type 4 removes use and restyles share as a used
        // marker. Any other value leaves both buttons as inflated.
        switch (Type) {
            case 1://未使用，可分享
                break;
            case 2://未使用，但不可分享，隐藏分享按钮
                tv_share.setVisibility(View.GONE);
                break;
            case 3://未使用，但该卡不可用.不显示按钮
                ll_button.setVisibility(View.INVISIBLE);
                break;
            case 4://已使用，不可分享
                tv_share.setTextColor(Color.WHITE);
                //隐藏使用按钮
                tv_use.setVisibility(View.GONE);
                //设置分享按钮为已使用按钮
                tv_share.setBackgroundResource(R.drawable.button_v_yellow);
                break;
        }
        tv_title.setText(card.getCouponMessage());
        tv_num.setText("券号: " + card.getCouponCode());
        // An empty condition message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(card.getCourseListMessage())) {
            card_condition.setText(card.getCourseListMessage());
        }
        //设置优惠卷的优惠形式和面额
        switch (card.getCouponType()) {
            case 1://免单
                tv_yuan.setText("免单");
                break;
            case 2://打几折
                tv_yuan.setText(card.getCouponData() + "折");
                break;
            case 3://多少面额
                tv_yuan.setText("¥" + card.getCouponData());
                break;
        }
        String startTime = card.getCouponStartTime();
        String endTime = card.getCouponEndTime();
        // Both times must be non-empty, and each is cut by its last three characters. A non-empty
        // value shorter than three characters would make substring throw
        // StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            startTime = startTime.substring(0, startTime.length() - 3);
            endTime = endTime.substring(0, endTime.length() - 3);
            time_tv.setText("有效期: " + startTime + " - " + endTime);
        }
        // Tapping the root layout dismisses the window and nulls the field, so the next show call
        // builds a fresh window. The inner buttons handle their own clicks first.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }

            }
        });
        // Same reuse rule as showPopVersion: a window that is still showing keeps its old content,
        // and the freshly inflated view is not used.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }
        popupWindow.getContentView().measure(0, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        // Focusable here, so the back key also dismisses this popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(layoutView, Gravity.NO_GRAVITY, 0, 0);

    }
    /**
     * The field is only cleared when the popup is showing; a hidden but non-null window is
     * replaced by the next show call.
     */
    public static void closePopWindow(){
        if(popupWindow!=null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow=null;
        }
    }






    /**
     * 打开各种分享工具的底部dailog
     *
     * @param context
     * @param listener1 微信listener
     * @param listener2 微信朋友圈listener
     * @param listener3 微博listener
     * @param listener4 qq listener
     * @param listener5 qqzone listener
     */
    public static void shareDialog(Activity context, View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3, View.OnClickListener listener4, View.OnClickListener listener5) {
        // Delegates with type 0 and null extra listeners, which yields the short 150dp sheet
        // without the report and text-size row.
        shareArticleDialog(context, listener1, listener2, listener3, listener4, listener5, null, null, 0);
    }

    /**
     * 打开各种分享工具的底部dailog
     *
     * @param context
     * @param listener1 微信listener
     * @param listener2 微信朋友圈listener
     * @param listener3 微博listener
     * @param listener4 qq listener
     * @param listener5 qqzone listener
     * @param listener6 举报相关listener
     * @param listener7 textsize相关listener
     * @param type      1 为文章分享
     */
    @SuppressLint("InflateParams")
    public static void shareArticleDialog(Activity context, View.OnClickListener listener1, View.OnClickListener listener2, View.OnClickListener listener3, View.OnClickListener listener4, View.OnClickListener listener5, View.OnClickListener listener6, View.OnClickListener listener7, int type) {
        // A new Dialog is made on every call and replaces mShareDialog. An earlier sheet that is
        // still showing can then no longer be closed through dismissShareDialog.
        mShareDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LinearLayout dialog = (LinearLayout) LayoutInflater
                .from(context).inflate(R.layout.dialog_article_share, null);
        LinearLayout wx = (LinearLayout) dialog.findViewById(R.id.ll_wx);
        LinearLayout wx_friend = (LinearLayout) dialog.findViewById(R.id.ll_wxf);
        LinearLayout wb = (LinearLayout) dialog.findViewById(R.id.ll_wb);
        LinearLayout qq = (LinearLayout) dialog.findViewById(R.id.ll_qq);
        LinearLayout qq_k = (LinearLayout) dialog.findViewById(R.id.ll_qqk);
        LinearLayout llReport = (LinearLayout) dialog.findViewById(R.id.ll_reporst);
        View viewLine = (View) dialog.findViewById(R.id.viewLine);
        LinearLayout llBottom = (LinearLayout) dialog.findViewById(R.id.llBottom);
        LinearLayout llTxtSize = (LinearLayout) dialog.findViewById(R.id.llTxtSize);
        //当前type为文章详情二级菜单
        if (type == 1) {
            llTxtSize.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);

            llTxtSize.setOnClickListener(listener7);
            llReport.setOnClickListener(listener6);

        } else {
            llTxtSize.setVisibility(View.GONE);
            llReport.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }
        wx.setOnClickListener(listener1);
        wx_friend.setOnClickListener(listener2);
        wb.setOnClickListener(listener3);
        qq.setOnClickListener(listener4);
        qq_k.setOnClickListener(listener5);
        TextView bt_no = (TextView) dialog.findViewById(R.id.bt_no);
        // The cancel button dismisses through the static field, so it closes whichever dialog
        // mShareDialog holds at the moment of the tap.
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                }
            }
        });
        mShareDialog.setContentView(dialog);
        Window dialogWindow = mShareDialog.getWindow();
        // Bottom gravity combined with the full window width set below is what makes the dialog
        // appear as a bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        lp.width = DenistyUtils.getWindowWidth(context); // 宽度
        dialog.measure(0, 0);
        // Type 1 needs the taller 250dp sheet to fit the extra row; both heights are converted to
        // pixels by DenistyUtils.dp2px.
        if (type == 1) {
            lp.height = DenistyUtils.dp2px(dialog.getContext(), 250); // 高度
        } else {
            lp.height = DenistyUtils.dp2px(dialog.getContext(), 150); // 高度
        }
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mShareDialog.show();
    }


    /**
     * Opens a text-size sheet that shares mShareDialog with the share sheet. setCurr seeds the
     * SetTextSizeView, and listener1 receives its selections.
     */
    public static void changeTxtSizeDialog(Activity context,int setCurr,SetTextSizeView.OnPointResultListener listener1){
        mShareDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        RelativeLayout dialogView = (RelativeLayout) LayoutInflater
                .from(context).inflate(R.layout.merge_layout_txtsize, null);
        SetTextSizeView txtView = (SetTextSizeView) dialogView.findViewById(R.id.txtView);
        txtView.setInex(setCurr);
        txtView.setOnPointResultListener(listener1);
        mShareDialog.setContentView(dialogView);
        Window dialogWindow = mShareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow
                .getAttributes();
        lp.width = DenistyUtils.getWindowWidth(context); // 宽度
        dialogView.measure(0, 0);
        // This height is raw pixels, unlike the dp-converted heights in shareArticleDialog, so the
        // physical height of the sheet changes with screen density.
        lp.height = 400; // 高度
        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        mShareDialog.show();
    }

        /**
         * 关闭分享dialog
         */
        public static void dismissShareDialog(){
            if(mShareDialog!=null){
                mShareDialog.dismiss();
            }
        }

        /**
         * 打开出生日期dailog
         *
         * @param context
         */
        public static void birthDialog(Activity context, int year, int monthOfYear
                , int dayOfMonth, DatePicker.OnDateChangedListener listener1, View.OnClickListener listener2){
        // monthOfYear is expected 1-based and converted for DatePicker.init, which counts months
        // from 0; for example, 3 becomes 2. listener1 fires on every date change. The OK button
        // runs only listener2 and does not close the dialog, so the caller must call
        // dismissBirthDialog.
        mBirthDialog = null;
        if (context != null) {
            if (mBirthDialog == null) {
                mBirthDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            }
            LinearLayout dialog = (LinearLayout) LayoutInflater
                    .from(context).inflate(R.layout.dialog_birth, null);
            DatePicker dp_time = (DatePicker) dialog.findViewById(R.id.dp_time);
            TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
            TextView tv_no = (TextView) dialog.findViewById(R.id.tv_no);
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBirthDialog.dismiss();
                }
            });
            tv_ok.setOnClickListener(listener2);
            // Runs before init, so the pickers are recolored before the initial date is set.
            setDatePickerDividerColor(dp_time,context);
            dp_time.setMaxDate(TimeUtils.getCurrTime());
            dp_time.init(year, monthOfYear -1, dayOfMonth, listener1);
            mBirthDialog.setContentView(dialog);
            Window dialogWindow = mBirthDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow
                    .getAttributes();
            lp.width = DenistyUtils.getWindowWidth(context); // 宽度
            dialog.measure(0, 0);
            // The height comes from measuring with unspecified specs, which is the layout's
            // natural height.
            lp.height = dialog.getMeasuredHeight(); // 高度
            lp.alpha = 9f; // 透明度
            dialogWindow.setAttributes(lp);
            mBirthDialog.show();
        }
    }

        /**
         * Assumes the DatePicker's first child's first child is a LinearLayout whose children are
         * all NumberPickers; any other structure makes a cast throw ClassCastException. Each
         * picker's private mSelectionDivider field is replaced by reflection. If that field is
         * absent nothing changes, and a failure while setting it is only logged.
         */
        private static void setDatePickerDividerColor(DatePicker datePicker,Context context) {
            // Divider changing:

                LinearLayout llFirst = (LinearLayout) ((LinearLayout) datePicker.getChildAt(0)).getChildAt(0);

            for (int i = 0; i < llFirst.getChildCount(); i++) {
                NumberPicker np = (NumberPicker) llFirst.getChildAt(i);
                Field[] pickerFields = NumberPicker.class.getDeclaredFields();
                for (Field pf : pickerFields) {
                    if (pf.getName().equals("mSelectionDivider")) {
                        pf.setAccessible(true);
                        try {
                            pf.set(np, new ColorDrawable(context.getResources().getColor(R.color.next_yellow)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }


    private static PopupWindow popupWindow1;
    public  void showDownView(View view1){
        // The inflater's context comes from the static view field, which only showDialogWifi and
        // showDialogProgress assign, so one of them must have run first.
        View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_choose, null);
        PopupWindow window=new PopupWindow(inflate,WindowManager.LayoutParams.WRAP_CONTENT,130,true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(130);;
        window.setContentView(inflate);
        inflate.measure(0, 0);
        int height=inflate.getMeasuredHeight();
        int width =inflate.getMeasuredWidth();
        int[] location=new int[2];
       view1.getLocationOnScreen(location);
        // The popup is centred above view1: x = left + width/2 − popupWidth/2, y = top −
        // popupHeight − 70. Example: view1 at (100, 800) with width 200 and a 120×60 popup gives x
        // = 100 + 100 − 60 = 140 and y = 800 − 60 − 70 = 670.
        window.showAtLocation(view1,0,location[0]+view1.getWidth()/2-width/2,location[1]-height-70);
    }

    public static void dissPopu1(){
        if (popupWindow1!=null){
            popupWindow1.dismiss();
        }
    }

    /**
     * Needed because the birth dialog's OK button does not close the dialog; the field is kept
     * after dismissing.
     */
    public static void dismissBirthDialog(){
        if (mBirthDialog!=null){
            mBirthDialog.dismiss();
        }
    }
}
