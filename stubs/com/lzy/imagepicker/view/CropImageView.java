/*
 * Stand-in for the ImagePicker (jeasonlzy) 0.6.x library: the crop view. The app only names its
 * Style (the crop frame's shape), which ImagePicker.setStyle takes.
 */
package com.lzy.imagepicker.view;

/**
 * Style has only RECTANGLE in this stub, while the library's Style also has CIRCLE.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE,
    }
}
