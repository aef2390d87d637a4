/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the image tool item.
 */
package com.chinalwb.are.styles.toolitems;

import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.styles.ARE_Style_Image;

public class ARE_ToolItem_Image extends ARE_ToolItem_Abstract {

    @Override
    protected IARE_Style createStyle() {
        return new ARE_Style_Image(this);
    }

    @Override
    protected CharSequence getLabel() {
        return "图";
    }
}
