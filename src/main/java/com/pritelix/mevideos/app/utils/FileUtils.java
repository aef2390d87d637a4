/*
 * Resolves app folders from the application context and returns absolute paths as strings.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;

import com.pritelix.mevideos.app.VideoApplication;

import java.io.File;

/**
 * Working folders of the app.
 */
public class FileUtils {

    /**
     * Folder for compressed images before upload (created if missing): "img" under the app's
     * external files folder, or under its internal files folder when there is no external one.
     */
    public static String getImgDir() {
        return getAppDir("img");
    }

    public static String getAppDir(String name) {
        Context context = VideoApplication.getAppContext();
        File base = null;
        if (context != null) {
            base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
        }
        // Without a context or any app folder, the JVM temp directory is the last fallback.
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            // mkdirs also makes any missing parents, and the path is returned whatever it reports.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
