/*
 * Declares the download component's surface for three kinds of task: videos, short videos and
 * APKs. Each kind has its own loading, starting, pausing, removal, lookup and count calls. Tasks
 * are described by DownloadModel, progress goes to DownloadModelListener instances registered per
 * key, and asynchronous outcomes come back through DownloadCallback. It also covers the wifi-only
 * and pause switches, storage paths and the download notifications.
 */
package framework.base.core.download;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * The download component as other modules see it: video, short-video and APK tasks, offline
 * playback paths and positions, counts and notifications. Fetched from
 * {@link base.component.ComponentCenter} under "component.module.download".
 */
public interface DownloadManager2 {
    boolean updateTaskState(String requestUrl, DownloadState state);
    void removeApkTask(String callbackKey);
    void removeVideoTask(String callbackKey);
    int updateLocalPlayDuration(String resName, int duration);
    void removeApkDownloadObject(DownloadModel resName);
    /**
     * Short-video, video and APK listeners are each registered under a key the caller passes in,
     * and they receive the what codes listed on DownloadModelListener.
     */
    void registerShortVideoListener(String key, DownloadModelListener recorder);
    void loadVideoTasks(Context context, DownloadModel value, DownloadCallback callback);
    int getVideoTaskCount();
    void startApkTasks(List<DownloadModel> models, DownloadCallback callback, boolean isCreate);
    DownloadModel getFinishedShortVideoInfo(String url);
    void loadApkTasks(Context context, DownloadModel downServer, DownloadCallback callback);
    String getDownloadRootPath(Context context);
    boolean isApkTaskExists(String url);
    void setDownloadOverWifiOnly(boolean enabled);
    DownloadModelListener getVideoTaskInfo(String url);
    List<DownloadModel> getVideoTaskList();
    void resumeVideoTasks(Context context, List<DownloadModel> tasks, DownloadCallback callback, boolean isCreate);
    boolean isDownloadEnabled();
    /**
     * Path lookups return String arrays rather than a single path; the implementation sets what
     * each element means.
     */
    String[] getDownloadPathInfo(String mScid);
    void addApkTaskListener(String key, DownloadModelListener iDownloadViewCallback);
    /**
     * APK tasks can be looked up in three ways, by key, by id and by url, and each lookup returns
     * a DownloadModel.
     */
    DownloadModel getApkTaskInfoByKey(String url);
    DownloadModel getApkTaskInfoById(String id);
    boolean isCacheAvailable();
    DownloadModelListener getShortVideoCallback(String postId);
    boolean hasActiveVideoTask();
    List<DownloadModel> getAllTaskInfos();
    String getDownloadCacheDir(Context context);
    int getVideoFinishedCount();
    DownloadModelListener getApkCallback(String key);
    boolean hasShortVideoTask(String postId);
    List<DownloadModel> getApkTaskInfoList();
    void deleteVideoTask(DownloadModel videoInfo);
    String[] getVideoPathInfo(String requestUrl);
    void deleteShortVideoTasksByState(int state);
    void setApkDownloadPaused(boolean isPaused);
    int getShortVideoTaskCount();
    void cancelDownloadNotification();
    void bindDownloadActivity(Activity activity);
    void pauseShortVideoTask(String resName);
    void removeShortVideoTaskAsync(String resName);
    /**
     * This variant reports through a DownloadCallback, while removeShortVideoTaskAsync takes only
     * the resource name and gives no result back.
     */
    void removeShortVideoTaskWithCallback(String taskId, DownloadCallback callback);
    void stopShortVideoTasks();
    void startShortVideoTasks();
    DownloadModel getApkTaskInfoByUrl(String resName);
    boolean setApkTaskProgress(String taskId, int progress);
    boolean hasVideoTask(String requestUrl);
    String[] getFinishedShortVideoPath(String url);
    void addVideoTaskListener(String key, DownloadModelListener callback);
    void resumeShortVideoTasks(Context context, List<DownloadModel> models, DownloadCallback callback, boolean isCreate);
    DownloadModel getShortVideoTaskInfo(String resName);
    int getApkTaskCount();
    void pauseAllShortVideoTasks();
    /**
     * Unlike the video and APK loaders, the short-video loader takes a list of models and a
     * forceWifi flag.
     */
    void loadShortVideoTasks(Context context, boolean forceWifi, List<DownloadModel> value, DownloadCallback callback);
    void deleteApkTaskInfo(DownloadModel resName);
    List<DownloadModel> getFinishedVideoTasks();
    void pauseVideoTask(DownloadModel resName);
    void cancelApkNotification();
    void startApkTask(String id, DownloadCallback callback);
    boolean isShortVideoTaskPresent(String resName);
    /** Starts or resumes the video task of the model. */
    void startDownload(DownloadModel model);
    /** The same after the user accepted downloading over mobile data. */
    void startDownloadOnMobileNetwork(DownloadModel model);
}
