/*
 * Works out which distribution channel string the app reports, and keeps it in memory, shared
 * preferences and an external-storage file so later calls reuse the first value found.
 * resolveChannel tries its memory cache first, then preferences, then brand-specific system files
 * (when enabled), then the APK. A copy on external storage can replace a value read from the APK.
 * getCachedChannel keeps a separate memory cache that is filled only from the APK. Channel text in
 * system files uses a digit-length-prefixed code, which decodeChannel reverses. The class also
 * reports the version code and whether the package carries system flags.
 */
package app.blur;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.channel.ApkChannelReader;
import app.device.DeviceIds;
import video.yixia.tv.lab.file.FileUtils;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.system.CommonUtils;
import video.yixia.tv.lab.system.SystemPropertyReader;

public class ChannelUtil {
    public static final String CHANNEL_KEY = "acosch";
    /**
     * Default returned by getChannel and getCachedChannel when no source yields a channel;
     * readChannelFromApk's fast path treats a cachedChannel equal to this as not cached.
     */
    public static final String NO_RELEASE = "norelease";
    public static final String HUAWEI_MARKET  = "huawei_market";

    /**
     * Preferences key for the versionCode saved with the channel; readChannelFromPrefs only trusts
     * the stored channel when this key holds something other than -1.
     */
    private static final String VERSION_KEY = "acoschv";

    private static boolean useFastChannel = true;
    private static boolean checkSystemChannel;
    /**
     * Memory cache for the APK-only lookup (resolveCachedChannel), independent of channelCache.
     */
    private static String cachedChannel;
    /**
     * Memory cache for the full lookup in resolveChannel; once set, even to the fallback default,
     * resolveChannel returns it without touching any other source.
     */
    private static String channelCache;


    /**
     * True when the package has FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP; any failure looking up the
     * package gives false.
     */
    public static boolean isPreinstalled(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return isSystemApp(pInfo) || isUpdatedSystemApp(pInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getChannel(Context context) {
        return resolveChannel(context, NO_RELEASE);
    }

    /**
     * The passed default is used only when every source comes back empty, and it is then kept in
     * channelCache so later calls return it too.
     */
    public static String resolveChannel(Context context, String channel) {
        if (!TextUtils.isEmpty(channelCache)) {
            return channelCache;
        }
        // readChannelFromPrefs may return null as well as empty; both count as missing here.
        channelCache = readChannelFromPrefs(context);
        if (!TextUtils.isEmpty(channelCache)) {
            // Copies the stored value to external storage; saveChannelToSdcard never overwrites an
            // existing file.
            saveChannelToSdcard(context, channelCache);
            return channelCache;
        }
        // A non-empty value from the system files skips both the APK and the external-storage
        // lookups.
        if (checkSystemChannel) channelCache = readChannelFromRom(context);
        if (TextUtils.isEmpty(channelCache)) {
            channelCache = readChannelFromApk(context, CHANNEL_KEY);
            Log.d("ChannelUtil", "getChannelFromApk="+channelCache);
            if (!TextUtils.isEmpty(channelCache)) {
                // The external-storage copy is read only when the APK gave a value, and then it
                // wins. Example: the APK says "b" and channel.data holds a valid "a", so the
                // result is "a".
                String channelFromSdcard = readChannelFromSdcard(context);
                if (!TextUtils.isEmpty(channelFromSdcard)) {
                    channelCache = channelFromSdcard;
                }
            }
        }
        // Whatever was found is written back so that the next run is answered from preferences.
        if (!TextUtils.isEmpty(channelCache)) {
            saveChannelToPrefs(context, channelCache);
            saveChannelToSdcard(context, channelCache);
            return channelCache;
        }
        channelCache = channel;
        return channel;
    }

    /**
     * 从apk中获取渠道号
     */
    public static String readChannelFromApk(Context context, String channelKey) {
        // The fast path hands parsing to ApkChannelReader and ignores channelKey.
        if (useFastChannel) {
            // A cachedChannel equal to NO_RELEASE is the fallback from resolveCachedChannel, so
            // the reader is asked again rather than returning it.
            if (cachedChannel != null && !TextUtils.equals(cachedChannel, NO_RELEASE)) {
                return cachedChannel;  // 使用内部缓存数据
            }
            return ApkChannelReader.getChannel(context);  // 由渠道读取器解析
        }
        String channelValue = "";
        String apkPath = context.getApplicationInfo().sourceDir;
        ZipFile apkFile = null;
        try {
            String defaultChannel = "";
            apkFile = new ZipFile(apkPath);
            Enumeration<?> entries = apkFile.entries();
            // Scans the ZIP entries of the installed APK and keeps the name of the first entry
            // that starts with this prefix; if none matches, the name is reset to empty.
            String matchString = "META-INF/" + channelKey;
            while (entries.hasMoreElements()) {
                defaultChannel = ((ZipEntry) entries.nextElement()).getName();
                if (defaultChannel.startsWith(matchString)) {
                    break;
                } else {
                    defaultChannel = "";
                }
            }
            channelValue = defaultChannel;
        } catch (IOException e) {
            LogUtils.log("ChannelUtil", e.getMessage());
        } finally {
            try {
                if (apkFile != null) apkFile.close();
            } catch (IOException e) {
                LogUtils.log("ChannelUtil", e.getMessage());
            }
        }
        // Keeps everything after the first underscore. Example: "META-INF/acosch_abc_1" splits
        // into items[0] "META-INF/acosch", so the result is "abc_1". A name without an underscore
        // gives an empty result.
        String[] items = channelValue.split("_");
        if (items != null && items.length >= 2) {
            channelValue = channelValue.substring(items[0].length() + 1);
        } else {
            channelValue = "";
        }

        return channelValue;
    }

    /**
     * Consults only the APK, never preferences or external storage, and caches the NO_RELEASE
     * fallback too, so a failed read is not retried through this method.
     */
    private static String resolveCachedChannel(Context context, String channel) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = readChannelFromApk(context, CHANNEL_KEY);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        cachedChannel = channel;
        return channel;
    }

    public static String getCachedChannel(Context context) {
        return resolveCachedChannel(context, NO_RELEASE);
    }

    private static String readXmpChannelFile() {
        File channelFile = new File("/system/etc/xmpchannel.txt");
        String channel = FileUtils.readString(channelFile);
        if (!TextUtils.isEmpty(channel)) {
            return decodeChannel(channel.trim());
        }
        return null;
    }

    private static String readHuaweiChannelFile() {
        // The file location comes from a system property; if the property is empty, no file is
        // read.
        String path = getHuaweiChannelPathProp();
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File channelFile = new File(path);
        String channel = FileUtils.readString(channelFile);
        if (!TextUtils.isEmpty(channel)) {
            return decodeChannel(channel.trim());
        }
        return null;
    }

    private static String readOppoChannelFile() {
        File channelFile = new File("/system/etc/appchannel/xmpchannel.txt");
        String channel = FileUtils.readString(channelFile);
        if (!TextUtils.isEmpty(channel)) {
            return decodeChannel(channel.trim());
        }
        return null;
    }

    /**
     * Returns the stored value only if DeviceIds.isValid accepts it. An invalid file is deleted
     * and null is returned, and unmounted storage also gives null.
     */
    private static String readChannelFromSdcard(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String dirPath = DeviceIds.getStorageDir();
            String fileName = getChannelFileName();
            // Directory and file name are joined without a separator, so the directory string has
            // to end with its own separator.
            File file = new File(dirPath + fileName);
            if (file.exists()) {
                String s = DeviceIds.readFile(file);
                if (DeviceIds.isValid(s)) {
                    return s;
                }
                FileUtils.delete(file);
                Log.e("data", "data is invalid from sdcard for channel !!!");
            }
        }
        return null;
    }

    /**
     * The brand is compared in lower case. Oppo, Huawei and Xiaomi each read only their own source
     * and return its result, even null, without trying the generic file. Any other or empty brand
     * reads the generic file.
     */
    public static String readChannelFromRom(Context context) {
        String romInfo = CommonUtils.getDeviceBrand();

        if (!TextUtils.isEmpty(romInfo)) {
            romInfo = romInfo.toLowerCase();
            if (TextUtils.equals(romInfo, "oppo")) {
                return readOppoChannelFile();
            }
            if (TextUtils.equals(romInfo, "huawei")) {
                return readHuaweiChannelFile();
            }
            if (TextUtils.equals(romInfo, "xiaomi")) {
                return readXiaomiChannel(context);
            }
        }

        return readXmpChannelFile();
    }

    private static String readXiaomiChannel(Context context) {
        String packageName = context.getPackageName();
        // The path comes from a MIUI-specific class through reflection; when that class or method
        // cannot be reached, getMiuiChannelPath gives an empty path.
        String channelPath = getMiuiChannelPath(packageName);
        File channelFile = new File(channelPath);
        String channel = FileUtils.readString(channelFile);
        if (!TextUtils.isEmpty(channel)) {
            return decodeChannel(channel.trim());
        }
        return null;
    }

    private static String getMiuiChannelPath(String packageName) {
        try {
            Class<?> clazz = Class.forName("miui.os.MiuiInit");
            Method method = clazz.getMethod("getMiuiChannelPath", String.class);
            return (String) method.invoke(null, packageName);
        } catch (Exception e) {
            return "";
        }
    }

    private static String getHuaweiChannelPathProp() {
        return SystemPropertyReader.getInstance().get("ro.huaweiMarket.xmpchannel.path");
    }

    /**
     * Gives -1 when the package info cannot be read. readChannelFromPrefs treats that as "no
     * version".
     */
    public static int getVersionCode(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static String readChannelFromPrefs(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int sversion = getVersionCode(context);
        // Returns empty, not null, when the version is unknown or none was stored. The stored
        // version is only checked for presence, not compared with the current one.
        if (sversion == -1) return "";
        if (sp.getInt(VERSION_KEY, -1) == -1) return "";
        String s = sp.getString(CHANNEL_KEY, "");
        if (DeviceIds.isValid(s)) {
            return s;
        }
        // An invalid stored channel is removed, but the version entry stays, so the next call
        // finds an empty string, which isValid judges again.
        sp.edit().remove(CHANNEL_KEY).apply();
        Log.e("data", "data is invalid from sp for channel !!!");
        return null;
    }

    private static void saveChannelToSdcard(Context context, String channel) {
        if (TextUtils.isEmpty(channel)) return;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String dirPath = DeviceIds.getStorageDir();
            String fileName = getChannelFileName();
            File file = new File(dirPath + fileName);
            // A file that already exists is left as it is, so the first channel written there
            // keeps overriding later APK values in resolveChannel.
            if (!file.exists()) {
                DeviceIds.writeFile(channel, dirPath, fileName);
            }
        }
    }

    /**
     * Uses the APK-only lookup, so a channel stored in preferences or on external storage does not
     * affect this check.
     */
    public static boolean isHuaweiMarket(Context context) {
        return TextUtils.equals(getCachedChannel(context), HUAWEI_MARKET);
    }

    private static void saveChannelToPrefs(Context context, String channel) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CHANNEL_KEY, channel);
        // If getVersionCode fails, -1 is stored here and readChannelFromPrefs will later ignore
        // the saved channel.
        editor.putInt(VERSION_KEY, getVersionCode(context));
        editor.apply();
    }

    private static String getChannelFileName() {
        return "channel.data";
    }

    /**
     * Reverses the format that encodeChannel produces: each character is one digit giving the
     * length of its decimal code, followed by that code. Example: "297" reads the length 2, then
     * "97", which gives 'a'.
     */
    private static String decodeChannel(String encodedChannel) {
        try {
            StringBuilder sb = new StringBuilder();
            int s = 0;
            while (s < encodedChannel.length()) {
                int ss = s + 1;
                int lengthOfCode = Integer.parseInt(encodedChannel.substring(s, ss));
                String characterCode = encodedChannel.substring(ss, ss + lengthOfCode);
                // Moves past the length digit and the code digits to the start of the next group.
                s = s + lengthOfCode + 1;
                char ch = (char) Integer.parseInt(characterCode);
                sb.append(ch);
            }
            return sb.toString();
        } catch (Exception ex) {
        }
        // Any parse or range failure, such as a non-digit length or a group that is cut short,
        // returns the input unchanged instead of a partly decoded string.
        return encodedChannel;
    }

    /**
     * Writes each character as the digit count of its decimal code followed by the code itself.
     * Example: 'a' (97) becomes "297". A code never has more than five digits, so one length digit
     * is enough.
     */
    private static String encodeChannel(String channel) {
        try {
            char[] chars = channel.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (char ch : chars) {
                String charStr = String.valueOf((int) ch);
                sb.append(charStr.length());
                sb.append((int) ch);
            }
            return sb.toString();
        } catch (Exception ex) {
        }
        return channel;
    }





     /*
      * Check for the SYSTEM flag.
      *
      * @param packageInfo The package info of the package to be checked.
      *
      * @return true if the package is a system app, false otherwise.
      */

    private static boolean isSystemApp(PackageInfo packageInfo) {
        if (packageInfo == null) return false;
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

     /*
      * Check for the UPDATE_SYSTEM flag.
      *
      * @param packageInfo The package info of the package to be checked.
      *
      * @return true if the package is a system app that has been updated, false otherwise.
      */

    private static boolean isUpdatedSystemApp(PackageInfo packageInfo) {
        if (packageInfo == null) return false;
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }
}
