/*
 * Runs video downloads by linking a TaskManager, an in-memory DataStore keyed by object id, and a
 * DownloadDatabase. The inner TaskFactory turns a stored id into a TaskBean or into a concrete
 * HTTP download task picked by the object's downloadWay. The persistence hooks copy lists into
 * insert, delete, update and load-all jobs on the download table, which finish asynchronously
 * through callbacks. Loading maps each saved state to a numeric status and purges records flagged
 * by markNeedDelete. A preference listener watches the wifi-only setting and pauses downloads on a
 * non-wifi connection.
 */
package com.download.v1.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.download.v1.BaseDownloader;
import com.download.v1.DownloadApp;
import com.download.v1.DownloadTaskFactory;
import com.download.v1.bean.DownloadObject;
import com.download.v1.bean.TaskBean;
import com.download.v1.bean.VideoDownObject;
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
import com.download.v1.task.SingleHttpDownloadTask;
import com.download.v1.task.SingleHttpDownloadTask2;
import com.download.v1.utils.NetworkType;
import com.download.v1.utils.NetworkUtils;
import com.download.v1.utils.PreferenceHelper;
import com.download.v1.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.utils.StringUtils;

public class VideoDownloader extends BaseDownloader<VideoDownObject> implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = "VideoDownloader";
    /**
     * Shared by the download tasks the factory builds and by every persistence hook below.
     */
    private DownloadDatabase database;

    /**
     * Non-static, so it reads the outer dataStore, context and database at call time; an id not
     * yet in dataStore gives null from both methods.
     */
    public class TaskFactory implements DownloadTaskFactory<VideoDownObject> {
        @Override
        public BaseDownloadTask createDownloadTask(String taskId) {
            BaseDownloadTask mTask = null;
            LogUtils.d(VideoDownloader.TAG, "createDownloadTask taskId:" + taskId);
            DownloadObject mBean = (DownloadObject) dataStore.findById(taskId);
            if (mBean == null) {
                LogUtils.d(VideoDownloader.TAG, "createDownloadTask mBean is null");
                return null;
            }
            LogUtils.d(VideoDownloader.TAG, "createDownloadTask downloadWay:" + mBean.downloadWay);
            // downloadWay 4 builds SingleHttpDownloadTask and 1 builds SingleHttpDownloadTask2;
            // any other value leaves mTask null, so the method returns null.
            switch (mBean.downloadWay){
                case 4:
                    mTask = new SingleHttpDownloadTask(context, mBean, database);
                    break;
                case 1:
                    mTask = new SingleHttpDownloadTask2(context, mBean, database);
                    break;
            }
            return mTask;
        }

        @Override
        public TaskBean<VideoDownObject> createTaskBean(String jobId) {
            DownloadObject task = (DownloadObject) dataStore.findById(jobId);
            if (task != null) {
                // The bean carries only the id and the status read at this moment, not a live link
                // to the object.
                return new TaskBean<>(jobId, task.getStatus());
            }
            LogUtils.d(VideoDownloader.TAG, "createTaskBean  task ==null");
            return null;
        }
    }

    public VideoDownloader(Context ctx, DownloadDatabase db) {
        super(new TaskManager<>());
        // The comparator reads the dataStore field when it is called, not here, so it works only
        // once dataStore is assigned further down in this constructor.
        this.taskManager.setComparator(new TaskComparator<TaskBean<VideoDownObject>>() {
            @Override
            public int compare(TaskBean<VideoDownObject> bean1, TaskBean<VideoDownObject> bean2) {
                // Orders tasks by addTime, so earlier-added tasks come first; equal times compare
                // as 0. Both ids must be present in dataStore, otherwise the cast value is null and
                // this throws.
                return Long.compare(((VideoDownObject) dataStore.findById(bean1.getId())).addTime,
                        ((VideoDownObject) dataStore.findById(bean2.getId())).addTime);
            }
        });
        this.context = ctx;
        this.database = db;
        this.taskManager.setTaskFactory(new TaskFactory());
        // Registers this object so onSharedPreferenceChanged hears later edits to the wifi-only
        // setting.
        PreferenceHelper.getInstance().getPreferences().registerOnSharedPreferenceChangeListener(this);
        // Keys are the objects' ids, the same strings the factory and the comparator look up.
        this.dataStore = new DataStore<VideoDownObject>() {
            @Override
            public String getKey(VideoDownObject t) {
                return t.getId();
            }

            @Override
            public String getTypeName() {
                return "VIDEO";
            }
        };
    }

    @Override
    public void exit() {
        LogUtils.d(TAG, "VideoDownloader exit");
        releaseResources();
    }

    @Override
    public boolean isRunning() {
        return taskManager.isRunning();
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        onStateChanged(1);
    }

    @Override
    protected void onPaused() {
        super.onPaused();
        onStateChanged(2);
    }

    // Hook for subclasses: 1 after resume, 2 after pause.
    protected void onStateChanged(int state) {
    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected boolean resetTasks(List<VideoDownObject> list, int ErrorCode) {
        boolean hasChange = false;
        // Only error code 16 triggers a reset; any other code returns false and leaves the list
        // untouched.
        if (ErrorCode != 16) {
            return false;
        }
        for (DownloadObject object : list) {
            // Status 2, the value loading gives FINISHED records, is left alone; every other
            // object gets a new save path built from its fileName and a completed size of 0. A
            // finished item and a downloading one give one reset and a true result.
            if (object.getStatus() != 2) {
                hasChange = true;
                object.downloadFileDir = StorageUtils.buildSavePath(context, object.fileName);
                object.setCompleteSize(0L);
            }
        }
        return hasChange;
    }

    @Override
    protected boolean updateProgress(List<VideoDownObject> objects, int errorcode, Object extra) {
        switch (errorcode) {
            case 17:
                for (DownloadObject object : objects) {
                    // extra must be an Integer percent. Multiplying before dividing keeps
                    // precision: fileSize 2000 and extra 25 give 2000 * 25 / 100 = 500.
                    object.setCompleteSize(object.fileSize * ((Integer) extra).intValue() / 100L);
                }
                break;
        }
        // Returns false in every case, even after the sizes change under code 17.
        return false;
    }

    @Override
    protected boolean saveToPersistence(final List<VideoDownObject> data, PersistenceOperation state, final SaveCallback<VideoDownObject> callback) {
        // Null or empty input submits nothing and reports false.
        if (data == null || data.size() == 0) {
            return false;
        }
        // The copy is a separate list, so later changes to data's membership do not alter what the
        // database job writes; onSaved still receives the original data list.
        final List copy = new ArrayList();
        copy.addAll(data);
        switch (state) {
            case CREATE:
                this.database.submit(new InsertTask(TableNames.DOWNLOAD, new DatabaseTask.Callback() {
                    @Override
                    public void onResult(int resultCode, Object object) {
                        // A result code of -1 counts as failure and the callback is skipped; on
                        // success callback is used without a null check, so callers must pass one.
                        if (resultCode != -1) {
                            callback.onSaved(data);
                            LogUtils.d(VideoDownloader.TAG, "saveToPersistence>>> success!");
                            if (LogUtils.isDebug()) {
                                for (DownloadObject o : (List<DownloadObject>) copy) {
                                    LogUtils.d(VideoDownloader.TAG, "name:" + o.name + ";status:" + o.getStatus());
                                }
                            }
                        }
                    }
                }, copy));
                return true;
            case DELETE:
                // DELETE and UPDATE submit with no callback and return true once queued, before
                // the database has run them.
                this.database.submit(new DeleteTask(TableNames.DOWNLOAD, copy, null));
                return true;
            case UPDATE:
                this.database.submit(new UpdateTask(TableNames.DOWNLOAD, copy, null));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void loadFromPersistence(final LoadCallback<VideoDownObject> callback) {
        this.database.submit(new LoadAllTask(TableNames.DOWNLOAD, new DatabaseTask.Callback() {
            @Override
            public void onResult(int resultCode, Object object) {
                // The load-all job hands back its rows as a list; an empty result reaches the
                // caller only as onEmpty, and only when a callback exists.
                List<DownloadObject> all_objects = (ArrayList) object;
                if (StringUtils.isEmpty(all_objects)) {
                    if (callback != null) {
                        callback.onEmpty();
                        LogUtils.d(VideoDownloader.TAG, "loadFromPersistence loadData is null");
                        return;
                    }
                    return;
                }
                List<DownloadObject> to_del = new ArrayList();
                for (DownloadObject obj : all_objects) {
                    // Error codes from a previous run are cleared on every load.
                    obj.errorCode = "";
                    // Saved states map to statuses: WAITING to -1, DEFAULT and STARTING to 0,
                    // DOWNLOADING to 1, FINISHED to 2, FAILED to 3, PAUSING to 5, no network to 7,
                    // no wifi to 8, SD full to 9, SD removed to 10; any other state keeps its
                    // status.
                    switch (obj.state) {
                        case WAITING:
                            obj.setStatus(-1);
                            break;
                        case PAUSING_NO_NETWORK:
                            obj.setStatus(7);
                            break;
                        case PAUSING_NO_WIFI:
                            obj.setStatus(8);
                            break;
                        case PAUSING_SDFULL:
                            obj.setStatus(9);
                            break;
                        case PAUSING_SDREMOVE:
                            obj.setStatus(10);
                            break;
                        case PAUSING:
                            obj.setStatus(5);
                            break;
                        case DEFAULT:
                        case STARTING:
                            obj.setStatus(0);
                            break;
                        case DOWNLOADING:
                            obj.setStatus(1);
                            break;
                        case FINISHED:
                            obj.setStatus(2);
                            break;
                        case FAILED:
                            obj.setStatus(3);
                            break;
                        default:
                            break;
                    }
                    // needDel is set to 1 by markNeedDelete; such records are collected here and
                    // kept out of the loaded result.
                    if (obj.needDel == 1) {
                        to_del.add(obj);
                    }
                }
                // removeAll is true only if a flagged record was removed, so deleteByIds runs only
                // when there is something to purge, and onLoaded then gets just the remaining
                // objects.
                if (all_objects.removeAll(to_del)) {
                    List<String> ids = new ArrayList();
                    for (DownloadObject d : to_del) {
                        ids.add(d.getId());
                    }
                    VideoDownloader.this.deleteByIds(ids, true);
                    LogUtils.d(VideoDownloader.TAG, "to del needDel=1 record succ！delete task total：" + to_del.size());
                }
                if (callback != null) {
                    callback.onLoaded(all_objects);
                    LogUtils.d(VideoDownloader.TAG, "loadFromPersistence 加载下载对象的个数：" + all_objects.size());
                }
            }
        }));
    }

    @Override
    protected void markNeedDelete(List<VideoDownObject> tasks) {
        for (DownloadObject task : tasks) {
            // Only the flag is set here; loadFromPersistence removes these records on its next
            // run.
            task.needDel = 1;
        }
    }

    @Override
    protected boolean deleteLocalFiles(List<VideoDownObject> tasks, DeleteCallback<VideoDownObject> callback) {
        // Any exception is printed and swallowed; the method then returns false and the callback
        // is skipped if deleting the files threw.
        try {
            List<DownloadObject> mList = new ArrayList();
            mList.addAll(tasks);
            LogUtils.i("BaseDownloader", "deleteLocalFile   delete now");
            deleteLocalFileList(mList);
            if (callback != null) {
                callback.deleteResult(tasks);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void deleteFiles(List<VideoDownObject> tasks) {
        // The callback is empty and the boolean result is dropped, so a failed file delete is not
        // reported to the caller.
        deleteLocalFiles(tasks, new DeleteCallback<VideoDownObject>() {
            @Override
            public void deleteResult(List<VideoDownObject> list) {
            }
        });
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any other preference key is ignored.
        if (TextUtils.equals(key, "setting_only_download_in_wifi")) {
            boolean wifiOnlyNet = PreferenceHelper.getInstance().getBoolean("setting_only_download_in_wifi", false);
            NetworkType networkType = NetworkUtils.getNetworkType(DownloadApp.getAppContext());
            // Nothing changes when the network is off or on wifi. On another type, auto-pause is
            // set to the opposite of the wifi-only flag; with wifi-only on, everything pauses with
            // 8, the status loading also gives PAUSING_NO_WIFI.
            if (NetworkType.OFF != networkType) {
                if (NetworkType.WIFI != networkType) {
                    setAutoPause(!wifiOnlyNet);
                    if (wifiOnlyNet) {
                        pauseAll(8);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Empty here; resources are released through exit instead.
     */
    @Override
    public void onDestroy() {
    }
}
