package com.download.v1.bean;

import android.text.TextUtils;

import com.download.v1.task.DownloadTask;

import framework.base.core.download.DownloadState;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;

/**
 * One download task. The first block of fields is what download_tbl stores, in column order;
 * the rest lives only in memory.
 */
public class DownloadObject implements DownloadTask {
    public static final int DEFAULT_MAX_RETRY = 4;

    public enum DownloadMode {
        MANUALLY, AUTO
    }

    public enum DisplayType {
        SINGLE_EPISODE, MULTI_EPISODE
    }

    public int id;
    public String aId;
    public String tId;
    public String downloadUrl;
    public String imgUrl;
    /** The directory the file is saved in. */
    public String downloadFileDir;
    public String fileName;
    public long fileSize;
    public long soForSize;
    public long videoDuration;
    public DownloadMode pausedReason = DownloadMode.MANUALLY;
    public DisplayType displayType = DisplayType.SINGLE_EPISODE;
    public String errorCode;
    public DownloadState state = DownloadState.DEFAULT;
    public float progress;
    public String source;
    public int seq;
    /** 1 single file, 4 HLS playlist. */
    public int downloadWay = 1;
    public long addTime;
    public int needDel;
    public String etag;
    public String btFiles;
    public String ytVid;
    /** Kind of the stored row: 1 video, 2 short video. */
    public int ytCode;
    public String type;
    /** The name shown for the task. */
    public String showName;
    public String webUrl;
    public String btFilesProgress;
    public long endTime;
    public int apiStatus;
    public int showDown;
    public String duration;
    public int playDuration;
    public String oriRecType;
    public String recType;
    public String authName;
    public String playNum;
    /** The media item of a video, as JSON. */
    public String json;

    public String name;
    public String title;
    public String description;
    public int sourceType;
    public int mediaType;
    public String format;
    public String extra;
    public String tag;
    public int group;
    public int visible = 1;
    /** 1, 2 or 4 are the kinds the controllers list. */
    public int taskType = 1;
    public long updateTime;
    public long downloadedSize;
    public long speed;
    public long finishTime;
    public String statusInfo;
    public int rate;
    public String reportExtra;
    public String reportSource;
    public String reportPosition;
    public String reportType;
    public String customFileName;
    public String backupUrl;
    public String realUrl;
    public String fileType;
    public String packageName = "";
    public String md5;
    public String icon;
    public String versionName;
    public int hVersionCode;
    public String hVersionId;
    public String packageId;
    public int sortIndex;
    public String statusText;
    public int maxRetry = DEFAULT_MAX_RETRY;

    public DownloadObject(String key, String tId) {
        this.aId = key;
        this.tId = tId;
        this.downloadUrl = key;
        this.addTime = System.currentTimeMillis();
    }

    /**
     * The task id of a key (a url or a file name): the hex MD5 of it.
     */
    public static String toKey(String key) {
        if (key == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return key;
        }
    }

    public static String buildId(String key) {
        return toKey(key);
    }

    public static String getIdFromFileName(String fileName) {
        return toKey(fileName);
    }

    @Override
    public String getId() {
        return toKey(aId);
    }

    public String getKey() {
        return aId;
    }

    /**
     * Status codes and states are one value seen two ways.
     */
    @Override
    public int getStatus() {
        switch (state) {
            case WAITING:
                return -1;
            case DOWNLOADING:
                return 1;
            case FINISHED:
                return 2;
            case FAILED:
                return 3;
            case STARTING:
                return 4;
            case PAUSING:
                return 5;
            case PAUSING_NO_NETWORK:
                return 7;
            case PAUSING_NO_WIFI:
                return 8;
            case PAUSING_SDFULL:
                return 9;
            case PAUSING_SDREMOVE:
                return 10;
            default:
                return 0;
        }
    }

    @Override
    public void setStatus(int status) {
        switch (status) {
            case -1:
                state = DownloadState.WAITING;
                break;
            case 1:
                state = DownloadState.DOWNLOADING;
                break;
            case 2:
                state = DownloadState.FINISHED;
                break;
            case 3:
                state = DownloadState.FAILED;
                break;
            case 4:
                state = DownloadState.STARTING;
                break;
            case 5:
                state = DownloadState.PAUSING;
                break;
            case 7:
                state = DownloadState.PAUSING_NO_NETWORK;
                break;
            case 8:
                state = DownloadState.PAUSING_NO_WIFI;
                break;
            case 9:
                state = DownloadState.PAUSING_SDFULL;
                break;
            case 10:
                state = DownloadState.PAUSING_SDREMOVE;
                break;
            default:
                state = DownloadState.DEFAULT;
                break;
        }
    }

    public DownloadState getState() {
        return state;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? fileName : name;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? getName() : title;
    }

    public String getDisplayName() {
        return TextUtils.isEmpty(showName) ? fileName : showName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * The file on disk: the save directory and the file name, with the characters a file name
     * cannot hold (the name defaults to the url) replaced by '_'.
     */
    public String getSavePath() {
        String name = fileName == null ? getId() : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(downloadFileDir, name).getPath();
    }

    public String getFilePath() {
        return getSavePath();
    }

    public long getCompleteSize() {
        return downloadedSize;
    }

    /**
     * Also moves the progress percentage when the total size is known.
     */
    public void setCompleteSize(long size) {
        downloadedSize = size;
        if (fileSize > 0) {
            progress = size * 100f / fileSize;
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    /**
     * Takes over the running state of another copy of this task.
     */
    public void update(DownloadObject o) {
        if (o == null || o == this) {
            return;
        }
        state = o.state;
        errorCode = o.errorCode;
        fileName = o.fileName;
        fileSize = o.fileSize;
        fileType = o.fileType;
        downloadedSize = o.downloadedSize;
        progress = o.progress;
        speed = o.speed;
        finishTime = o.finishTime;
        playDuration = o.playDuration;
        packageName = o.packageName;
    }

    public String getUrl() {
        return downloadUrl;
    }

    public void setUrl(String url) {
        this.downloadUrl = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return fileSize;
    }

    public void setSize(long size) {
        this.fileSize = size;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int gethVersionCode() {
        return hVersionCode;
    }

    public String getPackageId() {
        return packageId;
    }

    public String gethVersionId() {
        return hVersionId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getSPackage() {
        return packageName;
    }

    public String getCate() {
        return downloadFileDir;
    }

    public void setCate(String dir) {
        this.downloadFileDir = dir;
    }

    public void setDownloadMode(DownloadMode mode) {
        this.pausedReason = mode;
    }

    public void setDisplayType(DisplayType displayType) {
        this.displayType = displayType;
    }

    public int getIsFree() {
        return taskType;
    }

    public void setIsFree(int taskType) {
        this.taskType = taskType;
    }

    public void setDisplayName(String displayName) {
        this.showName = displayName;
    }

    public void setInitedTime(long time) {
        this.addTime = time;
    }

    public void setOrderTime(long time) {
        this.updateTime = time;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getProgressStyle() {
        return errorCode;
    }

    public void setProgressStyle(String errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadObject && TextUtils.equals(getId(), ((DownloadObject) o).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String toString() {
        return "DownloadObject{" + getId() + ", " + fileName + ", " + state + ", " + downloadedSize + "/" + fileSize + "}";
    }

    /** Oldest first. */
    public static class TaskComparator implements Comparator<DownloadObject> {
        @Override
        public int compare(DownloadObject a, DownloadObject b) {
            return Long.compare(a.addTime, b.addTime);
        }
    }

    /** Oldest change first. */
    public static class AlternateTaskComparator implements Comparator<DownloadObject> {
        @Override
        public int compare(DownloadObject a, DownloadObject b) {
            return Long.compare(a.updateTime, b.updateTime);
        }
    }
}
