/*
 * Stand-in for the Umeng Share SDK (not rebuilt: a plain stand-in): an image to share or to show
 * as a thumbnail, given by URL (or path) or by drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    public UMImage(Context context, String url) {
        super(url);
    }

    public UMImage(Context context, int resourceId) {
        super(context == null ? null
                : "android.resource://" + context.getPackageName() + "/" + resourceId);
    }
}
