package com.lanveto.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which phone maker's system this is, for choosing the push channel, and the Huawei versions that
 * the push binding reports.
 */
public final class SystemUitl {

    private SystemUitl() {
    }

    public static boolean isXiaoMI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHwPhone() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizuFlymeOS() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }

    /**
     * The EMUI API level from the system property ro.build.hw_emui_api_level; 0 when there is none.
     */
    public static int getHWEmuiApiLevel() {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            String level = (String) get.invoke(null, "ro.build.hw_emui_api_level", "");
            return TextUtils.isEmpty(level) ? 0 : Integer.parseInt(level.trim());
        } catch (Throwable t) {
            return 0;
        }
    }

    /**
     * The version code of HMS Core (package com.huawei.hwid); 0 when it is not installed.
     */
    public static int getHMSVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return info.versionCode;
        } catch (Throwable t) {
            return 0;
        }
    }
}
