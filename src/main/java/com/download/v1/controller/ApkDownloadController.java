/*
 * Turns DownloadModel requests into ApkDownloadObject tasks, hands them to a DownloadManager2, and
 * keeps a cached task list that is filtered lazily whenever it is marked dirty. InnerListener
 * receives the manager's callbacks, merges them into that cache, updates notifications and
 * forwards DownloadModel snapshots to the listeners registered by id. If no manager is set when
 * tasks are built, nothing is queued; the remote service is started instead and null is returned.
 * ActivityEnvironmentCall shows dialogs on a weakly held activity for full storage, mobile data
 * and lost network. ApkFileObserver removes tasks whose files are deleted from the download
 * folder.
 */
package com.download.v1.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.FileObserver;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.download.v1.DownloadApp;
import com.download.v1.DownloadListener;
import com.download.v1.DownloadManager2;
import com.download.v1.bean.ApkDownloadObject;
import com.download.v1.bean.DownloadObject;
import com.download.v1.database.DownloadDatabase;
import com.download.v1.task.BackgroundTask;
import com.download.v1.notification.ApkDownloadNotificationExt;
import com.download.v1.utils.DialogUtils;
import com.download.v1.utils.PreferenceHelper;
import com.download.v1.utils.StorageUtils;
import com.example.kgdownload.R;

import framework.base.core.download.DownloadCallback;
import framework.base.core.download.DownloadModel;
import framework.base.core.download.DownloadModelListener;
import framework.base.core.download.DownloadRepository;
import framework.base.core.download.DownloadState;

import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.CollectionUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApkDownloadController extends BaseDownloadController<ApkDownloadObject> implements IDownloadController<ApkDownloadObject> {
    public static final String TAG2 = "ApkDownloadController";
    /**
     * Shared by all instances and reset to zero each time a task reports progress through
     * onDownloading.
     */
    public static int retryCount = 0;
    public static final int MAX_TASKS = 15;

    /**
     * Opened in the constructor, so it is ready before any other method runs.
     */
    private DownloadDatabase database = new DownloadDatabase();
    /**
     * Keyed by caller-chosen id; adding an id that is already present replaces the earlier
     * listener instead of adding a second one.
     */
    private Map<String, DownloadModelListener> listeners;

    /**
     * Static, so one flag is shared by every controller. It is set whenever the cached list is
     * replaced from the manager and cleared by getTasks once the list has been filtered.
     */
    private static boolean listDirty;
    /**
     * Created on the first registerEnvironmentCall and rebound afterwards; while null, every
     * environment reaction is skipped.
     */
    private ActivityEnvironmentCall environmentCall;
    /**
     * Replaced on each buildDownloadTasks call, so at most one observer is started by this
     * controller at a time.
     */
    private ApkFileObserver fileWatcher;

    public ApkDownloadController(DownloadManager2<ApkDownloadObject> downloadManager, Context context) {
        super(context, downloadManager);
        database.open();
        listeners = new HashMap<>();
    }

    /**
     * Copies the fields a listener needs into a fresh DownloadModel; a null task yields null.
     * packageId goes into vPlatform, and the task's cate (its directory) becomes the save path.
     */
    public static DownloadModel toInfo(DownloadObject task) {
        if (task == null) {
            return null;
        }
        DownloadModel download = new DownloadModel();
        download.setKey(task.getId());
        download.setUrl(task.getUrl());
        download.setName(task.getName());
        download.setMd5(task.getMd5());
        download.setSize(task.getSize());
        download.setFileName(task.getFileName());
        download.sethVersionCode(task.gethVersionCode());
        download.setvPlatform(task.getPackageId());
        download.sethVersionId(task.gethVersionId());
        download.setIconUrl(task.getIcon());
        download.setVersionName(task.getVersionName());
        download.setsPackage(task.getSPackage());
        download.setStatus(task.getState());
        download.setSavePath(task.getCate());
        return download;
    }

    public void addListener(String listenerId, DownloadModelListener listener) {
        listeners.put(listenerId, listener);
    }

    /**
     * Runs on a background thread from addDownloadTasksAsync. Each model becomes a manual,
     * single-episode task whose file name is the model key and whose directory defaults to the
     * download path when the model gives none. The list goes to the manager in one addTasks call.
     */
    public List<ApkDownloadObject> buildDownloadTasks(Context context, List<DownloadModel> models) {
        List<ApkDownloadObject> downloadTasks = new ArrayList<>();
        // Counts from 1 and is added to the clock, so tasks built in one batch get distinct,
        // increasing times. Three models built at time T get T+1, T+2 and T+3, which keeps their
        // input order.
        int offset = 0;
        for (DownloadModel model : models) {
            offset++;
            ApkDownloadObject downloadTask = new ApkDownloadObject(model.getKey(), "01");
            downloadTask.setUrl(model.getUrl());
            downloadTask.setMd5(model.getMd5());
            downloadTask.setSize(model.getSize());
            downloadTask.setName(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
            downloadTask.setFileName(model.getKey());
            downloadTask.setCate(TextUtils.isEmpty(model.getCate()) ? StorageUtils.getDownloadPath(this.context) : model.getCate());
            downloadTask.setDownloadMode(DownloadObject.DownloadMode.MANUALLY);
            downloadTask.setDisplayType(DownloadObject.DisplayType.SINGLE_EPISODE);
            downloadTask.setIsFree(1);
            // Falls back to the file name, which is the model key, when no display name is given.
            downloadTask.setDisplayName(TextUtils.isEmpty(model.getDisplayName()) ? downloadTask.getFileName() : model.getDisplayName());
            long time = System.currentTimeMillis() + offset;
            downloadTask.setInitedTime(time);
            downloadTask.setOrderTime(time);
            downloadTask.setVersionName(model.getVersionName());
            downloadTask.setIcon(model.getIconUrl());
            downloadTask.setSortIndex(0);
            downloadTasks.add(downloadTask);
        }

        try {
            // The previous observer is stopped before a new one is made, so two observers never
            // report events for the same directory.
            if (fileWatcher != null) {
                fileWatcher.stopWatching();
                fileWatcher = null;
            }
            LogUtils.i(TAG2, "bindRemoteDownloadService is  " + new File(StorageUtils.getDownloadPath(this.context)).exists());
            fileWatcher = new ApkFileObserver(StorageUtils.getDownloadPath(this.context));
            fileWatcher.startWatching();
        } catch (Throwable throwable) {
            throwable.getLocalizedMessage();
        }

        // An empty input list returns null without touching the manager or the service.
        if (!CollectionUtils.isEmpty(downloadTasks)) {
            if(manager != null) {
                LogUtils.i(TAG2, "addDownloadTaskForBatch is start!");
                manager.addTasks(downloadTasks);
                return downloadTasks;
            }
            LogUtils.i(TAG2, "bindRemoteDownloadService is start!");
            // Only starts the service; the tasks built above are not stored anywhere, and the
            // caller receives null.
            ACOSDownloadManager.getInstance(this.context).startService(context);
        }
        return null;
    }

    /**
     * A null model returns at once, and the callback is never invoked in that case.
     */
    public void addDownloadTask(Context context, DownloadModel model, DownloadCallback completed) {
        if (model == null) {
            return;
        }
        List<DownloadModel> datas = new ArrayList<>();
        datas.add(model);
        addDownloadTasksAsync(context, datas, completed);
    }

    public void addDownloadTasksAsync(Context context, List<DownloadModel> models, DownloadCallback callback) {
        // Uses the application context so the background task does not hold on to an activity; a
        // null context falls back to the app-wide one.
        final Context appContext = context == null ? DownloadApp.getContext() : context.getApplicationContext();
        new BackgroundTask<Void, Void, List<ApkDownloadObject>>() {
            @Override
            public List<ApkDownloadObject> doInBackground(Void[] params) {
                return buildDownloadTasks(appContext, models);
            }

            @Override
            public void onPostExecute(List<ApkDownloadObject> result) {
                // The result may be null when nothing was queued, for example when the input was
                // empty or no manager was set.
                if(callback != null){
                    callback.onSuccess(result);
                }
            }

            @Override
            public boolean isSerial() {
                return true;
            }
        }.execute(new Void[0]);
    }

    /**
     * Only FINISHED tasks are checked, against the file cate/fileName. Running, paused or failed
     * tasks always count as present, even when their partial file is absent.
     */
    public boolean isFileMissing(DownloadObject download) {
        if (download.getState() == DownloadState.FINISHED) {
            return !new File(download.getCate(), download.getFileName()).exists();
        }
        return false;
    }

    public void pauseAll() {
        if (manager != null) {
            manager.pauseAll();
        }
    }

    @Override
    public void removeUnfinishedTasks(boolean deleteFile) {
        // Takes a snapshot of every task not yet FINISHED and removes it asynchronously with its
        // files.
        removeDownloadTaskAsync(getUnfinishedTasks(),null,true);
    }

    /**
     * 以下载地址查询文件有效的任务
     */
    @Override
    public DownloadObject findUnfinishedTaskByUrl(String address) {
        // Uses getValidTasks, so finished tasks whose file has vanished are never returned.
        List<DownloadObject> unfinishedTasks = getValidTasks();
        if (unfinishedTasks == null) {
            return null;
        }
        DownloadObject download = null;
        // The loop does not stop at the first hit, so when several tasks share a URL the last one
        // in list order is returned.
        for (int index = 0; index < unfinishedTasks.size(); index++) {
            if (TextUtils.equals(unfinishedTasks.get(index).getUrl(), address)) {
                download = unfinishedTasks.get(index);
            }
        }
        return download;
    }

    @Override
    public DownloadObject getTaskById(String taskId) {
        // Checks the file, so a finished task with a missing file is purged and null is returned.
        return findTaskById(taskId, true);
    }

    /**
     * Find a task by id.
     */
    public DownloadObject findTaskById(String taskId, boolean checkFile) {
        // When ids repeat, the last matching task wins, as in the URL lookups.
        List<ApkDownloadObject> originalList = getTasks();
        DownloadObject downloadTask = null;
        int position = -1;
        for (int index = 0; index < originalList.size(); index++) {
            if (originalList.get(index).getId().equals(taskId)) {
                downloadTask = originalList.get(index);
                position = index;
            }
        }
        // checkFile is false when the caller is the file observer, because that caller starts the
        // removal itself.
        if (checkFile && downloadTask != null && position > -1) {
            if (isFileMissing(downloadTask)) {
                if (LogUtils.isDebug()) {
                    LogUtils.e(TAG2, "下载完成，文件不存在，无效：" + downloadTask.getFileName());
                }
                // Dropped from the cache at once so later lookups miss it while the asynchronous
                // removal is still running.
                tasks.remove(position);
                removeDownloadTask(downloadTask, false);
                return null;
            }
        }
        return downloadTask;
    }

    public DownloadObject findTaskByUrl(String address) {
        // Unlike findUnfinishedTaskByUrl, no file check is done here, so finished tasks with
        // missing files can be returned.
        List<ApkDownloadObject> originalList = getTasks();
        DownloadObject downloadTask = null;
        for (int index = 0; index < originalList.size(); index++) {
            if (TextUtils.equals(originalList.get(index).getUrl(), address)) {
                downloadTask = originalList.get(index);
            }
        }
        return downloadTask;
    }

    public int getTaskCount(){
        int count =0 ;
        try{
            // Any exception while reading the list is swallowed, and the count is then reported as
            // 0.
            List<ApkDownloadObject> datas = getTasks();
            count = datas.size();
        }catch (Exception e){}
        return count;
    }

    /**
     * Returns the cache directly unless listDirty is set. When it is set, the cache is filtered
     * once and replaced, and the flag is cleared so later calls skip the work until the next
     * refresh.
     */
    public List<ApkDownloadObject> getTasks() {
        if (listDirty) {
            List<ApkDownloadObject> temp = new ArrayList<>();
            // Iterates over a copy so the loop is unaffected if a callback replaces or changes
            // tasks while it runs.
            List<ApkDownloadObject> originalList = new ArrayList<>(tasks);
            for (ApkDownloadObject task : originalList) {
                int isFree = task.getIsFree();
                // Only tasks whose isFree is 1, 2 or 4 are kept. A task with isFree 3 leaves the
                // cache but is not deleted from the manager. Tasks built here always use 1.
                if (isFree != 1 && isFree != 4 && isFree != 2) {
                    continue;
                }
                if (isFileMissing(task)) {
                    if (LogUtils.isDebug()) {
                        LogUtils.e(TAG2, "下载完成，文件不存在，无效：" + task.getFileName());
                    }
                    // Finished tasks whose file is gone are deleted through the manager
                    // asynchronously, without deleting files, as well as being left out of the
                    // cache.
                    removeDownloadTask(task, false);
                } else {
                    temp.add(task);
                }
            }
            listDirty = false;
            tasks = temp;
            return temp;
        }
        return tasks;
    }

    public DownloadModelListener getListener(String listenerId) {
        return listeners.get(listenerId);

    }

    @Override
    public List<DownloadObject> getValidTasks() {
        // Checks the files again on top of getTasks. This catches files removed after the last
        // filtering pass, since the cache is only re-filtered when it is dirty.
        List<DownloadObject> unfinishedTasks = new ArrayList<>();
        List<ApkDownloadObject> originalList = getTasks();
        for (ApkDownloadObject task : originalList) {
            if (!isFileMissing(task)) {
                unfinishedTasks.add(task);
            }
        }
        return unfinishedTasks;
    }

    public int getUnfinishedCount() {
        return getUnfinishedTasks().size();
    }

    /**
     * 得到未下载完成的List
     */
    public List<DownloadObject> getUnfinishedTasks() {
        List<DownloadObject> unfinishedTasks = new ArrayList<>();
        // Every state other than FINISHED counts, including paused and failed tasks.
        // getUnfinishedCount and the network callbacks depend on this.
        List<ApkDownloadObject> originalList = getTasks();
        for (int index = 0; index < originalList.size(); index++) {
            if (originalList.get(index).getState() != DownloadState.FINISHED) {
                unfinishedTasks.add(originalList.get(index));
            }
        }
        return unfinishedTasks;
    }

    @Override
    public void init(DownloadManager2<ApkDownloadObject> downloadManager) {
        LogUtils.i(TAG2, "#start init ");
        // The order matters: the manager must be set before the listener is registered and before
        // reloadTasks reads tasks from it. Auto-resume is turned off, so tasks only start when
        // checkAndDownload or the user starts them.
        this.manager = downloadManager;
        queue = new InnerListener();
        manager.registerListener(queue);
        manager.setAutoResume(false);
        reloadTasks();
        LogUtils.i(TAG2, "#end init  : " + StorageUtils.getDownloadPath(context));
    }

    @Override
    public void registerEnvironmentCall(Activity activity) {
        if (LogUtils.isDebug()) {
            LogUtils.i(TAG2, "registerIEnvironmentCall:" + activity);
        }
        // The first call creates the callback holder. Later calls only rebind it, and a null
        // activity clears the bound activity so dialogs are skipped.
        if (environmentCall == null) {
            environmentCall = new ActivityEnvironmentCall(activity);
        } else {
            environmentCall.bindActivity(activity);
        }
    }

    @Override
    public void unregisterEnvironmentCall(Activity activity) {
    }

    private void reloadTasks(){
        // Takes the manager's list as is and sets the dirty flag, so the first getTasks call
        // afterwards applies the isFree and missing-file filters.
        tasks = manager.getTasks();
        listDirty = true;
    }

    @Override
    public void removeListener(String listenerId) {
        listeners.remove(listenerId);
    }

    public void removeDownloadTask(DownloadObject task, boolean deleteFile) {
        List<DownloadObject> datas = new ArrayList<>();
        datas.add(task);
        removeDownloadTaskAsync(datas,null,deleteFile);
    }

    @Override
    public void removeDownloadTaskAsync(List<DownloadObject> datas, DownloadCallback completed,final boolean deleteFile) {
        if(LogUtils.isDebug()){
            LogUtils.i(TAG2,"ApkDownloadController-->removeDownloadTaskAsync : " + datas.size());
        }
        new BackgroundTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void[] params) {
                List<ApkDownloadObject> apkDownloadObjects = new ArrayList<>();
                for(DownloadObject task :datas){
                    apkDownloadObjects.add((ApkDownloadObject)task);
                }
                if(LogUtils.isDebug()){
                    LogUtils.i(TAG2,"ApkDownloadController-->: " + apkDownloadObjects.size());
                }
                deleteTasks(apkDownloadObjects, deleteFile);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                if(completed != null){
                    completed.onSuccess(null);
                }
            }
        }.execute(new Void[0]);
    }

    @Override
    public void release() {
        // Does nothing when no manager was set. The listener is unregistered first so no callback
        // arrives while the cache and listeners are being cleared.
        if (manager != null) {
            manager.unregisterListener(queue);
            tasks.clear();
            manager.release();
            listeners.clear();
        }
    }

    @Override
    public boolean updateDownloadTaskProgress(String taskId, int progress) {
        // A null or empty id returns false without contacting the manager.
        if (TextUtils.isEmpty(taskId)) {
            return false;
        }
        if (LogUtils.isDebug()) {
            LogUtils.d(TAG2, "updateDownloadTaskProgress++++++++");
            LogUtils.d(TAG2, "taskId=" + taskId);
            LogUtils.d(TAG2, "status=" + progress);
            LogUtils.d(TAG2, "updateDownloadTaskProgress++++++++");
        }
        if (manager != null) {
            List<String> taskIds = new ArrayList<>();
            taskIds.add(taskId);
            // Wraps the single id in a list and passes the constant 21 with the progress value.
            // The manager's result is returned as is.
            return manager.updateTasks(taskIds, 21, progress);
        }
        return false;
    }

    /**
     * Receives the manager's callbacks and keeps the cache, the notifications and the external
     * listeners in step with them.
     */
    private class InnerListener implements DownloadListener<ApkDownloadObject> {
        private void updateTask(ApkDownloadObject obj, int type) {
            // The lookup relies on ApkDownloadObject equality. When the object is not cached, the
            // cache stays unchanged, but listeners are still notified with code 2.
            int index = tasks.indexOf(obj);
            if (index != -1) {
                tasks.get(index).update(obj);
            }
            LogUtils.d(TAG2, " InnerListener :  downloadStatus == " + obj.getState());
            notifyListeners(obj, 2);
        }

        @Override
        public void onDownloading(ApkDownloadObject obj) {
            if(obj == null){
                return;
            }
            retryCount = 0;
            if(LogUtils.isDebug()){
                LogUtils.i(TAG2, "onDownloading status == " + obj.getState().ordinal());
            }
            updateTask(obj, 0);
            // The notification is updated after listeners, so UI listeners see the new state
            // first.
            ApkDownloadNotificationExt.getInstance(context).update(obj);
        }

        @Override
        public void onError(ApkDownloadObject obj) {
            if(LogUtils.isDebug()){
                LogUtils.i(TAG2, obj.getFileName() + "on error" + obj.getProgressStyle());
            }
            updateTask(obj,0);
            ApkDownloadNotificationExt.getInstance(context).update(obj);
        }

        @Override
        public void onTaskStart(ApkDownloadObject obj) {
            if (LogUtils.isDebug()) {
                LogUtils.i(TAG2, "onStart status == " + obj.getState().ordinal());
            }
            updateTask(obj, 0);
            // Task start calls show, so the notification is first displayed here; later progress
            // callbacks only update it.
            ApkDownloadNotificationExt.getInstance(context).show(obj);
        }

        @Override
        public void onDownloadStart(ApkDownloadObject obj) {
            if (LogUtils.isDebug()) {
                LogUtils.i(TAG2, "onStart status == " + obj.getState().ordinal());
            }
            updateTask(obj, 0);
            ApkDownloadNotificationExt.getInstance(context).update(obj);
        }

        @Override
        public void onSdFull(ApkDownloadObject obj) {
            LogUtils.i(TAG2, "onSDFull");
            if (manager == null) {
                return;
            }
            LogUtils.i(TAG2, "onNetworkWifi>>>hasTaskRunning");
            if (obj != null) {
                setDownloadEnabled(false);
                pauseAbnormalTask(9);
                obj.setProgressStyle("-1008");
                refreshTasks();
            }
            if ( environmentCall != null) {
                environmentCall.onStart();
            }
        }

        @Override
        public void onPrepare() {
            LogUtils.i(TAG2, "onPrepare");
            refreshTasks();
            // Once the manager is prepared, the cache is refreshed before checkAndDownload runs,
            // so the decision uses the manager's current list.
            checkAndDownload(null, context, false, false);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onPauseAll() {
            if (LogUtils.isDebug()) {
                LogUtils.i(TAG2, "onPauseAll == ");
            }
            refreshTasks();
        }

        @Override
        public void onNetworkNotWifi() {
            LogUtils.i(TAG2, "onNetworkNotWifi");
            if (manager == null) {
                return;
            }
            // The user is only asked about mobile data when at least one task is still unfinished.
            if (getUnfinishedCount() > 0) {
                if (environmentCall != null) {
                    environmentCall.onStop();
                }
            }
        }

        @Override
        public void onNoNetwork() {
            LogUtils.i(TAG2, "onNoNetwork");
            if (manager == null) {
                return;
            }
            // With unfinished tasks, downloads are disabled and abnormal tasks are paused with
            // code 7. An error dialog and a network-error notification follow; with no unfinished
            // tasks nothing happens.
            if (getUnfinishedCount() > 0) {
                setDownloadEnabled(false);
                pauseAbnormalTask(7);
                if ( environmentCall != null) {
                    environmentCall.onPause();
                }
                ApkDownloadNotificationExt.getInstance(context).showNetworkError();
            }
        }

        @Override
        public void onNetworkWifi() {
            LogUtils.i(TAG2, "onNetworkWifi");
            if (manager == null) {
                return;
            }
            LogUtils.i(TAG2, "onNetworkWifi>>>hasTaskRunning");
            // ActivityEnvironmentCall.onResume has an empty body, so regaining Wi-Fi only logs and
            // does not restart anything.
            if ( environmentCall != null) {
                environmentCall.onResume();
            }
        }

        @Override
        public void onIdle() {
            ApkDownloadNotificationExt.getInstance(context).cancelAll();
        }

        @Override
        public void onDelete(List<ApkDownloadObject> objs) {
            if (manager == null) {
                return;
            }
            // Each deleted object is merged into the cache and reported with code 2. One code 5
            // notification with a null model follows, then a refresh (code 3), and the
            // notifications are removed last.
            for (ApkDownloadObject t : objs) {
                if(LogUtils.isDebug()){
                    LogUtils.w(TAG2," ==>>onDelete " + t.getKey() + " : " + t.getState());
                }
                updateTask(t, 0);
            }
            notifyListeners(null, 5);
            refreshTasks();
            for (ApkDownloadObject t : objs) {
                ApkDownloadNotificationExt.getInstance(context).remove(t);
            }
        }

        @Override
        public void onUpdate(List<ApkDownloadObject> objs, int key) {
            if(LogUtils.isDebug()){
                LogUtils.i(TAG2,"onUpdate key:" + key);
                if(objs != null){
                    LogUtils.i(TAG2,"onUpdate:" + objs.size());
                }
            }
            if (manager == null) {
                return;
            }
            // The key is only logged; every update just replaces the cache from the manager.
            refreshTasks();
        }

        @Override
        public void onAdd(List<ApkDownloadObject> objs) {
            if (manager == null) {
                return;
            }
            if(LogUtils.isDebug()){
                LogUtils.d(TAG2, " InnerListener :  downloadStatus == onAdd ");
            }
            refreshTasks();
            // Posts message 1 with no payload to the inherited handler after the refresh, and then
            // adds a notification for each new task.
            handler.obtainMessage(1, null).sendToTarget();
            for(ApkDownloadObject obj:objs){
                ApkDownloadNotificationExt.getInstance(context).add(obj);
            }
        }

        @Override
        public void onListChanged(List<ApkDownloadObject> list) {
            refreshTasks();
            // Same message as onAdd, but it carries the new list as its payload.
            Message msg = handler.obtainMessage(1, null);
            msg.obj = list;
            msg.sendToTarget();
        }

        @Override
        public void onRunningChanged(boolean status) {
            // The running notification is only shown when the manager is running and at least one
            // task is unfinished; otherwise every notification is cancelled.
            if (status && getUnfinishedCount() > 0) {
                ApkDownloadNotificationExt.getInstance(context).showRunning();
            } else {
                ApkDownloadNotificationExt.getInstance(context).cancelAll();
            }
        }

        @Override
        public void onComplete(ApkDownloadObject obj) {
            // Listeners hear of completion before the notification is updated and the model is
            // persisted through DownloadRepository.
            notifyListeners(obj, 2);
            if (LogUtils.isDebug()) {
                LogUtils.w(TAG2,obj.getFileName()+"onComplete " + obj.getStatusText());
            }
            DownloadModel model = toInfo(obj);
            ApkDownloadNotificationExt.getInstance(context).update(obj);
            DownloadRepository.getInstance().saveModel(context,model);
        }

        public void refreshTasks(){
            // Replaces the cache from the manager, marks it dirty for lazy filtering, and tells
            // listeners with code 3 and a null model.
            tasks = manager.getTasks();
            listDirty = true;
            notifyListeners(null, 3);
        }
    }

    /**
     * 通用的对外回调方法。
     */
    private void notifyListeners(ApkDownloadObject apk,int what) {
        // info is null when apk is null, which the delete and refresh codes use. The map is
        // iterated directly, so listeners must not be added or removed from inside
        // onStatusChanged.
        DownloadModel info = toInfo(apk);
        for (Map.Entry<String,DownloadModelListener> entry:listeners.entrySet()) {
            LogUtils.d(TAG2, " handlerMessageRefreshUI notifyDownloadStatusChanged" +
                    " key = " + entry.getKey()+" , what = " +what +" ,apk = " + info);
            entry.getValue().onStatusChanged(info,what);
        }
    }

    /**
     * Holds the activity weakly so a retained controller does not keep it alive. Each reaction
     * returns silently when no activity is bound or it has been collected.
     */
    private static class ActivityEnvironmentCall implements ControllerListener {
        private WeakReference<Activity> activityRef;

        public ActivityEnvironmentCall(Activity activity){
            // A null activity leaves activityRef null, and every reaction is then skipped until
            // bindActivity gets a real one.
            if(activity == null){
                return;
            }
            activityRef = new WeakReference<>(activity);
        }

        public void bindActivity(Activity activity){
            if(activity == null){
                activityRef = null;
                return;
            }
            activityRef = new WeakReference<>(activity);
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
            DialogUtils.showDialog(activity,DownloadApp.getContext().getResources().getString(R.string.kg_down_sdcard_is_full_error_tips),
                    DownloadApp.getContext().getResources().getString(R.string.kg_down_know), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    },null,null, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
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
            // The check passes when the wifi-only setting is true or the mobile tip is still
            // enabled. Example: setting false and tip already shown means no dialog. The tip flag
            // is cleared before showing, so later non-Wi-Fi events stay silent until something
            // re-enables it.
            boolean continueDownload = PreferenceHelper.getInstance().getBoolean(
                    "setting_only_download_in_wifi", false);
            if (continueDownload || (!continueDownload && DownloadApp.isMobileTipEnabled())) {
                DownloadApp.setMobileTipEnabled(false);
                DialogUtils.showDialog(
                        activity,
                        DownloadApp.getContext().getResources().getString(R.string.kg_down_mobile_net_download_tips),
                        DownloadApp.getContext().getResources().getString(R.string.kg_down_yes),
                        DownloadApp.getContext().getResources().getString(R.string.kg_down_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes re-enables downloads through the shared base controller, not
                                // through this instance.
                                DownloadApp.getComponents().getBaseController().setDownloadEnabled(true);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DownloadApp.getComponents().getBaseController().setDownloadEnabled(false);
                                // No disables downloads and pauses abnormal tasks with code 8.
                                DownloadApp.getComponents().getBaseController().pauseAbnormalTask(8);
                            }
                        },null,null);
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
            DialogUtils.showDialog(activity,activity.getResources().getString(R.string.kg_down_net_error_tips),
                    activity.getResources().getString(R.string.kg_down_know), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },null,null, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
        }

        @Override
        public void onResume() {
        }
    }

    /**
     * Watches the download directory and keeps the task list in step when files are deleted
     * outside the manager.
     */
    class ApkFileObserver extends FileObserver {
        public ApkFileObserver(String path) {
            super(path);
        }

        public ApkFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, @Nullable String path) {
            // Masks off the flag bits FileObserver can add, such as the directory bit, so the raw
            // value matches the plain event constants below.
            event &= FileObserver.ALL_EVENTS;
            switch (event) {
                case FileObserver.DELETE:
                case FileObserver.DELETE_SELF:
                    if (LogUtils.isDebug()) {
                        LogUtils.d(TAG2, "event: 文件或目录被删除, path: " + path);
                    }
                    if (!TextUtils.isEmpty(path)) {
                        // path is the entry name inside the watched directory. ".apk" is stripped
                        // and the task id derived from the rest. The lookup skips the file check
                        // so it does not start a second removal. Removal then goes through the
                        // app-wide APK controller with file deletion.
                        DownloadObject task = findTaskById(DownloadObject.getIdFromFileName(path.replace(".apk","")), false);
                        if (task != null) {
                            List<DownloadObject> objs = new ArrayList<>();
                            objs.add(task);
                            DownloadApp.getComponents().getApkController().removeDownloadTaskAsync(objs,null,true);
                        }
                    }
                    break;
                case FileObserver.MODIFY:
                    // Modifications are only logged; no task state changes.
                    if (LogUtils.isDebug()) {
                        LogUtils.d(TAG2, "event: 文件或目录被修改, path: " + path);
                    }
                    break;
            }
        }
    }
}
