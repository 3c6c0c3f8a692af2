package video.yixia.tv.lab.device;

import android.os.Build;

import video.yixia.tv.lab.system.SystemPropertyReader;

public final class DeviceChecks {

    private DeviceChecks() {
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND)
                || "honor".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * Huawei's parallel-view mode (an app shown as two panes on a tablet); the system names it in
     * the ro.config.hw_multiwindow_optimization property.
     */
    public static boolean isParallelPad() {
        return "true".equalsIgnoreCase(SystemPropertyReader.getInstance().get("ro.config.hw_multiwindow_optimization"));
    }
}
