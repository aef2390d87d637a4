/*
 * Stand-in for the Umeng Share SDK (not rebuilt: a plain stand-in): a web page to share.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
