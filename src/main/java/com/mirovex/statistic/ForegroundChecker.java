/*
 * Tells whether the app's own UI is in front. From ICE_CREAM_SANDWICH on, the answer comes from
 * ActivityLifecycle.isForeground(). On older versions the top running task's package is compared
 * with the app's package name, which is read from the context once and cached in appPackageName.
 * isTopActivity uses the same top-task lookup but compares a whole component, and lookup failures
 * give false instead of throwing.
 */
package com.mirovex.statistic;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.util.List;

import video.yixia.tv.lab.logger.LogUtils;

public class ForegroundChecker {

    public static String appPackageName;

    /**
     * Returns a one-element array holding the top task's package, or null when the lookup throws,
     * for example on an empty task list or a SecurityException.
     */
    private static String[] getTopPackages(ActivityManager activityManager) {
        try {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            ActivityManager.RunningTaskInfo ti = tasks.get(0);
            return new String[]{ti.topActivity.getPackageName()};
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isAppInForeground(Context context) {
        return isAppInForegroundChecked(context, true);
    }

    /**
     * ComponentName equality compares package and class, so the exact activity must be on top; a
     * missing service, no tasks or a SecurityException all give false.
     */
    public static boolean isTopActivity(Context context, ComponentName componentName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                if (tasks.isEmpty()) {
                    return false;
                }
                ActivityManager.RunningTaskInfo ti = tasks.get(0);
                return componentName.equals(ti.topActivity);
            }
        } catch (SecurityException e) {
            return false;
        }
        return false;
    }


    public static boolean isAppInForegroundChecked(Context context, boolean needCheck) {
        // Filled once; later calls keep this value whatever context they pass.
        if (appPackageName == null) {
            appPackageName = context.getPackageName();
        }
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ret = ActivityLifecycle.isForeground();
        } else {
            String[] packs = null;
            if (context != null) {
                try {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    packs = getTopPackages(activityManager);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            if (packs != null && packs.length > 0) {
                for (String p : packs) {
                    if (appPackageName.equals(p)) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        if (LogUtils.isDebug()) {
            LogUtils.d("ActivityLifecycle", "isAppOnForeground  = " + ret);
        }
        return ret;
    }
}
