/*
 * Base OkGo callback that adds the stored credential as a CREDENTIAL header when a request starts.
 * It parses the body with Gson into either a reflective Type or a Class, and passes the parsed
 * object to the subclass's one-argument onSuccess.
 */
package com.pritelix.mevideos.app.http;

import android.text.TextUtils;

import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.NetUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Receives the converted body, which is null when the response had no body.
     */
    public abstract void onSuccess(T t);

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        request.getRequest();
        NetUtils.NetState state =  NetUtils.getNetState();
        if (state == NetUtils.NetState.NET_NO){

        }

        // An empty credential, which is the stored default, means no header is sent.
        String credential = LoginManager.newInstance().getCredential();
        if(!TextUtils.isEmpty(credential)){
            request.headers("CREDENTIAL",credential);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        // Each constructor sets only one of type and clazz, so at most one of the two fromJson
        // calls runs on the single-use reader.
        if (body == null) return null;
        T data = null;
        Gson gson = new Gson();
        JsonReader jsonReader = new JsonReader(body.charStream());
        if (type != null) data = gson.fromJson(jsonReader, type);
        if (clazz != null) data = gson.fromJson(jsonReader, clazz);
        return data;
    }
}
