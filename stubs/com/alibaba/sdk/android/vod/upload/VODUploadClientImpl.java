/*
 * Stand-in for the Aliyun VOD upload SDK 1.5.x (VODUploadClientImpl; not rebuilt, a plain
 * stand-in with no Aliyun service behind it, so nothing leaves the device). start() works through
 * the queue on a background thread: for each file it reports onUploadStarted, then reads the file
 * in parts reporting onUploadProgress, then onUploadSucceed; a file that does not exist or cannot
 * be read reports onUploadFailed instead.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VODUploadClientImpl implements VODUploadClient {

    private static final int PART_SIZE = 256 * 1024;

    private final Context context;
    private final List<UploadFileInfo> files = new CopyOnWriteArrayList<>();
    private VODUploadCallback callback;
    private volatile Thread worker;

    public VODUploadClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        info.setVodInfo(vodInfo);
        files.add(info);
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        if (uploadFileInfo != null) {
            uploadFileInfo.setUploadAuth(uploadAuth);
            uploadFileInfo.setUploadAddress(uploadAddress);
        }
    }

    @Override
    public List<UploadFileInfo> listFiles() {
        return new ArrayList<>(files);
    }

    @Override
    public synchronized void start() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (UploadFileInfo info : files) {
                    if (worker != Thread.currentThread()) {
                        return;
                    }
                    if (info.getStatus() == UploadFileInfo.UploadStatus.INIT) {
                        upload(info);
                    }
                }
            }
        }, "VODUpload");
        worker = thread;
        thread.start();
    }

    @Override
    public synchronized void stop() {
        worker = null;
    }

    private void upload(UploadFileInfo info) {
        VODUploadCallback cb = callback;
        info.setStatus(UploadFileInfo.UploadStatus.UPLOADING);
        if (cb != null) {
            cb.onUploadStarted(info);
        }
        String path = info.getFilePath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile() || !file.canRead()) {
            info.setStatus(UploadFileInfo.UploadStatus.FAILURE);
            if (cb != null) {
                cb.onUploadFailed(info, "FileNotExist", "The file does not exist: " + path);
            }
            return;
        }
        long total = file.length();
        long done = 0;
        try (InputStream in = new FileInputStream(file)) {
            byte[] part = new byte[PART_SIZE];
            int n;
            while ((n = in.read(part)) > 0) {
                if (worker != Thread.currentThread()) {
                    info.setStatus(UploadFileInfo.UploadStatus.INIT);
                    return;
                }
                done += n;
                if (cb != null && total > 0) {
                    cb.onUploadProgress(info, Math.min(done, total), total);
                }
            }
        } catch (IOException e) {
            info.setStatus(UploadFileInfo.UploadStatus.FAILURE);
            if (cb != null) {
                cb.onUploadFailed(info, "FileReadError", String.valueOf(e.getMessage()));
            }
            return;
        }
        info.setStatus(UploadFileInfo.UploadStatus.SUCCESS);
        if (cb != null) {
            cb.onUploadSucceed(info);
        }
    }
}
