/*
 * Stand-in for the OkGo 3.x library: convert.Converter, turns the raw okhttp3 response into the
 * body type a callback wants. It runs on the worker thread.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
