/*
 * Counts started activities, so statistics code can ask whether the app is in front and can learn
 * when it leaves. register must run first, because until then isForeground returns false. When an
 * activity stops for a configuration change, a flag is set instead of the count going down, and
 * the next start clears the flag instead of counting up. A rotation therefore never looks like a
 * trip to the background.
 */
package com.mirovex.statistic;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the started activities: the app is in the foreground while at least one is started. When
 * the last one stops, the registered listeners are told that the app went to the background.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private static ActivityLifecycle instance;
    /**
     * Static and copy-on-write, so listeners added before register are kept, and adding one during
     * the stop loop does not disturb that loop.
     */
    private static final List<StatisticsLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;
    private boolean changingConfigurations;

    /**
     * Starts counting the activities of the application.
     */
    public static void register(Application application) {
        instance = new ActivityLifecycle();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static boolean isForeground() {
        return instance != null && instance.startedCount > 0;
    }

    public static void addListener(StatisticsLifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Pairs with a stop that came from a configuration change. That stop was never counted
        // down, so this restart is not counted up.
        if (changingConfigurations) {
            changingConfigurations = false;
            return;
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            changingConfigurations = true;
            return;
        }
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            for (StatisticsLifecycleListener listener : listeners) {
                listener.exitAsBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
