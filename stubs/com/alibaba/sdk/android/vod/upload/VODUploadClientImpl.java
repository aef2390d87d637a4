/*
 * Stand-in for the Aliyun VOD upload SDK 1.5.x (VODUploadClientImpl; not rebuilt, a plain
 * stand-in with no Aliyun service behind it). start() works through the queue on a background
 * thread: for each file it reports onUploadStarted (where the app sets the upload auth and
 * address), then sends the file in parts reporting onUploadProgress, then onUploadSucceed; a file
 * that does not exist or cannot be read, or an address that refuses it, reports onUploadFailed.
 * stop() ends the upload in progress between parts and reports nothing more.
 * When the upload address is an http(s) URL the file is POSTed there (with okhttp, the upload
 * auth as the CREDENTIAL header); with no such address the file is only read.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class VODUploadClientImpl implements VODUploadClient {

    private static final int PART_SIZE = 256 * 1024;

    private final List<UploadFileInfo> files = new CopyOnWriteArrayList<>();
    private VODUploadCallback callback;
    private volatile Thread worker;
    private volatile boolean stopped;

    public VODUploadClientImpl(Context context) {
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
    public synchronized void start() {
        if (worker != null && worker.isAlive()) {
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                for (UploadFileInfo info : files) {
                    if (!stopped && info.getStatus() == UploadFileInfo.UploadStatus.INIT) {
                        upload(info);
                    }
                }
            }
        }, "VODUpload");
        worker = thread;
        thread.start();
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
        try {
            String address = info.getUploadAddress();
            if (address != null && (address.startsWith("http://") || address.startsWith("https://"))) {
                Request.Builder request = new Request.Builder().url(address).post(new PartsBody(info, file, cb));
                if (info.getUploadAuth() != null) {
                    request.header("CREDENTIAL", info.getUploadAuth());
                }
                try (Response response = HTTP.newCall(request.build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                }
            } else {
                new PartsBody(info, file, cb).writeTo(Okio.buffer(Okio.sink(new OutputStream() {
                    @Override
                    public void write(int b) {
                    }

                    @Override
                    public void write(byte[] b, int off, int len) {
                    }
                })));
            }
        } catch (IOException e) {
            if (stopped) {
                return;
            }
            info.setStatus(UploadFileInfo.UploadStatus.FAILURE);
            if (cb != null) {
                cb.onUploadFailed(info, "UploadError", String.valueOf(e.getMessage()));
            }
            return;
        }
        info.setStatus(UploadFileInfo.UploadStatus.SUCCESS);
        if (cb != null) {
            cb.onUploadSucceed(info);
        }
    }

    @Override
    public void stop() {
        stopped = true;
    }

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The file as a request body, written in parts with onUploadProgress after each. */
    private final class PartsBody extends RequestBody {
        private final UploadFileInfo info;
        private final File file;
        private final VODUploadCallback cb;

        PartsBody(UploadFileInfo info, File file, VODUploadCallback cb) {
            this.info = info;
            this.file = file;
            this.cb = cb;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = file.length();
            long done = 0;
            try (InputStream in = new FileInputStream(file)) {
                byte[] part = new byte[PART_SIZE];
                int n;
                while ((n = in.read(part)) > 0) {
                    if (stopped) {
                        throw new IOException("Upload stopped");
                    }
                    sink.write(part, 0, n);
                    done += n;
                    if (cb != null && total > 0) {
                        cb.onUploadProgress(info, Math.min(done, total), total);
                    }
                }
            }
        }
    }
}
