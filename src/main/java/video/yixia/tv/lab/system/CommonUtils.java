/*
 * Gathers device and app facts from Build, Settings, PackageManager, /proc files and system
 * services, and opens a few settings screens. init stores the application context in
 * AppContextHolder and fills its OS version, model and brand; the refresh methods write there only
 * while a field is empty, unless force is true. The IMEI is cached in a static field and mirrored
 * into AppContextHolder.imei, and the fallback device id is kept in PrefsStore, so both stay the
 * same across calls.
 */
package video.yixia.tv.lab.system;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.core.app.NotificationManagerCompat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.device.AppContextHolder;
import app.device.PrefsStore;

/**
 * Device and app facts: identifiers, IMEI, CPU info, version, processes, and a few system intents.
 * DeviceInfo extends it.
 */
public class CommonUtils {
    private static final String DEVICE_ID_KEY = "common_device_identifier";
    private static Object config;
    /**
     * null means no lookup has been tried yet; after the first try it holds the result or "", and
     * getDeviceImei no longer retries.
     */
    private static String imei;

    protected CommonUtils() {
    }

    public static void configure(Object configuration) {
        config = configuration;
    }

    /**
     * Keeps the application context and fills AppContextHolder's device fields.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // The application context is stored rather than the given one, so an Activity passed here
        // is not kept.
        AppContextHolder.setContext(context.getApplicationContext());
        refreshDeviceInfo(context, false);
    }

    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }

    public static String getDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getAndroidId(Context context) {
        // Settings may return null; callers always get a string, "" when no id exists.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The Android id, or a random id kept in PrefsStore when the device has none.
     */
    public static String getDeviceIdentifier(Context context) {
        String id = getAndroidId(context);
        if (TextUtils.isEmpty(id)) {
            id = PrefsStore.getInstance().getString(DEVICE_ID_KEY, "");
            if (TextUtils.isEmpty(id)) {
                // The dashless UUID is 32 hex characters; storing it makes later calls return the
                // same id until the preference is cleared.
                id = UUID.randomUUID().toString().replace("-", "");
                PrefsStore.getInstance().putString(DEVICE_ID_KEY, id);
            }
        }
        return id;
    }

    /**
     * Apps cannot read the IMEI on current Android versions, so this is "" unless refreshImei found
     * one.
     */
    public static String getDeviceImei(Context context) {
        if (imei == null) {
            refreshImei(context, false);
        }
        return imei;
    }

    public static void refreshImei(Context context, boolean force) {
        if (imei == null || force) {
            String value = "";
            try {
                android.telephony.TelephonyManager manager =
                        (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    // getImei can also return null, which the assignment below turns into "".
                    value = manager.getImei();
                }
            } catch (Throwable e) {
                // no READ_PHONE_STATE permission
            }
            imei = value == null ? "" : value;
            // Mirrors the cached value so readers of AppContextHolder see the same IMEI.
            AppContextHolder.imei = imei;
        }
    }

    public static void refreshPhoneInfo(Context context, boolean force) {
        // The OS version is read again only when it is empty or force is set.
        if (force || TextUtils.isEmpty(AppContextHolder.osVersion)) {
            AppContextHolder.osVersion = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
        }
    }

    public static void refreshDeviceInfo(Context context, boolean force) {
        refreshPhoneInfo(context, force);
        // Model and brand are refreshed together, keyed only on whether the model is empty.
        if (force || TextUtils.isEmpty(AppContextHolder.deviceModel)) {
            AppContextHolder.deviceModel = Build.MODEL == null ? "" : Build.MODEL;
            AppContextHolder.deviceBrand = getDeviceBrand();
        }
    }

    /**
     * The value of the first "name : value" line of /proc/cpuinfo whose name is key, or "".
     */
    public static String getCpuInfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // colon > 0 skips lines that start with a colon; for the line "processor\t: 0" and
                // key "processor" the name trims to "processor" and the result is "0". Only the
                // first match counts.
                if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (Exception e) {
            // not readable
        }
        return "";
    }

    public static int getVersionCode(Context context) {
        try {
            // Any failure, a null context included, gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static PackageInfo getApkPackageInfo(PackageManager packageManager, String apkPath) {
        try {
            // Reads the manifest of an APK file that need not be installed; null when it cannot be
            // parsed.
            return packageManager.getPackageArchiveInfo(apkPath, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isInMainProcess(Context context) {
        // From API 28 the framework reports the process name; before that it is read from
        // /proc/self/cmdline.
        String processName = Build.VERSION.SDK_INT >= 28 ? android.app.Application.getProcessName() : readProcessName();
        // An unknown process name counts as the main process; a secondary process such as
        // "com.example:push" does not equal the package name.
        return processName == null || processName.equals(context.getPackageName());
    }

    private static String readProcessName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/cmdline"))) {
            String line = reader.readLine();
            // cmdline pads the name with NUL characters, which trim removes because they sort
            // below a space.
            return line == null ? null : line.trim();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the first process named like the package decides, and the loop stops at it.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isNotificationEnabled(Context context, String channelId) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // When notifications are off for the whole app, channel settings do not matter.
        if (!manager.areNotificationsEnabled()) {
            return false;
        }
        if (channelId != null && Build.VERSION.SDK_INT >= 26) {
            android.app.NotificationChannel channel = manager.getNotificationChannel(channelId);
            // A channel that does not exist yet counts as enabled; only a channel set to no
            // importance blocks.
            return channel == null || channel.getImportance() != android.app.NotificationManager.IMPORTANCE_NONE;
        }
        return true;
    }

    public static void openNotificationSettings(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // If no activity handles the notification settings action, the app's details screen
            // opens instead.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
            activity.startActivity(details);
        }
    }

    public static void openAppStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-Activity context start the store screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // no app store installed
        }
    }

    public static String getWebViewUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            // Falls back to the Java http.agent property, or "" when that is unset.
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file URIs carry their path directly; other schemes need a content query.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The DATA column of the first row; null when there is no row or the query throws.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // not a media uri
        }
        return null;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The clip has no label; only the text is set.
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
