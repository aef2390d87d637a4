/*
 * Stand-in for the flowlayout-lib 1.0.x library (com.zhy.view.flowlayout.TagFlowLayout): a
 * FlowLayout whose children come from a TagAdapter and whose taps are reported to an
 * OnTagClickListener with the tag's position.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        /** Returns true if the tap was handled. */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        rebuildTags();
    }

    @SuppressWarnings("unchecked")
    void rebuildTags() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            if (tagView == null) {
                continue;
            }
            // An adapter that hands back the same view again gets it moved, not added twice.
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            final int position = i;
            // The adapter's view is added directly and handed to the click listener in this stub;
            // the real layout wraps each tag in a checkable TagView container, passes that
            // container to the listener and tracks selection.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            LayoutParams lp = tagView.getLayoutParams();
            if (lp == null) {
                addView(tagView);
            } else {
                addView(tagView, checkLayoutParams(lp) ? lp : generateLayoutParams(lp));
            }
        }
    }
}
