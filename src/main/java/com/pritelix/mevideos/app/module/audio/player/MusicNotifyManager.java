/*
 * Keeps one ongoing status-bar notification for the current audio. Callers pass the Music and a
 * play flag, and show() downloads the cover, decodes and scales it, then posts a custom layout
 * with play, next and close buttons. Every post uses the same notification id, so each call
 * replaces the last one. The buttons send ACTION_STATUS_BAR broadcasts carrying BUTTON_ID to the
 * StatusBarReceiver registered in init, and tapping the body opens AudioPlayActivity. init must
 * run first, because the context and NotificationManager are set there.
 */
package com.pritelix.mevideos.app.module.audio.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.pritelix.mevideos.app.R;
import com.pritelix.mevideos.app.module.audio.AudioPlayActivity;
import com.pritelix.mevideos.app.module.audio.bean.Music;
import com.pritelix.mevideos.app.module.audio.receiver.StatusBarReceiver;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;

import java.io.File;

/**
 * Description: <Music 状态栏通知管理类><br>
 */
public class MusicNotifyManager implements NotifycationChangeListener {
    private NotificationManager manager;
    private Music mMusicBean;
    /**
     * Used both when creating the channel on Android 8 and later and on every notification built.
     */
    private final String channelId = "music";
    /**
     * Chooses the play button image; set by show(Music, boolean), showPause and updataPlayBtn.
     */
    private boolean isPlay;
    private final static String ACTION_MUSIC = "MUSIC";
    private final static int FAVORITE = 0;
    public static final int PREV = 1;
    public static final int PLAY = 2;
    public static final int NEXT = 3;
    public static final int CLOSE = 4;
    /**
     * A fixed id, so notify() updates the existing notification instead of stacking new ones.
     */
    private static final int PLAY_NOTIFY_ID = 4627;

    private MusicNotifyManager() {
    }

    public void showPause(Music mMusicBean) {
        this.mMusicBean = mMusicBean;
        this.isPlay = false;
        show();
    }

    public static MusicNotifyManager get() {
        return MusicNotifyManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static MusicNotifyManager instance = new MusicNotifyManager();
    }

    public static final String ACTION_STATUS_BAR = "com.pritelix.mevideos..STATUS_BAR_ACTIONS";//广播action
    public static final String BUTTON_ID = "ButtonId";
    private Context activity;

    public void init(Context activity) {
        this.activity = activity;
        manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's buttons broadcast ACTION_STATUS_BAR from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(new StatusBarReceiver(), new IntentFilter(ACTION_STATUS_BAR), Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(new StatusBarReceiver(), new IntentFilter(ACTION_STATUS_BAR));
        }
    }

    public void show(Music mMusicBean, boolean isPlay) {
        this.mMusicBean = mMusicBean;
        this.isPlay = isPlay;
        show();
    }

    private Notification buildNotification(Bitmap mBitmap) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
        Intent intent = new Intent(activity, AudioPlayActivity.class);
        // courseId is sent as a string and buyStatus as an int.
        intent.putExtra("courseId", mMusicBean.getCourseId() + "");
        intent.putExtra("buyStatus", mMusicBean.getBuyStatus());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one content PendingIntent and replaces
        // its extras with those of the latest Music. setOngoing stops the user from swiping the
        // notification away, so hide() is what removes it.
        builder.setContentIntent(PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setTicker(activity.getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_loading_rotate)
                .setWhen(System.currentTimeMillis())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setCustomContentView(createContentView(mBitmap))
                .setChannelId(channelId)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        return builder.build();

    }

    private RemoteViews createContentView(Bitmap mBitmap) {
        RemoteViews remoteViews = new RemoteViews(activity.getPackageName(), R.layout.play_notify_view);
        setCommonView(remoteViews, mBitmap);
        setCommonClickPending(remoteViews);
        return remoteViews;
    }

    private void setCommonView(RemoteViews remoteViews, Bitmap mBitmap) {
        // If the course name holds the marker tag, the part name becomes the title and the
        // subtitle is a fixed text. Otherwise the course name is the title and the part name the
        // subtitle, with a fixed label replacing "<unknown>".
        String name = mMusicBean.getCourseName();
        String arts = "";
        createCover(mMusicBean.getCoverUrl());
        // The image shown is the bitmap passed in.
        remoteViews.setImageViewBitmap(R.id.play_notify_cover, mBitmap);
        if (name.contains("[mqms2]")) {
            arts = "hello";
            name = mMusicBean.getPartName();
        } else {
            arts = mMusicBean.getPartName();
            if ("<unknown>".equals(arts)) {
                arts = "Smartisan";
            }
        }
        remoteViews.setTextViewText(R.id.play_notify_name, name);
        remoteViews.setTextViewText(R.id.play_notify_arts, arts);
        remoteViews.setImageViewResource(R.id.play_notify_play, isPlay ? R.drawable.ic_playing : R.drawable.ic_play_stop);
    }

    private Bitmap loadCoverFromFile(String path) {
        Bitmap mBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and drops alpha, half the memory of ARGB_8888. decodeFile
        // returns null for an unreadable file, and the caller then uses the fallback cover.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        mBitmap = BitmapFactory.decodeFile(path, options);
        return mBitmap;
    }

    public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
        if (null == bitmap) {
            return null;
        }
        Bitmap BitmapOrg = bitmap;
        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();
        int newWidth = w;
        int newHeight = h;
        // Returns the same object when it is already w by h. Otherwise it returns a filtered
        // scaled copy; for example, a 200 by 200 cover becomes 50 by 50.
        if (newWidth == width && newHeight == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(BitmapOrg, w, h, true);

    }

    private void setCommonClickPending(RemoteViews remoteViews) {
        // Each button gets its own request code (PLAY, NEXT, CLOSE). The intents differ only in
        // their extras, so equal request codes would make them share one PendingIntent, and the
        // last extra written would win.
        Intent intentPlay = new Intent(ACTION_STATUS_BAR);
        intentPlay.putExtra(BUTTON_ID, PLAY);
        remoteViews.setOnClickPendingIntent(R.id.play_notify_play, PendingIntent.getBroadcast(activity, PLAY, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Intent intentNext = new Intent(ACTION_STATUS_BAR);
        intentNext.putExtra(BUTTON_ID, NEXT);
        remoteViews.setOnClickPendingIntent(R.id.play_notify_next, PendingIntent.getBroadcast(activity, NEXT, intentNext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Intent intentClose = new Intent(ACTION_STATUS_BAR);
        intentClose.putExtra(BUTTON_ID, CLOSE);
        remoteViews.setOnClickPendingIntent(R.id.play_notify_close, PendingIntent.getBroadcast(activity, CLOSE, intentClose, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    private Bitmap createCover(String url) {
        Bitmap cover;
        // The url argument isn't read; this always decodes the launcher icon resource as the
        // fallback cover.
        cover = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.abc_lanch_icon);
        return cover;
    }

    @Override
    public void show() {
        KLog.e("showss");
        // Nothing is posted directly here. The cover is downloaded first, and the default cover
        // is used if that fails or does not decode.
        showByBitmap();
    }

    public void show(Bitmap mBitmap) {
        KLog.e("showss");
        // Creating a channel that already exists does not create a second one, so the channel is
        // created before every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, "music", NotificationManager.IMPORTANCE_LOW);
            mChannel.enableVibration(false);
            manager.createNotificationChannel(mChannel);
        }
        Notification notification = buildNotification(mBitmap);
        manager.notify(PLAY_NOTIFY_ID, notification);
    }

    private void showByBitmap() {
        if (mMusicBean == null) {
            return;
        }
        final String url = mMusicBean.getCoverUrl();
        // With no URL, the notification is posted with the fallback cover and no download.
        if (url == null || url.isEmpty()) {
            show(createCover(url));
            return;
        }
        // Asynchronous: mMusicBean and isPlay are read when the download ends, so the post shows
        // their values at that moment.
        OkGo.<File>get(url).execute(new FileCallback() {
            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                show(createCover(url));
            }

            @Override
            public void onSuccess(Response<File> response) {
                String path = response.body().getAbsolutePath();
                Bitmap bitmap = loadCoverFromFile(path);
                // Scaled to 50 by 50 before use.
                bitmap = resizeImage(bitmap, 50, 50);
                if(bitmap==null) {
                    bitmap = createCover(url);
                }
                show(bitmap);
            }
        });
    }

    @Override
    public void hide() {
        if (manager != null) {
            // Removes every notification this app has posted, not only PLAY_NOTIFY_ID.
            manager.cancelAll();
        }
    }

    @Override
    public boolean visible() {
        // Reports whether the app may show notifications, not whether this notification is on
        // screen.
        return manager.areNotificationsEnabled();
    }

    @Override
    public void updataFavoriteBtn(boolean isFavorite) {
        // Rebuilds with the current state; the flag is not read.
        show();
    }

    @Override
    public void updataPlayBtn(boolean isPlay) {
        this.isPlay = isPlay;
        show();
    }

}
