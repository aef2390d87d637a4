/*
 * Turns the support ViewPager into a page holder that ignores every touch.
 */
package com.pritelix.mevideos.app.module.newversion.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager of the article editor steps. Swiping is off, so a step changes only when the screen
 * calls setCurrentItem (after its own checks).
 */
public class CustomeEditorViewPager extends ViewPager {

    public CustomeEditorViewPager(Context context) {
        super(context);
    }

    public CustomeEditorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With both hooks returning false, the pager never takes a drag from its children or
        // handles one itself. Taps and scrolls inside each step still reach their views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
