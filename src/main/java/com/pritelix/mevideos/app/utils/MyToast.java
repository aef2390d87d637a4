/*
 * Shows toasts through one static Toast: each call cancels the previous toast before it makes and
 * shows a new one.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short and long toasts. One toast is reused, so a new message replaces the one on screen instead
 * of queueing behind it.
 */
public class MyToast {

    private static Toast toast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context or an empty message shows nothing and leaves the current toast on screen.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application context, so the static field never holds an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
