/*
 * Runs the short-video pre-cache downloads and persists them in the SHORT_DOWNLOAD table. Objects
 * live in a store keyed by id, and the task manager orders waiting tasks by add time and asks the
 * factory for SingleHttpDownloadTask2 instances. saveToPersistence and loadFromPersistence turn
 * store changes and startup loading into asynchronous database tasks, so results arrive later
 * through callbacks.
 */
package com.download.v1.video;

import android.content.Context;

import com.download.v1.BaseDownloader;
import com.download.v1.DownloadTaskFactory;
import com.download.v1.bean.DownloadObject;
import com.download.v1.bean.ShortVideoObject;
import com.download.v1.bean.TaskBean;
import com.download.v1.database.DeleteTask;
import com.download.v1.database.DownloadDatabase;
import com.download.v1.database.InsertTask;
import com.download.v1.database.LoadAllTask;
import com.download.v1.database.TableNames;
import com.download.v1.database.UpdateTask;
import com.download.v1.database.async.DatabaseTask;
import com.download.v1.engine.TaskComparator;
import com.download.v1.engine.manager.TaskManager;
import com.download.v1.engine.store.DataStore;
import com.download.v1.engine.task.BaseDownloadTask;
import com.download.v1.task.SingleHttpDownloadTask2;

import java.util.ArrayList;
import java.util.List;

/**
 * The task manager of the short-video pre-cache: single-file downloads kept in
 * short_download_tbl.
 */
public class ShortVideoDownloader extends BaseDownloader<ShortVideoObject> {
    /**
     * The downloader holds the database itself because the persistence methods and every download
     * task it creates write to it.
     */
    private final DownloadDatabase database;

    public ShortVideoDownloader(Context ctx, DownloadDatabase db) {
        super(new TaskManager<ShortVideoObject>());
        this.context = ctx;
        this.database = db;
        this.dataStore = new DataStore<ShortVideoObject>() {
            @Override
            public String getKey(ShortVideoObject t) {
                return t.getId();
            }

            @Override
            public String getTypeName() {
                return "SHORT_VIDEO";
            }
        };
        // Waiting tasks are ordered by addTime, oldest first, so the earliest cached video starts
        // first.
        this.taskManager.setComparator(new TaskComparator<TaskBean<ShortVideoObject>>() {
            @Override
            public int compare(TaskBean<ShortVideoObject> a, TaskBean<ShortVideoObject> b) {
                // Long.compare avoids the overflow that subtracting two long times could cause; an
                // addTime of 100 sorts before 250.
                return Long.compare(dataStore.findById(a.getId()).addTime, dataStore.findById(b.getId()).addTime);
            }
        });
        this.taskManager.setTaskFactory(new DownloadTaskFactory<ShortVideoObject>() {
            @Override
            public BaseDownloadTask createDownloadTask(String taskId) {
                ShortVideoObject task = dataStore.findById(taskId);
                // An id missing from the store yields null instead of a task.
                return task == null ? null : new SingleHttpDownloadTask2(context, task, database);
            }

            @Override
            public TaskBean<ShortVideoObject> createTaskBean(String taskId) {
                ShortVideoObject task = dataStore.findById(taskId);
                return task == null ? null : new TaskBean<ShortVideoObject>(taskId, task.getStatus());
            }
        });
    }

    @Override
    protected boolean saveToPersistence(final List<ShortVideoObject> data, PersistenceOperation operation, final SaveCallback<ShortVideoObject> callback) {
        // A null or empty list submits nothing and returns false.
        if (data == null || data.isEmpty()) {
            return false;
        }
        switch (operation) {
            case CREATE:
                // The callback, if one is given, runs only when the insert result code is not -1,
                // and it receives the same list that was submitted.
                database.submit(new InsertTask(TableNames.SHORT_DOWNLOAD, new DatabaseTask.Callback() {
                    @Override
                    public void onResult(int resultCode, Object result) {
                        if (resultCode != -1 && callback != null) {
                            callback.onSaved(data);
                        }
                    }
                }, data));
                return true;
            case DELETE:
                // Deletes and updates are submitted without a callback, so callers get no word of
                // their outcome.
                database.submit(new DeleteTask(TableNames.SHORT_DOWNLOAD, data, null));
                return true;
            default:
                // Every operation other than CREATE and DELETE is written as an update.
                database.submit(new UpdateTask(TableNames.SHORT_DOWNLOAD, data, null));
                return true;
        }
    }

    @Override
    protected void loadFromPersistence(final LoadCallback<ShortVideoObject> callback) {
        database.submit(new LoadAllTask(TableNames.SHORT_DOWNLOAD, new DatabaseTask.Callback() {
            @Override
            public void onResult(int resultCode, Object result) {
                // The result is built as DownloadObject values because that is the type the load
                // callback takes.
                List<DownloadObject> tasks = new ArrayList<>();
                if (result instanceof List) {
                    for (Object o : (List<?>) result) {
                        // Rows of another type, and rows with needDel set to a nonzero value, are
                        // left out of what is loaded.
                        if (o instanceof ShortVideoObject && ((DownloadObject) o).needDel == 0) {
                            tasks.add((DownloadObject) o);
                        }
                    }
                }
                // A result that is not a List, or one that filters down to nothing, gives onEmpty.
                // The callback must not be null here, because it is called without a check.
                if (tasks.isEmpty()) {
                    callback.onEmpty();
                } else {
                    callback.onLoaded(tasks);
                }
            }
        }));
    }
}
