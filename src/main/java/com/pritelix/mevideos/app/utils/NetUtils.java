/*
 * Maps the active network that ConnectivityManager reports onto NetState. It uses the application
 * context, so callers need no Context argument.
 */
package com.pritelix.mevideos.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pritelix.mevideos.app.VideoApplication;

/**
 * Current connection type, read from the system's connectivity service.
 */
public class NetUtils {

    public enum NetState {
        /** No usable connection. */
        NET_NO,
        /** Wi-Fi (or Ethernet). */
        NET_WIFI,
        /** Mobile data. */
        NET_MOBILE,
        /** Connected by some other kind of network. */
        NET_UNKNOWN
    }

    @SuppressWarnings("deprecation")
    public static NetState getNetState() {
        Context context = VideoApplication.getAppContext();
        // Without an app context, or without the service, nothing was checked, so the answer is
        // NET_UNKNOWN rather than NET_NO.
        if (context == null) {
            return NetState.NET_UNKNOWN;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NetState.NET_UNKNOWN;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as NET_NO.
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Ethernet is reported as NET_WIFI.
            case ConnectivityManager.TYPE_ETHERNET:
                return NetState.NET_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetState.NET_MOBILE;
            // Any other network type lands here.
            default:
                return NetState.NET_UNKNOWN;
        }
    }
}
