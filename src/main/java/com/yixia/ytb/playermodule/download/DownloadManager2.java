/*
 * Process-wide download manager. It configures the base manager once and turns each queued item
 * into a task chosen by the item's download type.
 */
package com.yixia.ytb.playermodule.download;

import lib.download.core.base.AbsDownloadItem;
import lib.download.core.base.AbsDownloadManager;
import lib.download.core.base.AbsDownloadTask;
import lib.download.core.base.DownloadListener;
import lib.download.core.base.config.DownloadConfigBuilder;

import video.yixia.tv.lab.logger.LogUtils;

public class DownloadManager2 extends AbsDownloadManager {

    /**
     * volatile, so the double-checked lazy init in getInstance hands other threads a fully built
     * object.
     */
    private static volatile DownloadManager2 instance;

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    private DownloadManager2() {
        // Two worker threads, three retries, and library debug output only while app logging is in
        // debug mode.
        super(new DownloadConfigBuilder().setThreadCount(2)
                .setRetryCount(3)
                .setDebug(LogUtils.isDebug())
                .build());
    }

    @Override
    protected AbsDownloadTask createTask(AbsDownloadItem downloadItem, DownloadListener listener) {
        AbsDownloadTask task = null;
        // Type 9 items must be DownloadRequest and type 6 items must be DownloadItem, or the casts
        // throw ClassCastException. Any other type falls through to the IllegalArgumentException
        // below.
        switch (downloadItem.getDownloadType()) {
            case 9:
                task = new ResourceDownloadTask((DownloadRequest) downloadItem, listener);
                break;
            case 6:
                task = new OpenFolderTask((DownloadItem) downloadItem, listener);
                break;
            default:
                break;
        }
        if (task == null) {
            throw new IllegalArgumentException("download task for downloadType = " + downloadItem.getDownloadType() + " not impl !!!");
        }
        return task;
    }

}
