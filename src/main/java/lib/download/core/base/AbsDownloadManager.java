/*
 * Runs downloads through the engine's TaskManager. download records the item in a map under its
 * key and starts a task with that key as the task id. The task factory looks the item up there and
 * builds the subclass's task with the shared HTTP client and the configured retry count.
 * TaskEvents handles the tasks' worker-thread events: it ends the task in the manager, forgets the
 * item and posts the event to the main thread. There the dispatcher passes each event to every
 * registered listener.
 */
package lib.download.core.base;

import android.os.Handler;
import android.os.Looper;

import com.download.v1.DownloadTaskFactory;
import com.download.v1.bean.TaskBean;
import com.download.v1.engine.manager.TaskManager;
import com.download.v1.engine.task.BaseDownloadTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.download.core.base.config.DownloadConfig;
import okhttp3.OkHttpClient;
import video.yixia.tv.lab.logger.LogUtils;

/**
 * Downloads items on the engine's task queue ({@link TaskManager}), as many at once as the config
 * allows; the subclass makes the task of each download type. Listeners hear the events on the
 * main thread.
 */
public abstract class AbsDownloadManager {
    private static final String TAG = "AbsDownloadManager";

    private final DownloadConfig mConfig;
    private final OkHttpClient mHttpClient = new OkHttpClient();
    private final TaskManager<AbsDownloadItem> mTaskManager;
    /**
     * Items by key, kept from download until their task finishes or fails; the task factory can
     * only build tasks for keys found here.
     */
    private final Map<String, AbsDownloadItem> mItems = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so listeners may be added or removed while an event is being delivered.
     */
    private final List<DownloadListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /** What the tasks are made with: hands each event to every listener. */
    private final DownloadListener mDispatcher = new DownloadListener() {
        @Override
        public void onDownloadAdded(AbsDownloadItem item) {
            for (DownloadListener l : mListeners) {
                l.onDownloadAdded(item);
            }
        }

        @Override
        public void onDownloadPaused(AbsDownloadItem item) {
            for (DownloadListener l : mListeners) {
                l.onDownloadPaused(item);
            }
        }

        @Override
        public void onDownloadResumed(AbsDownloadItem item) {
            for (DownloadListener l : mListeners) {
                l.onDownloadResumed(item);
            }
        }

        @Override
        public void onDownloadProgress(AbsDownloadItem item, long alreadyDown, long totalSize) {
            for (DownloadListener l : mListeners) {
                l.onDownloadProgress(item, alreadyDown, totalSize);
            }
        }

        @Override
        public void onDownloadFinished(AbsDownloadItem item) {
            for (DownloadListener l : mListeners) {
                l.onDownloadFinished(item);
            }
        }

        @Override
        public void onDownloadFailed(AbsDownloadItem item, int errorCode) {
            for (DownloadListener l : mListeners) {
                l.onDownloadFailed(item, errorCode);
            }
        }
    };

    protected AbsDownloadManager(DownloadConfig config) {
        mConfig = config;
        mTaskManager = new TaskManager<>(config.getThreadCount());
        mTaskManager.setTaskFactory(new DownloadTaskFactory<AbsDownloadItem>() {
            @Override
            public BaseDownloadTask createDownloadTask(String taskId) {
                // A task id with no item yields null, since the factory has nothing to build from.
                AbsDownloadItem item = mItems.get(taskId);
                if (item == null) {
                    return null;
                }
                AbsDownloadTask task = createTask(item, mDispatcher);
                // Every task shares this one OkHttpClient.
                task.httpClient = mHttpClient;
                task.retryCount = mConfig.getRetryCount();
                return task;
            }

            @Override
            public TaskBean<AbsDownloadItem> createTaskBean(String taskId) {
                return mItems.containsKey(taskId) ? new TaskBean<AbsDownloadItem>(taskId, 0) : null;
            }
        });
        mTaskManager.setListener(new TaskEvents());
    }

    protected abstract AbsDownloadTask createTask(AbsDownloadItem downloadItem, DownloadListener listener);

    /** Queues the item; an item whose key is queued or running already is left alone. */
    public void download(final AbsDownloadItem item) {
        if (mTaskManager.isQueued(item.getKey())) {
            return;
        }
        // The item goes into the map before start, so the factory can find it when the manager
        // asks for a task under this key.
        mItems.put(item.getKey(), item);
        // Posted, so listeners hear onDownloadAdded on the main thread.
        post(new Runnable() {
            @Override
            public void run() {
                mDispatcher.onDownloadAdded(item);
            }
        });
        mTaskManager.start(item.getKey());
    }

    public void addListener(DownloadListener listener) {
        // Null and already added listeners are ignored, so no listener is called twice for one
        // event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(DownloadListener listener) {
        mListeners.remove(listener);
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /** What the running tasks report, on their worker threads. */
    private class TaskEvents implements BaseDownloadTask.Listener {
        @Override
        public void onTaskStarted(BaseDownloadTask task) {
            if (mConfig.isDebug()) {
                LogUtils.debug(TAG, "start " + task.getTaskId());
            }
        }

        @Override
        public void onTaskProgress(BaseDownloadTask task) {
            final AbsDownloadTask<?> t = (AbsDownloadTask<?>) task;
            // The sizes are read on the worker thread, so the posted event carries the values of
            // this moment, not later ones.
            final long done = t.getCompleteSize();
            final long total = t.getTotalSize();
            post(new Runnable() {
                @Override
                public void run() {
                    // mListener is the listener given to createTask, and the factory passes the
                    // dispatcher there.
                    t.mListener.onDownloadProgress(t.mDownloadItem, done, total);
                }
            });
        }

        @Override
        public void onTaskFinished(BaseDownloadTask task) {
            final AbsDownloadTask<?> t = (AbsDownloadTask<?>) task;
            mTaskManager.onTaskEnded(task);
            // Once the item is dropped, the factory can no longer build a task for this key until
            // download is called again.
            mItems.remove(task.getTaskId());
            if (mConfig.isDebug()) {
                LogUtils.debug(TAG, "finished " + task.getTaskId());
            }
            post(new Runnable() {
                @Override
                public void run() {
                    t.mListener.onDownloadFinished(t.mDownloadItem);
                }
            });
        }

        @Override
        public void onTaskError(BaseDownloadTask task, final String errorCode, boolean stopped) {
            final AbsDownloadTask<?> t = (AbsDownloadTask<?>) task;
            // When the manager reports that the task had not ended here, the error is ignored: the
            // item stays in the map and no listener hears of it.
            if (!mTaskManager.onTaskEnded(task)) {
                return;
            }
            mItems.remove(task.getTaskId());
            if (mConfig.isDebug()) {
                LogUtils.debug(TAG, "failed " + task.getTaskId() + " " + errorCode);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    // The error code has to be a decimal number string, because it is parsed to an
                    // int on the main thread.
                    t.mListener.onDownloadFailed(t.mDownloadItem, Integer.parseInt(errorCode));
                }
            });
        }
    }
}
