/*
 * Draws a drawable as a divider between RecyclerView items: lines above items in a vertical list,
 * or lines left of items in a horizontal one. getItemOffsets reserves room equal to the drawable's
 * intrinsic height or width. onDrawOver then paints the drawable into that gap after the children
 * are drawn. A null drawable turns both off, and the orientation defaults to vertical when the
 * constructor does not give it.
 */
package com.pritelix.mevideos.app.module.Video.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView的分隔符
 *
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable dividerDrawable;
    private int orientation = RecyclerView.VERTICAL;

    /**
     * 添加自定义drawable的构造函数
     */
    public DividerItemDecoration(Context context, int resId) {
        this.dividerDrawable = context.getResources().getDrawable(resId);
    }

    public DividerItemDecoration(Context context, int resId, int orientation) {
        this.dividerDrawable = context.getResources().getDrawable(resId);
        this.orientation = orientation;
    }

    public DividerItemDecoration(Drawable dividerDrawable) {
        this.dividerDrawable = dividerDrawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (dividerDrawable == null) {
            return;
        }
        //跳过前两条
        if (parent.getChildLayoutPosition(view) < 2) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            //上下分隔线
            outRect.top = dividerDrawable.getIntrinsicHeight();
        } else if (orientation == RecyclerView.HORIZONTAL) {
            //左右分隔线
            outRect.left = dividerDrawable.getIntrinsicWidth();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (dividerDrawable == null) {
            return;
        }
        // Only currently attached children are counted, so lines are drawn for visible items only.
        int childCount = parent.getChildCount();
        if (orientation == RecyclerView.VERTICAL) {
            //画线位置的x坐标
            int positionX = parent.getWidth();
            for (int i = 0; i < childCount; i++) {
                //对每个item计算其顶部分隔线的位置
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int positionLeft = parent.getPaddingLeft()+child.getPaddingLeft();
                // The line ends just above the child's top margin. A child at top 100 with margin
                // 0 and a 2 px drawable gets bounds from y 98 to 100, the gap reserved above it.
                int positionBottom = child.getTop() - params.topMargin;
                int positionTop = positionBottom - dividerDrawable.getIntrinsicHeight();
                dividerDrawable.setBounds(positionLeft, positionTop, positionX, positionBottom);
                dividerDrawable.draw(canvas);
            }
        } else if (orientation == RecyclerView.HORIZONTAL) {
            for (int i = 0; i < childCount; i++) {
                //计算item左边分割线的位置
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int positionTop = parent.getPaddingTop()+child.getPaddingTop();
                int positionBottom = parent.getPaddingTop()+child.getHeight();
                // Horizontally the same rule holds: a child at left 200 with left margin 4 and a 3
                // px wide drawable gets x from 193 to 196.
                int positionRight = child.getLeft() - params.leftMargin;
                int positionLeft = positionRight - dividerDrawable.getIntrinsicWidth();
                dividerDrawable.setBounds(positionLeft, positionTop, positionRight, positionBottom);
                dividerDrawable.draw(canvas);
            }
        }
    }
}
