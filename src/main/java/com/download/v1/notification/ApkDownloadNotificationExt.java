/*
 * Shows one status-bar notification per APK task, plus a shared entry under a fixed id for the
 * running and network-error states, all through the parent's notify helper. It is a process-wide
 * singleton, and every method does nothing when no notification manager was obtained.
 */
package com.download.v1.notification;

import android.content.Context;

import com.download.v1.bean.DownloadObject;

/**
 * The status-bar notifications of the APK downloads: one per task.
 */
public class ApkDownloadNotificationExt extends DownloadNotificationExt {
    private static final int RUNNING_ID = 0x6b68;
    private static ApkDownloadNotificationExt instance;

    private ApkDownloadNotificationExt(Context context) {
        super(context);
    }

    public static synchronized ApkDownloadNotificationExt getInstance(Context context) {
        if (instance == null) {
            instance = new ApkDownloadNotificationExt(context);
        }
        return instance;
    }

    private static int idOf(DownloadObject task) {
        // The same task id always gives the same notification id, so show, update, add and remove
        // of one task all act on one entry.
        return task.getId().hashCode();
    }

    @Override
    public void show(DownloadObject task) {
        notify(idOf(task), task.getDisplayName(), "", 0, true);
    }

    @Override
    public void update(DownloadObject task) {
        int progress = (int) task.getProgress();
        // The cast drops the fraction, so 42.7 shows as "42%". The entry stays ongoing below 100
        // and becomes dismissible at 100 or more.
        notify(idOf(task), task.getDisplayName(), progress + "%", progress, progress < 100);
    }

    public void add(DownloadObject task) {
        // A progress of -1 leaves out the bar, and the entry is not ongoing, so the user can swipe
        // it away.
        notify(idOf(task), task.getDisplayName(), "", -1, false);
    }

    public void remove(DownloadObject task) {
        if (manager != null) {
            manager.cancel(idOf(task));
        }
    }

    @Override
    public void showRunning() {
        notify(RUNNING_ID, "", "", -1, true);
    }

    public void showNetworkError() {
        // Uses the same id as showRunning, so it replaces the running entry instead of adding
        // another.
        notify(RUNNING_ID, "", "network error", -1, false);
    }

    @Override
    public void cancel() {
        if (manager != null) {
            manager.cancel(RUNNING_ID);
        }
    }

    @Override
    public void cancelAll() {
        if (manager != null) {
            // Unlike the parent, this removes every notification the app has posted, including the
            // per-task entries.
            manager.cancelAll();
        }
    }
}
