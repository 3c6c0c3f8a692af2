package com.yixia.ytb.platformlayer.global;

import android.app.Application;

import com.mirovex.statistic.ActivityLifecycle;
import com.yixia.log.db.DbFlowInitializer;

/**
 * The app's Application: the manifest names it, and callers reach the running instance through {@link #getApp()}.
 */
public class BaseApp extends Application {

    private static BaseApp app;

    public static BaseApp getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // the foreground state (ForegroundChecker) counts the started activities from here on
        ActivityLifecycle.register(this);
        DbFlowInitializer.init(this);
    }
}
