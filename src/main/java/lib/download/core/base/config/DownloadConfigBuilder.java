/*
 * Builds a DownloadConfig with defaults of one thread, one retry and debug off. Values pass
 * through unchecked, so zero or negative counts reach the config as given.
 */
package lib.download.core.base.config;

public class DownloadConfigBuilder {
    private int threadCount = 1;
    private int retryCount = 1;
    private boolean debug;

    public DownloadConfigBuilder setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public DownloadConfigBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public DownloadConfigBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public DownloadConfig build() {
        return new DownloadConfig(threadCount, retryCount, debug);
    }
}
