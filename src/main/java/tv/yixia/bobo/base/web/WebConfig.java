package tv.yixia.bobo.base.web;

import video.yixia.tv.lab.logger.LogUtils;

/**
 * Settings of the app's web views.
 */
public class WebConfig {
    /** Web contents debugging follows the app's debug logging. */
    public static boolean isDebug() {
        return LogUtils.isDebug();
    }
}
