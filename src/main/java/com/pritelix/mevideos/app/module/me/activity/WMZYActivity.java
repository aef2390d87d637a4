/*
 * Shows a web page chosen from a serialized FindToolbar.ResultBean sent in the intent, inside a
 * WebView with a JavaScript bridge. Module 3 first fetches a token and the page address from the
 * server; other modules build the address from the bean's typeRef, usually with the user id
 * appended. Pages call the bridge named webSendMsg to open pay or PDF screens, run banner actions
 * or check login, but each call is ignored unless pageTrusted was set when the current page
 * started. EventBus events for purchase, search and login drive page refreshes and closing. A
 * share icon appears for links that carry share markers.
 */
package com.pritelix.mevideos.app.module.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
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
import com.pritelix.mevideos.app.bean.FindToolbar;
import com.pritelix.mevideos.app.bean.SearchBean;
import com.pritelix.mevideos.app.bean.ShareInfo;
import com.pritelix.mevideos.app.bean.eventbus.EventBusBoss;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.audio.player.ToastUtils;
import com.pritelix.mevideos.app.module.course.CoursePayActivity;
import com.pritelix.mevideos.app.module.course.manager.BuySucessBean;
import com.pritelix.mevideos.app.module.newversion.activity.PDFViewerActivity;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.FindBannerClickUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.PrefUtils;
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

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 通过moduleId区分不同的展示页面
 */
public class WMZYActivity extends MeBaseActivity implements View.OnClickListener {
    private WebView webview;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private ProgressBar pro_bar;
    /**
     * Start address of the page; also the host reference for pageTrusted and the point where back
     * presses stop walking history and close the screen.
     */
    private String url;
    /**
     * Last string the page passed to checkLogin; when it is "1", a login-close event closes this
     * screen.
     */
    private String value;
    /**
     * Stays -1 when no bean arrives, so the purchase handler then does nothing.
     */
    private int moduleId = -1;
    private ImageView imgShare;

    private ShareInfo shareInfo;
    /**
     * Set only when postShareMessage gets code "0"; shareDialog refuses to open while it is null.
     */
    private ShareInfo.ShareBean shareBean;
    private String shareId;
    private String shareType;
    private String token;
    private String title;
    private RelativeLayout rl_backss;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods on the WebView's
     * JavaScript thread, hence volatile.
     */
    private volatile boolean pageTrusted;

    public static final String urls = "http://test.appserver.example/s/appraisal/index.html";

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        imgShare = (ImageView) findViewById(R.id.iv_edit);
        pro_bar = (ProgressBar) findViewById(R.id.pro_bar);

        //newpage back
        rl_backss = (RelativeLayout) findViewById(R.id.rl_backss);
        rl_backss.setVisibility(View.VISIBLE);
        rl_backss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //webivew
        webview = (WebView) findViewById(R.id.wv_view);
        // Registration is undone in onDestroy; without it the three @Subscribe handlers never
        // receive events.
        EventBus.getDefault().register(this);

        WebSettings settings = webview.getSettings();
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        // JavaScript is needed both for the webSendMsg bridge and for the javascript: calls the
        // event handlers make.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With no cache, every load, including back navigation reloads, fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.addJavascriptInterface(new JsObject(), "webSendMsg");

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wmzy;
    }

    @Override
    protected void initData() {
        title = "萤火完美志愿";
        String userId = LoginManager.newInstance().getUserId();
        FindToolbar.ResultBean courseBean = (FindToolbar.ResultBean) getIntent().getSerializableExtra("courseBean");
        if (courseBean != null) {
            moduleId = courseBean.getFindModuleId();
            // For module 3 the address is unknown until postCertification succeeds, so showH5 runs
            // from its callback, not here.
            if (courseBean.getFindModuleId() == 3) {
                postCertification();
                tv_title.setText(title);
            } else if (courseBean.getFindModuleId() == 4) {
                url = courseBean.getTypeRef() + "?userId=" + userId;
                tv_title.setText(courseBean.getTitle());
                showH5();
            } else if (courseBean.getFindModuleId() == 5) {
                tv_title.setText(courseBean.getTitle());
                url = courseBean.getTypeRef();
                showH5();
            } else {
                tv_title.setText(courseBean.getTitle());
                // With an empty typeRef nothing is loaded and url stays null.
                if (TextUtils.isEmpty(courseBean.getTypeRef())) {
                    ToastUtils.show("稍后再试!");
                    return;
                } else {
                    url = courseBean.getTypeRef();
                }
                // Share links already carry a query, so the user id is joined with "&", e.g.
                // "...?shareId=7&shareType=2&YHShare=1&userId=42".
                if (url.contains("shareId") && url.contains("shareType") && url.contains("YHShare")) {
                    url = courseBean.getTypeRef() + "&userId=" + userId;
                    //share
                    shareId = ViewUtils.getValueByName(url, "shareId");
                    shareType = ViewUtils.getValueByName(url, "shareType");
                    imgShare.setVisibility(View.VISIBLE);
                    imgShare.setOnClickListener(this);
                    postShareMessage();
                } else {
                    url = courseBean.getTypeRef() + "?userId=" + userId;
                }

                showH5();
            }
        }
    }

    /**
     * Purchase success: module 3 leaves the page only on the first event because isBack is
     * cleared; module 4 instead tells the page through its paySucceed function.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BuySucessBean bean) {
        KLog.e("couseDetail notify is beans: " + bean.getCourseId());
        if (moduleId == 3) {
            KLog.e("h5 backs");
            if (isBack) {
                onBackPressed();
                isBack = false;
            }
        } else if (moduleId == 4) {
            KLog.e("h5 backss");
            webview.loadUrl("javascript:paySucceed()");
        }
    }

    /**
     * Guards the module 3 purchase handler so it triggers onBackPressed at most once.
     */
    public boolean isBack = true;

    public static void stat(Context context, FindToolbar.ResultBean resultBean) {
        Intent intent = new Intent(context, WMZYActivity.class);
        // NEW_TASK lets callers start this screen from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("courseBean", resultBean);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SearchBean searchSave) {
        if (searchSave != null) {
            // A SearchBean with content "out" makes the page run its myrefresh function.
            if ((searchSave.content).equals("out")) {
                KLog.e("logins notity");
                webview.loadUrl("javascript:myrefresh()");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(EventBusBoss.notifyLoginClose events) {
        if ("1".equals(value)) {
            onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            case R.id.iv_edit:
                shareDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen when there is no history or when the WebView is back at the start
        // address; otherwise steps back one page and re-checks the share icon against the address
        // the WebView reports.
        if (!webview.canGoBack() || url.equals(webview.getOriginalUrl())) {
            super.onBackPressed();
        } else {
            webview.goBack();
            changeUrl(webview.getOriginalUrl());
        }
    }

    private void showH5() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Allows mixed http and https content on API 21 and later.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.loadUrl(url);
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Bridge object exposed to pages; each method returns early or null unless pageTrusted, and
     * work that touches views is posted to the WebView's thread because bridge calls arrive off
     * the main thread.
     */
    public class JsObject {
        @JavascriptInterface
        public void getMessage(String value) {
            if (!pageTrusted) {
                return;
            }
            webview.post(new Runnable() {
                public void run() {
                    goPayView(value);
                }
            });
        }


        @JavascriptInterface
        //向js返回当前用户的userId
        public String getUserId() {
            if (!pageTrusted) {
                return null;
            }
            return LoginManager.newInstance().getUserId();
        }

        /**
         * Two-argument overload that passes a type and message to
         * FindBannerClickUtils.clickByTyps.
         */
        @JavascriptInterface
        public void getMessage(String sfn, String msg) {
            if (!pageTrusted) {
                return;
            }
            webview.post(new Runnable() {
                public void run() {
                    checkValue(sfn, msg);
                }
            });
        }

        @JavascriptInterface
        public String checkLogin(String value) {
            if (!pageTrusted) {
                return null;
            }
            return checkLogins(value);
        }

    }

    /**
     * Returns "-1" after launching LoginActivity when the user is logged out, otherwise the user
     * id; either way it stores the argument in value for the login-close handler.
     */
    public String checkLogins(String values) {
        value = values;
        KLog.e("JsValue : " + value);
        if (!LoginManager.newInstance().isLogin()) {
            startActivity(new Intent(WMZYActivity.this, LoginActivity.class));
            return "-1";
        }
        return LoginManager.newInstance().getUserId();
    }

    private void checkValue(String sfn, String msg) {
        KLog.e("aboutservice msg: " + msg + " sfn: " + sfn);
        FindBannerClickUtils.clickByTyps(getApplicationContext(), sfn, msg);
    }

    private void goPayView(String value) {
        KLog.e("content: " + value);
        // The strings "1" to "4" are treated as pay options and open CoursePayActivity with the
        // stored token; any other string goes to PDFViewerActivity.
        if (value.equals("1") || value.equals("2") || value.equals("3") || value.equals("4")) {
            CoursePayActivity.stat(this, LoginManager.newInstance().getWMZYToken(), value);
        } else {
            PDFViewerActivity.stat(this, value);
        }
    }

    private void changeUrl(String value) {
        // Shows the share icon and fetches share data only when the address has all three markers
        // shareId, shareType and YHShare; otherwise the icon is hidden.
        if (value.contains("shareId") && value.contains("shareType") && value.contains("YHShare")) {
            //share
            shareId = ViewUtils.getValueByName(value, "shareId");
            shareType = ViewUtils.getValueByName(value, "shareType");
            imgShare.setVisibility(View.VISIBLE);
            imgShare.setOnClickListener(this);
            postShareMessage();
        } else {
            imgShare.setVisibility(View.GONE);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            pro_bar.setProgress(newProgress);
            // The bar tracks load progress and is hidden once a page reaches 100.
            if (newProgress == 100) {
                pro_bar.setVisibility(View.GONE);
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Re-evaluated at the start of every page, so a navigation to another host turns the
            // bridge off until a page on the start host loads again.
            pageTrusted = ViewUtils.isSameHost(WMZYActivity.this.url, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays in this WebView: the share icon is updated first, the URL is
            // loaded here, and returning true stops the default handling.
            changeUrl(url);
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish shares that returned from another
        // app.
        UMShareAPI.get(WMZYActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts the user id as JSON with the CREDENTIAL header; code "0" yields the token and page
     * address, the token is saved under WMZY_TOKEN and the page is shown; any other code shows an
     * authentication-failed toast, and parse errors are only logged.
     */
    private void postCertification() {
        HashMap<String, String> par = new HashMap<>();
        par.put("userId", userId);

        JSONObject jsonObject = new JSONObject(par);
        // tag(this) groups this request under the activity, as OkGo uses tags to find requests.
        PostRequest request = OkGo.<String>post("https://www.appserver.example/yh/api/10091011")
                .tag(this)
                .upJson(jsonObject)
                .headers("CREDENTIAL", credential);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String body = response.body();
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    if (TextUtils.equals(code, "0")) {
                        token = jsonObject.getString("token");

                        url = jsonObject.getString("url");
                        PrefUtils.setString(WMZYActivity.this, "WMZY_TOKEN", token);

                        showH5();

                    } else {
                        MyToast.show(WMZYActivity.this, "认证失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends shareId and shareType taken from the current address; the result fills shareBean only
     * on code "0", and a failed parse leaves the previous shareBean.
     */
    private void postShareMessage() {
        HashMap<String, String> par = new HashMap<>();
        par.put("shareId", shareId);
        par.put("shareType", shareType);

        JSONObject jsonObject = new JSONObject(par);
        PostRequest request = OkGo.<String>post("https://www.appserver.example/yh/api/10071027")
                .tag(this)
                .upJson(jsonObject)
                .headers("CREDENTIAL", credential);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String body = response.body();
                    shareInfo = gson.fromJson(body, ShareInfo.class);
                    String code = shareInfo.getCode();
                    if (TextUtils.equals(code, "0")) {
                        shareBean = shareInfo.getResult();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the web share card from shareBean, with link, title, description and a thumbnail only
     * when a cover address exists; the five dialog buttons map to positions 1 to 5 in shareMsg.
     */
    private void shareDialog() {
        if (shareBean == null) {
            MyToast.show(WMZYActivity.this, "没有获取到分享信息");
            return;
        }
        final UMWeb web = new UMWeb(shareBean.getShareLink());
        web.setTitle(shareBean.getShareTitle());
        if (!TextUtils.isEmpty(shareBean.getShareCoverUrl())) {
            web.setThumb(new UMImage(WMZYActivity.this, shareBean.getShareCoverUrl()));
        }
        web.setDescription(shareBean.getShareDescription());
        DialogUtils.shareDialog(WMZYActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 2);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 3);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 4);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareMsg(web, 5);
            }
        });
    }

    private void shareMsg(UMWeb web, int position) {
        DialogUtils.dismissShareDialog();
        // Starts as WEIXIN so a position outside 1 to 5 still shares somewhere.
        SHARE_MEDIA platform;
        platform = SHARE_MEDIA.WEIXIN;
        if (position == 1) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (position == 2) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (position == 3) {
            platform = SHARE_MEDIA.SINA;
        } else if (position == 4) {
            platform = SHARE_MEDIA.QQ;
        } else if (position == 5) {
            platform = SHARE_MEDIA.QZONE;
        }
        new ShareAction(WMZYActivity.this).setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * Shared callback for every share: only success shows a toast, errors are logged and cancels
     * are ignored.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            KLog.e("share statrt");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            KLog.e("share result " + share_media);
            MyToast.show(WMZYActivity.this, DataUtils.getStringText(WMZYActivity.this, R.string.share_ok));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            KLog.e("share onError " + share_media);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first so no event reaches handlers that call into the WebView after it is
        // destroyed below.
        EventBus.getDefault().unregister(this);
        if (webview != null) {
            webview.clearHistory();
            webview.stopLoading();
            // Clients are detached before destroy so no page callback runs on the destroyed view,
            // and the field is nulled afterwards.
            webview.setWebChromeClient(null);
            webview.setWebViewClient(null);
            webview.destroy();
            webview = null;
        }
    }
}
