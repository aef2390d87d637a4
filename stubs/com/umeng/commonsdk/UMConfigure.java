/*
 * Stand-in for UMConfigure of the served Umeng common SDK (com.umeng.umsdk:common), whose class
 * fails the JVM's bytecode verifier when Robolectric loads it ("Expecting a stackmap frame").
 * There is no Umeng service behind it: init starts nothing and is only logged.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    /**
     * Nothing starts in this stub, unlike Umeng, which initialises its services here.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init, device type " + deviceType);
    }
}
