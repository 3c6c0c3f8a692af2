/*
 * Post-processes a downloaded zip. It first checks that no entry escapes the zip's folder, then
 * unpacks the archive beside itself and checks each file listed in meta.data against its md5. On
 * success the zip is deleted, subclasses receive the verified index through saveVerifiedFiles, and
 * the folder through processVerifiedDir. On failure the item is reset and 101 is returned.
 * openFolder empties the item's folder, or creates it if it is missing.
 */
package com.yixia.ytb.playermodule.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lib.download.core.base.AbsDownloadItem;
import lib.download.core.base.AbsDownloadTask;
import lib.download.core.base.DownloadListener;

import video.yixia.tv.lab.file.FileUtils;
import video.yixia.tv.lab.file.Md5Utils;
import video.yixia.tv.lab.logger.LogUtils;

public class DownloadTask<T extends AbsDownloadItem> extends AbsDownloadTask<T> {

    public DownloadTask(@NonNull T item, @Nullable DownloadListener listener) {
        super(item, listener);
    }

    // checks every file listed in meta.data against its md5; false if the list is empty or any file differs
    private boolean verifyFileChecksums(String basePath) {
        List<String> filePathList = new ArrayList<>();

        // meta.data must sit at the unpacked root. If it is missing or unreadable, the list stays
        // empty and verification fails.
        File file = new File(basePath + "/meta.data");

        if (file.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String tempString;
                while ((tempString = reader.readLine()) != null) {
                    if (!TextUtils.isEmpty(tempString)) filePathList.add(tempString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
            }
        }

        StringBuilder subtitleIdxBuilder = new StringBuilder();

        if (!filePathList.isEmpty()) {
            for (String path : filePathList) {
                // A line without "#" splits into one part and is skipped without failing; any
                // parts after the md5 are ignored.
                String[] split = path.split("#");
                // format : path#md5
                if (split.length >= 2) {
                    // A listed path may not climb out of basePath; "../x" resolves outside and
                    // makes the whole check return false.
                    if (!isInsideDirectory(new File(basePath), split[0])) {
                        if (LogUtils.isDebug())
                            LogUtils.error(TAG, "file path outside directory: " + path);
                        return false;
                    }
                    String downloadFileMd5 = Md5Utils.fileMd5(basePath + "/" + split[0]);
                    String assertsFileMd5 = split[1];

                    // restore a dropped leading zero of the md5
                    if (assertsFileMd5.length() == 31) {
                        assertsFileMd5 = "0" + assertsFileMd5;
                    }

                    if (!TextUtils.equals(downloadFileMd5, assertsFileMd5)) {
                        if (LogUtils.isDebug())
                            LogUtils.error(TAG, "file md5 check fail: " + path + " ->  " + downloadFileMd5);
                        return false;
                    } else {
                        if (LogUtils.isDebug())
                            LogUtils.info(TAG, "file md5 check ok: " + path + " ->  " + downloadFileMd5);
                        // Builds the index as "a.srt#b.srt#", each verified path followed by "#".
                        subtitleIdxBuilder.append(split[0]).append("#");
                    }
                }
            }
        } else {
            return false;
        }

        // Also reached when every line was malformed and skipped; then the index saved is "" and
        // the result is still true.
        saveVerifiedFiles(subtitleIdxBuilder.toString());
        return true;
    }

    /**
     * Subclass hook; the base class ignores the index.
     */
    protected void saveVerifiedFiles(String validFileIndex) {
    }

    /**
     * Canonical paths resolve ".." and symlinks before the comparison. The separator-ended prefix
     * stops a sibling such as "/data/ab" from matching the dir "/data/a". Any IO error counts as
     * outside.
     */
    private static boolean isInsideDirectory(File dir, String child) {
        try {
            String dirPath = dir.getCanonicalPath();
            String target = new File(dir, child).getCanonicalPath();
            String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
            return target.equals(dirPath) || target.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True only if the zip opens and every entry name resolves inside dir. An unreadable zip gives
     * false, so getType fails without unzipping.
     */
    private static boolean zipEntriesStayInside(File zip, File dir) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                if (!isInsideDirectory(dir, entries.nextElement().getName())) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Subclass hook; on success its return value becomes getType's result. The base class returns
     * 0.
     */
    protected int processVerifiedDir(String verifiedDir) {
        return 0;
    }

    @Override
    protected int getType() {
        // unpack next to the downloaded file, then verify the unpacked files
        File srcFile = new File(mDownloadItem.getFilePath());
        int ret;
        // The entry check runs before unzip, so nothing is written when any entry would land
        // outside the folder.
        boolean unpacked = zipEntriesStayInside(srcFile, srcFile.getParentFile());
        if (unpacked) {
            FileUtils.unzip(srcFile.getPath(), srcFile.getParent());
        }

        if (unpacked && verifyFileChecksums(srcFile.getParentFile().getPath())) {
            // Passed with a trailing separator, so file names can be appended directly.
            String dir = srcFile.getParent() + File.separator;
            // The zip is deleted only after verification passes. On failure it is kept and the
            // item is reset.
            FileUtils.delete(srcFile);
            ret = processVerifiedDir(dir);
        } else {
            ret = 101;
            mDownloadItem.reset();
        }
        return ret;
    }

    @Override
    protected void onResult(int resultCode) {
    }

    @Override
    protected void openFolder() {
        File file = new File(mDownloadItem.getFilePath());
        file = file.getParentFile();
        // An existing folder is cleared through clearDirectory with false; a missing folder is
        // created.
        if (file.exists()) {
            FileUtils.clearDirectory(file, false);
        } else {
            FileUtils.createDirectory(file.getPath());
        }
    }
}
