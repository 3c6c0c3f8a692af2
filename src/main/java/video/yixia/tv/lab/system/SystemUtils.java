package video.yixia.tv.lab.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

import video.yixia.tv.lab.net.NetworkUtils;

/**
 * System facts and actions: orientation, network, WebP support, APK install, time formatting.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * Every Android version this app runs on decodes WebP (lossy since 4.0, lossless and alpha
     * since 4.3).
     */
    public static boolean supportsWebp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isLandscape(Context context) {
        return ScreenUtils.isLandscape(context);
    }

    public static boolean isPortrait(Context context) {
        return context != null && !ScreenUtils.isLandscape(context);
    }

    /**
     * Whether the activity is a video player page (its class name contains "Player").
     */
    public static boolean isVideoPage(Activity activity) {
        return activity != null && activity.getClass().getSimpleName().contains("Player");
    }

    /**
     * Opens the system installer for the APK at filePath; false when the file is missing or no
     * installer can be started.
     */
    public static boolean installPackage(Context context, String filePath) {
        File apk = filePath == null ? null : new File(filePath);
        if (apk == null || !apk.isFile()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour; negative values count as 0.
     */
    public static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }
}
