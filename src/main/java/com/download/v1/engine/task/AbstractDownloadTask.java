package com.download.v1.engine.task;

import com.download.v1.task.DownloadTask;

/**
 * A task over one download object: the subclass supplies the worker hooks, the workers call the
 * notify methods.
 */
public abstract class AbstractDownloadTask<T> extends BaseDownloadTask {
    private final T downloadObject;
    private final int maxRetry;

    public AbstractDownloadTask(T downloadObject, int maxRetry) {
        this.downloadObject = downloadObject;
        this.maxRetry = maxRetry;
    }

    public T getDownloadObject() {
        return downloadObject;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    @Override
    public String getTaskId() {
        return downloadObject instanceof DownloadTask ? ((DownloadTask) downloadObject).getId() : String.valueOf(downloadObject);
    }

    public abstract long getCompleteSize();

    protected abstract boolean stopWorker();

    protected abstract boolean onRealUrlChanged(String url, boolean isNeedCache);

    protected abstract boolean clearWorker();

    protected abstract boolean cancelWorker(boolean onPause);

    protected abstract boolean startWorker();

    @Override
    public boolean start() {
        boolean started = startWorker();
        if (started && listener != null) {
            listener.onTaskStarted(this);
        }
        return started;
    }

    @Override
    public boolean pause() {
        return cancelWorker(true);
    }

    @Override
    public boolean abort() {
        return stopWorker();
    }

    /** The object changed (size, progress, speed); the argument is unused (-1). */
    public void notifyProgress(int what) {
        if (listener != null) {
            listener.onTaskProgress(this);
        }
    }

    public void notifyFinished() {
        clearWorker();
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    /**
     * @param stopped true when the worker stopped on the error at once, false when its retries ran out
     */
    public void notifyError(String errorCode, boolean stopped) {
        clearWorker();
        if (listener != null) {
            listener.onTaskError(this, errorCode, stopped);
        }
    }
}
