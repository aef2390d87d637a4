/*
 * Stand-in for the OkGo 3.x library: request.PostRequest, an HTTP POST built by OkGo.post(url).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(RequestBody requestBody) {
        return newRequestBuilder(checkedUrl()).post(requestBody).build();
    }
}
