// Stand-in for the ByteDance socialbase downloader's com.ss.android.socialbase.downloader.model.DownloadInfo
// (shipped only inside ByteDance's closed ad SDK): a download's id and the folder and name of its temp file.
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private final int id;
    private final String tempPath;
    private final String tempName;

    public DownloadInfo(int id, String tempPath, String tempName) {
        this.id = id;
        this.tempPath = tempPath;
        this.tempName = tempName;
    }

    public int getId() {
        return id;
    }

    public String getTempPath() {
        return tempPath;
    }

    public String getTempName() {
        return tempName;
    }
}
