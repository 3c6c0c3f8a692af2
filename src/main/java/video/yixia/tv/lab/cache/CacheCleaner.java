package video.yixia.tv.lab.cache;

import android.content.Context;

import app.device.AppContextHolder;
import video.yixia.tv.lab.file.FileUtils;

/**
 * Empties the app's cache directories (internal and external); the directories themselves stay.
 */
public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static void clear() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        FileUtils.clearDirectory(context.getCacheDir(), false);
        FileUtils.clearDirectory(context.getExternalCacheDir(), false);
    }
}
