/*
 * Routes download commands to a DownloadManager2, and decides whether to start a download from the
 * network type, the Wi-Fi-only preference and the app's mobile-data tip flag. Messages posted to
 * the main-looper handler reach dispatchMessage, which sends single tasks through checkAndDownload
 * and downloadWithNetworkCheck, and sends lists to autoStartTasks. The pause, resume, delete,
 * update and query methods hand off to the manager and do nothing, or return a default, when it is
 * null. The tasks field is the shared list that the queue-start paths scan.
 */
package com.download.v1.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.download.v1.DownloadApp;
import com.download.v1.DownloadListener;
import com.download.v1.DownloadManager2;
import com.download.v1.bean.ShortVideoObject;
import com.download.v1.task.DownloadTask;
import com.download.v1.utils.DialogUtils;
import com.download.v1.utils.NetworkType;
import com.download.v1.utils.NetworkUtils;
import com.download.v1.utils.PreferenceHelper;
import com.example.kgdownload.R;
import video.yixia.tv.lab.logger.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * B ties the controller, its manager and its task list to one task type, so task ids passed to the
 * manager come from tasks of that type.
 */
public abstract class BaseDownloadController<B extends DownloadTask> {
    public static final String TAG = "IDownloadController";
    /**
     * 开始任务
     */
    public static final int MSG_START_TASK = 18;
    /**
     * 开始队列， 自动执行队列中所有任务
     */
    public static final int MSG_START_QUEUE = 19;
    /**
     * 上下文
     */
    protected Context context;

    /**
     * 下载管理者对象
     */
    protected DownloadManager2<B> manager;

    /**
     * 任务列表
     */
    protected List<B> tasks;

    protected DownloadListener<B> queue;

    /**
     * Messages posted here are handled on the main thread, where the mobile-network dialog can be
     * shown.
     */
    protected Handler handler;

    /**
     * tasks starts empty, so the queue-start paths find nothing until it is filled.
     */
    public BaseDownloadController(Context appContext, DownloadManager2<B> manager) {
        context = appContext;
        this.manager = manager;
        tasks = new ArrayList<B>();
        this.handler = new ControllerHandler(this);
    }

    /**
     * Returns early when the manager is null, the network is off, or the network is not Wi-Fi
     * while the Wi-Fi-only setting is on. Otherwise it walks the tasks field, sets each task with
     * status 1 or 4 to 0 and starts it by id. The argument is only checked for null.
     */
    private void autoStartTasks(List<B> wattingTasks) {
        LogUtils.debug(TAG, "#start autoStartDownloadTask#");
        if (isQueueAvailable()) {
            NetworkType current = NetworkUtils.getNetworkType(context);
            if (wattingTasks != null) {
                boolean only = PreferenceHelper.getInstance().getBoolean("setting_only_download_in_wifi",
                        false);
                if (manager == null || NetworkType.OFF == current) {
                    return;
                }

                if (NetworkType.WIFI != current && only) {
                    return;
                }
                List<B> tt = new ArrayList<B>();
                for (B t : tasks) {
                    if (t.getStatus() == 1 || t.getStatus() == 4) {
                        t.setStatus(0);
                        tt.add(t);
                    }
                }
                //若是wifi,自动开始下载
                if (NetworkType.WIFI == current || !only) {
                    for (DownloadTask t : tt) {
                        manager.startTask(t.getId());
                    }
                }
            }
        }

        LogUtils.debug(TAG, "#start autoStartDownloadTask#");
    }

    /**
     * A ShortVideoObject is started with isShowDialog false, so it skips the mobile-data dialog.
     * Other task types pass true.
     */
    protected void autoStartTask(B task) {
        LogUtils.debug(TAG, "#start autoStartDownloadTask#");
        if (isQueueAvailable()) {
            LogUtils.debug(TAG, "queue is not full");
            checkAndDownload(task, context, false, (task instanceof ShortVideoObject) ? false : true);
        }
        LogUtils.debug(TAG, "#start autoStartDownloadTask#");
    }

    /**
     * Returns true when there is no manager, so callers go on; the start paths then return on the
     * null manager themselves.
     */
    public boolean isQueueAvailable() {
        return this.manager != null ? this.manager.isQueueAvailable() : true;
    }

    /**
     * 检查网络
     *
     * @param isFirstIn 是否只是启动，检查下本地下载任务。
     *                true 只是检查,
     *                fasle 直接就执行下载。
     */
    public void checkAndDownload(B task, Context context, boolean isFirstIn, boolean isShowDialog) {
        NetworkType current = NetworkUtils.getNetworkType(context);
        // A null task means start the queue: every non-null task with status 0 is collected and
        // started by id.
        if (null == task) {
            boolean setting = PreferenceHelper.getInstance().getBoolean("setting_only_download_in_wifi",
                    false);
            // This early return applies only when isShowDialog is true.
            if ((manager == null || NetworkType.OFF == current) && isShowDialog) {
                return;
            }
            List<B> tt = new ArrayList<B>();
            // With isFirstIn true the list stays empty, so neither branch below starts anything.
            if (!isFirstIn) {
                for (B t : tasks) {
                    if (t != null && t.getStatus() == 0) {
                        tt.add(t);
                        LogUtils.debug(TAG, "checkAndDownload--downloadObject:" + t.toString());
                    }
                }
            }
            // The two branches start the collected tasks unless the network is not Wi-Fi and the
            // Wi-Fi-only setting is on. No dialog is shown for the queue.
            if (NetworkType.WIFI != current && !setting && DownloadApp.isMobileTipEnabled()) {
                for (DownloadTask t : tt) {
                    manager.startTask(t.getId());
                }
            } else if (NetworkType.WIFI == current || !setting && !DownloadApp.isMobileTipEnabled()) {
                for (DownloadTask t : tt) {
                    manager.startTask(t.getId());
                }
            }
        } else {
            downloadWithNetworkCheck(current, context, task, isShowDialog);
        }
    }

    /**
     * Returns silently without a manager, when offline, or when there is no top activity, because
     * the dialog needs one. The activity check runs even when no dialog will be shown. With
     * isShowDialog false the task starts on any network, even with the Wi-Fi-only setting on.
     */
    protected void downloadWithNetworkCheck(NetworkType current, Context context, B task, boolean isShowDialog) {

        boolean setting = PreferenceHelper.getInstance().getBoolean("setting_only_download_in_wifi", false);
        if (manager == null || NetworkType.OFF == current) {
            return;
        }
        if (DownloadApp.getInstance().getTopActivity() == null) {
            return;
        }
        if (isShowDialog) {
            if (NetworkType.WIFI == current) {
                manager.startTask(task.getId());
                return;
            }

            // 移动网络下先弹窗确认再下载
            if (setting || (!setting && DownloadApp.isMobileTipEnabled())) {
                // The tip is cleared only on the confirm button, so a declined start asks again.
                DialogUtils.showDialog(DownloadApp.getInstance()
                        .getTopActivity(), context.getResources().getString(
                        R.string.kg_down_mobile_net_download_tips),
                        context.getResources().getString(R.string.kg_down_yes),
                        context.getResources().getString(R.string.kg_down_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing the tip makes later mobile starts with the setting off
                                // take the direct-start branch below.
                                DownloadApp.setMobileTipEnabled(false);
                                manager.startTask(task.getId());
                            }
                        }, null, null, null);
            } else if (!setting && !DownloadApp.isMobileTipEnabled()) {
                manager.startTask(task.getId());
            }
        } else {
            manager.startTask(task.getId());
        }
    }

    /**
     * 删除所有的下载任务
     */
    public void deleteAllTasks() {
        LogUtils.debug(TAG, "deleteDownloadTask");
        if (manager != null) {
            manager.deleteAll();
        }
    }

    /**
     * 通过列表 批量删除下载任务
     */
    public void deleteTasks(List<B> list, boolean del) {
        LogUtils.debug(TAG, "deleteDownloadTask : " + list.size());
        if (manager != null) {
            List<String> downloadKeys = new ArrayList<String>();
            for (B b : list) {
                downloadKeys.add(b.getId());
            }
            manager.deleteTasksByKey(downloadKeys, del);
        }
    }

    /**
     * 通过列表 批量删除下载任务
     *
     * @param downloadKeys 下载任务的唯一Key 集合
     */
    public void deleteTasksByKey(List<String> downloadKeys, boolean del) {
        LogUtils.debug(TAG, "deleteDownloadTaskByKey");
        if (manager != null) {
            manager.deleteTasksByKey(downloadKeys, del);
        }
    }

    /**
     * Code 18 starts one task, 19 starts the queue, and 1 auto-starts a List or a single task.
     * Other codes are ignored. For 18 and 1, msg.obj is cast to B unchecked.
     */
    protected void dispatchMessage(Message msg) {
        switch (msg.what) {
            case MSG_START_TASK:
                // A null obj is not a ShortVideoObject, so checkAndDownload gets a null task and
                // isShowDialog true, and takes the queue path.
                B task = ((B) msg.obj);
                checkAndDownload(task, this.context, false, (task instanceof ShortVideoObject) ? false : true);
                break;
            case MSG_START_QUEUE:
                // With isShowDialog true, a null manager or no network returns early inside
                // checkAndDownload.
                checkAndDownload(null, this.context, false, true);
                break;
            // Code 1 has no named constant. A List payload goes to the batch path and anything
            // else is cast to one task.
            case 1:
                if (msg.obj instanceof List) {
                    autoStartTasks((List<B>) msg.obj);
                } else {
                    autoStartTask((B) msg.obj);
                }
                break;
        }
    }

    /**
     * 判断是否正在下载
     *
     * @return true 正在下载, fasle 结束下载
     */
    public boolean isDownloading() {
        if (this.manager != null) {
            return manager.isDownloading();
        }
        return false;
    }

    /**
     * 获取当前正在下载的任务数
     *
     * @return 正在下载的任务数
     */
    public int getRunningCount() {

        if (this.manager != null) {
            return this.manager.getRunningCount();
        }
        return 0;
    }

    /**
     * 得到是不是所有的任务都已经暂停了
     */
    public boolean isAllPaused() {
        // Returns false without a manager, while isQueueAvailable returns true in the same case.
        if (this.manager != null) {
            return this.manager.isAllPaused();
        }
        return false;
    }


    /**
     * 检查是有异常的下载任务
     *
     * @param errorCode 异常码
     */
    public void pauseAbnormalTask(int errorCode) {
        LogUtils.debug(TAG, "pauseAbnormallyDownloadTask : " + errorCode);
        if (this.manager != null) {
            manager.pauseAbnormalTasks(errorCode);
        }
    }

    /**
     * 暂停所有的下载任务
     */
    public void pauseAllTasks() {
        LogUtils.debug(TAG, "pauseDownloadTask");
        if (manager != null) {
            manager.pauseAll();
        }
    }

    /**
     * 暂停下载任务
     */
    public void pauseTask(B task) {
        // Always passes isAll true to the manager.
        pauseTaskOrAll(task, true);
    }

    /**
     * 暂停下载任务
     */
    public void pauseTaskOrAll(B task, boolean isAll) {
        LogUtils.debug(TAG, "pauseDownloadTask(B task)");
        if (manager != null) {
            // A null task or an empty id pauses every task instead of one.
            if (task == null || TextUtils.isEmpty(task.getId())) {
                manager.pauseAll();
            } else {
                manager.pauseTask(task.getId(), isAll);
            }
        }
    }

    /**
     * 任务全部取消
     */
    public void cancelAll() {
        if (this.manager != null) {
            // The true flag is passed to the manager's cancelAll unchanged.
            this.manager.cancelAll(true);
        }
    }

    /**
     * 恢复所有的下载任务
     */
    public void resumeAllTasks() {
        LogUtils.debug(TAG, "resumeDownloadTask");
        if (this.manager != null) {
            this.manager.resumeAll();
        }
    }

    /**
     * 恢复下载任务
     */
    public void resumeTask(B task) {
        LogUtils.debug(TAG, "resumeDownloadTask : " + (this.manager != null));
        if (this.manager != null) {
            // Resuming calls startTask directly, with none of the network or Wi-Fi-only checks.
            this.manager.startTask(task.getId());
        }
    }

    public void setDownloadEnabled(boolean enabled) {
        if (this.manager != null) {
            this.manager.setDownloadEnabled(enabled);
        }
    }


    /**
     * 开始所有的下载任务
     */
    public void startAllTasks() {
        LogUtils.debug(TAG, "startAllDownloadTask");
        // Downloads are enabled before startAll is called. stopAllTasks does the reverse order: it
        // disables downloads before stopAll.
        setDownloadEnabled(true);
        if (this.manager != null) {
            manager.startAll();
        }
    }

    /**
     * 停止所有的下载任务
     */
    public void stopAllTasks() {
        LogUtils.debug(TAG, "stopAllDownloadTask");
        setDownloadEnabled(false);
        if (this.manager != null) {
            manager.stopAll();
        }
    }

    /**
     * 更新下载任务
     *
     * @param key   任务 key
     * @param state 任务状态
     * @param url   播放地址
     */
    public void updateTask(String key, int state, String url) {
        // An empty or null key is logged and dropped. A valid key is wrapped in a one-element list
        // for the batch update.
        if (TextUtils.isEmpty(key)) {
            LogUtils.debug("updateDownloadObject key为空！！", key);
            return;
        }
        if (manager != null) {
            List<String> keys = new ArrayList<String>();
            keys.add(key);
            manager.updateTasks(keys, state, url);
        }
    }

    /**
     * 更新下载任务
     *
     * @param keys  任务 key
     * @param state 任务状态
     * @param url   播放地址
     */
    public void updateTasks(ArrayList<String> keys, int state, Object url) {
        // A null or empty key list is logged and ignored. Here url is passed as an Object, unlike
        // the single-key form.
        if (keys == null || keys.size() == 0) {
            LogUtils.debug(TAG, "KEYS 为空");
            return;
        }
        if (manager != null) {
            manager.updateTasks(keys, state, url);
        }
    }

    /**
     * Holds the controller weakly, so pending messages do not keep it alive. Once it is collected,
     * messages are dropped.
     */
    private static class ControllerHandler extends Handler {
        WeakReference<BaseDownloadController> ownerRef;

        ControllerHandler(BaseDownloadController owner) {
            super(Looper.getMainLooper());
            ownerRef = new WeakReference<BaseDownloadController>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseDownloadController owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.dispatchMessage(msg);
        }
    }
}
