/*
 * Stand-in for the PageIndicatorView 1.0.x library (com.rd.PageIndicatorView): a row of dots, one
 * per page, with the selected page's dot drawn in the selected colour.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private int mCount;
    private int mSelected;
    private int mRadius;
    private int mPadding;
    private int mSelectedColor = 0xFF33B5E5;
    private int mUnselectedColor = 0x4D33B5E5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The attributes go only to View in this stub, unlike the library, which reads its piv_
     * attributes (count, radius, padding, colours) from them; here dots are always 3dp with 8dp
     * gaps in fixed colours, with no selection animation.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = (int) (3 * density + 0.5f);
        mPadding = (int) (8 * density + 0.5f);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** Number of dots; the selection is kept inside the new range. */
    public void setCount(int count) {
        mCount = Math.max(0, count);
        if (mSelected >= mCount) {
            mSelected = Math.max(0, mCount - 1);
        }
        requestLayout();
        invalidate();
    }

    /** Marks the dot of page position as the current one. */
    public void setSelected(int position) {
        if (mCount == 0) {
            mSelected = 0;
        } else {
            mSelected = Math.max(0, Math.min(position, mCount - 1));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = mRadius * 2;
        int width = mCount == 0 ? 0 : mCount * diameter + (mCount - 1) * mPadding;
        width += getPaddingLeft() + getPaddingRight();
        int height = diameter + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount == 0) {
            return;
        }
        int diameter = mRadius * 2;
        int total = mCount * diameter + (mCount - 1) * mPadding;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + Math.max(0, (contentWidth - total) / 2f) + mRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? mSelectedColor : mUnselectedColor);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += diameter + mPadding;
        }
    }
}
