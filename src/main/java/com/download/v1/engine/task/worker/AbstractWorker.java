package com.download.v1.engine.task.worker;

import com.download.v1.speed.SpeedCalculator;

/**
 * One run of a download on an executor thread: prepare, then download with retries until it ends,
 * fails or is cancelled.
 */
public abstract class AbstractWorker<T> implements Runnable {
    protected int maxRetryCount = 4;
    private final long priority;
    private volatile boolean running = true;
    private int retryCount;

    public AbstractWorker(long priority) {
        this.priority = priority;
    }

    public long getPriority() {
        return priority;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        running = false;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public abstract T getDownloadObject();

    public abstract boolean isActive();

    /** Pause between attempts, in ms. */
    public abstract long getUpdateInterval(long retryCount);

    public abstract SpeedCalculator getSpeedCalculator();

    public abstract boolean onPrepare(T t);

    /** One attempt; true ends the run (see {@link #onDownloadEnd}), false tries again. */
    public abstract boolean runDownload(T t);

    public abstract void onDownloadEnd(T t);

    /** The attempts ran out or preparing failed. */
    public abstract void onDownloadFailed(T t);

    public abstract void onDownloadCancel(T t);

    public void onDownloadStart(T t) {
    }

    @Override
    public void run() {
        T t = getDownloadObject();
        onDownloadStart(t);
        if (!onPrepare(t)) {
            if (isRunning()) {
                onDownloadFailed(t);
            } else {
                onDownloadCancel(t);
            }
            return;
        }
        while (isRunning()) {
            if (runDownload(t)) {
                if (isRunning()) {
                    onDownloadEnd(t);
                } else {
                    onDownloadCancel(t);
                }
                return;
            }
            if (!isRunning()) {
                break;
            }
            retryCount++;
            if (retryCount >= maxRetryCount) {
                onDownloadFailed(t);
                return;
            }
            try {
                Thread.sleep(getUpdateInterval(retryCount));
            } catch (InterruptedException e) {
                // cancel() interrupts the sleep; the loop checks isRunning again.
            }
        }
        onDownloadCancel(t);
    }
}
