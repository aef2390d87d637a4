/*
 * Once setZoomView has given it a header, it takes over the ScrollView's touch handling. A
 * downward drag made while scrolled to the very top becomes a pull, which raises the header's
 * layout height instead of scrolling. Lifting the finger animates the height back. State carries
 * across events in startY, isPulling and backAnimator, and the resting height is read once from
 * the header's measurement at the first pull.
 */
package com.pritelix.mevideos.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * ScrollView whose header image grows while the list is pulled down at the top, and springs back
 * to its own height when the finger lifts.
 */
public class BounceZoomScrollView extends ScrollView {
    /**
     * A pull of 100 px makes the header 50 px taller.
     */
    private static final float ZOOM_RATIO = 0.5f;
    /**
     * The header never grows past twice its own height.
     */
    private static final float MAX_ZOOM = 2f;
    /**
     * Length of the spring back, in ms.
     */
    private static final long BACK_DURATION = 300;

    private ImageView zoomView;
    /**
     * Resting header height: 0 until the first pull measures it, then reused for every pull.
     */
    private int zoomViewHeight;
    /**
     * Point the pull distance counts from. It is moved along while not pulling, so a pull is
     * measured from where the top was reached or the drag turned downward.
     */
    private float startY;
    private boolean isPulling;
    /**
     * Kept so that a new pull or a detach can stop a running spring.
     */
    private ValueAnimator backAnimator;

    public BounceZoomScrollView(Context context) {
        super(context);
        init();
    }

    public BounceZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BounceZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Turns off the system edge effect, so only the header reacts at the top.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * The image that zooms; it should use a centre-crop scale type so that it fills the taller box.
     */
    public void setZoomView(ImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isPulling) {
                    // A pull starts only at the very top of the content.
                    if (getScrollY() != 0) {
                        startY = ev.getY();
                        break;
                    }
                    if (ev.getY() - startY <= 0) {
                        startY = ev.getY();
                        break;
                    }
                    // Measured lazily because the header has no size at construction.
                    if (zoomViewHeight <= 0) {
                        zoomViewHeight = zoomView.getMeasuredHeight();
                    }
                    // A header not yet laid out leaves the event to normal scrolling.
                    if (zoomViewHeight <= 0) {
                        break;
                    }
                    // Stops a running spring so its updates do not overwrite the heights this pull
                    // sets.
                    cancelBack();
                    isPulling = true;
                }
                // Example with a 300 px header: a finger 200 px below startY gives 100, so 400 px;
                // 800 px below gives 700, capped at 600.
                float distance = (ev.getY() - startY) * ZOOM_RATIO;
                if (distance < 0) {
                    // Moving back above startY during a pull returns the header to its resting
                    // height without shrinking it.
                    distance = 0;
                }
                setZoomHeight((int) Math.min(zoomViewHeight + distance, zoomViewHeight * MAX_ZOOM));
                // Consumes the move so the ScrollView does not scroll while pulling.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    isPulling = false;
                    bounceBack();
                    // Consumes the lift so the ScrollView does not fling after a pull.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        // A header with no layout params is left alone.
        if (lp == null) {
            return;
        }
        lp.height = height;
        zoomView.setLayoutParams(lp);
    }

    private void bounceBack() {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Before the first pull lp.height may be a negative constant such as MATCH_PARENT, so the
        // measured height is the starting value then.
        int from = lp.height > 0 ? lp.height : zoomView.getMeasuredHeight();
        backAnimator = ValueAnimator.ofInt(from, zoomViewHeight);
        backAnimator.setDuration(BACK_DURATION);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        backAnimator.start();
    }

    private void cancelBack() {
        if (backAnimator != null && backAnimator.isRunning()) {
            backAnimator.cancel();
        }
        backAnimator = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the spring so it no longer resizes a detached header.
        cancelBack();
        super.onDetachedFromWindow();
    }
}
