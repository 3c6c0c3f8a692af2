/*
 * Builds download items from a key and a URL, and resolves the app storage folders used for
 * dynamic .so files and subtitle resources.
 */
package com.yixia.ytb.playermodule.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import lib.download.core.base.AbsDownloadItem;

import video.yixia.tv.lab.file.StorageUtils;
import video.yixia.tv.lab.utils.StringUtils;

public class DownloadHelper {
    private static final String SO_DIR_NAME = "dynamic_so";
    private static final String SUBTITLE_DIR_NAME = "dynamic_subtitle_resource";

    @Nullable
    public static AbsDownloadItem createDownloadItem(@NonNull String key, @NonNull String downloadPath, @NonNull String suffix) {
        // An empty key or path gives null. A null suffix makes the builder's suffix() throw a
        // NullPointerException, which the catch below also turns into null.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(downloadPath)) {
            return null;
        }

        try {
            // The alias is the md5 of the URL, so the same URL always maps to the same file name,
            // alias.suffix, in the subtitle directory.
            return new DownloadItem.DownloadItemBuilder()
                    .alias(StringUtils.md5(downloadPath))
                    .key(key)
                    .url(downloadPath)
                    .suffix(suffix)
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static File getSoDirectory(@NonNull Context context, @NonNull String key) {
        return StorageUtils.getDirectory(context, SO_DIR_NAME);
    }

    public static File getSubtitleDirectory(@NonNull Context context) {
        return StorageUtils.getResourceDirectory(context, SUBTITLE_DIR_NAME);
    }
}
