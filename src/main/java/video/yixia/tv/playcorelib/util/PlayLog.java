/*
 * Logcat output gated by one switch that is off by default: debug, info and warn lines print only
 * while it is on, and error lines always print.
 */
package video.yixia.tv.playcorelib.util;

import android.util.Log;

/**
 * 播放内核日志
 */
public class PlayLog {

    /**
     * volatile, so a change made by setEnabled on one thread is seen by logging calls on other
     * threads.
     */
    private static volatile boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    /**
     * The group appears in brackets before the message, for example "[net] timeout".
     */
    public static void debugWithGroup(String tag, String group, String msg) {
        if (enabled) Log.d(tag, "[" + group + "] " + msg);
    }

    public static void info(String tag, String group, String msg) {
        if (enabled) Log.i(tag, "[" + group + "] " + msg);
    }

    public static void warn(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorWithDetail(String tag, String msg, String detail) {
        Log.e(tag, msg + " " + detail);
    }
}
