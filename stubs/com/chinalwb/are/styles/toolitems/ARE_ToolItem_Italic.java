/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the italic tool item.
 */
package com.chinalwb.are.styles.toolitems;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Italic;

public class ARE_ToolItem_Italic extends ARE_ToolItem_Abstract {

    @Override
    protected IARE_Style createStyle() {
        return new ARE_Style_Italic(this);
    }

    @Override
    protected CharSequence getLabel() {
        return "I";
    }

    @Override
    protected void decorateLabel(TextView label) {
        label.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
    }
}
