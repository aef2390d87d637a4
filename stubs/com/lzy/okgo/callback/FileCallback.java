/*
 * Stand-in for the OkGo 3.x library: callback.FileCallback, writes the response body into a file
 * and hands over that File, reporting downloadProgress on the main thread while it writes.
 */
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    /** Shortest time between two progress reports, in milliseconds. */
    private static final long PROGRESS_INTERVAL = 300;

    /** Saves under the default download folder, with the name the server or the URL gives. */
    public FileCallback() {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;

        File dir = new File(defaultFolder());
        if (!dir.exists() && !dir.mkdirs() && !dir.exists()) {
            throw new IOException("cannot create folder " + dir);
        }
        String fileName = fileNameOf(response);
        File file = new File(dir, fileName);

        final Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.fileName = fileName;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();

        InputStream in = null;
        FileOutputStream out = null;
        boolean done = false;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long lastReport = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress.add(read);
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL) {
                    lastReport = now;
                    report(progress);
                }
            }
            out.flush();
            progress.fraction = 1f;
            if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
            progress.status = Progress.FINISH;
            report(progress);
            done = true;
            return file;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing left to read
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // the failure shows as an incomplete file, deleted below
                }
            }
            if (!done) file.delete();
        }
    }

    private void report(Progress progress) {
        final Progress snapshot = copyOf(progress);
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(snapshot);
            }
        });
    }

    private static Progress copyOf(Progress p) {
        Progress c = new Progress();
        c.url = p.url;
        c.filePath = p.filePath;
        c.fileName = p.fileName;
        c.fraction = p.fraction;
        c.totalSize = p.totalSize;
        c.currentSize = p.currentSize;
        c.speed = p.speed;
        c.status = p.status;
        c.startTime = p.startTime;
        return c;
    }

    /** The app's own external "download" folder, else its cache, else the shared storage one. */
    private static String defaultFolder() {
        // This stub tries the app's own external files folder and then its cache before shared
        // storage, whereas the library's FileCallback saves by default under a download folder on
        // shared external storage.
        Context context = OkGo.getInstance().getContext();
        if (context != null) {
            File dir = context.getExternalFilesDir("download");
            if (dir == null) dir = new File(context.getCacheDir(), "download");
            return dir.getAbsolutePath();
        }
        return new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();
    }

    /** Name from Content-Disposition, else the last segment of the URL path, else a made-up one. */
    private static String fileNameOf(okhttp3.Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int index = disposition.toLowerCase().indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + "filename=".length());
                int end = name.indexOf(';');
                if (end >= 0) name = name.substring(0, end);
                name = name.trim().replace("\"", "");
                try {
                    name = URLDecoder.decode(name, "UTF-8");
                } catch (Exception ignored) {
                    // keep it as sent
                }
                name = safeName(name);
                if (!TextUtils.isEmpty(name)) return name;
            }
        }
        java.util.List<String> segments = response.request().url().pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            String name = safeName(segments.get(i));
            if (!TextUtils.isEmpty(name)) return name;
        }
        return "okgo_" + System.currentTimeMillis();
    }

    /** Keeps only the last path part, so a name cannot point outside the folder. */
    private static String safeName(String name) {
        if (name == null) return null;
        name = name.replace('\\', '/');
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.equals(".") || name.equals("..")) return null;
        return name;
    }
}
