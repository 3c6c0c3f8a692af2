package com.download.v1;

import com.download.v1.bean.TaskBean;
import com.download.v1.engine.task.BaseDownloadTask;

/**
 * Builds the runnable task and the queue entry of a task id.
 */
public interface DownloadTaskFactory<T> {
    BaseDownloadTask createDownloadTask(String taskId);

    TaskBean<T> createTaskBean(String taskId);
}
