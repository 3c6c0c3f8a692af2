/*
 * Runs APK downloads through the shared BaseDownloader machinery. The task manager asks the
 * factory for a task or a task bean by id, and the factory looks the object up in a store keyed by
 * its id, building an ApkHttpDownloadTask that writes to the given database. Progress for APK
 * tasks can also be pushed in from outside through updateProgress with CODE_PROGRESS.
 */
package com.download.v1.video;

import android.content.Context;

import com.download.v1.BaseDownloader;
import com.download.v1.DownloadTaskFactory;
import com.download.v1.bean.ApkDownloadObject;
import com.download.v1.bean.TaskBean;
import com.download.v1.database.DownloadDatabase;
import com.download.v1.engine.manager.TaskManager;
import com.download.v1.engine.store.DataStore;
import com.download.v1.engine.task.BaseDownloadTask;
import com.download.v1.task.ApkHttpDownloadTask;

import java.util.List;

/**
 * The task manager of APK downloads. Its tasks live for the run of the app; a finished APK is
 * kept by DownloadRepository.
 */
public class ApkDownloader extends BaseDownloader<ApkDownloadObject> {
    /** updateTasks code: the progress (percent) of an APK task reported from outside. */
    public static final int CODE_PROGRESS = 21;

    public ApkDownloader(Context ctx, final DownloadDatabase database) {
        // The factory below reads dataStore and context when it is called, not when it is created,
        // so both must be set before the manager asks for any task.
        super(new TaskManager<ApkDownloadObject>());
        this.context = ctx;
        // Keying on the id means adding an object with an existing id replaces the stored one.
        this.dataStore = new DataStore<ApkDownloadObject>() {
            @Override
            public String getKey(ApkDownloadObject t) {
                return t.getId();
            }

            @Override
            public String getTypeName() {
                return "APK";
            }
        };
        this.taskManager.setTaskFactory(new DownloadTaskFactory<ApkDownloadObject>() {
            @Override
            public BaseDownloadTask createDownloadTask(String taskId) {
                // An id that is no longer in the store yields null instead of a task.
                ApkDownloadObject task = dataStore.findById(taskId);
                return task == null ? null : new ApkHttpDownloadTask(context, task, database);
            }

            @Override
            public TaskBean<ApkDownloadObject> createTaskBean(String taskId) {
                ApkDownloadObject task = dataStore.findById(taskId);
                // The bean captures the object's status at the moment it is created.
                return task == null ? null : new TaskBean<ApkDownloadObject>(taskId, task.getStatus());
            }
        });
    }

    @Override
    protected boolean updateProgress(List<ApkDownloadObject> list, int code, Object extra) {
        // Any other code, or an extra that is not an Integer, leaves the tasks unchanged and
        // returns false.
        if (code != CODE_PROGRESS || !(extra instanceof Integer)) {
            return false;
        }
        for (ApkDownloadObject task : list) {
            // Every task in the list gets the same percent; an extra of 40 sets each one to 40.
            task.setProgress((Integer) extra);
        }
        return true;
    }
}
