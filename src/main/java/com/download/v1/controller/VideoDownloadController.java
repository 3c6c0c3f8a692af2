/*
 * Keeps a cached list of video download tasks in step with a DownloadManager2 and passes its
 * events on to outer listeners, each registered under a string key. init registers an
 * InnerListener on the manager. Its callbacks reload or merge the inherited tasks list, update
 * notifications, report results and call notifyListeners. notifyListeners turns a task into a
 * DownloadModel with toTaskInfo and sends it with an integer op code. Network and storage events
 * also turn downloading off, pause tasks with a reason code and, once registerEnvironment has been
 * called, show dialogs through a DownloadDialogHandler that holds the Activity weakly. init must
 * run before the manager reports anything, and release undoes its registration.
 */
package com.download.v1.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.pelteno.prompt.PromptRegistry;
import com.download.v1.DownloadApp;
import com.download.v1.DownloadListener;
import com.download.v1.DownloadManager2;
import com.download.v1.bean.DownloadObject;
import com.download.v1.bean.VideoDownObject;
import com.download.v1.database.DownloadDatabase;
import com.download.v1.notification.DownloadNotificationExt;
import com.download.v1.task.BackgroundTask;
import com.download.v1.utils.DialogUtils;
import com.download.v1.utils.PreferenceHelper;
import com.download.v1.utils.StorageUtils;
import com.example.kgdownload.R;
import com.yixia.ytb.datalayer.db.MediaInfo;
import com.yixia.ytb.datalayer.db.PlayDurationAdapter;
import com.yixia.ytb.datalayer.entities.media.BbMediaExt;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.global.CommonConfig;

import framework.base.core.download.DownloadCallback;
import framework.base.core.download.DownloadModel;
import framework.base.core.download.DownloadModelListener;
import framework.base.core.download.DownloadReporter;
import framework.base.core.download.DownloadState;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import app.net.util.GsonUtils;
import video.yixia.tv.lab.logger.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VideoDownloadController extends BaseDownloadController<VideoDownObject> {

    public static final String TAG4 = "VideoDownloadController";
    /**
     * 用于外层监听
     */
    private Map<String, DownloadModelListener> listeners;
    /**
     * True means refreshTasks has just replaced tasks with the manager's full list and getTaskList
     * has not yet filtered it by taskType.
     */
    private static boolean needsRefresh;

    /**
     * Shared by all instances; onDownloading sets it back to 0 on each progress callback.
     */
    public static int retryCount = 0;
    /**
     * Null until registerEnvironment is called; until then environment events only reach the
     * listeners and no dialog appears.
     */
    private DownloadDialogHandler environmentCallback;
    private DownloadDatabase database = new DownloadDatabase();

    /**
     * The manager listener is not registered here; init does that, so a controller built without
     * init gets no manager events.
     */
    public VideoDownloadController(DownloadManager2<VideoDownObject> manager, Context context) {
        super(context, manager);
        database.open();
        listeners = new HashMap<>();

    }

    /**
     * Maps the ControllerListener callbacks to dialogs: onStart shows the storage-full notice,
     * onStop the mobile-network prompt, onPause the network-error notice, and onResume does
     * nothing. The Activity is held weakly, and each callback returns quietly once it is gone.
     */
    public static class DownloadDialogHandler implements ControllerListener {

        private WeakReference<Activity> activityRef;

        /**
         * A null activity leaves activityRef null, so every callback does nothing until
         * setActivity supplies one.
         */
        public DownloadDialogHandler(Activity activity) {
            if (activity == null) {
                return;
            }

            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void onStart() {
            if (activityRef == null) {
                return;
            }
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            DialogUtils.showDialog(activity, DownloadApp.getContext().getResources().getString(R.string.kg_down_sdcard_is_full_error_tips), DownloadApp.getContext().getResources().getString(R.string.kg_down_know),
                    null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, null, null, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            return;
                        }
                    });
        }

        @Override
        public void onStop() {
            if (activityRef == null) {
                return;
            }

            Activity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            // Reads the wifi-only setting, which counts as false when it was never stored.
            boolean onlyWifi = PreferenceHelper.getInstance().getBoolean("setting_only_download_in_wifi", false);

            // This reduces to onlyWifi || DownloadApp.isMobileTipEnabled(). DownloadApp.setMobileTipEnabled(false) is called before
            // the prompt is shown.
            if (onlyWifi || (!onlyWifi && DownloadApp.isMobileTipEnabled())) {
                // Cleared before the dialog opens, so a later non-wifi event will not prompt again
                // unless wifi-only is set. Example: with onlyWifi false the prompt shows once, and
                // with onlyWifi true it shows on every such event.
                DownloadApp.setMobileTipEnabled(false);
                DialogUtils.showDialog(activity, DownloadApp.getContext().getResources().getString(R.string.kg_down_mobile_net_download_tips), DownloadApp.getContext().getResources().getString(R.string.kg_down_yes), DownloadApp.getContext().getResources().getString(R.string.kg_down_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // "Yes" works on the global base controller from DownloadApp's
                                // components, not on this instance by reference.
                                BaseDownloadController controller = DownloadApp.getComponents().getBaseController();
                                controller.setDownloadEnabled(true);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BaseDownloadController controller = DownloadApp.getComponents().getBaseController();
                                controller.setDownloadEnabled(false);
                                // "No" keeps downloading off and pauses again with reason 8, the
                                // same code onNetworkNotWifi uses.
                                controller.pauseAbnormalTask(8);
                            }
                        }, null, null);

            }

        }

        @Override
        public void onPause() {
            if (activityRef == null) {
                return;
            }
            Activity activity = activityRef.get();

            if (activity == null) {
                return;
            }
            DialogUtils.showDialog(activity, activity.getResources().getString(R.string.kg_down_net_error_tips), activity.getResources().getString(R.string.kg_down_know), null, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }, null, null, new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });

        }

        @Override
        public void onResume() {
        }

        /**
         * Lets registerEnvironment point an existing handler at a new Activity; passing null turns
         * all dialogs off.
         */
        public void setActivity(Activity activity) {
            if (activity == null) {
                activityRef = null;
                return;
            }
            activityRef = new WeakReference<Activity>(activity);
        }

    }

    /**
     * Receives the manager's callbacks. The op codes it sends to notifyListeners are 2 for a
     * single-task update, 3 for a list reload, 5 for a delete, 6 for wifi, 7 for not-wifi, 8 for
     * storage full and 9 for no network.
     */
    private class InnerListener implements DownloadListener<VideoDownObject> {

        /**
         * Replaces the whole cache with the manager's list and raises the static flag so the next
         * getTaskList filters it. Listeners then get op 3 with a null model, because
         * toTaskInfo(null) returns null.
         */
        private void refreshTasks() {
            tasks = manager.getTasks();
            VideoDownloadController.needsRefresh = true;
            notifyListeners(null, 3);
        }

        /**
         * Looks up the cached copy with indexOf (equals) and merges the incoming state into it. A
         * task missing from the cache is dropped with no notification; a found one always goes out
         * with op 2.
         */
        private void updateTask(VideoDownObject task, int what) {
            // Locks the list object in use at this moment so the lookup and merge run as one step
            // against other code that locks the same list.
            synchronized (tasks) {
                int index = tasks.indexOf(task);
                if (index == -1) {
                    return;
                }
                tasks.get(index).update(task);
            }
            LogUtils.verbose("VideoDownloadController", " InnerListener :  downloadStatus == " + task.state);
            notifyListeners(task, 2);
        }

        @Override
        public void onPrepare() {
            LogUtils.debug("VideoDownloadController", "onPrepare");
            refreshTasks();
            checkAndDownload(null, context, false, true);
        }

        @Override
        public void onTaskStart(VideoDownObject task) {
            LogUtils.debug("VideoDownloadController", "onStart status == " + task.state.ordinal());
            updateTask(task, 0);
            DownloadNotificationExt.getInstance(context).show(task);
        }

        @Override
        public void onDownloadStart(VideoDownObject task) {
            LogUtils.debug("VideoDownloadController", "onStart status == " + task.state.ordinal());
            updateTask(task, 0);
            DownloadNotificationExt.getInstance(context).update(task);
        }

        @Override
        public void onPauseAll() {
            LogUtils.debug("VideoDownloadController", "onPauseAll == ");
            refreshTasks();
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onNetworkNotWifi() {
            LogUtils.debug("VideoDownloadController", "onNetworkNotWifi");
            if (manager == null) {
                return;
            }
           if (getUnfinishedCount() > 0) {
                setDownloadEnabled(false);
                pauseAbnormalTask(8);
                notifyListeners(null, 7);
                if (environmentCallback != null) {
                    environmentCallback.onStop();
                }
            }

        }

        @Override
        public void onSdFull(VideoDownObject task) {
            LogUtils.debug("VideoDownloadController", "onSDFull");
            if (manager == null) {
                return;
            }
            LogUtils.debug("VideoDownloadController", "onNetworkWifi>>>hasTaskRunning");
            notifyListeners(null, 8);
            if (task != null) {
                setDownloadEnabled(false);
                //需要暂定已处在下载状态的
                pauseAbnormalTask(9);
                task.errorCode = "-1008";
                refreshTasks();
            }
            if (environmentCallback != null) {
                environmentCallback.onStart();
            }
        }


        @Override
        public void onNoNetwork() {
            LogUtils.debug("VideoDownloadController", "onNoNetwork");

            if (manager == null) {
                return;
            }
            if (getUnfinishedCount() > 0) {
                setDownloadEnabled(false);
                pauseAbnormalTask(7);
                notifyListeners(null, 9);
                if (environmentCallback != null) {
                    environmentCallback.onPause();
                }

            }
        }

        @Override
        public void onNetworkWifi() {
            LogUtils.debug("VideoDownloadController", "onNetworkWifi");
            if (manager == null) {
                return;
            }

            LogUtils.debug("VideoDownloadController", "onNetworkWifi>>>hasTaskRunning");
            notifyListeners(null, 6);
            if (environmentCallback != null) {
                environmentCallback.onResume();
            }
        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onIdle() {
            DownloadNotificationExt.getInstance(context).cancelAll();
        }

        @Override
        public void onDelete(List<VideoDownObject> tasks) {
            LogUtils.info("VideoDownloadController", " ==>>onDelete " + (manager == null));
            if (manager == null) {
                return;
            }
            refreshTasks();
            notifyListeners(null, 5);
            DownloadNotificationExt.getInstance(context).cancel();

        }

        @Override
        public void onUpdate(List<VideoDownObject> tasks, int downloadMode) {
            LogUtils.debug("VideoDownloadController", "onUpdate key:" + downloadMode);
            if (tasks != null) {
                LogUtils.debug("VideoDownloadController", "onUpdate:" + tasks.size());
            }
            if (manager == null) {
                return;
            }
            refreshTasks();
        }

        @Override
        public void onAdd(List<VideoDownObject> tasks) {

            if (manager == null) {
                return;
            }
            refreshTasks();
            Message msg = handler.obtainMessage(1, null);
            msg.sendToTarget();
        }

        @Override
        public void onListChanged(List<VideoDownObject> tasks) {
            refreshTasks();
            Message msg = handler.obtainMessage(1, null);
            msg.obj = tasks;
            msg.sendToTarget();
        }

        @Override
        public void onDownloading(VideoDownObject task) {
            if (task == null) {
                return;
            }
            retryCount = 0;
            LogUtils.debug("VideoDownloadController", "onDownloading status == " + task.state.ordinal());
            updateTask(task, 0);
            DownloadNotificationExt.getInstance(context).update(task);
        }

        @Override
        public void onError(VideoDownObject task) {
            LogUtils.debug("VideoDownloadController", task.fileName + "on error" + task.errorCode);
            String msg = task.errorCode;
            DownloadReporter.getInstance().reportResult(task.downloadUrl, task.reportExtra, task.reportSource,
                    task.name, msg);
            updateTask(task, 0);
        }

        @Override
        public void onRunningChanged(boolean addFlag) {
            boolean flag = addFlag && getUnfinishedCount() > 0;
            if (flag) {
                DownloadNotificationExt.getInstance(context).showRunning();
            } else {
                DownloadNotificationExt.getInstance(context).cancelAll();
            }

        }

        @Override
        public void onComplete(VideoDownObject task) {
            LogUtils.debug("VideoDownloadController", task.fileName + "onComplete");
            DownloadReporter.getInstance().reportResult(task.downloadUrl, task.reportExtra, task.reportSource,
                    task.name, "200");
            updateTask(task, 0);
            DownloadNotificationExt.getInstance(context).cancel();
            if (CommonConfig.getInstance().downloadCallback != null) {
                CommonConfig.getInstance().downloadCallback.onSuccess("over");
            } else {

                PromptRegistry.getProvider().showToast(context, context.getString(R.string.kg_download_video_finish));
            }
        }

    }


    /**
     * Copies the task field by field into a new DownloadModel and returns null for a null task.
     * Each call also runs one database query, so every list method below makes one query per task
     * it converts.
     */
    public static DownloadModel toTaskInfo(DownloadObject task) {
        if (task == null) {
            return null;
        }
        int type = task.seq;
        DownloadModel info = new DownloadModel();
        info.url = task.downloadUrl;
        info.sourceType = task.sourceType;
        info.name = task.name;
        info.title = task.title;
        info.description = task.description;
        info.fileName = task.fileName;
        info.savePath = task.downloadFileDir;
        info.visible = task.visible;
        info.mediaType = task.mediaType;
        info.createTime = task.addTime;
        info.format = task.format;
        info.extra = task.extra;
        info.displayName = task.showName;
        info.tag = task.tag;
        info.source = task.source;
        info.group = task.group;
        info.state = task.state;
        info.downloadedSize = task.downloadedSize;
        info.fileSize = task.fileSize;
        info.progress = task.progress;
        info.speed = task.speed;
        info.videoId = task.ytVid;
        info.statusInfo = task.statusInfo;
        info.reportExtra = task.reportExtra;
        info.reportSource = task.reportSource;
        info.reportType = task.reportType;
        info.reportPosition = task.reportPosition;
        info.mediaJson = task.json;
        // Parses the stored media JSON; when this gives null, the duration fields below are left
        // unset.
        info.mediaItem = GsonUtils.fromJson(info.mediaJson, BbMediaItem.class);
        // Looks up the saved playback record whose media id equals the task's download url.
        MediaInfo mediaSQLInfoConfig = SQLite.select().from(MediaInfo.class).where(PlayDurationAdapter.MEDIA_ID.eq(info.url)).querySingle();
        // Durations are copied only when both the parsed item and the record exist; a missing
        // BbMediaExt is created so the total and end durations have a place to go.
        if (info.mediaItem != null && mediaSQLInfoConfig != null) {
            info.playDuration = mediaSQLInfoConfig.getPlayDuration();
            if (info.mediaItem.getBbMediaExt() == null) {
                info.mediaItem.setBbMediaExt(new BbMediaExt());
            }
            info.mediaItem.getBbMediaExt().setDuration(mediaSQLInfoConfig.getDuration());
            info.mediaItem.getBbMediaExt().setEndDuration(mediaSQLInfoConfig.getPlayDuration());
        }
        return info;
    }

    /**
     * Keys are unique in the HashMap, so registering a second listener under the same key replaces
     * the first.
     */
    public void registerListener(String key, DownloadModelListener listener) {
        listeners.put(key, listener);
    }

    public interface RemoveCallback {
        void onRemoved();
    }

    public interface TaskListCallback {
        void onTasksChanged(List<VideoDownObject> list);
    }

    /**
     * Builds a single task with the id "01" and hands it to the manager. The returned one-element
     * list is the same list passed to addTasks. When no manager exists yet, ACOSDownloadManager is
     * started with the caller's context and null is returned, so the task is not queued.
     */
    public List<VideoDownObject> createTask(Context context, DownloadModel info) {
        // Defaults: description becomes "" when empty, fileName and showName fall back to the url,
        // the save dir falls back to the storage path, and format keeps its existing value when no
        // custom format is given. visible is 0 when hidden and 1 otherwise.
        VideoDownObject task = new VideoDownObject(info.url, "01");
        task.sourceType = info.sourceType;
        task.name = info.name;
        task.title = info.title;
        task.description = TextUtils.isEmpty(info.description) ? "" : info.description;
        task.fileName = TextUtils.isEmpty(info.customFileName) ? info.url : info.customFileName;
        task.downloadFileDir = TextUtils.isEmpty(info.saveDir) ? StorageUtils.getDownloadPath(this.context) : info.saveDir;
        // New tasks start with a manual pause reason and a single-episode display type.
        task.pausedReason = DownloadObject.DownloadMode.MANUALLY;
        task.displayType = DownloadObject.DisplayType.SINGLE_EPISODE;
        // taskType = 1 is one of the values getTaskList keeps, so a new task survives the next filter.
        task.taskType = 1;
        task.showName = TextUtils.isEmpty(info.customFileName) ? task.fileName : info.customFileName;
        task.format = TextUtils.isEmpty(info.customFormat) ? task.format : info.customFormat;
        task.addTime = System.currentTimeMillis();
        task.visible = info.hidden ? 0 : 1;
        task.mediaType = info.mediaType;
        task.extra = info.extra;
        task.reportExtra = info.reportExtra;
        task.reportSource = info.reportSource;
        task.reportType = info.reportType;
        task.reportPosition = info.reportPosition;
        task.json = info.mediaJson;
        task.ytVid = info.videoId;
        task.setProgress(0);
        ArrayList<VideoDownObject> tasks = new ArrayList<>();
        tasks.add(task);
        // The default save dir above comes from the controller's own context, while this fallback
        // initialises with the context passed in.
        if (manager != null) {
            LogUtils.debug(TAG4, "addDownloadTaskForBatch is start!");
            manager.addTasks(tasks);
        } else {
            ACOSDownloadManager.getInstance(this.context).init(context);
            return null;
        }
        return tasks;


    }

    /**
     * The work runs serially, so back-to-back calls reach the manager in call order. The callback
     * gets the created list, or null when no manager was present.
     */
    public void createTaskAsync(Context context, DownloadModel info, final DownloadCallback callback) {
        // The application context is used so the background work holds no Activity. A null context
        // falls back to DownloadApp.getContext().
        final Context listContext = context == null ? DownloadApp.getContext() : context.getApplicationContext();
        new BackgroundTask<Void, Void, List<VideoDownObject>>() {
            @Override
            public List<VideoDownObject> doInBackground(Void[] params) {
                return VideoDownloadController.this.createTask(listContext, info);
            }

            @Override
            public boolean isSerial() {
                return true;
            }

            @Override
            public void onPostExecute(List<VideoDownObject> task) {
                if (callback != null) {
                    callback.onSuccess(task);
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Scans the cache directly, so it never triggers the taskType filter. The last matching id
     * wins, and null means no match.
     */
    public VideoDownObject getTaskById(String id) {
        VideoDownObject object = null;
        for(int i = 0 ;i < tasks.size();i++){
            VideoDownObject task = tasks.get(i);
            if (task.getId().equals(id)) {
                object = task;
            }
        }
        return object;
    }


    public List<VideoDownObject> getTaskList() {
        // needsRefresh is static, so one refreshTasks call affects every controller instance. The
        // first read after a refresh keeps only tasks whose taskType is 1, 2 or 4, stores that filtered
        // list back into tasks and clears the flag. Later reads return tasks as it is.
        if (VideoDownloadController.needsRefresh) {
            List<VideoDownObject> info = new ArrayList<>();
            // Loops over a copy so the source list is only read once, at the start.
            for (VideoDownObject task : new ArrayList<>(tasks)) {
                if (task.taskType == 1
                        || task.taskType == 4
                        || task.taskType == 2) {
                    info.add(task);
                }
            }
            VideoDownloadController.needsRefresh = false;
            // The field now holds the filtered list, so later updateTask lookups and getTaskById
            // searches see only the kept task types.
            this.tasks = info;
            return info;
        } else {
            return tasks;
        }
    }


    public DownloadModelListener getListener(String key) {
        return listeners.get(key);
    }

    /**
     * Goes through getTaskList, so it may be the call that applies the pending filter, and
     * converts only FINISHED tasks.
     */
    public List<DownloadModel> getFinishedTaskInfos() {
        List<DownloadModel> info = new ArrayList<>();
        for (DownloadObject task : getTaskList()) {
            LogUtils.info(TAG4, (task.getTitle()) + "getFinishedDownloadList ： " + (task instanceof VideoDownObject));
            if (task.state == DownloadState.FINISHED) {
                info.add(toTaskInfo(task));
            }
        }
        return info;
    }

    /**
     * Builds the full model list just to count it, which costs one database query per unfinished
     * task; the network callbacks and onRunningChanged pay this each time.
     */
    public int getUnfinishedCount() {
        return getUnfinishedTaskInfos().size();
    }


    /**
     * Every state other than FINISHED counts as unfinished, including paused and failed tasks.
     */
    public List<DownloadModel> getUnfinishedTaskInfos() {
        List<DownloadModel> info = new ArrayList<>();
        List<VideoDownObject> tasks = getTaskList();
        for (int i = 0; i < tasks.size(); i++) {
            VideoDownObject task = tasks.get(i);
            if (task.state == DownloadState.FINISHED) {
                continue;
            }
            info.add(toTaskInfo(task));
        }
        return info;
    }

    /**
     * Converts the task once and gives the same DownloadModel instance to every listener; a null
     * task reaches all of them as a null model with the op code.
     */
    public void notifyListeners(DownloadObject task, int oper) {

        DownloadModel info = VideoDownloadController.toTaskInfo(task);
        Set<Map.Entry<String, DownloadModelListener>> entrySet = listeners.entrySet();
        for (Map.Entry<String, DownloadModelListener> entry : entrySet) {
            LogUtils.verbose(TAG4," handlerMessageRefreshUI notifyDownloadStatusChanged key = " + entry.getKey() + " , what = " + oper +" ,apk = "+ info );
            if (entry != null) {
                entry.getValue().onStatusChanged(info, oper);
            }
        }
    }



    /**
     * Replaces the manager, builds a fresh InnerListener in the inherited queue field and
     * registers it. release later unregisters the listener through that same field, so init must
     * come first.
     */
    public void init(DownloadManager2<VideoDownObject> needReplaceManager) {
        LogUtils.debug("VideoDownloadController", "#start init VideoDownloadController");
        this.manager = needReplaceManager;
        queue = new InnerListener();
        manager.registerListener(queue);
        // Auto resume is turned off, so the manager does not restart paused tasks on its own.
        manager.setAutoResume(false);
        LogUtils.debug("VideoDownloadController", "#end init VideoDownloadController");

    }


    /**
     * The first call creates the dialog handler and later calls only retarget it; passing null
     * keeps the handler but stops its dialogs.
     */
    public void registerEnvironment(Activity activity) {
        LogUtils.debug(TAG4, "registerIEnvironmentCall:" + activity);
        if (environmentCallback == null) {
            environmentCallback = new DownloadDialogHandler(activity);
        } else {
            environmentCallback.setActivity(activity);
        }
    }

    public void unregisterListener(String key) {
        listeners.remove(key);
    }

    /**
     * Each element must be a VideoDownObject, since the background step casts it before calling
     * the inherited deleteTasks with the database flag. The callback runs after the deletion, in
     * onPostExecute.
     */
    public void removeTasksAsync(final List<DownloadObject> tasks, final RemoveCallback removeCallback, final boolean isDeleteDatabase) {
        LogUtils.debug("VideoDownloadController", "VideoDownloadController-->removeDownloadTaskAsync : " + tasks.size());

        new BackgroundTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void[] params) {
                List<VideoDownObject> downObjects = new ArrayList<>();
                for (DownloadObject task : tasks
                ) {
                    downObjects.add((VideoDownObject) task);
                }
                LogUtils.debug("VideoDownloadController", "VideoDownloadController-->: " + downObjects.size());
                deleteTasks(downObjects, isDeleteDatabase);
                return null;
            }

            @Override
            public void onPostExecute(Void task) {
                super.onPostExecute(task);
                if (removeCallback != null) {
                    removeCallback.onRemoved();
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Fire-and-forget form with no completion callback.
     */
    public void removeTasks(List<DownloadObject> tasks, boolean isDeleteDatabase) {
        removeTasksAsync(tasks, null, isDeleteDatabase);
    }


    /**
     * Does nothing while no manager is set.
     */
    public void setTaskStatus(VideoDownObject task, int status) {
        LogUtils.debug("VideoDownloadController", "setTaskStatus");
        if (manager != null) {
            manager.setTaskStatus(task, status);
        }
    }

    /**
     * Does nothing without a manager. Unregistering the listener first stops manager callbacks
     * from reloading the cache while it is cleared; the manager is then released and every outer
     * listener is dropped.
     */
    public void release() {
        if (manager != null) {
            manager.unregisterListener(queue);
            tasks.clear();
            manager.release();
            listeners.clear();
        }
    }
}
