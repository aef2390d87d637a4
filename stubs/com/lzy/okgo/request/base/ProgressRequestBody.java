/*
 * Stand-in for the OkGo 3.x library: a request body wrapper that reports upload progress to the
 * callback on the main thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import java.io.IOException;

import okhttp3.RequestBody;

/** Wraps a body to report how much of it has been written. */
class ProgressRequestBody extends RequestBody {
    private static final long PROGRESS_INTERVAL = 300;

    private final RequestBody delegate;
    private final Callback<?> callback;

    ProgressRequestBody(RequestBody delegate, Callback<?> callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        final Progress progress = new Progress();
        progress.totalSize = contentLength();
        okio.BufferedSink counting = okio.Okio.buffer(new okio.ForwardingSink(sink) {
            long lastReport;

            @Override
            public void write(okio.Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                progress.add(byteCount);
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL || progress.currentSize == progress.totalSize) {
                    lastReport = now;
                    report(progress);
                }
            }
        });
        delegate.writeTo(counting);
        counting.flush();
    }

    private void report(Progress progress) {
        final Progress snapshot = new Progress();
        snapshot.totalSize = progress.totalSize;
        snapshot.currentSize = progress.currentSize;
        snapshot.fraction = progress.fraction;
        snapshot.speed = progress.speed;
        snapshot.status = progress.currentSize == progress.totalSize ? Progress.FINISH : Progress.LOADING;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.uploadProgress(snapshot);
            }
        });
    }
}
