/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the generated
 * GlideRequests. It holds the RequestManager Glide 4.8 picked for the caller (so requests follow
 * that activity's or fragment's lifecycle) and returns GlideRequest builders bound to it.
 */
package com.chinalwb.are.glidesupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.net.URL;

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

    public GlideRequest<File> downloadOnly() {
        return as(File.class).apply(RequestOptions.diskCacheStrategyOf(
                com.bumptech.glide.load.engine.DiskCacheStrategy.DATA).priority(com.bumptech.glide.Priority.LOW).skipMemoryCache(true));
    }

    public GlideRequest<File> download(Object model) {
        return downloadOnly().load(model);
    }

    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return asDrawable().load(bitmap);
    }

    public GlideRequest<Drawable> load(Drawable drawable) {
        return asDrawable().load(drawable);
    }

    public GlideRequest<Drawable> load(String string) {
        return asDrawable().load(string);
    }

    public GlideRequest<Drawable> load(Uri uri) {
        return asDrawable().load(uri);
    }

    public GlideRequest<Drawable> load(File file) {
        return asDrawable().load(file);
    }

    public GlideRequest<Drawable> load(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public GlideRequest<Drawable> load(URL url) {
        return asDrawable().load(url);
    }

    public GlideRequest<Drawable> load(byte[] model) {
        return asDrawable().load(model);
    }

    public GlideRequest<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public void clear(View view) {
        requestManager.clear(view);
    }

    public void clear(Target<?> target) {
        requestManager.clear(target);
    }

    public void pauseRequests() {
        requestManager.pauseRequests();
    }

    public void resumeRequests() {
        requestManager.resumeRequests();
    }

    public GlideRequests applyDefaultRequestOptions(RequestOptions options) {
        requestManager.applyDefaultRequestOptions(options);
        return this;
    }

    public GlideRequests setDefaultRequestOptions(RequestOptions options) {
        requestManager.setDefaultRequestOptions(options);
        return this;
    }
}
