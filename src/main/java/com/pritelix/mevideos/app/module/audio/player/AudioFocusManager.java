/*
 * Sits between the system's audio focus and the AudioPlayer singleton. requestAudioFocus and
 * abandonAudioFocus register and release this object as the focus listener, choosing the API by
 * platform level, and onAudioFocusChange then drives the player and its volume. One flag records
 * whether a pause came from a short loss, so that only that kind of pause is undone when focus
 * returns.
 */
package com.pritelix.mevideos.app.module.audio.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;

/**
 * Asks the system for audio focus before AudioPlayer plays, and follows focus changes:
 * a permanent loss pauses, a short loss pauses and resumes when focus comes back, and a loss that
 * allows ducking lowers the volume until focus comes back.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
    private static final float DUCK_VOLUME = 0.2f;

    private final AudioManager audioManager;
    private AudioFocusRequest focusRequest;
    private boolean isPausedByFocusLossTransient;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * True when focus was granted (or there is no audio service to ask).
     */
    public boolean requestAudioFocus() {
        if (audioManager == null) {
            return true;
        }
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The request is built once and reused, so abandonAudioFocusRequest later receives the
            // same object that was registered.
            if (focusRequest == null) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(attributes)
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            // Before API 26 the listener itself identifies the request, so abandonAudioFocus(this)
            // releases it.
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If focus was never requested on API 26 or later, there is nothing to release.
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        AudioPlayer player = AudioPlayer.get();
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Full volume undoes any ducking, and playback resumes only when the flag shows
                // the pause came from a transient loss, so a pause made by the user stays paused.
                setVolume(1f);
                if (isPausedByFocusLossTransient) {
                    isPausedByFocusLossTransient = false;
                    player.startPlayer();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // A permanent loss clears the flag, so a later gain does not restart playback.
                isPausedByFocusLossTransient = false;
                player.pausePlayer();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // If the player was already paused, the flag stays false and regaining focus
                // leaves it paused.
                if (player.isPlaying()) {
                    // Keeps the focus request, so the gain comes back to this listener.
                    player.pausePlayer(false);
                    isPausedByFocusLossTransient = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (player.isPlaying()) {
                    // Volume drops to 0.2 of full on both channels and stays there until
                    // AUDIOFOCUS_GAIN sets it back to 1.
                    setVolume(DUCK_VOLUME);
                }
                break;
        }
    }

    private void setVolume(float volume) {
        MediaPlayer mediaPlayer = AudioPlayer.get().getMediaPlayer();
        // Before a media player exists there is no volume to change.
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }
}
