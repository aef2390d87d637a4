/*
 * Counts down a sleep timer on the main looper once a second, telling the listener the time left.
 * When time runs out it pauses AudioPlayer and sets the timer choice in AudioConstantsManager back
 * to 0. init must run first because it creates the Handler.
 */
package com.pritelix.mevideos.app.module.audio.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QuitTimer {

    private Context context;
    private Handler handler;
    private OnTimerListener listener;
    private long timerRemain;
    private Runnable mQuitRunnable = new Runnable() {
        @Override
        public void run() {
            // 每秒减少1000毫秒
            timerRemain -= 1000;
            if (timerRemain > 0) {
                if (listener != null) {

                    //这里返回给外面一个剩余时间
                    listener.onTimer(timerRemain);
                }
                handler.postDelayed(this, 1000);

            } else {

                //倒计时结束 暂停播放
                AudioPlayer.get().pausePlayer();

                //修改标记位  0：标识 关闭定时器
                AudioConstantsManager.getInstance().setTimeCloseIndex(0);

            }
        }
    };

    public static QuitTimer get() {
        return SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final QuitTimer sInstance = new QuitTimer();
    }

    private QuitTimer() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void start(long mill) {
        stop();
        if (mill > 0) {
            // The extra second offsets the subtraction at the start of the first run, which is
            // posted at once. For 60000 the reports are 60000, then 59000 down to 1000, and the
            // pause comes about 60 s after start.
            timerRemain = mill + 1000;
            handler.post(mQuitRunnable);
        } else {
            // A length of zero or less reports 0 at once, schedules nothing and leaves the player
            // playing.
            timerRemain = 0;
            if (listener != null) {
                listener.onTimer(timerRemain);
            }
        }

    }

    public void stop() {
        handler.removeCallbacks(mQuitRunnable);
    }

    public interface OnTimerListener {
        void onTimer(long remain);
    }

}
