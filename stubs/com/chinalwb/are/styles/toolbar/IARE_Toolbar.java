/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: a toolbar holding tool
 * items and bound to one AREditText.
 */
package com.chinalwb.are.styles.toolbar;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.List;

public interface IARE_Toolbar {

    void addToolbarItem(IARE_ToolItem toolItem);

    List<IARE_ToolItem> getToolItems();

    void setEditText(AREditText editText);

    AREditText getEditText();

    /** Lets every item refresh its checked state for the editor's selection. */
    void onSelectionChanged(int selStart, int selEnd);
}
