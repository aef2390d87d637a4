/*
 * Sends follow and unfollow as JSON posts through OkGo, with the logged-in user's credential in a
 * header, and turns the asynchronous answer into a Handler message. Both public calls go through
 * post and differ only in the endpoint. The call returns at once, and the outcome arrives later
 * through the callback. The callback only posts a message, so the caller's handler decides what
 * runs next.
 */
package com.pritelix.mevideos.app.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.pritelix.mevideos.app.manager.LoginManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Follow and unfollow requests for the user pages and the follow lists. The outcome is reported
 * back as an empty message on the caller's handler: successWhat when the server answers code "0",
 * failWhat for any other answer or a failed request.
 */
public class PostUrlManager {

    private static final String URL_FOLLOW = "https://www.videoapp.example/yh/api/10011004";
    private static final String URL_UNFOLLOW = "https://www.videoapp.example/yh/api/10011005";

    /**
     * Created lazily on the first getInstance; it holds no state.
     */
    private static PostUrlManager instance;

    private PostUrlManager() {
    }

    public static PostUrlManager getInstance() {
        if (instance == null) {
            instance = new PostUrlManager();
        }
        return instance;
    }

    /**
     * userId follows followId.
     */
    public void focusOnAddPost(String userId, String followId, Handler handler, int successWhat, int failWhat) {
        post(URL_FOLLOW, userId, followId, handler, successWhat, failWhat);
    }

    /**
     * userId stops following followId.
     */
    public void focusOnDelPost(String userId, String followId, Handler handler, int successWhat, int failWhat) {
        post(URL_UNFOLLOW, userId, followId, handler, successWhat, failWhat);
    }

    private void post(String url, String userId, String followId, final Handler handler,
                      final int successWhat, final int failWhat) {
        Map<String, String> map = new HashMap<>();
        // The body is a JSON object with the two ids as strings.
        map.put("followId", followId);
        map.put("userId", userId);
        OkGo.<String>post(url)
                .headers("CREDENTIAL", LoginManager.newInstance().getCredential())
                .upJson(new JSONObject(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        boolean ok = false;
                        String body = response.body();
                        if (!TextUtils.isEmpty(body)) {
                            try {
                                // Examples: {"code":"0"} and {"code":0} both give "0" through
                                // optString, so successWhat; a missing code gives "" and a body
                                // that is not JSON throws, so failWhat.
                                ok = TextUtils.equals(new JSONObject(body).optString("code"), "0");
                            } catch (Exception e) {
                                ok = false;
                            }
                        }
                        send(handler, ok ? successWhat : failWhat);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Keeps the base callback's error handling before reporting failure.
                        super.onError(response);
                        send(handler, failWhat);
                    }
                });
    }

    private static void send(Handler handler, int what) {
        // With no handler the result is dropped.
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
