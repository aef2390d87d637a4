/*
 * Converts between JSON text and Java objects with a fresh Gson per call; both methods are
 * synchronized on the class.
 */
package com.pritelix.mevideos.app.utils;

import com.google.gson.Gson;

/**
 * Gson 数据解析工具类
 */

public class GsonUtils {

    /**
     * Gson解析数据
     */
    public synchronized static <T> T parseJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }


    public synchronized static String parseBean(Object object) {
        return new Gson().toJson(object);
    }

}
