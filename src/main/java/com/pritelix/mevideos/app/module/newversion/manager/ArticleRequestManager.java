/*
 * Posts a share result for an article to the server through one shared instance, created when the
 * class loads. The JSON body holds the logged-in user's id, the article id and the share type, and
 * the empty success callback discards the parsed BaseHttpBean.
 */
package com.pritelix.mevideos.app.module.newversion.manager;

import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ArticleRequestManager {

    private static final ArticleRequestManager ourInstance = new ArticleRequestManager();

    public static ArticleRequestManager getInstance() {
        return ourInstance;
    }

    private ArticleRequestManager() {
    }

    public void uploadShareResult(String articleId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", LoginManager.newInstance().getUserId());
        // The article id goes out twice, under both videoId and articleId, so the same call can
        // report a share of either.
        params.put("videoId", String.valueOf(articleId));
        params.put("articleId", String.valueOf(articleId));
        params.put("type", String.valueOf(type));

        OkGo.<BaseHttpBean>post("https://www.app-server.example/yh/api/10021008")
                .upJson(new JSONObject(params).toString())
                .execute(new JsonCallback<BaseHttpBean>(BaseHttpBean.class) {
                    @Override
                    public void onSuccess(BaseHttpBean alarmListBean) {

                    }
                });
    }
}
