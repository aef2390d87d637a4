/*
 * Stand-in for the CalendarView 3.x library (com.haibin.calendarview.CalendarView): a month
 * calendar with a week-day header and one page per month (swipe to change month). A tap selects
 * a day and is reported to the OnCalendarSelectListener. It opens on the current month with
 * today selected.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {

        /** A day outside the calendar's range was tapped; the selection is unchanged. */
        void onCalendarOutOfRange(Calendar calendar);

        /** calendar is the new selection; isClick is true when the user tapped it. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final ViewPager mMonthPager;
    private final int mRowHeight;
    private int mSelectedColor = 0xFF046CEA;
    private Calendar mSelected;
    private OnCalendarSelectListener mListener;

    /**
     * attrs only reach LinearLayout here, unlike the library, which reads the year range, week
     * start and colours from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mRowHeight = (int) (48 * density + 0.5f);

        LinearLayout weekBar = new LinearLayout(context);
        weekBar.setOrientation(HORIZONTAL);
        for (String name : WEEK_DAYS) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF666666);
            weekBar.addView(tv, new LayoutParams(0, (int) (36 * density + 0.5f), 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMonthPager = new ViewPager(context);
        mMonthPager.setId(View.generateViewId());
        mMonthPager.setAdapter(new MonthAdapter());
        addView(mMonthPager, new LayoutParams(LayoutParams.MATCH_PARENT, MonthGridView.ROWS * mRowHeight));

        mSelected = today();
        mMonthPager.setCurrentItem(monthIndex(mSelected.getYear(), mSelected.getMonth()), false);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /** 1 to 12. */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    /** Shows the current month and selects today (reported with isClick false). */
    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        Calendar today = today();
        mSelected = today;
        mMonthPager.setCurrentItem(monthIndex(today.getYear(), today.getMonth()), smoothScroll);
        refreshMonths();
        if (mListener != null) {
            mListener.onCalendarSelect(today, false);
        }
    }

    int getSelectedColor() {
        return mSelectedColor;
    }

    int getRowHeight() {
        return mRowHeight;
    }

    void onDayTapped(Calendar day) {
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (mListener != null) {
                mListener.onCalendarOutOfRange(day);
            }
            return;
        }
        Calendar selected = copyOf(day);
        selected.setCurrentMonth(true);
        mSelected = selected;
        // A leading or trailing day of another month switches to that month.
        int index = monthIndex(day.getYear(), day.getMonth());
        if (index != mMonthPager.getCurrentItem()) {
            mMonthPager.setCurrentItem(index, true);
        }
        refreshMonths();
        if (mListener != null) {
            mListener.onCalendarSelect(selected, true);
        }
    }

    private void refreshMonths() {
        for (int i = 0; i < mMonthPager.getChildCount(); i++) {
            mMonthPager.getChildAt(i).invalidate();
        }
    }

    private static Calendar copyOf(Calendar day) {
        Calendar c = new Calendar();
        c.setYear(day.getYear());
        c.setMonth(day.getMonth());
        c.setDay(day.getDay());
        c.setCurrentMonth(day.isCurrentMonth());
        c.setCurrentDay(day.isCurrentDay());
        return c;
    }

    private Calendar today() {
        Calendar c = new Calendar();
        c.setYear(getCurYear());
        c.setMonth(getCurMonth());
        c.setDay(getCurDay());
        c.setCurrentMonth(true);
        c.setCurrentDay(true);
        return c;
    }

    private static int monthIndex(int year, int month) {
        int index = (year - MIN_YEAR) * 12 + (month - 1);
        return Math.max(0, Math.min(index, (MAX_YEAR - MIN_YEAR + 1) * 12 - 1));
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthGridView month = new MonthGridView(container.getContext(), CalendarView.this,
                    MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(month);
            return month;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
