/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the generated
 * GlideRequest. A Glide 4.8 RequestBuilder whose chained calls keep the GlideRequest type and
 * which adds the RequestOptions shortcuts (placeholder, error, override, transform, centerCrop...)
 * by writing them into the builder's own request options.
 */
package com.chinalwb.are.glidesupport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    // ---- RequestOptions shortcuts ----

    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        requestOptions = getMutableOptions().placeholder(drawable);
        return this;
    }

    public GlideRequest<TranscodeType> error(int resourceId) {
        requestOptions = getMutableOptions().error(resourceId);
        return this;
    }

    public GlideRequest<TranscodeType> error(Drawable drawable) {
        requestOptions = getMutableOptions().error(drawable);
        return this;
    }

    public GlideRequest<TranscodeType> override(int width, int height) {
        requestOptions = getMutableOptions().override(width, height);
        return this;
    }

    public GlideRequest<TranscodeType> override(int size) {
        requestOptions = getMutableOptions().override(size);
        return this;
    }

    public GlideRequest<TranscodeType> centerCrop() {
        requestOptions = getMutableOptions().centerCrop();
        return this;
    }

    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        requestOptions = getMutableOptions().transform(transformation);
        return this;
    }

    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        requestOptions = getMutableOptions().transforms(transformations);
        return this;
    }

    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        requestOptions = getMutableOptions().diskCacheStrategy(strategy);
        return this;
    }

    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        requestOptions = getMutableOptions().skipMemoryCache(skip);
        return this;
    }

    public GlideRequest<TranscodeType> priority(Priority priority) {
        requestOptions = getMutableOptions().priority(priority);
        return this;
    }

    // ---- RequestBuilder methods, narrowed to GlideRequest ----

    @Override
    public GlideRequest<TranscodeType> apply(RequestOptions options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @Override
    public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbnails) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    public GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> load(URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @Override
    public GlideRequest<TranscodeType> load(byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

}
