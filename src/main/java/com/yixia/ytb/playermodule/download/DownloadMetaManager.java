/*
 * Keeps per-module state for dynamically downloaded resources in PrefsStore: the newest and old
 * folder paths, their version numbers, a load-order string and a config string. Each getter and
 * setter turns the module key into its own preference key by appending a fixed suffix.
 * clearOldFilesAsync deletes the folders recorded under old-folder keys on a background thread and
 * empties the subtitle directory.
 */
package com.yixia.ytb.playermodule.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Map;

import app.device.PrefsStore;

import com.yixia.ytb.platformlayer.global.AppContext;

import video.yixia.tv.lab.file.FileUtils;
import video.yixia.tv.lab.logger.LogUtils;

public class DownloadMetaManager {

    /**
     * Module names; any of them can be the key argument of the getters and setters below.
     */
    public static final String MODULE_PLAY = "play";
    public static final String MODULE_SDT = "sdt";
    public static final String MODULE_THEME = "theme";
    public static final String MODULE_TRADE = "BBTrade";
    public static final String MODULE_AD_SDK = "BBAdSdk";
    public static final String MODULE_WEB_RESOURCES = "BBWebResources";
    public static final String MODULE_IJK = "ijk";
    public static final String MODULE_ALIYUN_CENG = "aliYunCeng";

    /**
     * Key fragments. For key "ijk" they give "ijk_newest_dynamic_folder",
     * "ijk_old_dynamic_folder", "ijk_dynamic_config", "ijk_newestSoFolderVersion",
     * "ijk_oldSoFolderVersion", "ijk_newestSoLoadOrder" and "ijk_dynamic".
     */
    private static final String DYNAMIC_TAG = "dynamic";
    private static final String KEY_NEWEST_FOLDER_VERSION = "newestSoFolderVersion";
    private static final String KEY_OLD_FOLDER_VERSION = "oldSoFolderVersion";
    private static final String KEY_NEWEST_LOAD_ORDER = "newestSoLoadOrder";
    private static final String NEWEST_FOLDER_SUFFIX = "_newest_dynamic_folder";
    private static final String OLD_FOLDER_SUFFIX = "_old_dynamic_folder";
    private static final String CONFIG_SUFFIX = "_dynamic_config";
    private static final String SEPARATOR = "_";

    private void clearOldFolders() {
        // Scans every stored preference, not only the known modules, because an old-folder entry
        // is recognized only by its key suffix.
        Map<String, ?> all = PrefsStore.getInstance().getPreferences().getAll();
        if (all == null || all.isEmpty()) {
            return;
        }

        for (Map.Entry<String, ?> entry : all.entrySet()) {
            // Only keys ending in "_old_dynamic_folder" match. "ijk_oldSoFolderVersion" does not
            // match, so version entries survive this cleanup.
            if (TextUtils.isEmpty(entry.getKey()) || !entry.getKey().endsWith(OLD_FOLDER_SUFFIX)) {
                continue;
            }

            if (LogUtils.isDebug()) {
                LogUtils.debug("BbDownloadMetaManager", "execute clear old file " + entry.getValue());
            }
            try {
                // The stored value is taken as the folder path; String.valueOf turns a non-string
                // value into text instead of failing.
                String path = String.valueOf(entry.getValue());
                FileUtils.clearDirectory(new File(path), true);
                // The key is removed only after the directory was cleared without an exception. If
                // clearing fails, the key stays and a later call finds it again.
                PrefsStore.getInstance().remove(entry.getKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String configKey(String key) {
        return key + CONFIG_SUFFIX;
    }

    public static DownloadMetaManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String loadOrderKey(String key) {
        return key + SEPARATOR + KEY_NEWEST_LOAD_ORDER;
    }

    private String newestFolderKey(String key) {
        return key + NEWEST_FOLDER_SUFFIX;
    }

    private String newestVersionKey(String key) {
        return key + SEPARATOR + KEY_NEWEST_FOLDER_VERSION;
    }

    private String oldFolderKey(String key) {
        return key + OLD_FOLDER_SUFFIX;
    }

    private String oldVersionKey(String key) {
        return key + SEPARATOR + KEY_OLD_FOLDER_VERSION;
    }

    public void clearOldFilesAsync() {
        // Runs on a new plain thread with no completion callback, so callers cannot tell when the
        // deletion has finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (LogUtils.isDebug()) {
                    LogUtils.debug("BbDownloadMetaManager", "execute clear old file start");
                }
                clearOldFolders();
                // also empty the subtitle resource directory
                FileUtils.clearDirectory(DownloadHelper.getSubtitleDirectory(AppContext.getContext()), false);
                if (LogUtils.isDebug()) {
                    LogUtils.debug("BbDownloadMetaManager", "execute clear old file finish");
                }
            }
        }).start();
    }

    /**
     * For both an empty key and a missing preference, the getters return "" for strings and -1 for
     * versions, so callers cannot tell the two cases apart.
     */
    public String getConfig(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        key = configKey(key);

        return PrefsStore.getInstance().getString(key, "");
    }

    public String getLoadOrder(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        key = loadOrderKey(key);

        return PrefsStore.getInstance().getString(key, "");
    }

    public String getNewestFolder(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        key = newestFolderKey(key);

        return PrefsStore.getInstance().getString(key, "");
    }

    public int getNewestVersion(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        key = newestVersionKey(key);

        return PrefsStore.getInstance().getInt(key, -1);
    }

    public String getOldFolder(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        key = oldFolderKey(key);

        return PrefsStore.getInstance().getString(key, "");
    }

    public int getOldVersion(@NonNull String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        key = oldVersionKey(key);

        return PrefsStore.getInstance().getInt(key, -1);
    }

    /**
     * Package-visible; builds "key_dynamic", e.g. "ijk_dynamic".
     */
    String dynamicKey(String key) {
        return key + SEPARATOR + DYNAMIC_TAG;
    }

    public void saveConfig(@NonNull String key, @NonNull String config) {
        // The setters silently ignore an empty key, and the string setters also ignore an empty
        // value, so saving "" can never clear a stored value.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(config)) {
            return;
        }
        key = configKey(key);
        PrefsStore.getInstance().putString(key, config);
    }

    public void saveLoadOrder(String key, String loadOrder) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(loadOrder)) {
            return;
        }
        key = loadOrderKey(key);

        PrefsStore.getInstance().putString(key, loadOrder);
    }

    public void saveNewestFolder(String key, String newestFolder) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(newestFolder)) {
            return;
        }
        key = newestFolderKey(key);

        PrefsStore.getInstance().putString(key, newestFolder);
    }

    public void saveNewestVersion(String key, int version) {
        // Versions are stored without a range check, so a stored -1 reads back the same as a
        // missing entry.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        key = newestVersionKey(key);

        PrefsStore.getInstance().putInt(key, version);
    }

    public void saveOldFolder(String key, String oldFolder) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(oldFolder)) {
            return;
        }
        key = oldFolderKey(key);

        PrefsStore.getInstance().putString(key, oldFolder);
    }

    public void saveOldVersion(String key, int version) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        key = oldVersionKey(key);

        PrefsStore.getInstance().putInt(key, version);
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that thread-safe without a lock.
     */
    private static class InstanceHolder {
        static DownloadMetaManager INSTANCE = new DownloadMetaManager();
    }

    private DownloadMetaManager() {}
}
