package app.net.util;

/**
 * The current time in milliseconds, corrected by the offset to the server's clock once a server
 * time has been seen.
 */
public final class TimeUtils {
    private static volatile long serverOffset;

    private TimeUtils() {
    }

    /**
     * serverTime is the server's clock in milliseconds; values of 0 or below are ignored.
     */
    public static void setServerTime(long serverTime) {
        if (serverTime > 0) {
            serverOffset = serverTime - System.currentTimeMillis();
        }
    }

    public static long now() {
        return System.currentTimeMillis() + serverOffset;
    }
}
