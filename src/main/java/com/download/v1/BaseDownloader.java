/*
 * Holds one kind of download's tasks in a DataStore, drives them through a TaskManager and tells
 * registered DownloadListeners of every change by posting onto the main looper. Public operations
 * change task state, write it through saveToPersistence and then post an event. Worker callbacks
 * come back through the inner TaskEvents listener, which the constructor installs, and they follow
 * the same save-then-post path. The persistence hooks do nothing by default, and dataStore is not
 * set in this class, so it must be assigned before init or any task call.
 */
package com.download.v1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.download.v1.bean.DownloadObject;
import com.download.v1.engine.manager.TaskManager;
import com.download.v1.engine.store.DataStore;
import com.download.v1.engine.task.AbstractDownloadTask;
import com.download.v1.engine.task.BaseDownloadTask;

import framework.base.core.download.DownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The task manager of one kind of download: keeps the tasks (dataStore), queues them on the
 * {@link TaskManager}, writes their changes through the persistence hooks and tells the listeners,
 * on the main thread.
 */
public abstract class BaseDownloader<T extends DownloadObject> implements DownloadManager2<T> {
    private static final String TAG = "BaseDownloader";

    public enum PersistenceOperation {
        CREATE, DELETE, UPDATE
    }

    public interface SaveCallback<T> {
        void onSaved(List<T> list);
    }

    public interface LoadCallback<T> {
        void onEmpty();

        void onLoaded(List<? extends DownloadObject> list);
    }

    public interface DeleteCallback<T> {
        void deleteResult(List<T> list);
    }

    protected TaskManager<T> taskManager;
    protected Context context;
    protected DataStore<T> dataStore;

    /**
     * The copy-on-write list lets post iterate on the main thread while other threads add or
     * remove listeners.
     */
    private final List<DownloadListener<T>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Every listener call goes through this handler, so listeners run on the main thread in the
     * order events were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean downloadEnabled = true;
    /**
     * Decides in init whether interrupted tasks come back as DEFAULT or as PAUSING.
     */
    private volatile boolean autoResume = true;
    private volatile boolean autoPause;
    /**
     * isQueueAvailable reports false once releaseResources has set this.
     */
    private volatile boolean released;

    public BaseDownloader(TaskManager<T> taskManager) {
        this.taskManager = taskManager;
        this.taskManager.setListener(new TaskEvents());
    }

    // ---- hooks ----

    public void exit() {
        releaseResources();
    }

    public boolean isRunning() {
        return taskManager.isRunning();
    }

    protected void onResumed() {
    }

    protected void onPaused() {
    }

    protected void onInit() {
    }

    /** Resets tasks for an error code; true if any changed. */
    protected boolean resetTasks(List<T> list, int errorCode) {
        // By default nothing changes, so updateTasks saves only when a hook returns true.
        return false;
    }

    /** Applies a progress code to tasks; true if any changed. */
    protected boolean updateProgress(List<T> list, int code, Object extra) {
        return false;
    }

    /** Writes the tasks; false when nothing was submitted. */
    protected boolean saveToPersistence(List<T> data, PersistenceOperation operation, SaveCallback<T> callback) {
        // Returning false tells addTasks that no callback will come, so it posts onAdd itself.
        return false;
    }

    protected void loadFromPersistence(LoadCallback<T> callback) {
        // Reporting empty lets init post onPrepare at once.
        callback.onEmpty();
    }

    protected void markNeedDelete(List<T> tasks) {
        for (T task : tasks) {
            task.needDel = 1;
        }
    }

    protected boolean deleteLocalFiles(List<T> tasks, DeleteCallback<T> callback) {
        // Copies the list into a List of DownloadObject for deleteLocalFileList. Failed deletes
        // are only logged, so this returns true and the callback gets every task.
        List<DownloadObject> list = new ArrayList<DownloadObject>(tasks);
        deleteLocalFileList(list);
        if (callback != null) {
            callback.deleteResult(tasks);
        }
        return true;
    }

    public void deleteFiles(List<T> tasks) {
        deleteLocalFiles(tasks, null);
    }

    public void onDestroy() {
    }

    // ---- helpers ----

    /** Stops every worker and forgets the listeners. */
    public void releaseResources() {
        // Set first so isQueueAvailable turns false at once. Clearing listeners means events still
        // waiting on the handler reach no one, because post reads the list only when it runs.
        released = true;
        taskManager.pauseAll();
        listeners.clear();
    }

    public void deleteByIds(List<String> ids, boolean deleteFile) {
        // findAll drops unknown ids, so a list with no known ids does nothing.
        List<T> tasks = findAll(ids);
        if (tasks.isEmpty()) {
            return;
        }
        for (T task : tasks) {
            // Each task is aborted in the task manager and removed from the store before it is
            // marked needDel and written with DELETE.
            taskManager.abort(task.getId());
            dataStore.remove(task.getId());
        }
        markNeedDelete(tasks);
        saveToPersistence(tasks, PersistenceOperation.DELETE, null);
        if (deleteFile) {
            deleteLocalFiles(tasks, null);
        }
        final List<T> deleted = tasks;
        post(new Event<T>() {
            @Override
            public void fire(DownloadListener<T> l) {
                l.onDelete(deleted);
            }
        });
    }

    /** Deletes the files of the tasks (the saved file, its part file and the HLS folder). */
    public void deleteLocalFileList(List<DownloadObject> tasks) {
        for (DownloadObject task : tasks) {
            // Removes the save path and the same path with .tmp, each recursively, so a folder at
            // that path goes with its contents.
            File file = new File(task.getSavePath());
            deleteRecursively(file);
            deleteRecursively(new File(task.getSavePath() + ".tmp"));
        }
    }

    public void setAutoPause(boolean autoPause) {
        this.autoPause = autoPause;
    }

    /** Pauses every queued or running task with the status code. */
    public void pauseAll(int reason) {
        // The task manager returns the ids it stopped. Only those found in the store get the
        // reason status and zero speed.
        List<String> ids = taskManager.pauseAll();
        List<T> paused = findAll(ids);
        for (T task : paused) {
            task.setStatus(reason);
            task.speed = 0;
        }
        saveToPersistence(paused, PersistenceOperation.UPDATE, null);
        onPaused();
        post(new Event<T>() {
            @Override
            public void fire(DownloadListener<T> l) {
                l.onPauseAll();
            }
        });
        // postRunningChanged reads isRunning now, on this thread, before it posts.
        postRunningChanged();
    }

    // ---- DownloadManager2 ----

    @Override
    public void init() {
        onInit();
        loadFromPersistence(new LoadCallback<T>() {
            @Override
            public void onEmpty() {
                // Both branches end in onPrepare, and when tasks load, it comes after all of them
                // are in the store.
                prepared();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onLoaded(List<? extends DownloadObject> list) {
                for (DownloadObject object : list) {
                    T task = (T) object;
                    // A task that was running when the app ended waits to be started again.
                    if (task.state == DownloadState.DOWNLOADING || task.state == DownloadState.STARTING
                            || task.state == DownloadState.WAITING) {
                        // For example, a stored DOWNLOADING task becomes DEFAULT when autoResume
                        // is true and PAUSING when it is false. Nothing here starts it.
                        task.state = autoResume ? DownloadState.DEFAULT : DownloadState.PAUSING;
                    }
                    dataStore.put(task);
                }
                prepared();
            }
        });
    }

    private void prepared() {
        post(new Event<T>() {
            @Override
            public void fire(DownloadListener<T> l) {
                l.onPrepare();
            }
        });
    }

    @Override
    public boolean isQueueAvailable() {
        return !released;
    }

    @Override
    public void startTask(String id) {
        final T task = dataStore.findById(id);
        // Unknown, finished or already queued ids are skipped, so a second call while a task is
        // queued changes nothing.
        if (task == null || task.state == DownloadState.FINISHED || taskManager.isQueued(id)) {
            return;
        }
        // The state is saved and onTaskStart is posted before taskManager.start, so listeners get
        // onTaskStart ahead of any worker event for this task.
        task.state = DownloadState.WAITING;
        task.errorCode = "";
        save(task);
        post(new Event<T>() {
            @Override
            public void fire(DownloadListener<T> l) {
                l.onTaskStart(task);
            }
        });
        taskManager.start(id);
        onResumed();
    }

    @Override
    public void deleteAll() {
        // Deletes every stored task together with its files.
        List<String> ids = new ArrayList<>();
        for (T task : dataStore.getAll()) {
            ids.add(task.getId());
        }
        deleteByIds(ids, true);
    }

    @Override
    public void deleteTasksByKey(List<String> ids, boolean deleteFile) {
        deleteByIds(ids, deleteFile);
    }

    @Override
    public boolean isDownloading() {
        return taskManager.isRunning();
    }

    @Override
    public int getRunningCount() {
        return taskManager.getRunningCount();
    }

    @Override
    public boolean isAllPaused() {
        return taskManager.isIdle();
    }

    @Override
    public void pauseAbnormalTasks(int reason) {
        pauseAll(reason);
    }

    @Override
    public void pauseAll() {
        // Uses status 5, the same code pauseTask sets.
        pauseAll(5);
    }

    @Override
    public void pauseTask(String id, boolean isAll) {
        final T task = dataStore.findById(id);
        if (task == null) {
            return;
        }
        taskManager.pause(id);
        // A finished task keeps its status, but onPaused still runs and listeners still get
        // onUpdate with 5.
        if (task.state != DownloadState.FINISHED) {
            task.setStatus(5);
            task.speed = 0;
            save(task);
        }
        onPaused();
        final List<T> changed = Collections.singletonList(task);
        post(new Event<T>() {
            @Override
            public void fire(DownloadListener<T> l) {
                l.onUpdate(changed, 5);
            }
        });
        postRunningChanged();
    }

    @Override
    public void cancelAll(boolean notify) {
        // Without notify, the workers stop but statuses, persistence and listeners are left as
        // they are.
        if (notify) {
            pauseAll(5);
        } else {
            taskManager.pauseAll();
        }
    }

    /** Starts again every task that is paused or failed. */
    @Override
    public void resumeAll() {
        final List<T> resumed = new ArrayList<>();
        for (T task : dataStore.getAll()) {
            // Collects the tasks first; they pass startTask's own checks, so each one is started
            // and all are sent in onListChanged.
            if (task.state != DownloadState.FINISHED && !taskManager.isQueued(task.getId())) {
                resumed.add(task);
            }
        }
        for (T task : resumed) {
            startTask(task.getId());
        }
        post(new Event<T>() {
            @Override
            public void fire(DownloadListener<T> l) {
                l.onListChanged(resumed);
            }
        });
    }

    @Override
    public void setDownloadEnabled(boolean enabled) {
        this.downloadEnabled = enabled;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    @Override
    public void startAll() {
        resumeAll();
    }

    @Override
    public void stopAll() {
        pauseAll(5);
    }

    @Override
    public boolean updateTasks(List<String> ids, int code, Object extra) {
        final List<T> tasks = findAll(ids);
        if (tasks.isEmpty()) {
            return false;
        }
        // The non-short-circuit | always runs both hooks. If resetTasks returns false and
        // updateProgress true, the tasks are saved. onUpdate is posted either way.
        boolean changed = resetTasks(tasks, code) | updateProgress(tasks, code, extra);
        if (changed) {
            saveToPersistence(tasks, PersistenceOperation.UPDATE, null);
        }
        final int what = code;
        post(new Event<T>() {
            @Override
            public void fire(DownloadListener<T> l) {
                l.onUpdate(tasks, what);
            }
        });
        return changed;
    }

    /**
     * Adds the tasks not known yet; listeners hear onAdd once they are stored.
     */
    @Override
    public void addTasks(List<T> tasks) {
        final List<T> added = new ArrayList<>();
        for (T task : tasks) {
            // The check uses the store as it fills, so a second task with the same id in one list
            // is skipped too.
            if (dataStore.findById(task.getId()) == null) {
                dataStore.put(task);
                added.add(task);
            }
        }
        if (added.isEmpty()) {
            return;
        }
        SaveCallback<T> onSaved = new SaveCallback<T>() {
            @Override
            public void onSaved(List<T> list) {
                post(new Event<T>() {
                    @Override
                    public void fire(DownloadListener<T> l) {
                        l.onAdd(added);
                    }
                });
            }
        };
        // If persistence accepted the write, onAdd waits for its callback; if not, onAdd is posted
        // now.
        if (!saveToPersistence(added, PersistenceOperation.CREATE, onSaved)) {
            onSaved.onSaved(added);
        }
    }

    @Override
    public List<T> getTasks() {
        return dataStore.getAll();
    }

    @Override
    public void registerListener(DownloadListener<T> listener) {
        // Null and duplicate registrations are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(DownloadListener<T> listener) {
        listeners.remove(listener);
    }

    @Override
    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    @Override
    public void setTaskStatus(T task, int status) {
        // The status goes on the stored instance with the same id, not on the object passed in.
        // Unknown ids are ignored.
        T held = dataStore.findById(task.getId());
        if (held == null) {
            return;
        }
        held.setStatus(status);
        save(held);
        final List<T> changed = Collections.singletonList(held);
        post(new Event<T>() {
            @Override
            public void fire(DownloadListener<T> l) {
                l.onUpdate(changed, status);
            }
        });
    }

    @Override
    public void release() {
        // Releases workers and listeners first, then runs the onDestroy hook.
        exit();
        onDestroy();
    }

    @Override
    public void stop() {
        stopAll();
    }

    // ---- internals ----

    protected List<T> findAll(List<String> ids) {
        List<T> tasks = new ArrayList<>();
        // Null gives an empty list. Unknown ids are skipped and input order is kept.
        if (ids == null) {
            return tasks;
        }
        for (String id : ids) {
            T task = dataStore.findById(id);
            if (task != null) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    private void save(T task) {
        List<T> list = new ArrayList<>();
        list.add(task);
        saveToPersistence(list, PersistenceOperation.UPDATE, null);
    }

    private static void deleteRecursively(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + file);
        }
    }

    private interface Event<T> {
        void fire(DownloadListener<T> listener);
    }

    private void post(final Event<T> event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Listeners are read when the runnable runs, not when the event was posted.
                for (DownloadListener<T> l : listeners) {
                    event.fire(l);
                }
            }
        });
    }

    private void postRunningChanged() {
        // Snapshot of the running state. For each listener, onIdle follows
        // onRunningChanged(false).
        final boolean running = taskManager.isRunning();
        post(new Event<T>() {
            @Override
            public void fire(DownloadListener<T> l) {
                l.onRunningChanged(running);
                if (!running) {
                    l.onIdle();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T taskOf(BaseDownloadTask task) {
        // Only AbstractDownloadTask instances are matched by task id. Any other task gives null,
        // and its events are dropped.
        if (task instanceof AbstractDownloadTask) {
            return dataStore.findById(task.getTaskId());
        }
        return null;
    }

    /** What the running tasks report, on their worker threads. */
    private class TaskEvents implements BaseDownloadTask.Listener {
        @Override
        public void onTaskStarted(BaseDownloadTask task) {
            final T object = taskOf(task);
            if (object == null) {
                return;
            }
            object.state = DownloadState.DOWNLOADING;
            save(object);
            post(new Event<T>() {
                @Override
                public void fire(DownloadListener<T> l) {
                    l.onDownloadStart(object);
                }
            });
            postRunningChanged();
        }

        @Override
        public void onTaskProgress(BaseDownloadTask task) {
            final T object = taskOf(task);
            // Progress for a task no longer queued, such as one just paused, is dropped, so it
            // cannot switch back to DOWNLOADING.
            if (object == null || !taskManager.isQueued(object.getId())) {
                return;
            }
            object.state = DownloadState.DOWNLOADING;
            save(object);
            post(new Event<T>() {
                @Override
                public void fire(DownloadListener<T> l) {
                    l.onDownloading(object);
                }
            });
        }

        @Override
        public void onTaskFinished(BaseDownloadTask task) {
            final T object = taskOf(task);
            // The task manager hears that the task ended even when no stored task matches.
            taskManager.onTaskEnded(task);
            if (object == null) {
                return;
            }
            object.state = DownloadState.FINISHED;
            object.speed = 0;
            object.progress = 100;
            // A finish time already set is kept, and endTime copies it.
            if (object.finishTime == 0) {
                object.finishTime = System.currentTimeMillis();
            }
            object.endTime = object.finishTime;
            save(object);
            post(new Event<T>() {
                @Override
                public void fire(DownloadListener<T> l) {
                    l.onComplete(object);
                }
            });
            postRunningChanged();
        }

        /**
         * -1008 (storage full) pauses with 9, -1009 (no network) with 7; other codes fail the task.
         */
        @Override
        public void onTaskError(BaseDownloadTask task, String errorCode, boolean stopped) {
            final T object = taskOf(task);
            // onTaskEnded runs before the null check. The error is dropped when it returns false
            // or when no stored task matches.
            if (!taskManager.onTaskEnded(task) || object == null) {
                return;
            }
            object.errorCode = errorCode;
            object.speed = 0;
            Event<T> event;
            if ("-1008".equals(errorCode)) {
                object.setStatus(9);
                event = new Event<T>() {
                    @Override
                    public void fire(DownloadListener<T> l) {
                        l.onSdFull(object);
                    }
                };
            } else if ("-1009".equals(errorCode)) {
                object.setStatus(7);
                event = new Event<T>() {
                    @Override
                    public void fire(DownloadListener<T> l) {
                        l.onNoNetwork();
                    }
                };
            } else {
                object.setStatus(3);
                event = new Event<T>() {
                    @Override
                    public void fire(DownloadListener<T> l) {
                        l.onError(object);
                    }
                };
            }
            save(object);
            post(event);
            postRunningChanged();
        }
    }
}
