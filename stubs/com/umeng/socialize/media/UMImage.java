/*
 * Stand-in for the Umeng Share SDK (not rebuilt: a plain stand-in): an image to show as a share's
 * thumbnail, given by URL (or path) or by drawable resource. The share here sends no thumbnail.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resourceId) {
    }
}
