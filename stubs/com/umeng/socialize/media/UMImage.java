/*
 * Stand-in for the Umeng Share SDK (not rebuilt: a plain stand-in): an image to share or to show
 * as a thumbnail, given by URL (or path) or by drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    private final int resourceId;

    public UMImage(Context context, String url) {
        super(url);
        this.resourceId = 0;
    }

    public UMImage(Context context, int resourceId) {
        super(context == null ? null
                : "android.resource://" + context.getPackageName() + "/" + resourceId);
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
