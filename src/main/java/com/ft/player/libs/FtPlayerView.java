/*
 * A RelativeLayout that plays a video with an AliyunVodPlayer on an inner SurfaceView and draws
 * its own controls on top: play/pause, a seek bar, a fullscreen toggle, a top bar with action
 * icons, and a horizontal drag on the video that seeks. The constructor inflates the layout, binds
 * the child views, hands the surface to the player and registers player callbacks through static
 * wrappers that hold the view weakly and forward to the private on* methods. Playback starts with
 * setPlaySource and start(). onPrepared starts the player, and onFirstFrameStart starts a
 * one-second Handler loop that refreshes the time and the seek bar, plus a 2.5-second Timer that
 * hides the controls. The view casts its Context to Activity, and the host is expected to call
 * onPause and onDestroy.
 */
package com.ft.player.libs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.ft.player.libs.utils.Formatter;
import com.ft.player.libs.utils.FtUtils;
import com.ft.player.libs.view.ProgressView;
import com.socks.library.KLog;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener, seek bar listener and touch listener, so taps on the controls,
 * seek bar drags and touches on the surface all come back to this class and are told apart by view
 * id.
 */
public class FtPlayerView extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public static final String TAG = "FtPlayerView";
    private ViewGroup textureViewContainer;
    /**
     * True while a seek started from the seek bar is still pending. While it is set,
     * showVideoProgressInfo skips its refresh so the bar does not jump back to the old position.
     * onSeekComplete, onFirstFrameStart, onCompletion and onStopped clear it.
     */
    private boolean inSeek = false;
    /**
     * Set in onCompletion. The play-again click replays only when it is true, and
     * onStopTrackingTouch reads it to decide whether to hold off the progress refresh.
     */
    private boolean isCompleted = false;
    private AliyunVodPlayer aliyunVodPlayer;

    /**
     * These three values are copied into every AliyunVidSts that setPlaySource builds.
     */
    private String akid = "YOUR_ACCESS_KEY_ID";
    private String aks = "YOUR_ACCESS_KEY_SECRET";
    private String token = "YOUR_SECURITY_TOKEN";
    private boolean mMute;
    private String mVid;
    private Context context;
    private Activity activity;
    /**
     * The source that prepareAsync receives. setPlaySource builds a new one for each call.
     */
    private AliyunVidSts mVidSts;
    /**
     * Set right after prepareAsync. onPrepared starts playback only while it is true and then
     * clears it.
     */
    private boolean mAutoPlay;
    /**
     * Cached copy of the player state. startAgains and startAgain refresh it; the on-screen logic
     * mostly asks the player directly through getPlayerState.
     */
    private IAliyunVodPlayer.PlayerState mPlayerState;
    private boolean replay;
    private boolean portrait;
    /**
     * Filled in by setVideoWH. When both values are positive and the width is smaller than the
     * height, fullscreen resizes this view instead of rotating the Activity.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Defaults to true. When true, setPlaySource starts playback at once and completion shows the
     * share and play-again icons. When false, completion shows reStartLayout, and the start button
     * calls start() again instead of toggling pause.
     */
    private boolean isPlayVideo = true;
    private boolean mTouchingProgressBar;
    /**
     * Becomes true once a drag on the surface has moved at least THRESHOLD pixels horizontally. It
     * stays true for the rest of that gesture, so ACTION_MOVE keeps updating the seek target and
     * ACTION_UP performs the seek.
     */
    private boolean mChangePosition;
    private float mDownX;
    private float mDownY;

    /**
     * Seek target worked out during a drag, in the player's position units. ACTION_UP passes it to
     * seekTo.
     */
    private int mSeekTimePosition;
    /**
     * Read once in initChildView. It scales drag distance into playback time and sets layout
     * widths when switching size.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Player position captured when the drag turned into a seek. Each move adds the scaled drag
     * offset to this fixed base.
     */
    private int mGestureDownPosition;


    ////加载cotrolls
    private RelativeLayout batteryTimeLayout;
    private ImageView startButton;
    private SeekBar progressBar;
    private ImageView fullscreenButton;
    private TextView currentTimeTextView, totalTimeTextView;
    private ViewGroup topContainer, bottomContainer;
    private ImageView backButton;
    private TextView titleTextView;
    public ImageView thumbImageView;
    private ProgressBar loadingProgressBar;
    private ProgressBar bottomProgressBar;
    private ImageView tinyBackImageView;
    private SurfaceView surfaceContent;
    private ImageView battery_level;
    private TextView video_current_time;
    private TextView retryTextView;//重试
    private TextView clarity;
    private Dialog mProgressDialog;
    /**
     * Replaced by a new Timer on each startDismissControlViewTimer, because a cancelled Timer
     * cannot schedule again.
     */
    private Timer DISMISS_CONTROL_VIEW_TIMER;
    private DismissControlViewTimerTask mDismissControlViewTimerTask;
    private ProgressBar mDialogProgressBar;
    private TextView mDialogSeekTime;
    private TextView mDialogTotalTime;
    private ImageView mDialogIcon;
    /**
     * Pixel distance a finger must move on the surface before the gesture counts as a drag.
     */
    private static final int THRESHOLD = 80;
    private ProgressView interActiveView;
    private ImageView imgThumbCount;
    private ImageView imgCollect;
    private ImageView imgRightMore;
    private RelativeLayout rlMore;
    private View courseDetailView;
    private ImageView imgShare;
    private ImageView imgPlayAgain;
    /**
     * Overlay shown in the middle of the video during a drag-seek. It holds the target time, the
     * total time, a 0–100 bar and a forward/backward icon.
     */
    private LinearLayout llShowPositon;
    /**
     * Shown instead of the play-again icon when playback completes with isPlayVideo false. A click
     * on it replays, like imgPlayAgain.
     */
    private LinearLayout reStartLayout;//重新开始布局


    /**
     * All three constructors run the same init, so the view behaves the same whether it is built
     * in code or inflated from XML.
     */
    public FtPlayerView(Context context) {
        super(context);
        init(context);
    }

    public FtPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FtPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    /**
     * Order matters: the layout must be inflated before any findViewById, and the child views must
     * be bound before the player exists. The surface callback is registered before initPlayer
     * runs, but it uses aliyunVodPlayer only when the surface is created or changes. That happens
     * after the view is attached, by which time the constructor has finished.
     */
    private void init(Context context) {
        this.context = getContext();
        // Throws ClassCastException unless the view is created with an Activity context.
        // Fullscreen handling, dialogs and the hide timer all depend on this Activity.
        this.activity = (Activity) this.context;
        View.inflate(context, R.layout.jc_layout_standardss, this);
        surfaceContent = (SurfaceView) findViewById(R.id.surface_container);
        interActiveView = (ProgressView) findViewById(R.id.interActiveView);
        initChildView();
        SurfaceHolder sh = surfaceContent.getHolder();
        sh.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                KLog.d(TAG, "surfaceCreated");
                // Hands the new surface to the player so decoded frames are drawn into this view.
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                KLog.d(TAG, "surfaceChanged");
                aliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.d(TAG, "surfaceDestroyed");
            }
        });
        initPlayer();
    }

    /**
     * Looks up every control in the inflated layout and connects click, touch and seek bar
     * listeners. Most action icons forward to playMenuListener, and each call checks for null
     * first, so the view works with no listener set.
     */
    private void initChildView() {
        surfaceContent.setOnClickListener(this);
        surfaceContent.setOnTouchListener(this);
        imgThumbCount = (ImageView) findViewById(R.id.imgthumcount);
        imgThumbCount.setOnClickListener(this);
        imgCollect = (ImageView) findViewById(R.id.imgLike);
        imgCollect.setOnClickListener(this);
        imgRightMore = (ImageView) findViewById(R.id.imgMore);
        imgRightMore.setOnClickListener(this);
        rlMore = (RelativeLayout) findViewById(R.id.rlMore);
        // Both the more area and the course detail area report to onMore and pass imgRightMore as
        // the anchor view.
        rlMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playMenuListener != null) {
                    playMenuListener.onMore(imgRightMore);
                }
            }
        });
        imgShare = (ImageView) findViewById(R.id.imgShare);
        imgPlayAgain = (ImageView) findViewById(R.id.imgPlayAgain);
        imgPlayAgain.setOnClickListener(this);
        /////時間進度條
        llShowPositon = (LinearLayout) findViewById(R.id.showPostionLayout);
        mDialogProgressBar = (ProgressBar) findViewById(R.id.duration_progressbar);
        mDialogSeekTime = (TextView) findViewById(R.id.tv_current);
        mDialogTotalTime = (TextView) findViewById(R.id.tv_duration);
        mDialogIcon = (ImageView) findViewById(R.id.duration_image_tip);
        ///////////////////
        startButton = (ImageView) findViewById(R.id.start);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        progressBar = (SeekBar) findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = (TextView) findViewById(R.id.current);
        totalTimeTextView = (TextView) findViewById(R.id.total);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        topContainer = (ViewGroup) findViewById(R.id.layout_top);
        imgPlayAgain = (ImageView) findViewById(R.id.imgPlayAgain);
        imgPlayAgain.setOnClickListener(this);
        batteryTimeLayout = (RelativeLayout)
                findViewById(R.id.battery_time_layout);
        bottomProgressBar = ((ProgressBar) findViewById(R.id.bottom_progress));
        titleTextView = ((TextView) findViewById(R.id.title));
        backButton = (ImageView) findViewById(R.id.back);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        tinyBackImageView = (ImageView) findViewById(R.id.back_tiny);
        battery_level = (ImageView) findViewById(R.id.battery_level);
        video_current_time = (TextView) findViewById(R.id.video_current_time);
        retryTextView = (TextView) findViewById(R.id.retry_text);
        clarity = (TextView) findViewById(R.id.clarity);
        reStartLayout = (LinearLayout) findViewById(R.id.reRestartLayout);
        reStartLayout.setOnClickListener(this);

        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        bottomContainer.setOnClickListener(this);
        // Screen size is captured here only. Later rotations do not refresh these fields, so
        // isWindowHeight and the size switches compare against the size at bind time.
        mScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        courseDetailView = findViewById(R.id.rlCourseDetail);
        courseDetailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playMenuListener != null) {
                    playMenuListener.onMore(imgRightMore);
                }
            }
        });
        imgThumbCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("palyer: ", "videoView  thumpCount");
                if (playMenuListener != null) {
                    playMenuListener.thumpCount();
                }
            }
        });

        imgCollect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("palyer: ", "videoView  thumpCount");
                if (playMenuListener != null) {
                    playMenuListener.selfCollect();
                }
            }
        });
        imgShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("palyer: ", "videoView  share");
                if (playMenuListener != null) {
                    // Tells the listener whether the share was started in landscape, so it can
                    // pick a layout that fits.
                    playMenuListener.share(isLandScape(activity));
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In portrait with the view shorter than the cached screen height, back is passed
                // to the listener. In any other case it leaves fullscreen through
                // toggleFullScreen.
                if (!isLandScape(activity) && !isWindowHeight()) {
                    if (playMenuListener != null) {
                        playMenuListener.onback();
                    }
                } else {
                    toggleFullScreen();
                }
            }
        });
        imgRightMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("palyer: ", "videoView  onMore");
            }
        });

    }

    /**
     * Whatever flag is passed, this also shows the more icon and hides the course detail area.
     */
    public void setIsPlayVideo(boolean isPlayVideo) {
        this.isPlayVideo = isPlayVideo;
        imgRightMore.setVisibility(VISIBLE);
        courseDetailView.setVisibility(GONE);
    }

    /**
     * Takes height first, then width. isFullscreenPiprait uses these values to decide how
     * fullscreen behaves.
     */
    public void setVideoWH(int Height, int Width) {
        this.videoHeight = Height;
        this.videoWidth = Width;
    }

    /**
     * 设置互动数据
     */


    public void setInterActiveDatas() {
        interActiveView.setVisibility(VISIBLE);
        interActiveView.setMaxDuration(100);
        interActiveView.setMinDuration(50);
        List<Integer> datas = new ArrayList<>();
        datas.add(20);
        datas.add(30);
        interActiveView.setList(datas);
    }

    /**
     * Every callback goes through a static nested class that holds the view in a WeakReference.
     * The player therefore keeps no strong reference to the view, and a callback that arrives
     * after the view has been collected is dropped.
     */
    private void initPlayer() {
        aliyunVodPlayer = new AliyunVodPlayer(getContext());
        aliyunVodPlayer.setOnCircleStartListener(new FtPlayerView.MyCircleStartListener(this));
        aliyunVodPlayer.setOnPreparedListener(new FtPlayerView.MyPrepareListener(this));
        aliyunVodPlayer.setOnFirstFrameStartListener(new FtPlayerView.MyFirstFrameListener(this));
        aliyunVodPlayer.setOnErrorListener(new FtPlayerView.MyErrorListener(this));
        aliyunVodPlayer.setOnCompletionListener(new FtPlayerView.MyCompletionListener(this));
        aliyunVodPlayer.setOnSeekCompleteListener(new FtPlayerView.MySeekCompleteListener(this));
        aliyunVodPlayer.setOnStoppedListner(new FtPlayerView.MyStoppedListener(this));

        // Scales the picture to fit inside the surface without cropping.
        aliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
    }


    /**
     * 设置视频播放资源
     *
     * @param vid
     * @param title
     */
    public void setPlaySource(String vid, String title) {
        thumbImageView.setVisibility(VISIBLE);
        imgShare.setVisibility(INVISIBLE);
        imgPlayAgain.setVisibility(INVISIBLE);
        reStartLayout.setVisibility(INVISIBLE);
        mVid = vid;
        titleTextView.setText(title);
        if (aliyunVodPlayer != null) {
            KLog.e(TAG, "startVIdeoId: " + mVid);
        }
        if (mVidSts != null) {
            mVidSts = null;
        }
        mVidSts = new AliyunVidSts();
        mVidSts.setVid(mVid);
        mVidSts.setAcId(akid);
        mVidSts.setAkSceret(aks);
        mVidSts.setSecurityToken(token);
        if (isPlayVideo) {
            start();
        }
    }


    /**
     * Plays straight away when Wi-Fi is connected or FtUtils.getPlayState returns true. Otherwise
     * it shows the completed layout and a confirm dialog, whose positive button goes on to
     * startAgains.
     */
    public void start() {
        if (FtUtils.isWifiConnected(activity) || FtUtils.getPlayState(activity)) {
            startAgains();
        } else {
            changeUiToCompleteClear();
            showSettingDialog();
        }
    }

    /**
     * Stops and resets the player before every start, so a new source can be prepared from a known
     * state. If the state read after the reset is Idle, Stopped, Completed or Paused, the source
     * is prepared asynchronously and mAutoPlay lets onPrepared start it. Any other state calls
     * start directly.
     */
    private void startAgains() {
        loadingProgressBar.setVisibility(VISIBLE);
        changeUiToPreparingShow();
        aliyunVodPlayer.stop();
        aliyunVodPlayer.reset();
        mPlayerState = aliyunVodPlayer.getPlayerState();
        KLog.d(TAG, "mPlayerState" + mPlayerState);
        if (mPlayerState == IAliyunVodPlayer.PlayerState.Idle || mPlayerState == IAliyunVodPlayer.PlayerState.Stopped
                || mPlayerState == IAliyunVodPlayer.PlayerState.Completed || mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
            KLog.d(TAG, "mPlayerState  async");
            aliyunVodPlayer.prepareAsync(mVidSts);
            mAutoPlay = true;
        } else {
            inSeek = false;
            aliyunVodPlayer.start();
            KLog.d(TAG, "start");
        }
    }

    /*******调用接口方法******/


    private void onPrepared() {
        KLog.d(TAG, "onPrepared");
        if (mAutoPlay) {
            KLog.d(TAG, "start");
            aliyunVodPlayer.start();
        }
        thumbImageView.setVisibility(GONE);
        mAutoPlay = false;
    }

    /**
     * First rendered frame: hides the thumbnail and spinner and runs showVideoProgressInfo, which
     * also starts the one-second refresh loop. It then updates the play icon and arms the timer
     * that hides the controls.
     */
    private void onFirstFrameStart() {
        thumbImageView.setVisibility(GONE);
        KLog.d(TAG, "onFirstFrameStart");
        inSeek = false;
        showVideoProgressInfo();
        loadingProgressBar.setVisibility(INVISIBLE);
        updateStartImage();
        startDismissControlViewTimer();
    }

    private void onCircleStart() {
    }

    /**
     * Shows the completion icons that match isPlayVideo and does one last refresh so the bar
     * reaches the end. The refresh loop is stopped only after that refresh, because
     * showVideoProgressInfo schedules the next tick itself. The hide timer is cancelled so the
     * end-of-playback controls stay on screen.
     */
    private void onCompletion() {
        KLog.d(TAG, "onCompletion--- ");
        isCompleted = true;
        inSeek = false;
        if (isPlayVideo) {
            imgShare.setVisibility(VISIBLE);
        }
        if (isPlayVideo) {
            imgPlayAgain.setVisibility(VISIBLE);
        } else {
            reStartLayout.setVisibility(VISIBLE);
        }
        showVideoProgressInfo();
        stopUpdateTimer();
        changeUiToCompleteClear();
        cancelDismissControlViewTimer();

    }

    /**
     * 重置视频播放进度和时间
     */
    public void resetProgressAndTime() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeTextView.setText(FtUtils.stringForTime(0));
        totalTimeTextView.setText(FtUtils.stringForTime(0));
        imgShare.setVisibility(INVISIBLE);
        imgPlayAgain.setVisibility(INVISIBLE);
        reStartLayout.setVisibility(INVISIBLE);
    }

    /**
     * Stops the player and passes a text made of the error code, the extra value and the message
     * to the listener's error callback.
     */
    private void onError(int what, int extra, String msg) {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.stop();
        }
        String text = "onError " + what + "  arg1: " + extra + " msg: " + msg;

        if (playMenuListener != null) {
            playMenuListener.error(text);
        }
        KLog.d(TAG, text);
        AliyunErrorCode.ALIVC_ERR_INVALID_INPUTFILE.getCode();
    }

    /**
     * Releases the progress refresh held back by inSeek and hides the spinner that seekTo or
     * onStopTrackingTouch showed.
     */
    private void onSeekComplete() {
        KLog.d(TAG, "onSeekComplete");
        inSeek = false;
        closeCenterProgressBar();
    }

    private void onStopped() {
        KLog.d(TAG, "onStopped");
        replay = false;
        inSeek = false;
    }

    /**
     * The host calls these four methods to switch the thumb and collect icons between their two
     * drawables once a listener action has finished.
     */
    public void videoThumpCount() {
        imgThumbCount.setImageResource(R.drawable.abc_video_collected);
    }

    public void onVideoThumpCount() {
        imgThumbCount.setImageResource(R.drawable.abc_video_collect);
    }

    public void videoCollect() {
        imgCollect.setImageResource(R.drawable.abc_videp_likeed);
    }

    public void onVideoCollect() {
        imgCollect.setImageResource(R.drawable.abc_videp_like);
    }

    public void setMenuListener(PlayMenuListener listener) {
        playMenuListener = listener;
    }

    /**
     * Same pattern for each wrapper below: hold the view weakly, and forward the callback only if
     * get() still returns the view.
     */
    private static class MyCircleStartListener implements IAliyunVodPlayer.OnCircleStartListener {
        private WeakReference<FtPlayerView> activityWeakReference;

        public MyCircleStartListener(FtPlayerView activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCircleStart() {
            FtPlayerView activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCircleStart();
            }
        }
    }

    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<FtPlayerView> activityWeakReference;


        public MyPrepareListener(FtPlayerView activity) {

            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            FtPlayerView activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    private static class MyFirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
        private WeakReference<FtPlayerView> activityWeakReference;


        public MyFirstFrameListener(FtPlayerView activity) {

            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onFirstFrameStart() {
            FtPlayerView activity = activityWeakReference.get();
            if (activity != null) {
                activity.onFirstFrameStart();
            }
        }
    }

    private static class MyErrorListener implements IAliyunVodPlayer.OnErrorListener {
        private WeakReference<FtPlayerView> activityWeakReference;


        public MyErrorListener(FtPlayerView activity) {
            activityWeakReference = new WeakReference<>(activity);
        }


        @Override
        public void onError(int what, int extra, String msg) {
            FtPlayerView activity = activityWeakReference.get();
            if (activity != null) {
                activity.onError(what, extra, msg);
            }
        }
    }

    private static class MyCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
        private WeakReference<FtPlayerView> activityWeakReference;


        public MyCompletionListener(FtPlayerView activity) {

            activityWeakReference = new WeakReference<>(activity);

        }

        @Override
        public void onCompletion() {
            FtPlayerView activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    private static class MySeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {


        private WeakReference<FtPlayerView> activityWeakReference;


        public MySeekCompleteListener(FtPlayerView activity) {

            activityWeakReference = new WeakReference<>(activity);

        }

        @Override
        public void onSeekComplete() {
            FtPlayerView activity = activityWeakReference.get();
            if (activity != null) {
                activity.onSeekComplete();
            }
        }
    }

    private static class MyStoppedListener implements IAliyunVodPlayer.OnStoppedListener {
        private WeakReference<FtPlayerView> activityWeakReference;


        public MyStoppedListener(FtPlayerView activity) {

            activityWeakReference = new WeakReference<>(activity);

        }

        @Override
        public void onStopped() {
            FtPlayerView activity = activityWeakReference.get();
            if (activity != null) {
                activity.onStopped();
            }
        }
    }

    /**
     * Host callbacks for the overlay icons, back navigation and player errors. share receives
     * whether the screen was in landscape when tapped.
     */
    public interface PlayMenuListener {
        void onMore(ImageView imageView);

        void selfCollect();

        void share(boolean isFullScreen);

        void thumpCount();

        void onback();

        void error(String error);

    }

    private PlayMenuListener playMenuListener;


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.start) {
            // Pause and resume stay allowed on a metered network once the player is already
            // Started or Paused. The dialog appears only when no playback is underway and neither
            // Wi-Fi nor the getPlayState flag allows it.
            if (FtUtils.isWifiConnected(activity) || FtUtils.getPlayState(activity) || getPlayerState() == IAliyunVodPlayer.PlayerState.Started || getPlayerState() == IAliyunVodPlayer.PlayerState.Paused) {
                if (!isPlayVideo) {
                    KLog.e(TAG, "starts");
                    start();
                    return;
                }
                startAgain();
            } else {
                showSettingDialog();
            }
        } else if (i == R.id.imgShare) {
            // 分享由 imgShare 自己的点击监听处理
        } else if (i == R.id.imgPlayAgain || i == R.id.reRestartLayout) {
            // Replays only after completion. The progress UI is reset first so the bar does not
            // show the old end position.
            if (isCompleted) {
                resetProgressAndTime();
                aliyunVodPlayer.replay();
                return;
            }

        } else if (i == R.id.fullscreen) {
            toggleFullScreen();
            KLog.d(TAG, "tooggleFullScreen");
        } else if (i == R.id.surface_container) {
            KLog.d(TAG, "UIPlayingShow");
            onCLickUiToggleToClear();
        }
    }

    /**
     * Toggles pause and resume. In Error it only refreshes the icon and skips the hide timer.
     * Started pauses. Paused reads the state again and resumes. Every case except Error re-arms
     * the hide timer, so the controls fade 2.5 s after the tap.
     */
    private void startAgain() {

        if (getPlayerState() == IAliyunVodPlayer.PlayerState.Error) {
            updateStartImage();
            return;
        }
        if (getPlayerState() == IAliyunVodPlayer.PlayerState.Started && getPlayerState() != IAliyunVodPlayer.PlayerState.Error) {
            mPlayerState = IAliyunVodPlayer.PlayerState.Paused;
            aliyunVodPlayer.pause();
            updateStartImage();
        } else if (getPlayerState() == IAliyunVodPlayer.PlayerState.Paused && mPlayerState != IAliyunVodPlayer.PlayerState.Error) {// 暂停状态
            mPlayerState = aliyunVodPlayer.getPlayerState();
            if (mPlayerState == IAliyunVodPlayer.PlayerState.Started) {
                aliyunVodPlayer.pause();
            } else if (mPlayerState == IAliyunVodPlayer.PlayerState.Paused) {
                aliyunVodPlayer.resume();
            }
            updateStartImage();

        }
        startDismissControlViewTimer();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int i = v.getId();
        if (i == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i(TAG, "onTouch surfaceContainer actionDown [" + this.hashCode() + "] ");
                    mTouchingProgressBar = true;
                    mDownX = x;
                    mDownY = y;
                    mChangePosition = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);

                    Log.i(TAG, "onTouch surfaceContainer actionMove [" + this.hashCode() + "] ");
                    // Once a move passes THRESHOLD on either axis, only a horizontal move of at
                    // least THRESHOLD turns on seek mode, and only when the player is not in
                    // Error. A drag that is mostly vertical changes nothing.
                    if (!mChangePosition && (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD)) {
                        if (absDeltaX >= THRESHOLD) {
                            //设置手势管控
                            if (getPlayerState() != IAliyunVodPlayer.PlayerState.Error) {
                                mChangePosition = true;
                                mGestureDownPosition = getCurrentDuration();
                            }
                        }
                    }
                    if (mChangePosition) {
                        int totalTimeDuration = getDuration();
                        // The drag distance is scaled so that a full screen width equals the whole
                        // duration. Example: duration 600000, width 1080, start position 120000,
                        // deltaX 270 gives 120000 + 270*600000/1080 = 270000. deltaX is a float,
                        // so the product is worked out in floating point. The result is capped at
                        // the duration.
                        mSeekTimePosition = (int) (mGestureDownPosition + deltaX * totalTimeDuration / mScreenWidth);
                        if (mSeekTimePosition > totalTimeDuration)
                            mSeekTimePosition = totalTimeDuration;
                        String seekTime = FtUtils.stringForTime(mSeekTimePosition);
                        String totalTime = FtUtils.stringForTime(totalTimeDuration);
                        showProgressLayout(deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.i(TAG, "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ");
                    mTouchingProgressBar = false;
                    dismissProgressDialog();
                    dismissProgressLayout();
                    startDismissControlViewTimer();
                    // The seek itself happens only on release. The moves above just update the
                    // overlay, so the player gets one seek for each gesture.
                    if (mChangePosition) {
                        seekTo(mSeekTimePosition);
                        int duration = getDuration();
                        // A zero duration is replaced by 1 so the division cannot throw.
                        int progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
                        progressBar.setProgress(progress);
                    }
                    break;
            }

        } else if (i == R.id.bottom_seek_progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        }
        return false;
    }

    /**
     * True only when both video dimensions are known and the video is taller than wide. For
     * example 720x1280 returns true, while 0x0 or 1920x1080 returns false.
     */
    private boolean isFullscreenPiprait() {
        if (videoHeight > 0 && videoWidth > 0) {
            if (videoWidth < videoHeight) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tall videos switch between a full-height and a 16:9 layout without rotating. All other
     * videos flip the Activity's requested orientation, and the resize then comes from
     * onConfigurationChanged when that change reaches this view.
     */
    public void toggleFullScreen() {
        if (isFullscreenPiprait()) {
            if (isWindowHeight()) {
                checkPoripaitSmallFullScreen();
            } else {
                checkPoripaitFullScreen();
            }
        } else {
            if (isLandScape(activity)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Landscape here means FtUtils.getScreenOrientation returned 0.
     */
    private boolean isLandScape(Activity activity) {
        return FtUtils.getScreenOrientation(activity) == 0;
    }

    /**
     * Leaves any fullscreen state and reports whether it did. A tall video at full height shrinks
     * and returns true; a tall video at its small size returns false. For other videos, landscape
     * is rotated back to portrait and returns true, and portrait returns false.
     */
    public boolean checkSreenOritation() {
        boolean islandScape = isLandScape(activity);
        if (isFullscreenPiprait()) {
            if (isWindowHeight()) {
                checkPoripaitSmallFullScreen();
                return true;
            }
            return false;
        }
        if (islandScape) {
            toggleFullScreen();
        }
        return islandScape;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        KLog.e(TAG, "onConfigurationChanged");
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        doOnConfigurationChanged(portrait);
        changeUIByPortrait(portrait);
    }

    /**
     * 全屏
     */
    private void checkPoripaitFullScreen() {
        int screenWidth = mScreenWidth;
        FtUtils.hideActionBar(activity);
        ViewGroup.LayoutParams lp = getLayoutParams();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lp.width = screenWidth;
        lp.height = activity.getResources().getDisplayMetrics().heightPixels;
        setLayoutParams(lp);
        requestLayout();
        FtUtils.hideActionBar(activity);
        fullscreenButton.setImageResource(R.drawable.abc_shinks);
    }

    /**
     * 小全屏
     */
    private void checkPoripaitSmallFullScreen() {
        KLog.e("checkPoripaitSmallFullScreen");
        int screenWidth = mScreenWidth;
        FtUtils.showActionBar(activity);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth * 9 / 16;
        setLayoutParams(lp);
        requestLayout();
        fullscreenButton.setImageResource(R.drawable.jc_enlarges);
    }

    /**
     * 用于全屏和小全屏切换
     *
     * @return
     */
    private boolean isWindowHeight() {
        int screenHeight = mScreenHeight;
        if (getLayoutParams() != null && getLayoutParams().height == screenHeight) {
            return true;
        }
        return false;
    }

    /**
     * onConfigurationChanged already runs on the UI thread, so runOnUiThread runs the block at
     * once. Portrait brings back the 16:9 box from the cached width; landscape fills the current
     * display in both directions.
     */
    private void doOnConfigurationChanged(final boolean portrait) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setFullScreen(!portrait);
                    KLog.d(TAG, "onConfigurationChanged：" + " " + portrait);
                    if (portrait) {
                        int screenWidth = mScreenWidth;
                        android.view.ViewGroup.LayoutParams lp = getLayoutParams();
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        lp.width = screenWidth;
                        lp.height = screenWidth * 9 / 16;
                        setLayoutParams(lp);
                        requestLayout();
                    } else {
                        int height = activity.getResources().getDisplayMetrics().heightPixels;
                        int width = activity.getResources().getDisplayMetrics().widthPixels;
                        android.view.ViewGroup.LayoutParams params = getLayoutParams();
                        params.height = height;
                        params.width = width;
                        setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * 是否横竖屏布局显示不同
     *
     * @param portrait
     */
    private void changeUIByPortrait(boolean portrait) {
        if (portrait) {
            fullscreenButton.setImageResource(R.drawable.jc_enlarges);
            backButton.setImageResource(R.drawable.abc_playvideo_close);
            imgThumbCount.setVisibility(GONE);
            imgCollect.setVisibility(GONE);
            if (isPlayVideo) {
                rlMore.setVisibility(VISIBLE);
            } else {
                courseDetailView.setVisibility(GONE);
            }

        } else {
            fullscreenButton.setImageResource(R.drawable.abc_shinks);
            backButton.setImageResource(R.drawable.abc_play_back);
            if (isPlayVideo) {
                imgThumbCount.setVisibility(VISIBLE);
                imgCollect.setVisibility(VISIBLE);
            }

            if (isPlayVideo) {
                rlMore.setVisibility(GONE);
            } else {
                rlMore.setVisibility(GONE);
                courseDetailView.setVisibility(GONE);
            }

        }
    }

    /**
     * Sets or clears FLAG_FULLSCREEN through the window attributes, together with
     * FLAG_LAYOUT_NO_LIMITS, so in fullscreen the content can extend under the system bars.
     */
    private void setFullScreen(boolean fullScreen) {
        if (activity != null) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            if (fullScreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().setAttributes(attrs);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }

    }


    /**
     * Gets the current position on each progress refresh while the player is Started, Replay or
     * Completed and no seek-bar seek is pending.
     */
    public interface PlayProgressInterface {
        void playProgress(int platTag);
    }

    private PlayProgressInterface playProgressInterface;

    public void setPlayListener(PlayProgressInterface playProgressInterface) {
        this.playProgressInterface = playProgressInterface;
    }

    /**
     * The spinner shown here stays until onSeekComplete hides it.
     */
    private void seekTo(int time) {
        showCenterProgressBar();
        aliyunVodPlayer.seekTo(time);
    }


    /**
     * 播放设置dialog
     */

    private void showSettingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("当前为非wifi状态,是否继续播放? " + "你可以在\"我的-设置\"里设置");
        builder.setPositiveButton(getResources().getString(R.string.sures), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                KLog.e("start");
                dialog.dismiss();
                startAgains();
            }
        }).setNegativeButton(getResources().getString(R.string.cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                KLog.e("cancel");
                dialog.dismiss();
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Runs on the Timer's background thread, so it checks the state there and posts the view
     * changes to the UI thread. In Completed or Error it does nothing, which keeps the end or
     * error controls visible. It also needs an Activity context to post to.
     */
    public class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            if (getPlayerState() != IAliyunVodPlayer.PlayerState.Completed && getPlayerState() != IAliyunVodPlayer.PlayerState.Error
                    && getContext() != null && getContext() instanceof Activity) {
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomContainer.setVisibility(View.INVISIBLE);
                        topContainer.setVisibility(View.INVISIBLE);
                        startButton.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    private void showCenterProgressBar() {
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    private void closeCenterProgressBar() {
        loadingProgressBar.setVisibility(View.INVISIBLE);
    }


    /**
     * Left empty: the seek happens only when the drag ends, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (aliyunVodPlayer != null) {
            showCenterProgressBar();
            aliyunVodPlayer.seekTo(seekBar.getProgress());
            if (isCompleted) {
                inSeek = false;
            } else {
                inSeek = true;
            }
            startDismissControlViewTimer();
        }

    }

    private IAliyunVodPlayer.PlayerState getPlayerState() {
        return aliyunVodPlayer.getPlayerState();
    }

    /**
     * Refreshes the labels and the seek bar only in Started, Replay or Completed and only when no
     * seek is pending. For example, duration 600000 and position 150000 give max 600000 and
     * progress 150000, and the buffering position becomes the secondary progress. It always
     * schedules the next tick, so only stopUpdateTimer ends the loop.
     */
    private void showVideoProgressInfo() {

        if (aliyunVodPlayer.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Started) || aliyunVodPlayer.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Replay)
                || aliyunVodPlayer.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Completed)) {
            if (!inSeek) {
                int curPosition = getCurrentDuration();
                currentTimeTextView.setText(Formatter.formatTime(curPosition));
                int duration = getDuration();
                totalTimeTextView.setText(Formatter.formatTime(duration));
                Log.d("FtPlayerView", "lfj0918 duration = " + duration + " , curPosition = " + curPosition);
                int percent = aliyunVodPlayer.getBufferingPosition();
                progressBar.setMax(duration);
                progressBar.setSecondaryProgress(percent);
                progressBar.setProgress(curPosition);
                if (playProgressInterface != null) {
                    playProgressInterface.playProgress(curPosition);
                }
            }
        }

        startUpdateTimer();
    }

    /**
     * The player's position values are cast to int, and every UI calculation here uses these int
     * values.
     */
    private int getDuration() {
        int duration = (int) aliyunVodPlayer.getDuration();
        return duration;
    }

    public int getCurrentDuration() {
        int currentDuration = (int) aliyunVodPlayer.getCurrentPosition();
        return currentDuration;
    }


    /**
     * 暂停时返回当前播放位置占总时长的比例，否则返回空字符串
     *
     * @return
     */
    public String getpLayPercent() {
        if (aliyunVodPlayer.getPlayerState().equals(IAliyunVodPlayer.PlayerState.Paused)) {
            double percent = (double) getCurrentDuration() / (double) getDuration();
            NumberFormat formatter = NumberFormat.getNumberInstance();
            formatter.setMaximumFractionDigits(2);
            formatter.setRoundingMode(RoundingMode.UP);
            return formatter.format(percent);
        }
        return "";
    }

    /**
     * Chooses the start button icon from the current player state. In Completed the button is
     * hidden instead, so the completion icons take its place.
     */
    public void updateStartImage() {
        KLog.d(TAG, "updateStartImage: " + getPlayerState());
        if (getPlayerState() == IAliyunVodPlayer.PlayerState.Started) {
            startButton.setImageResource(R.drawable.jc_click_pause_selector);
            retryTextView.setVisibility(INVISIBLE);
        } else if (getPlayerState() == IAliyunVodPlayer.PlayerState.Error) {
            startButton.setImageResource(R.drawable.jc_click_error_selector);
            retryTextView.setVisibility(INVISIBLE);
        } else if (getPlayerState() == IAliyunVodPlayer.PlayerState.Completed) {
            startButton.setVisibility(INVISIBLE);
        } else {
            startButton.setImageResource(R.drawable.jc_click_play_selector);
            retryTextView.setVisibility(INVISIBLE);
        }
    }

    /**
     * A tap on the video uses the bottom bar's visibility as the current show/hide state. Started
     * and Paused toggle it; Stopped only hides; Completed only restores the completed layout once
     * it has been hidden.
     */
    public void onCLickUiToggleToClear() {
        IAliyunVodPlayer.PlayerState state = getPlayerState();
        KLog.d(TAG, "PlayState: ssss" + state);
        if (state == IAliyunVodPlayer.PlayerState.Started) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (state == IAliyunVodPlayer.PlayerState.Paused) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToPauseClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (state == IAliyunVodPlayer.PlayerState.Stopped) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                changeUiToCompleteClear();
            }
        } else if (state == IAliyunVodPlayer.PlayerState.Completed) {
            if (bottomContainer.getVisibility() != View.VISIBLE) {
                changeUiToCompleteClear();
            }
        }
    }

    /**
     * The arguments follow setAllControlsVisible's order: top bar, bottom bar, start button,
     * spinner, and then three more values. Preparing shows the top bar and the spinner and removes
     * the bottom bar.
     */
    public void changeUiToPreparingShow() {
        setAllControlsVisible(VISIBLE, GONE, INVISIBLE, VISIBLE, VISIBLE,
                VISIBLE, INVISIBLE);
    }

    public void changeUiToPlayingShow() {
        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPlayingClear() {
        setAllControlsVisible(INVISIBLE, GONE, INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, VISIBLE);
    }

    public void changeUiToPauseShow() {
        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    public void changeUiToPauseClear() {
        setAllControlsVisible(INVISIBLE, GONE, INVISIBLE, INVISIBLE, INVISIBLE,
                INVISIBLE, INVISIBLE);
    }

    public void changeUiToCompleteClear() {
        setAllControlsVisible(VISIBLE, GONE, VISIBLE, INVISIBLE, VISIBLE,
                INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    /**
     * Applies the visibility of the top bar, bottom bar, start button and spinner. Whenever the
     * bottom bar becomes visible, the hide timer is armed, so shown controls disappear after 2.5 s
     * unless something cancels the timer.
     */
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro,
                                      int thumbImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        bottomProgressBar.setVisibility(View.GONE);
        if (bottomCon == VISIBLE) {
            startDismissControlViewTimer();
        }
    }

    /**
     * Removes any pending tick before posting a new one, so at most one refresh is waiting. Each
     * refresh runs about 1000 ms after the previous one.
     */
    private void startUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
        progressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Created with the no-argument constructor while the view is being built, so it is bound to
     * the UI thread and its ticks can touch views.
     */
    private Handler progressUpdateTimer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showVideoProgressInfo();
        }
    };

    private void stopUpdateTimer() {
        progressUpdateTimer.removeMessages(0);
    }

    /**
     * Pauses the player and shows the paused controls. The host calls this from its own pause
     * handling.
     */
    public void onPause() {
        aliyunVodPlayer.pause();
        changeUiToPauseShow();
    }


    /**
     * Stops and then releases the player, ends the refresh loop and the hide timer, and drops the
     * Activity, Context and listener references the view was holding.
     */
    public void onDestroy() {
        aliyunVodPlayer.stop();
        aliyunVodPlayer.release();
        stopUpdateTimer();
        progressUpdateTimer = null;
        activity = null;
        context = null;
        playMenuListener = null;
        cancelDismissControlViewTimer();
    }


    /**
     * 显示拖动进度布局view
     *
     * @param deltaX
     * @param seekTime
     * @param seekTimePosition
     * @param totalTime
     * @param totalTimeDuration
     */
    private void showProgressLayout(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        Log.e("FtPlayerView", "showPresslayot");
        llShowPositon.setVisibility(VISIBLE);
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        //最大长度100
        mDialogProgressBar.setProgress(totalTimeDuration > 0 ? seekTimePosition * 100 / totalTimeDuration : 0);
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jc_forward_icon);
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jc_backward_icon);
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void dismissProgressLayout() {
        if (llShowPositon != null) {
            llShowPositon.setVisibility(GONE);
        }
    }

    /**
     * 播放进度条
     *
     * @param view
     * @return
     */
    public Dialog createDialogWithView(View view) {
        Dialog dialog = new Dialog(getContext(), R.style.jc_style_dialog_progress);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Cancels any running countdown before starting a new one, so only the latest 2500 ms
     * countdown can hide the controls. A new Timer is needed because a cancelled Timer cannot
     * schedule tasks.
     */
    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 2500);
    }

    /**
     * Cancels both the timer and its task, so a countdown already in progress never hides the
     * controls.
     */
    public void cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }
    }


}
