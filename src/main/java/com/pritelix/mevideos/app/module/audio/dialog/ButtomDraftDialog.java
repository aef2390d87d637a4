/*
 * Shows web content in a bottom sheet that covers 70% of the display height and its full width.
 * The constructor applies the ActionSheetDialogStyle theme and runs init, which sizes the window,
 * configures the WebView and hooks a drag listener on llTop that can dismiss the sheet. setUrl
 * loads a page and shows a spinner ProgressDialog, and the WebViewClient hides that spinner once
 * the page finishes.
 */
package com.pritelix.mevideos.app.module.audio.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.audio.CustomeTouchLinearLayout;
import com.pritelix.mevideos.app.module.course.binder.CourseListBinder;
import com.pritelix.mevideos.app.view.CustomeRelativeLayout;

import me.drakeet.multitype.MultiTypeAdapter;

public class ButtomDraftDialog extends Dialog {
    private final Context context;
    private WebView webView;
    private ProgressDialog dialog;
    private MultiTypeAdapter multiTypeAdapter;
    private CourseListBinder courseListBinder;
    private int courseId;
    private String partUrl;

    public ButtomDraftDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        init();
    }

    private void init() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.audio_play_bottom_draft, null, false);
        setContentView(mView);
        WindowManager windowManager = getWindow().getWindowManager();
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Sizes come from the default display, e.g. a 1080x1920 screen gives a 1080x1344 window;
        // the int cast drops any fraction.
        lp.height = (int) (display.getHeight() * 0.7);
        lp.width = (display.getWidth());
        getWindow().setAttributes(lp);

        webView = findViewById(R.id.webView);
        CustomeTouchLinearLayout llTops = findViewById(R.id.llTop);
        llTops.setMoveListener(new CustomeRelativeLayout.ScaleListenr() {
            @Override
            public void moveListener(boolean faceList, boolean state) {
                // Dismisses only when the listener reports state true and the page is scrolled to
                // its top, so a drag while reading further down does not close the sheet.
                if (state && webView.getScrollY() == 0) {
                    dismiss();
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // hideDialog does nothing if setUrl has not yet created the spinner.
                hideDialog();
                if (webView == null) {
                    return;
                }
            }
        };
        webView.setWebViewClient(webViewClient);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists from API 21, so older devices skip these calls and keep the
        // WebView's default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.x的手机上开启混合内容模式
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//加载页面不使用缓存
        //地址
        if (!TextUtils.isEmpty(partUrl)) {
            webView.loadUrl(partUrl);
        }
    }

    /**
     * A null or empty url is ignored, leaving the current page and showing no spinner; webView is
     * set in init, which the constructor runs, so it is ready here.
     */
    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            showDialog();
        }
    }

    private void hideDialog() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * Creates a new spinner on each call and stores it in dialog, so hideDialog acts on the latest
     * one.
     */
    private void showDialog() {
        dialog = new ProgressDialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
        dialog.show();
    }
}
