package com.pritelix.mevideos.app.utils;

import android.app.Activity;

import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

public class UMShareUtils {
    /**
     * 分享视频
     *
     * @param activity     空间来源
     * @param url          视频地址
     * @param title        分享标题
     * @param description  描述
     * @param thumbnailUrl 缩略图
     */
    public static void shareVideo(Activity activity, String url, String title, String description, String thumbnailUrl) {
        // The thumbnail is loaded from thumbnailUrl through UMImage, with the activity as its
        // context.
        UMVideo video = new UMVideo(url);
        video.setThumb(new UMImage(activity, thumbnailUrl));
        video.setTitle("This is video title");
        video.setDescription("my description");
    }
}
