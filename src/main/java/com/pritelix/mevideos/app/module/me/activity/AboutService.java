/*
 * Shows a web page in a WebView, choosing a fixed title and address from the ABOUT_NAME extra or,
 * for "link", an address and title supplied by the caller. As pages load, the chrome client
 * updates the progress bar and title, while the view client sets pageTrusted by comparing hosts,
 * records finished URLs for the back key, and sends each clicked link through changeUrl. When a
 * URL carries shareId, shareType and YHShare, the share button appears and postShareMessage
 * fetches share details into shareBean, which shareDialog prefers over the page's own url, title
 * and description. A JavaScript bridge named webSendMsg passes page messages to
 * FindBannerClickUtils on the UI thread, but only while pageTrusted is set.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.bean.ShareInfo;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.FindBannerClickUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.ViewUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * initData uses imgShare, tv_title and webview, which initChildView looks up, so initChildView has
 * to run first.
 */
public class AboutService extends MeBaseActivity implements View.OnClickListener {
    private Intent intent;
    private String name;
    private String title;
    /**
     * The first address loaded, used as the reference in host checks and back-button comparisons;
     * shareDialog may overwrite it with the share link, which then becomes that reference.
     */
    private String url;
    private ProgressBar pro_bar;
    private WebView webview;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private RelativeLayout rl_backss;
    /**
     * In the link case an empty value shows the share button even when the URL has no share
     * markers.
     */
    private String aboutName;
    /**
     * Written on the UI thread in onPageStarted and read on the WebView's JavaScript bridge thread
     * in getMessage, hence volatile.
     */
    private volatile boolean pageTrusted;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_service;
    }

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_backss = (RelativeLayout) findViewById(R.id.rl_backss);
        // rl_backss always closes the activity, unlike rl_back, whose handler first tries to go
        // back inside the WebView.
        rl_backss.setVisibility(View.VISIBLE);
        rl_backss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgShare = (ImageView) findViewById(R.id.iv_edit);
        // Only the icon is set here; initData and changeUrl decide whether the button is visible
        // and clickable.
        imgShare.setImageResource(R.mipmap.abc_share_againss);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        pro_bar = (ProgressBar) findViewById(R.id.pro_bar);
        webview = (WebView) findViewById(R.id.wv_view);
        // initData applies these settings again and adds DOM storage, automatic window opening and
        // the JavaScript bridge.
        WebSettings webSettings = webview.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // A missing or unknown value falls through to the final else branch, which sets only a
        // title.
        name = intent.getStringExtra("ABOUT_NAME");
        aboutName = intent.getStringExtra("about_namesss");
        if (TextUtils.equals("service", name)) {
            title = "服 务 协 议";
            url = "http://www.videoapp.example/s/me/policy.htm";
        } else if (TextUtils.equals("policy", name)) {
            title = "隐 私 政 策";
            url = "http://www.videoapp.example/s/me/privacy.htm";
        } else if (TextUtils.equals("copyright", name)) {
            title = "使 用 规 范";
        } else if (TextUtils.equals("link", name)) {
            // put_link must be present, since startsWith is called on it at once.
            url = getIntent().getStringExtra("put_link");
            if (!url.startsWith("https")) {
                url = url.replace("http", "https");
            }
            title = getIntent().getStringExtra("put_title");
            // All three markers must appear; the parsed shareId and shareType are then posted so
            // shareBean is ready before the user taps share.
            if (url.contains("shareId") && url.contains("shareType") && url.contains("YHShare")) {
                imgShare.setVisibility(View.VISIBLE);
                imgShare.setOnClickListener(this);
                shareId = ViewUtils.getValueByName(url, "shareId");
                shareType = ViewUtils.getValueByName(url, "shareType");
                ifShareMsg = true;
                postShareMessage();
            } else {
                if (TextUtils.isEmpty(aboutName)) {
                    imgShare.setVisibility(View.VISIBLE);
                    imgShare.setOnClickListener(this);
                }
            }
        } else {
            title = "使 用 帮 助";
        }
        // setMixedContentMode exists only from Lollipop, hence the version check; it lets an https
        // page load http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        tv_title.setText(title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        KLog.e("loadUrl: " + url);

        webview.loadUrl(url);
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new MyWebViewClient());

        WebSettings webSettings = webview.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes JsObject to page scripts as window.webSendMsg.
        webview.addJavascriptInterface(new JsObject(), "webSendMsg");
    }

    /**
     * Replaces the fixed title from initData with the page's own title once received; shareDialog
     * later uses this title when no shareBean overrides it.
     */
    private void setTitle(String title) {
        this.title = title;
        tv_title.setText(title);
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100, and the bar is hidden once loading reports 100.
            pro_bar.setProgress(newProgress);
            if (newProgress == 100) {
                pro_bar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(title);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Set again on each page start, so a page whose host differs from url loses access to
            // the bridge until a matching host loads.
            pageTrusted = ViewUtils.isSameHost(AboutService.this.url, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each clicked link updates the share state, then loads in this same WebView;
            // returning true tells the WebView the navigation was handled here.
            changeUrl(url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Feeds the back-key history in onKeyDown, which removes entries before loading, since
            // this callback re-adds the page it loads.
            loadHistoryUrls.add(url);
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Goes back inside the WebView unless the page on screen was reached by the first
                // url.
                if (webview.canGoBack() && !url.equals(webview.getOriginalUrl())) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.iv_edit:
                shareAgain();
                break;
        }
    }

    private List<String> loadHistoryUrls = new ArrayList<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: history [A, B, C] gives backHistoryUrl B; C and then B are removed, leaving
            // [A], and once B finishes loading onPageFinished makes it [A, B]. Returning true
            // consumes the key, so default back handling does not run.
            if (webview.canGoBack() && loadHistoryUrls.size() > 1) {//表示按返回键时的操作
                String backHistoryUrl = loadHistoryUrls.get(loadHistoryUrls.size() - 2);
                loadHistoryUrls.remove(loadHistoryUrls.size() - 1);

                if (loadHistoryUrls.size() > 0) {
                    loadHistoryUrls.remove(loadHistoryUrls.size() - 1);
                }
                webview.loadUrl(backHistoryUrl);
                return true;    //已处理
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Reached when onKeyDown leaves the back key unhandled; after goBack, changeUrl refreshes
        // the share button for the address reported by getOriginalUrl.
        if (webview.canGoBack() && !url.equals(webview.getOriginalUrl())) {
            webview.goBack();
            changeUrl(webview.getOriginalUrl());
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the share target screens to the share SDK so it can call listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private String shareId;
    private String shareType;
    private ShareInfo shareInfo;
    private String imageUrl;
    /**
     * Default description, replaced by shareBean's description when share data was loaded.
     */
    private String des = "萤火助力成长";
    /**
     * True while the current URL carries share markers; it tells shareDialog to use shareBean.
     */
    private boolean ifShareMsg;
    private ShareInfo.ShareBean shareBean;
    private ImageView imgShare;

    public class JsObject {
        @JavascriptInterface
        public void getMessage(String msg, String vl) {//在js中调用window.webSendMsg.getMessage(msg, vl)，就会触发此方法。
            // Messages from a page whose host did not match url are dropped here, before anything
            // reaches the UI thread.
            if (!pageTrusted) {
                return;
            }
            // Bridge calls arrive on a background thread, so the handling is posted to the UI
            // thread.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    checkValue(msg, vl);
                }
            });

        }
    }

    private void checkValue(String sfn, String msg) {
        KLog.e("aboutservice msg: " + msg + " sfn: " + sfn);
        // The first JavaScript argument arrives here as sfn and the second as msg, and both are
        // passed on with the application context.
        FindBannerClickUtils.clickByTyps(getApplicationContext(), sfn, msg);
    }

    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            KLog.e("share statrt");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            KLog.e("share result " + platform);
            // Only a successful share shows a toast; errors are logged and cancels are ignored.
            MyToast.show(AboutService.this, DataUtils.getStringText(AboutService.this, R.string.share_ok));

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            KLog.e("share onError " + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    private void shareAgain() {
        shareDialog();

    }

    private void shareDialog() {
        // If the request has not finished or did not return code "0", shareBean is null and the
        // page's own url, title and description are shared.
        if (ifShareMsg) {
            if (shareBean != null) {
                url = shareBean.getShareLink();
                title = shareBean.getShareTitle();
                des = shareBean.getShareDescription();
                imageUrl = shareBean.getShareCoverUrl();
            }
        }
        final UMWeb web = new UMWeb(url);
        // A page that reported no title falls back to a fixed default title.
        if (TextUtils.isEmpty(title)) {
            title = "萤火视频";
        }
        web.setTitle(title);//标题
        // The thumbnail is attached only when a cover URL came from shareBean.
        if (!TextUtils.isEmpty(imageUrl)) {
            UMImage image = new UMImage(this, imageUrl);//缩略图
            web.setThumb(image);
        }

        web.setDescription(des);
        // The five buttons map in order to codes 1 to 5, which shareMsg turns into target
        // platforms.
        DialogUtils.shareDialog(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareMsg(web, 1);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareMsg(web, 2);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareMsg(web, 3);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareMsg(web, 4);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareMsg(web, 5);
                    }
                });
    }

    private void shareMsg(UMWeb web, int msg) {
        DialogUtils.dismissShareDialog();
        // Codes 1 to 5 select WEIXIN, WEIXIN_CIRCLE, SINA, QQ and QZONE; for example 3 gives SINA,
        // and any other code keeps WEIXIN.
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        if (msg == 1) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (msg == 2) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (msg == 3) {
            share_media = SHARE_MEDIA.SINA;
        } else if (msg == 4) {
            share_media = SHARE_MEDIA.QQ;
        } else if (msg == 5) {
            share_media = SHARE_MEDIA.QZONE;
        }
        // The result arrives through listener, and onActivityResult must forward results for it to
        // fire.
        new ShareAction(this).setPlatform(share_media)
                .withMedia(web)
                .setCallback(listener).share();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imgShare != null){
            imgShare.setVisibility(View.GONE);
        }
        if (webview != null){
        }
    }

    private void changeUrl(String url) {
        // Same markers as in initData; a URL without them hides the share button, even where
        // initData showed it because about_namesss was empty.
        if (url.contains("shareId") && url.contains("shareType") && url.contains("YHShare")) {
            shareId = ViewUtils.getValueByName(url, "shareId");
            shareType = ViewUtils.getValueByName(url, "shareType");
            imgShare.setVisibility(View.VISIBLE);
            imgShare.setOnClickListener(this);
            ifShareMsg = true;
            postShareMessage();
        } else {
            ifShareMsg = false;
            imgShare.setVisibility(View.GONE);

        }
    }

    private void postShareMessage() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("shareId", shareId);
        map.put("shareType", shareType);
        // The body becomes a JSON object with the shareId and shareType parsed from the URL.
        JSONObject jsonObject = new JSONObject(map);

        ((PostRequest) ((PostRequest) OkGo.post("https://www.videoapp.example/yh/api/10071027").tag(this)
                .upJson(jsonObject))
                .headers("CREDENTIAL", credential))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.body() != null) {
                                String string = response.body();
                                shareInfo = gson.fromJson(string, ShareInfo.class);
                                // Only code "0" stores the result; any other code leaves shareBean
                                // as it was, so an earlier share page's data may remain.
                                if (TextUtils.equals(shareInfo.getCode(), "0")) {
                                    shareBean = shareInfo.getResult();
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed, and shareBean keeps its previous
                            // value.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
