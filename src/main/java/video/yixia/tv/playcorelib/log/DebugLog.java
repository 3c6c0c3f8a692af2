/*
 * Forwards logging to PlayLog; isEnabled and isDebug both return PlayLog's single switch, so it is
 * turned on in one place.
 */
package video.yixia.tv.playcorelib.log;

import video.yixia.tv.playcorelib.util.PlayLog;

/**
 * 播放内核日志（渲染视图使用的名称），写入 {@link PlayLog}
 */
public class DebugLog {

    public static boolean isEnabled() {
        return PlayLog.isEnabled();
    }

    public static boolean isDebug() {
        return PlayLog.isEnabled();
    }

    public static void debug(String tag, String msg) {
        PlayLog.debug(tag, msg);
    }
}
