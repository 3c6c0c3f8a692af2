package com.download.v1.engine.manager;

import com.download.v1.DownloadTaskFactory;
import com.download.v1.bean.TaskBean;
import com.download.v1.engine.TaskComparator;
import com.download.v1.engine.task.BaseDownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Queues tasks and runs at most {@link #MAX_RUNNING} (or the count it is made with) at once, the
 * queue ordered by the comparator. A finished, failed or paused task frees its place for the next one.
 */
public class TaskManager<T> {
    public static final int MAX_RUNNING = 2;

    private TaskComparator<TaskBean<T>> comparator;
    private DownloadTaskFactory<T> taskFactory;
    private BaseDownloadTask.Listener listener;
    private final List<TaskBean<T>> waiting = new ArrayList<>();
    private final Map<String, BaseDownloadTask> running = new LinkedHashMap<>();
    private final int maxRunning;

    public TaskManager() {
        this(MAX_RUNNING);
    }

    public TaskManager(int maxRunning) {
        this.maxRunning = maxRunning;
    }

    public void setComparator(TaskComparator<TaskBean<T>> comparator) {
        this.comparator = comparator;
    }

    public void setTaskFactory(DownloadTaskFactory<T> taskFactory) {
        this.taskFactory = taskFactory;
    }

    public void setListener(BaseDownloadTask.Listener listener) {
        this.listener = listener;
    }

    public synchronized boolean isRunning() {
        return !running.isEmpty();
    }

    public synchronized int getRunningCount() {
        return running.size();
    }

    public synchronized boolean isQueued(String id) {
        return running.containsKey(id) || indexOfWaiting(id) >= 0;
    }

    public synchronized boolean isIdle() {
        return running.isEmpty() && waiting.isEmpty();
    }

    /**
     * Queues the task; false if it is queued or running already or the factory knows no such id.
     */
    public synchronized boolean start(String id) {
        if (isQueued(id)) {
            return false;
        }
        TaskBean<T> bean = taskFactory.createTaskBean(id);
        if (bean == null) {
            return false;
        }
        waiting.add(bean);
        schedule();
        return true;
    }

    /**
     * Takes the task out of the queue or stops its worker; false if it was neither.
     */
    public synchronized boolean pause(String id) {
        int index = indexOfWaiting(id);
        if (index >= 0) {
            waiting.remove(index);
            return true;
        }
        BaseDownloadTask task = running.remove(id);
        if (task == null) {
            return false;
        }
        task.pause();
        schedule();
        return true;
    }

    /**
     * Stops the task's worker for good and drops it from the queue.
     */
    public synchronized void abort(String id) {
        int index = indexOfWaiting(id);
        if (index >= 0) {
            waiting.remove(index);
        }
        BaseDownloadTask task = running.remove(id);
        if (task != null) {
            task.abort();
        }
        schedule();
    }

    /** @return the ids that were queued or running */
    public synchronized List<String> pauseAll() {
        List<String> ids = new ArrayList<>();
        for (TaskBean<T> bean : waiting) {
            ids.add(bean.getId());
        }
        waiting.clear();
        for (Map.Entry<String, BaseDownloadTask> entry : running.entrySet()) {
            entry.getValue().pause();
            ids.add(entry.getKey());
        }
        running.clear();
        return ids;
    }

    /**
     * A task reports its end: it leaves the running set and the next queued one starts. False
     * when it was no longer running (paused or aborted).
     */
    public synchronized boolean onTaskEnded(BaseDownloadTask task) {
        boolean wasRunning = running.get(task.getTaskId()) == task;
        if (wasRunning) {
            running.remove(task.getTaskId());
        }
        schedule();
        return wasRunning;
    }

    private void schedule() {
        while (running.size() < maxRunning && !waiting.isEmpty()) {
            if (comparator != null) {
                Collections.sort(waiting, comparator);
            }
            TaskBean<T> bean = waiting.remove(0);
            BaseDownloadTask task = taskFactory.createDownloadTask(bean.getId());
            if (task == null) {
                continue;
            }
            task.setListener(listener);
            running.put(bean.getId(), task);
            task.start();
        }
    }

    private int indexOfWaiting(String id) {
        for (int i = 0; i < waiting.size(); i++) {
            if (waiting.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
