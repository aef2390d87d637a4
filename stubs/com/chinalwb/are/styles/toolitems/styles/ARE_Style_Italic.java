/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: italic text.
 */
package com.chinalwb.are.styles.toolitems.styles;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

public class ARE_Style_Italic extends ARE_ABS_CharacterStyle {

    public ARE_Style_Italic(IARE_ToolItem toolItem) {
        super(toolItem);
    }

    @Override
    protected Object newSpan() {
        return new StyleSpan(Typeface.ITALIC);
    }

    @Override
    protected boolean isStyleSpan(Object span) {
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == Typeface.ITALIC;
    }
}
