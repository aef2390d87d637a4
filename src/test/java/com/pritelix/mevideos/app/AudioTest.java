/*
 * Robolectric tests that drive the audio course player through its activity, its bottom dialogs,
 * its notification and its floating window, then check the AudioPlayer singleton and the server's
 * records. The custom MediaPlayer shadow stores the playback speed so that speed settings can be
 * read back. Before each test, freshPlayer resets the player singletons by reflection, registers
 * an hour-long sound for the chapter URL and logs in. open() keeps the activity's controller in
 * player, and leave() later backs out of and destroys that activity; floatingWindow() builds the
 * float service into floatService. Each click, row and advance helper settles the main looper
 * after acting, so the asserts see the results of posted work.
 */
package com.pritelix.mevideos.app;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pritelix.mevideos.app.module.audio.AudioPlayActivity;
import com.pritelix.mevideos.app.module.audio.dialog.ButtomDraftDialog;
import com.pritelix.mevideos.app.module.audio.dialog.ButtomListDialog;
import com.pritelix.mevideos.app.module.audio.dialog.ButtomTopicDialog;
import com.pritelix.mevideos.app.module.audio.dialog.ShowBuyPopuWindow;
import com.pritelix.mevideos.app.module.audio.dialog.SpeedSettingDialog;
import com.pritelix.mevideos.app.module.audio.dialog.TimerCloseDialog;
import com.pritelix.mevideos.app.module.audio.player.AudioPlayer;
import com.pritelix.mevideos.app.module.audio.player.PlayList;
import com.pritelix.mevideos.app.module.course.CoursePayActivity;
import com.pritelix.mevideos.app.module.floatwindow.FloatActionController;
import com.pritelix.mevideos.app.module.floatwindow.FloatWindowManager;
import com.pritelix.mevideos.app.module.floatwindow.service.FloatMonkService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Audio courses (J24): the player, its trial limit, speed, timer, notes, notification and the
 * floating mini-player, against the stand-in server's course 3002 (paid audio course; part 1-1 is
 * its free trial part, 1-2 and 2-1 are limited to 20 % of their 10 seconds while unbought).
 */
@Config(shadows = AudioTest.SpeedShadowMediaPlayer.class)
public class AudioTest extends AppTest {

    /** ShadowMediaPlayer with the playback speed, which Robolectric's shadow leaves out. */
    @Implements(MediaPlayer.class)
    public static class SpeedShadowMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts at normal speed. The value lives in the shadow of one MediaPlayer, so a speed
         * read after a part change shows whatever was set on the MediaPlayer the player holds at
         * that point.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        /**
         * Returns whatever setPlaybackParams last stored, so a speed chosen in the app reads back
         * unchanged through getMediaPlayer().getPlaybackParams().
         */
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        /**
         * Keeps the whole PlaybackParams object, so a later getPlaybackParams returns the speed
         * exactly as the app set it.
         */
        @Implementation
        protected void setPlaybackParams(PlaybackParams p) {
            params = p;
        }
    }

    /**
     * Set by every open() call and used by leave(). After a second open(), leave() acts only on
     * the newest activity.
     */
    private ActivityController<AudioPlayActivity> player;
    /**
     * Assigned only in floatingWindow(). Tests that never call it leave this null, so only
     * floating-window tests may destroy it.
     */
    private ServiceController<FloatMonkService> floatService;

    /**
     * Also called directly in the middle of a test to make the next open() start from empty
     * singletons, the same way a new run of the app would. Clearing listeners stops activities
     * from earlier tests from still getting player callbacks, and nulling the PlayList instance
     * forces the list to be built again.
     */
    @Before
    public void freshPlayer() throws Exception {
        // The player singletons outlive a test; each test starts from an idle player.
        Object audio = AudioPlayer.get();
        set(audio, "state", 0);
        set(audio, "playMusic", null);
        ((List<?>) get(audio, "listeners")).clear();
        set(PlayList.class, "instance", null);
        set(FloatActionController.getInstance(), "mFloatCallBack", null);
        // set() on a Class target writes the static field. Nulling these fields and clearing
        // mHasShown lets a later test create and show the window again.
        for (String f : new String[]{"mContext", "mWindowManager", "wmParams", "mFloatView", "cp_progressbar"}) {
            set(FloatWindowManager.class, f, null);
        }
        set(FloatWindowManager.class, "mHasShown", false);
        // The stand-in server's chapter sound, as the player is handed it: an hour long, so no part
        // ends by itself during a test.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/files/silence.wav"),
                new ShadowMediaPlayer.MediaInfo(60 * 60 * 1000, 0));
        // Comes after the media info is registered, so no player created during login can miss the
        // sound's duration.
        loginAsSeedUser();
    }

    /**
     * The seeded user is id 1, which is what markBought uses here.
     */
    @Test
    public void aBoughtAudioCourseCardOpensThePlayerAtItsFirstPart() {
        server.markBought(1, 3002);
        MainActivity main = start(MainActivity.class);
        View card = PublishHelp.withText(main.getWindow().getDecorView(), "亲子沟通十讲（付费音频课）");
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.findViewById(R.id.rlTopssss).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), next.getComponent().getClassName());
        // Starts the activity from the captured intent so that it gets the extras the card put in.
        AudioPlayActivity a = start(AudioPlayActivity.class, next);
        settle();
        // No play record yet: the course starts at its first part, served by the stand-in server.
        assertEquals("a3002-1-1", AudioPlayer.get().getPlayMusic().getPartVideoId());
        assertTrue(texts(a).contains("学会倾听"));
        assertTrue(AudioPlayer.get().isPlaying());
    }

    @Test
    public void boughtChapterPlaysPausesChangesSpeedAndMovesToTheNextChapter() {
        server.markBought(1, 3002);
        // The arguments are chapter 1, part 2, and buy status 1 (bought).
        AudioPlayActivity a = open("a3002-1-2", 1, 2, 1);
        assertTrue(AudioPlayer.get().isPlaying());
        assertTrue(texts(a).contains("回应情绪"));
        assertEquals(server.url() + "/files/silence.wav", AudioPlayer.get().getPlayMusic().getFileUrl());

        // Two toggles: the first pauses both the player state and the MediaPlayer, and the second
        // resumes the MediaPlayer.
        click(a, R.id.button_play_toggle);
        assertTrue(AudioPlayer.get().isPausing());
        assertFalse(AudioPlayer.get().getMediaPlayer().isPlaying());
        click(a, R.id.button_play_toggle);
        assertTrue(AudioPlayer.get().getMediaPlayer().isPlaying());
        // Unplugged headphones pause it too.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        settle();
        assertTrue(AudioPlayer.get().isPausing());
        // Resumes playback, so the speed and the trial-limit checks that follow run on a playing
        // part.
        click(a, R.id.button_play_toggle);

        click(a, R.id.button_speed);
        Dialog speed = ShadowDialog.getLatestDialog();
        assertTrue(speed instanceof SpeedSettingDialog);
        // Row 3 of the speed dialog is the one that sets 1.5×.
        row(speed, 3);
        assertEquals(1.5f, AudioPlayer.get().getMediaPlayer().getPlaybackParams().getSpeed(), 0f);

        // Played past the trial share: a bought course goes on.
        advance(5000);
        assertTrue(AudioPlayer.get().isPlaying());

        click(a, R.id.button_play_next);
        assertTrue(texts(a).contains("好好说话"));
        assertEquals(2, AudioPlayer.get().getPlayMusic().getChapter());
        assertTrue(AudioPlayer.get().isPlaying());
        // The chosen speed stays with the next part.
        assertEquals(1.5f, AudioPlayer.get().getMediaPlayer().getPlaybackParams().getSpeed(), 0f);
        // After the last part there is none.
        click(a, R.id.button_play_next);
        assertEquals("无下一节", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerStopsPlaybackAndOffCancelsIt() {
        server.markBought(1, 3002);
        AudioPlayActivity a = open("a3002-1-1", 1, 1, 1);
        click(a, R.id.button_play_timing);
        Dialog timer = ShadowDialog.getLatestDialog();
        assertTrue(timer instanceof TimerCloseDialog);
        // Row 2 is the ten-minute countdown; the wait below is one second longer than that so that
        // the stop is due.
        row(timer, 2);
        assertEquals("将在10分钟后停止播放", ShadowToast.getTextOfLatestToast());
        advance(10 * 60 * 1000 + 1000);
        assertTrue(AudioPlayer.get().isPausing());

        // Off, chosen while a countdown runs, cancels it.
        click(a, R.id.button_play_toggle);
        // The same dialog object is reused after it was dismissed. row() lays out its list again,
        // so tapping works whether or not the dialog is showing.
        row(timer, 2);
        row(timer, 0);
        assertEquals("定时停止播放已取消", ShadowToast.getTextOfLatestToast());
        advance(10 * 60 * 1000 + 1000);
        assertTrue(AudioPlayer.get().isPlaying());

        // After this part: its end pauses the player, and a tap plays again.
        row(timer, 1);
        shadowOf(AudioPlayer.get().getMediaPlayer()).invokeCompletionListener();
        settle();
        assertTrue(AudioPlayer.get().isPausing());
        click(a, R.id.button_play_toggle);
        assertTrue(AudioPlayer.get().isPlaying());
    }

    @Test
    public void unboughtCourseStopsAtItsTrialLimitAndOffersToBuy() {
        // Buy status 0: the course is not bought.
        AudioPlayActivity a = open("a3002-1-1", 1, 1, 0);
        // The course's trial part plays in full.
        advance(3000);
        assertTrue(AudioPlayer.get().isPlaying());

        click(a, R.id.button_play_next);
        assertTrue(texts(a).contains("回应情绪"));
        // The limit is 20 % × 10 s = 2000 ms. At 1500 ms the part still plays; after a further
        // 1000 ms (2500 ms in total), a check at 300 ms intervals must already have run past the
        // limit.
        advance(1500);
        assertTrue(AudioPlayer.get().isPlaying());
        // 20 % of its 10 seconds (the player looks every 300 ms).
        advance(1000);
        assertTrue(AudioPlayer.get().isPausing());
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof ShowBuyPopuWindow);
        assertTrue(buy.isShowing());
        List<String> shown = texts(buy.getWindow().getDecorView());
        // The message holds every text shown, so a failure tells what the dialog did display.
        assertTrue(shown.toString(), shown.contains("亲子沟通十讲（付费音频课）") && shown.contains("9.9"));

        // Buying leads to the pay screen; the course stays unbought.
        buy.findViewById(R.id.bt_ok).performClick();
        assertEquals(CoursePayActivity.class.getName(), nextStarted());
        assertFalse(server.bought("1", "3002"));
    }

    @Test
    public void unboughtCourseAsksToBuyBeforeSeekingNotesAndDiscussion() {
        AudioPlayActivity a = open("a3002-1-1", 1, 1, 0);
        SeekBar seek = a.findViewById(R.id.seek_bar);
        seek.setProgress(8);
        // setProgress does not call onStopTrackingTouch, so the listener is invoked by hand to
        // stand for the end of a drag.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowBuyPopuWindow);
        // The drag is undone: the bar goes back to 0 instead of staying at 8.
        assertEquals(0, seek.getProgress());
        assertTrue(AudioPlayer.get().isPausing());

        for (int id : new int[]{R.id.llBooks, R.id.llLike}) {
            // Each pass closes the previous buy dialog before tapping the next control, notes and
            // then discussion, which must each show a buy dialog.
            ShadowDialog.getLatestDialog().dismiss();
            click(a, id);
            assertTrue(ShadowDialog.getLatestDialog() instanceof ShowBuyPopuWindow);
        }
    }

    @Test
    public void notesOpenThePartsPageAndLeavingSavesTheRecord() throws Exception {
        server.markBought(1, 3002);
        AudioPlayActivity a = open("a3002-1-2", 1, 2, 1);
        click(a, R.id.llBooks);
        Dialog notes = ShadowDialog.getLatestDialog();
        assertTrue(notes instanceof ButtomDraftDialog);
        // The WebView shadow records the URL the dialog loaded, which must be the part's page on
        // the server.
        String page = shadowOf((WebView) notes.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(AudioPlayer.get().getPlayMusic().getPartUrl(), page);
        assertTrue(page.startsWith(server.url()));

        // Leaving the player saves the part as the course's play record (10111018) ...
        leave();
        // Exactly one lastPlayed record must match this user, course and part.
        assertEquals(1, server.where("lastPlayed", "userId", "1", "courseId", "3002", "videoId", "a3002-1-2").size());
        // ... from which the player starts next time (a new run), when no part is given.
        freshPlayer();
        // An empty part id with chapter and part -1 means no part is given; because the singletons
        // were reset first, the part can only come from the saved record.
        AudioPlayActivity again = open("", -1, -1, 1);
        assertEquals("a3002-1-2", AudioPlayer.get().getPlayMusic().getPartVideoId());
        assertTrue(texts(again).contains("回应情绪"));
    }

    @Test
    public void reopenedWithoutAPartThePlayerGoesOnFromThePartItHolds() {
        server.markBought(1, 3002);
        // Without freshPlayer the AudioPlayer singleton still holds part 1-2 after leaving, so
        // next goes from there to 2-1.
        open("a3002-1-2", 1, 2, 1);
        leave();
        AudioPlayActivity again = open("", -1, -1, 1);
        click(again, R.id.button_play_next);
        assertEquals("a3002-2-1", AudioPlayer.get().getPlayMusic().getPartVideoId());
    }

    @Test
    public void chapterListPlaysTheChosenPart() {
        server.markBought(1, 3002);
        AudioPlayActivity a = open("a3002-1-1", 1, 1, 1);
        click(a, R.id.llChapter);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof ButtomListDialog);
        // The chapter list has no rows until it is laid out. Position 1 is the second chapter,
        // whose own parts list must also be laid out before its first row exists.
        RecyclerView chapters = layout(list.findViewById(R.id.recyclerView));
        View second = chapters.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(second).contains("第二章 表达"));
        RecyclerView parts = layout(second.findViewById(R.id.recycler_view));
        parts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlTop).performClick();
        settle();
        // Choosing a part must close the list dialog and switch playback to that part.
        assertFalse(list.isShowing());
        assertEquals("a3002-2-1", AudioPlayer.get().getPlayMusic().getPartVideoId());
        assertTrue(texts(a).contains("好好说话"));
        assertTrue(AudioPlayer.get().isPlaying());
    }

    @Test
    public void discussionSendsAMessageOnThePart() {
        server.markBought(1, 3002);
        AudioPlayActivity a = open("a3002-1-1", 1, 1, 1);
        click(a, R.id.llLike);
        Dialog topic = ShadowDialog.getLatestDialog();
        assertTrue(topic instanceof ButtomTopicDialog);
        ((EditText) topic.findViewById(R.id.et_com)).setText("先倾听再说话");
        topic.findViewById(R.id.bt_send).performClick();
        settle();
        // The comment must be stored as a topic comment on the part's id with exactly the text
        // that was typed.
        assertEquals(1, server.where("comments", "kind", "topic", "targetId", "a3002-1-1", "content", "先倾听再说话").size());
        // The dialog's message list is laid out so that its rows, including the new message, exist
        // for texts().
        layout(topic.findViewById(R.id.recycler_view));
        assertTrue(texts(topic.getWindow().getDecorView()).contains("先倾听再说话"));
    }

    @Test
    public void notificationShowsThePartAndItsPauseNextAndCloseButtonsWork() {
        server.markBought(1, 3002);
        open("a3002-1-1", 1, 1, 1);
        Notification n = notification();
        // Applying the RemoteViews into a parent inflates real views, so the notification's texts
        // can be read and its buttons clicked.
        View content = n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertTrue(texts(content).contains("学会倾听"));

        content.findViewById(R.id.play_notify_play).performClick();
        settle();
        assertTrue(AudioPlayer.get().isPausing());

        content.findViewById(R.id.play_notify_next).performClick();
        settle();
        assertEquals("a3002-1-2", AudioPlayer.get().getPlayMusic().getPartVideoId());
        assertTrue(AudioPlayer.get().isPlaying());

        content.findViewById(R.id.play_notify_close).performClick();
        settle();
        // Close leaves the player idle, not just paused.
        assertTrue(AudioPlayer.get().isIdle());

        // Its body opens the player.
        assertEquals(AudioPlayActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void leavingThePlayerShowsTheFloatingWindowWhoseTapReturnsToIt() {
        View floating = floatingWindow();
        assertTrue(texts(floating).contains("回应情绪"));
        assertTrue(AudioPlayer.get().isPlaying());

        // Tapping the title starts the player again. The asserts after the restart show that
        // playback did not stop and that the window was removed.
        floating.findViewById(R.id.tv_title).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), back.getComponent().getClassName());
        AudioPlayActivity again = start(AudioPlayActivity.class, back);
        assertTrue(texts(again).contains("回应情绪"));
        assertTrue(AudioPlayer.get().isPlaying());
        assertFalse(floating.isAttachedToWindow());
    }

    @Test
    public void homeKeyHidesTheFloatingWindowAndItsCloseStopsPlayback() {
        View floating = floatingWindow();
        // The "homekey" reason is the one the app reacts to; the window must go while the sound
        // keeps playing.
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        RuntimeEnvironment.getApplication().sendBroadcast(home);
        settle();
        assertFalse(floating.isAttachedToWindow());
        assertTrue(AudioPlayer.get().isPlaying());

        floating.findViewById(R.id.iv_close).performClick();
        // The close button stops the service, but Robolectric does not destroy it by itself, so
        // the test destroys it to run its teardown, which leaves the player idle.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(FloatMonkService.class.getName(), stopped.getComponent().getClassName());
        floatService.destroy();
        assertTrue(AudioPlayer.get().isIdle());
    }

    /** Plays a bought part, leaves the player (overlays allowed) and returns the floating window. */
    private View floatingWindow() {
        server.markBought(1, 3002);
        // With overlays allowed, leaving the player starts the float service; the test without
        // permission expects no service at all.
        ShadowSettings.setCanDrawOverlays(true);
        open("a3002-1-2", 1, 2, 1);
        leave();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatMonkService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services on its own. The captured intent is built into
        // the service and onStartCommand is called with flags 0 and start id 1, which adds the
        // window.
        floatService = Robolectric.buildService(FloatMonkService.class, service).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        // The floating window is taken to be the view added to the WindowManager most recently.
        return windows.get(windows.size() - 1);
    }

    @Test
    public void withoutTheOverlayPermissionThePlayerAsksForItAndShowsNoFloatingWindow() {
        server.markBought(1, 3002);
        AudioPlayActivity a = open("a3002-1-1", 1, 1, 1);
        // Without overlay permission, opening the player shows a dialog asking for it.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("开启悬浮窗权限获取更好功能体验?"));
        leave();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** Opens the player as an audio row does (HomeAudioBinder, CourseListChildBinder). */
    private AudioPlayActivity open(String partVideoId, int chapter, int part, int buyStatus) {
        Application app = RuntimeEnvironment.getApplication();
        // The static start only sends the intent. It is captured and handed to a controller whose
        // setup() runs create, start and resume.
        AudioPlayActivity.start(app, "3002", "", partVideoId, chapter, part, buyStatus);
        player = Robolectric.buildActivity(AudioPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        settle();
        return player.get();
    }

    /** Goes back from the player, which closes. */
    private void leave() {
        // Back is pressed first so the activity's own leave logic runs (play record, float
        // service); the lifecycle calls then finish it.
        player.get().onBackPressed();
        player.pause().stop().destroy();
        settle();
    }

    private static void click(AudioPlayActivity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Taps a row of a bottom dialog's list. */
    private static void row(Dialog d, int index) {
        // Every bottom dialog here names its list recyclerView and its row target rlTop; the list
        // is laid out so that the row at index exists.
        RecyclerView list = layout(d.findViewById(R.id.recyclerView));
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.rlTop).performClick();
        settle();
    }

    /** Lays a list out on a screen-sized area, so it has its rows. */
    private static RecyclerView layout(RecyclerView list) {
        // Exact 720×1280 specs give the list a fixed screen-sized area, so its first rows are
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** Lets the given time of playback pass. */
    private static void advance(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due, for
        // example the player's progress checks and timer callbacks.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        settle();
    }

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Null when no activity was started since the last read.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification notification() {
        List<Notification> all = shadowOf(notificationManager()).getAllNotifications();
        // Exactly one notification is expected: the player's.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static Object get(Object target, String name) throws Exception {
        // Looks only at fields declared on the object's runtime class, not on its superclasses.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static void set(Object target, String name, Object value) {
        try {
            // A Class target means a static field, which is written with a null receiver.
            // Reflective failures are rethrown unchecked, so freshPlayer's many calls need no
            // handling.
            Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
