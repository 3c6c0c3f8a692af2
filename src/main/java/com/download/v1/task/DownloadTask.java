package com.download.v1.task;

/**
 * A task as the controllers see it: an id and an integer status code (-1 waiting, 0 default,
 * 1 downloading, 2 finished, 3 failed, 5 paused, 7 no network, 8 not wifi, 9 storage full,
 * 10 storage removed).
 */
public interface DownloadTask {
    String getId();

    int getStatus();

    void setStatus(int status);
}
