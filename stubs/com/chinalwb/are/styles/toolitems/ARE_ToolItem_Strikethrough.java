/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the strikethrough tool item.
 */
package com.chinalwb.are.styles.toolitems;

import android.graphics.Paint;
import android.widget.TextView;

import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Strikethrough;

public class ARE_ToolItem_Strikethrough extends ARE_ToolItem_Abstract {

    @Override
    protected IARE_Style createStyle() {
        return new ARE_Style_Strikethrough(this);
    }

    @Override
    protected CharSequence getLabel() {
        return "S";
    }

    @Override
    protected void decorateLabel(TextView label) {
        label.setPaintFlags(label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
