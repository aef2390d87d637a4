/*
 * Stand-in for the Umeng Share SDK (not rebuilt: a plain stand-in, no platform SDK behind it).
 * share() hands the text, title and link to Android's own ACTION_SEND through a chooser, then
 * reports onStart and onResult to the callback (onError when nothing can take the share).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private BaseMediaObject media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        this.media = video;
        return this;
    }

    /**
     * The platform is ignored in this stub, unlike Umeng, which shares through that platform's
     * SDK. Here onResult fires once the system chooser opens, not when a share is done.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        String title = media != null ? media.getTitle() : null;
        StringBuilder body = new StringBuilder();
        append(body, title);
        append(body, media != null ? media.getDescription() : null);
        append(body, text);
        append(body, media != null ? media.toUrl() : null);

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException | SecurityException e) {
            if (callback != null) {
                callback.onError(platform, e);
            }
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    private static void append(StringBuilder out, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        if (out.length() > 0) {
            out.append('\n');
        }
        out.append(part);
    }
}
