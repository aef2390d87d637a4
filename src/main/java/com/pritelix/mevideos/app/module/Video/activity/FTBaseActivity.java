/*
 * Gives the player screens one template for creation, window setup and leaving the app. onCreate
 * first checks AppStatusManager to tell a normal start from a restore into a process where the
 * entry screen never ran, and only then runs the fixed sequence of subclass hooks. The player
 * singletons are tracked through a static context field, so only the first screen in a process
 * runs their setup. protectApp and kickOut both finish the current screen after starting the next
 * one.
 */
package com.pritelix.mevideos.app.module.Video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import com.pritelix.mevideos.app.MainActivity;
import com.pritelix.mevideos.app.SplashActivity;
import com.pritelix.mevideos.app.module.AppStatusConstant;
import com.pritelix.mevideos.app.module.AppStatusManager;
import com.pritelix.mevideos.app.module.audio.player.AudioPlayer;
import com.pritelix.mevideos.app.module.audio.player.MediaSessionManager;
import com.pritelix.mevideos.app.module.audio.player.MusicNotifyManager;
import com.pritelix.mevideos.app.module.audio.player.QuitTimer;
import com.pritelix.mevideos.app.utils.AppUtils;

import butterknife.ButterKnife;

/**
 * Base of the screens that work with the audio player (MainActivity, SearchActivity,
 * AudioPlayActivity, PDFViewerActivity).
 * <p>
 * onCreate order: isFullScreen(savedInstanceState), isFullScreen(), setContentView(getContentViewId()),
 * ButterKnife.bind, player setup, initChildView, initData, then onServiceBound. The first such
 * screen of the app sets up the player singletons (AudioPlayer, its sleep timer, notification and
 * media session) with the application context, so the player is ready when onServiceBound runs.
 * <p>
 * A screen that the system re-creates after it killed the process (saved state present, but the
 * entry screen never ran in this process) does not build itself: it calls protectApp(), which
 * restarts the app from its entry screen.
 */
public abstract class FTBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** The application the player singletons were set up with. */
    private static Context playerContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both conditions are needed: a first launch has no saved state, and a restore inside a
        // running process already has STATUS_NORMAL.
        if (savedInstanceState != null
                && AppStatusManager.getInstance().getAppStatus() == AppStatusConstant.STATUS_FORCE_KILLED) {
            // The saved fragments would need the layout this screen no longer builds.
            super.onCreate(null);
            // super.onCreate is still called above because Android rejects an activity that skips
            // it; returning here keeps the hooks from running on a screen with no layout.
            protectApp();
            return;
        }
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is also why the two
        // isFullScreen hooks run before the layout is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        isFullScreen(savedInstanceState);
        isFullScreen();
        setContentView(getContentViewId());
        // Binding after setContentView lets the injected views resolve, so initChildView can use
        // them.
        ButterKnife.bind(this);
        initPlayer();
        initChildView();
        initData();
        onServiceBound();
    }

    /**
     * Sets up the player singletons once per application, before the screen can use them.
     */
    private void initPlayer() {
        Context app = getApplicationContext();
        // The check is by identity: the application context is the same object for the life of the
        // process, so later screens skip the setup, while a new process starts with the static
        // field null.
        if (playerContext != app) {
            AudioPlayer.get().init(app);
            QuitTimer.get().init(app);
            MusicNotifyManager.get().init(app);
            MediaSessionManager.get().init(app);
            playerContext = app;
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initChildView();

    protected abstract void initData();

    /**
     * Window setup before the layout is set. Nothing by default.
     */
    protected void isFullScreen() {
    }

    /**
     * Window setup before the layout is set, with the saved state. Nothing by default.
     */
    protected void isFullScreen(Bundle savedInstanceState) {
    }

    /**
     * Called when the audio player can take listeners and commands.
     */
    protected void onServiceBound() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Restarts the app from its entry screen in a fresh task.
     */
    protected void protectApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every restored screen of the old task, so the
        // entry screen becomes the only one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Leaves the app: MainActivity closes itself; any other screen returns to MainActivity with
     * ACTION_KICK_OUT, which clears the screens above it and closes it.
     */
    protected void kickOut() {
        if (this instanceof MainActivity) {
            finish();
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(AppStatusConstant.KEY_HOME_ACTION, AppStatusConstant.ACTION_KICK_OUT);
        // CLEAR_TOP removes the screens above an existing MainActivity, and SINGLE_TOP hands that
        // instance the intent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Hides the soft keyboard, whichever view holds it.
     */
    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With nothing focused, the decor view stands in so the call still has a view to act from.
        AppUtils.hidekeyboard(this, focus != null ? focus : getWindow().getDecorView());
    }
}
