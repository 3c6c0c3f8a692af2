package com.download.v1.controller;

import android.app.Activity;

import com.download.v1.DownloadManager2;
import com.download.v1.bean.DownloadObject;

import framework.base.core.download.DownloadCallback;

import java.util.List;

/**
 * What DownloadServiceImpl asks of the APK controller beyond the base controller.
 */
public interface IDownloadController<B> {
    void init(DownloadManager2<B> manager);

    void registerEnvironmentCall(Activity activity);

    void unregisterEnvironmentCall(Activity activity);

    void removeListener(String listenerId);

    void release();

    void removeUnfinishedTasks(boolean deleteFile);

    DownloadObject findUnfinishedTaskByUrl(String address);

    DownloadObject getTaskById(String taskId);

    List<DownloadObject> getValidTasks();

    void removeDownloadTaskAsync(List<DownloadObject> tasks, DownloadCallback completed, boolean deleteFile);

    boolean updateDownloadTaskProgress(String taskId, int progress);
}
