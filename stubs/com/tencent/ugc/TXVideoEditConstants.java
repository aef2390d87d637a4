/*
 * Stand-in for the Tencent LiteAV UGC SDK: the video facts TXVideoInfoReader.getVideoFileInfo
 * reads.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;

public class TXVideoEditConstants {

    public static class TXVideoInfo {
        /** Length in milliseconds. */
        public long duration;
        public int width;
        public int height;
        /** Bytes. */
        public long fileSize;
        public float fps;
        /** Bits per second. */
        public int bitrate;
        /** The first frame. */
        public Bitmap coverImage;
    }
}
