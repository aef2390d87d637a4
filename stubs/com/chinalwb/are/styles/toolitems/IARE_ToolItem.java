/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: one toolbar item, a
 * button bound to the style it applies.
 */
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

public interface IARE_ToolItem {

    IARE_Style getStyle();

    View getView(Context context);

    void setToolbar(IARE_Toolbar toolbar);

    IARE_Toolbar getToolbar();

    void onSelectionChanged(int selStart, int selEnd);

    /** Shows the button as on or off. */
    void updateCheckStatus(boolean checked);
}
