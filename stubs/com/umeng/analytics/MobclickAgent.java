/*
 * Stand-in for the Umeng analytics MobclickAgent of the served com.umeng.umsdk:common AAR, whose
 * own class fails the JVM's bytecode verifier when Robolectric loads it ("Expecting a stackmap
 * frame"). It writes the events the app reports to the log; nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * This stub only logs the event, unlike Umeng, which records it for its analytics service.
     */
    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        Log.d("MobclickAgent", eventId + " " + values);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> values, int value) {
        Log.d("MobclickAgent", eventId + " " + values + " value=" + value);
    }
}
