/*
 * Stand-in for the OkGo 3.x library: model.Progress, the state of a download reported
 * to Callback.downloadProgress.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int FINISH = 5;

    public String url;
    public String filePath;
    public String fileName;
    /** Share done, from 0 to 1; 0 while the total size is unknown. */
    public float fraction;
    /** Total size in bytes, or -1 when unknown. */
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second, averaged since the transfer began. */
    public transient long speed;
    public int status = NONE;
    public transient long startTime = System.currentTimeMillis();

    /** Adds a count of transferred bytes and updates fraction and speed. */
    public void add(long bytes) {
        currentSize += bytes;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        long elapsed = System.currentTimeMillis() - startTime;
        // Speed here is averaged over the whole transfer, whereas the library's Progress works it
        // out from the bytes of recent refresh intervals only.
        speed = elapsed > 0 ? currentSize * 1000 / elapsed : currentSize;
        status = LOADING;
    }

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + ", status=" + status + ", url=" + url + ", filePath=" + filePath
                + ", fileName=" + fileName + "}";
    }
}
