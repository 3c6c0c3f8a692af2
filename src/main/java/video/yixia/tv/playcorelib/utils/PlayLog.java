package video.yixia.tv.playcorelib.utils;

/**
 * 播放内核日志（ffmpeg 播放器使用的名称），写入 {@link video.yixia.tv.playcorelib.util.PlayLog}
 */
public class PlayLog {

    public static boolean isDebug() {
        return video.yixia.tv.playcorelib.util.PlayLog.isEnabled();
    }

    public static void debug(String tag, String msg) {
        video.yixia.tv.playcorelib.util.PlayLog.debug(tag, msg);
    }

    public static void debugTagged(String tag, String group, String msg) {
        video.yixia.tv.playcorelib.util.PlayLog.debugWithGroup(tag, group, msg);
    }

    public static void infoTagged(String tag, String group, String msg) {
        video.yixia.tv.playcorelib.util.PlayLog.info(tag, group, msg);
    }

    public static void warn(String tag, String msg) {
        video.yixia.tv.playcorelib.util.PlayLog.warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        video.yixia.tv.playcorelib.util.PlayLog.error(tag, msg);
    }
}
