/*
 * Draws a spinner: a faint full ring with a 90-degree arc turning on top of it. startSpinning sets
 * the flag and a timestamp. Each onDraw then advances the angle by the real time elapsed and posts
 * the next frame while the view is VISIBLE, so the animation is a self-renewing draw loop.
 * onVisibilityChanged resets the timestamp when the view shows again, so the hidden interval is
 * not turned into rotation.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Loading wheel: an arc that turns round a faint ring while spinning. It only spins while visible,
 * and stops drawing frames when hidden or detached.
 */
public class ProgressWheel extends View {
    /**
     * Degrees per second.
     */
    private static final float SPEED = 270f;
    /**
     * Sweep of the moving arc, in degrees.
     */
    private static final float ARC_LENGTH = 90f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Once startSpinning sets this, nothing here clears it; only visibility pauses the frame loop.
     */
    private boolean spinning;
    private float angle;
    /**
     * Uptime of the previous frame. The angle step is measured from it, so it must be refreshed
     * whenever drawing resumes after a gap.
     */
    private long lastTime;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 3dp in pixels, used as the stroke of both ring and arc. For example, 9px on a density-3
        // screen.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.parseColor("#33FFFFFF"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.parseColor("#FFD100"));
    }

    public void startSpinning() {
        // Calling this again while spinning keeps the current angle and timestamp, so repeated
        // calls don't make the arc jump.
        if (!spinning) {
            spinning = true;
            lastTime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = barPaint.getStrokeWidth();
        // The diameter is the smaller padded side minus one stroke width, so the half-stroke drawn
        // outside the path stays inside the view. For example, a 100x60 view with no padding and a
        // 9px stroke gives 51.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        // Centred within the full view size, not within the padded area.
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (spinning) {
            long now = SystemClock.uptimeMillis();
            // Elapsed milliseconds are turned into degrees and wrapped at 360. For example, a 16ms
            // frame adds 270*16/1000 = 4.32 degrees.
            angle = (angle + SPEED * (now - lastTime) / 1000f) % 360f;
            lastTime = now;
            // drawArc's 0 degrees is at three o'clock, so subtracting 90 starts angle 0 at the
            // top.
            canvas.drawArc(bounds, angle - 90, ARC_LENGTH, false, barPaint);
            // Only a visible view schedules another frame, so the loop ends after the first draw
            // while hidden.
            if (getVisibility() == VISIBLE) {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // lastTime is reset before redrawing so time spent hidden is not added to the angle;
        // invalidate restarts the loop that stopped while hidden.
        if (visibility == VISIBLE && spinning) {
            lastTime = SystemClock.uptimeMillis();
            invalidate();
        }
    }
}
