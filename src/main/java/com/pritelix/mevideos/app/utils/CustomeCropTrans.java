/*
 * Glide calls transform with a decoded source, which is drawn once, scaled and shifted, onto a
 * pooled bitmap of the target size. equals, hashCode and updateDiskCacheKey all depend on width,
 * height and cropType. Glide therefore treats two instances with the same three values as one
 * transformation and shares cached results between them.
 */
package com.pritelix.mevideos.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that scales an image to cover width x height and crops the overflow, keeping
 * the top, the center or the bottom of the image (CropType). Used for the 1080x635 video cover.
 */
public class CustomeCropTrans extends BitmapTransformation {

    private static final String ID = "com.pritelix.mevideos.app.utils.CustomeCropTrans";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public enum CropType {
        TOP,
        CENTER,
        BOTTOM
    }

    private final int width;
    private final int height;
    private final CropType cropType;

    public CustomeCropTrans(int width, int height) {
        this(width, height, CropType.CENTER);
    }

    public CustomeCropTrans(int width, int height, CropType cropType) {
        this.width = width;
        this.height = height;
        // A null crop type falls back to CENTER, so getTop always has a case to take.
        this.cropType = cropType == null ? CropType.CENTER : cropType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A width or height of 0 or less keeps the source's own size on that side.
        int w = width > 0 ? width : toTransform.getWidth();
        int h = height > 0 ? height : toTransform.getHeight();
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(w, h, config);
        bitmap.setHasAlpha(true);

        // Taking the larger ratio makes the image cover both sides. For example, 1920x1080 into
        // 1080x635 gives max(0.5625, 0.588) = 0.588, so the image becomes about 1129x635. Left is
        // then about -24, trimming 24 pixels off each side.
        float scale = Math.max((float) w / toTransform.getWidth(), (float) h / toTransform.getHeight());
        float scaledWidth = scale * toTransform.getWidth();
        float scaledHeight = scale * toTransform.getHeight();
        float left = (w - scaledWidth) / 2;
        float top = getTop(h, scaledHeight);
        RectF target = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, null, target, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(null);
        return bitmap;
    }

    /**
     * Take a 1080x1920 source into 1080x635: the scale is 1 and scaledHeight is 1920. TOP gives 0,
     * CENTER gives -642.5 and BOTTOM gives -1285, and the negative offset pushes the unwanted part
     * off the canvas.
     */
    private float getTop(int h, float scaledHeight) {
        switch (cropType) {
            case TOP:
                return 0;
            case BOTTOM:
                return h - scaledHeight;
            case CENTER:
            default:
                return (h - scaledHeight) / 2;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CustomeCropTrans)) {
            return false;
        }
        CustomeCropTrans other = (CustomeCropTrans) o;
        return other.width == width && other.height == height && other.cropType == cropType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + width * 100000 + height * 1000 + cropType.ordinal() * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Twelve bytes hold the three ints, so the disk cache key changes whenever any of them
        // does.
        messageDigest.update(ByteBuffer.allocate(12).putInt(width).putInt(height).putInt(cropType.ordinal()).array());
    }
}
