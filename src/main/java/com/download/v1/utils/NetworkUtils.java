/*
 * Reports the device's connected network and reduces its type to the downloader's NetworkType: OFF
 * when nothing is connected, and WIFI, MOBILE or OTHER otherwise.
 */
package com.download.v1.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The active network and its kind.
 */
public class NetworkUtils {
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as none, so a connecting phone
        // reports OFF.
        return info != null && info.isConnected() ? info : null;
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return NetworkType.OFF;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Ethernet is grouped with Wi-Fi, so callers treat a wired link like Wi-Fi.
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.MOBILE;
            // Any other type, such as Bluetooth or VPN, becomes OTHER.
            default:
                return NetworkType.OTHER;
        }
    }
}
