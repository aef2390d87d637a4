/*
 * Callers set maxDuration, minDuration and the point list. Each setter stores its value and calls
 * invalidate, and onDraw turns every value into an x position through xOf. Drawing goes track,
 * then minimum tick, then point dots, so dots cover the tick where they meet.
 */
package com.ft.player.libs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin bar of a video's length with marks on it: a dot for each interactive point in the list, and
 * a tick at the minimum duration. All values share the unit of the maximum duration, which is the
 * full width of the bar.
 */
public class ProgressView extends View {
    /**
     * The paints are created once; their colors and the tick's 2 dp stroke width are set in init.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint minPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This is the view's own copy of the points. setList copies into it, so later changes to the
     * caller's list do not show until setList is called again.
     */
    private final List<Integer> points = new ArrayList<>();
    private int maxDuration = 100;
    private int minDuration = 0;

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setColor(Color.parseColor("#66FFFFFF"));
        pointPaint.setColor(Color.parseColor("#FFD100"));
        minPaint.setColor(Color.WHITE);
        minPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    /**
     * Values below 1 count as 1.
     */
    public void setMaxDuration(int maxDuration) {
        // Keeping the value at least 1 means the division in xOf never divides by zero.
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setMinDuration(int minDuration) {
        // Negative values count as 0, which draws no tick.
        this.minDuration = Math.max(0, minDuration);
        invalidate();
    }

    /**
     * Positions of the interactive points; a null list clears them.
     */
    public void setList(List<Integer> list) {
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
        invalidate();
    }

    /**
     * The ratio is clamped to 0..1, so values past maxDuration sit at the right end. With
     * maxDuration 200, value 50, left 10 and width 400, the result is 10 + 400 * 0.25 = 110.
     */
    private float xOf(int value, float left, float width) {
        float ratio = Math.max(0f, Math.min(1f, value / (float) maxDuration));
        return left + width * ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when padding is larger than the view, there is nothing to draw.
        if (width <= 0 || height <= 0) {
            return;
        }
        float cy = getPaddingTop() + height / 2f;
        // The track is a third of the content height and at least 2 px tall: a 30 px height gives
        // trackHalf 5 and a 10 px bar.
        float trackHalf = Math.max(1f, height / 6f);
        canvas.drawRect(left, cy - trackHalf, left + width, cy + trackHalf, trackPaint);
        if (minDuration > 0) {
            float x = xOf(minDuration, left, width);
            // The tick spans the full content height, taller than the track.
            canvas.drawLine(x, getPaddingTop(), x, getPaddingTop() + height, minPaint);
        }
        // Dots are as tall as the content. x is clamped so a whole dot stays inside the bar, so a
        // point at 0 sits with its left edge at left.
        float radius = height / 2f;
        for (Integer point : points) {
            // Null entries in the list are skipped rather than drawn.
            if (point == null) {
                continue;
            }
            float x = xOf(point, left, width);
            x = Math.max(left + radius, Math.min(left + width - radius, x));
            canvas.drawCircle(x, cy, radius, pointPaint);
        }
    }
}
