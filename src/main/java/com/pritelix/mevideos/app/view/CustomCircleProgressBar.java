/*
 * Draws a thin track circle and, over it, a rounded arc whose length is progress divided by the
 * maximum. The setters clamp their values and invalidate. onDraw rebuilds the arc's bounds from
 * the current size and padding on every pass, so the ring follows layout changes. Set the maximum
 * before the progress, because setProgress clamps against the maximum held at that moment.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring that fills clockwise from twelve o'clock as progress goes from 0 to the maximum. Used around
 * the cover of the floating audio window, where both values are in seconds.
 */
public class CustomCircleProgressBar extends View {
    /**
     * Track and arc share the stroke width set in init, and onDraw insets by half of the track's
     * width, so both strokes stay inside the view.
     */
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused bounds of the arc, reset in each onDraw so nothing is allocated while drawing.
     */
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CustomCircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 2 dp converted to pixels for this screen's density.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33000000"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFD100"));
    }

    /**
     * Values below 1 are treated as 1, so the ring never divides by zero.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    /**
     * Clamped to 0..max.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = backPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // Centres the square in the padded area: a 100 x 60 view with no padding gives size 60,
        // left 20 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        // The oval is inset by half the stroke because a stroke is drawn centred on the oval's
        // edge; without the inset its outer half would be cut off at the view's bounds.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Progress 30 of a maximum of 120 gives a 90 degree sweep.
        float sweep = 360f * progress / maxProgress;
        if (sweep > 0) {
            // Angles count clockwise from three o'clock, so -90 starts the arc at twelve.
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
    }
}
