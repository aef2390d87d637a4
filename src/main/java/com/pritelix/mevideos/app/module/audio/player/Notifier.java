/*
 * Keeps one ongoing music notification for the playback service. It is built from a custom layout
 * whose buttons send action intents back to PlayService and whose body opens AudioPlayActivity.
 * The shared instance needs init before any other call, because init stores the service used as
 * context and the NotificationManager. showPlay creates the low-importance channel on Android O
 * and later and posts the notification with the playing icon; showPause leaves the foreground and
 * reposts it with the stopped icon. Both post under one fixed id, so each post replaces the
 * previous one.
 */
package com.pritelix.mevideos.app.module.audio.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.audio.AudioPlayActivity;
import com.pritelix.mevideos.app.module.audio.bean.Music;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class Notifier {

    /**
     * These actions are set on the service intents built in buildNotification; each distinct
     * action keeps its PendingIntent separate even though all use request code 0.
     */
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_PLAY_OR_PAUSE = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_PLAY_OR_PAUSE";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_NEXT = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_NEXT";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_PRE = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_PRE";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_LOVE = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_LOVE";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_LYRICS = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_LYRICS";
    public static final String ACTION_CUSTOM_VIEW_OPTIONS_CANCEL = "com.android.sample.notificationdemo.ACTION_CUSTOM_VIEW_OPTIONS_CANCEL";
    public static final String MEDIA = "media";


    /**
     * Every notify call uses this id, so a new post replaces the visible notification instead of
     * adding another.
     */
    private static final int NOTIFICATION_ID = 22222;
    private NotificationManager notificationManager;
    private PlayService playService;
    /**
     * Used both to create the channel and to build the notification on O and later; the two must
     * name the same channel or the notification is not shown there.
     */
    private final String channelId ="musicsss";

    private Notifier() {
    }

    /**
     * The holder class is loaded, and the instance created, only on the first get call; class
     * initialization makes this thread-safe without locks.
     */
    private static class SingletonHolder {
        private static Notifier instance = new Notifier();
    }

    public static Notifier get() {
        return SingletonHolder.instance;
    }

    /**
     * Must run before showPlay, showPause or cancelAll, which dereference the manager and service
     * stored here.
     */
    public void init(PlayService playService) {
        this.playService = playService;
        notificationManager = (NotificationManager) playService.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Null music is ignored. On O and later the channel is created on every call; creating a
     * channel with an existing id does not add a second one.
     */
    public void showPlay(Music music) {
        if (music == null) {
            return;
        }
        KLog.e("showPlay");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel audioChannel;
            // Low importance keeps the channel silent, so the updates on each play or pause make
            // no sound.
            audioChannel = new NotificationChannel(channelId,"music", NotificationManager.IMPORTANCE_LOW);
            audioChannel.enableVibration(false);
            notificationManager.createNotificationChannel(audioChannel);
        }
        Notification notification =buildNotification(playService, music, true);
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Below Android O this method leaves the notification as it was. stopForeground(false) lets
     * the service leave the foreground while keeping the notification on screen, and the repost
     * swaps in the stopped icon.
     */
    public void showPause(Music music) {
        if (music == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            playService.stopForeground(false);
            Notification notification =buildNotification(playService, music, false);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }

    }

    /**
     * Removes every notification this app has posted, not just the player's.
     */
    public void cancelAll() {
        notificationManager.cancelAll();
    }


        /**
         * Builds a notification that opens AudioPlayActivity with a boolean extra. CLEAR_TOP with
         * SINGLE_TOP reuses a running instance instead of stacking a new one, and NEW_TASK is
         * needed because the context may not be an Activity.
         */
        private Notification buildNotifications(Context context, Music music, boolean isPlaying) {
            Intent nowPlayingIntent = new Intent(context, AudioPlayActivity.class);
            nowPlayingIntent.putExtra("me.wcy.music.notification", true);
            nowPlayingIntent.setAction(Intent.ACTION_VIEW);
            nowPlayingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            nowPlayingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nowPlayingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent clickIntent = PendingIntent.getActivity(context, 0, nowPlayingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context)
                    .setContentIntent(clickIntent)
                    .setSmallIcon(R.drawable.tcloud_logo)
                    .setCustomContentView(getRemoteViews(context, music, isPlaying));
            return notifyBuilder.build();

        }

    public Notification buildNotification(Context context, Music music, boolean isPlaying) {
        Intent intentLaunch = new Intent(context, AudioPlayActivity.class);
        // FLAG_IMMUTABLE exists from API 23, so below that 0 adds nothing; on API 31 and later a
        // mutability flag is required when creating a PendingIntent.
        int immutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;

        // 用于跳转至播放页的PendingIntent
        PendingIntent pendingIntentLaunch = PendingIntent.getActivity(
                context, 0, intentLaunch, immutableFlag);

        // 用于ACTION_CUSTOM_VIEW_OPTIONS_LOVE事件的PendingIntent
        Intent intentOptionsLove = new Intent(context, PlayService.class);
        intentOptionsLove.setAction(ACTION_CUSTOM_VIEW_OPTIONS_LOVE);
        // All these service PendingIntents use request code 0. They stay distinct only because
        // each intent carries its own action, and FLAG_UPDATE_CURRENT reuses the same one across
        // rebuilds.
        PendingIntent pendingIntentOptionsOne = PendingIntent.getService(
                context, 0, intentOptionsLove, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag);
        Intent intentOptionsPre = new Intent(context, PlayService.class);
        intentOptionsPre.setAction(ACTION_CUSTOM_VIEW_OPTIONS_PRE);
        PendingIntent pendingIntentOptionsTwo = PendingIntent.getService(
                context, 0, intentOptionsPre, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag);
        // 用于ACTION_CUSTOM_VIEW_OPTIONS_PLAY_OR_PAUSE事件的PendingIntent
        Intent intentOptionsPlayOrPause = new Intent(context, PlayService.class);
        intentOptionsPlayOrPause.setAction(ACTION_CUSTOM_VIEW_OPTIONS_PLAY_OR_PAUSE);
        PendingIntent pendingIntentOptionsThree = PendingIntent.getService(
                context, 0, intentOptionsPlayOrPause, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag);

        // 用于ACTION_CUSTOM_VIEW_OPTIONS_NEXT事件的PendingIntent
        Intent intentOptionsNext = new Intent(context, PlayService.class);
        intentOptionsNext.setAction(ACTION_CUSTOM_VIEW_OPTIONS_NEXT);
        PendingIntent pendingIntentOptionsfour = PendingIntent.getService(
                context, 0, intentOptionsNext, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag);

        // 用于ACTION_CUSTOM_VIEW_OPTIONS_LYRICS事件的PendingIntent
        Intent intentOptionsLyrics = new Intent(context, PlayService.class);
        intentOptionsLyrics.setAction(ACTION_CUSTOM_VIEW_OPTIONS_LYRICS);
        PendingIntent pendingIntentOptionsLyrics = PendingIntent.getService(
                context, 0, intentOptionsLyrics, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag);

        // 用于ACTION_CUSTOM_VIEW_OPTIONS_CANCEL事件的PendingIntent
        Intent intentOptionsCancel = new Intent(context, PlayService.class);
        intentOptionsCancel.setAction(ACTION_CUSTOM_VIEW_OPTIONS_CANCEL);
        PendingIntent pendingIntentOptionsCancel = PendingIntent.getService(
                context, 0, intentOptionsCancel, PendingIntent.FLAG_UPDATE_CURRENT | immutableFlag);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notifycatin_music);

        // 设置课程名称
        remoteViews.setTextViewText(R.id.tv_title, music.getCourseName());

        // 设置小节名称
        remoteViews.setTextViewText(R.id.tv_summery, music.getPartName());

        // 根据当前状态设置按钮图片
        remoteViews.setImageViewBitmap(R.id.iv_play_or_pause,BitmapFactory
                .decodeResource(context.getResources(), isPlaying ? R.drawable.ic_playing : R.drawable.ic_play_stop));

        // 设置按钮事件
        remoteViews.setOnClickPendingIntent(R.id.iv_play_or_pause, pendingIntentOptionsThree);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, pendingIntentOptionsfour);
        remoteViews.setOnClickPendingIntent(R.id.iv_lyrics, pendingIntentOptionsLyrics);
        remoteViews.setOnClickPendingIntent(R.id.iv_cancel, pendingIntentOptionsCancel);

        // On O and later a notification must name a channel or the system drops it; showPlay
        // creates that channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        return builder
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Custom notification")
                .setContentText("Demo for custom notification !")
                .setOngoing(true)//不可以清除
                .setShowWhen(true)
                .setContentIntent(pendingIntentLaunch)
                .setCustomContentView(remoteViews)
                .build();
    }

    private RemoteViews getRemoteViews(Context context, Music music, boolean isPlaying) {
        String title = music.getCourseName();
        String subtitle = music.getPartName();
        Bitmap cover = BitmapFactory.decodeResource(context.getResources(), R.mipmap.abc_lanch_icon);

        RemoteViews rv ;
            rv = new RemoteViews(context.getPackageName(), R.layout.notifycatin_music);

        return rv;
    }

    /**
     * 根据通知文本颜色判断通知是否为浅色主题
     */
    private boolean isLightNotificationTheme(Context context) {
        // The theme counts as light when the system title color is within the black-similarity
        // radius of isSimilarColor, which means dark text.
        int color = getNotificationTextColor(context);
        return isSimilarColor(Color.BLACK, color);
    }

    /**
     * 获取通知栏字体颜色
     */
    private int getNotificationTextColor(Context context) {
        // Builds an empty notification only to read the platform's default content layout. When
        // contentView is null, black is returned, which makes the theme count as light.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Notification notification = builder.build();
        RemoteViews contentView = notification.contentView;
        if (contentView == null) {
            return Color.BLACK;
        }
        int layoutId = contentView.getLayoutId();
        // Inflating the layout id locally gives real views whose default text color can be read;
        // the title view is preferred, then any TextView.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        TextView title = layout.findViewById(android.R.id.title);
        if (title != null) {
            return title.getCurrentTextColor();
        } else {
            return findTextColor(layout);
        }
    }

    /**
     * 递归查找文本颜色
     */
    private int findTextColor(ViewGroup layout) {
        // Every text size is zero or more, so the check passes for each view and the result is the
        // color of the last TextView found in depth-first child order. With no TextView the answer
        // is black.
        List<TextView> textViews = new ArrayList<>();
        findTextView(layout, textViews);

        TextView largest = null;
        for (TextView textView : textViews) {
            if (textView.getTextSize() > -1) {
                largest = textView;
            }
        }

        return largest != null ? largest.getCurrentTextColor() : Color.BLACK;
    }

    /**
     * 递归查找所有文本节点
     */
    private void findTextView(View view, List<TextView> textViews) {
        // Pre-order walk in which a ViewGroup's children are visited in index order; TextViews are
        // collected and other leaf views are ignored.
        if (view instanceof ViewGroup) {
            ViewGroup v = (ViewGroup) view;
            for (int i = 0; i < v.getChildCount(); i++) {
                findTextView(v.getChildAt(i), textViews);
            }
        } else if (view instanceof TextView) {
            textViews.add((TextView) view);
        }
    }

    /**
     * 判断两个颜色值是否相似
     */
    private boolean isSimilarColor(int baseColor, int color) {
        // OR-ing in 0xff000000 forces full alpha, so only red, green and blue count. The Euclidean
        // RGB distance, at most about 441.7, must stay under 180. Black against 0x555555 gives
        // sqrt(3×85²) ≈ 147.2, which is similar; black against 0x808080 gives sqrt(3×128²) ≈
        // 221.7, which is not.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        return value < 180.0;
    }

    /**
     * isLightTheme does not affect the result; only the playing state picks the icon.
     */
    private int getPlayIconRes(boolean isLightTheme, boolean isPlaying) {
            return isPlaying ? R.drawable.ic_playing : R.drawable.ic_play_stop;

    }

    private int getNextIconRes(boolean isLightTheme) {
        return R.drawable.ic_play_next;
    }
}
