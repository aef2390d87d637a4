/*
 * Turns a tap on a notification button into one AudioPlayer call, chosen by the button number
 * carried in the intent.
 */
package com.pritelix.mevideos.app.module.audio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritelix.mevideos.app.module.audio.player.AudioPlayer;
import com.pritelix.mevideos.app.module.audio.player.MusicNotifyManager;

/**
 * Receives the buttons of the audio notification (MusicNotifyManager.ACTION_STATUS_BAR, with the
 * button in BUTTON_ID): PLAY plays or pauses, NEXT plays the next part, CLOSE stops playback and
 * removes the notification. MusicNotifyManager.init registers it.
 */
public class StatusBarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (intent == null || !MusicNotifyManager.ACTION_STATUS_BAR.equals(intent.getAction())) {
            return;
        }
        // -1 is the fallback when the extra is missing, and such an intent falls through every
        // case unless a button constant equals -1.
        switch (intent.getIntExtra(MusicNotifyManager.BUTTON_ID, -1)) {
            case MusicNotifyManager.PLAY:
                AudioPlayer.get().playPause();
                break;
            case MusicNotifyManager.NEXT:
                AudioPlayer.get().next();
                break;
            case MusicNotifyManager.CLOSE:
                // Playback is stopped before the notification is hidden.
                AudioPlayer.get().stopPlayer();
                MusicNotifyManager.get().hide();
                break;
        }
    }
}
