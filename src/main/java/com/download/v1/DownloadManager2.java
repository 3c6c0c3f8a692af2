package com.download.v1;

import java.util.List;

/**
 * The task manager of one kind of download (video, short video, APK), as the controllers drive
 * it. Tasks are named by id.
 */
public interface DownloadManager2<T> {
    void init();

    boolean isQueueAvailable();

    void startTask(String id);

    void deleteAll();

    void deleteTasksByKey(List<String> ids, boolean deleteFile);

    boolean isDownloading();

    int getRunningCount();

    boolean isAllPaused();

    /** Pauses every running or waiting task with the reason code (7, 8 or 9). */
    void pauseAbnormalTasks(int reason);

    void pauseAll();

    void pauseTask(String id, boolean isAll);

    void cancelAll(boolean notify);

    void resumeAll();

    void setDownloadEnabled(boolean enabled);

    void startAll();

    void stopAll();

    boolean updateTasks(List<String> ids, int code, Object extra);

    void addTasks(List<T> tasks);

    List<T> getTasks();

    void registerListener(DownloadListener<T> listener);

    void unregisterListener(DownloadListener<T> listener);

    void setAutoResume(boolean autoResume);

    void setTaskStatus(T task, int status);

    void release();

    void stop();
}
