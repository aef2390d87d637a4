/*
 * Singleton facade between screens and the floating-window service. Its one mutable field holds
 * the service's callback, which registerCallLittleMonk sets and stopMonkServer clears. Forwarding
 * calls made before registration or after stop are dropped without error.
 */
package com.pritelix.mevideos.app.module.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.pritelix.mevideos.app.module.audio.bean.Music;
import com.pritelix.mevideos.app.module.floatwindow.service.FloatMonkService;

import java.io.Serializable;

/**
 * Entry point of the floating audio window for the rest of the app.
 * <p>
 * startMonkServer starts (or re-sends to) FloatMonkService with the part to show; the service
 * builds the window and, in its onCreate, registers itself here as the FloatCallBack. The other
 * calls are passed to that callback, so they do nothing while the service is not running.
 * stopMonkServer stops the service, whose onDestroy removes the window.
 */
public class FloatActionController {
    /**
     * Intent extra read by FloatMonkService.onStartCommand.
     */
    public static final String EXTRA_MUSIC = "music_date";

    /**
     * Written by the service lifecycle and read by every forwarding call; null means there is no
     * live window to reach.
     */
    private FloatCallBack mFloatCallBack;

    private FloatActionController() {
    }

    /**
     * Holder idiom: built on the first getInstance call, with class initialisation making that
     * thread-safe.
     */
    private static class InitController {
        private static final FloatActionController sInstance = new FloatActionController();
    }

    public static FloatActionController getInstance() {
        return InitController.sInstance;
    }

    /**
     * Shows the window for music. Does nothing without a part, or when the app may not draw over
     * other apps (Android 6 and later), since the window could not be added.
     */
    public void startMonkServer(Context context, Music music) {
        if (context == null || music == null) {
            return;
        }
        // canDrawOverlays exists from API 23; on older levels the permission is granted at
        // install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        Intent intent = new Intent(context, FloatMonkService.class);
        // The cast needs Music to be Serializable. A call while the service already runs delivers
        // the new intent to the same instance instead of creating a second one.
        intent.putExtra(EXTRA_MUSIC, (Serializable) music);
        context.startService(intent);
    }

    /**
     * Stops the service, which removes the window and stops playback.
     */
    public void stopMonkServer(Context context) {
        if (context == null) {
            return;
        }
        // Cleared before stopping, so forwarding calls made while the service shuts down are
        // dropped instead of reaching a window being torn down.
        mFloatCallBack = null;
        context.stopService(new Intent(context, FloatMonkService.class));
    }

    /**
     * Called by FloatMonkService when it is created.
     */
    public void registerCallLittleMonk(FloatCallBack callLittleMonk) {
        // Replaces any earlier callback, so the most recently created service receives the calls.
        mFloatCallBack = callLittleMonk;
    }

    /**
     * Each forwarding method does nothing when no callback is registered.
     */
    public void hide() {
        if (mFloatCallBack != null) {
            mFloatCallBack.hide();
        }
    }

    public void playPause() {
        if (mFloatCallBack != null) {
            mFloatCallBack.playPause();
        }
    }

    /**
     * position is the played time in seconds, the unit of the window's ring.
     */
    public void changeProgress(int position) {
        if (mFloatCallBack != null) {
            mFloatCallBack.changeProgress(position);
        }
    }
}
