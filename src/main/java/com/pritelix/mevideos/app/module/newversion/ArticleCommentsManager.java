/*
 * Sends comment, like and favourite requests for articles to the server, mostly on behalf of the
 * logged-in user, and reports each outcome to a RequestResultListener. Every public method builds
 * a map of string parameters, turns it into a JSONObject, posts it as the JSON body through OkGo
 * and, inside onSuccess, checks the parsed response's isSuccess flag. A true flag calls
 * listener.success and a false one calls listener.fail. The single eagerly created instance keeps
 * no state between calls, so the methods can be called in any order.
 */
package com.pritelix.mevideos.app.module.newversion;

import com.pritelix.mevideos.app.bean.http.ResponseComments;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 文章——评论
 */

public class ArticleCommentsManager {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final ArticleCommentsManager ourInstance = new ArticleCommentsManager();

    public static ArticleCommentsManager getInstance() {
        return ourInstance;
    }

    /**
     * Private so that the shared instance stays the only one.
     */
    private ArticleCommentsManager() {
    }


    /*-------------------------------------评论的相关操作-------------------------*/


    /**
     * 删除评论
     */
    public void deleteCommands(String commentId, int type, RequestResultListener listener) {
        String additional = "https://www.videohub.example/yh/api/10131015";

        // Every value goes into the map as a String, so the JSON body carries strings; type 2, for
        // example, is sent as "2", not as the number 2.
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("type", String.valueOf(type));
        JSONObject paramJson = new JSONObject(params);

        // The call is asynchronous: this method returns before the listener runs, and the listener
        // is called later from the callback.
        OkGo.<BaseHttpBean>post(additional)
                .upJson(paramJson.toString())
                .execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
                    @Override
                    public void onSuccess(BaseHttpBean response) {

                        // Reaching onSuccess only means the body was parsed into the bean; the
                        // server's own isSuccess flag decides whether the caller hears success or
                        // fail.
                        if (response.isSuccess()) {
                            // A delete yields no data, so success receives null.
                            listener.success(null);
                        } else {
                            KLog.e("Fail");
                            listener.fail();
                        }

                    }
                });


    }


    /**
     * 新增评论
     *
     * @param type      新增评论的类型  1/一级评论的id,2/二级评价id
     * @param commentId 评论id
     */
    public void addCommands(String commentId, String articleId, String content, int type, RequestResultListener listener) {

        String additional = null;

        Map<String, String> params = new HashMap<>();

        // type picks both the endpoint and the key that names the target. For 1 the body holds
        // articleId, for a top-level comment; for 2 it holds commentId, for a reply. The type
        // value itself is never sent.
        if (type == 1) {
            params.put("articleId", articleId);
            // The user id is read from LoginManager when the call is made, not stored here.
            params.put("userId", LoginManager.newInstance().getUserId());
            params.put("content", content);
            additional = "https://www.videohub.example/yh/api/10131002";
        } else if (type == 2) {
            params.put("commentId", String.valueOf(commentId));
            params.put("userId", LoginManager.newInstance().getUserId());
            params.put("content", content);
            additional = "https://www.videohub.example/yh/api/10131003";
        }

        JSONObject paramJson = new JSONObject(params);

        OkGo.<ResponseComments>post(additional)
                .upJson(paramJson.toString())
                .execute(new JsonCallback<ResponseComments>(ResponseComments.class) {
                    @Override
                    public void onSuccess(ResponseComments response) {

                        if (response.isSuccess()) {
                            // Here the parsed ResponseComments is passed on; the other methods in
                            // this class all pass null.
                            listener.success(response);
                        } else {
                            KLog.e("Fail");
                            listener.fail();
                        }

                    }
                });


    }


    /**
     * 点赞评论
     */
    public void articleThumpCount(String articleId, String commentId, int type, RequestResultListener listener) {
        String additional = "https://www.videohub.example/yh/api/10131004";

        Map<String, String> params = new HashMap<>();
        // Unlike thumpCount, this body names both the article and the comment being liked.
        params.put("articleId", articleId);
        params.put("userId", LoginManager.newInstance().getUserId());      //点赞人id
        params.put("commentId", String.valueOf(commentId));
        JSONObject paramJson = new JSONObject(params);

        OkGo.<BaseHttpBean>post(additional)
                .upJson(paramJson.toString())
                .execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
                    @Override
                    public void onSuccess(BaseHttpBean response) {
                        if (response.isSuccess()) {
                            listener.success(null);
                        } else {
                            listener.fail();
                        }
                    }
                });
    }


    /**
     * 点赞/取消点赞文章
     *
     * @param isAdd 是否为 点赞文章  true:点赞文章/false:取消点赞文章
     */
    public void thumpCount(String articleId, boolean isAdd, RequestResultListener listener) {
        String additional = null;
        // isAdd only chooses the endpoint; the body is the same for like and unlike.
        if (isAdd) {
            additional = "https://www.videohub.example/yh/api/10131014";
        } else {
            additional = "https://www.videohub.example/yh/api/10131013";
        }

        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        // A like is tied to whoever is logged in at the moment of the call.
        params.put("userId", LoginManager.newInstance().getUserId());      //点赞人id
        JSONObject paramJson = new JSONObject(params);

        OkGo.<BaseHttpBean>post(additional)
                .upJson(paramJson.toString())
                .execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
                    @Override
                    public void onSuccess(BaseHttpBean response) {
                        if (response.isSuccess()) {
                            listener.success(null);
                        } else {
                            listener.fail();
                        }

                    }
                });
    }


    /**
     * 收藏文章
     */
    public void articleCollect(String videoId, boolean isFavor, RequestResultListener listener) {

        String additional;
        // isFavor only chooses the endpoint; favouriting and unfavouriting send the same body.
        if (isFavor) {
            additional = "https://www.videohub.example/yh/api/10011011";
        } else {
            additional = "https://www.videohub.example/yh/api/10011010";
        }

        Map<String, String> params = new HashMap<>();
        params.put("videoId", videoId);
        params.put("userId", LoginManager.newInstance().getUserId());
        // Every request from this method sends the fixed type "3", whatever the caller passes.
        params.put("type", "3");
        JSONObject paramJson = new JSONObject(params);

        OkGo.<BaseHttpBean>post(additional)
                .upJson(paramJson.toString())
                .execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
                    @Override
                    public void onSuccess(BaseHttpBean response) {
                        if (response.isSuccess()) {
                            listener.success(null);
                        } else {
                            listener.fail();
                        }
                    }
                });
    }


    /**
     * Callers get success with null from every method except addCommands, so they must not read
     * the response elsewhere.
     */
    public interface RequestResultListener {
        void success(ResponseComments response);

        void fail();
    }

}
