/*
 * Derives the file name for the downloaded upgrade package from the app's package name.
 */
package com.pritelix.mevideos.app.manager;

/**
 * Names used by the upgrade download.
 */
public class UpgradeHelper {

    /**
     * File name the new APK is downloaded under, e.g. "com.pritelix.mevideos.app_upgrade.apk".
     */
    public static String downloadTempName(String packageName) {
        return packageName + "_upgrade.apk";
    }
}
