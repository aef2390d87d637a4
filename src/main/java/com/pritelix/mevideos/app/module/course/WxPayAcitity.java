/*
 * Requests a prepaid WeChat order from a server and hands the signed fields in the reply to the
 * WeChat SDK, which opens the payment screen. initData creates the IWXAPI object and registers
 * appId with it. requestOrder and createOrder each POST a JSON body to the same endpoint, and a
 * successful reply goes to startWxPay, which fills a PayReq and sends it through that object.
 * pay() starts the flow through requestOrder, so startWxPay depends on initData having created api
 * first.
 */
package com.pritelix.mevideos.app.module.course;

import android.widget.Toast;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.course.bean.ReQuestPayResult;
import com.ft.core.module.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.json.JSONObject;

public class WxPayAcitity extends BaseActivity {

    /**
     * Used both to create and to register the API object; the appId inside each PayReq comes from
     * the server reply, not from this field.
     */
    private String appId = "YOUR_WX_APP_ID";
    /**
     * Static, so the value that initChildView reads from LoginManager is shared by every instance
     * of this activity.
     */
    public static String userId ;
    public static final String courseId = "65";
    private IWXAPI api;

    @Override
    protected void initChildView() {
        userId =  LoginManager.loginManager.getUserId();
    }

    @Override
    protected void initData() {

        api = WXAPIFactory.createWXAPI(this, appId,false);
        // The app id has to be registered with WeChat before sendReq can hand a request to the
        // WeChat app.
        api.registerApp(appId);
        // Minimum WeChat SDK version that supports payment
        KLog.e("isSupportPay: "  +(api.getWXAppSupportAPI() >= 570425345));

    }

    /**
     * The JSON reply is parsed into ReQuestPayResult by JsonCallback. Only a non-null reply whose
     * isSuccess is true reaches startWxPay, and errors go to JsonCallback's default onError
     * handling.
     */
    public  void  requestOrder(){

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", "10473");
        hashMap.put("orderId", "2018071617313037932");
        // JSONObject(Map) turns each entry into a string property, so the body becomes
        // {"userId":"10473","orderId":"2018071617313037932"} (key order may vary).
        JSONObject jsonObject = new JSONObject(hashMap);
        String servicersUrl = "https://api.example/yh/api/10111036";

        PostRequest<ReQuestPayResult> requestpaylist = OkGo.<ReQuestPayResult>post(servicersUrl).upJson(jsonObject.toString());
        requestpaylist.execute(new JsonCallback<ReQuestPayResult>(ReQuestPayResult.class) {
            @Override
            public void onSuccess(ReQuestPayResult paylist) {
                if(null != paylist &&  paylist.isSuccess() ){

                  startWxPay(paylist.getRes());
                }
            }

            @Override
            public void onError(Response<ReQuestPayResult> response) {
                super.onError(response);
            }
        });
    }
    /**
     * Posts to the same URL as requestOrder and handles the reply the same way, but the body
     * carries buyer, goods, money and payWay fields instead.
     */
    public  void  createOrder(){

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("buserId","10473");
        hashMap.put("vuserId","2018071617313037930");
        hashMap.put("goodsId","2018071617313037930");
        hashMap.put("goodsName","2018071617313037930");
        hashMap.put("money","2018071617313037930");
        hashMap.put("payWay","1");

        JSONObject jsonObject = new JSONObject(hashMap);
        String servicersUrl = "https://api.example/yh/api/10111036";

        PostRequest<ReQuestPayResult> requestpaylist = OkGo.<ReQuestPayResult>post(servicersUrl).upJson(jsonObject.toString());
        requestpaylist.execute(new JsonCallback<ReQuestPayResult>(ReQuestPayResult.class) {
            @Override
            public void onSuccess(ReQuestPayResult paylist) {
                if(null != paylist &&  paylist.isSuccess() ){
                    startWxPay(paylist.getRes());
                }
            }

            @Override
            public void onError(Response<ReQuestPayResult> response) {
                super.onError(response);


            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.pay_result;
    }

    /**
     * Only requestOrder is called here; createOrder is never reached through this path.
     */
    public  void  pay(){

        requestOrder();
    }
    /**
     * A null payload returns at once. Otherwise each signing field is copied from the server
     * reply, because WeChat checks the sign against those exact values.
     */
    private void startWxPay(ReQuestPayResult.PayResult payResult) {

        if (payResult == null) return;
        try {

            PayReq req = new PayReq();
            req.appId = payResult.getAppid();
            req.partnerId = payResult.getPartnerid();
            req.prepayId = payResult.getPrepayid();
            req.nonceStr = payResult.getNoncestr();
            req.timeStamp = payResult.getTimestamp();
            // Fixed package value that WeChat app payment requests carry.
            req.packageValue = "Sign=WXPay";
            req.sign = payResult.getSign();
            req.extData = "app data";
            KLog.e("req  content: " +req.toString());
            // The toast is shown before sendReq, so it appears even if sending does not open
            // WeChat.
            Toast.makeText(this, "\u6b63\u5e38\u8c03\u8d77\u652f\u4ed8", Toast.LENGTH_SHORT).show();

            api.sendReq(req);
        } catch (Exception e) {
            KLog.e("errors: " +e.getMessage());
        }
    }

}
