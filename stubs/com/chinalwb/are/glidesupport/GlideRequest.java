/*
 * Stand-in for the ARE (Android Rich text Editor, chinalwb) 0.1.x library: the generated
 * GlideRequest. A Glide 4.8 RequestBuilder whose chained calls keep the GlideRequest type and
 * which adds the RequestOptions shortcuts (placeholder, override, transform)
 * by writing them into the builder's own request options.
 */
package com.chinalwb.are.glidesupport;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * Only these few RequestBuilder methods are narrowed to GlideRequest here. Unlike Glide's
 * generated GlideRequest, which narrows them all, others such as listener or error return a plain
 * RequestBuilder, so the shortcuts above cannot be chained after them.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // ---- RequestOptions shortcuts ----

    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    public GlideRequest<TranscodeType> override(int width, int height) {
        requestOptions = getMutableOptions().override(width, height);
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
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }
}
