/*
 * Shows a draggable floating audio-player window over other apps through the system WindowManager,
 * held in one lazily created instance. createFloatWindow saves the Music to preferences and, on
 * the first call, inflates the view, builds the window params and adds it; on later calls it
 * re-adds the kept view through show. The view, params, WindowManager and progress bar are static
 * and outlive hide and hideBackground, so show can re-add the same view at its last position,
 * while removeFloatWindowManager clears the view and params so the next create rebuilds them. The
 * play state drives three looping bar-height animations. A quick tap toggles between a small and
 * an expanded width, and a release after a drag snaps the window to the nearer side edge.
 */
package com.pritelix.mevideos.app.module.floatwindow;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.audio.AudioPlayActivity;
import com.pritelix.mevideos.app.module.audio.bean.Music;
import com.pritelix.mevideos.app.module.audio.player.AudioPlayer;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.GlideUtils;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.CustomCircleProgressBar;
import com.pritelix.mevideos.app.view.MarqueeView;

public class FloatWindowManager {
    private static Context mContext;
    private Music music = new Music();
    /**
     * Preference key for the last Music passed to createFloatWindow; show() reads it back to
     * refill the window after a hide.
     */
    private static String MUSIC_KEY = "MUSIC_KEY";
    /**
     * Preference key for the progress value; hide and hideBackground write the current progress,
     * show reads it, and removal resets it to 0.
     */
    private static String PROGRESS_KEY = "PROGRESS_KEY";

    private static WindowManager mWindowManager;
    private static WindowManager.LayoutParams wmParams;
    private static RelativeLayout.LayoutParams lp;
    private static View mFloatView;//悬浮窗口摆放的view
    /**
     * True only between a successful addView and the matching remove; it decides whether show
     * re-adds the view and whether the hide and remove paths do anything.
     */
    private static boolean mHasShown;//是否成功添加了悬浮窗

    private LinearLayout ll_view;//最外层布局
    private LinearLayout ll_big;//除关闭按钮外的部分
    private CircleImageView cv_img;//圆形图片
    private ImageView iv_control, iv_close, iv_left;//暂停播放、关闭、左箭头
    private MarqueeView tv_title;//歌名
    private RelativeLayout rl_ch;//含播放暂停和文字部分
    private TextView textView1, textView2, textView3;

    private static CustomCircleProgressBar cp_progressbar;//进度条

    private String title, audioUrl;//歌名 图片路径
    /**
     * maxNum holds the track duration and becomes the progress bar's maximum.
     */
    private int maxNum, progress, buyStatus;//总进度 当前进度 状态
    private int audioId;//所需传入对象

    /**
     * Set by createFloatWindow and cleared by removeFloatWindowManager; while it is false, show()
     * does nothing.
     */
    private boolean ifOpen = false;//是否打开
    /**
     * Mirrors whether the bar animation runs: autioAnimator sets it, and pauseAnimator and
     * closeAnimator clear it. The play/pause handlers branch on it.
     */
    private boolean ifPlay;
    /**
     * Flipped at the end of changeToSmall and changeToLong; the release handler uses it to pick
     * which half-width to add when deciding the snap side.
     */
    private boolean ifSmall = true;//是否为小窗口
    /**
     * Records the edge chosen by the last snap; when it is true, the width animations keep the
     * window pinned to the right edge.
     */
    private boolean ifRight = false;//停靠在右边
    private boolean ifMove;//是否移动了窗口
    private boolean isclick;//是否是点击事件

    /**
     * Holder class: the instance is created during class initialization on the first getInstance
     * call, which the JVM runs only once.
     */
    private static class InitManager {
        private static final FloatWindowManager sInstance = new FloatWindowManager();
    }
    private FloatWindowManager() {
    }
    public static FloatWindowManager getInstance() {
        return InitManager.sInstance;
    }

    /**
     * Does nothing for a null music. Field values must be assigned before initView runs, because
     * initView reads title, audioUrl and maxNum.
     */
    public void createFloatWindow(Context context, Music music) {
        if (music == null)
            return;
        mContext = context;
        this.music = music;
        ifOpen = true;
        PrefUtils.putObjectToShare(mContext, MUSIC_KEY, music);
        title = music.getPartName();
        audioUrl = music.getCoverUrl();
        audioId = music.getCourseId();
        buyStatus = music.getBuyStatus();
        maxNum = music.getDuration();
        // Sampled from the player so that audioPlaying inside initView shows the matching icon and
        // animation state.
        ifPlay = AudioPlayer.get().isPlaying();

        //mFloatView，所有view的根布局
        if (wmParams == null && mFloatView == null) {
            // Both values are null only before the first create or after removeFloatWindowManager,
            // so this branch rebuilds the whole window exactly then.
            wmParams = new WindowManager.LayoutParams();
            WindowManager mWindowManager = getWindowManager(context);

            //初始化图标按钮
            initView(context);

            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            //8.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e("AAAAAAAAAA", "==权限===WindowManager====111==");
                // From Android 8.0 on, an overlay above other apps must use
                // TYPE_APPLICATION_OVERLAY.
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上
                Log.e("AAAAAAAAAA", "==权限===WindowManager====222==");
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {//7.0以下
                // A result of 0 is PackageManager.PERMISSION_GRANTED. Without the permission, the
                // window falls back to TYPE_TOAST.
                boolean isPermission = pm.checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, packageName) == 0;
                Log.e("AAAAAAAAAA", "==权限===WindowManager===333===" + isPermission);
                if (isPermission) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }

            wmParams.format = PixelFormat.RGBA_8888;//图片格式为RGBA_8888
            // Without focus, the window does not take key input, and touches outside it reach the
            // windows beneath.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;//可以触摸外部布局
            // With top-left gravity, x and y are screen offsets from the top-left corner, which
            // lets the touch handler assign raw screen coordinates directly.
            wmParams.gravity = Gravity.LEFT | Gravity.TOP;
            screenWidth = mWindowManager.getDefaultDisplay().getWidth();//屏幕宽度
            screenHeight = mWindowManager.getDefaultDisplay().getHeight();//屏幕高度
            wmParams.x = 0;
            // Starts at the left edge, 300 px above the bottom; on a screen 1920 px tall, y is
            // 1620.
            wmParams.y = screenHeight - 300;// 以屏幕左上角为原点，设置x、y初始值
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 显示myFloatView图像
            mWindowManager.addView(mFloatView, wmParams);
            mHasShown = true;
        }else{
            // The view and params already exist, for example after hide; show re-adds the view
            // only if it is not currently attached.
            show(music);
        }
        // Runs on every call; the set…Listener calls replace the previous listeners, so they do
        // not stack.
        initClick();
    }
    /**
     * Inflates float_view, looks up the child views, converts the fixed widths from dp to px, and
     * pushes the current duration, cover and title into the views.
     */
    private void initView(Context context) {
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFloatView = new View(context);
        mFloatView = View.inflate(context, R.layout.float_view, null);

        ll_view = (LinearLayout) mFloatView.findViewById(R.id.ll_view);
        ll_big = (LinearLayout) mFloatView.findViewById(R.id.ll_big);
        cv_img = (CircleImageView) mFloatView.findViewById(R.id.cv_img);
        iv_control = (ImageView) mFloatView.findViewById(R.id.iv_control);
        iv_close = (ImageView) mFloatView.findViewById(R.id.iv_close);
        tv_title = (MarqueeView) mFloatView.findViewById(R.id.tv_title);
        rl_ch = (RelativeLayout) mFloatView.findViewById(R.id.rl_ch);
        iv_left = (ImageView) mFloatView.findViewById(R.id.iv_left);

        textView1 = (TextView) mFloatView.findViewById(R.id.tv_view1);
        textView2 = (TextView) mFloatView.findViewById(R.id.tv_view2);
        textView3 = (TextView) mFloatView.findViewById(R.id.tv_view3);

        cp_progressbar = (CustomCircleProgressBar) mFloatView.findViewById(R.id.cp_progressbar);

        // In px: width is the expanded total, width1 the expanded ll_big width, width2 the small
        // window width, and width3 the ll_view width while expanded.
        width = DenistyUtils.dp2px(context, 235);
        width1 = DenistyUtils.dp2px(context, 190);
        width2 = DenistyUtils.dp2px(context, 50);
        width3 = DenistyUtils.dp2px(context, 210);

        cp_progressbar.setMaxProgress(maxNum);
        GlideUtils.showAudioImageView(mContext, audioUrl, cv_img);
        tv_title.setContent(title);

        // Sets the control icon and starts or freezes the bars according to ifPlay, which
        // createFloatWindow has just sampled.
        audioPlaying();
    }
    private void initClick() {//点击事件

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转至音频详情页面
                // Opens the detail page with the course id as a string and the buy status, then
                // hides the window, which saves the progress for a later show.
                AudioPlayActivity.start(mContext, String.valueOf(audioId), "", "", -1, -1, buyStatus);
                hide();//隐藏悬浮窗
            }
        });

        iv_control.setOnClickListener(new View.OnClickListener() {//暂停播放按钮监听
            @Override
            public void onClick(View v) {
                audioPlayChange();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {//关闭按钮监听
            @Override
            public void onClick(View v) {//进行关闭操作
                FloatActionController.getInstance().stopMonkServer(mContext);
            }
        });

        mFloatView.setOnTouchListener(new View.OnTouchListener() {//实现悬浮窗移动
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取相对屏幕的坐标，即以屏幕左上角为原点
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                switch (event.getAction()) {//更新浮动窗口位置参数
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        //获取相对View的坐标，即以此View左上角为原点
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float mTouchCurrentX = event.getX();
                        float mTouchCurrentY = event.getY();
                        // Moves only when both axes have drifted more than 3 px from the press
                        // point. Example: raw x 500 with a press offset of 40 gives wmParams.x
                        // 460.
                        if (Math.abs(mTouchStartX - mTouchCurrentX) > 3 && Math.abs(mTouchStartY - mTouchCurrentY) > 3) {
                            ifMove = true;
                            wmParams.x = (int) (x - mTouchStartX);// 更新悬浮窗控件布局的x坐标
                            wmParams.y = (int) (y - mTouchStartY);// 更新悬浮窗控件布局的y坐标
                            mWindowManager.updateViewLayout(mFloatView, wmParams);// 刷新显示
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // Only the press duration decides a click: a press of 300 ms or less
                        // counts as one, even if the window was dragged.
                        if ((endTime - startTime) > 300)
                            isclick = false;//不是点击
                        else
                            isclick = true;
                        // Snap side: the raw x plus half the current width, minus 50, is compared
                        // with the screen midpoint. Example: width2 = 150 px, raw x 600 and a
                        // screen 1080 px wide give 600 + 75 − 50 = 625, which is above 540, so the
                        // window docks right.
                        if (ifMove) {//确保只在这种情况下进来
                            float mX;
                            if (ifSmall) {
                                mX = event.getRawX() + width2 / 2;
                            } else {
                                mX = event.getRawX() + width / 2;
                            }
                            mX -= 50;
                            if ((mX) > screenWidth / 2) {//贴右边,需要控制宽度
                                // Docking right stores screenWidth as x; changeToLong later
                                // subtracts the growing width from it so the window expands
                                // leftward.
                                wmParams.x = screenWidth;
                                ifRight = true;
                            } else {//贴左边
                                wmParams.x = 0;
                                ifRight = false;
                            }
                            wmParams.y = (int) (y - mTouchStartY);// 更新悬浮窗控件布局的y坐标
                            mWindowManager.updateViewLayout(mFloatView, wmParams);// 刷新显示
                            ifMove = false;
                        }
                        // A quick tap toggles between sizes; ifSmall is read here and flipped by
                        // the called method.
                        if (isclick) {
                            if (ifSmall)
                                changeToLong();
                            else
                                changeToSmall();
                        }
                        break;
                }
                // Returning true consumes ACTION_DOWN, so the following MOVE and UP events keep
                // arriving at this listener.
                return true;
            }
        });
    }

    /**
     * Toggles real playback: the pause branch shows float_stop, freezes the bars and pauses the
     * player; otherwise it shows float_play, starts the bars and resumes through startWindow.
     */
    private void audioPlayChange() {
        getViewNow();
        if (ifPlay) {
            iv_control.setImageResource(R.mipmap.float_stop);
            pauseAnimator();
            AudioPlayer.get().pausePlayer();
        } else {
            iv_control.setImageResource(R.mipmap.float_play);
            autioAnimator(mContext);
            AudioPlayer.get().startWindow();
        }
    }
    /**
     * 播放
     */
    private void audioPlaying() {
        getViewNow();
        if (ifPlay) {
            iv_control.setImageResource(R.mipmap.float_play);
            autioAnimator(mContext);
        } else {
            iv_control.setImageResource(R.mipmap.float_stop);
            pauseAnimator();
        }
    }

    /**
     * 悬浮窗音频动画效果初始化
     */
    private ValueAnimator va1;
    private ValueAnimator va2;
    private ValueAnimator va3;
    /**
     * Sets ifPlay and starts three bar animations. Each animator is built once and reused while it
     * is non-null; pauseAnimator and closeAnimator null them, so they are rebuilt on the next
     * start.
     */
    private void autioAnimator(Context context) {
        ifPlay = true;
        // Bar heights of 5, 10 and 15 dp; at density 2 these are 10, 20 and 30 px.
        int s = DenistyUtils.dp2px(context, 5);
        int s1 = DenistyUtils.dp2px(context, 10);
        int s2 = DenistyUtils.dp2px(context, 15);

        if (va1 == null) {
            // The first bar runs 10→15→5 dp, the second 5→15 dp and the third 15→5 dp, so the
            // three bars move out of step.
            va1 = ValueAnimator.ofInt(s1, s2, s);
            va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (int) animation.getAnimatedValue();
                    textView1.getLayoutParams().height = val;
                    textView1.requestLayout();//通知刷新视图
                }
            });
            // REVERSE with INFINITE makes each bar bounce back and forth every 300 ms until it is
            // cancelled.
            va1.setRepeatMode(ValueAnimator.REVERSE);
            va1.setRepeatCount(ValueAnimator.INFINITE);
            va1.setDuration(300);
        }
        va1.start();

        if (va2 == null) {
            va2 = ValueAnimator.ofInt(s, s2);
            va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (int) animation.getAnimatedValue();
                    textView2.getLayoutParams().height = val;
                    textView2.requestLayout();//通知刷新视图
                }
            });
            va2.setRepeatMode(ValueAnimator.REVERSE);
            va2.setRepeatCount(ValueAnimator.INFINITE);
            va2.setDuration(300);
        }
        va2.start();

        if (va3 == null) {
            va3 = ValueAnimator.ofInt(s2, s);
            va3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (int) animation.getAnimatedValue();
                    textView3.getLayoutParams().height = val;
                    textView3.requestLayout();//通知刷新视图
                }
            });
            va3.setRepeatMode(ValueAnimator.REVERSE);
            va3.setRepeatCount(ValueAnimator.INFINITE);
            va3.setDuration(300);
        }
        va3.start();
    }
    /**
     * Only a running animator is handled: its bar is held at the current animated height before
     * cancel, then the animator is dropped so a later start builds a fresh one.
     */
    private void pauseAnimator() {
        ifPlay = false;
        if (va1 != null && va1.isRunning()) {
            int val = (int) va1.getAnimatedValue();
            textView1.getLayoutParams().height = val;
            textView1.requestLayout();
            va1.cancel();
            va1 = null;
        }
        if (va2 != null && va2.isRunning()) {
            int val = (int) va2.getAnimatedValue();
            textView2.getLayoutParams().height = val;
            textView2.requestLayout();
            va2.cancel();
            va2 = null;
        }
        if (va3 != null && va3.isRunning()) {
            int val = (int) va3.getAnimatedValue();
            textView3.getLayoutParams().height = val;
            textView3.requestLayout();
            va3.cancel();
            va3 = null;
        }
    }
    /**
     * Cancels and drops all three animators whether or not they run, without fixing the bar
     * heights; this is used on removal.
     */
    private void closeAnimator() {
        ifPlay = false;
        if (va1 != null) {
            va1.cancel();
            va1 = null;
        }
        if (va2 != null) {
            va2.cancel();
            va2 = null;
        }
        if (va3 != null) {
            va3.cancel();
            va3 = null;
        }
    }

    private ValueAnimator va_w;
    /**
     * Cancels the size-change animation if it is still running, so no update touches the window
     * after removal.
     */
    private void stopChangAnimator() {
        if (va_w != null && va_w.isRunning())
            va_w.cancel();
    }

    private int width;//展开后整体宽度
    private int width1;//大窗口宽度
    private int width2;//小窗口宽度
    private int width3;//最外层布局大时的宽度
    /**
     * Shrinks ll_big from width1 to 0 over 300 ms. When it ends, it shows rl_ch, hides the left
     * arrow, re-pins to the right edge when docked there, and zeroes the ll_view width parameter.
     */
    private void changeToSmall() {//变为小窗口
        va_w = ValueAnimator.ofInt(width1, 0);
        va_w.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                ll_big.getLayoutParams().width = val;
                ll_big.requestLayout();
            }
        });
        va_w.setDuration(300);
        va_w.start();

        va_w.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rl_ch.setVisibility(View.VISIBLE);
                iv_left.setVisibility(View.GONE);
                if (ifRight) {
                    wmParams.x = screenWidth;// 更新悬浮窗控件布局的x坐标
                    mWindowManager.updateViewLayout(mFloatView, wmParams);
                }

                ll_view.getLayoutParams().width = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Set at once rather than at the animation end, so a tap during the shrink already expands
        // again.
        ifSmall = true;
    }
    /**
     * The outer layout is widened to width3 first so that ll_big has room to grow from 0 to
     * width1.
     */
    private void changeToLong() {//变为大窗口
        ll_view.getLayoutParams().width = width3;
        va_w = ValueAnimator.ofInt(0, width1);
        va_w.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                ll_big.getLayoutParams().width = val;
                ll_big.requestLayout();
                if (ifRight) {
                    // When docked right, the left edge is moved by the current width so the right
                    // side stays at the screen edge; at val 300 on a 1080 px screen, x becomes
                    // 780.
                    wmParams.x = screenWidth - val;// 更新悬浮窗控件布局的x坐标
                    mWindowManager.updateViewLayout(mFloatView, wmParams);
                }
            }
        });
        va_w.setDuration(300);
        va_w.start();

        va_w.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // In the expanded state, rl_ch is hidden and the left arrow is shown, the reverse
                // of changeToSmall's end step.
                rl_ch.setVisibility(View.GONE);
                iv_left.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ifSmall = false;
    }

    private float mTouchStartX;//用于移动 贴边
    private float mTouchStartY;

    /**
     * Read once, when the window is first created, and used for the snap midpoint and right
     * docking.
     */
    private int screenWidth;//屏幕宽高
    private int screenHeight;
    private long startTime;
    private long endTime;
    /**
     * 移除悬浮窗
     */
    public void removeFloatWindowManager() {
        ifOpen = false;
        closeAnimator();
        stopChangAnimator();
        AudioPlayer.get().stopPlayer();
        if (mContext != null)
            PrefUtils.setInt(mContext, PROGRESS_KEY, 0);
        // isAttachedToWindow needs API 19; below that, or when the view is null, the check is
        // treated as passed.
        boolean viewRemove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && null != mFloatView ? mFloatView.isAttachedToWindow() : true;
        // Only an attached, shown view is removed, and only then are the view and params nulled so
        // the next createFloatWindow rebuilds them; after a hide they are kept.
        if (mHasShown && viewRemove && null != mWindowManager) {
            mWindowManager.removeView(mFloatView);
            mHasShown = false;
            mFloatView = null;
            wmParams = null;
        }
    }
    /**
     * Caches the system WindowManager in the static field on the first call; later calls return
     * the cached one.
     */
    private WindowManager getWindowManager(Context context) {
        if (null == mWindowManager)
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return mWindowManager;
    }

    /**
     * Detaches the view at once and saves progress for show. The bars freeze and the icon shows
     * stop, but the AudioPlayer itself is not paused; show re-reads isPlaying.
     */
    public void hide() {
        getViewNow();
        if (mHasShown) {
            pauseAnimator();//暂停动画
            iv_control.setImageResource(R.mipmap.float_stop);
            if (null != mFloatView)
                mWindowManager.removeViewImmediate(mFloatView);
            mHasShown = false;
            ifPlay = false;
            if (mContext != null)
                PrefUtils.setInt(mContext, PROGRESS_KEY, progress);
        }
    }
    /**
     * 隐藏悬浮窗(隐藏整个后台，完全隐藏，再次展示需show方法)
     */
    public void hideBackground() {
        if (mHasShown) {
            mWindowManager.removeViewImmediate(mFloatView);
            mHasShown = false;
            PrefUtils.setInt(mContext, PROGRESS_KEY, progress);
        }
    }
    /**
     * Rebuilds the window from the Music saved by the last createFloatWindow; it does nothing
     * before a create or after removal.
     */
    public void show() {
        if (ifOpen) {
            music = PrefUtils.getObjectFromShare(mContext, MUSIC_KEY, Music.class);
            if (music != null)
                show(music);
        }
    }
    /**
     * Requires the view and params kept from an earlier create. Re-adding with the kept wmParams
     * restores the last position, and the saved progress is put back on the bar.
     */
    private void show(Music music) {
        if (!mHasShown) {
            progress = PrefUtils.getInt(mContext, PROGRESS_KEY, 0);
            mWindowManager.addView(mFloatView, wmParams);
            mHasShown = true;
            if (music != null) {
                audioUrl = music.getCoverUrl();//音频图片地址
                audioId = music.getCourseId();//音频id，跳转页面所需
                buyStatus = music.getBuyStatus();//音频状态
                maxNum = music.getDuration();

                tv_title.setContent(title);
                GlideUtils.showAudioImageView(mContext, audioUrl, cv_img);
                cp_progressbar.setMaxProgress(maxNum);
                cp_progressbar.setProgress(progress);
            }
            // The play state is sampled again because playback may have changed while the window
            // was hidden.
            ifPlay = AudioPlayer.get().isPlaying();
            audioPlaying();
        }
    }
    /**
     * 改变进度条
     */
    public void changeProgress(int i) {
        progress = i;
        if (cp_progressbar != null)
            cp_progressbar.setProgress(i);
    }

    /**
     * Updates only the id, cover and buy status, and reloads the cover image; the title and
     * duration stay as they were.
     */
    public void setWindowDate(Music music) {
        if (music != null) {
            audioId = music.getCourseId();
            audioUrl = music.getCoverUrl();
            buyStatus = music.getBuyStatus();
            GlideUtils.showAudioImageView(mContext, audioUrl, cv_img);
        }
    }

    /**
     * Same icon and bar toggle as audioPlayChange, but it never calls the player, so it only
     * changes what the window shows.
     */
    public void playPause() {
        getViewNow();
        if (ifPlay) {
            iv_control.setImageResource(R.mipmap.float_stop);
            pauseAnimator();
        } else {
            iv_control.setImageResource(R.mipmap.float_play);
            autioAnimator(mContext);
        }
    }
    /**
     * Looks iv_control up again from the current view when the field is null; if there is no view,
     * it stays null.
     */
    private void getViewNow() {
        if (iv_control == null) {
            View mView = mFloatView;
            if (mView != null) {
                iv_control = (ImageView) mView.findViewById(R.id.iv_control);
                if (iv_control == null) return;
            }
        }
    }
}
