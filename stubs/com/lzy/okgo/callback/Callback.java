/*
 * Stand-in for the OkGo 3.x library: callback.Callback, the steps of one request as the app sees
 * them. Every method except convertResponse is called on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    /** Before the request is sent; headers and params added here still go out. */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    /** Network failure, an HTTP error status, or an exception thrown by convertResponse. */
    void onError(Response<T> response);

    /** Last call, after onSuccess or onError. */
    void onFinish();

    void downloadProgress(Progress progress);
}
