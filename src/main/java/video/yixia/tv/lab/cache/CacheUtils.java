package video.yixia.tv.lab.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache directory: where it is, whether it can be used and how much it holds.
 */
public class CacheUtils {

    protected CacheUtils() {
    }

    /**
     * The external cache directory while external storage is mounted, else the internal one.
     */
    public static File getCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    public static boolean isAvailable(Context context) {
        File dir = context == null ? null : getCacheDir(context);
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public static boolean isCacheAvailable(Context context) {
        return isAvailable(context);
    }

    /**
     * Bytes held by the files under the cache directory.
     */
    public static long getCacheSize(Context context) {
        return sizeOf(getCacheDir(context));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
