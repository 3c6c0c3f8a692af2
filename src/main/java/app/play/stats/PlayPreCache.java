/*
 * Times a URI fetch that starts ahead of the main play statistics. onStartGetUri stamps the start
 * and onUriResolved turns it into elapsed milliseconds. PlayStatistics.restoreFromPreCache later
 * copies both values and calls reset, so each timing is used once.
 */
package app.play.stats;

import com.mirovex.statistic.StatisticsLifecycleListener;

import video.yixia.tv.lab.logger.LogUtils;

public class PlayPreCache implements StatisticsLifecycleListener {
    private static final String TAG = "StatisticsForPlayPreCache";

    private long startTime;

    /**
     * 预获取的时长
     */
    private long uriDuration;

    private static class PreCacheHolder {
        static PlayPreCache INSTANCE = new PlayPreCache();
    }

    public static PlayPreCache getInstance() {
        if ((PreCacheHolder.INSTANCE == null)) {
            synchronized (PlayPreCache.class) {
                if ((PreCacheHolder.INSTANCE == null)) {
                    PreCacheHolder.INSTANCE = new PlayPreCache();
                }
            }
        }

        return PreCacheHolder.INSTANCE;
    }

    /**
     * Package-private and read only by PlayStatistics.restoreFromPreCache.
     */
    long getUriDuration() {
        return uriDuration;
    }

    long getStartTime() {
        return startTime;
    }

    private PlayPreCache() {
    }

    /**
     * Does nothing unless onStartGetUri ran since the last reset. A zero or negative difference
     * becomes 1, and so does anything over ten minutes, so a resolved fetch never reads 0. For
     * example, a start and end both at 1000 give 1.
     */
    public void onUriResolved() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step start get uri finish");
        }
        if (startTime > 0) {
            uriDuration = System.currentTimeMillis() - startTime;
            if (uriDuration <= 0) {
                uriDuration = 1;
            }
            if (uriDuration > 10 * 60 * 1000) {
                uriDuration = 1;
            }
        }
    }

    public void onStartGetUri() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "step start get uri");
        }
        startTime = System.currentTimeMillis();
    }


    /**
     * With startTime at 0, a later onUriResolved computes nothing.
     */
    public void reset() {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "----play-----", "reset statistics");
        }
        startTime = 0;
        uriDuration = 0;
    }
}
