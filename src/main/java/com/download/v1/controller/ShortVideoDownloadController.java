/*
 * Keeps a list of short-video download tasks in step with a DownloadManager2 and passes its events
 * to listeners registered by key. The inner TaskListener receives the manager's callbacks, updates
 * or reloads the held task list, and forwards each event as a numeric code through
 * notifyCallbacks. Network and storage events can also pause tasks and show dialogs through
 * ActivityDialogHelper, which holds only a weak reference to the current activity. Tasks are added
 * and removed on background tasks that report back through ResultCallback or RemoveCallback. init
 * must be called first, because it installs the manager and registers the listener.
 */
package com.download.v1.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;

import com.download.v1.DownloadApp;
import com.download.v1.DownloadListener;
import com.download.v1.DownloadManager2;
import com.download.v1.bean.DownloadObject;
import com.download.v1.bean.ShortVideoObject;
import com.download.v1.database.DownloadDatabase;
import com.download.v1.task.BackgroundTask;
import com.download.v1.utils.DialogUtils;
import com.download.v1.utils.PreferenceHelper;
import com.download.v1.utils.StorageUtils;
import com.example.kgdownload.R;
import framework.base.core.download.DownloadModel;
import framework.base.core.download.DownloadModelListener;
import framework.base.core.download.DownloadState;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShortVideoDownloadController extends BaseDownloadController<ShortVideoObject> {
    public static final String TAG3 = "ShortVideoDownloadController";
    /**
     * Number of held tasks above which addBatchAndTrim starts removing the oldest entries by sort
     * order.
     */
    private static final int MAX_DISPLAY_TASKS = 15;
    private ActivityDialogHelper activityHelper;
    /**
     * Opened in the constructor and kept open for the controller's lifetime.
     */
    private DownloadDatabase database = new DownloadDatabase();
    /**
     * Listeners keyed by caller-chosen strings; registering again with the same key replaces the
     * earlier listener.
     */
    private Map<String, DownloadModelListener> callbacks;
    /**
     * Static, so it is shared by every instance. It is set each time TaskListener reloads the list
     * from the manager, and cleared by getTaskList after it filters that list.
     */
    private static boolean needRefresh;
    /**
     * Public static value; the only write in this class resets it to 0 on each onDownloading
     * event.
     */
    public static int progressValue;


    public ShortVideoDownloadController(DownloadManager2<ShortVideoObject> downloadManager, Context context) {
        super(context, downloadManager);
        this.database.open();
        callbacks = new HashMap<>();
    }

    public interface ResultCallback {
        void onResult(List<ShortVideoObject> list);
    }
    /**
     * A later call with an existing key replaces that key's listener, so each key gets at most one
     * onStatusChanged call per notification.
     */
    public void registerCallback(String uniqueKey, DownloadModelListener callback) {
        callbacks.put(uniqueKey, callback);
    }

    /**
     * Adds the given tasks and, when more than MAX_DISPLAY_TASKS are held, removes the surplus
     * at the front of the sorted list, except tasks whose file name starts with "welcome".
     */
    private List<ShortVideoObject> addBatchAndTrim(Context context, List<DownloadModel> list, boolean z) {
        int size;
        List<ShortVideoObject> createDownloadObjects = createDownloadObjects(context, list);
        ArrayList arrayList = new ArrayList(this.tasks);
        LogUtils.info("ShortVideoDownloadController", " sortDownLoadTask current down size: " + arrayList);
        // Example: with 20 held tasks, size becomes 5 and only the first five sorted entries are
        // candidates. If one of them is a welcome file, four are removed and 16 tasks stay.
        if (arrayList.size() > MAX_DISPLAY_TASKS) {
            // z picks the sort order, so it decides which tasks count as the surplus at the front.
            if (z) {
                Collections.sort(arrayList, new DownloadObject.TaskComparator());
            } else {
                Collections.sort(arrayList, new DownloadObject.AlternateTaskComparator());
            }
            size = arrayList.size() - MAX_DISPLAY_TASKS;
            ArrayList arrayList2 = new ArrayList();
            for (int i = 0; i < size; i++) {
                if (!((ShortVideoObject) arrayList.get(i)).getFileName().startsWith("welcome")) {
                    arrayList2.add(arrayList.get(i));
                }
            }
            if (!arrayList2.isEmpty()) {
                // Removal runs asynchronously through removeTasksAsync, so the held list may not
                // have shrunk when this method returns.
                removeTasks(arrayList2, true);
            }
        }
        return createDownloadObjects;
    }

    /**
     * Copies the fields of a task into a new DownloadModel for listeners. A null task gives null,
     * so status codes sent without a task reach listeners with a null model. Both group and
     * groupIndex take the task's group value.
     */
    public static DownloadModel toTaskInfo(DownloadObject downloadObject) {
        if (downloadObject == null) {
            return null;
        }
        DownloadModel downloadModel = new DownloadModel();
        downloadModel.url = downloadObject.downloadUrl;
        downloadModel.sourceType = downloadObject.sourceType;
        downloadModel.name = downloadObject.name;
        downloadModel.title = downloadObject.title;
        downloadModel.description = downloadObject.description;
        downloadModel.fileName = downloadObject.fileName;
        downloadModel.savePath = downloadObject.downloadFileDir;
        downloadModel.mediaType = downloadObject.mediaType;
        downloadModel.createTime = downloadObject.addTime;
        downloadModel.format = downloadObject.format;
        downloadModel.extra = downloadObject.extra;
        downloadModel.displayName = downloadObject.showName;
        downloadModel.tag = downloadObject.tag;
        downloadModel.source = downloadObject.source;
        downloadModel.group = downloadObject.group;
        downloadModel.state = downloadObject.state;
        downloadModel.downloadedSize = downloadObject.downloadedSize;
        downloadModel.statusInfo = downloadObject.statusInfo;
        downloadModel.groupIndex = downloadObject.group;
        downloadModel.rate = downloadObject.rate;
        return downloadModel;
    }
    /**
     * Builds one ShortVideoObject per model, fills in defaults for empty fields, and hands the
     * whole batch to the manager in one addTasks call. It returns the new objects only when the
     * list is non-empty and the manager is set. Otherwise it returns null, and when the manager is
     * missing it first calls init on ACOSDownloadManager.
     */
    public List<ShortVideoObject> createDownloadObjects(Context context, List<DownloadModel> list) {
        ShortVideoObject downloadObject;
        ArrayList arrayList = new ArrayList();
        Iterator<DownloadModel> it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            DownloadModel next = it.next();
            // The counter starts at 1 for the first model and is added to addTime below.
            index++;

            downloadObject = new ShortVideoObject(next.url, "01");

            downloadObject.sourceType = next.sourceType;
            downloadObject.name = next.name;
            downloadObject.title = TextUtils.isEmpty(next.title) ? next.name : next.title;
            downloadObject.description = TextUtils.isEmpty(next.description) ? "" : next.description;
            // An empty save directory falls back to the download path from StorageUtils.
            downloadObject.downloadFileDir = TextUtils.isEmpty(next.saveDir) ? StorageUtils.getDownloadPath(this.context) : next.saveDir;
            downloadObject.pausedReason = DownloadObject.DownloadMode.MANUALLY;
            downloadObject.displayType = DownloadObject.DisplayType.SINGLE_EPISODE;
            downloadObject.taskType = 1;
            // Without a custom file name the URL becomes the file name, and showName then becomes
            // the URL too.
            downloadObject.fileName = TextUtils.isEmpty(next.customFileName) ? next.url : next.customFileName;
            downloadObject.showName = TextUtils.isEmpty(next.customFileName) ? downloadObject.fileName : next.customFileName;
            // The format set by the constructor is kept unless the model gives a custom one.
            downloadObject.format = TextUtils.isEmpty(next.customFormat) ? downloadObject.format : next.customFormat;
            // Adding the index keeps addTimes distinct and increasing within a batch. Three models
            // added at time T get T+1, T+2 and T+3.
            downloadObject.addTime = System.currentTimeMillis() + index;
            downloadObject.updateTime = downloadObject.addTime;
            downloadObject.group = next.group;
            // hidden true gives visible 0; hidden false gives visible 1.
            downloadObject.visible = 1 ^ (next.hidden ? 1 : 0);
            downloadObject.mediaType = next.mediaType;
            downloadObject.extra = next.extra;
            downloadObject.reportExtra = next.reportExtra;
            downloadObject.reportSource = next.reportSource;
            downloadObject.reportPosition = next.reportPosition;
            downloadObject.setProgress(0);
            arrayList.add(downloadObject);
        }
        if (!CollectionUtils.isEmpty(arrayList)) {
            DownloadManager2<ShortVideoObject> downloadManager = this.manager;
            if (downloadManager != null) {
                LogUtils.debug(TAG3, "addDownloadTaskForBatch is start!");
                this.manager.addTasks(arrayList);
                return arrayList;
            }
            ACOSDownloadManager.getInstance(this.context).init(context);
        }
        return null;
    }
    /**
     * Runs addBatchAndTrim off the calling thread and passes its result to resultCallback. That
     * result is null when the list was empty or the manager was missing.
     */
    public void addTasksAsync(final Context context, final List<DownloadModel> list, final boolean z, final ResultCallback resultCallback) {
        // Only the application context is kept, so the background task does not hold on to an
        // activity passed by the caller. A null context falls back to DownloadApp's context.
        final Context applicationContext = context == null ? DownloadApp.getContext() : context.getApplicationContext();
        new BackgroundTask<Void, Void, List<ShortVideoObject>>() {
            @Override
            public List<ShortVideoObject> doInBackground(Void... voidArr) {
                return ShortVideoDownloadController.this.addBatchAndTrim(applicationContext, list, z);
            }

            @Override
            public void onPostExecute(List<ShortVideoObject> result) {
                ResultCallback callback = resultCallback;
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public boolean isSerial() {
                return true;
            }
        }.execute(new Void[0]);
    }
    public void stopManager() {
        DownloadManager2<ShortVideoObject> downloadManager = this.manager;
        if (downloadManager != null) {
            downloadManager.stop();
        }
    }

    /**
     * Receives DownloadManager2 events once init has registered it. Per-task events update the
     * matching held task and send code 2. List events reload the list from the manager and send
     * code 3. Network and storage events send codes 6 to 9 and may show a dialog.
     */
    private class TaskListener implements DownloadListener<ShortVideoObject> {
        private TaskListener() {
        }

        @Override
        public void onTaskStart(ShortVideoObject downloadObject) {
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onStart status == " + downloadObject.state.ordinal());
            updateTask(downloadObject, 0);
        }

        @Override
        public void onDownloadStart(ShortVideoObject downloadObject) {
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onStart status == " + downloadObject.state.ordinal());
            updateTask(downloadObject, 0);
        }

        @Override
        public void onPrepare() {
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onPrepare");
            refreshTasks();
            ShortVideoDownloadController videoDownloadController = ShortVideoDownloadController.this;
            // Runs after refreshTasks, so the base class sees the list just reloaded from the
            // manager.
            videoDownloadController.checkAndDownload(null, videoDownloadController.context, false, false);
        }

        @Override
        public void onDownloading(ShortVideoObject downloadObject) {
            if (downloadObject == null) {
                return;
            }
            ShortVideoDownloadController.progressValue = 0;
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onDownloading status == " + downloadObject.state.ordinal());
            updateTask(downloadObject, 0);
        }
        /**
         * Finds the held task that equals the reported one and copies the reported state into it
         * before notifying listeners. If no held task matches, nothing is updated and no listener
         * is told. The status argument is not read.
         */
        private void updateTask(ShortVideoObject downloadObject, int status) {
            int indexOf = ShortVideoDownloadController.this.tasks.indexOf(downloadObject);
            if (indexOf == -1) {
                return;
            }
            ShortVideoDownloadController.this.tasks.get(indexOf).update(downloadObject);
            LogUtils.verbose(ShortVideoDownloadController.TAG3, " InnerListener :  downloadStatus == " + downloadObject.state);
            ShortVideoDownloadController.this.notifyCallbacks(downloadObject, 2);
        }
        /**
         * Replaces the held list with the manager's list and sets needRefresh, so the next
         * getTaskList call filters it by task type. It then sends code 3 with a null model.
         */
        private void refreshTasks() {
            ShortVideoDownloadController.this.tasks = ShortVideoDownloadController.this.manager.getTasks();
            ShortVideoDownloadController.needRefresh = true;
            ShortVideoDownloadController.this.notifyCallbacks((ShortVideoObject) null, 3);
        }
        @Override
        public void onComplete(ShortVideoObject downloadObject) {
            LogUtils.info(ShortVideoDownloadController.TAG3, downloadObject.fileName + "onComplete " + downloadObject.getProgress());
            updateTask(downloadObject, 0);
        }

        @Override
        public void onListChanged(List<ShortVideoObject> list) {
            refreshTasks();
            // Code 1 carries the list in obj. onAdd sends code 1 with no list.
            Message obtainMessage = ShortVideoDownloadController.this.handler.obtainMessage(1, (Object) null);
            obtainMessage.obj = list;
            obtainMessage.sendToTarget();
        }

        @Override
        public void onPauseAll() {
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onPauseAll == ");
            refreshTasks();
        }

        @Override
        public void onAdd(List<ShortVideoObject> list) {
            // Events that arrive before init has set a manager are ignored.
            if (ShortVideoDownloadController.this.manager == null) {
                return;
            }
            refreshTasks();
            ShortVideoDownloadController.this.handler.obtainMessage(1, (Object) null).sendToTarget();
        }

        @Override
        public void onDelete(List<ShortVideoObject> list) {
            LogUtils.info(ShortVideoDownloadController.TAG3, " ==>>onDelete " + (ShortVideoDownloadController.this.manager == null));
            if (ShortVideoDownloadController.this.manager == null) {
                return;
            }
            refreshTasks();
            // Sends code 5 after the reload so that listeners see the list without the deleted
            // tasks.
            ShortVideoDownloadController.this.notifyCallbacks((ShortVideoObject) null, 5);
        }

        @Override
        public void onNoNetwork() {
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onNoNetwork");
            if (ShortVideoDownloadController.this.manager == null) {
                return;
            }
            // Only when at least one held task is not FINISHED are downloads disabled, tasks
            // paused with reason 7, code 9 sent and the network error dialog shown. With nothing
            // pending the event has no effect.
            if (ShortVideoDownloadController.this.getUnfinishedCount() > 0) {
                ShortVideoDownloadController.this.setDownloadEnabled(false);
                ShortVideoDownloadController.this.pauseAbnormalTask(7);
                ShortVideoDownloadController.this.notifyCallbacks((ShortVideoObject) null, 9);
                if (ShortVideoDownloadController.this.activityHelper != null) {
                    ShortVideoDownloadController.this.activityHelper.onPause();
                }
            }
        }
        @Override
        public void onNetworkWifi() {
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onNetworkWifi");
            if (ShortVideoDownloadController.this.manager == null) {
                return;
            }
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onNetworkWifi>>>hasTaskRunning");
            // Code 6 is sent even when every task is finished; activityHelper.onResume does
            // nothing.
            ShortVideoDownloadController.this.notifyCallbacks((ShortVideoObject) null, 6);
            if (ShortVideoDownloadController.this.activityHelper != null) {
                ShortVideoDownloadController.this.activityHelper.onResume();
            }
        }

        @Override
        public void onNetworkNotWifi() {
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onNetworkNotWifi");
            if (ShortVideoDownloadController.this.manager == null) {
                return;
            }
            // With pending tasks, code 7 is sent and activityHelper.onStop may ask whether to
            // continue over mobile data. Nothing is paused here.
            if (ShortVideoDownloadController.this.getUnfinishedCount() > 0) {
                ShortVideoDownloadController.this.notifyCallbacks((ShortVideoObject) null, 7);
                if (ShortVideoDownloadController.this.activityHelper != null) {
                    ShortVideoDownloadController.this.activityHelper.onStop();
                }
            }
        }

        @Override
        public void onError(ShortVideoObject downloadObject) {
            LogUtils.debug(ShortVideoDownloadController.TAG3, downloadObject.fileName + "on error" + downloadObject.errorCode);
            String str = downloadObject.errorCode;
            updateTask(downloadObject, 0);
        }

        @Override
        public void onSdFull(ShortVideoObject downloadObject) {
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onSDFull");
            if (ShortVideoDownloadController.this.manager == null) {
                return;
            }
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onNetworkWifi>>>hasTaskRunning");
            // Code 8 is sent even when the event carries no task.
            ShortVideoDownloadController.this.notifyCallbacks((ShortVideoObject) null, 8);
            if (downloadObject != null) {
                // Downloads are disabled and tasks paused with reason 9 before the reported task
                // gets its error code. The reload then sends code 3.
                ShortVideoDownloadController.this.setDownloadEnabled(false);
                ShortVideoDownloadController.this.pauseAbnormalTask(9);
                downloadObject.errorCode = "-1008";
                refreshTasks();
            }
            if (ShortVideoDownloadController.this.activityHelper != null) {
                // activityHelper.onStart shows the storage-full dialog whether or not a task was
                // reported.
                ShortVideoDownloadController.this.activityHelper.onStart();
            }
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onUpdate(List<ShortVideoObject> list, int key) {
            LogUtils.debug(ShortVideoDownloadController.TAG3, "onUpdate key:" + key);
            if (list != null) {
                LogUtils.debug(ShortVideoDownloadController.TAG3, "onUpdate:" + list.size());
            }
            if (ShortVideoDownloadController.this.manager == null) {
                return;
            }
            refreshTasks();
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onRunningChanged(boolean z) {
        }
    }

    /**
     * Must be called before tasks are added or events are expected, since most methods here skip
     * their work while manager is null. Auto-resume is switched off, so pausing and resuming are
     * driven through this controller.
     */
    public void init(DownloadManager2<ShortVideoObject> downloadManager2) {
        LogUtils.debug(TAG3, "#start init VideoDownloadController");
        this.manager = downloadManager2;
        this.queue = new TaskListener();
        this.manager.registerListener(this.queue);
        this.manager.setAutoResume(false);
        LogUtils.debug(TAG3, "#end init VideoDownloadController");
    }
    /**
     * Maps controller events to dialogs: onStart shows the storage-full notice, onStop the
     * mobile-data prompt and onPause the network error notice; onResume does nothing. The activity
     * is held weakly so the helper does not keep it alive. Each method does nothing once the
     * reference is cleared or the activity has been collected.
     */
    public static class ActivityDialogHelper implements ControllerListener {
        private WeakReference<Activity> activityRef;

        public ActivityDialogHelper(Activity activity) {
            // A null activity leaves activityRef null, and every dialog method checks for that.
            if (activity != null) {
                this.activityRef = new WeakReference<>(activity);
            }
        }

        public void setActivity(Activity activity) {
            if (activity == null) {
                this.activityRef = null;
            } else {
                this.activityRef = new WeakReference<>(activity);
            }
        }

        @Override
        public void onStart() {
            WeakReference<Activity> weakReference = this.activityRef;
            if (weakReference != null) {
                Activity activity = weakReference.get();
                if (activity != null) {
                    // The dialog has a single button whose click and dismiss handlers do nothing,
                    // so it only informs the user.
                    DialogUtils.showDialog(activity, DownloadApp.getContext().getResources().getString(R.string.kg_down_sdcard_is_full_error_tips), DownloadApp.getContext().getResources().getString(R.string.kg_down_know), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    }, null, null, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
                }
            }
        }

        @Override
        public void onStop() {
            WeakReference<Activity> weakReference = this.activityRef;
            if (weakReference != null) {
                Activity activity = weakReference.get();
                if (activity != null) {
                    boolean d = PreferenceHelper.getInstance().getBoolean("setting_only_download_in_wifi", false);
                    // This equals "d || DownloadApp.isMobileTipEnabled()". The prompt shows whenever
                    // the wifi-only setting is on, and otherwise only while the tips flag is set.
                    // The flag is cleared before showing.
                    if (d || (!d && DownloadApp.isMobileTipEnabled())) {
                        // The tips flag is cleared before the dialog opens, so when the wifi-only
                        // setting is off the prompt appears at most once until the flag is set
                        // again.
                        DownloadApp.setMobileTipEnabled(false);
                        DialogUtils.showDialog(activity, DownloadApp.getContext().getResources().getString(R.string.kg_down_mobile_net_download_tips), DownloadApp.getContext().getResources().getString(R.string.kg_down_yes), DownloadApp.getContext().getResources().getString(R.string.kg_down_no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // The yes and no handlers act on DownloadApp's download
                                // controller, not necessarily on the controller that owns this
                                // helper.
                                DownloadApp.getInstance().getDownloadController().setDownloadEnabled(true);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                DownloadApp.getInstance().getDownloadController().setDownloadEnabled(false);
                                // Declining disables downloads and pauses tasks with reason 8.
                                DownloadApp.getInstance().getDownloadController().pauseAbnormalTask(8);
                            }
                        }, null, null);
                    }
                }
            }
        }

        @Override
        public void onPause() {
            WeakReference<Activity> weakReference = this.activityRef;
            if (weakReference != null) {
                Activity activity = weakReference.get();
                if (activity != null) {
                    // Unlike the other dialogs, the strings are read from the activity's
                    // resources, not from DownloadApp's context.
                    DialogUtils.showDialog(activity, activity.getResources().getString(R.string.kg_down_net_error_tips), activity.getResources().getString(R.string.kg_down_know), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    }, null, null, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });
                }
            }
        }

        @Override
        public void onResume() {
        }
    }
    /**
     * Creates the helper on the first call and later only swaps its activity. Passing null clears
     * the reference, so dialogs stop until another activity is registered.
     */
    public void registerActivity(Activity activity) {
        LogUtils.debug(TAG3, "registerIEnvironmentCall:" + activity);
        ActivityDialogHelper activityDialogHelper = this.activityHelper;
        if (activityDialogHelper == null) {
            this.activityHelper = new ActivityDialogHelper(activity);
        } else {
            activityDialogHelper.setActivity(activity);
        }
    }
    /**
     * Scans every held task and keeps the last one whose id equals the argument, or null when none
     * matches.
     */
    public DownloadObject findTaskById(String str) {
        DownloadObject downloadObject=null;
        for (int i = 0; i < this.tasks.size(); i++) {
            if (this.tasks.get(i).getId().equals(str)) {
                downloadObject = this.tasks.get(i);
            }
        }
        return downloadObject;
    }
    public List<DownloadObject> findTasksByGroup(int group) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < this.tasks.size(); i++) {
            DownloadObject downloadObject = this.tasks.get(i);
            if (downloadObject.group == group) {
                arrayList.add(downloadObject);
            }
        }
        return arrayList;
    }
    /**
     * Any exception while reading the list gives 0 instead of being thrown.
     */
    public int getTaskCount() {
        try {
            return getTaskList().size();
        } catch (Exception unused) {
            return 0;
        }
    }
    /**
     * Returns the held list itself, not a copy. After a reload (needRefresh set), it first keeps
     * only tasks of type 1, 2 or 4, stores that filtered list and clears the flag. Example: held
     * types 1, 3 and 4 leave the types 1 and 4.
     */
    public List<ShortVideoObject> getTaskList() {
        ShortVideoObject downloadObject;
        if (!needRefresh) {
            return this.tasks;
        }
        ArrayList arrayList = new ArrayList();
        // The loop walks a copy of the held list, and the filtered result is a new list.
        Iterator it = new ArrayList(this.tasks).iterator();
        while (it.hasNext()) {
            downloadObject = (ShortVideoObject) it.next();
            int taskType = downloadObject.taskType;
            if (taskType == 1 || taskType == 4 || taskType == 2) {
                arrayList.add(downloadObject);
            }
        }
        needRefresh = false;
        this.tasks = arrayList;
        return arrayList;
    }
    public DownloadModelListener getCallback(String str) {
        return this.callbacks.get(str);
    }
    /**
     * Goes through getTaskList, so a pending filter is applied first. Only tasks in state FINISHED
     * are returned.
     */
    public List<DownloadObject> getFinishedTasks() {
        ArrayList arrayList = new ArrayList();
        Iterator<ShortVideoObject> it = getTaskList().iterator();
        while (it.hasNext()) {
            DownloadObject downloadObject = it.next();
            ShortVideoObject downloadObject2 = (ShortVideoObject) downloadObject;
            LogUtils.info(TAG3, downloadObject.getTitle() + "getFinishedDownloadList ： " + (downloadObject2 instanceof ShortVideoObject));
            if (downloadObject2.state == DownloadState.FINISHED) {
                arrayList.add(downloadObject2);
            }
        }
        return arrayList;
    }
    public int getUnfinishedCount() {
        return getUnfinishedTasks().size();
    }
    /**
     * Any state other than FINISHED counts as unfinished, including paused and failed tasks. The
     * network handlers use this count to decide whether to act.
     */
    public List<DownloadObject> getUnfinishedTasks() {
        ArrayList arrayList = new ArrayList();
        List<ShortVideoObject> taskList = getTaskList();
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).state != DownloadState.FINISHED) {
                arrayList.add(taskList.get(i));
            }
        }
        return arrayList;
    }
    /**
     * The task is converted once, and the same model, or null, goes to every registered listener
     * with the same code. HashMap iteration means listeners are called in no fixed order.
     */
    public void notifyCallbacks(DownloadObject downloadObject, int what) {
        DownloadModel apk = toTaskInfo(downloadObject);
        for (Map.Entry<String, DownloadModelListener> entry : this.callbacks.entrySet()) {
            LogUtils.verbose(TAG3, " handlerMessageRefreshUI notifyDownloadStatusChanged key = " + entry.getKey() + " , what = " + what + " ,apk = " + apk);
            entry.getValue().onStatusChanged(apk, what);
        }
    }

    /**
     * Does nothing until init has set a manager.
     */
    public void setTaskStatus(ShortVideoObject downloadObject, int status) {
        LogUtils.debug(TAG3, "setTaskStatus");
        DownloadManager2<ShortVideoObject> downloadManager = this.manager;
        if (downloadManager != null) {
            downloadManager.setTaskStatus(downloadObject, status);
        }
    }
    /**
     * The listener is unregistered first, so TaskListener can no longer reassign tasks from the
     * manager while it is cleared and released. Registered callbacks are dropped last. When no
     * manager is set, nothing at all is cleared.
     */
    public void clearAll() {
        DownloadManager2<ShortVideoObject> downloadManager = this.manager;
        if (downloadManager != null) {
            downloadManager.unregisterListener(this.queue);
            this.tasks.clear();
            this.manager.release();
            this.callbacks.clear();
        }
    }
    public void unregisterCallback(String str) {
        this.callbacks.remove(str);
    }
    public interface RemoveCallback {
        void onRemoved();
    }
    /**
     * The lookup goes through DownloadApp's short-video controller, using an id built from the
     * argument by DownloadObject.buildId. When no task matches, nothing is removed and
     * removeCallback is never called.
     */
    public void removeTaskById(String str, final RemoveCallback removeCallback) {
        DownloadObject downloadObject = DownloadApp.getInstance().getShortVideoController().findTaskById(DownloadObject.buildId(str));
        if (downloadObject != null) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(downloadObject);
            removeTasksAsync(arrayList, removeCallback, true);
        }
    }

    /**
     * Deletes the tasks on a background task and then calls removeCallback if it was given. The
     * list is read for logging before the task starts, so it must not be null.
     */
    public void removeTasksAsync(List<DownloadObject> list, final RemoveCallback removeCallback, final boolean z) {
        LogUtils.debug(TAG3, "VideoDownloadController-->removeDownloadTaskAsync : " + list.size());
        new BackgroundTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voidArr) {
                ArrayList arrayList = new ArrayList();
                for (DownloadObject downloadObject : list) {
                    // Every entry must be a ShortVideoObject, because the cast fails for any other
                    // DownloadObject.
                    arrayList.add((ShortVideoObject) downloadObject);
                }
                LogUtils.debug(ShortVideoDownloadController.TAG3, "VideoDownloadController-->: " + arrayList.size());
                // The z flag is passed unchanged to the base class's deleteTasks.
                ShortVideoDownloadController.this.deleteTasks(arrayList, z);
                return null;
            }

            @Override
            public void onPostExecute(Void voidR) {
                super.onPostExecute(voidR);
                RemoveCallback callback = removeCallback;
                if (callback != null) {
                    callback.onRemoved();
                }
            }
        }.execute(new Void[0]);
    }
    /**
     * Same as removeTasksAsync with no completion callback, so the caller is not told when
     * deletion finishes.
     */
    public void removeTasks(List<DownloadObject> list, boolean z) {
        removeTasksAsync(list, (RemoveCallback) null, z);
    }
}
