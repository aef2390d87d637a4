/*
 * A process-wide audio player that wraps one MediaPlayer in its own state field (idle, preparing,
 * playing, paused). It mirrors each transition to registered listeners, the status-bar
 * notification, the media session and the float window. A part is played directly through
 * play(Music), or by id through playPare, which fetches the Music over HTTP and then calls play.
 * The prepared callback then calls startPlayer. While playing, a main-thread runnable publishes
 * progress every 300 ms and pauses a Music whose play and buy status are both 0 once its preview
 * share is reached. init must run before any other call, because the player, handler, focus
 * manager and receiver are created there.
 */
package com.pritelix.mevideos.app.module.audio.player;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.audio.bean.AudioChapterBean;
import com.pritelix.mevideos.app.module.audio.bean.Music;
import com.pritelix.mevideos.app.module.audio.receiver.NoisyAudioStreamReceiver;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseChildList;
import com.pritelix.mevideos.app.module.floatwindow.FloatActionController;
import com.lzy.okgo.OkGo;
import com.socks.library.KLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AudioPlayer {
    private static final int STATE_IDLE = 0;                     //空闲
    private static final int STATE_PREPARING = 1;                //准备中
    private static final int STATE_PLAYING = 2;                  //播放中
    private static final int STATE_PAUSE = 3;                    //暂停
    private Context context;
    private AudioFocusManager audioFocusManager;                 //获取焦点 释放焦点
    private MediaPlayer mediaPlayer;                             //播放媒介
    private NoisyAudioStreamReceiver noisyReceiver;              //耳机拔出
    private IntentFilter noisyFilter;                            //耳机拔出
    private Handler handler;
    /**
     * Duplicates are rejected on add, so each listener receives each event once.
     */
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();
    private List<Music> musicList;
    private Music playMusic;
    /**
     * Kept apart from MediaPlayer's internal state. Every is* query and every transition guard
     * reads this field.
     */
    private int state = STATE_IDLE;                              //默认空闲状态
    private static final long TIME_UPDATE = 300L;                //进度条刷新时间
    /**
     * Set by playPare before its request is sent, so it holds the requested part id even before,
     * or without, a successful fetch.
     */
    private String partVideoIds;                                 //当前播放partVideo

    private AudioPlayer() {

    }

    /**
     * Holder idiom: the instance is created on the first get(), and the JVM's class initialization
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static AudioPlayer instance = new AudioPlayer();
    }

    public static AudioPlayer get() {
        return SingletonHolder.instance;
    }

    /**
     * 标记当前音频为已购买
     */
    public void updateStatus() {
        // Once buyStatus is 1, checkPlayStatus no longer applies the preview cut-off to this
        // Music.
        if (playMusic != null) {
            playMusic.setBuyStatus(1);
        }
    }

    /**
     * 初始化播放器
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        audioFocusManager = new AudioFocusManager(context);
        mediaPlayer = new MediaPlayer();
        // The handler uses the main looper, so the progress runnable and the listener calls it
        // makes run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        noisyReceiver = new NoisyAudioStreamReceiver();
        noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Timer index 1 means stop after the current track, so next() is skipped.
                if (AudioConstantsManager.getInstance().getTimeCloseIndex() == 1) {
                    KLog.e("setting complish finishs");
                } else {
                    next();
                }
                // Stopped after this track, or no next part: pause, the float window too.
                if (isPlaying()) {
                    pausePlayerWindow();
                }
            }
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            // Starts only if the state is still preparing. If stopPlayer ran during preparation,
            // the state is idle and the prepared player stays silent.
            if (isPreparing()) {
                startPlayer();
            }
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            for (OnPlayerEventListener listener : listeners) {
                listener.onBufferingUpdate(percent);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show("亲,播放出错咯哦!" + what + "data: " + extra);
                KLog.e("playError:" + what + "data: " + extra);
                AudioPlayer.this.pausePlayer();
                // Returning true marks the error as handled, so MediaPlayer does not also invoke
                // the completion listener and advance to the next part.
                return true;
            }
        });
    }

    /**
     * 添加播放事件监听
     */
    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * 之前播放的音频
     */
    public Music hasPlay() {
        return playMusic;
    }

    /**
     * 当前播放音频的课程id
     */
    public String getCourseId() {
        if (playMusic != null) {
            return String.valueOf(playMusic.getCourseId());
        }
        // Returned when nothing has been played yet.
        return "-1";
    }

    /**
     * 播放指定音乐
     */
    public void play(Music music) {
        if (music == null) {
            ToastUtils.show("当前音频无效");
            return;
        }
        // The Music is recorded before the data source is set, so it is kept even when
        // setDataSource throws, and a later playPause can retry it.
        setPlayMusic(music);
        try {
            // reset() returns the player to its idle state, which setDataSource requires whatever
            // the previous track was doing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(music.getFileUrl());
            // Preparation runs in the background. Listeners get onChange right away, but
            // onPlayerStart only later, when the prepared callback reaches startPlayer.
            mediaPlayer.prepareAsync();          // 开始播放前的准备工作, 加载多媒体资源, 获取相关信息
            state = STATE_PREPARING;
            KLog.e("music: perparing");
            for (OnPlayerEventListener listener : listeners) {
                listener.onChange(music);
            }
            MediaSessionManager.get().updateMetaData(music);
            MediaSessionManager.get().updatePlaybackState();
        } catch (IOException e) {
            KLog.e("IOException: " + e.getMessage());
            e.printStackTrace();
            ToastUtils.show("当前音频无法播放");
        }
    }

    /**
     * 设置当前播放的
     */
    private void setPlayMusic(Music playMusic) {
        this.playMusic = playMusic;
    }

    /**
     * 播放或暂停
     */
    public void playPause() {
        // Toggles by state. Preparing cancels the load. Playing pauses along with the float
        // window. Paused resumes along with the float window. Idle replays the last Music, and
        // play shows a toast if there is none.
        if (isPreparing()) {
            stopPlayer();
        } else if (isPlaying()) {
            pausePlayerWindow();
        } else if (isPausing()) {
            FloatActionController.getInstance().playPause();
            startPlayer();
        } else {
            play(getPlayMusic());
        }
    }

    public void startWindow() {
        startPlayer();
    }

    public void startPlayer() {
        // Only valid from preparing (the first start) or paused (a resume). Calls made while idle
        // or playing do nothing.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        // If focus is denied nothing changes: the state stays preparing or paused and no listener
        // is called.
        if (audioFocusManager.requestAudioFocus()) {       // 请求音频焦点
            mediaPlayer.start();
            state = STATE_PLAYING;
            KLog.e("music: startPlay");
            // Starts the progress loop; pausePlayer removes it.
            handler.post(mPublishRunnable);
            showNotifycation(true);
            MediaSessionManager.get().updatePlaybackState();
            // Registered on each start and unregistered in pausePlayer, which acts only from the
            // playing state. This keeps registration paired with entering and leaving the playing
            // state.
            context.registerReceiver(noisyReceiver, noisyFilter);   // 监听耳机拔出
            // The stored speed is applied after start(), so the player is already running when the
            // rate is set.
            initSpeed();
            for (OnPlayerEventListener listener : listeners) {
                listener.onPlayerStart();
            }
        }
    }


    private void showNotifycation(boolean isPlay) {
        MusicNotifyManager.get().show(playMusic, isPlay);
    }

    private void initSpeed() {
        changePlayerSpeed(AudioConstantsManager.getInstance().getAudioSpeedValue());
    }

    public void pausePlayer() {
        pausePlayer(true);
    }

    public void pausePlayerWindow() {
        // Flips the float window's play state before pausing, so the window matches the player.
        FloatActionController.getInstance().playPause();
        pausePlayer(true);
    }

    /**
     * 暂停播放
     */
    public void pausePlayer(boolean abandonFocus) {
        // Only a playing player is paused. This guard also keeps unregisterReceiver from running
        // when startPlayer has not registered the receiver.
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        // 更新通知栏
        handler.removeCallbacks(mPublishRunnable);
        MusicNotifyManager.get().showPause(getPlayMusic());
        MediaSessionManager.get().updatePlaybackState();
        context.unregisterReceiver(noisyReceiver);
        // Both public wrappers pass true; focus is kept only when a caller passes false.
        if (abandonFocus) {
            audioFocusManager.abandonAudioFocus();
        }
        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerPause();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        // Goes through pausePlayer, so a playing track first drops the progress loop, the receiver
        // and audio focus. From preparing, pausePlayer does nothing and only reset() runs.
        if (isIdle()) {
            return;
        }
        KLog.e("audio stopPlayer");
        pausePlayer();
        mediaPlayer.reset();
        state = STATE_IDLE;
    }

    /**
     * 下一首
     */
    public void next() {
        // The switch is asynchronous. The current track stops now, and the neighbour from PlayList
        // starts only when playPare's request returns.
        ResponseCourseChildList next = PlayList.getInstance().hasNext();
        if (next != null) {
            stopPlayer();
            playPare(next.getPartVideoId());
        } else {
            ToastUtils.show("无下一节");
        }
    }

    /**
     * 给外部提供好了当前播放的音频id
     */
    public String getPartVideoIds() {
        return partVideoIds;
    }

    public void playPare(String partVideoIds) {
        // A null id sends no request and leaves partVideoIds unchanged.
        if (partVideoIds != null) {
            this.partVideoIds = partVideoIds;
            // The request body is JSON holding videoId, userId, a limit of 30 and an offset of 0.
            HashMap<String, String> maps = new HashMap<>();
            maps.put("videoId", String.valueOf(partVideoIds));
            maps.put("userId", LoginManager.newInstance().getUserId());
            maps.put("limit", "30");
            maps.put("offset", "0");
            JSONObject json = new JSONObject(maps);
            OkGo.<AudioChapterBean>post("https://api.example/yh/api/10001010").
                    upJson(json.toString()).execute(new JsonCallback<AudioChapterBean>(AudioChapterBean.class) {
                @Override
                public void onSuccess(AudioChapterBean bean) {
                    if (bean != null && bean.isSuccess()) {
                        // play() handles a null audio info with a toast.
                        play(bean.getAudioInfoVO());
                    } else {
                        ToastUtils.show("播放失败!");
                    }
                }
            });
        }
    }

    /**
     * 上一首
     */
    public void prev() {
        // Same flow as next(), but moving backwards through PlayList.
        ResponseCourseChildList last = PlayList.getInstance().hasLast();
        if (last != null) {
            stopPlayer();
            playPare(last.getPartVideoId());
        } else {
            ToastUtils.show("无上一节");
        }
    }

    /**
     * 跳转到指定的时间位置
     *
     * @param msec 时间
     */
    public void seekTo(int msec) {
        // Seeking is allowed only once prepared. Listeners get the target position in milliseconds
        // at once, rather than on the next tick.
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);
            MediaSessionManager.get().updatePlaybackState();
            for (OnPlayerEventListener listener : listeners) {
                listener.onPublish(msec);
            }
        }
    }

    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself every 300 ms while playing.
            if (isPlaying()) {
                checkPlayStatus(mediaPlayer.getCurrentPosition());
            }
            // Checked again because checkPlayStatus may have paused at the preview limit, and that
            // pause ends the loop.
            if (isPlaying()) {
                handler.postDelayed(this, TIME_UPDATE);
            }
        }
    };

    private void checkPlayStatus(int progress) {
        if (playMusic != null) {
            //毫秒转换为秒
            progress = progress / 1000;
            // When both statuses are 0, a preview cap of 20% of getDuration() applies, compared
            // against seconds. For example, a duration of 300 gives a cap of 60, so playback
            // pauses on the first tick at or past 60000 ms.
            if (playMusic.getPlayStatus() == 0 && playMusic.getBuyStatus() == 0) {
                int audition_progress = (int) (playMusic.getDuration() * AudioConstantsManager.AUDIO_DEFAULT_SEE);
                KLog.e("defualt progress： " + audition_progress);
                if (progress >= audition_progress) {
                    pausePlayerWindow();
                    for (OnPlayerEventListener listener : listeners) {
                        listener.auditionFinished();
                    }
                } else {
                    // Listeners are sent the raw position in milliseconds, not the seconds value
                    // used for the cap.
                    for (OnPlayerEventListener listener : listeners) {
                        listener.onPublish(mediaPlayer.getCurrentPosition());
                    }
                }
            } else {
                for (OnPlayerEventListener listener : listeners) {
                    listener.onPublish(mediaPlayer.getCurrentPosition());
                }
            }
        }
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    /**
     * 获取音频播放的当前位置
     */
    public long getAudioPosition() {
        // Returns 0 while idle or preparing, because MediaPlayer reports a position only after
        // preparation.
        if (isPlaying() || isPausing()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public Music getPlayMusic() {
        return playMusic;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * 是否暂停中
     */
    public boolean isPausing() {
        return state == STATE_PAUSE;
    }

    /**
     * 是否在播放准备中
     */
    public boolean isPreparing() {
        return state == STATE_PREPARING;
    }

    /**
     * 是否处于空闲状态
     */
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    public int getPlayPosition() {
        musicList.size();

        return 0;
    }

    /**
     * 更换播放速度
     */
    public void changePlayerSpeed(float speed) {
        // Playback params need API 23 or higher; older systems only get a toast.
        if (mediaPlayer == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用
            KLog.e("speed: " + speed);
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } else {
                //只能在播放中设置
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                // Setting a non-zero speed on a prepared MediaPlayer that is not playing starts
                // it, so pause() follows to keep it stopped. The state field is not touched.
                mediaPlayer.pause();
            }
        }else{
            ToastUtils.show("系统版本过低!");
        }
    }
}
