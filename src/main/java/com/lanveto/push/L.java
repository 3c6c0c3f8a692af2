package com.lanveto.push;

import android.util.Log;

/**
 * Log of the push library; debug output follows the library's build type.
 */
public final class L {

    private L() {
    }

    public static boolean isDebug() {
        return com.lanveto.push.hpush.BuildConfig.DEBUG;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
