// Stand-in for the carrier number-auth SDK's com.mobile.auth.common.AuthLogger (a closed SDK): writes the
// SDK's messages to the Android log.
package com.mobile.auth.common;

import android.util.Log;

public final class AuthLogger {
    private static final String TAG = "MobileAuth";

    private AuthLogger() {
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
