package com.download.v1.engine.task;

/**
 * A task the task manager runs: it starts, pauses and aborts a worker and reports its progress,
 * end and errors to the manager.
 */
public abstract class BaseDownloadTask {
    /**
     * What a task tells the task manager.
     */
    public interface Listener {
        void onTaskStarted(BaseDownloadTask task);

        void onTaskProgress(BaseDownloadTask task);

        void onTaskFinished(BaseDownloadTask task);

        void onTaskError(BaseDownloadTask task, String errorCode, boolean stopped);
    }

    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract String getTaskId();

    /** Starts the worker; false if one is running. */
    public abstract boolean start();

    /** Cancels the worker, keeping the downloaded bytes. */
    public abstract boolean pause();

    /** Cancels the worker for good. */
    public abstract boolean abort();
}
