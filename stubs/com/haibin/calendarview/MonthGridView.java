/*
 * Part of the stand-in for the CalendarView 3.x library: draws one month of a CalendarView as six
 * weeks of seven days (Sunday first), marking today and the selected day, and passes taps on a
 * day to the CalendarView.
 */
package com.haibin.calendarview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out a fixed grid of 42 days, starting on the Sunday on or before the 1st. It draws each day
 * centred in its cell, with a filled circle behind the selected day of this month. A touch that
 * moves less than the touch slop between down and up is mapped to a row and column, and that day
 * is passed to the CalendarView.
 */
@SuppressLint("ViewConstructor")
class MonthGridView extends View {

    static final int ROWS = 6;

    private final CalendarView mCalendarView;
    private final int mYear;
    private final int mMonth;
    private final List<Calendar> mDays = new ArrayList<>(ROWS * 7);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    MonthGridView(Context context, CalendarView calendarView, int year, int month) {
        super(context);
        mCalendarView = calendarView;
        mYear = year;
        mMonth = month;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mFillPaint.setStyle(Paint.Style.FILL);
        buildDays();
    }

    private void buildDays() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        // Back up to the Sunday on or before the 1st.
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (int i = 0; i < ROWS * 7; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == mMonth);
            day.setCurrentDay(day.getYear() == today.get(java.util.Calendar.YEAR)
                    && day.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                    && day.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH));
            mDays.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(ROWS * mCalendarView.getRowHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        Calendar selected = mCalendarView.getSelectedCalendar();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mDays.size(); i++) {
            Calendar day = mDays.get(i);
            float cx = (i % 7 + 0.5f) * cellWidth;
            float cy = (i / 7 + 0.5f) * cellHeight;
            boolean isSelected = day.isCurrentMonth() && day.isSameDay(selected);
            if (isSelected) {
                mFillPaint.setColor(mCalendarView.getSelectedColor());
                canvas.drawCircle(cx, cy, radius, mFillPaint);
            }
            int textColor;
            if (isSelected) {
                textColor = 0xFFFFFFFF;
            } else if (!day.isCurrentMonth()) {
                textColor = 0xFFCCCCCC;
            } else if (day.isCurrentDay()) {
                textColor = mCalendarView.getSelectedColor();
            } else {
                textColor = 0xFF333333;
            }
            mTextPaint.setColor(textColor);
            canvas.drawText(String.valueOf(day.getDay()), cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop
                        && getWidth() > 0 && getHeight() > 0) {
                    int col = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
                    int row = Math.min(ROWS - 1, (int) (event.getY() / (getHeight() / (float) ROWS)));
                    if (col >= 0 && row >= 0) {
                        mCalendarView.onDayTapped(mDays.get(row * 7 + col));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
