/*
 * Draws the normal ImageView content into an offscreen layer. It then draws a filled circle with a
 * DST_IN paint, which keeps layer pixels only where the circle covers them, and merges the layer
 * back onto the view. The circle is centred in the padded area, with a radius of half its shorter
 * side.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside the largest circle that fits its padded box. Any drawable works (bitmaps
 * from Glide, colours, animations), because the round mask is applied to whatever ImageView draws.
 * Without a scaleType in the layout the image is centre-cropped, so it fills the circle.
 */
public class CircleImageView extends ImageView {
    /**
     * Attributes are read in this namespace, so a layout's own android:scaleType is left as set.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleImageView(Context context) {
        super(context);
        init(null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            // Only the default changes; a later setScaleType call still takes effect.
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no content area (not yet laid out, or padding as large as the view) nothing is
        // drawn.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The flag form also exists before API 21.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // Example: a 200 by 120 content area gives radius 60, centred, and the image outside that
        // circle becomes transparent.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // Keeps only the pixels under the circle.
        canvas.drawCircle(cx, cy, radius, maskPaint);
        // Restoring merges the masked layer onto the canvas.
        canvas.restoreToCount(layer);
    }
}
