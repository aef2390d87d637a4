/*
 * Lists and picks device videos, splitting the work across threads. The MediaStore query and the
 * preparation of a picked video each run on their own thread, and each result comes back through
 * runOnUiThread. Preparing a video means finding a readable file (copying it into the cache when
 * the original path cannot be opened) and decoding a cover frame, first by content uri and then by
 * path. destroyed drops results that arrive after onDestroy, and picking turns away more taps
 * while a pick is in progress. Loading starts only once the read permission is held.
 */
package com.ft.recorder.app.choose;

import android.Manifest;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ft.recorder.app.R;
import com.ft.recorder.app.notify.SuccessVideoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the videos on the device, newest first, in a three-column grid. Tapping one takes a frame
 * of it as the cover (a JPEG in the app's cache), posts a SuccessVideoInfo with the video's path,
 * the cover's path and the video's MediaStore id over EventBus, and closes. The screens that
 * opened the chooser (MainActivity for the publish page, the education publish pages) receive it.
 */
public class TCVideoChooseActivity extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult to tell this screen's request apart from any other.
     */
    private static final int REQUEST_PERMISSION = 1001;
    /**
     * Number of grid columns. Cells are square, so each is as tall as it is wide.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Folder under the cache where the cover JPEGs are written.
     */
    private static final String COVER_DIR = "video_cover";

    private RecyclerView recyclerView;
    private TextView emptyView;
    private VideoAdapter adapter;
    /**
     * True while a picked video is being prepared. It is set and cleared only on the main thread,
     * in onVideoPicked and in its posted result.
     */
    private boolean picking;
    /**
     * Set in onDestroy. The results posted back from the worker threads check it and drop
     * themselves once the screen is gone.
     */
    private volatile boolean destroyed;

    /**
     * One video of the MediaStore.
     */
    public static class VideoItem {
        /**
         * MediaStore _ID. It also names the cover and the cached copy, and is sent as the video
         * id.
         */
        public long id;
        /**
         * DATA column; null when the provider has no such column.
         */
        public String path;
        public String name;
        /**
         * DURATION in milliseconds, or 0 when the column is missing.
         */
        public long duration;
        /**
         * Content uri built from id. Glide and the frame reader both read through it.
         */
        public Uri uri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_video_choose);
        recyclerView = (RecyclerView) findViewById(R.id.tc_choose_list);
        emptyView = (TextView) findViewById(R.id.tc_choose_empty);
        findViewById(R.id.tc_choose_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        adapter = new VideoAdapter();
        recyclerView.setAdapter(adapter);

        String permission = readPermission();
        // If the permission is already granted, loading starts now; otherwise it waits for the
        // answer in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    private static String readPermission() {
        // From the TIRAMISU API level on, reading videos needs READ_MEDIA_VIDEO; earlier levels
        // use the storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return "android.permission.READ_MEDIA_VIDEO";
        }
        return Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // An interrupted request returns empty results, which counts as denied. The empty view
        // then shows the missing-permission text and the grid stays empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.tc_choose_no_permission);
        }
    }

    private void loadVideos() {
        // The loading text stays until the query's result is posted back.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.tc_choose_loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The content resolver query runs here, off the main thread.
                final List<VideoItem> videos = queryVideos();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Results arriving after onDestroy are dropped, so no view of a finished
                        // screen is touched.
                        if (destroyed) {
                            return;
                        }
                        adapter.setData(videos);
                        if (videos.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                            emptyView.setText(R.string.tc_choose_empty);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, "video-choose-query").start();
    }

    private List<VideoItem> queryVideos() {
        List<VideoItem> videos = new ArrayList<>();
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION
        };
        Cursor cursor = null;
        try {
            // No selection is given, so every video in external storage is listed.
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return videos;
            }
            // getColumnIndex gives -1 for a missing column. The three optional columns are checked
            // before they are read.
            int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int dataIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            int nameIndex = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
            int durationIndex = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            while (cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.id = cursor.getLong(idIndex);
                item.path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                item.name = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                item.duration = durationIndex >= 0 ? cursor.getLong(durationIndex) : 0;
                // The content uri does not depend on DATA, so a video without a path can still be
                // shown and picked.
                item.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.id);
                videos.add(item);
            }
        } catch (RuntimeException e) {
            // A provider that refuses the query leaves the list empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }

    private void onVideoPicked(final VideoItem item) {
        // A second tap while the first pick is being prepared is ignored. picking is reset only on
        // failure, because success closes the screen.
        if (picking) {
            return;
        }
        picking = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Copying the file and decoding a frame run on this worker thread, away from the
                // main thread.
                String videoPath = readablePath(item);
                // When no readable video is found, no cover is attempted.
                String coverPath = videoPath == null ? null : saveCover(item);
                // info stays null when either step failed, and the UI side turns that into a
                // toast.
                final SuccessVideoInfo info = coverPath == null ? null
                        : new SuccessVideoInfo("", videoPath, coverPath, String.valueOf(item.id));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        if (info == null) {
                            // Resetting picking lets the user tap another video after a failure.
                            picking = false;
                            Toast.makeText(TCVideoChooseActivity.this, R.string.tc_choose_fail, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The event is posted from the main thread, before the screen closes.
                        EventBus.getDefault().post(info);
                        finish();
                    }
                });
            }
        }, "video-choose-cover").start();
    }

    /**
     * The video's own file when the app can read it, otherwise a copy in the cache.
     */
    private String readablePath(VideoItem item) {
        // A path that exists and can be read is used as it is, without copying.
        if (!TextUtils.isEmpty(item.path)) {
            File file = new File(item.path);
            if (file.isFile() && file.canRead()) {
                return file.getAbsolutePath();
            }
        }
        // Otherwise the bytes are read through the content uri into video_copy in the internal
        // cache.
        File dir = new File(getCacheDir(), "video_copy");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // The copy is named by id, so picking the same video again overwrites its earlier copy.
        File target = new File(dir, "video_" + item.id + ".mp4");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(item.uri);
            // openInputStream can return null, in which case there is nothing to copy.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            // Copies in 64 KiB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            // A failed copy is deleted, so no partial file is returned or left in the cache.
            target.delete();
            return null;
        } finally {
            // Both streams are closed on every path; closeQuietly skips the one that was never
            // opened.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Writes a frame near the start of the video as a JPEG; null when no frame can be read.
     */
    private String saveCover(VideoItem item) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            // The first attempt reads through the content uri.
            retriever.setDataSource(this, item.uri);
            // Time 0 with OPTION_CLOSEST_SYNC takes the sync frame nearest the start; the time
            // argument is in microseconds.
            frame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (RuntimeException e) {
            frame = null;
        } finally {
            // The retriever is released on every path, and an error while releasing is ignored
            // because the frame has already been taken.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing left to free.
            }
        }
        // The second attempt, made only when the uri gave no frame and a path is known, reads the
        // file path.
        if (frame == null && !TextUtils.isEmpty(item.path)) {
            MediaMetadataRetriever byPath = new MediaMetadataRetriever();
            try {
                byPath.setDataSource(item.path);
                frame = byPath.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (RuntimeException e) {
                frame = null;
            } finally {
                try {
                    byPath.release();
                } catch (Exception ignored) {
                    // Nothing left to free.
                }
            }
        }
        if (frame == null) {
            return null;
        }
        // The external cache is used when it is available, the internal cache otherwise.
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, COVER_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            // Once the bitmap exists, it is recycled on every path, here and in the finally below.
            frame.recycle();
            return null;
        }
        // The millisecond time makes each pick a new file, so a cover that was already handed out
        // is not overwritten.
        File cover = new File(dir, "cover_" + item.id + "_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(cover);
            // JPEG at quality 90 of 100.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return cover.getAbsolutePath();
        } catch (IOException e) {
            // Opening the file failed; returning null makes the whole pick fail.
            return null;
        } finally {
            closeQuietly(out);
            frame.recycle();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Already closed or never opened.
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy, so results that are already posted see it.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * "m:ss" of a duration in milliseconds.
     */
    static String formatDuration(long ms) {
        // Minutes are not wrapped into hours: 3,725,000 ms gives 3725 s and "62:05", 125,000 ms
        // gives "2:05", and negative values give "0:00".
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        private final List<VideoItem> data = new ArrayList<>();

        /**
         * Replaces the whole list by copying the given one, then redraws every cell.
         */
        void setData(List<VideoItem> videos) {
            data.clear();
            data.addAll(videos);
            notifyDataSetChanged();
        }

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(parent);
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            // item is final because the click listener below keeps it.
            final VideoItem item = data.get(position);
            holder.duration.setText(formatDuration(item.duration));
            // Glide.with(activity) ties the load to the activity's lifecycle. The thumbnail comes
            // from the content uri and is cropped to fill the cell.
            Glide.with(TCVideoChooseActivity.this)
                    .load(item.uri)
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.thumb);
            // Holders are reused, so every bind replaces the listener with one for the current
            // item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onVideoPicked(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView duration;

        VideoHolder(ViewGroup parent) {
            // Cells are built in code, with no layout file; the root is the square frame.
            super(new SquareFrameLayout(parent));
            SquareFrameLayout root = (SquareFrameLayout) itemView;
            int margin = dp(2);
            // The WRAP_CONTENT height does not decide the size, because SquareFrameLayout measures
            // its height from the width.
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            root.setLayoutParams(lp);
            // This background shows until the thumbnail has loaded.
            root.setBackgroundColor(Color.parseColor("#EEEEEE"));
            thumb = new ImageView(parent.getContext());
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(thumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            duration = new TextView(parent.getContext());
            duration.setTextColor(Color.WHITE);
            duration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            duration.setShadowLayer(2, 0, 0, Color.BLACK);
            // The duration label sits in the bottom-right corner, over the thumbnail.
            FrameLayout.LayoutParams durationLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
            durationLp.setMargins(0, 0, dp(6), dp(4));
            root.addView(duration, durationLp);
        }
    }

    private int dp(float value) {
        // The cast truncates: 2 dp at a density of 2.625 is 5.25 px and becomes 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Cell whose height equals its width.
     */
    private static class SquareFrameLayout extends FrameLayout {
        SquareFrameLayout(ViewGroup parent) {
            super(parent.getContext());
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec for both sides makes the height equal the width, and the
            // children are measured against that square.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
