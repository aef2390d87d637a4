/*
 * Stand-in for the Umeng Share SDK (not rebuilt: a plain stand-in, there is no WeChat/QQ/Weibo
 * client behind it). Third-party sign-in never succeeds here: getPlatformInfo reports onStart and
 * then onError saying the platform's app is not installed.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    /**
     * The context is ignored in this stub, while the real SDK's get also initialises itself with
     * it.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                new Throwable("The " + platform + " app is not installed (sign-in is not available in this build)"));
    }

    /** Nothing to hand on: no platform activity is ever started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
