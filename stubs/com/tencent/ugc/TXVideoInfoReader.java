/*
 * Stand-in for the Tencent LiteAV UGC SDK: TXVideoInfoReader, which reads a video's facts and
 * frames. This one asks android.media.MediaMetadataRetriever: getSampleImages takes count frames
 * spread evenly over the video on a background thread and hands each to the listener on the main
 * thread, in order.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class TXVideoInfoReader {

    private static final String TAG = "TXVideoInfoReader";

    public interface OnSampleProgrocess {
        void sampleProcess(int index, Bitmap bitmap);
    }

    private static TXVideoInfoReader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Thread sampleThread;

    private TXVideoInfoReader() {
    }

    public static synchronized TXVideoInfoReader getInstance() {
        if (instance == null) {
            instance = new TXVideoInfoReader();
        }
        return instance;
    }

    /** Samples count frames of the video; a new call replaces a sampling still under way. */
    public void getSampleImages(final int count, final String videoPath, final OnSampleProgrocess listener) {
        cancelGetSampleImages();
        if (count <= 0 || listener == null) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    setSource(retriever, videoPath);
                    long durationMs = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    for (int i = 0; i < count; i++) {
                        if (sampleThread != Thread.currentThread()) {
                            return;
                        }
                        long timeUs = durationMs * 1000L * (2 * i + 1) / (2L * count);
                        final Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        final int index = i;
                        final Thread self = Thread.currentThread();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (sampleThread == self) {
                                    listener.sampleProcess(index, frame);
                                }
                            }
                        });
                    }
                } catch (RuntimeException e) {
                    Log.w(TAG, "cannot sample " + videoPath, e);
                } finally {
                    release(retriever);
                }
            }
        }, "TXVideoInfoReader-sample");
        sampleThread = thread;
        thread.start();
    }

    public void cancelGetSampleImages() {
        sampleThread = null;
    }

    private static void setSource(MediaMetadataRetriever retriever, String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("no video path");
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            retriever.setDataSource(path, new HashMap<String, String>());
        } else {
            retriever.setDataSource(path);
        }
    }

    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // already released
        }
    }
}
