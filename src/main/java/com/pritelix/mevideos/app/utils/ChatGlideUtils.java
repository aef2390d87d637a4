/*
 * Adapts the image picker's loader interface to GlideUtils, turning each local file path into a
 * file URI string before loading it. The requested width and height are ignored.
 */
package com.pritelix.mevideos.app.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class ChatGlideUtils implements ImageLoader {
	
	@Override
	public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideUtils.showImageView(activity, Uri.fromFile(new File(path)).toString(), imageView);
	}

	@Override
	public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        GlideUtils.showImageView(activity, Uri.fromFile(new File(path)).toString(), imageView);
	}

	@Override
	public void clearMemoryCache() {
		//这里是清除缓存的方法,根据需要自己实现
	}

}
