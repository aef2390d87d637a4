/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the align-left tool item.
 */
package com.chinalwb.are.styles.toolitems;

import android.text.Layout;

import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Alignment;

public class ARE_ToolItem_AlignmentLeft extends ARE_ToolItem_Abstract {

    @Override
    protected IARE_Style createStyle() {
        return new ARE_Style_Alignment(this, Layout.Alignment.ALIGN_NORMAL);
    }

    @Override
    protected CharSequence getLabel() {
        return "⇤";
    }
}
