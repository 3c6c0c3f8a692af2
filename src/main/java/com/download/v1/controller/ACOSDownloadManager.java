package com.download.v1.controller;

import android.content.Context;

import com.download.v1.DownloadApp;

/**
 * What a controller calls when it finds no task manager bound: starts the download managers.
 * DownloadApp builds the video, short-video and APK managers, binds each to its controller and
 * loads their stored tasks; that is done here once, on first need.
 */
public class ACOSDownloadManager {
    private static ACOSDownloadManager instance;

    public static synchronized ACOSDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ACOSDownloadManager();
        }
        return instance;
    }

    /** The APK controller's name for {@link #init}. */
    public void startService(Context context) {
        init(context);
    }

    /** Starts and binds the download managers, unless DownloadApp has already. */
    public void init(Context context) {
        DownloadApp.getInstance();
    }
}
