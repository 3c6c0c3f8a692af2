package com.download.v1.controller;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for ACOSDownloadManager, the client of a remote download service that the controllers
 * start when no task manager is bound to them. In this build DownloadApp binds the managers in
 * process, so there is no service to start: the calls are logged.
 */
public class ACOSDownloadManager {
    private static final String TAG = "ACOSDownloadManager";
    private static ACOSDownloadManager instance;

    public static synchronized ACOSDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ACOSDownloadManager();
        }
        return instance;
    }

    public void startService(Context context) {
        Log.i(TAG, "startService: no remote download service in this build");
    }

    public void init(Context context) {
        Log.i(TAG, "init: no remote download service in this build");
    }
}
