package com.pritelix.mevideos.app.manager;

import com.pritelix.mevideos.app.VideoApplication;

import android.content.Context;

import java.io.File;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * User id sent where a request needs one but no particular user applies (anonymous).
     */
    public static final String SELF_Id = "";

    /**
     * Folder for the processed video covers of the publish screen: "transcode" under the app's
     * external files folder (internal when there is none).
     */
    public static final String transcodeVideoPath = appDir("transcode");

    private static String appDir(String name) {
        Context context = VideoApplication.getAppContext();
        File base = null;
        if (context != null) {
            base = context.getExternalFilesDir(null);
            if (base == null) {
                base = context.getFilesDir();
            }
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(base, name).getAbsolutePath();
    }
}
