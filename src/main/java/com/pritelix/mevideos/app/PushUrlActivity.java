/*
 * Shows a pushed web page in a WebView with a title bar, a back button and a loading bar.
 * initChildView finds the views and sets WebView settings. initData then reads title, URL and type
 * from the launching intent, loads the URL only if it is http or https, and installs clients that
 * put every later navigation through the same check. type decides what the on-screen back button
 * does, while the system back key always relaunches the app's launcher screen.
 */
package com.pritelix.mevideos.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.module.me.activity.MeBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class PushUrlActivity extends MeBaseActivity {

    private WebView webview;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private ProgressBar pro_bar;


    private String title;
    private String url;
    /**
     * 0 when the PUSH_TYPE extra is missing; PushActivity sends 1.
     */
    private int type;
    private Intent intent;

    private Map<String, String> map = new HashMap<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mipush;
    }

    @Override
    protected void initChildView() {

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        pro_bar = (ProgressBar) findViewById(R.id.pro_bar);
        webview = (WebView) findViewById(R.id.wv_view);

        WebSettings ws = webview.getSettings();
        ws.setSaveFormData(false);
        ws.setSupportZoom(false);
        // JavaScript runs in loaded pages while file access stays off and form data is not saved.
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(false);

    }

    @Override
    protected void initData() {
        intent = getIntent();
        title = intent.getStringExtra("PUSH_TITLE");
        url = intent.getStringExtra("PUSH_URL");
        type = intent.getIntExtra("PUSH_TYPE", 0);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        // Mixed content compatibility mode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // A null or non-web URL leaves the WebView empty instead of being loaded.
        if (isWebUrl(url)) {
            webview.loadUrl(url);
        }
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new MyWebViewClient());

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            // Type 0 just closes this screen; any other type, such as 1 from PushActivity, starts
            // the launcher intent and then closes.
            if (type == 0) {
                finish();
            } else {
                reStart();
            }
        }
    }

    private void reStart() {
        PackageManager pm = getPackageManager();
        Intent intent1 = pm.getLaunchIntentForPackage("com.pritelix.mevideos.app");
        startActivity(intent1);
        finish();
    }

    @Override
    public void onBackPressed() {
        reStart();
    }

    /**
     * Accepts only http or https schemes, compared ignoring case, so a scheme written as HTTPS in
     * capitals passes. An empty or null string, or a file or javascript scheme, returns false.
     */
    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    // 覆盖shouldOverrideUrlLoading 方法
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isWebUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    // 监听
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pro_bar.setProgress(newProgress);
            // The bar is hidden once loading reaches 100 and is not shown again for later pages.
            if (newProgress == 100) {
                pro_bar.setVisibility(View.GONE);
            }
        }
    }
}
