/*
 * Draws a pill-shaped badge in one of two looks. setFocus and setNoFocus each build a new rounded
 * background, set the text and colour, and record the state that isFocus returns. init sets
 * default padding and puts the badge in the not-followed look.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Follow badge of a user row: "已关注" on grey when the user is followed, "+ 关注" on yellow when
 * not. Starts in the not-followed state.
 */
public class FocusView extends TextView {
    private static final int COLOR_FOCUS_BG = Color.parseColor("#EEEEEE");
    private static final int COLOR_FOCUS_TEXT = Color.parseColor("#999999");
    private static final int COLOR_NO_FOCUS_BG = Color.parseColor("#FFD100");
    private static final int COLOR_NO_FOCUS_TEXT = Color.parseColor("#333333");

    /**
     * Tracks only which look was last applied; it is separate from the View's input focus.
     */
    private boolean focus;

    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setSingleLine();
        int h = dp(10);
        int v = dp(4);
        // Padding given in XML is kept; the default applies only when both horizontal paddings are
        // zero.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(h, v, h, v);
        }
        setNoFocus();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void apply(String text, int bgColor, int textColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        // A new drawable is built on every call, so the two looks never share one background
        // object.
        bg.setCornerRadius(dp(12));
        setBackground(bg);
        setTextColor(textColor);
        setText(text);
    }

    /**
     * Shows the followed state.
     */
    public void setFocus() {
        focus = true;
        apply("已关注", COLOR_FOCUS_BG, COLOR_FOCUS_TEXT);
    }

    /**
     * Shows the not-followed state.
     */
    public void setNoFocus() {
        focus = false;
        apply("+ 关注", COLOR_NO_FOCUS_BG, COLOR_NO_FOCUS_TEXT);
    }

    public boolean isFocus() {
        return focus;
    }
}
