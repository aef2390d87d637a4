/*
 * Stand-in for the AdvancedLuban 1.3.x library: image compression. compress(...) names the
 * images and the directory for the results; the setters and putGear choose how small; launch(...)
 * does the work on a background thread with Bitmap/BitmapFactory and reports on the main thread.
 *
 * Every gear keeps the picture's aspect, honours EXIF rotation, and fits it inside
 * setMaxWidth x setMaxHeight when those are set (the larger limit goes to the longer side).
 * FIRST_GEAR also caps the longer side at 1280 px and starts at quality 60; THIRD_GEAR caps it
 * at 1664 px and starts at quality 85; any other gear uses only the limits set. With setMaxSize
 * (KB) the JPEG/WEBP quality is lowered until the file fits (down to quality 10).
 */
package me.shaohui.advancedluban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Luban {

    public static final int FIRST_GEAR = 1;
    /**
     * The real library also has a custom gear constant; here any value other than these two acts
     * as that custom gear.
     */
    public static final int THIRD_GEAR = 3;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final List<File> files;
    private final File cacheDir;
    private int gear = THIRD_GEAR;
    private int maxSize;
    private int maxWidth;
    private int maxHeight;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private Luban(List<File> files, File cacheDir) {
        this.files = files;
        this.cacheDir = cacheDir;
    }

    public static Luban compress(File file, File cacheDir) {
        return new Luban(Collections.singletonList(file), cacheDir);
    }

    public static Luban compress(List<File> files, File cacheDir) {
        return new Luban(new ArrayList<>(files), cacheDir);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** The largest file wanted, in KB. */
    public Luban setMaxSize(int maxSizeKb) {
        this.maxSize = maxSizeKb;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat format) {
        if (format != null) {
            this.format = format;
        }
        return this;
    }

    /**
     * Unlike the real library, which also offers RxJava observables (asObservable,
     * asListObservable), this stub reports only through listeners.
     */
    public void launch(final OnCompressListener listener) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                for (final File file : files) {
                    try {
                        final File result = compressOne(file);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(result);
                            }
                        });
                    } catch (final Throwable e) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    public void launch(final OnMultiCompressListener listener) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
            }
        });
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final List<File> results = new ArrayList<>();
                try {
                    for (File file : files) {
                        results.add(compressOne(file));
                    }
                } catch (final Throwable e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(results);
                    }
                });
            }
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private File compressOne(File file) throws IOException {
        if (file == null || !file.isFile() || !file.canRead()) {
            throw new IOException("cannot read image " + file);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int rotation = exifRotation(file);
        int width = rotation % 180 == 0 ? bounds.outWidth : bounds.outHeight;
        int height = rotation % 180 == 0 ? bounds.outHeight : bounds.outWidth;

        float scale = targetScale(width, height);
        int targetW = Math.max(1, Math.round(width * scale));
        int targetH = Math.max(1, Math.round(height * scale));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= targetW && height / (options.inSampleSize * 2) >= targetH) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode image " + file);
        }
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }
        int decodedW = rotation % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
        int decodedH = rotation % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
        if (decodedW != targetW || decodedH != targetH) {
            matrix.postScale(targetW / (float) decodedW, targetH / (float) decodedH);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
            }
            bitmap = transformed;
        }

        byte[] bytes;
        try {
            bytes = encode(bitmap);
        } finally {
            bitmap.recycle();
        }
        File dir = cacheDir != null ? cacheDir : file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.exists()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + extension());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(bytes);
        }
        return out;
    }

    /** The scale (at most 1) that brings width x height within this request's limits. */
    private float targetScale(int width, int height) {
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        float scale = 1f;
        if (gear == FIRST_GEAR) {
            scale = Math.min(scale, 1280f / longSide);
        } else if (gear == THIRD_GEAR) {
            scale = Math.min(scale, 1664f / longSide);
        }
        if (maxWidth > 0 && maxHeight > 0) {
            int longLimit = Math.max(maxWidth, maxHeight);
            int shortLimit = Math.min(maxWidth, maxHeight);
            scale = Math.min(scale, Math.min(longLimit / (float) longSide, shortLimit / (float) shortSide));
        } else if (maxWidth > 0) {
            scale = Math.min(scale, maxWidth / (float) width);
        } else if (maxHeight > 0) {
            scale = Math.min(scale, maxHeight / (float) height);
        }
        return scale;
    }

    private byte[] encode(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (format == Bitmap.CompressFormat.PNG) {
            bitmap.compress(format, 100, stream);
            return stream.toByteArray();
        }
        int quality = gear == FIRST_GEAR ? 60 : 85;
        bitmap.compress(format, quality, stream);
        while (maxSize > 0 && stream.size() > maxSize * 1024L && quality > 10) {
            quality = Math.max(10, quality - 10);
            stream.reset();
            bitmap.compress(format, quality, stream);
        }
        return stream.toByteArray();
    }

    private String extension() {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        String name = format.name().toLowerCase(Locale.US);
        return name.startsWith("webp") ? ".webp" : ".jpg";
    }

    private static int exifRotation(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
