/*
 * One process-wide holder for the DownloadStatusDelegate, created eagerly when the class loads;
 * the private constructor leaves getInstance as the only way to reach it.
 */
package app.base.module.download;

import com.yixia.ytb.platformlayer.stack.PresenterHolder;

/**
 * Holds the DownloadStatusDelegate that BridgeManager installs at start.
 */
public final class DownloadStatusManager extends PresenterHolder<DownloadStatusDelegate> {

    private static final DownloadStatusManager instance = new DownloadStatusManager();

    public static DownloadStatusManager getInstance() {
        return instance;
    }

    private DownloadStatusManager() {
    }
}
