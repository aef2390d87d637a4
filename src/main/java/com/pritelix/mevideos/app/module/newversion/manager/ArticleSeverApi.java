/*
 * Static helpers that post JSON bodies to article endpoints and pass the raw string response to
 * the caller's StringCallback. Apart from the constant endpoint strings they share no state, so
 * each call stands alone. The first upload sends to the update endpoint with a caller-given
 * article id and content URL, and the second sends to createNew with those values fixed.
 * getArticleContent asks the content endpoint for a stored file by path and type.
 */
package com.pritelix.mevideos.app.module.newversion.manager;

import com.pritelix.mevideos.app.manager.LoginManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ArticleSeverApi {
    public static final String TAG="";
    public static final String content="http://test.app-server.example/api/10121002";
    public static final String  createNew="http://test.app-server.example/api/10131001";
    public static final String getUtl="http://test.app-server.example/api/10131008";
    public static final String update="http://test.app-server.example/api/10131017";
    /**
     * Posts to the update endpoint. The category names, sub-category id, cover image and empty
     * tags are fixed in the body, and only the article id, name, content URL and data come from
     * the caller.
     */
    public static void upload(String articleId,String articleName, String content,String contentUrl, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId", articleId);
        params.put("articleCateName","读懂孩子");
        params.put("articleSubId","1");
        params.put("articleSubName","测试啦");
        params.put("articleName",articleName);
        params.put("contentUrl",contentUrl);
        params.put("converUrl","https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=387712257,2792632439&fm=27&gp=0.jpg");
        // Here content is the parameter, which shadows the static endpoint field of the same name,
        // so the article text goes into data.
        params.put("data",content);
        params.put("tags","");
        // The user id is read from LoginManager each time the request is built, not captured
        // earlier.
        params.put("userId", LoginManager.newInstance().getUserId());
        OkGo.<String>post(update)
                .upJson(new JSONObject(params).toString())
                .execute(callback);
    }
    /**
     * Sends to the createNew endpoint. Unlike the overload above, articleId and contentUrl are
     * fixed. As above, userId comes from the logged-in user.
     */
    public static void upload(String articleName, String content, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("articleId","51");
        params.put("articleCateName","读懂孩子");
        params.put("articleSubId","1");
        params.put("articleSubName","测试啦");
        params.put("articleName",articleName);
        params.put("contentUrl","");
        params.put("converUrl","https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=387712257,2792632439&fm=27&gp=0.jpg");
        params.put("data",content);
        params.put("tags","");
        params.put("userId", LoginManager.newInstance().getUserId());
        OkGo.<String>post(createNew)
                .upJson(new JSONObject(params).toString())
                .execute(callback);
    }
    public static void getUrl(String fileName, StringCallback callback) {


    }
    /**
     * The caller's url is sent under the key filePath, next to the type string.
     */
    public static void getArticleContent(String url, String type, StringCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("filePath",url);
        params.put("type",type);
        // No parameter in this method is named content, so this posts to the content endpoint
        // constant.
        OkGo.<String>post(content)
                .upJson(new JSONObject(params).toString())
                .execute(callback);
    }


}
