/*
 * Stand-in for the ImagePicker (jeasonlzy) 0.6.x library: how the picker's screens show images;
 * the app supplies one through ImagePicker.setImageLoader.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
