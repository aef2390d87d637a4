/*
 * Stand-in for the OkGo 3.x library: request.base.Request, one HTTP request being set up by
 * chained calls (tag, headers, file params) and run by execute(callback). R is the concrete request type
 * so that the chain keeps it. The okhttp3 call goes through OkGo's OkHttpClient; callbacks are
 * delivered on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected Callback<T> callback;

    public Request(String url) {
        this.url = url;
    }

    /** Marks the request so that OkGo.cancelTag(tag) can cancel it. */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** The body to send, or null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    /** Builds the okhttp3 request with its method, body and URL. */
    protected abstract okhttp3.Request generateRequest(RequestBody requestBody);

    /** The okhttp3 request as it stands now, with every header and parameter set so far. */
    public okhttp3.Request getRequest() {
        return generateRequest(generateRequestBody());
    }

    /**
     * Starts the request; the callback's steps follow on the main thread. The callback converts
     * and receives its own body type, so one for a subtype of T is taken as well (as when the
     * request was made by OkGo.post(url) without a type argument).
     */
    public void execute(Callback<? extends T> callback) {
        if (callback == null) throw new IllegalArgumentException("callback == null");
        this.callback = (Callback<T>) callback;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start();
        } else {
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            });
        }
    }

    private void start() {
        callback.onStart(this);
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(getRequest());
        } catch (final Throwable t) {
            // a bad URL or parameter fails the request like a network error
            deliverError(null, t);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                deliverError(null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 2xx fails here, whereas the library reports an error only
                    // for 404 and statuses of 500 or more and hands other statuses to
                    // convertResponse.
                    if (!response.isSuccessful()) {
                        deliverError(response, new HttpException(response.code(), response.message()));
                        return;
                    }
                    T body;
                    try {
                        body = callback.convertResponse(response);
                    } catch (Throwable t) {
                        if (!call.isCanceled()) deliverError(response, t);
                        return;
                    }
                    if (call.isCanceled()) return;
                    deliverSuccess(Response.success(false, body, response));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverSuccess(final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
                callback.onFinish();
            }
        });
    }

    private void deliverError(okhttp3.Response rawResponse, Throwable t) {
        final Response<T> response = Response.error(false, rawResponse, t);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
                callback.onFinish();
            }
        });
    }

    /** The request URL, checked. */
    protected String checkedUrl() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + url);
        return parsed.toString();
    }

    /** A request builder with the URL, headers and tag already set. */
    protected okhttp3.Request.Builder newRequestBuilder(String finalUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(finalUrl);
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) builder.tag(tag);
        return builder;
    }
}
