/*
 * Holds the settings of one download and derives from them the file name and subfolder that the
 * download utilities join into its on-disk path. setDownloadUrl fills defaultFileName and title
 * from the last URL segment, but only while they are still empty. So setDefaultFileName or
 * setTitle called before it keep their values, and called after it they overwrite the derived
 * ones. isValid decides whether a request may be started at all.
 */
package com.leon.user.download;

import android.text.TextUtils;

public final class DownloadRequest {
    /**
     * Subfolder shared by getRelativePath and the path check in parseApkPath.
     */
    private static final String apksFolder = "apks";
    /**
     * Joins task index and file name in getSaveFileName; validateName rejects any name containing
     * it.
     */
    private static final String separator = "&";
    private static final String apkExtension = ".apk";

    private String downloadUrl;

    /**
     * Set only through setFileName; while empty, getSaveFileName falls back to defaultFileName or
     * title.
     */
    private String fileName;
    private String defaultFileName;//取自 url 最后一段，有可能是001.apk
    private String mimeType;
    private String title;
    private DownloadType type;
    private String packageName;
    private int taskIndex;

    /**
     * The type is mandatory because getRelativePath, getSaveFileName and isValid all branch on it.
     */
    public DownloadRequest(DownloadType downloadType) {
        if (downloadType == null) {
            throw new IllegalArgumentException("DownloadType can't be null");
        }
        this.type = downloadType;
    }

    /**
     * Returns a new Apk-typed request, or null if construction throws.
     */
    private static DownloadRequest createApkRequest(String apkFilePath) {
        try {
            DownloadRequest apkRequest = new DownloadRequest(DownloadType.Apk);
            return apkRequest;
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Only a non-empty path containing "/apks/" yields a request, e.g.
     * ".../Download/apks/com.a/3&app.apk"; any other path gives null.
     */
    public static DownloadRequest parseApkPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        if (filePath.contains("/" + apksFolder + "/")) {
            return createApkRequest(filePath);
        }
        return null;
    }

    /**
     * Only the local copy is trimmed, so a whitespace-only name fails here while the caller still
     * stores its untrimmed value on success.
     */
    private void validateName(String name) {
        if (name != null) {
            name = name.trim();
        }
        if (TextUtils.isEmpty(name) || name.contains(separator)) {
            throw new IllegalArgumentException(name + " is null or contain \"&\" character");
        }
    }

    /**
     * Without an explicit fileName the result is title when defaultFileName is empty, else
     * defaultFileName plus ".apk": url ".../001.apk" gives "001.apk.apk". With fileName "app" and
     * taskIndex 3 an Apk request gives "3&app.apk". The last return is reached only for a type
     * other than Apk.
     */
    public String getSaveFileName() {
        if (TextUtils.isEmpty(fileName)) {
            return TextUtils.isEmpty(defaultFileName) ? title : defaultFileName + apkExtension;
        }
        if (DownloadType.Apk == type) {
            return taskIndex + separator + (!TextUtils.isEmpty(fileName) ? fileName : "") + apkExtension;
        }
        return defaultFileName != null ? defaultFileName : "";
    }

    public DownloadType getType() {
        return type;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Each package gets its own "apks/<packageName>" folder, which removeOldApk wipes before a new
     * download; other types use the download root.
     */
    public String getRelativePath() {
        if (DownloadType.Apk == type) {
            return apksFolder + "/" + packageName;
        }
        return "";
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    /**
     * Apk requests need packageName and url; other types need defaultFileName and url.
     */
    public boolean isValid() {
        if (DownloadType.Apk == type) {
            return !(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(downloadUrl));
        }
        return !(TextUtils.isEmpty(defaultFileName) || TextUtils.isEmpty(downloadUrl));
    }

    public void setDownloadUrl(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            throw new IllegalArgumentException("download url can't be null");
        }
        this.downloadUrl = downloadUrl;
        int index_format = downloadUrl.indexOf("?");//url?后面是参数
        int startIndex = this.downloadUrl.lastIndexOf("/");
        String fileName = null;
        if (startIndex > 0) {
            if (index_format > startIndex) {
                fileName = this.downloadUrl.substring(startIndex + 1, index_format);
            } else {
                fileName = this.downloadUrl.substring(startIndex + 1);
            }
        }
        // Earlier explicit values win; only empty fields are filled.
        if (!TextUtils.isEmpty(fileName)) {
            if (TextUtils.isEmpty(this.defaultFileName)) {
                this.defaultFileName = fileName;
            }
            if (TextUtils.isEmpty(this.title)) {
                this.title = fileName;
            }
        }
    }

    /**
     * Null or empty input is ignored and keeps the previous name; a non-empty name that is blank
     * after trimming or contains "&" throws.
     */
    public void setFileName(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            validateName(fileName);
            this.fileName = fileName;
        }
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike setFileName, null or empty input throws here; the value becomes a folder name in
     * getRelativePath.
     */
    public void setPackageName(String packageName) {
        validateName(packageName);
        this.packageName = packageName;
    }

    /**
     * Trimmed so surrounding spaces do not end up in the saved file name.
     */
    public void setDefaultFileName(String defaultFileName) {
        this.defaultFileName = defaultFileName != null ? defaultFileName.trim() : defaultFileName;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }
}
