/*
 * Sends only the server logout request for a given user id and leaves all locally stored login
 * state alone. It uses the same endpoint, JSON body shape and CREDENTIAL header as
 * LoginOutManager.
 */
package com.pritelix.mevideos.app.manager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LonginOutManager {

    private static LonginOutManager loginManager = null;

    protected static   String credential  ;

    private LonginOutManager() {

    }

    public static LonginOutManager newInstance() {
        if(loginManager == null){
            loginManager = new LonginOutManager();
        }
        // Re-reads the credential on each call, so the next postLoginOut header carries the value
        // stored at this moment.
        credential = LoginManager.newInstance().getCredential();
        return loginManager;
    }

    public void postLoginOut(String userId){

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
