/*
 * Static helpers the player view calls about its surroundings: whether it is on Wi-Fi and whether
 * the user allows play without it, which way the screen is turned, showing or hiding the action
 * bar, and clock text for positions. Every method that takes an activity treats null as false, as
 * portrait, or as nothing to do.
 */
package com.ft.player.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import java.util.Formatter;
import java.util.Locale;

/**
 * Helpers of the player view: network, play-on-mobile setting, screen orientation, action bar
 * and time text.
 */
public class FtUtils {
    /**
     * Preferences file and key of the "play videos without Wi-Fi" setting.
     */
    public static final String PREFS = "ft_player";
    /**
     * Boolean stored under PREFS. When it was never written, getPlayState reads false.
     */
    public static final String KEY_PLAY_STATE = "play_state";

    private FtUtils() {
    }

    /**
     * True when the active network is Wi-Fi.
     */
    public static boolean isWifiConnected(Activity activity) {
        if (activity == null) {
            return false;
        }
        // The service comes from the application context, so it holds no reference to the
        // activity.
        ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is still connecting, a mobile network, and no network at all all give
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True when the user allowed playing without Wi-Fi.
     */
    public static boolean getPlayState(Activity activity) {
        if (activity == null) {
            return false;
        }
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PLAY_STATE, false);
    }

    /**
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) while the screen is landscape, either way
     * round, and SCREEN_ORIENTATION_PORTRAIT (1) otherwise.
     */
    public static int getScreenOrientation(Activity activity) {
        if (isLandScapes(activity)) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * This reads the current configuration, so right after setRequestedOrientation it reports the
     * old orientation until the configuration changes.
     */
    public static boolean isLandScapes(Activity activity) {
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void hideActionBar(Activity activity) {
        // AppCompat screens keep their bar in the support ActionBar, other activities in the
        // platform one. An activity without a bar is left alone.
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                // With the animation off, the bar goes away at once instead of sliding out.
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.hide();
            }
        } else if (activity != null && activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
    }

    public static void showActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                // The bar comes back at once, with the same split between AppCompat and platform
                // bars as hideActionBar.
                actionBar.setShowHideAnimationEnabled(false);
                actionBar.show();
            }
        } else if (activity != null && activity.getActionBar() != null) {
            activity.getActionBar().show();
        }
    }

    /**
     * A time in milliseconds as "mm:ss", or "h:mm:ss" from one hour on; values that are
     * negative or a day or longer give "00:00".
     */
    public static String stringForTime(int timeMs) {
        // 24 * 60 * 60 * 1000 is one day, 86,400,000 ms; both 0 and that value give "00:00".
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        // 3,725,000 ms is 3725 s, giving 1 h, 2 min and 5 s, so "1:02:05"; 65,000 ms gives
        // "01:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Formatter here is java.util.Formatter through the explicit import, not the Formatter
        // class of this package. Its digits follow the device locale.
        Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
