/*
 * A FlowLayout that builds all its children at once from a TagAdapter and passes a line limit on
 * to FlowLayout's setMaxLines.
 */
package com.pritelix.mevideos.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout filled from a TagAdapter. showILines limits how many lines of tags show.
 */
public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces every tag view with the adapter's.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Old views are cleared even for a null adapter, so passing null empties the layout.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            // Null views from the adapter are skipped, so child indexes can drift from item
            // positions.
            if (view != null) {
                addView(view);
            }
        }
    }

    /**
     * Shows at most lines lines of tags; -1 (or any value of 0 or less) shows them all.
     */
    public void showILines(int lines) {
        setMaxLines(lines);
    }
}
