package video.yixia.tv.lab.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * The app's storage directories and whether the download storage has room left.
 */
public final class StorageUtils {
    /**
     * Below this many free bytes the download storage counts as full.
     */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    private StorageUtils() {
    }

    /**
     * A directory under the app's internal files directory, made if missing (code such as native
     * libraries may only be loaded from there).
     */
    public static File getDirectory(Context context, String name) {
        return ensureDirectory(new File(context.getFilesDir(), name));
    }

    /**
     * A directory for downloaded resources: under the external files directory while external
     * storage is mounted, else under the internal one; made if missing.
     */
    public static File getResourceDirectory(Context context, String name) {
        return ensureDirectory(new File(getStorageRoot(context), name));
    }

    /**
     * True when the download storage has less than 10 MB free.
     */
    public static boolean isStorageFull(Context context) {
        if (context == null) {
            return false;
        }
        File root = getStorageRoot(context);
        try {
            return new StatFs(root.getPath()).getAvailableBytes() < MIN_FREE_BYTES;
        } catch (IllegalArgumentException e) {
            return root.getUsableSpace() < MIN_FREE_BYTES;
        }
    }

    private static File getStorageRoot(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        return dir != null ? dir : context.getFilesDir();
    }

    private static File ensureDirectory(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
