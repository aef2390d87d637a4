/*
 * Stand-in for the Weibo SDK's com.sina.weibo.sdk.utils.LogUtil: tagged log calls that go to
 * android.util.Log.
 */
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
