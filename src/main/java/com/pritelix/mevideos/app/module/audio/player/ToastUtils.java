/*
 * Shows a short toast through the application context, so callers need no Context of their own.
 */
package com.pritelix.mevideos.app.module.audio.player;

import android.widget.Toast;

import com.pritelix.mevideos.app.VideoApplication;

public class ToastUtils {
    public static void show(String text) {
        Toast toast = Toast.makeText(VideoApplication.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
