/*
 * Stand-in for PushAgent of the served Umeng push SDK (com.umeng.umsdk:push), whose classes carry
 * no stack map frames and so fail the JVM's bytecode verifier under Robolectric. There is no push
 * channel behind it: registering reports a failure; the switch (enable/disable) is kept here and
 * reported done.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {

    private static PushAgent instance;
    private boolean enabled = true;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * This always reports failure, unlike Umeng, which registers the device and passes its token
     * to onSuccess.
     */
    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "no push service in this build");
        }
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Counts the app start for the push statistics; here it is only logged. */
    public void onAppStart() {
        Log.i("PushAgent", "app start (push " + (enabled ? "on" : "off") + ")");
    }
}
