package com.yixia.ytb.platformlayer.global;

import android.app.Application;

import com.mirovex.statistic.ActivityLifecycle;
import com.mirovex.statistic.AppLifeStatistics;
import com.yixia.log.db.DbFlowInitializer;
import com.leon.user.UserModuleDelegate;
import com.yixia.ytb.browser.BrowserEventIndex;
import com.yixia.ytb.browser.UserEventIndex;
import com.yixia.ytb.browser.bridge.BridgeManager;
import com.yixia.ytb.browser.bridge.NavigationImpl;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.platformlayer.di.DaggerAppComponent;
import com.yixia.ytb.recmodule.push.PushView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's Application: the manifest names it, and callers reach the running instance through {@link #getApp()}.
 */
public class BaseApp extends Application {

    private static BaseApp app;
    private AppComponent appComponent;

    public static BaseApp getApp() {
        return app;
    }

    /**
     * The component the modules' components depend on.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // AppModule hands out the Application from AppContext, so it is filled before the first injection
        AppContext.setApplication(this);
        appComponent = DaggerAppComponent.create();
        // the foreground state (ForegroundChecker) counts the started activities from here on
        ActivityLifecycle.register(this);
        // app sessions (enter / leave) are reported from the same callbacks
        ActivityLifecycle.addListener(AppLifeStatistics.getInstance());
        DbFlowInitializer.init(this);
        try {
            // the subscriber indexes; the default bus can be installed once only
            EventBus.builder().addIndex(new BrowserEventIndex()).addIndex(new UserEventIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // already installed
        }
        // the user module's requests to the app shell (pages, player, search) go to NavigationImpl
        UserModuleDelegate.getInstance().setPresenter(new NavigationImpl());
        // the bridges the modules call through: download status, config, player, channels, statistics
        BridgeManager.getInstance().registerModules();
        PushView.init(this);
    }
}
