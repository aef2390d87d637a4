/*
 * Runs the floating music window as a started service. onCreate registers the service as the
 * FloatActionController callback, listens for ACTION_CLOSE_SYSTEM_DIALOGS with a
 * HomeWatcherReceiver and caches the FloatWindowManager singleton. Each start with a non-null
 * intent reads a Music extra and asks the manager to create the window. The callback methods pass
 * show, hide, play/pause, progress and data calls straight to the manager, and onDestroy removes
 * the window and the receiver.
 */
package com.pritelix.mevideos.app.module.floatwindow.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.pritelix.mevideos.app.module.audio.bean.Music;
import com.pritelix.mevideos.app.module.floatwindow.FloatActionController;
import com.pritelix.mevideos.app.module.floatwindow.FloatCallBack;
import com.pritelix.mevideos.app.module.floatwindow.FloatWindowManager;
import com.pritelix.mevideos.app.module.floatwindow.receiver.HomeWatcherReceiver;

public class FloatMonkService extends Service implements FloatCallBack {

    private Music music;
    private FloatWindowManager floatWindowManager;
    private HomeWatcherReceiver mHomeKeyReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The extra is read as Serializable and cast to Music; a null intent, which the system
            // can deliver when it restarts the service, creates no window.
            music = (Music) intent.getSerializableExtra("music_date");
            initWindowData();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FloatActionController.getInstance().registerCallLittleMonk(this);
        mHomeKeyReceiver = new HomeWatcherReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyReceiver, intentFilter);
        // onCreate runs before the first onStartCommand, so this field is set before
        // initWindowData uses it.
        floatWindowManager = FloatWindowManager.getInstance();
    }

    private void initWindowData() {
        floatWindowManager.createFloatWindow(this, music);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The window is removed before the receiver is unregistered; the null check covers a
        // receiver that was never created.
        floatWindowManager.removeFloatWindowManager();
        if (mHomeKeyReceiver != null)
            unregisterReceiver(mHomeKeyReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is reachable only by starting it.
        return null;
    }

    @Override
    public void show() {
        floatWindowManager.show();
    }

    @Override
    public void hide() {
        floatWindowManager.hide();
    }

    @Override
    public void playPause() {
        floatWindowManager.playPause();
    }

    @Override
    public void changeProgress(int progress) {
        floatWindowManager.changeProgress(progress);
    }

    @Override
    public void setWindowDate(Music music) {
        floatWindowManager.setWindowDate(music);
    }
}
