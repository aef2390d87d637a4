/*
 * Stand-in for the Umeng Share SDK (not rebuilt: a plain stand-in): a video link to share.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
        super(url);
    }
}
