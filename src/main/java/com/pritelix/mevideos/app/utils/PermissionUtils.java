/*
 * Requests both storage permissions together when write access is missing. The request carries
 * REQUEST_EXTERNAL_STORAGE so the activity can recognise the result.
 */
package com.pritelix.mevideos.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission requests.
 */
public class PermissionUtils {

    /**
     * The activity compares this with the request code in onRequestPermissionsResult.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;

    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks for storage access (needed by the third-party login and share SDKs to cache images)
     * when it is not granted yet. The answer arrives in the activity's
     * onRequestPermissionsResult with REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only write access is checked. Read access is asked for in the same request, and both
        // belong to the storage permission group.
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
