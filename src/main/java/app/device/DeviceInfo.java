/*
 * Keeps process-wide static copies of device and install identifiers, hardware details and a few
 * flags, reading each lazily from SettingsCache or PrefsStore on first use. Values that are
 * missing from storage are worked out on a ThreadPool task and written back, so later reads can
 * take them from storage. The initialize method starts the hardware-info lookup between configure
 * and init. The loadCachedIds method does the same for the umengId and the hardware year. A getter
 * called before its background task finishes returns whatever was cached earlier, or its default.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;

import video.yixia.tv.lab.device.DeviceChecks;
import video.yixia.tv.lab.device.HardwareYearUtils;
import video.yixia.tv.lab.file.FileUtils;
import video.yixia.tv.lab.system.CommonUtils;
import video.yixia.tv.lab.utils.StringUtils;
import video.yixia.tv.lab.thread.ThreadPool;

public final class DeviceInfo extends CommonUtils {
    /**
     * Here null means storage has not been read yet. An empty string means it was read but held
     * nothing, or the CPU lookup is still pending.
     */
    private static String hardwareInfo = null;

    public static void initialize(Context context) {
        configure(null);
        // Returns at once when a value is already stored; otherwise the CPU read runs on a pool
        // thread after initialize returns.
        fetchHardwareInfo();
        init(context);
    }

    /**
     * 华为平行空间专用api
     */
    public static boolean isHuaweiParallelPad() {
        if (DeviceChecks.isHuawei()) {
            // The stored flag is checked first, so DeviceChecks.isParallelPad is only consulted
            // when the flag is false, and only after the vendor check passes.
            if (SettingsCache.getInstance().getBoolean(SettingsCache.huaweiParallelPadKey, false)
                    || DeviceChecks.isParallelPad()) {
                return true;
            }
        }
        return false;
    }

    private static String screenSize = "";

    public static void setScreenSize(int width, int height) {
        // A zero or negative dimension is ignored and the previous value stays. For example, 1080
        // and 1920 give "1080x1920". Locale.US keeps the digits ASCII.
        if (width > 0 && height > 0) {
            screenSize = String.format(java.util.Locale.US, "%dx%d", width, height);
        }
    }

    public static String getScreenSize() {
        return screenSize;
    }

    public static boolean areNotificationsEnabled() {
        // Starts as true, so if the lookup throws, notifications are reported as enabled.
        boolean result = true;
        try {
            result = NotificationManagerCompat.from(
                            AppContextHolder.getContext())
                    .areNotificationsEnabled();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String deviceId;

    public static void resetDeviceIds() {
        // Clears both the cached copy and the stored value before DeviceIds.resetIds, so the next
        // getDeviceId call reloads through DeviceIds.
        deviceId = null;
        PrefsStore.getInstance().putString(DeviceIds.getIdKey(true), null);
        DeviceIds.resetIds(true);
    }

    public static String getZeroId() {
        return "0";
    }

    private static void fetchHardwareInfo() {
        hardwareInfo = SettingsCache.getInstance().getString(SettingsCache.hardwareInfoKey, "");
        // Runs only when nothing is stored. The result is saved only if non-empty, so an empty CPU
        // answer is retried on the next initialize.
        if (TextUtils.isEmpty(hardwareInfo)) {
            Runnable setter =
                    () -> {
                        hardwareInfo = CommonUtils.getCpuInfo("Hardware");
                        if (!TextUtils.isEmpty(hardwareInfo)) {
                            SettingsCache.getInstance()
                                    .putString(SettingsCache.hardwareInfoKey, hardwareInfo);
                        }
                    };

            ThreadPool.getInstance().execute(setter);
        }
    }

    private static String oaid;

    public static String getOaid() {
        // An empty cached value counts as unset, so a stored empty string is read from PrefsStore
        // again on every call.
        if (TextUtils.isEmpty(oaid)) {
            oaid = PrefsStore.getInstance().getString("_oaid", "");
        }
        return oaid;
    }

    public static String getHardwareInfo() {
        // Only null triggers a read. An empty value left by fetchHardwareInfo is returned as is
        // until the background task replaces it.
        if (hardwareInfo == null) {
            hardwareInfo = SettingsCache.getInstance().getString(SettingsCache.hardwareInfoKey, "");
        }
        return hardwareInfo;
    }

    private static String deviceHash;

    public static String getDeviceHash(Context context) {
        if (deviceHash == null) {
            // Device identifier and install id are concatenated, hashed, and cached for the life
            // of the process. resetDeviceIds and refreshDeviceId do not clear this cache.
            String deviceId = getDeviceIdentifier(context) + getInstallId(context);
            deviceHash = StringUtils.hash(deviceId);
        }
        return deviceHash;
    }

    /**
     * 硬件年份
     */
    private static int hardwareYear = -1;

    private static void cacheHardwareYear() {
        // Always overwrites the stored year, even if HardwareYearUtils returns a value different
        // from the stored one.
        hardwareYear = HardwareYearUtils.getYear(AppContextHolder.getContext());
        SettingsCache.getInstance().putInt(SettingsCache.hardwareYearKey, hardwareYear);
    }

    public static int getHardwareYear() {
        if (hardwareYear == -1) {
            // While storage holds nothing the field stays -1, so each call reads storage again.
            hardwareYear = SettingsCache.getInstance().getInt(SettingsCache.hardwareYearKey, -1);
        }
        return hardwareYear;
    }

    private static String installId;

    public static String getInstallId(Context context) {
        if (TextUtils.isEmpty(installId)) {
            installId = DeviceIds.loadInstallId(context);
        }
        // DeviceIds.loadInstallId may leave the field null; callers then get "" and the load is
        // retried next time.
        if (installId == null) {
            return "";
        }
        return installId;
    }

    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIds.loadDeviceId(context);
        }
        return deviceId;
    }

    public static String refreshDeviceId(Context context) {
        // Replaces the cached id with the refreshed one, so getDeviceId returns it without
        // reloading.
        deviceId = DeviceIds.refreshDeviceId(context, true);
        return deviceId;
    }

    public static String getPlatformName() {
        return "ANDROID";
    }

    private static String umengId;

    public static String getUmengId() {
        if (umengId == null) {
            umengId = SettingsCache.getInstance().getString(SettingsCache.umengIdKey, null);
        }
        // An absent stored id is returned as "" without being cached, so the next call reads
        // storage again.
        if (umengId == null) {
            return "";
        }
        return umengId;
    }

    private static void fetchUmengId(Context context) {
        // Checks the stored value rather than the field. Any exception from reading or parsing the
        // file is swallowed, leaving umengId as it was.
        if (TextUtils.isEmpty(SettingsCache.getInstance().getString(SettingsCache.umengIdKey, ""))) {
            try {
                String path =
                        context.getFilesDir().toString()
                                + "/.umeng/exchangeIdentity.json";
                File file = new File(path);
                if (file.exists()) {
                    String data = FileUtils.readText(file);
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject json = new JSONObject(data);
                        // A missing "umid" entry gives "", which is then not persisted.
                        umengId = json.optString("umid", "");
                        if (!TextUtils.isEmpty(umengId)) {
                            SettingsCache.getInstance().putString(SettingsCache.umengIdKey, umengId);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public static int getStartYongFlag() {
        if (isStartYong()) {
            return 1;
        } else {
            return 0;
        }
    }

    public static boolean isStartYong() {
        // An absent flag reads as false, so getStartYongFlag returns 0.
        if (SettingsCache.getInstance().getBoolean(SettingsCache.startYongKey, false)) {
            return true;
        } else {
            return false;
        }
    }

    public static void loadCachedIds(Context context) {
        umengId = SettingsCache.getInstance().getString(SettingsCache.umengIdKey, null);
        hardwareYear = SettingsCache.getInstance().getInt(SettingsCache.hardwareYearKey, -1);
        // The non-short-circuit | evaluates both tests. Either one missing schedules both fetches,
        // and the hardware year is then recomputed even when it was cached.
        if (TextUtils.isEmpty(umengId) | hardwareYear == -1) {
            Runnable fetcher =
                    () -> {
                        fetchUmengId(AppContextHolder.getContext());
                        cacheHardwareYear();
                    };

            ThreadPool.getInstance().execute(fetcher);
        }
    }
}
