package com.download.v1.utils;

import android.content.Context;

import java.io.File;

/**
 * Where downloads go and whether the storage can take them.
 */
public class StorageUtils {
    private static final String DOWNLOAD_DIR = "kgdownload";

    /** The app's files root on external storage, else internal. */
    public static String getRootPath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root.getAbsolutePath();
    }

    /** The default download directory, created if missing. */
    public static String getDownloadPath(Context context) {
        File dir = new File(getRootPath(context), DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getCacheDir(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        File dir = new File(cache, DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** The directory a file of that name is saved in again after the storage changed. */
    public static String buildSavePath(Context context, String fileName) {
        return getDownloadPath(context);
    }

    /** True when the volume of dir has less than bytes free. */
    public static boolean isSpaceLow(String dir, long bytes) {
        File f = dir == null ? null : new File(dir);
        while (f != null && !f.exists()) {
            f = f.getParentFile();
        }
        return f != null && f.getUsableSpace() < bytes;
    }

    /** True when dir exists (or can be made) and is writable. */
    public static boolean isAvailable(String dir) {
        if (dir == null) {
            return false;
        }
        File f = new File(dir);
        return (f.isDirectory() || f.mkdirs()) && f.canWrite();
    }
}
