/*
 * Hides the floating window when the system closes its dialogs for the Home key or the recent-apps
 * screen, and ignores every other broadcast and reason.
 */
package com.pritelix.mevideos.app.module.floatwindow.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritelix.mevideos.app.module.floatwindow.FloatActionController;

/**
 * Registered by FloatMonkService for ACTION_CLOSE_SYSTEM_DIALOGS: when the user presses Home or
 * opens the recent apps, the floating audio window is hidden, so it does not float over other
 * apps. Playback goes on; the next startMonkServer shows the window again.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    /**
     * Extra key of ACTION_CLOSE_SYSTEM_DIALOGS that tells why the dialogs were closed; the two
     * values below are the only ones acted on.
     */
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        // A missing reason is null and matches neither constant, so nothing is hidden.
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            FloatActionController.getInstance().hide();
        }
    }
}
