/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the base of the
 * styles. A style belongs to a tool item and reaches the editor through that item's toolbar.
 */
package com.chinalwb.are.styles.toolitems.styles;

import android.text.Editable;
import android.view.View;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

public abstract class ARE_ABS_Style implements IARE_Style {

    protected final IARE_ToolItem toolItem;
    private boolean checked;

    protected ARE_ABS_Style(IARE_ToolItem toolItem) {
        this.toolItem = toolItem;
    }

    @Override
    public AREditText getEditText() {
        IARE_Toolbar toolbar = toolItem == null ? null : toolItem.getToolbar();
        return toolbar == null ? null : toolbar.getEditText();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (toolItem != null) {
            toolItem.updateCheckStatus(checked);
        }
    }

    @Override
    public void onClick(View button) {
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
    }

    @Override
    public void applyToTypedText(Editable editable, int start, int end) {
    }

    /** Lets every item of the toolbar re-read its state after this style changed the text. */
    protected void refreshToolbar() {
        AREditText editText = getEditText();
        IARE_Toolbar toolbar = toolItem == null ? null : toolItem.getToolbar();
        if (editText != null && toolbar != null) {
            toolbar.onSelectionChanged(editText.getSelectionStart(), editText.getSelectionEnd());
        }
    }
}
