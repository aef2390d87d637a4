/*
 * Logs the user out locally by clearing the stored login flag and user id. It then reports the
 * logout to the server with a JSON body holding the user id read before the clearing. The
 * CREDENTIAL header comes from the static field that newInstance refreshes from LoginManager, so
 * it holds whatever was stored at the last newInstance call.
 */
package com.pritelix.mevideos.app.manager;

import com.pritelix.mevideos.app.VideoApplication;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginOutManager {

    private static LoginOutManager loginManager = null;

    /**
     * Shared by all calls and rewritten on every newInstance, not only on the first one.
     */
    protected static   String credential  ;

    private LoginOutManager() {

    }

    public static LoginOutManager newInstance() {
        if(loginManager == null){
            loginManager = new LoginOutManager();
        }
        credential = LoginManager.newInstance().getCredential();
        return loginManager;
    }

    /**
     * 清楚用户 登录标志
     *
     */
    private void out() {
        PrefUtils.setBoolean(VideoApplication.getAppContext(), "IF_LOGIN", false);
        PrefUtils.setString(VideoApplication.getAppContext(),"userId","");
        // Marks that the user changed; LoginManager.startOtherActivity sets it back to false.
        VideoApplication.user_update = true;
    }

    public void postLoginOut(){
        // read the id before out() clears it
        String userId = LoginManager.newInstance().getUserId();
        out();
        String url = "https://www.videoapp.example/yh/api/10011017";
        Map<String,String> params  = new HashMap<>();
        params.put("userId",userId);

        JSONObject jsonObject = new JSONObject(params);
        OkGo.<String>post(url)
                .tag(this)
                .headers("CREDENTIAL", credential)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                    }
                });

    }
}
