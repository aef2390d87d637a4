/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the default toolbar
 * view, a horizontal strip of the buttons of the items added to it.
 */
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.ArrayList;
import java.util.List;

public class ARE_ToolbarDefault extends HorizontalScrollView implements IARE_Toolbar {

    private final List<IARE_ToolItem> toolItems = new ArrayList<>();
    private LinearLayout container;
    private AREditText editText;

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addToolbarItem(IARE_ToolItem toolItem) {
        if (toolItem == null || toolItems.contains(toolItem)) {
            return;
        }
        toolItem.setToolbar(this);
        toolItems.add(toolItem);
        View view = toolItem.getView(getContext());
        if (view != null && view.getParent() == null) {
            container.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public List<IARE_ToolItem> getToolItems() {
        return toolItems;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    @Override
    public AREditText getEditText() {
        return editText;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        for (IARE_ToolItem item : toolItems) {
            item.onSelectionChanged(selStart, selEnd);
        }
    }
}
