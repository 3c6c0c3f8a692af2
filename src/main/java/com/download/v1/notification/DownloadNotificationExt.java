/*
 * Posts the download notification through one helper that builds the entry on a low-importance
 * channel and posts it under a given id. show, update and showRunning all reuse one fixed id, so
 * each call replaces what the previous one showed. It is a lazily created singleton, and the APK
 * subclass reuses notify with its own ids.
 */
package com.download.v1.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.download.v1.bean.DownloadObject;

/**
 * The status-bar notification of the video downloads: one entry, showing the task last reported.
 */
public class DownloadNotificationExt {
    static final String CHANNEL_ID = "kg_download";
    private static final int NOTIFICATION_ID = 0x6b67;
    private static DownloadNotificationExt instance;

    protected final Context context;
    protected final NotificationManager manager;

    protected DownloadNotificationExt(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity or
        // service that first asked for it.
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Below that the channel id passed to the
        // builder is not used.
        if (Build.VERSION.SDK_INT >= 26 && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Download", NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static synchronized DownloadNotificationExt getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadNotificationExt(context);
        }
        return instance;
    }

    protected void notify(int id, String title, String text, int progress, boolean ongoing) {
        // Without a notification manager, every public method here quietly does nothing.
        if (manager == null) {
            return;
        }
        // setOnlyAlertOnce stops the frequent progress updates under one id from alerting the user
        // each time.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true);
        // A negative progress, such as the -1 used for the running state, shows no bar. Otherwise
        // a determinate bar out of 100 is shown.
        if (progress >= 0) {
            builder.setProgress(100, progress, false);
        }
        manager.notify(id, builder.build());
    }

    public void show(DownloadObject task) {
        notify(NOTIFICATION_ID, task.getDisplayName(), "", 0, true);
    }

    public void update(DownloadObject task) {
        int progress = (int) task.getProgress();
        // The cast truncates the progress, and the entry stays ongoing until the progress reaches
        // 100.
        notify(NOTIFICATION_ID, task.getDisplayName(), progress + "%", progress, progress < 100);
    }

    public void showRunning() {
        notify(NOTIFICATION_ID, "", "", -1, true);
    }

    public void cancel() {
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    public void cancelAll() {
        // Here only the single entry exists, so this is the same as cancel. The APK subclass
        // overrides it to clear everything.
        cancel();
    }
}
