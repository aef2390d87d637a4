/*
 * Asks PackageManager for the WeChat package info: a NameNotFoundException means it is not
 * installed, and a missing app context also answers false.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.pritelix.mevideos.app.VideoApplication;

/**
 * WeChat helpers.
 */
public class WeChatShareUtil {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Whether the WeChat app is installed on this device.
     */
    public static boolean isLocalInstallWC() {
        Context context = VideoApplication.getAppContext();
        if (context == null) {
            return false;
        }
        try {
            // Flags 0: only the package's presence matters.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
