/*
 * Stand-in for the ImagePicker (jeasonlzy) 0.6.x library: the crop view. The app only names its
 * Style (the crop frame's shape), which ImagePicker.setStyle takes.
 */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE,
        CIRCLE,
    }

    private Style focusStyle = Style.RECTANGLE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Style getFocusStyle() {
        return focusStyle;
    }

    public void setFocusStyle(Style focusStyle) {
        this.focusStyle = focusStyle;
    }
}
