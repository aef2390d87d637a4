/*
 * Fetches start-page transition data and records in LoginManager whether a transition should show.
 * updateTransitionData stores the activity and posts the request. On success, startDown passes the
 * first item with that activity to SplashView.updateSplashData, or turns the SHOW_TRANSITION flag
 * off when the list is empty. uploadCount posts a page id and type, and destroy drops the stored
 * activity so later responses skip the splash update.
 */
package com.pritelix.mevideos.app.manager;

import android.app.Activity;
import android.content.Context;

import com.pritelix.mevideos.app.bean.ResponseTransiton;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.view.SplashView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TransitionManager {
    public static TransitionManager loginManager = null;

    public static String TYPE_LINS_SEE_COUNT_TYPE = "1";
    public static String TYPE_LINS_CLICK_COUNT_TYPE = "2";

    private Activity activity;

    private TransitionManager() {

    }

    public static TransitionManager newInstance() {
        if(loginManager == null){
            loginManager = new TransitionManager();
        }
        return loginManager;
    }

    public void updateTransitionData(Activity activity){
        this.activity = activity;
        String url = "https://www.videoapp.example/yh/api/10071016";
        OkGo.<ResponseTransiton>post(url)
                .execute(new JsonCallback<ResponseTransiton>(ResponseTransiton.class) {
                    @Override
                    public void onSuccess(ResponseTransiton response) {
                        if (response == null ) return;
                        if (response.isSuccess()){
                            startDown(response.getResult());
                        }
                    }

                    @Override
                    public void onError(Response<ResponseTransiton> response) {
                        super.onError(response);
                    }

                });
    }

    private void startDown(List<ResponseTransiton.ResultBean> result){
        // A null or empty list turns SHOW_TRANSITION off; a non-empty list with no stored activity
        // leaves the flag unchanged.
        if (result != null && result.size() >0){
            // Only the first item is used, and any further items are ignored.
            ResponseTransiton.ResultBean resultBean = result.get(0);
            KLog.e("transition data: "+resultBean.toString());
            if (resultBean != null && activity!= null){
                LoginManager.newInstance().saveShowTransition(true);
                SplashView.updateSplashData(activity,resultBean.getCoverUrl(),resultBean.getTypeRef(),resultBean.getCountDown(),resultBean.getIgnoreStatus(),resultBean.getId(),resultBean.getType());
            }
        }else {
            LoginManager.newInstance().saveShowTransition(false);
        }
    }

    /**
     * 上传转场图片点击记录
     */
    public void uploadCount(String type,String id){
        String url = "https://www.videoapp.example/yh/api/10071017";
        Map<String,String> params = new HashMap<>();
        // The body is a JSON object with startPageId and type, and the parsed response is not
        // acted on.
        params.put("startPageId",id);
        params.put("type",type);
        JSONObject jsonObject = new JSONObject(params);
        PostRequest<ResponseTransiton> post = OkGo.<ResponseTransiton>post(url);
        String json = jsonObject.toString();
        post.upJson(json).execute(new JsonCallback<ResponseTransiton>(ResponseTransiton.class) {
            @Override
            public void onSuccess(ResponseTransiton response) {
                if (response == null) return;
                if (response.isSuccess()){

                }
            }
        });

    }

    public void destroy( Context activity){
        if (this.activity != null){
            // Clears only when the same activity is passed, so destroying an old activity does not
            // remove a newer one stored by a later updateTransitionData.
            if (this.activity == activity){
                this.activity=null;
            }
        }
    }
}
