/*
 * Every logging method, whatever its name, passes a fixed priority to write, which checks the
 * volatile debug flag before joining the parts, so no message string is built while logging is
 * off. setDebug changes the flag for all threads, and the five boolean queries all read that same
 * flag.
 */
package video.yixia.tv.lab.logger;

import android.util.Log;

/**
 * The app's logger. Messages go to android.util.Log only while debug logging is on; the parts of a
 * message are joined with a space.
 */
public final class LogUtils {
    /**
     * volatile makes a setDebug call on one thread visible to code logging on others.
     */
    private static volatile boolean debug = false;

    private LogUtils() {
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isLogEnabled() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static boolean isLoggable() {
        return debug;
    }

    /**
     * Parts are appended as String.valueOf would print them, so null parts appear as "null" and no
     * parts give "". The space goes in only once the builder has text, so join("", "a") gives "a"
     * with no leading space.
     */
    private static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(part);
        }
        return builder.toString();
    }

    private static void write(int priority, String tag, Object... parts) {
        if (debug) {
            // A null tag is logged as "null".
            Log.println(priority, String.valueOf(tag), join(parts));
        }
    }

    /**
     * v, verbose, logVerbose and trace all log at VERBOSE.
     */
    public static void v(String tag, Object... msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void verbose(String tag, Object... msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void logVerbose(String tag, Object... msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void trace(String tag, Object... msg) {
        write(Log.VERBOSE, tag, msg);
    }

    /**
     * d and the eight methods after it all log at DEBUG.
     */
    public static void d(String tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debugTagged(String tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(String tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logStep(String tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logSummary(String tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void print(String tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void printWithMethod(String tag, Object... msg) {
        write(Log.DEBUG, tag, msg);
    }

    /**
     * i, info, logMessage and logEvent log at INFO.
     */
    public static void i(String tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    public static void info(String tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logMessage(String tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logEvent(String tag, Object... msg) {
        write(Log.INFO, tag, msg);
    }

    /**
     * w and warn log at WARN; e and error below log at ERROR.
     */
    public static void w(String tag, Object... msg) {
        write(Log.WARN, tag, msg);
    }

    public static void warn(String tag, Object... msg) {
        write(Log.WARN, tag, msg);
    }

    public static void e(String tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void error(String tag, Object... msg) {
        write(Log.ERROR, tag, msg);
    }
}
