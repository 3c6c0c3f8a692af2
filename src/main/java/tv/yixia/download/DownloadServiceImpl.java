/*
 * Implements DownloadManager2 by forwarding each call to one of three controllers reached through
 * the DownloadApp singleton: APK, full video and short video. Most methods turn a URL or name into
 * a task key with DownloadObject.toKey, fetch the task from the matching controller, then act on
 * it or convert it to a DownloadModel with that controller's static toInfo or toTaskInfo helper.
 * Asynchronous calls wrap the caller's DownloadCallback in a controller callback, which passes on
 * converted models or the caller's own input list. The class has no fields, so every piece of task
 * state it reads or changes lives in the controllers and DownloadDatabase.
 */
package tv.yixia.download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.device.AppContextHolder;

import com.download.v1.bean.ApkDownloadObject;
import com.download.v1.bean.CacheEntry;
import com.download.v1.bean.DownloadObject;
import com.download.v1.bean.ShortVideoObject;
import com.download.v1.bean.VideoDownObject;
import com.download.v1.controller.ApkDownloadController;
import com.download.v1.controller.ShortVideoDownloadController;
import com.download.v1.controller.VideoDownloadController;
import com.download.v1.database.DownloadDatabase;
import com.download.v1.notification.ApkDownloadNotificationExt;
import com.download.v1.notification.DownloadNotificationExt;
import com.download.v1.utils.StorageUtils;
import com.download.v1.DownloadApp;

import framework.base.core.download.DownloadCallback;
import framework.base.core.download.DownloadModelListener;
import framework.base.core.download.DownloadManager2;
import framework.base.core.download.DownloadModel;
import framework.base.core.download.DownloadState;

import video.yixia.tv.lab.cache.CacheUtils;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频下载相关配置
 */

public class DownloadServiceImpl implements DownloadManager2 {

    @Override
    public boolean updateTaskState(String requestUrl, DownloadState state) {
        // The lookup here uses findTaskByUrl with the raw URL, not a toKey key. Only the in-memory
        // task object gets the new state; nothing in this method writes it to the database. The
        // result is true exactly when a task was found.
        boolean isSuccess = false;
        DownloadObject option = DownloadApp.getInstance().getApkController().findTaskByUrl(requestUrl);
        if (option != null) {
            option.state = state;
            isSuccess = true;
        }
        return isSuccess;
    }

    @Override
    public void removeApkTask(String callbackKey) {
        // Detaches the listener stored under callbackKey from the APK controller; the task itself
        // is left as it is.
        DownloadApp.getInstance().getApkController().removeListener(callbackKey);
    }

    @Override
    public void removeVideoTask(String callbackKey) {
        // Unregisters the video listener kept under callbackKey; any running video task keeps
        // going.
        DownloadApp.getInstance().getVideoController().unregisterListener(callbackKey);
    }

    @Override
    public int updateLocalPlayDuration(String resName, int duration) {
        // resName is keyed the same way as every other video lookup, so a caller must pass the URL
        // the task was created with.
        String id = DownloadObject.toKey(resName);
        DownloadObject localDownloadInfo = DownloadApp.getInstance().getVideoController().getTaskById(id);
        // The result stays 0 when no task matches, so callers cannot tell a missing task from an
        // update that touched nothing.
        int result = 0;
        if (localDownloadInfo != null) {
            LogUtils.log("TAG", " updataLocalePlayDuration : " + localDownloadInfo.getId() + " == " + duration);
            localDownloadInfo.playDuration = duration;
            // The new duration is set on the cached task first, so the controller's copy and the
            // stored row match after the update.
            result = DownloadDatabase.instance.update(localDownloadInfo);
            VideoDownloadController controller = DownloadApp.getInstance().getVideoController();
            if (controller != null) {
                // Listeners are told about the change only after the database write, with no task
                // argument and the event code 3 the controller expects.
                controller.notifyListeners(null, 3);
            }
        }
        return result;
    }

    @Override
    public void removeApkDownloadObject(DownloadModel resName) {
        // The model's URL is keyed and looked up among APK tasks; when the task exists it is cast
        // to ApkDownloadObject and handed to the controller's resumeTask. An unknown URL does
        // nothing.
        String id = DownloadObject.toKey(resName.url);
        DownloadObject downloadInfo = DownloadApp.getInstance().getApkController().getTaskById(id);
        if (downloadInfo != null) {
            DownloadApp.getInstance().getApkController().resumeTask((ApkDownloadObject) downloadInfo);
        }
    }

    @Override
    public void registerShortVideoListener(String key, DownloadModelListener recorder) {
        // The short video controller keeps recorder under key until it is dropped there; this
        // class holds no copy.
        DownloadApp.getInstance().getShortVideoController().registerCallback(key, recorder);
    }

    @Override
    public void loadVideoTasks(Context context, DownloadModel value, final DownloadCallback callback) {
        // Without a video controller the call returns at once and the callback never fires.
        if (DownloadApp.getInstance().getVideoController() == null) {
            return;
        }
        DownloadApp.getInstance().getVideoController().createTaskAsync(context, value, new DownloadCallback() {
            @Override
            public void onSuccess(Object o) {
                // Only a List result is handled; each element is cast to DownloadObject, so any
                // other element type raises ClassCastException inside the controller's callback.
                if (o != null && o instanceof List) {
                    List<DownloadModel> result = new ArrayList<DownloadModel>();
                    for (Object task : (List<?>) o) {
                        result.add(VideoDownloadController.toTaskInfo((DownloadObject) task));
                    }
                    // An empty converted list is dropped, so the caller hears nothing when no task
                    // came back.
                    if (CollectionUtils.isEmpty(result)) {
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            }
        });
    }

    @Override
    public int getVideoTaskCount() {
        // The count is the size of the controller's finished-task list, or 0 when there is no
        // video controller.
        if (DownloadApp.getInstance().getVideoController() != null) {
            return DownloadApp.getInstance().getVideoController().getFinishedTaskInfos().size();
        }
        return 0;
    }

    @Override
    public void startApkTasks(final List<DownloadModel> models, final DownloadCallback callback, boolean isCreate) {
        // Each model is looked up by the key of its URL; models with no matching APK task are
        // skipped, so for three models of which one is unknown, two tasks go to the controller.
        final List<DownloadObject> tasks = new ArrayList<DownloadObject>();
        for (DownloadModel model : models) {
            DownloadObject downloadTask = DownloadApp.getInstance().getApkController().getTaskById(DownloadObject.toKey(model.url));
            if (downloadTask == null) {
                continue;
            }
            tasks.add(downloadTask);
        }
        // When no model matched, the controller is not called and the callback never fires.
        if (!tasks.isEmpty()) {
            DownloadApp.getInstance().getApkController().removeDownloadTaskAsync(tasks, new DownloadCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (callback != null) {
                        // The callback gets the caller's original models list, including any that
                        // had no task, not the tasks that were handled.
                        callback.onSuccess(models);
                    }
                }
            }, isCreate);
        }


    }

    @Override
    public DownloadModel getFinishedShortVideoInfo(String url) {
        String key = DownloadObject.toKey(url);
        DownloadObject downloadTask = DownloadApp.getInstance().getShortVideoController().findTaskById(key);
        // A task that exists but is not FINISHED yields null, just like a missing one.
        if (downloadTask != null && downloadTask.state == DownloadState.FINISHED) {
            DownloadModel info = ShortVideoDownloadController.toTaskInfo(downloadTask);

            return info;
        }
        return null;

    }

    @Override
    public void loadApkTasks(Context context, DownloadModel downServer, final DownloadCallback callback) {
        // The APK controller creates the task from downServer and reports back the tasks as a
        // list; unlike loadVideoTasks there is no null check on the controller first.
        DownloadApp.getInstance().getApkController().addDownloadTask(context, downServer, new DownloadCallback() {
            @Override
            public void onSuccess(Object o) {
                // A List result is converted entry by entry with toInfo; an empty result or a
                // non-list result never reaches the caller's callback.
                if (o != null && o instanceof List) {
                    List<DownloadModel> result = new ArrayList<DownloadModel>();
                    for (Object task : (List<?>) o) {
                        result.add(ApkDownloadController.toInfo((DownloadObject) task));
                    }
                    if (CollectionUtils.isEmpty(result)) {
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            }
        });
    }

    @Override
    public String getDownloadRootPath(Context context) {
        return StorageUtils.getRootPath(context);
    }

    @Override
    public boolean isApkTaskExists(String url) {
        // The parameter is reused to hold the key, so the lookup uses the same id form as
        // getTaskById elsewhere.
        url = DownloadObject.toKey(url);
        return DownloadApp.getInstance().getApkController().getTaskById(url) != null;
    }

    @Override
    public void setDownloadOverWifiOnly(boolean enabled) {
        // Both this setter and isDownloadEnabled go through the same DownloadApp flag, so a value
        // set here is what isDownloadEnabled returns.
        DownloadApp.setMobileTipEnabled(enabled);
    }

    @Override
    public DownloadModelListener getVideoTaskInfo(String url) {
        // The url is passed straight to the controller as the listener key, without toKey.
        return DownloadApp.getInstance().getVideoController().getListener(url);
    }

    @Override
    public List<DownloadModel> getVideoTaskList() {
        // Returns the finished-task models from the controller, or null rather than an empty list
        // when the controller is missing.
        if (DownloadApp.getInstance().getVideoController() != null) {
            return DownloadApp.getInstance().getVideoController().getFinishedTaskInfos();
        }
        return null;
    }

    @Override
    public void resumeVideoTasks(Context context, final List<DownloadModel> tasks, final DownloadCallback callback, boolean isCreate) {
        // Tasks are collected by the key of each model's URL; URLs with no video task are left
        // out.
        final List<DownloadObject> videoTasks = new ArrayList<DownloadObject>();
        for (DownloadModel task : tasks) {
            VideoDownObject item = DownloadApp.getInstance().getVideoController().getTaskById(DownloadObject.toKey(task.url));
            if (item == null) {
                continue;
            }
            videoTasks.add(item);
        }

        // With no matches the controller is not called, so the callback stays silent; on removal
        // it receives the caller's full tasks list.
        if (!videoTasks.isEmpty()) {
            DownloadApp.getInstance().getVideoController().removeTasksAsync(videoTasks, new VideoDownloadController.RemoveCallback() {
                @Override
                public void onRemoved() {
                    if (callback != null) {
                        callback.onSuccess(tasks);
                    }
                }
            }, isCreate);
        }

    }

    @Override
    public boolean isDownloadEnabled() {
        // Reads the flag that setDownloadOverWifiOnly writes.
        return DownloadApp.isMobileTipEnabled();
    }

    /**
     * This returns {video info, recommend info, comment info} from the cache entry in that order, or null when mScid has
     * no entry.
     */
    @Override
    public String[] getDownloadPathInfo(String mScid) {
        // mScid is passed to the database as it is, with no toKey conversion.
        CacheEntry cacheEntry = DownloadDatabase.instance.findEntry(mScid);

        if (cacheEntry == null) {
            return null;
        }
        return new String[]{cacheEntry.videoInfo, cacheEntry.recommendInfo, cacheEntry.commentInfo};
    }

    @Override
    public void addApkTaskListener(String key, DownloadModelListener iDownloadViewCallback) {
        // The listener is stored in the APK controller under key and stays there until
        // removeApkTask is called with the same key.
        DownloadApp.getInstance().getApkController().addListener(key, iDownloadViewCallback);
    }

    /**
     * This method converts the URL with toKey. getApkTaskInfoById takes the task id as it is.
     */
    @Override
    public DownloadModel getApkTaskInfoByKey(String url) {
        String key = DownloadObject.toKey(url);
        DownloadObject downloadTask = DownloadApp.getInstance().getApkController().getTaskById(key);
        // A missing task is passed on to toInfo as null, so what comes back for an unknown URL
        // depends on toInfo.
        return ApkDownloadController.toInfo(downloadTask);
    }

    @Override
    public DownloadModel getApkTaskInfoById(String id) {
        // Same conversion as getApkTaskInfoByKey, but id must already be a task key.
        DownloadObject downloadTask = DownloadApp.getInstance().getApkController().getTaskById(id);
        return ApkDownloadController.toInfo(downloadTask);
    }

    @Override
    public boolean isCacheAvailable() {
        // Uses the application-wide context so callers need not pass one.
        return CacheUtils.isAvailable(AppContextHolder.getContext());
    }

    /**
     * 获取短视频下载回调
     *
     * @param postId 短视频的id
     * @return 短视频下载回调
     */
    @Override
    public DownloadModelListener getShortVideoCallback(String postId) {
        return DownloadApp.getInstance().getShortVideoController().getCallback(postId);
    }

    @Override
    public boolean hasActiveVideoTask() {
        // With no video controller this reports no active task.
        if (DownloadApp.getInstance().getVideoController() != null) {
            return DownloadApp.getInstance().getVideoController().isDownloading();
        }
        return false;
    }

    @Override
    public List<DownloadModel> getAllTaskInfos() {
        if (DownloadApp.getInstance().getVideoController() != null) {
            // Unfinished models come first and finished ones are appended to that same list
            // object, so for two running and three finished tasks the caller gets five entries in
            // that order.
            List<DownloadModel> runningVideos = DownloadApp.getInstance().getVideoController().getUnfinishedTaskInfos();
            List<DownloadModel> cvideoInfos = DownloadApp.getInstance().getVideoController().getFinishedTaskInfos();
            if (runningVideos != null) {
                if (cvideoInfos != null) {
                    runningVideos.addAll(cvideoInfos);
                }
                return runningVideos;
            }
            // When the unfinished list is null but the finished one is not, only finished models
            // are returned.
            if (cvideoInfos != null) {
                return cvideoInfos;
            }
        }
        // Null comes back when there is no controller or both lists are null.
        return null;
    }

    /**
     * Looks up a short video task by key and returns its file path and play duration only when it
     * is FINISHED; getVideoPathInfo falls back to this when no finished full video matches.
     */
    public String[] getShortVideoPathInfo(String requestUrl) {
        String key = DownloadObject.toKey(requestUrl);
        DownloadObject downloadTask = DownloadApp.getInstance().getShortVideoController().findTaskById(key);
        String path = null;
        if (downloadTask != null && downloadTask.state == DownloadState.FINISHED) {
            path = downloadTask.getFilePath();
        }

        // The log shows the play duration, or "null" when no task was found, together with the
        // chosen path.
        LogUtils.log("TAG", " getDownLoadPathById ShortDown : " + (downloadTask == null ? "null" : downloadTask.playDuration) + " path : " + path);

        if (path == null) {
            return null;
        }
        // The duration is turned into a decimal string, so a finished task with playDuration 42
        // gives a second element of "42".
        return new String[]{path, "" + downloadTask.playDuration};
    }

    @Override
    public String getDownloadCacheDir(Context context) {
        // Both this and getDownloadRootPath hand the work to StorageUtils with the caller's
        // context.
        return StorageUtils.getCacheDir(context);
    }

    @Override
    public int getVideoFinishedCount() {
        if (DownloadApp.getInstance().getVideoController() != null) {
            // The value is the size of the controller's unfinished-task list, or 0 without a
            // controller.
            return DownloadApp.getInstance().getVideoController().getUnfinishedTaskInfos().size();
        }
        return 0;
    }

    @Override
    public DownloadModelListener getApkCallback(String key) {
        // key is used as given, with no toKey conversion.
        return DownloadApp.getInstance().getApkController().getListener(key);
    }

    @Override
    public boolean hasShortVideoTask(String postId) {
        // postId is keyed with toKey before the lookup, and any state counts as present.
        String key = DownloadObject.toKey(postId);
        DownloadObject task = DownloadApp.getInstance().getShortVideoController().findTaskById(key);
        return task != null;
    }

    @Override
    public List<DownloadModel> getApkTaskInfoList() {
        // Each APK task is converted with toInfo in controller order; a null task list gives null,
        // an empty one gives an empty list.
        List<ApkDownloadObject> tasks = DownloadApp.getInstance().getApkController().getTasks();
        if (tasks != null) {
            List<DownloadModel> infos = new ArrayList<DownloadModel>();
            for (ApkDownloadObject task : tasks) {
                DownloadModel info = ApkDownloadController.toInfo(task);
                infos.add(info);
            }
            return infos;
        }
        return null;
    }

    @Override
    public void deleteVideoTask(DownloadModel videoInfo) {
        // Only a task found under the URL's key is deleted; the true flag is passed to the
        // controller's deleteTasks along with a one-element list.
        String key = DownloadObject.toKey(videoInfo.url);
        VideoDownObject downloadObject = DownloadApp.getInstance().getVideoController().getTaskById(key);
        if (downloadObject != null) {
            DownloadApp.getInstance().getVideoController().deleteTasks(Collections.singletonList(downloadObject), true);
        }
    }

    @Override
    public String[] getVideoPathInfo(String requestUrl) {
        // findVideoTask matches by URL key first and by video id second, so a player holding only
        // the video id still finds the file.
        VideoDownObject downloadTask = findVideoTask(requestUrl);
        String path = null;
        if (downloadTask != null && downloadTask.state == DownloadState.FINISHED) {
            path = downloadTask.getFilePath();
        }

        LogUtils.log("TAG", " getDownLoadPathById : " + (downloadTask == null ? "null" : downloadTask.playDuration) + " path : " + path);

        // When no finished full video exists, the short video store is tried with the same input,
        // so a short video path can come back from this method.
        if (path == null) {
            return getShortVideoPathInfo(requestUrl);
        }
        return new String[]{path, "" + downloadTask.playDuration};
    }

    @Override
    public void deleteShortVideoTasksByState(int state) {
        // state is passed to the controller as a group number; an empty or null group causes no
        // removal call.
        List<DownloadObject> list = DownloadApp.getInstance().getShortVideoController().findTasksByGroup(state);
        if (list != null && !list.isEmpty()) {
            // No callback is given, so the caller is not told when removal finishes.
            DownloadApp.getInstance().getShortVideoController().removeTasksAsync(list, null, true);
        }
    }

    @Override
    public void setApkDownloadPaused(boolean isPaused) {
        if (DownloadApp.getInstance().getApkController() != null) {
            // isPaused is handed on to the controller's removeUnfinishedTasks; nothing happens
            // when the APK controller is missing.
            DownloadApp.getInstance().getApkController().removeUnfinishedTasks(isPaused);
        }
    }

    @Override
    public int getShortVideoTaskCount() {
        if (DownloadApp.getInstance().getShortVideoController() != null) {
            // The count is the short video controller's running count, or 0 without that
            // controller.
            return DownloadApp.getInstance().getShortVideoController().getRunningCount();
        }
        return 0;
    }

    @Override
    public void cancelDownloadNotification() {
        // Cancels the video download notification through its singleton, built from the
        // application context.
        DownloadNotificationExt.getInstance(AppContextHolder.getContext()).cancel();
    }

    @Override
    public void bindDownloadActivity(Activity activity) {
        // The activity is handed to DownloadApp, which keeps it.
        DownloadApp.getInstance().bindActivity(activity);
    }

    /**
     * 暂停短视频下载任务
     *
     * @param resName 视频地址
     */
    @Override
    public void pauseShortVideoTask(String resName) {
        // resName is keyed, the task is found and cast to ShortVideoObject, and the result of the
        // lookup goes to pauseTask as it is, even when null.
        DownloadApp.getInstance().getShortVideoController().pauseTask((ShortVideoObject) DownloadApp.getInstance().getShortVideoController().findTaskById(DownloadObject.toKey(resName)));
    }

    @Override
    public void removeShortVideoTaskAsync(String resName) {
        LogUtils.log("BaseWelcomeActivity", "removeShortVideoDownloadTaskAsync taskId : " + resName);
        // resName is used as the task id directly, without toKey, and no completion callback is
        // passed.
        DownloadApp.getInstance().getShortVideoController().removeTaskById(resName, null);
    }

    @Override
    public void removeShortVideoTaskWithCallback(final String taskId, final DownloadCallback callback) {
        LogUtils.log("BaseWelcomeActivity", "removeShortVideoDownloadTaskAsync call taskId : " + taskId);
        // As in removeShortVideoTaskAsync, taskId is not converted with toKey; on removal the
        // caller's callback receives that same taskId.
        DownloadApp.getInstance().getShortVideoController().removeTaskById(taskId, new ShortVideoDownloadController.RemoveCallback() {
            @Override
            public void onRemoved() {
                if (callback != null) {
                    callback.onSuccess(taskId);
                }
                LogUtils.log("BaseWelcomeActivity", "removeShortVideoDownloadTaskAsync success taskId : " + taskId);
            }
        });
    }

    @Override
    public void stopShortVideoTasks() {
        // Calls the short video controller's stopAllTasks with no check that the controller
        // exists.
        DownloadApp.getInstance().getShortVideoController().stopAllTasks();
    }

    @Override
    public void startShortVideoTasks() {
        if (DownloadApp.getInstance().getShortVideoController() != null) {
            // The controller's stopManager is called here, guarded by a null check on the
            // controller.
            DownloadApp.getInstance().getShortVideoController().stopManager();
        }
    }

    @Override
    public DownloadModel getApkTaskInfoByUrl(String resName) {
        // Looks the task up by raw URL through findTaskByUrl rather than by key.
        DownloadObject downloadTask = DownloadApp.getInstance().getApkController().findTaskByUrl(resName);
        return ApkDownloadController.toInfo(downloadTask);
    }

    @Override
    public boolean setApkTaskProgress(String taskId, int progress) {
        // The id is passed through toKey before the controller updates progress, so callers hand
        // in the URL form.
        taskId = DownloadObject.toKey(taskId);
        return DownloadApp.getInstance().getApkController().updateDownloadTaskProgress(taskId, progress);
    }

    /**
     * This matches a video task of the url or video id in any state, finished or not.
     */
    @Override
    public boolean hasVideoTask(String requestUrl) {
        return findVideoTask(requestUrl) != null;
    }

    /**
     * The video task of a url, or else of a video id, which is what the share dialog and the player
     * hold (the task keeps it as ytVid).
     */
    private static VideoDownObject findVideoTask(String urlOrVideoId) {
        VideoDownloadController controller = DownloadApp.getInstance().getVideoController();
        // A key match from the URL wins; the loop only fills task when that lookup found nothing.
        VideoDownObject task = controller.getTaskById(DownloadObject.toKey(urlOrVideoId));
        // Every task is scanned even after a match, but once task is set the condition is false,
        // so when two tasks share a ytVid the first in list order is kept.
        for (VideoDownObject each : controller.getTaskList()) {
            if (task == null && urlOrVideoId != null && urlOrVideoId.equals(each.ytVid)) {
                task = each;
            }
        }
        return task;
    }

    @Override
    public String[] getFinishedShortVideoPath(String url) {
        // Unlike getShortVideoPathInfo, a null or empty url returns null before any lookup.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String key = DownloadObject.toKey(url);
        DownloadObject downloadTask = DownloadApp.getInstance().getShortVideoController().findTaskById(key);
        String path = null;
        if (downloadTask != null && downloadTask.state == DownloadState.FINISHED) {
            path = downloadTask.getFilePath();
        }

        if (path == null) {
            return null;
        }
        // The result holds the file path and the play duration as a decimal string; a task that is
        // not FINISHED gives null.
        return new String[]{path, "" + downloadTask.playDuration};
    }

    @Override
    public void addVideoTaskListener(String key, DownloadModelListener callback) {
        // The video controller keeps callback under key; removeVideoTask with the same key takes
        // it out again.
        DownloadApp.getInstance().getVideoController().registerListener(key, callback);
    }

    @Override
    public void resumeShortVideoTasks(Context context, final List<DownloadModel> models, final DownloadCallback callback, boolean isCreate) {
        final List<DownloadObject> tasks = new ArrayList<DownloadObject>();
        for (DownloadModel model : models) {
            // Models are matched by the key of their URL; models with no short video task are
            // skipped.
            DownloadObject downloadTask = DownloadApp.getInstance().getShortVideoController().findTaskById(DownloadObject.toKey(model.url));
            if (downloadTask == null) {
                continue;
            }
            tasks.add(downloadTask);
        }

        if (!tasks.isEmpty()) {
            // The matched tasks go to removeTasksAsync with isCreate; once they are removed the
            // caller gets back its original models list.
            DownloadApp.getInstance().getShortVideoController().removeTasksAsync(tasks, new ShortVideoDownloadController.RemoveCallback() {
                @Override
                public void onRemoved() {
                    if (callback != null) {
                        callback.onSuccess(models);
                    }
                }
            }, isCreate);
        }
    }

    @Override
    public DownloadModel getShortVideoTaskInfo(String resName) {
        String taskId = DownloadObject.toKey(resName);
        DownloadObject downloadTask = DownloadApp.getInstance().getShortVideoController().findTaskById(taskId);
        if (downloadTask != null) {
            DownloadModel info = ShortVideoDownloadController.toTaskInfo(downloadTask);
            return info;
        }
        return null;
    }

    @Override
    public int getApkTaskCount() {
        if (DownloadApp.getInstance().getApkController() != null) {
            // The count is the size of the controller's unfinished APK task list, or 0 without a
            // controller.
            return DownloadApp.getInstance().getApkController().getUnfinishedTasks().size();
        }
        return 0;
    }

    @Override
    public void pauseAllShortVideoTasks() {
        // This forwards to the short video controller's startAllTasks.
        DownloadApp.getInstance().getShortVideoController().startAllTasks();
    }

    @Override
    public void loadShortVideoTasks(Context context, boolean forceWifi, List<DownloadModel> value, final DownloadCallback callback) {
        // forceWifi is handed to the controller with the models; once it reports, the caller's
        // callback receives null instead of the created items.
        DownloadApp.getInstance().getShortVideoController().addTasksAsync(context, value, forceWifi, new ShortVideoDownloadController.ResultCallback() {
            @Override
            public void onResult(List<ShortVideoObject> items) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    @Override
    public void deleteApkTaskInfo(DownloadModel resName) {
        String id = DownloadObject.toKey(resName.url);
        // The task found under the URL's key is cast to ApkDownloadObject and passed to pauseTask;
        // a missing task means no call.
        DownloadObject downloadInfo = DownloadApp.getInstance().getApkController().getTaskById(id);
        if (downloadInfo != null) {
            DownloadApp.getInstance().getApkController().pauseTask((ApkDownloadObject) downloadInfo);
        }
    }

    @Override
    public List<DownloadModel> getFinishedVideoTasks() {
        if (DownloadApp.getInstance().getVideoController() != null) {
            // The unfinished-task models of the video controller are returned, or null without a
            // controller.
            return DownloadApp.getInstance().getVideoController().getUnfinishedTaskInfos();
        }
        return null;
    }

    @Override
    public void pauseVideoTask(DownloadModel resName) {
        String key = DownloadObject.toKey(resName.url);
        // Only an existing task is paused; an unknown URL does nothing.
        VideoDownObject downloadTask = DownloadApp.getInstance().getVideoController().getTaskById(key);
        if (downloadTask != null) {
            DownloadApp.getInstance().getVideoController().pauseTask(downloadTask);
        }
    }

    @Override
    public void startDownload(DownloadModel model) {
        // The model's URL is keyed and an existing video task is resumed; an unknown URL does
        // nothing.
        VideoDownObject downloadTask = DownloadApp.getInstance().getVideoController().getTaskById(DownloadObject.toKey(model.url));
        if (downloadTask != null) {
            DownloadApp.getInstance().getVideoController().resumeTask(downloadTask);
        }
    }

    @Override
    public void startDownloadOnMobileNetwork(DownloadModel model) {
        // The controller's download flag is turned on before resuming, so the following
        // startDownload runs with that flag already set.
        DownloadApp.getInstance().getVideoController().setDownloadEnabled(true);
        startDownload(model);
    }

    @Override
    public void cancelApkNotification() {
        // Cancels the APK notification through its own singleton, separate from the video one
        // cleared by cancelDownloadNotification.
        ApkDownloadNotificationExt.getInstance(AppContextHolder.getContext()).cancel();
    }

    @Override
    public void startApkTask(String id, final DownloadCallback callback) {
        if (DownloadApp.getInstance().getApkController() == null) {
            return;
        }
        // The id is keyed and, when found, the task is wrapped in a one-element list and sent to
        // removeDownloadTaskAsync with isCreate true, passing the caller's callback straight
        // through.
        String id_ = DownloadObject.toKey(id);
        DownloadObject task = DownloadApp.getInstance().getApkController().getTaskById(id_);
        if (task != null) {
            List<DownloadObject> downloadTasks = new ArrayList<DownloadObject>();
            downloadTasks.add(task);
            DownloadApp.getInstance().getApkController().removeDownloadTaskAsync(downloadTasks, callback, true);
        }
    }

    @Override
    public boolean isShortVideoTaskPresent(String resName) {
        String taskId = DownloadObject.toKey(resName);
        // resName goes through toKey, and a task in any state counts as present.
        DownloadObject downloadTask = DownloadApp.getInstance().getShortVideoController().findTaskById(taskId);
        return downloadTask != null;
    }
}
