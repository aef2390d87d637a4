/*
 * Shows a cached start-up advert over an activity's content and keeps that cache current for the
 * next launch. updateSplashData writes the advert's fields to a private preferences file. On a
 * background OkHttp call it streams a new picture into files/splash, then records the picture's
 * URL and path once the copy completes. showSplashView reads those preferences, decodes the stored
 * picture at a reduced sample size, adds a full-screen SplashView to android.R.id.content and
 * starts a one-second tick on the main looper. dismiss is the single exit, guarded so it runs once
 * whether triggered by skip, tap or the count reaching zero.
 */
package com.pritelix.mevideos.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelix.mevideos.app.manager.TransitionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Full-screen start-up advert laid over an activity.
 * <p>
 * TransitionManager hands the latest advert to updateSplashData, which keeps its fields in
 * preferences and downloads the picture into the app's files, so that the next start can show it
 * at once. showSplashView covers the activity with that picture (or the default drawable while no
 * picture has been downloaded) and counts down; the skip button (hidden when the advert's
 * ignoreStatus is 1) or the end of the count removes it. A tap on a picture that has a target calls
 * onSplashImageClick with the advert's typeRef and type, and removes the cover. Views and taps are
 * reported through TransitionManager.uploadCount.
 */
public class SplashView extends FrameLayout {
    /**
     * The preference file and keys are shared by updateSplashData, which writes them, and
     * showSplashView, which reads them; renaming a key strands data saved under the old name.
     */
    private static final String PREFS = "splash_view";
    private static final String KEY_URL = "img_url";
    private static final String KEY_FILE = "img_file";
    private static final String KEY_ACTION_URL = "action_url";
    private static final String KEY_PAGER_CODE = "pager_code";
    private static final String KEY_COUNT_DOWN = "count_down";
    private static final String KEY_IGNORE = "ignore_status";
    private static final String KEY_ID = "id";
    /**
     * Subdirectory of getFilesDir that holds the downloaded pictures.
     */
    private static final String IMG_DIR = "splash";

    /**
     * One client, shared by every download from every instance.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Bound to the main looper, so the tick updates the skip label on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageView imageView;
    private TextView skipView;
    private OnSplashViewActionListener listener;
    private String actionUrl;
    private String pagerCode;
    private String adId;
    /**
     * Seconds still to show. The tick lowers it by one each second and the skip label displays it.
     */
    private int remaining;
    /**
     * Set by the first dismiss, so later skip taps, image taps or ticks neither remove the view
     * again nor notify the listener twice.
     */
    private boolean dismissed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The first tick fires one second after showing. A count of 3 therefore displays 3,
            // then 2, then 1, and dismisses on the third tick.
            remaining--;
            if (remaining <= 0) {
                dismiss(false);
            } else {
                updateSkipText();
                // The tick reposts itself; removeCallbacks in dismiss and in onDetachedFromWindow
                // is what ends the chain.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SplashView(Context context) {
        super(context);
        init(context);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Converts dp to pixels, truncating to a whole number.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the white background are consumed instead of reaching the
        // activity's views underneath.
        setClickable(true);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        skipView.setGravity(Gravity.CENTER);
        skipView.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#66000000"));
        bg.setCornerRadius(dp(14));
        skipView.setBackground(bg);
        LayoutParams skipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT);
        skipLp.topMargin = dp(36);
        skipLp.rightMargin = dp(16);
        addView(skipView, skipLp);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a target the tap does nothing and the count goes on. actionUrl is set
                // only when a stored picture was decoded, so the default drawable never reacts to
                // taps.
                if (TextUtils.isEmpty(actionUrl)) {
                    return;
                }
                // The click count is sent before the listener runs and before the cover is
                // removed, and only when an advert id was stored.
                if (!TextUtils.isEmpty(adId)) {
                    TransitionManager.newInstance().uploadCount(TransitionManager.TYPE_LINS_CLICK_COUNT_TYPE, adId);
                }
                if (listener != null) {
                    listener.onSplashImageClick(actionUrl, pagerCode);
                }
                dismiss(true);
            }
        });
    }

    private void updateSkipText() {
        // The skip view's clickable state serves as the skippable flag. Skippable covers show the
        // skip word followed by the count; others show only the seconds, such as 5s.
        skipView.setText(skipView.isClickable() ? "跳过 " + remaining : remaining + "s");
    }

    /**
     * Covers the activity's content with the last downloaded advert.
     *
     * @param defaultDuration   seconds to show when the advert gives no count-down
     * @param defaultBitmapRes  drawable shown while no advert picture is stored
     */
    public static void showSplashView(Activity activity, int defaultDuration, int defaultBitmapRes,
                                      OnSplashViewActionListener listener) {
        // Nothing is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        SharedPreferences sp = prefs(activity);
        SplashView splashView = new SplashView(activity);
        splashView.listener = listener;

        Bitmap bitmap = null;
        String path = sp.getString(KEY_FILE, null);
        // The stored path must still be a file, so a deleted picture falls back to the default
        // drawable.
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            bitmap = decode(activity, path);
        }
        // Advert fields are read only when a picture decoded. With the default drawable,
        // actionUrl, pagerCode and adId stay null, so there is no tap target and no view count.
        if (bitmap != null) {
            splashView.imageView.setImageBitmap(bitmap);
            splashView.actionUrl = sp.getString(KEY_ACTION_URL, null);
            splashView.pagerCode = sp.getString(KEY_PAGER_CODE, null);
            splashView.adId = sp.getString(KEY_ID, null);
        } else if (defaultBitmapRes != 0) {
            splashView.imageView.setImageResource(defaultBitmapRes);
        }

        int countDown = sp.getInt(KEY_COUNT_DOWN, 0);
        // The advert's count applies only when its picture shows and the count is positive;
        // otherwise the default is used, never below 1. For example, stored 5 with a picture gives
        // 5, and no picture with default 0 gives 1.
        splashView.remaining = bitmap != null && countDown > 0 ? countDown : Math.max(1, defaultDuration);
        // The no-skip status applies only to a real advert; the default cover is always skippable.
        boolean skippable = bitmap == null || sp.getInt(KEY_IGNORE, 0) != 1;
        // This must come after init's setOnClickListener, which makes the view clickable. Clearing
        // it stops touches on the label from reaching the skip listener.
        splashView.skipView.setClickable(skippable);
        splashView.updateSkipText();

        // Added as the last child of the content frame, so it draws over the activity's own
        // layout.
        content.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The count starts only once the view is in the hierarchy.
        splashView.handler.postDelayed(splashView.tick, 1000);
        // A view count is reported once per show, only for a downloaded advert that has an id.
        if (bitmap != null && !TextUtils.isEmpty(splashView.adId)) {
            TransitionManager.newInstance().uploadCount(TransitionManager.TYPE_LINS_SEE_COUNT_TYPE, splashView.adId);
        }
    }

    /**
     * Stores the advert for the next start and fetches its picture when it changed.
     */
    public static void updateSplashData(Activity activity, String coverUrl, String typeRef, int countDown,
                                        int ignoreStatus, int id, String type) {
        if (activity == null) {
            return;
        }
        // The application context is kept because the download callback can finish after the
        // activity is gone.
        final Context context = activity.getApplicationContext();
        final SharedPreferences sp = prefs(context);
        // The text fields are saved on every call, even when the picture is unchanged, so the next
        // show uses the latest target, count and skip rule.
        sp.edit()
                .putString(KEY_ACTION_URL, typeRef)
                .putString(KEY_PAGER_CODE, type)
                .putInt(KEY_COUNT_DOWN, countDown)
                .putInt(KEY_IGNORE, ignoreStatus)
                .putString(KEY_ID, String.valueOf(id))
                .apply();
        String oldFile = sp.getString(KEY_FILE, null);
        // Same URL and its file still present: keep the current picture and skip the download.
        if (!TextUtils.isEmpty(coverUrl) && coverUrl.equals(sp.getString(KEY_URL, null)) && oldFile != null
                && new File(oldFile).isFile()) {
            return;
        }
        // Otherwise the old picture is forgotten and deleted before any download starts, so the
        // next show uses the default drawable until a new one arrives, or if the download fails.
        sp.edit().remove(KEY_URL).remove(KEY_FILE).apply();
        if (oldFile != null) {
            new File(oldFile).delete();
        }
        // An empty URL leaves no picture at all.
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        final String url = coverUrl;
        Request request;
        // An unparsable URL makes Request.Builder throw IllegalArgumentException, and the picture
        // is then left absent.
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        HTTP.newCall(request).enqueue(new Callback() {
            // A failed download stores nothing, and nothing here retries it.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    // A non-2xx response or a missing body stores nothing; the outer finally still
                    // closes the response.
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    File dir = new File(context.getFilesDir(), IMG_DIR);
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        return;
                    }
                    // Each download gets a fresh timestamped name, so the previous file stays
                    // intact until the preferences point at the new one.
                    File target = new File(dir, "splash_" + System.currentTimeMillis());
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Only the output stream is closed here; the body is released by
                        // response.close in the outer finally.
                        out.close();
                    }
                    // Read again after the copy, because another download may have finished
                    // meanwhile; its file is deleted when this one replaces it.
                    String previous = sp.getString(KEY_FILE, null);
                    // URL and path are saved only after the whole body is on disk, so these keys
                    // never point at a partly written file.
                    sp.edit().putString(KEY_URL, url).putString(KEY_FILE, target.getAbsolutePath()).apply();
                    if (previous != null && !previous.equals(target.getAbsolutePath())) {
                        new File(previous).delete();
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Decodes at no more than the screen's size.
     */
    private static Bitmap decode(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions. A file that is not a decodable image leaves
        // non-positive sizes, and null is returned.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sample = 1;
        // The sample doubles while the image at half the next size still covers the screen in both
        // directions. For example, 4320x7680 on a 1080x1920 screen: 2160x3840 passes, 1080x1920
        // passes, 540x960 fails, so the sample is 4.
        while (options.outWidth / (sample * 2) >= dm.widthPixels && options.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Removes the cover; initiative is true when the user skipped or tapped it, false when the
     * count ran out.
     */
    private void dismiss(boolean initiative) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        // Stops the count, so no later tick runs.
        handler.removeCallbacks(tick);
        // The parent may already be null if the view was removed another way; the listener is told
        // either way.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (listener != null) {
            listener.onSplashViewDismiss(initiative);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching without dismiss ends the tick chain; in that case the listener is not
        // notified.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    /**
     * Both callbacks run on the main thread, from the click listeners or the tick.
     */
    public interface OnSplashViewActionListener {
        /**
         * Receives the stored typeRef and type; the cover is removed right after this returns.
         */
        void onSplashImageClick(String actionUrl, String pagerCode);

        /**
         * True for a skip or image tap, false when the count ran out; called at most once per
         * cover.
         */
        void onSplashViewDismiss(boolean initiativeDismiss);
    }
}
