/*
 * Stand-in for the CalendarView 3.x library (com.haibin.calendarview.CalendarLayout): the
 * vertical container that holds a CalendarView above the content that goes with it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Only stacks its children vertically; the library's CalendarLayout also lets the month shrink to
 * one week.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
