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

import kg.download.core.api.DownloadModel;
import kg.download.core.api.DownloadModelListener;
import kg.download.core.api.DownloadReporter;
import kg.download.core.api.DownloadState;
import kg.download.core.api.TaskLoadCallback;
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
    private static boolean needsRefresh;

    public static int retryCount = 0;
    private DownloadDialogHandler environmentCallback;
    private DownloadDatabase database = new DownloadDatabase();

    public VideoDownloadController(DownloadManager2<VideoDownObject> manager, Context context) {
        super(context, manager);
        database.c();
        listeners = new HashMap<>();

    }

    public static class DownloadDialogHandler implements ControllerListener {

        /**
         * A weak reference lets the Activity be collected. Every callback returns silently once it
         * is gone.
         */
        private WeakReference<Activity> activityRef;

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
            DialogUtils.b(activity, DownloadApp.f().getResources().getString(R.string.kg_down_sdcard_is_full_error_tips), DownloadApp.f().getResources().getString(R.string.kg_down_know),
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

            boolean onlyWifi = PreferenceHelper.B().d("setting_only_download_in_wifi", false);

            // This reduces to onlyWifi || DownloadApp.i(). DownloadApp.l(false) is called before
            // the prompt is shown.
            if (onlyWifi || (!onlyWifi && DownloadApp.i())) {
                DownloadApp.l(false);
                DialogUtils.b(activity, DownloadApp.f().getResources().getString(R.string.kg_down_mobile_net_download_tips), DownloadApp.f().getResources().getString(R.string.kg_down_yes), DownloadApp.f().getResources().getString(R.string.kg_down_no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BaseDownloadController controller = DownloadApp.m().e();
                                controller.setDownloadEnabled(true);
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BaseDownloadController controller = DownloadApp.m().e();
                                controller.setDownloadEnabled(false);
                                // Declining keeps downloads disabled and pauses the affected tasks
                                // again with code 8, the same code g() uses.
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
            DialogUtils.b(activity, activity.getResources().getString(R.string.kg_down_net_error_tips), activity.getResources().getString(R.string.kg_down_know), null, new DialogInterface.OnClickListener() {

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
         * Passing null drops the current Activity, so the dialogs stop until another one is set.
         */
        public void setActivity(Activity activity) {
            if (activity == null) {
                activityRef = null;
                return;
            }
            activityRef = new WeakReference<Activity>(activity);
        }

    }

    private class InnerListener implements DownloadListener<VideoDownObject> {

        private void refreshTasks() {
            tasks = manager.B();
            VideoDownloadController.needsRefresh = true;
            notifyListeners(null, 3);
        }

        private void updateTask(VideoDownObject task, int what) {
            // Only a task already in the list is merged. If it is not there, nothing is merged and
            // listeners are not notified. Notification happens after the lock is released.
            synchronized (tasks) {
                int index = tasks.indexOf(task);
                if (index == -1) {
                    return;
                }
                tasks.get(index).v(task);
            }
            LogUtils.n("VideoDownloadController", " InnerListener :  downloadStatus == " + task.J);
            notifyListeners(task, 2);
        }

        @Override
        public void a() {
            LogUtils.a("VideoDownloadController", "onPrepare");
            refreshTasks();
            // Downloads start only after the task list has been reloaded.
            startDownloads(null, context, false, true);
        }

        @Override
        public void b(VideoDownObject task) {
            LogUtils.a("VideoDownloadController", "onStart status == " + task.J.ordinal());
            updateTask(task, 0);
            DownloadNotificationExt.k(context).p(task);
        }

        @Override
        public void c(VideoDownObject task) {
            LogUtils.a("VideoDownloadController", "onStart status == " + task.J.ordinal());
            updateTask(task, 0);
            DownloadNotificationExt.k(context).r(task);
        }

        @Override
        public void e() {
            LogUtils.a("VideoDownloadController", "onPauseAll == ");
            refreshTasks();
        }

        @Override
        public void f() {

        }

        @Override
        public void g() {
            LogUtils.a("VideoDownloadController", "onNetworkNotWifi");
            if (manager == null) {
                return;
            }
           // Nothing happens unless unfinished tasks exist. Downloads are disabled and paused
           // before listeners hear code 7, and only then is the dialog shown.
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
        public void h(VideoDownObject task) {
            LogUtils.a("VideoDownloadController", "onSDFull");
            if (manager == null) {
                return;
            }
            LogUtils.a("VideoDownloadController", "onNetworkWifi>>>hasTaskRunning");
            notifyListeners(null, 8);
            if (task != null) {
                setDownloadEnabled(false);
                //需要暂定已处在下载状态的
                pauseAbnormalTask(9);
                task.I = "-1008";
                refreshTasks();
            }
            if (environmentCallback != null) {
                environmentCallback.onStart();
            }
        }


        @Override
        public void i() {
            LogUtils.a("VideoDownloadController", "onNoNetwork");

            if (manager == null) {
                return;
            }
            // As with a non-wifi network: only when unfinished tasks exist, the tasks are paused
            // with code 7, listeners get code 9, and the error dialog follows.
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
        public void j() {
            LogUtils.a("VideoDownloadController", "onNetworkWifi");
            if (manager == null) {
                return;
            }

            LogUtils.a("VideoDownloadController", "onNetworkWifi>>>hasTaskRunning");
            notifyListeners(null, 6);
            if (environmentCallback != null) {
                // onResume in DownloadDialogHandler does nothing, so wifi only reaches listeners,
                // as code 6.
                environmentCallback.onResume();
            }
        }

        @Override
        public void k() {

        }

        @Override
        public void l() {
            DownloadNotificationExt.k(context).b();
        }

        @Override
        public void m(List<VideoDownObject> tasks) {
            LogUtils.c("VideoDownloadController", " ==>>onDelete " + (manager == null));
            if (manager == null) {
                return;
            }
            refreshTasks();
            notifyListeners(null, 5);
            DownloadNotificationExt.k(context).c();

        }

        @Override
        public void n(List<VideoDownObject> tasks, int downloadMode) {
            LogUtils.a("VideoDownloadController", "onUpdate key:" + downloadMode);
            if (tasks != null) {
                LogUtils.a("VideoDownloadController", "onUpdate:" + tasks.size());
            }
            if (manager == null) {
                return;
            }
            refreshTasks();
        }

        @Override
        public void o(List<VideoDownObject> tasks) {

            if (manager == null) {
                return;
            }
            refreshTasks();
            Message msg = handler.obtainMessage(1, null);
            msg.sendToTarget();
        }

        @Override
        public void p(List<VideoDownObject> tasks) {
            // Unlike o(), this message carries the affected tasks in obj.
            refreshTasks();
            Message msg = handler.obtainMessage(1, null);
            msg.obj = tasks;
            msg.sendToTarget();
        }

        @Override
        public void q(VideoDownObject task) {
            if (task == null) {
                return;
            }
            // Progress on any task resets the shared static retry counter.
            retryCount = 0;
            LogUtils.a("VideoDownloadController", "onDownloading status == " + task.J.ordinal());
            updateTask(task, 0);
            DownloadNotificationExt.k(context).r(task);
        }

        @Override
        public void r(VideoDownObject task) {
            LogUtils.a("VideoDownloadController", task.D + "on error" + task.I);
            String msg = task.I;
            DownloadReporter.t1().i1(task.z, task.E7, task.F7,
                    task.B, msg);
            updateTask(task, 0);
        }

        @Override
        public void s(boolean addFlag) {
            // The notification is shown only when the flag is set and unfinished tasks exist.
            // Otherwise it is taken down.
            boolean flag = addFlag && getUnfinishedCount() > 0;
            if (flag) {
                DownloadNotificationExt.k(context).n();
            } else {
                DownloadNotificationExt.k(context).b();
            }

        }

        @Override
        public void d(VideoDownObject task) {
            LogUtils.a("VideoDownloadController", task.D + "onComplete");
            DownloadReporter.t1().i1(task.z, task.E7, task.F7,
                    task.B, "200");
            updateTask(task, 0);
            DownloadNotificationExt.k(context).c();
            // A registered config callback replaces the completion prompt, so only one of the two
            // fires.
            if (CommonConfig.getInstance().downloadCallback != null) {
                CommonConfig.getInstance().downloadCallback.onSuccess("over");
            } else {

                PromptRegistry.getProvider().showToast(context, context.getString(R.string.kg_download_video_finish));
            }
        }

    }


    /**
     * Returns null for a null task. Used with null by notifyListeners for list-wide events.
     */
    public static DownloadModel toTaskInfo(DownloadObject task) {
        if (task == null) {
            return null;
        }
        int type = task.y7;
        DownloadModel info = new DownloadModel();
        info.a_4 = task.z;
        info.h = task.x7;
        info.b = task.B;
        info.c = task.L;
        info.e = task.S;
        info.v = task.D;
        info.w_2 = task.C;
        info.o = task.a_4;
        info.i = task.Y;
        info.n = task.O;
        info.j = task.W;
        info.k = task.X;
        info.u = task.E;
        info.t = task.z7;
        info.y = task.D7;
        info.z = task.Z;
        info.s = task.J;
        info.x = task.F;
        info.A = task.K;
        info.E = task.E7;
        info.F = task.F7;
        info.H = task.H7;
        info.G = task.G7;
        info.I = task.I7;
        info.D = GsonUtils.fromJson(info.I, BbMediaItem.class);
        // toTaskInfo runs one database lookup per call. getUnfinishedCount and
        // getFinishedTaskInfos therefore cost one lookup per matching task.
        MediaInfo mediaSQLInfoConfig = SQLite.select().from(MediaInfo.class).where(PlayDurationAdapter.MEDIA_ID.eq(info.a_4)).querySingle();
        if (info.D != null && mediaSQLInfoConfig != null) {
            info.d = mediaSQLInfoConfig.j();
            if (info.D.getBbMediaExt() == null) {
                info.D.setBbMediaExt(new BbMediaExt());
            }
            info.D.getBbMediaExt().setDuration(mediaSQLInfoConfig.h());
            info.D.getBbMediaExt().setEndDuration(mediaSQLInfoConfig.o());
        }
        return info;
    }

    public void registerListener(String key, DownloadModelListener listener) {
        listeners.put(key, listener);
    }

    public interface RemoveCallback {
        void onRemoved();
    }

    public interface TaskListCallback {
        void onTasksChanged(List<VideoDownObject> list);
    }

    public List<VideoDownObject> createTask(Context context, DownloadModel info) {
        // Defaults: S becomes "" when empty, D and E fall back to the id, C falls back to the
        // storage path, and W keeps its existing value when g is empty. a_4 is 0 when q is true
        // and 1 otherwise.
        VideoDownObject task = new VideoDownObject(info.a_4, "01");
        task.x7 = info.h;
        task.B = info.b;
        task.L = info.c;
        task.S = TextUtils.isEmpty(info.e) ? "" : info.e;
        task.D = TextUtils.isEmpty(info.f_4) ? info.a_4 : info.f_4;
        task.C = TextUtils.isEmpty(info.l) ? StorageUtils.o(this.context) : info.l;
        task.G = DownloadObject.DownloadMode.MANUALLY;
        task.H = DownloadObject.DisplayType.SINGLE_EPISODE;
        // M = 1 is one of the values getTaskList keeps, so a new task survives the next filter.
        task.M = 1;
        task.E = TextUtils.isEmpty(info.f_4) ? task.D : info.f_4;
        task.W = TextUtils.isEmpty(info.g) ? task.W : info.g;
        task.O = System.currentTimeMillis();
        task.a_4 = info.q ? 0 : 1;
        task.Y = info.i;
        task.X = info.k;
        task.E7 = info.E;
        task.F7 = info.F;
        task.H7 = info.H;
        task.G7 = info.G;
        task.I7 = info.I;
        task.a0(0);
        ArrayList<VideoDownObject> tasks = new ArrayList<>();
        tasks.add(task);
        if (manager != null) {
            LogUtils.a(TAG4, "addDownloadTaskForBatch is start!");
            manager.s(tasks);
        } else {
            // With no manager, the task is not queued and null is returned. Callers of
            // createTaskAsync can therefore get null in onSuccess.
            ACOSDownloadManager.e(this.context).d(context);
            return null;
        }
        return tasks;


    }

    public void createTaskAsync(Context context, DownloadModel info, final TaskLoadCallback callback) {
        // The application context is used so the background work holds no Activity. A null context
        // falls back to DownloadApp.f().
        final Context listContext = context == null ? DownloadApp.f() : context.getApplicationContext();
        new BackgroundTask<Void, Void, List<VideoDownObject>>() {
            @Override
            public List<VideoDownObject> d(Void[] params) {
                return VideoDownloadController.this.createTask(listContext, info);
            }

            @Override
            public boolean h() {
                return true;
            }

            @Override
            public void g(List<VideoDownObject> task) {
                if (callback != null) {
                    callback.onSuccess(task);
                }
            }
        }.e(new Void[0]);
    }

    public VideoDownObject getTaskById(String id) {
        VideoDownObject object = null;
        // There is no break, so if ids repeat the last match wins. Returns null when nothing
        // matches.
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
        // first read after a refresh keeps only tasks whose M is 1, 2 or 4, stores that filtered
        // list back into tasks and clears the flag. Later reads return tasks as it is.
        if (VideoDownloadController.needsRefresh) {
            List<VideoDownObject> info = new ArrayList<>();
            // The loop works on a copy, so the listener can replace or update tasks while the
            // filter runs.
            for (VideoDownObject task : new ArrayList<>(tasks)) {
                if (task.M == 1
                        || task.M == 4
                        || task.M == 2) {
                    info.add(task);
                }
            }
            VideoDownloadController.needsRefresh = false;
            this.tasks = info;
            return info;
        } else {
            return tasks;
        }
    }


    public DownloadModelListener getListener(String key) {
        return listeners.get(key);
    }

    public List<DownloadModel> getFinishedTaskInfos() {
        List<DownloadModel> info = new ArrayList<>();
        for (DownloadObject task : getTaskList()) {
            LogUtils.c(TAG4, (task.i()) + "getFinishedDownloadList ： " + (task instanceof VideoDownObject));
            if (task.J == DownloadState.FINISHED) {
                info.add(toTaskInfo(task));
            }
        }
        return info;
    }

    public int getUnfinishedCount() {
        // Counting builds a full DownloadModel for every unfinished task, including the database
        // lookup. It may also apply the pending getTaskList filter.
        return getUnfinishedTaskInfos().size();
    }


    public List<DownloadModel> getUnfinishedTaskInfos() {
        List<DownloadModel> info = new ArrayList<>();
        List<VideoDownObject> tasks = getTaskList();
        for (int i = 0; i < tasks.size(); i++) {
            VideoDownObject task = tasks.get(i);
            if (task.J == DownloadState.FINISHED) {
                continue;
            }
            info.add(toTaskInfo(task));
        }
        return info;
    }

    public void notifyListeners(DownloadObject task, int oper) {

        // Task is null for list-wide events, so listeners then receive a null DownloadModel. The
        // oper codes used here are: 2 task changed, 3 list refreshed, 5 deleted, 6 wifi, 7 not
        // wifi, 8 storage full and 9 no network.
        DownloadModel info = VideoDownloadController.toTaskInfo(task);
        Set<Map.Entry<String, DownloadModelListener>> entrySet = listeners.entrySet();
        for (Map.Entry<String, DownloadModelListener> entry : entrySet) {
            LogUtils.n(TAG4," handlerMessageRefreshUI notifyDownloadStatusChanged key = " + entry.getKey() + " , what = " + oper +" ,apk = "+ info );
            if (entry != null) {
                entry.getValue().a(info, oper);
            }
        }
    }



    public void init(DownloadManager2<VideoDownObject> needReplaceManager) {
        LogUtils.a("VideoDownloadController", "#start init VideoDownloadController");
        // The listener is rebuilt and registered on the new manager. The old manager is not told
        // to drop the previous listener here.
        this.manager = needReplaceManager;
        queue = new InnerListener();
        manager.A(queue);
        manager.m(false);
        LogUtils.a("VideoDownloadController", "#end init VideoDownloadController");

    }


    public void registerEnvironment(Activity activity) {
        LogUtils.a(TAG4, "registerIEnvironmentCall:" + activity);
        // Only one handler is ever created. Later calls swap in the new Activity, and a null
        // activity clears it.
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
     * Every element of tasks must be a VideoDownObject, because the background step casts each
     * one, and tasks must not be null, because its size is logged on the calling thread.
     * removeCallback runs only after deleteTasks has finished.
     */
    public void removeTasksAsync(final List<DownloadObject> tasks, final RemoveCallback removeCallback, final boolean isDeleteDatabase) {
        LogUtils.a("VideoDownloadController", "VideoDownloadController-->removeDownloadTaskAsync : " + tasks.size());

        new BackgroundTask<Void, Void, Void>() {
            @Override
            public Void d(Void[] params) {
                List<VideoDownObject> downObjects = new ArrayList<>();
                for (DownloadObject task : tasks
                ) {
                    downObjects.add((VideoDownObject) task);
                }
                LogUtils.a("VideoDownloadController", "VideoDownloadController-->: " + downObjects.size());
                deleteTasks(downObjects, isDeleteDatabase);
                return null;
            }

            @Override
            public void g(Void task) {
                super.g(task);
                if (removeCallback != null) {
                    removeCallback.onRemoved();
                }
            }
        }.e(new Void[0]);
    }

    public void removeTasks(List<DownloadObject> tasks, boolean isDeleteDatabase) {
        // Same as removeTasksAsync but without a completion callback.
        removeTasksAsync(tasks, null, isDeleteDatabase);
    }


    public void setTaskStatus(VideoDownObject task, int status) {
        LogUtils.a("VideoDownloadController", "setTaskStatus");
        if (manager != null) {
            manager.f(task, status);
        }
    }

    public void release() {
        // Nothing is released when no manager was set. The listener is removed from the manager
        // before the task list and outer listeners are cleared.
        if (manager != null) {
            manager.k(queue);
            tasks.clear();
            manager.q();
            listeners.clear();
        }
    }
}
