/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: struck-through text.
 */
package com.chinalwb.are.styles.toolitems.styles;

import android.text.style.StrikethroughSpan;

import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

public class ARE_Style_Strikethrough extends ARE_ABS_CharacterStyle {

    public ARE_Style_Strikethrough(IARE_ToolItem toolItem) {
        super(toolItem);
    }

    @Override
    protected Object newSpan() {
        return new StrikethroughSpan();
    }

    @Override
    protected boolean isStyleSpan(Object span) {
        return span instanceof StrikethroughSpan;
    }
}
