/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the generated
 * GlideRequests. It holds the RequestManager Glide 4.8 picked for the caller (so requests follow
 * that activity's or fragment's lifecycle) and returns GlideRequest builders bound to it.
 */
package com.chinalwb.are.glidesupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * This is a plain class holding a RequestManager, whereas Glide's generated GlideRequests extends
 * RequestManager, so it cannot be passed where a RequestManager is expected.
 */
public class GlideRequests {

    private final RequestManager requestManager;
    private final Context context;
    private final Glide glide;

    GlideRequests(RequestManager requestManager, Context context) {
        this.requestManager = requestManager;
        this.context = context;
        this.glide = Glide.get(context);
    }

    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, requestManager, resourceClass, context);
    }

    public GlideRequest<Bitmap> asBitmap() {
        return as(Bitmap.class).apply(RequestOptions.decodeTypeOf(Bitmap.class).lock());
    }

    public GlideRequest<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    public GlideRequest<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public GlideRequest<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }
}
