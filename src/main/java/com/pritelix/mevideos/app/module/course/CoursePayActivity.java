/*
 * Runs a course checkout: a WebView shows the remote payment page, and the page drives native
 * order creation and WeChat payment through a JavaScript bridge. initData reads the intent extras
 * and the logged-in user, builds the page URL and loads it. The page then calls
 * webSendMsg.getMessage with a key, and checkValue dispatches on it. Key "4" starts
 * reqeustCourseDetail, which picks one of three order endpoints by courseType; a created order
 * goes to getAuths, whose payment parameters startWxPay hands to the WeChat SDK. courseId,
 * courseType and loginUserId are set once in initData, cardNum comes back from the coupon picker,
 * and initChildView must run before initData because initData uses the views it binds.
 */
package com.pritelix.mevideos.app.module.course;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.course.bean.CouseDetaiBean;
import com.pritelix.mevideos.app.module.course.bean.OrderResul;
import com.pritelix.mevideos.app.module.course.bean.ReQuestPayResult;
import com.pritelix.mevideos.app.module.course.manager.BuySucessBean;
import com.pritelix.mevideos.app.module.me.activity.CardVolumeActivity;
import com.ft.core.module.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CoursePayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Base page URL, loaded again when the page sends key "3" while the WebView has history to go
     * back to.
     */
    private String url = "https://www.paycenter.example/s/pay/index.html?";
    private String testUrl = "http://test.paycenter.example/s/pay/index.html?";
    private RelativeLayout rl_back;
    private TextView tv_title;
    private ProgressBar pro_bar;

    private WebView webview;
    private Intent intent;
    private String courseId;
    private String courseType;
    private String loginUserId;
    private boolean isWexinCallback;
    /**
     * Counts interceptions of payment.html URLs with a query; shouldOverrideUrlLoading treats the
     * first one differently from later ones, and nothing shown resets it.
     */
    public int nums = 0;
    private String appId = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    private String urls;
    /**
     * Coupon code returned by CardVolumeActivity; createOrder treats null or "-1" as no coupon.
     */
    private String cardNum;
    private CouseDetaiBean beans;

    @Override
    protected void initChildView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        pro_bar = (ProgressBar) findViewById(R.id.pro_bar);
        webview = (WebView) findViewById(R.id.wv_view);
        WebSettings settings = webview.getSettings();
        // No form data is remembered between pages of the checkout.
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        // JavaScript must be on for the payment page to run and to reach the bridge object
        // injected below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Exposes a JsObject to page script as window.webSendMsg; only its @JavascriptInterface
        // methods are callable from the page.
        webview.addJavascriptInterface(new JsObject(), "webSendMsg");//注入js对象
    }

    /**
     * The value stored under "userId" is read back in initData as courseType, which selects the
     * order endpoint and is sent as type in the page URL.
     */
    public static void stat(Context context, String courseId, String userId) {
        Intent intent = new Intent(context, CoursePayActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void stat(Context context, CouseDetaiBean beans) {
        Intent intent = new Intent(context, CoursePayActivity.class);
        intent.putExtra("courseBean", beans);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        courseId = getIntent().getStringExtra("courseId");
        beans = (CouseDetaiBean) getIntent().getSerializableExtra("courseBean");
        // courseType must not be null: both the URL choice below and reqeustCourseDetail call
        // equals on it.
        courseType = getIntent().getStringExtra("userId");
        // loginUserId is captured once here and sent with every order and payment request.
        loginUserId = LoginManager.newInstance().getUserId();
        tv_title.setText("购买课程");
        // setMixedContentMode exists only from Lollipop, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.setWebChromeClient(new MyWebChromeClient());
        webview.setWebViewClient(new MyWebViewClient());
        // LOAD_NO_CACHE makes every page load go to the network instead of using cached checkout
        // pages.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (!courseType.equals("1") && !courseType.equals("2") && !courseType.equals("3") && !courseType.equals("4")) {
            urls = "https://www.paycenter.example/s/pay/index.html?userId=" + loginUserId + "/" + "courseId=" + courseId
                    + "/" + "type=" + courseType;
        } else {
            urls = "https://www.paycenter.example/s/pay/index.html?userId=" + loginUserId + "/" + "courseId=" + courseId
                    + "/" + "type=" + courseType;
        }
        KLog.e("urls: " + urls + " type: " + courseType);
        // The query joins its parts with "/", e.g. user 42, course 7, type 2 gives
        // index.html?userId=42/courseId=7/type=2.
        webview.loadUrl(urls);

        // The API object is registered with appId here and reused by startWxPay to send the
        // payment request.
        api = WXAPIFactory.createWXAPI(this, appId, false);
        api.registerApp(appId);
        // minimum WeChat SDK level that supports payment
        boolean isSuppoiue = api.getWXAppSupportAPI() >= 570425345 ? true : false;
        KLog.e("isSupportPay: " + isSuppoiue);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    private void toJSValue() {
        String telNum = "sunday";
        String psd = "123456";
        webview.loadUrl("javascript:dataList('" + telNum + "','" + psd + "')");
    }

    /**
     * Chooses the order flow by courseType: "1" goes to createOrderWMZY, "2", "3" and "4" go to
     * createOrderBroad, and any other value fetches the course detail first and then calls
     * createOrder.
     */
    private void reqeustCourseDetail() {
        KLog.e("type: " + courseType);
        if (courseType.equals("1")) {
            KLog.e("starts: " + courseType);
            createOrderWMZY();
        } else if (courseType.equals("2") || courseType.equals("4") || courseType.equals("3")) {
            createOrderBroad();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("userId", LoginManager.newInstance().getUserId());
            params.put("courseId", courseId);
            // The parameter map becomes a JSON object whose string is posted as the request body
            // by upJson, the same pattern every request here uses.
            JSONObject jsonObject = new JSONObject(params);
            ((PostRequest<CouseDetaiBean>) OkGo.<CouseDetaiBean>post("https://www.paycenter.example/yh/api/10111011")
                    .upJson(jsonObject.toString()))
                    .execute(new JsonCallback<CouseDetaiBean>(CouseDetaiBean.class) {
                        @Override
                        public void onSuccess(CouseDetaiBean couseDetailsBean) {
                            // A null or unsuccessful detail response ends the flow with no message
                            // to the user.
                            if (couseDetailsBean != null && couseDetailsBean.isSuccess())
                                createOrder(couseDetailsBean.getCourseVO());
                        }
                    });
        }


    }

    /**
     * Creates an order from the user id alone and, on success, goes straight to getAuths with the
     * returned order id.
     */
    private void createOrderWMZY() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", loginUserId);
        JSONObject jsonObject = new JSONObject(params);
        ((PostRequest<OrderResul>) OkGo.<OrderResul>post("https://www.paycenter.example/yh/api/10091014")
                .upJson(jsonObject.toString()))
                .execute(new JsonCallback<OrderResul>(OrderResul.class) {
                    @Override
                    public void onError(Response<OrderResul> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(OrderResul response) {
                        // Any null or unsuccessful response shows the retry toast and stops the
                        // flow.
                        if (response != null && response.isSuccess())
                            getAuths(response.getOrderId());
                        else
                            Toast.makeText(CoursePayActivity.this, "亲,等会再试一试哦!", Toast.LENGTH_SHORT).show();


                    }
                });
    }

    //创建订单
    private void createOrderBroad() {
        // Posts the user id with a type derived from courseType and continues to getAuths on
        // success, like createOrderWMZY.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", loginUserId);
        // Maps courseType to type by subtracting one: "2" gives "1", "3" gives "2", "4" gives "3";
        // any other value sends no type.
        if (courseType.equals("2"))
            params.put("type", "1");
        else if (courseType.equals("3"))
            params.put("type", "2");
        else if (courseType.equals("4"))
            params.put("type", "3");

        JSONObject jsonObject = new JSONObject(params);
        ((PostRequest<OrderResul>) OkGo.<OrderResul>post("https://www.paycenter.example/yh/api/10091015")
                .upJson(jsonObject.toString()))
                .execute(new JsonCallback<OrderResul>(OrderResul.class) {
                    @Override
                    public void onError(Response<OrderResul> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(OrderResul response) {
                        if (response != null && response.isSuccess())
                            getAuths(response.getOrderId());
                        else
                            Toast.makeText(CoursePayActivity.this, "亲,等会再试一试哦!", Toast.LENGTH_SHORT).show();


                    }
                });

    }

    /**
     * Builds an order for a course read from the detail endpoint, including price and optional
     * coupon, and passes the result to checkCourseBy; a null bean sends nothing.
     */
    public void createOrder(CouseDetaiBean.CourseVOBean bean) {
        if (bean == null)
            return;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("buserId", loginUserId);

        params.put("vuserId", String.valueOf(bean.getUserId()));
        params.put("goodsId", String.valueOf(bean.getCourseId()));
        params.put("goodsName", bean.getCourseName());
        // A promotion price of -1.0 means no promotion, e.g. promotion 9.9 with price 19.9 sends
        // "9.9", while promotion -1.0 with price 19.9 sends "19.9".
        if (bean.getPromotionPrice() != -1.0)
            params.put("money", String.valueOf(bean.getPromotionPrice()));
        else
            params.put("money", String.valueOf(bean.getPrice()));
        // The coupon id is sent only after the picker returned a code other than "-1".
        if (cardNum != null && !cardNum.equals("-1"))
            params.put("couponApplyId", cardNum);
        params.put("payWay", "1");

        JSONObject jsonObject = new JSONObject(params);
        ((PostRequest<OrderResul>) OkGo.<OrderResul>post("https://www.paycenter.example/yh/api/10111030")
                .upJson(jsonObject.toString()))
                .execute(new JsonCallback<OrderResul>(OrderResul.class) {
                    @Override
                    public void onSuccess(OrderResul response) {
                        // A successful creation goes on to checkCourseBy; anything else shows the
                        // order-failed toast.
                        if (response != null && response.isSuccess())
                            checkCourseBy(response);
                        else
                            Toast.makeText(CoursePayActivity.this, "订单创建失败,稍后再试!", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * An order whose money is 0 needs no payment and is reported as bought at once; any other
     * amount goes on to getAuths with the order's id.
     */
    private void checkCourseBy(OrderResul response) {
        if (response != null && response.getOrder() != null &&
                (response.getOrder().getMoney() == 0 || response.getOrder().getMoney() == 0)) {
            notifySuccess();
        } else
            getAuths(response.getOrder().getOrderId());
    }

    /**
     * Posts BuySucessBean with courseId to EventBus subscribers and shows the success page;
     * reached from checkCourseBy and from page key "6".
     */
    private void notifySuccess() {
        EventBus.getDefault().post(new BuySucessBean(courseId));
        webview.loadUrl("https://www.paycenter.example/s/pay/succeed.html");
    }


    /**
     * Asks the server for the payment parameters of orderId and, on success, passes them to
     * startWxPay.
     */
    public void getAuths(String orderId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", loginUserId);
        params.put("orderId", orderId);
        JSONObject jsonObject = new JSONObject(params);
        ((PostRequest<ReQuestPayResult>) OkGo.<ReQuestPayResult>post("https://www.paycenter.example/yh/api/10111036")
                .upJson(jsonObject.toString()))
                .execute(new JsonCallback<ReQuestPayResult>(ReQuestPayResult.class) {
                    @Override
                    public void onError(Response<ReQuestPayResult> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(ReQuestPayResult response) {
                        if (response != null && response.isSuccess())
                            startWxPay(response.getRes());
                        else
                            Toast.makeText(CoursePayActivity.this, "亲,等会再试一试哦!", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Copies the server's signed parameters field by field into a PayReq; a null result sends
     * nothing.
     */
    private void startWxPay(ReQuestPayResult.PayResult payResult) {
        if (payResult == null)
            return;
        try {
            PayReq payReq = new PayReq();
            payReq.appId = payResult.getAppid();
            payReq.partnerId = payResult.getPartnerid();
            payReq.prepayId = payResult.getPrepayid();             //预支付交易会话ID
            payReq.nonceStr = payResult.getNoncestr();
            payReq.timeStamp = payResult.getTimestamp();                        //时间戳
            // The package value is the fixed string the WeChat app-pay request expects, not a
            // value from the server.
            payReq.packageValue = "Sign=WXPay";
            payReq.sign = payResult.getSign();
            payReq.extData = "app data";
            KLog.e("req  content: " + payReq.toString());
            Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
            // sendReq hands the request to the WeChat app; the activity then finishes right away,
            // so the payment result is not handled in this activity.
            api.sendReq(payReq);
            finish();
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged, and the activity
            // stays open.
            KLog.e("errors: " + e.getMessage());
        }
    }


    private void reloadData(String payId) {
        if (!TextUtils.isEmpty(payId)) {
            String s1 = "https://www.paycenter.example/s/pay/payment.html?userId=" + loginUserId + "&id=" + payId;
            webview.loadUrl(url);
        }
    }


    /**
     * Its methods are called from page script on the WebView's JavaBridge thread, not the UI
     * thread.
     */
    public class JsObject {
        @JavascriptInterface
        public void getMessage(final String msg) {
            // Posting to the WebView moves checkValue onto the UI thread, which it needs because
            // it touches the WebView and starts activities.
            webview.post(new Runnable() {
                @Override
                public void run() {
                    checkValue(msg);
                }
            });
        }

        @JavascriptInterface
        public boolean isWeixinAvilible() {
            KLog.e("isWexinAvibiable");
            List<PackageInfo> pinfo = VideoApplication.getAppContext().getPackageManager().getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String packageName = pinfo.get(i).packageName;
                    if (packageName.equalsIgnoreCase("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        }


    }

    /**
     * Handles the page's key: "1" posts success, "2" posts success and closes, "3" reloads url,
     * "4" starts ordering, "5" opens the coupon picker, "6" calls notifySuccess; empty or unknown
     * keys do nothing.
     */
    public void checkValue(String key) {
        if (!TextUtils.isEmpty(key)) {
            KLog.e("buy sucess: " + key);

            if (key.equals("1")) {
                EventBus.getDefault().post(new BuySucessBean(courseId));
            } else if (key.equals("2")) {
                EventBus.getDefault().post(new BuySucessBean(courseId));
                finish();
            } else if (key.equals("3")) {
                KLog.e("backs");
                if (webview.canGoBack()) {
                    webview.loadUrl(url);
                }

            } else if (key.equals("4")) {
                reqeustCourseDetail();
            } else if (key.equals("5")) {
                // The chosen coupon comes back through onActivityResult, which stores it in
                // cardNum for the next createOrder.
                Intent intent = new Intent(this, CardVolumeActivity.class);
                intent.putExtra("CARDVOLUME_FROM", courseId);
                startActivityForResult(intent, 500);
            } else if (key.equals("6")) {
                notifySuccess();
            }
        }
    }


    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar follows page progress and is hidden at 100; nothing here makes it visible
            // again for later loads.
            pro_bar.setProgress(newProgress);

            if (newProgress == 100) {
                pro_bar.setVisibility(View.GONE);

            }

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(CoursePayActivity.this);
            b.setTitle("提示");
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            b.setCancelable(false);
            b.create().show();
            return true;
        }

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            final Activity context = CoursePayActivity.this;
            KLog.e("payUrl: " + url);

            // Alipay schemes open the outside app via ACTION_VIEW; if no app can handle them,
            // startActivity throws and the dialog offers the download page instead.
            if (url.startsWith("alipays:") || url.startsWith("alipay") || url.startsWith("mclient.alipay")) {
                isWexinCallback = false;
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(context)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                }
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                isWexinCallback = true;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;

            } else if (url.startsWith("http://test")) {
                view.loadUrl(url);
                return true;
            } else if (url.startsWith("https://www.paycenter.example/s/pay/payment.html?")) {
                if (nums == 0) {
                    nums++;
                    view.loadUrl("https://www.paycenter.example/s/pay/payment.html");
                } else {
                    Log.e("AAAAA", "=================" + url);
                    view.loadUrl(url);
                }
                return true;
            } else {
                // All other URLs are loaded with a Referer header naming the payment host.
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://test.paycenter.example");
                view.loadUrl(url, extraHeaders);
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Delegating to super keeps the WebView's default handling, which cancels the load on
            // a certificate error.
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 500) {
            if (getIntent() == null)
                return;
            String carName = data.getStringExtra("CARDVOLUME_NAME");
            cardNum = data.getStringExtra("CARDVOLUME_CODE");
            KLog.e("carName:" + carName + "  Num: " + cardNum);
            // Passes the coupon name and code to the page's dataList function, inserted as quoted
            // JavaScript string arguments.
            webview.loadUrl("javascript:dataList('" + carName + "','" + cardNum + "')");
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.course_pay_activity;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.clearHistory();
        webview.stopLoading();
        webview.removeAllViews();
        webview.destroy();
        webview = null;
        EventBus.getDefault().unregister(this);
    }
}
