package lib.download.core.base.config;

/**
 * Settings of an {@link lib.download.core.base.AbsDownloadManager}: how many downloads run at once,
 * how often a failed one is tried again and whether the engine logs.
 */
public class DownloadConfig {
    final int threadCount;
    final int retryCount;
    final boolean debug;

    DownloadConfig(int threadCount, int retryCount, boolean debug) {
        this.threadCount = threadCount;
        this.retryCount = retryCount;
        this.debug = debug;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isDebug() {
        return debug;
    }
}
