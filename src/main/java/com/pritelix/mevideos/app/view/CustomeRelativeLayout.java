/*
 * Records where a touch starts at ACTION_DOWN and, at ACTION_UP, works out the vertical offset and
 * reports both flags through the ScaleListenr set with setMoveListener. It reads events in
 * dispatchTouchEvent and always passes them on to super, so children keep their clicks and
 * scrolls.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that watches each gesture without consuming it: when the finger lifts it tells
 * the listener whether the gesture started in the top 200sp (the header) and whether it moved
 * down more than 400 px (a drag-to-close). Children still get every event.
 */
public class CustomeRelativeLayout extends RelativeLayout {
    /**
     * This threshold is in raw pixels and is not scaled for density, while the header height is in
     * sp.
     */
    private static final int FINISH_OFFSET = 400;

    private int startY;
    private boolean isHeader;
    private ScaleListenr scaleListenr;

    public CustomeRelativeLayout(Context context) {
        super(context);
    }

    public CustomeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recomputed on each down from the display metrics, so it follows the user's font scale.
     */
    private int getHeaderHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 200, getResources().getDisplayMetrics());
    }

    public void setMoveListener(ScaleListenr listenr) {
        this.scaleListenr = listenr;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getActionMasked drops the pointer index, so only the first finger's down and the last
        // finger's up match.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startY = (int) event.getY();
            isHeader = startY < getHeaderHeight();
        } else if (action == MotionEvent.ACTION_UP) {
            // A down at y 100 and an up at y 550 give 450, which is more than 400, so isFinish is
            // true. An upward move gives a negative offset and false. An ACTION_CANCEL reports
            // nothing.
            int offsetY = (int) event.getY() - startY;
            boolean isFinish = offsetY > FINISH_OFFSET;
            if (scaleListenr != null) {
                scaleListenr.moveListener(isHeader, isFinish);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public interface ScaleListenr {
        void moveListener(boolean isHeader, boolean isfinish);
    }
}
