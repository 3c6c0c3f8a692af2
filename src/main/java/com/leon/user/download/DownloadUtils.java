/*
 * Starts, checks and installs APK downloads through the system DownloadManager, and deletes app
 * data files. A start call first validates the request. It then either wipes the package folder
 * and enqueues a new download, or, when the APK already exists, checks a download id kept in
 * PrefsStore and installs the existing file. Paths are built in layers: the external Downloads
 * folder, then the request's relative path, then its save file name, with folders created along
 * the way. Shared return codes: a download id when enqueued, -1 for a rejected request or a failed
 * or unknown download, -2 for a file present or finished, -3 for a platform too old, and -5 for a
 * download still running.
 */
package com.leon.user.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.pelteno.prompt.PromptRegistry;
import com.yixia.ytb.usermodule.R;

import app.device.PrefsStore;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.system.SystemUtils;

import java.io.File;

public class DownloadUtils {

    /**
     * Building the path creates the task folder if missing; only the file's existence is checked,
     * not whether it is complete.
     */
    private static boolean hasLocalApk(Context context, DownloadRequest request) {
        String apkFilePath = getApkFilePath(context, request);
        return new File(apkFilePath).exists();
    }
    /**
     * 清除/data/data/com.xxx.xxx/databases下名称含 kg 的文件
     */
    public static void clearDatabases(Context context) {
        // Scans only the top level of the app's databases folder; entries whose name contains "kg"
        // are deleted and all others stay.
        File file = new File("/data/data/"
                + context.getPackageName() + "/databases");
        File[] files = file.listFiles();
        // listFiles returns null when the folder is absent, and then nothing happens.
        if (files != null && files.length > 0) {
            int len = files.length;
            for (int i=0; i<len; i++) {
                if(files[i].getName().contains("kg")){
                    deleteRecursively(files[i]);
                }
            }
        }
    }
    /**
     * 清除/data/data/com.xxx.xxx/shared_prefs下的内容
     */
    public static void clearSharedPrefs(Context context) {
        // The folder itself is removed too, not just its contents.
        File f = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        deleteRecursively(f);
    }

    /**
     * First renames the target to its path plus the current millis, e.g. "prefs" to "prefs123", so
     * the original name is freed at once; if the rename fails, work continues on the original
     * path. Directories are emptied depth first and then removed. Delete results are not checked.
     */
    public static void deleteRecursively(final File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return;
        }
        final long currentTime = System.currentTimeMillis();
        final File to = new File(fileOrDirectory.getAbsolutePath() + currentTime);
        File canOpenFile = fileOrDirectory;
        if (fileOrDirectory.renameTo(to)) {
            canOpenFile = to;
        }
        if (canOpenFile.isDirectory()) {
            final File[] childFile = canOpenFile.listFiles();
            if (childFile != null && childFile.length > 0) {
                for (int i = 0; i < childFile.length; i++) {
                    if (childFile[i].isDirectory()) {
                        deleteRecursively(childFile[i]);
                    } else if (childFile[i].isFile()) {
                        childFile[i].delete();
                    }
                }
            }
            canOpenFile.delete();
        } else if (canOpenFile.isFile()) {
            canOpenFile.delete();
        }
    }


    /**
     * getTaskDirectory creates the folder when absent, so the exists check normally passes. The
     * folder stays gone until enqueueDownload's getApkFilePath recreates it.
     */
    private static void removeOldApk(Context context, DownloadRequest request) {
        String taskDirectory = getTaskDirectory(context, request);
        File file = new File(taskDirectory);
        if (file.exists()) {
            deleteRecursively(file);
        }
    }

    /**
     * 下载任务的开始逻辑
     */

    public static long startApkDownload(Context context, DownloadRequest request, boolean showDefaultNotification) {
        // A null context or request, or a request failing isValid, ends with -1.
        if (context != null && request != null && request.isValid()) {
            // With showDefaultNotification true, hasLocalApk is not called and a fresh download
            // always starts.
            if (showDefaultNotification || !hasLocalApk(context, request)) {
                if (DownloadType.Apk == request.getType()) {
                    // Earlier files of the same package are removed so the new download starts in
                    // an empty folder.
                    removeOldApk(context, request);
                    return enqueueDownload(context, request, showDefaultNotification);
                } else {
                    LogUtils.info("download", "download type unknown");
                    return -1;
                }
            } else {
                if (DownloadType.Apk == request.getType()) {
                    try {
                        // The id is read from the fixed key PrefsStore.ployUpdateId. A non-numeric
                        // value makes parseLong throw; the empty catch then falls through to
                        // installing the local file.
                        String id = PrefsStore.getInstance().getString(PrefsStore.ployUpdateId, null);
                        if (!TextUtils.isEmpty(id)) {
                            long downloadId = Long.parseLong(id);
                            if (downloadId >= 0) {
                                long result = queryDownloadStatus(context, downloadId, false);
                                // -5 means the download is still paused, pending or running, so
                                // the local file may be partial. -1 covers failed or unknown ids
                                // and shows a timeout text instead of installing. A finished
                                // download (-2) falls through to install.
                                if (result == -5L) {
                                    PromptRegistry.getProvider().showPrompt(context, "下载中，请稍候重试");
                                    return -5L;
                                } else if (result == -1){
                                    PromptRegistry.getProvider().showPrompt(context, context.getString(R.string.bt_magnet_http_bt_parse_timeout_tip));
                                    return -1L;
                                }
                            }
                        }
                    } catch (Exception e) {}
                    installExistingApk(context, request);
                }
                // -2 is returned whether or not the install call ran.
                return -2L;
            }
        }
        LogUtils.info("download", "checkIsHaveDownloadApk = cancel request : ");
        return -1L;
    }

    /**
     * Same flow as startApkDownload, except the id is looked up under the request's package name.
     * Only an in-progress result (-5) stops the install, so a failed or unknown id still installs
     * the local file.
     */
    public static long resumeOrStartDownload(Context context, DownloadRequest request
            , boolean showDefaultNotification) {
        if (context != null && request != null && request.isValid()) {
            if (showDefaultNotification || !hasLocalApk(context, request)) {
                if (DownloadType.Apk == request.getType()) {
                    removeOldApk(context, request);
                    return enqueueDownload(context, request, showDefaultNotification);
                } else {
                    LogUtils.info("download", "download type unknown");
                    return -1;
                }
            } else {
                if (DownloadType.Apk == request.getType()) {
                    try {
                        String id = PrefsStore.getInstance().getString(request.getPackageName(), null);
                        if (!TextUtils.isEmpty(id)) {
                            long nid = Long.parseLong(id);
                            if (nid >= 0 && queryDownloadStatus(context, nid, false) == -5L) {
                                PromptRegistry.getProvider().showPrompt(context, "下载中，请稍候重试");
                                return -5L;
                            }
                        }
                    } catch (Exception e) {
                    }
                    installExistingApk(context, request);
                }
                return -2L;
            }
        }
        LogUtils.info("download", "checkIsHaveDownloadApk = cancel request : ");
        return -1L;
    }

    /**
     * The path is rebuilt from the request, so packageName and the save name must match those used
     * when downloading.
     */
    private static void installExistingApk(Context context, DownloadRequest request) {
        if (context != null && request != null &&
                hasLocalApk(context, request)) {
            String filePath = getApkFilePath(context, request);
            installApk(context, filePath);
        }
    }

    /**
     * Returns -5 for paused, pending or running, -2 for successful, and -1 otherwise, including no
     * matching row or an empty local path. With clearIfLoaded, a finished download is installed if
     * its file exists, or removed from DownloadManager if not; a failed one is removed.
     */
    public static long queryDownloadStatus(Context context, long id, boolean clearIfLoaded) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        long result = -1;
        if (cursor != null && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String path = null;
            // From API 24 the path is parsed from COLUMN_LOCAL_URI, because COLUMN_LOCAL_FILENAME
            // is deprecated there and access to it can be refused.
            if (Build.VERSION.SDK_INT > 23) {
                String uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (!TextUtils.isEmpty(uri)) {
                    path = Uri.parse(uri).getPath();
                }
            } else {
                path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            }
            // An empty path leaves the result at -1 whatever the status.
            if (!TextUtils.isEmpty(path)) {
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING:
                        result = -5L;
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        if (clearIfLoaded) {
                            File file = new File(path);
                            if (file.exists()) {
                                installApk(context, path);
                            } else {
                                downloadManager.remove(id);
                            }
                        }
                        result = -2L;
                        break;
                    // The result stays -1, so callers treat a failed download like an unknown id.
                    case DownloadManager.STATUS_FAILED:
                        if (clearIfLoaded) {
                            downloadManager.remove(id);
                        }
                        break;
                }
            }
        }
        // Closed on every path, since all branches above fall through to here.
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Maps the request onto a DownloadManager.Request: url, notification visibility, optional
     * title and MIME type, and a destination under the app's external Downloads folder. Returns
     * the enqueue id, -1 if the destination cannot be set or enqueue throws, or -3 below API 9.
     */
    private static long enqueueDownload(Context context, DownloadRequest request, boolean showDefaultNotification) {
        LogUtils.info("download", "execute download task");
        long downloadId = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request2 = new DownloadManager.Request(Uri.parse(request.getDownloadUrl()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request2.setNotificationVisibility(showDefaultNotification ? DownloadManager.Request.VISIBILITY_HIDDEN :
                        DownloadManager.Request.VISIBILITY_VISIBLE);
            }

            if (!TextUtils.isEmpty(request.getTitle())) {
                request2.setTitle(request.getTitle());
            }

            if (!TextUtils.isEmpty(request.getMimeType())) {
                request2.setMimeType(request.getMimeType());
            }
            String dir = getDownloadDir(context, request);
            String apkFilePath = getApkFilePath(context, request);
            LogUtils.info("download", dir + "  save path = " + apkFilePath);
            // setDestinationInExternalFilesDir takes a path relative to Downloads, so the absolute
            // root is cut off: "<root>/apks/com.a/3&app.apk" becomes "/apks/com.a/3&app.apk".
            apkFilePath = apkFilePath.replace(dir, "");
            try {
                // Throws IllegalStateException when the external files folder cannot be created;
                // the method then returns -1.
                request2.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkFilePath);
            } catch (IllegalStateException e) {
                return downloadId;
            }
            try {
                downloadId = downloadManager.enqueue(request2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return -3;
        }
        return downloadId;
    }

    /**
     * Returns null when external storage is unavailable; unlike getDownloadDir, it neither falls
     * back nor creates the folder.
     */
    public static String getDownloadDirPath(Context context) {
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String path = (externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null);
        return path;
    }

    /**
     * Falls back to the shared external Downloads folder when the app-specific one is null, and
     * creates the folder if missing.
     */
    public static String getDownloadDir(Context context, DownloadRequest request) {
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String dirPath = (externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null);
        if (dirPath == null) {
            dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS;
            LogUtils.warn("download", "download maybe failure,please check sdcard status ");
        }
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * For Apk requests this gives "<root>/apks/<packageName>". For other types the relative path
     * is empty, giving the root itself. Any path lookup creates the folder.
     */
    private static String getTaskDirectory(Context context, DownloadRequest request) {
        String path = getDownloadDir(context, request) + "/" + request.getRelativePath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    private static String getApkFilePath(Context context, DownloadRequest request) {
        return getTaskDirectory(context, request) + "/" + request.getSaveFileName();
    }

    /**
     * Requires mounted external storage and a non-null app-specific Downloads folder.
     */
    public static boolean isExternalStorageAvailable(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            LogUtils.info("download", "isExternalEnable : " + context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
            return context != null && context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) != null;
        }
        return false;
    }

    /**
     * Only paths containing "/apks/" yield a request; installExistingApk then rebuilds the file
     * path from that request instead of using filePath.
     */
    public static void clearDownloadedApk(Context context, String filePath) {
        if (context != null && !TextUtils.isEmpty(filePath)) {
            DownloadRequest request = DownloadRequest.parseApkPath(filePath);
            if (request != null && DownloadType.Apk == request.getType()) {
                installExistingApk(context, request);
            }
        }
    }

    /**
     * Returns false without installing for a null context or empty path; otherwise it returns what
     * SystemUtils.installPackage returns.
     */
    public static boolean installApk(Context context, String filePath) {
        if (context != null && !TextUtils.isEmpty(filePath)) {
            return SystemUtils.installPackage(context, filePath);
        }
        return false;
    }
}
