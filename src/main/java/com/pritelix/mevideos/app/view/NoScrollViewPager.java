/*
 * Keeps one registered page's full height and ignores all touch input. Pages add their root views
 * to a sparse array keyed by position. resetHeight picks which entry drives sizing and requests a
 * layout. onMeasure then measures that view with no height limit and forces the pager to exactly
 * that height plus vertical padding. Both touch callbacks return false, so paging happens only
 * from code.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that the user cannot swipe (pages change only through setCurrentItem) and whose
 * height follows the page chosen with resetHeight: each page registers its view with
 * setObjectForPosition, and the pager measures itself to that view's full height, so it can sit
 * inside a ScrollView.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Registered views by position. A later call for the same position replaces the earlier view,
     * and nothing here ever removes an entry.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    /**
     * Starts at 0, so page 0's view drives sizing until resetHeight names another position.
     */
    private int heightPosition = 0;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /**
     * Sizes the pager to the page at position and lays it out again.
     */
    public void resetHeight(int position) {
        heightPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View view = pageViews.get(heightPosition);
        // With no view registered at heightPosition, the incoming height spec reaches super
        // unchanged.
        if (view != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The child gets the pager's width minus horizontal padding, clamped at 0, as EXACTLY
            // unless the parent gave no width limit. For example, 1080 wide with 16px padding on
            // each side gives 1048 EXACTLY.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                    MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
            // An UNSPECIFIED height lets the page report its whole content height instead of being
            // clipped to the pager's current bounds.
            view.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = view.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            // A measured height of 0 keeps the parent's spec, so the pager is not forced to zero
            // height.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
