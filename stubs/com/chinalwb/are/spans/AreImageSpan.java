/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: an image in the
 * editor's text. Its source (a URL, a content/file Uri or a drawable resource id) is what the
 * editor writes as <img src="..."> when it turns its text into HTML.
 */
package com.chinalwb.are.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AreImageSpan extends ImageSpan {

    public enum ImageType {
        URI,
        URL,
        RES,
    }

    private final ImageType imageType;

    public AreImageSpan(Drawable drawable, String source, ImageType imageType) {
        super(drawable, source);
        this.imageType = imageType;
    }

    public ImageType getImageType() {
        return imageType;
    }
}
