/*
 * Drives a course audio player screen. It reads the course, part and purchase state from the
 * launching intent, waits for the shared PlayList to finish loading, and then picks what to play:
 * the passed part, the track the shared AudioPlayer already holds for this course, the user's last
 * server record, or the course's starting part. AudioPlayer callbacks (onChange, onPublish,
 * onBufferingUpdate, start and pause) drive the seek bar, time labels and play button, while the
 * seek bar writes positions back through seekTo. buyStatus gates seeking, notes and likes behind a
 * buy popup until a BuySucessBean event sets it to 1. EventBus and player listeners are added in
 * initChildView and removed in onDestroy, and onPause saves the playback record and percentage.
 */
package com.pritelix.mevideos.app.module.audio;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.http.JsonCallback;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.Video.activity.FTBaseActivity;
import com.pritelix.mevideos.app.module.Video.activity.listener.CustomeClickListener;
import com.pritelix.mevideos.app.module.audio.bean.Music;
import com.pritelix.mevideos.app.module.audio.binder.BottomShowItem;
import com.pritelix.mevideos.app.module.audio.dialog.ButtomDraftDialog;
import com.pritelix.mevideos.app.module.audio.dialog.ButtomListDialog;
import com.pritelix.mevideos.app.module.audio.dialog.ButtomTopicDialog;
import com.pritelix.mevideos.app.module.audio.dialog.ShowBuyPopuWindow;
import com.pritelix.mevideos.app.module.audio.dialog.SpeedSettingDialog;
import com.pritelix.mevideos.app.module.audio.dialog.TimerCloseDialog;
import com.pritelix.mevideos.app.module.audio.player.AudioConstantsManager;
import com.pritelix.mevideos.app.module.audio.player.AudioPlayer;
import com.pritelix.mevideos.app.module.audio.player.OnPlayerEventListener;
import com.pritelix.mevideos.app.module.audio.player.PlayList;
import com.pritelix.mevideos.app.module.audio.player.ToastUtils;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseChildList;
import com.pritelix.mevideos.app.module.course.bean.ResponseCourseRecord;
import com.pritelix.mevideos.app.module.course.manager.BuySucessBean;
import com.pritelix.mevideos.app.module.course.manager.CoursePlayManager;
import com.pritelix.mevideos.app.module.floatwindow.FloatActionController;
import com.pritelix.mevideos.app.utils.DataUtils;
import com.pritelix.mevideos.app.utils.DenistyUtils;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.utils.MyToast;
import com.pritelix.mevideos.app.utils.TimeUtils;
import com.pritelix.mevideos.app.view.CircleImageView;
import com.pritelix.mevideos.app.view.ProgressWheel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements OnPlayerEventListener to receive playback events from the shared AudioPlayer. It also
 * implements PlayList.AudioPlayListLitener to learn when the course playlist is ready and which
 * part index is current. The view fields below are package-visible because
 * AudioPlayActivity$$ViewBinder assigns them directly.
 */
public class AudioPlayActivity extends FTBaseActivity implements OnPlayerEventListener, PlayList.AudioPlayListLitener {
    AppCompatImageView imgBack;
    AppCompatImageView imgRightMore;

    AppCompatImageView imgCover;
    TextView currentTime;
    TextView txtDuration;
    RelativeLayout rlTops;
    AppCompatSeekBar seekBar;
    LinearLayout layoutProgress;
    LinearLayout layoutPlayControls;
    AppCompatImageView buttonPlayTiming;

    AppCompatImageView buttonPlayLast;

    AppCompatImageView buttonPlayToggle;

    AppCompatImageView buttonPlayNext;

    AppCompatImageView buttonSpeed;
    AppCompatTextView txtCourseName;

    AppCompatImageView rigshs;
    AppCompatImageView imgBoo;
    LinearLayout llBooks;
    TextView txtUpcount;
    LinearLayout llChapter;
    LinearLayout llLike;
    LinearLayout llBottom;

    CircleImageView imgUserHead;
    AppCompatImageView imgV;
    TextView txUserName;
    AppCompatImageView focussView;
    RelativeLayout rlcenter;
    RelativeLayout rlBegin;
    AppCompatTextView partName;
    ProgressWheel spinner;

    /**
     * Course shown on this screen, read from the intent. It is compared with
     * AudioPlayer.get().getCourseId() to decide whether the player's current track belongs here.
     */
    private String courseId;
    //当前的资源id
    private String partVideoId;
    private int partId1;
    //下一个资源的章节id
    private int chapterId;
    //下一个资源的子级id
    private int partId;
    //购买状态
    private int buyStatus;
    /**
     * The process-wide PlayList singleton, tied to courseId in initChildView. Its chapter and part
     * feed the chapter list and the saved record, and it is destroyed in onDestroy.
     */
    private PlayList playList;
    /**
     * Track last applied by onChangeImpl. It stays null until the first change, and the chapter
     * list, notes, likes and share all return early while it is null.
     */
    private Music playMusic;
    //控制是否拖动播放进度
    private boolean isDraggingProgress;
    // 点击的时候，更新拖动进度使用
    private int mLastProgress;

    /**
     * The timer, speed and notes dialogs are created once and reused, while the topic and
     * chapter-list dialogs are rebuilt on each open. onPause dismisses whichever of them exist.
     */
    private TimerCloseDialog timerDialog;
    private ButtomTopicDialog topicDialog;
    private ButtomDraftDialog draftDialog;
    private ButtomListDialog listDialog;
    private SpeedSettingDialog speedSetting;
    /**
     * Header built over rlBegin. Its getCourse supplies the part count, course id and cover used
     * for the index label, the buy popup and sharing; partIndexChange guards against getCourse()
     * being null.
     */
    private PlayAudioTitleView titleView;
    /**
     * Recreated by showPopupWindow on every tap of the more button.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_audio_play;
    }

    @Override
    protected void isFullScreen() {

    }

    @Override
    protected void onServiceBound() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initChildView() {
        // Pairs with the unregister in onDestroy, and lets the two @Subscribe methods receive
        // chapter picks and purchase events on the main thread.
        EventBus.getDefault().register(this);

        // The overlay check runs only on API 26 and above. The prompt appears every time this
        // screen is set up without the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                showSettingDialog();
            }
        }

        seekBar.setOnSeekBarChangeListener(new AppCompatSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                KLog.e("progressss: " + progress);
                // The time label follows a user drag only in steps of at least 100 bar units from
                // the last value shown. For example, with mLastProgress at 30, dragging to 129
                // updates it, but dragging to 120 does not. Player-driven changes are skipped here
                // because onPublish sets the label itself.
                if (Math.abs(progress - mLastProgress) >= 100 && fromUser) {
                    KLog.e("progressssss: " + progress);
                    currentTime.setText(TimeUtils.formatDurations(progress));
                    mLastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While this is true, onPublish stops moving the thumb, so the player does not
                // fight the user's finger.
                isDraggingProgress = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDraggingProgress = false;
                // Only a buyStatus of exactly 0 blocks seeking. The bar snaps back to the player
                // position, whose milliseconds are divided by 1000 (95400 ms gives 95), and the
                // buy popup opens. A value of -1 falls through to the bought branch.
                if (buyStatus == 0) {
                    //更改进度条
                    int audioPosition = (int) AudioPlayer.get().getAudioPosition();
                    seekBar.setProgress(audioPosition / 1000);
                    showBuyDialog(2);
                } else {
                    // Seeking is only allowed while a track is playing or paused. Bar units are
                    // multiplied back by 1000 for seekTo, so progress 95 seeks to 95000; integer
                    // division on the way in means seeks land on whole units.
                    if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPausing()) {
                        int progress = seekBar.getProgress();
                        progress = progress * 1000;
                        KLog.e("tags seeks" + progress);
                        AudioPlayer.get().seekTo(progress);
                    } else {
                        //没有播放(播放完成,但是进度还在)
                        seekBar.setProgress(0);
                    }
                }


            }
        });

        // Missing int extras default to -1. audioListInitFinished treats that as no part passed
        // (chapterId must be above 0) and as not bought (buyStatus must be above 0).
        courseId = getIntent().getStringExtra("courseId");
        partVideoId = getIntent().getStringExtra("partVideoId");
        chapterId = getIntent().getIntExtra("chapter", -1);
        partId = getIntent().getIntExtra("partId", -1);
        buyStatus = getIntent().getIntExtra("buyStatus", -1);


        KLog.e("next receiet: " + chapterId + "  part: " + partId1 + " status: " + buyStatus);

        titleView = new PlayAudioTitleView(rlBegin, courseId, this);

        //初始化播放列表
        playList = PlayList.getInstance();
        playList.setCourseId(courseId, 0, 0);
        playList.setListener(this);

        // The like and notes rows get their handlers here rather than in the binder. Both called
        // methods apply the buyStatus check themselves.
        findViewById(R.id.llLike).setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                topicDatas();
            }
        });

        findViewById(R.id.llBooks).setOnClickListener(new CustomeClickListener() {
            @Override
            protected void isShouldClick() {
                goDrafts();
            }
        });
        playList.getPartId();
        // Removed again in onDestroy; until then every player event updates this screen.
        AudioPlayer.get().addOnPlayEventListener(this);
        //初始化播放速度
        AudioConstantsManager.getInstance().setSpeedBg(AudioConstantsManager.getInstance().getSpeedIndex(), buttonSpeed);
    }

    /**
     * Called only from initChildView when the overlay permission is missing. Confirming opens the
     * system overlay settings page for this package, and declining just closes the dialog.
     */
    private void showSettingDialog() {
        DialogUtils.showDialog(this, "请求悬浮窗权限", "开启悬浮窗权限获取更好功能体验?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(
                        android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // Request code 10 is the one onActivityResult checks.
                startActivityForResult(intent, 10);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!Settings.canDrawOverlays(this)) {

                } else {


                }
            }
        }
    }

    @Override
    public void audioListInitFinished(boolean t) {
        if (t) {
            KLog.e("iniFinished");
            if (buyStatus > 0) {
                //已购买：传进来了资源，就播放传进来的资源
                if (chapterId > 0 && !TextUtils.isEmpty(partVideoId)) {
                    playList.setChampterAndPartId(chapterId, partId);
                    AudioPlayer.get().playPare(partVideoId);
                } else {
                    //没有资源id，先看AudioPlayer 有没有资源，有就显示这个资源
                    Music music = AudioPlayer.get().hasPlay();
                    if (music == null) {
                        getRecord();
                    } else {
                        //这个资源属于这个课程
                        if (courseId.equals(AudioPlayer.get().getCourseId())) {
                            playList.setChampterAndPartId(music.getChapter(), music.getPart());
                            // Shows the existing track without restarting it; onChangeImpl reads
                            // position and play state from the player.
                            onChangeImpl(music);
                        } else {
                            //不属于这个课程，请求上一次记录
                            getRecord();
                        }
                    }
                }
            } else {
                if (chapterId > 0 && !TextUtils.isEmpty(partVideoId)) {
                    //没有购买课程，传进来了资源，就播放传进来的资源
                    startPlay(partVideoId, chapterId, partId);
                } else {
                    //没有传进资源，当前播放的资源属于这个课程就显示它，否则从试听的开头播放
                    Music music = AudioPlayer.get().hasPlay();
                    if (music != null && courseId.equals(AudioPlayer.get().getCourseId())) {
                        playList.setChampterAndPartId(music.getChapter(), music.getPart());
                        onChangeImpl(music);
                    } else {
                        // playBeginStart may return null, and then nothing starts.
                        ResponseCourseChildList playBegin = playList.playBeginStart();
                        if (playBegin != null)
                            AudioPlayer.get().playPare(playBegin.getPartVideoId());
                    }


                }

            }
        }
    }

    @Override
    public void partIndexChange(int index) {
        String count;
        if (titleView != null && index > 0 && titleView.getCourse() != null) {
            count = index + "/" + (titleView.getCourse().getCoursePartCount());
        } else {
            count = "目录";
        }
        txtUpcount.setText(count);
    }

    /**
     * 课程的购买
     *
     * @param type
     */
    private void showBuyDialog(int type) {
        // Pauses playback before offering the purchase. Every caller in this class passes type 2.
        AudioPlayer.get().pausePlayer();
        ShowBuyPopuWindow showBuyPopuWindow = new ShowBuyPopuWindow(this,
                titleView.getCourse().getCourseId() + "", type);
        showBuyPopuWindow.show();

    }

    /**
     * 更换播放的视频
     *
     * @param partVideoId
     */
    public void startPlay(String partVideoId, int champter, int part) {
        // The playlist position is set before playPare so its chapter and part match the new
        // track; the partVideoId field is updated too.
        playList.setChampterAndPartId(champter, part);
        this.partVideoId = partVideoId;
        AudioPlayer.get().playPare(partVideoId);
    }

    /**
     * Receives a posted ResponseCourseChildList, such as a pick from the chapter list. It closes
     * listDialog, so llChaper must have created it first, and then switches playback to that part.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(ResponseCourseChildList responseAction) {
        if (responseAction != null) {
            listDialog.dismiss();
            KLog.e("eventBus: " + responseAction.toString());
            //切换播放带有开始播放的状态
            startPlay(responseAction.getPartVideoId(), responseAction.getChampter(), responseAction.getPart());
        }

    }

    /**
     * 获取播放记录
     */
    private void getRecord() {
        // Posts userId and courseId as a JSON body; the parsed record then drives initPlay.
        HashMap map = new HashMap();
        map.put("userId", LoginManager.newInstance().getUserId());
        map.put("courseId", courseId);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest<ResponseCourseRecord> upJson = OkGo.<ResponseCourseRecord>post("https://www.course-app.example/yh/api/10111019").
                upJson(jsonObject.toString());
        upJson.execute(new JsonCallback<ResponseCourseRecord>(ResponseCourseRecord.class) {

            @Override
            public void onSuccess(ResponseCourseRecord data) {
                // A response counts only when it is non-null and isSuccess(). Anything else, and
                // network errors below, fall back to initPlay(null), which plays from the start.
                if (data != null && data.isSuccess()) {
                    initPlay(data.getResult());
                } else {
                    //没有记录，只播放begin
                    initPlay(null);
                }

            }

            @Override
            public void onError(Response<ResponseCourseRecord> response) {
                super.onError(response);
                initPlay(null);
            }
        });
    }

    /**
     * A record whose type is above 0 plays its videoId, then moves the playlist to its chapter and
     * part. A null record, or a type of 0 or below, plays playBeginStart's part, or nothing if
     * that is null.
     */
    private void initPlay(ResponseCourseRecord.ResultBean data) {
        if (data != null && data.getType() > 0) {
            //接口返回有资源,播放上一次记录
            AudioPlayer.get().playPare(data.getVideoId());
            playList.setChampterAndPartId(data.getChapter(), data.getPart());
        } else {
            //接口返回没有资源,播放begin
            ResponseCourseChildList playBegin = playList.playBeginStart();
            if (playBegin != null)
                AudioPlayer.get().playPare(playBegin.getPartVideoId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new extras, but the fields already read
        // in initChildView are not refreshed here.
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets any Context start this screen, not only an Activity. The String
     * partId is put first and then replaced by the int part under the same key, so the screen
     * reads part through getIntExtra.
     */
    public static void start(Context context, String courseId, String partId, String partVideoId, int champter, int part, int buyStatus) {
        Intent starter = new Intent(context, AudioPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("courseId", courseId);
        starter.putExtra("partId", partId);
        starter.putExtra("partVideoId", partVideoId);
        starter.putExtra("chapter", champter);
        starter.putExtra("partId", part);
        starter.putExtra("buyStatus", buyStatus);
        context.startActivity(starter);
    }

    /**
     * 播放/暂停
     */
    public void play() {
        // The player decides between play and pause; the button image follows through
        // onPlayerStart and onPlayerPause.
        AudioPlayer.get().playPause();

    }

    /**
     * 下一首
     */
    public void next() {
        // The resulting track change comes back through onChange, which refreshes the screen; the
        // same holds for last.
        AudioPlayer.get().next();
    }

    /**
     * 上一首
     */
    public void last() {
        AudioPlayer.get().prev();
    }

    /**
     * 打开章节目录
     */
    public void llChaper() {
        // The chapter list needs the loaded track's course, so it refuses until onChangeImpl has
        // run. Each open builds a new dialog with the current buy status and the playlist's
        // chapter and part.
        if (playMusic == null) {
            ToastUtils.show("稍后再试!");
            return;
        }
        listDialog = new ButtomListDialog(this, R.style.AppBottomSheetDialogTheme, playMusic.getCourseId(), 1, buyStatus, playList.getChapterId(), playList.getPartId());
        listDialog.show();
    }

    /**
     * 打开笔记
     */
    public void goDrafts() {
        // Only a buyStatus of 0 opens the buy popup; with no track loaded the method then returns
        // silently. The reused notes dialog is pointed at the current part's URL each time.
        if (buyStatus == 0) {
            showBuyDialog(2);
            return;
        }
        if (playMusic == null)
            return;
        if (draftDialog == null) {
            draftDialog = new ButtomDraftDialog(this);
        }
        draftDialog.setUrl(playMusic.getPartUrl());
        draftDialog.show();

    }

    /**
     * 点赞功能
     */
    public void topicDatas() {
        // Uses the same gate as goDrafts. The like dialog is rebuilt with the current course,
        // chapter, part ids and the header's user id.
        if (buyStatus == 0) {
            showBuyDialog(2);
            return;
        }
        if (playMusic == null)
            return;

        topicDialog = new ButtomTopicDialog(this,
                String.valueOf(playMusic.getCourseId()),
                String.valueOf(playMusic.getChapter()),
                String.valueOf(AudioPlayer.get().getPartVideoIds()),
                titleView.getUserId());

        topicDialog.show();

    }

    /**
     * 定时关闭功能
     */
    public void button_play_timing() {
        // Created once, then reused for later opens.
        if (timerDialog == null) {
            timerDialog = new TimerCloseDialog(this, R.style.ActionSheetDialogStyle);
        }
        timerDialog.show();


    }

    /**
     * 更多
     */
    public void more() {
        showPopupWindow(imgRightMore);
    }

    /**
     * 返回
     */
    public void imgBack() {
        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        // super runs first. After that, the current track, if one is loaded, is handed to
        // FloatActionController; with no track nothing is started.
        super.onBackPressed();
        Music mMusic = AudioPlayer.get().getPlayMusic();
        if (mMusic != null) {
            FloatActionController.getInstance().startMonkServer(this, mMusic);
        }
    }

    /**
     * 倍速功能
     */
    public void button_speed() {
        // The dialog is reused, but its listener is replaced on each open. A type above -1 is
        // stored and shown on the button, while the speed value for the type is passed to the
        // player in every case.
        if (speedSetting == null)
            speedSetting = new SpeedSettingDialog(this);
        speedSetting.setSpeedListener(new BottomShowItem.BottomChooseListener() {
            @Override
            public void initFinished(int type) {
                if (type > -1) {
                    AudioConstantsManager.getInstance().setSpeedIndex(type);
                    AudioConstantsManager.getInstance().setSpeedBg(type, buttonSpeed);
                }
                float indexSpeed = AudioConstantsManager.getInstance().getAudioSpeedValue(type);
                AudioPlayer.get().changePlayerSpeed(indexSpeed);

            }
        });
        speedSetting.show();
    }

    @Override
    protected void onPause() {
        // Every pause closes any dialog that exists. It then saves the course record with the
        // player's part ids and the playlist's chapter and part (last argument fixed at 0), and
        // uploads the percentage through getPercent.
        super.onPause();
        if (null != speedSetting) {
            speedSetting.dismiss();
        }
        if (null != timerDialog) {
            timerDialog.dismiss();
        }


        if (null != topicDialog) {
            topicDialog.dismiss();
        }

        if (null != draftDialog) {
            draftDialog.dismiss();
        }

        if (null != listDialog) {
            listDialog.dismiss();
        }


        //更新播放记录
        if (playList != null) {
            KLog.e("start recentsly");
            CoursePlayManager.getInstance().updateCourseRecord(String.valueOf(AudioPlayer.get().getPartVideoIds()), courseId, playList.getChapterId() + "", playList.getPartId() + "", String.valueOf(0));
        }
        getPercent();

    }

    //播放进度
    private void getPercent() {
        // The percentage is the bar fraction rounded up to one decimal in the default locale's
        // format. For example, progress 45 of max 120 is 0.375 and is sent as "0.4", and 120 of
        // 120 is sent as "1".
        if (null != seekBar) {
            //获取百分比
            float percent = seekBar.getProgress() / (float) seekBar.getMax();

            KLog.e("percent sfs : " + String.valueOf(percent));
            NumberFormat fnum = NumberFormat.getNumberInstance();
            fnum.setMaximumFractionDigits(1);
            //保留1位小数，向上取整
            fnum.setRoundingMode(RoundingMode.UP);
            String res = fnum.format(percent);
            if (!TextUtils.isEmpty(res))
                CoursePlayManager.getInstance().uploadVideoProgress(AudioPlayer.get().getPartVideoIds(), res);
        }
    }

    /**
     * 更新状态
     *
     * @param music
     */
    private void onChangeImpl(Music music) {
        // A null track leaves the screen and playMusic untouched.
        if (music == null) {
            return;
        }
        this.playMusic = music;

        partName.setText(music.getPartName());

        // Bar and label use the player's milliseconds divided by 1000, while max comes from the
        // track's getDuration(). mLastProgress resets to 0, so the next drag's 100-unit step
        // counts from 0.
        int audioPosition = (int) AudioPlayer.get().getAudioPosition();

        seekBar.setProgress(audioPosition / 1000);
        seekBar.setSecondaryProgress(0);
        seekBar.setMax(music.getDuration());
        mLastProgress = 0;
        spinner.setVisibility(View.INVISIBLE);

        txtDuration.setText(TimeUtils.formatDurations(music.getDuration()));

        // Preparing counts as playing, so a track that is still loading already shows the playing
        // icon; otherwise the time label resets to 00:00.
        if (AudioPlayer.get().isPlaying() || AudioPlayer.get().isPreparing()) {
            KLog.e("music:" + AudioPlayer.get().isPreparing());
            buttonPlayToggle.setSelected(true);
            buttonPlayToggle.setImageResource(R.drawable.ic_playing);
            int position = (int) AudioPlayer.get().getAudioPosition() / 1000;
            currentTime.setText(TimeUtils.formatDurations(position));

        } else {
            buttonPlayToggle.setSelected(false);
            buttonPlayToggle.setImageResource(R.drawable.ic_play_stop);
            currentTime.setText("00:00");

        }
    }

    private String formatTime(int length) {
        return TimeUtils.formatDuration(length);
    }

    @Override
    public void onChange(Music music) {
        onChangeImpl(music);
        KLog.e("change: " + music.toString());
        spinner.setVisibility(View.VISIBLE);
        spinner.startSpinning();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(BuySucessBean beans) {
        KLog.e("couseDetail notify is beans: " + beans.getCourseId());
        buyStatus = 1;
        AudioPlayer.get().updateStatus();
        ToastUtils.show("添加成功!");
    }


    @Override
    public void onPlayerStart() {
        buttonPlayToggle.setSelected(true);
        buttonPlayToggle.setImageResource(R.drawable.ic_playing);
        spinner.startSpinning();
        spinner.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlayerPause() {
        buttonPlayToggle.setSelected(true);
        buttonPlayToggle.setImageResource(R.drawable.ic_play_stop);
    }

    @Override
    public void onPublish(int progress) {
        KLog.e("times:" + progress);
        if (isDraggingProgress) {
            return;
        }
        if (progress > 0) {
            seekBar.setProgress(progress / 1000);
            currentTime.setText(formatTime(progress));

        }


    }

    private void showPopupWindow(final View anchor) {
        // Builds a two-item menu. The report item opens sharing, and the share item, relabeled as
        // course details, opens the detail page through titleView. Each item also dismisses the
        // popup.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_course_rightmore, null);
        TextView reportView = (TextView) contentView.findViewById(R.id.tv_report);
        TextView shareView = (TextView) contentView.findViewById(R.id.tv_share);
        shareView.setText("课程详情");
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog();
                popupWindow.dismiss();
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleView != null)
                    titleView.goDetail(anchor.getContext());
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, DenistyUtils.dp2px(this, 75), true);
        // Measuring with unspecified specs gives the content its natural size before it is shown.
        popupWindow.getContentView().measure(0, 0);
        // The background drawable together with outside-touchable lets a tap outside close the
        // popup. setFocusable(false) overrides the true given to the constructor, and the offsets
        // move the popup 148 px left and 10 px up from the anchor's bottom-left corner.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);


        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, -148, -10);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        //缓冲进度
        if (percent > 0) {
            int div = (seekBar.getMax() * percent) / 100;
            KLog.e("buffer: " + div);
            seekBar.setSecondaryProgress(div);

        }
    }

    @Override
    public void auditionFinished() {
        showBuyDialog(2);
    }

    private void shareDialog() {

        // Needs a loaded track. The link embeds the player's part ids, and the five callbacks pass
        // types 1 to 5 to shareMsg.
        if (playMusic == null) {
            ToastUtils.show("稍后再试试!");
            return;
        }
        final String shareUrl = "https://www.course-app.example/s/audioShare/play.html?audioId=" + AudioPlayer.get().getPartVideoIds() + "yt";
        final UMWeb web = new UMWeb(shareUrl);
        web.setTitle(playMusic.getPartName());//标题
        web.setThumb(new UMImage(this, titleView.getCourse().getCoverUrl()));  //缩略图
        web.setDescription("课程:" + playMusic.getCourseName());  //描述

        DialogUtils.shareDialog(this,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//微信
                        shareMsg(web, 1);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//朋友圈
                        shareMsg(web, 2);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//微博
                        shareMsg(web, 3);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//qq
                        shareMsg(web, 4);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//空间
                        shareMsg(web, 5);
                    }
                });

    }

    /**
     * 转发详情
     */
    private void shareMsg(UMWeb web, int type) {
        // Closes the chooser first, then maps types 1 to 5 onto WeChat, WeChat Moments, Sina
        // Weibo, QQ and Qzone; any other type keeps WeChat.
        DialogUtils.dismissShareDialog();
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        if (type == 1) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (type == 2) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (type == 3) {
            platform = SHARE_MEDIA.SINA;
        } else if (type == 4) {
            platform = SHARE_MEDIA.QQ;
        } else if (type == 5) {
            platform = SHARE_MEDIA.QZONE;
        }

        new ShareAction(this).setPlatform(platform)
                .withMedia(web)//分享内容
                .setCallback(listener)//回调监听器
                .share();
    }

    /**
     * Only a successful share is shown to the user, as a toast; start and error are logged, and
     * cancel does nothing.
     */
    private UMShareListener listener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            KLog.e("share statrt");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            KLog.e("share result " + platform);
            MyToast.show(AudioPlayActivity.this, DataUtils.getStringText(AudioPlayActivity.this, R.string.share_ok));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            KLog.e("share onError " + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the registrations made in initChildView so EventBus and the player stop calling
        // into this activity, then destroys the shared playlist.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AudioPlayer.get().removeOnPlayEventListener(this);
        if (playList != null)
            playList.destroy();
    }
}
