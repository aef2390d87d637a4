/*
 * Draws a horizontal slider with one snap point per step (four with the constructor's max of 3), a
 * text label above each point and a round white thumb that the user picks a point with.
 * onSizeChanged lays out the points and labels from the view size, and onDraw renders the line,
 * the ticks, the thumb and the labels. onTouchEvent and its helpers change currentProgress and
 * canMove, which onDraw reads. Points are only filled in by onSizeChanged, so drawing and touch
 * handling both need a layout pass first. Each finger release reports the selected index to
 * OnPointResultListener.
 */
package com.pritelix.mevideos.app.module.newversion.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pritelix.mevideos.app.R;

import java.util.ArrayList;
import java.util.List;

public class SetTextSizeView extends View {

    private int defaultLineColor = Color.rgb(33, 33, 33);
    private int defaultLineWidth;
    private int defaultCircleRadius;
    /**
     * Only used as the fallback when attribute 4 is present but unreadable; the constructor's
     * value of 3 is what applies otherwise.
     */
    private int defaultMax = 5;
    private int defaultCircleColor = Color.WHITE;
    private int defaultPosition = 0;

    private int circleColor;
    private int circleRadius;
    private int lineColor;
    private int lineWidth;
    private int max;
    /**
     * Index into points and ticks of the selected step; onDraw and isDownOnCircle call points.get
     * with it, so it must stay between 0 and points.size() - 1.
     */
    private int currentProgress;

    private int lineHeight;
    private int itemWidth;
    private List<Point> points;
    private List<String> ticks;

    /**
     * Finger x while the thumb is being dragged; it is reset to 0 on release so a stale position
     * is not reused.
     */
    private float currentX;
    private int width;
    private int height;

    private Paint mLinePaints;
    private Paint mCirclePaint;
    private Paint mLinePaint;
    /**
     * Paint for labels that are not selected; mTextPaint paints only the selected label.
     */
    private Paint mTextPains;
    private Paint mTextPaint;

    private float circleX;
    private float circleY;

    private OnPointResultListener onPointResultListener;

    public interface OnPointResultListener {
        void onPointResult(int position);
    }

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overrides defaultMax (5) unless attribute 4 is set, which gives 4 points, one for each of
        // the four entries in ticks.
        max = 3;
        currentProgress = defaultPosition;
        currentX = 0;
        points = new ArrayList<>();
        ticks = new ArrayList<>();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        defaultLineWidth = dp2px(context, 2);
        defaultCircleRadius = dp2px(context, 35);
        circleRadius = defaultCircleRadius;

        lineColor = Color.rgb(33, 33, 33);
        lineWidth = dp2px(context, 2);
        circleColor = Color.WHITE;

        // getIndexCount and getIndex visit only the attributes actually set in XML, so any
        // attribute left out keeps the value assigned just above.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetTextSizeView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            initCustomAttr(attr, typedArray);
        }
        typedArray.recycle();

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(lineColor);
        mLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mLinePaint.setStrokeWidth(lineWidth);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setColor(circleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(getResources().getColor(R.color.fire_black));
        mTextPaint.setTextSize(40);
        mTextPaint.setAntiAlias(true);

        mTextPains = new Paint();
        mTextPains.setColor(getResources().getColor(R.color.homeViews));
        mTextPains.setTextSize(40);
        mTextPains.setAntiAlias(true);


        // Draws this view in software so the shadow layer on the thumb paint is rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mCirclePaint.setShadowLayer(2, 0, 0, Color.rgb(33, 33, 33));
    }

    // Attribute indices within the SetTextSizeView styleable
    private void initCustomAttr(int attr, TypedArray typedArray) {
        // circleRadius starts at defaultCircleRadius in init; the attribute-1 branch overrides it
        // when that attribute is set.
        if (attr == 2) {
            lineColor = typedArray.getColor(attr, defaultLineColor);
        }
        else if (attr == 0) {
            circleColor = typedArray.getColor(attr, defaultCircleColor);
        }
        else if (attr == 3) {
            lineWidth = typedArray.getDimensionPixelSize(attr, defaultLineWidth);
        }
        else if (attr == 1) {
            circleRadius = typedArray.getDimensionPixelSize(attr, defaultCircleRadius);
        }
        else if (attr == 4) {
            max = typedArray.getInteger(attr, defaultMax);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height = h;
        width = w;

        circleY = height / 2;
        lineHeight = height / 4;
        // Spreads the points over the width minus one radius on each side, e.g. w = 1000 and
        // circleRadius = 70 give itemWidth = 860 / 3 = 286 and points at x = 75, 356, 642, 923.
        itemWidth = (w - 2 * circleRadius) / max;
        points.clear();
        for (int i = 0; i <= max; i++) {
            if (i == 0) {
                // The first point is nudged 5 px right and the point at index 3 is nudged 5 px
                // left, pulling both end ticks inward.
                points.add(new Point(circleRadius + itemWidth * i + 5, height / 2));
            }
            else if (i == 3) {
                points.add(new Point(circleRadius + itemWidth * i - 5, height / 2));
            }
            else {
                points.add(new Point(circleRadius + itemWidth * i, height / 2));
            }
        }
        // Labels match points by index, so the four labels line up with the four points that max =
        // 3 produces.
        ticks.clear();
        ticks.add("小");
        ticks.add("标准");
        ticks.add("大");
        ticks.add("特大");
    }

    /**
     * Jumps the thumb straight to a step without firing the listener; the value must be a valid
     * point index or onDraw's points.get will throw.
     */
    public void setInex(int inex) {
        currentProgress = inex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Line and ticks are drawn first so that the thumb covers them and the labels are drawn
        // last, on top.
        float start = points.get(0).x;
        canvas.drawLine(start, height / 2,
                points.get(points.size() - 1).x, height / 2,
                mLinePaint);

        for (Point point : points) {
            // Each tick spans from a third of lineHeight above the line to height / 3 +
            // lineHeight, e.g. height 200 gives lineHeight 50 and a tick from y = 84 to y = 116.
            canvas.drawLine(point.x, height / 2 - lineHeight / 3, point.x, height / 3 + lineHeight,
                    mLinePaint);
        }
        // While dragging, the thumb follows the finger, clamped so it stays fully inside the view;
        // otherwise it sits on the selected point.
        if (canMove) {
            if (currentX < circleRadius) {
                currentX = circleRadius;
            }
            if (currentX > width - circleRadius) {
                currentX = width - circleRadius;
            }
            circleX = currentX;
        }
        else {
            circleX = points.get(currentProgress).x;
        }

        canvas.drawCircle(circleX, circleY, circleRadius, mCirclePaint);

        drawTicks(canvas);
    }

    private void drawTicks(Canvas canvas) {

        // The break at index 4 stops the loop before ticks.get would run past the four labels.
        for (int i = 0; i <= points.size(); i++) {
            if (i == 0) {
                ;
            }
            else if (i == points.size() - 1) {
                ;
            }
            Log.e("tags: ", "idetns: " + i);
            if (i > 3) {
                break;
            }
            Paint mPaint;
            // Only the label whose index equals currentProgress gets the selected colour.
            if (currentProgress == i) {
                mPaint = mTextPaint;
            }
            else {
                mPaint = mTextPains;
            }

            if (i == 0) {
                // Labels sit 70 px above the line; the left shift differs per label to roughly
                // centre text of different lengths over its tick.
                canvas.drawText(ticks.get(i), points.get(i).x - 14, points.get(i).y - 70, mPaint);
            }
            else if (i == 1) {
                canvas.drawText(ticks.get(i), points.get(i).x - 35, points.get(i).y - 70, mPaint);
            }
            else if (i == 2) {
                canvas.drawText(ticks.get(i), points.get(i).x - 14, points.get(i).y - 70, mPaint);
            }
            else if (i == 3) {
                canvas.drawText(ticks.get(i), points.get(i).x - 47, points.get(i).y - 70, mPaint);
            }
        }
    }

    /**
     * downX and canMove carry state from ACTION_DOWN to ACTION_UP; canMove also tells onDraw
     * whether to follow currentX.
     */
    float downX = 0;
    private boolean canMove = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // A drag only starts when the press lands within one radius of the selected point
                // horizontally; the vertical position is not checked.
                canMove = isDownOnCircle(downX);
                break;

            case MotionEvent.ACTION_MOVE:
                if (canMove) {
                    currentX = event.getX();
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                currentX = 0;

                float upX = event.getX();
                // A drag snaps to the nearest point on release, while a press that is not a drag
                // counts as a tap only if the finger moved less than 30 px.
                if (canMove) {
                    if (getNearestPoint(upX) != null) {
                        invalidate();
                    }
                }
                else {
                    float value = Math.abs(downX - upX);
                    if (value < 30) {
                        if (isValidPoint(upX) != null) {
                            invalidate();
                        }
                    }
                }
                // The listener fires on every release, even when the selection did not change.
                if (onPointResultListener != null) {
                    onPointResultListener.onPointResult(currentProgress);
                }
                downX = 0;
                canMove = false;
                break;

            default:
                break;
        }
        // Consuming every event keeps the MOVE and UP events coming to this view after DOWN.
        return true;
    }

    /**
     * Returns the first point within half a step of x and selects it, e.g. itemWidth 286 gives a
     * limit of 143, so x = 500 picks x = 642 (distance 142), not x = 356 (distance 144).
     */
    private Point getNearestPoint(float x) {
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            float value = Math.abs(point.x - x);
            if (value < (itemWidth / 2)) {
                currentProgress = i;
                return point;
            }
        }
        return null;
    }

    private boolean isDownOnCircle(float downX) {
        boolean shouldMove = false;
        Point point = points.get(currentProgress);
        float value = Math.abs(point.x - downX);
        if (value < circleRadius) {
            shouldMove = true;
        }
        return shouldMove;
    }

    /**
     * Selects the first point within 30 px of a tap; returns null and leaves the selection
     * unchanged when none is that close.
     */
    private Point isValidPoint(float x) {
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            float value = Math.abs(point.x - x);

            if (value < 30) {
                currentProgress = i;
                return point;
            }
        }
        return null;
    }

    public void setOnPointResultListener(OnPointResultListener onPointResultListener) {
        this.onPointResultListener = onPointResultListener;
    }


    /**
     * Rounds to the nearest pixel, e.g. 2 dp at density 3 gives 6 + 0.5 = 6.5, truncated to 6.
     */
    public static int dp2px(Context context, float value) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }
}
