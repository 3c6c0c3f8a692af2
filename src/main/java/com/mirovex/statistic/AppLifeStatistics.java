/*
 * Tracks one app session at a time and reports its start and end. enterAppWithParams opens a
 * session only while appStartTime is zero. It records the entry type and start time, flags a first
 * launch through a stored preference, sends a start event through StatisticsDeliverer and then
 * messages the platform delegate. recordExit closes the session, reports its length in
 * milliseconds and clears appStartTime so the next enter is accepted; exitAsBackground closes with
 * type 2, and reset clears the session without reporting.
 */
package com.mirovex.statistic;

import com.yixia.ytb.platformlayer.delegate.platform.PlatformDelegateManager;

import androidx.collection.ArrayMap;

import app.device.PrefsStore;

import java.util.HashMap;
import java.util.Map;

import app.net.util.TimeUtils;

import video.yixia.tv.lab.logger.LogUtils;

public class AppLifeStatistics implements StatisticsLifecycleListener {

    private static final String LIFE_TAG = "StatisticsForAppLife";

    private static class AppLifeHolder {
        static AppLifeStatistics instance = new AppLifeStatistics();
    }

    /**
     * The holder creates the instance when the holder class is first loaded, so the first call
     * here builds it.
     */
    public static AppLifeStatistics getInstance() {
        if (AppLifeHolder.instance == null) {
            synchronized (AppLifeStatistics.class) {
                if (AppLifeHolder.instance == null) {
                    AppLifeHolder.instance = new AppLifeStatistics();
                }
            }
        }
        return AppLifeHolder.instance;
    }

    private AppLifeStatistics() {

    }

    // 进入APP的方式
    private int startType = 1;

    /**
     * Holds 0 while a session is open, 1 after reset, and otherwise the type passed to the last
     * recordExit.
     */
    private int exitType;

    private long enterTime;
    /**
     * A nonzero value marks an open session: entering is refused while it is set, and exiting does
     * nothing while it is zero.
     */
    private long appStartTime;

    public int getStartType() {
        return startType;
    }

    private void recordEnter(int entryType, Map<String, String> flag) {
        if (LogUtils.isDebug()) {
            LogUtils.w(LIFE_TAG, "appEnter", "enter type = " + entryType);
        }
        // A non-null map from the caller is modified, since newinstall is put into it.
        if (flag == null) {
            flag = new HashMap<>();
        }
        startType = entryType;
        long appStartTime = TimeUtils.now();
        this.appStartTime = appStartTime;
        this.enterTime = appStartTime;
        this.exitType = 0;


        // Reads true only until the first launch stores false, so a fresh install reports
        // newinstall 1 and every later start reports 0.
        boolean newInstall = PrefsStore.getInstance().getBoolean("_appStartFlagNewUser", true);
        if (newInstall) {
            PrefsStore.getInstance().putBoolean("_appStartFlagNewUser", false);
        }
        flag.put("newinstall", newInstall ? "1" : "0");

        // from goes in before flag, so a from key inside flag wins; entryType 3 with an empty flag
        // on a fresh install gives from 3 and newinstall 1.
        ArrayMap<String, String> parameters = new ArrayMap<>();
        parameters.put("from", String.valueOf(entryType));
        parameters.putAll(flag);
        StatisticsDeliverer.trackAppStart(startType, enterTime, parameters);
    }

    public boolean enterApp(int entryType) {
        return enterAppWithParams(entryType, null);
    }

    public boolean enterAppWithParams(int entryType, Map<String, String> flag) {
        if (appStartTime != 0) {
            if (LogUtils.isDebug()) {
                LogUtils.w(LIFE_TAG, "appEnter", "already enter app type = " + entryType);
            }
            return false;
        }

        recordEnter(entryType, flag);
        PlatformDelegateManager.getInstance().sendMessage("what_onEnterApp", null, 0, 0, null);

        return true;
    }

    @Override
    public void exitAsBackground() {
        // exit type 1 is set by reset(); a reset session is not reported again
        if (exitType == 1) {
            return;
        }
        exitApp(2);
    }

    public void recordExit(int exitType) {
        if (appStartTime == 0) {
            if (LogUtils.isDebug()) {
                LogUtils.w(LIFE_TAG, "appExit", "already exit app type = " + exitType);
            }
            return;
        }
        this.exitType = exitType;
        // Example: a session started at 1000 and exiting at 61000 gives 60000 ms.
        long timeGap = System.currentTimeMillis() - appStartTime;
        // Sessions longer than 86400000 ms (24 hours) are not reported. The session is still
        // closed, so the next enterApp is tracked.
        if (timeGap > 86400000L) {
            appStartTime = 0;
            return;
        }
        if (LogUtils.isDebug()) {
            LogUtils.i(LIFE_TAG, "appExit", "timeGap = " + timeGap + "; type = " + exitType);
        }
        StatisticsDeliverer.trackAppExit(exitType, timeGap);

        appStartTime = 0;
    }

    public void exitApp(int exitType) {
        recordExit(exitType);
    }

    /**
     * Closes the session without any exit event, so the following enterApp is accepted and
     * reported.
     */
    public void reset() {
        exitType = 1;
        enterTime = 0;
        appStartTime = 0;
        startType = 1;
    }
}
