/*
 * Lets the superclass measure and lay out all children, then repeats its line breaking to find the
 * first child of the line past maxLines. It stores that index in shown, shrinks the measured
 * height to the lines that are kept, and in onLayout gives every child from shown on zero-size
 * bounds. shown is reset to the child count on every measure, so raising or clearing the limit
 * brings those children back.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The flowlayout FlowLayout (children left to right, a new line when the next child would not
 * fit, margins honoured) with a line limit: with setMaxLines, the children that would fall on
 * later lines are not shown.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {
    private int maxLines = -1;
    /** Children from this index on fall past the line limit. */
    private int shown;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A value of 0 or less shows every line.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        shown = getChildCount();
        // With an unspecified width nothing wraps, so there is no line to drop.
        if (maxLines <= 0 || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lines = 1;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // A child that is first on its line never causes a break, even when it is wider than
            // the row.
            if (lineWidth > 0 && lineWidth + childWidth > available) {
                if (lines++ == maxLines) {
                    shown = i;
                    break;
                }
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        // An exact height from the parent is kept. Otherwise the height becomes padding plus the
        // kept lines; the last line is added here because the loop adds only finished lines.
        if (shown < getChildCount() && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), height + lineHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Lines past the limit get no room.
        for (int i = shown; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }
}
