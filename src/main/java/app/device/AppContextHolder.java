/*
 * Holds process-wide device values and the application Context; getContext falls back to
 * reflection on ActivityThread.currentApplication when none was set, and PrefsStore relies on it
 * to open its preferences.
 */
package app.device;

import android.content.Context;

import java.lang.reflect.Method;

public class AppContextHolder {
    public static final String platformName = "ANDROID";
    private static Context appContext;

    public static String imei;
    public static String channelId;
    public static String osVersion = "";
    public static String deviceModel = "";
    public static String deviceBrand = "";

    public static Context getContext() {
        if (appContext == null) {
            try {
                Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread");
                // On failure the stack trace is printed and null is returned; the field stays
                // null, so the next call tries again.
                Method method = activityThreadClass.getDeclaredMethod("currentApplication");
                appContext = ((Context) method.invoke(null));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return appContext;
    }

    public static void setContext(final Context appContext) {
        AppContextHolder.appContext = appContext;
    }
}
