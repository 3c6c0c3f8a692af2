package video.yixia.tv.playcorelib.util;

/**
 * 播放内核日志（系统播放器使用的名称），写入 {@link PlayLog}
 */
public class PlayLogger {

    public static boolean isDebug() {
        return PlayLog.isEnabled();
    }

    public static void d(String tag, String msg) {
        PlayLog.debug(tag, msg);
    }

    public static void w(String tag, String msg) {
        PlayLog.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        PlayLog.error(tag, msg);
    }
}
