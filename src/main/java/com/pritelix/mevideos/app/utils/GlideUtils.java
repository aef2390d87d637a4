/*
 * Builds Glide image requests for ImageViews from URLs or resource ids, using a set of
 * RequestOptions presets kept in static fields. Each preset is created lazily by its private
 * getInstance… method on first use and then reused by every later call, so its settings are fixed
 * from the first build. Most public show… methods return early on an empty URL, fill the preset
 * they need, and apply it along with per-call placeholders, transitions, thumbnails or transforms
 * before loading into the view. The nested blur transform shrinks the decoded bitmap and passes it
 * to RSBlur or FastBlur.
 */
package com.pritelix.mevideos.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chinalwb.are.glidesupport.GlideApp;
import com.pritelix.mevideos.app.R;

import java.security.MessageDigest;

public class GlideUtils {

    /**
     * Both getInstance and getInstanceHead fill options, and whichever runs first decides its
     * settings. After a showImageView(Activity, String, ImageView) call, later getInstance users
     * also get the default_head placeholder and HIGH priority, and the reverse holds too.
     */
    private static RequestOptions options;
    /**
     * showImageViewsTest and showImageViewsTestHead share testOptions and build it inline when it
     * is null; getTestInstance fills the same field with a 976x547 override if it runs first.
     */
    private static RequestOptions testOptions;
    private static RequestOptions optionsVideo;
    private static RequestOptions optionsAudio;
    private static RequestOptions optionsBanner;
    private static RequestOptions optionsSeminar;

    private static void getInstance() {
        // The null check makes each preset build-once: a caller wanting different settings gets
        // the existing instance unchanged.
        if (options != null) return;
        // DiskCacheStrategy.RESOURCE stores the decoded and transformed image rather than the
        // original download, so a request with another size or transform needs the source again.
        options = new RequestOptions()
                .centerCrop()
                .priority(Priority.NORMAL)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    private static void getTestInstance() {
        if (testOptions != null) return;
        // override(976, 547) decodes at that pixel size regardless of the target view;
        // skipMemoryCache(true) makes every load decode again instead of reusing the memory cache.
        testOptions = new RequestOptions()
                .override(976, 547)
                .priority(Priority.NORMAL)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    private static void getInstanceHead() {
        if (options != null) return;
        // This returns early when getInstance has already filled the shared field, leaving the
        // request without the default_head placeholder and at NORMAL priority.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head)
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    private static void getInstanceVideo() {
        if (optionsVideo != null) return;
        // abc_banner_bg serves both as the placeholder while loading and as the image on failure;
        // showImageView with a thumbnail size reuses this preset too.
        optionsVideo = new RequestOptions()
                .placeholder(R.mipmap.abc_banner_bg)
                .centerCrop()
                .error(R.mipmap.abc_banner_bg)
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    private static void getInstanceAudio() {
        if (optionsAudio != null) return;
        optionsAudio = new RequestOptions()
                .placeholder(R.mipmap.audio_default)
                .centerCrop()
                .error(R.mipmap.audio_default)
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    private static void getInstanceBanner() {
        if (optionsBanner != null) return;
        optionsBanner = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    private static void getInstanceSeminar() {
        if (optionsSeminar != null) return;
        optionsSeminar = new RequestOptions()
                .centerCrop()
                .priority(Priority.NORMAL)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * 加载图片自带图片 mipmap
     *
     * @param context  context
     * @param imageRes imageRes
     * @param iv       ImageView
     */
    public static void showLocalImage(Activity context, int imageRes, ImageView iv) {
        // Android never assigns 0 as a resource id, so 0 means "no image" and the view keeps
        // whatever it showed before.
        if (imageRes == 0) return;
        GlideApp.with(context).load(imageRes).into(iv);
    }

    /**
     * 加载图片 http
     *
     * @param iv ImageView
     */
    public static void showImageView(Activity context, String url, ImageView iv) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        getInstanceHead();

        // Binding to the application context keeps this request from being paused or cleared with
        // the Activity's lifecycle; the sibling methods bind to the Activity itself.
        GlideApp.with(context.getApplicationContext()).load(url).apply(options).into(iv);
    }

    public static void showImageViewBanner(Activity context, String url, ImageView iv) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        getInstanceBanner();

        GlideApp.with(context).load(url).apply(optionsBanner).into(iv);
    }

    public static void showImageViewSeminar(Activity context, String url, ImageView iv) {

        // Unlike its siblings there is no empty-URL check, so an empty or null url still reaches
        // Glide with a preset that has no placeholder or error image.
        getInstanceSeminar();

        GlideApp.with(context).load(url).apply(optionsSeminar).into(iv);
    }

    public static void showVideoImageView(Activity context, String url, ImageView iv) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        getInstanceVideo();

        GlideApp.with(context).load(url).apply(optionsVideo).into(iv);
    }

    public static void showAudioImageView(Context context, String url, ImageView iv) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        getInstanceAudio();

        GlideApp.with(context).load(url).apply(optionsAudio).into(iv);
    }

    /**
     * Every showImageViews… call applies this one public instance, which skips the memory cache so
     * each display decodes the image again, from the disk cache when present.
     */
    public static RequestOptions noMemoryCacheOptions = new RequestOptions()
            .centerCrop()
            .priority(Priority.NORMAL)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public static void showImageViews(Context context, String url, ImageView iv) {

        // The placeholder is set on this request only, so the shared noMemoryCacheOptions keeps no
        // placeholder for other callers.
        GlideApp.with(context.getApplicationContext())
                .load(url)
                .apply(noMemoryCacheOptions)
                .placeholder(R.mipmap.default_video)
                .into(iv);
    }

    /**
     * No empty-URL check is made; the cross-fade moves from the abc_audio_default placeholder into
     * the loaded image.
     */
    public static void showImageViewsAudio(Context context, String url, ImageView iv) {

        GlideApp.with(context.getApplicationContext())
                .load(url)
                .apply(noMemoryCacheOptions)
                .placeholder(R.mipmap.abc_audio_default)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iv);
    }

    public static void showArticleImageViews(Context context, String url, ImageView iv) {

        GlideApp.with(context.getApplicationContext())
                .load(url)
                .apply(noMemoryCacheOptions)
                .placeholder(R.mipmap.abc_load_article_bg)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(iv);
    }

    /**
     * 加载图片 http
     *
     * @param iv ImageView
     */
    public static void showImageViewsTest(Context context, String url, ImageView iv) {
        // Built inline with HIGH priority and no override; whichever of this method and
        // showImageViewsTestHead runs first creates the shared instance, and the other reuses it.
        if (testOptions == null) {
            testOptions = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        }

        GlideApp.with(context.getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.default_video)
                .apply(testOptions)
                .into(iv);
    }

    /**
     * 加载图片 http
     *
     * @param iv ImageView
     */
    public static void showImageViewsTestHead(Context context, String url, ImageView iv) {
        if (testOptions == null) {
            testOptions = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        }

        // Differs from showImageViewsTest only in the default_head placeholder.
        GlideApp.with(context.getApplicationContext())
                .load(url)
                .placeholder(R.mipmap.default_head)
                .apply(testOptions)
                .into(iv);
    }



    /**
     * 加载图片 http
     *
     * @param iv ImageView
     */
    public static void showImageView(Activity context, String url, ImageView iv, float size) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        getInstanceVideo();

        // thumbnail(size) first loads a copy scaled by size against the target dimensions and
        // shows it until the full image arrives. For example, 0.1 on a 400x300 view gives a 40x30
        // preview. Glide expects a value from 0 to 1.
        GlideApp.with(context).load(url).apply(optionsVideo).thumbnail(size).into(iv);
    }

    public static void showImageView(Activity context, String url, String assess, ImageView iv, int quality) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        getInstance();

        // assess is loaded as a separate request and shown as the thumbnail until url finishes;
        // quality is used as the cross-fade duration in milliseconds, so 300 fades over 0.3 s.
        GlideApp.with(context).load(url)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(quality))
                .thumbnail(GlideApp.with(context).load(assess))
                .into(iv);
    }


    /**
     * 加载图片 http
     *
     * @param iv ImageView
     */
    public static void showImageViewBt(Activity context, String url, ImageView iv) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        getInstance();
        // This local options shadows the static field, so the request uses only the blur settings
        // built here. With radius 20 and sampling 3, a 900x600 image is shrunk to 300x200 before
        // blurring. Skipping the memory cache makes each call decode again.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.NORMAL)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideBlurTransform(context, 20, 3));

        GlideApp.with(context)
                .load(url)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(iv);

    }


    /**
     * 加载图片 http
     *
     * @param iv ImageView
     */
    public static void showImageViewBtPlay(Activity context, String url, ImageView iv) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        getInstance();
        // This is also a local options; no disk strategy is set, so Glide's default caching
        // applies to it.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);

        GlideApp.with(context)
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * A bitmap transformation that returns a shrunk, blurred copy of the decoded image. transform
     * ignores outWidth and outHeight, so the result is 1/mSampling of the source size.
     */
    private static class GlideBlurTransform extends BitmapTransformation {

        private Context mContext;
        private int mRadius;
        private int mSampling;

        //圖片采樣率，采樣率越大，圖片越模糊
        public GlideBlurTransform(Context context, int radius, int sampling) {
            // Keeps the application context rather than the Activity passed in, so the transform
            // holds no reference to the Activity.
            mContext = context.getApplicationContext();
            mRadius = radius;
            mSampling = sampling;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return BlurCrop(pool, toTransform);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }

        public Bitmap BlurCrop(BitmapPool pool, Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Integer division truncates: a 1000x601 bitmap with mSampling 3 becomes 333x200, and
            // any side shorter than mSampling becomes 0.
            int scaledWidth = width / mSampling;
            int scaledHeight = height / mSampling;

            // Taking the target from Glide's pool reuses a recycled bitmap of the same size and
            // config when one is free.
            Bitmap source = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            if (source == null) {
                //如果该BitampPool没有该Bitamp，则主动创建，此处不能放入一个null的bitmap
                source = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(source);
            // Scaling the canvas by 1/mSampling lets one drawBitmap call draw the whole source
            // into the smaller bitmap, and FILTER_BITMAP_FLAG smooths the downscale.
            canvas.scale(1 / (float) mSampling, 1 / (float) mSampling);
            Paint paint = new Paint();
            paint.setFlags(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            // RSBlur is tried only on API 18 and above. On older devices, or if RenderScript
            // throws RSRuntimeException, FastBlur produces the result instead; both get mRadius.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    source = RSBlur.blur(mContext, source, mRadius);
                } catch (RSRuntimeException e) {
                    source = FastBlur.blur(source, mRadius, true);
                }
            } else {
                source = FastBlur.blur(source, mRadius, true);
            }
            return source;
        }
    }


    /**
     * 图片圆角
     *
     * @param iv
     */
    public static void loadRoundedCornersImg(Context context, String url, ImageView iv) {
        // Reuses the banner preset (centerCrop, HIGH) and adds corners with a 20-pixel radius and
        // a 200 ms fade; empty URLs are not filtered out.
        getInstanceBanner();
        GlideApp.with(context)
                .load(url)
                .apply(optionsBanner)
                .transform(new RoundedCorners(20))
                .transition(new DrawableTransitionOptions().crossFade(200))
                .into(iv);
    }

    public static void showHolde(Context context, int holder, String url, ImageView iv) {

        // holder is a drawable resource id used as the placeholder; no other options are applied,
        // so Glide's defaults decide cropping and caching.
        GlideApp.with(context)
                .load(url)
                .placeholder(holder)
                .into(iv);
    }

    /**
     * Loads url as a Bitmap into a SimpleTarget whose onResourceReady body is empty, so the image
     * is fetched and decoded but this method shows it nowhere.
     */
    public static void main(Context context, String url, ImageView iv) {
        //with方法决定glide生命周期绑定activity/fragment
        GlideApp.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap,
                                                Transition<? super Bitmap> transition) {
                    }
                });
    }

}
