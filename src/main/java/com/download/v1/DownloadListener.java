package com.download.v1;

import java.util.List;

/**
 * Events of a {@link DownloadManager2}, delivered on the main thread.
 */
public interface DownloadListener<T> {
    /** The stored tasks are loaded. */
    void onPrepare();

    /** A task is queued to start. */
    void onTaskStart(T task);

    /** A task's worker has begun to download. */
    void onDownloadStart(T task);

    void onComplete(T task);

    void onPauseAll();

    void onFinish();

    void onDestroy();

    void onNetworkNotWifi();

    void onSdFull(T task);

    void onNoNetwork();

    void onNetworkWifi();

    /** No task runs any more. */
    void onIdle();

    void onDelete(List<T> tasks);

    void onUpdate(List<T> tasks, int code);

    /** Tasks were added. */
    void onAdd(List<T> tasks);

    /** Tasks were resumed as a list. */
    void onListChanged(List<T> tasks);

    void onDownloading(T task);

    void onError(T task);

    void onRunningChanged(boolean running);
}
