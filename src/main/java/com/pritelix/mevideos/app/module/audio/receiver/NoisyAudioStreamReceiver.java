package com.pritelix.mevideos.app.module.audio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritelix.mevideos.app.module.audio.player.AudioPlayer;

/**
 * Registered by AudioPlayer while it plays, for ACTION_AUDIO_BECOMING_NOISY: when the headphones
 * are unplugged, playback pauses instead of going on through the speaker.
 */
public class NoisyAudioStreamReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AudioPlayer.get().pausePlayer();
    }
}
