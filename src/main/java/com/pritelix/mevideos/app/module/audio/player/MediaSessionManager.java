/*
 * Bridges the AudioPlayer singleton to one MediaSessionCompat. init builds the session, and
 * updatePlaybackState and updateMetaData copy the player's state and the current Music into it.
 * The callback turns system transport commands back into single AudioPlayer calls. The session
 * lives in the singleton's one field, so every caller shares it. The player's state reaches the
 * session only when a caller runs updatePlaybackState; nothing pushes it automatically.
 */
package com.pritelix.mevideos.app.module.audio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.pritelix.mevideos.app.module.audio.bean.Music;

/**
 * The media session of the audio player: it shows the playing part and its state to the system
 * (lock screen, headset buttons, Bluetooth controls) and passes their commands to AudioPlayer.
 * <p>
 * init must run once with a context before the session exists; until then the update calls do
 * nothing.
 */
public class MediaSessionManager {
    private static final String TAG = "MediaSessionManager";
    /**
     * Sent with every state built in updatePlaybackState, and each flag has a matching override in
     * callback, so adding a command needs both a flag here and a handler below.
     */
    private static final long MEDIA_SESSION_ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO;

    /**
     * Null until init; shared by every caller through the singleton.
     */
    private MediaSessionCompat mediaSession;

    private MediaSessionManager() {
    }

    /**
     * Holder idiom: the instance is built on the first call to get, and class initialisation makes
     * that thread-safe without locks.
     */
    private static class SingletonHolder {
        private static final MediaSessionManager instance = new MediaSessionManager();
    }

    public static MediaSessionManager get() {
        return SingletonHolder.instance;
    }

    /**
     * Creates and activates the session; later calls do nothing.
     */
    public void init(Context context) {
        if (mediaSession != null) {
            return;
        }
        // The application context is kept instead of the caller's, so the long-lived session does
        // not hold an Activity.
        mediaSession = new MediaSessionCompat(context.getApplicationContext(), TAG);
        // Asks for media-button and transport-control commands, which then reach the callback
        // below.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // callback is an instance field initialised when the object is built, so it is already set
        // here even though it is declared further down.
        mediaSession.setCallback(callback);
        // The system routes buttons to a session only while it is active.
        mediaSession.setActive(true);
    }

    public void updatePlaybackState() {
        if (mediaSession == null) {
            return;
        }
        AudioPlayer player = AudioPlayer.get();
        // Tested in the order playing, pausing, preparing, so if two flags were true at once the
        // first wins; anything else, including idle, is reported as stopped.
        int state;
        if (player.isPlaying()) {
            state = PlaybackStateCompat.STATE_PLAYING;
        } else if (player.isPausing()) {
            state = PlaybackStateCompat.STATE_PAUSED;
        } else if (player.isPreparing()) {
            state = PlaybackStateCompat.STATE_BUFFERING;
        } else {
            state = PlaybackStateCompat.STATE_STOPPED;
        }
        // Speed 0 tells the system the position is standing still. While playing, the real rate
        // lets it advance the shown position on its own between updates.
        float speed = player.isPlaying() ? currentSpeed(player) : 0f;
        // The position is a snapshot taken now and projected forward by speed, so this needs
        // calling again after every seek or state change.
        mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(state, player.getAudioPosition(), speed)
                .build());
    }

    /**
     * getPlaybackParams exists from API 23 (M) and throws IllegalStateException when the
     * MediaPlayer is not in a usable state. Both cases, like a null player, fall back to normal
     * speed 1.
     */
    private float currentSpeed(AudioPlayer player) {
        MediaPlayer mediaPlayer = player.getMediaPlayer();
        if (mediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                return mediaPlayer.getPlaybackParams().getSpeed();
            } catch (IllegalStateException e) {
                return 1f;
            }
        }
        return 1f;
    }

    /**
     * Shows music as the session's item; null clears it. The duration is given in seconds.
     */
    public void updateMetaData(Music music) {
        if (mediaSession == null) {
            return;
        }
        if (music == null) {
            mediaSession.setMetadata(null);
            return;
        }
        // Music holds the duration in seconds while METADATA_KEY_DURATION takes milliseconds; for
        // example 245 s becomes 245000 ms. The long literal keeps the product in long arithmetic.
        // The course name fills both artist and album.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, music.getPartName())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, music.getCourseName())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, music.getCourseName())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, music.getCoverUrl())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, music.getDuration() * 1000L);
        mediaSession.setMetadata(builder.build());
    }

    /**
     * Each handler fetches AudioPlayer.get() at call time and issues one player call.
     */
    private final MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            AudioPlayer player = AudioPlayer.get();
            // While preparing, playPause would cancel the load, so the command waits for it.
            if (!player.isPlaying() && !player.isPreparing()) {
                player.playPause();
            }
        }

        @Override
        public void onPause() {
            AudioPlayer player = AudioPlayer.get();
            // Only a playing player is paused, so repeated pause commands, or one that arrives
            // while stopped, do nothing.
            if (player.isPlaying()) {
                player.pausePlayerWindow();
            }
        }

        @Override
        public void onSkipToNext() {
            AudioPlayer.get().next();
        }

        @Override
        public void onSkipToPrevious() {
            AudioPlayer.get().prev();
        }

        @Override
        public void onStop() {
            AudioPlayer.get().stopPlayer();
        }

        @Override
        public void onSeekTo(long pos) {
            // The session gives the position in milliseconds as a long. Narrowing to int keeps it
            // exact up to Integer.MAX_VALUE ms, about 24.8 days.
            AudioPlayer.get().seekTo((int) pos);
        }
    };
}
