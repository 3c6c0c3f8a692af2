package framework.base.core.download;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

import java.util.Comparator;

/**
 * What callers know of a download task: the request they hand in (url, names, saveDir,
 * customFileName, customFormat, hidden, report fields) and the task's state as the controllers
 * hand it back.
 */
public class DownloadModel {
    public String key;
    public String url;
    public int sourceType;
    public String name;
    public String title;
    public String description;
    public String fileName;
    public String savePath;
    public String saveDir;
    public String customFileName;
    public String customFormat;
    public boolean hidden;
    public int visible;
    public int mediaType;
    public long createTime;
    public String format;
    public String extra;
    public String displayName;
    public String tag;
    public String source;
    public int group;
    public int groupIndex;
    public DownloadState state;
    public long downloadedSize;
    public long fileSize;
    public float progress;
    public long speed;
    public String statusInfo;
    public int rate;
    public String reportExtra;
    public String reportSource;
    public String reportPosition;
    public String reportType;
    /** The media item as JSON, kept with the task. */
    public String mediaJson;
    /** The media item parsed from {@link #mediaJson}. */
    public transient BbMediaItem mediaItem;
    /** Saved play position of the media, from the play-duration table. */
    public long playDuration;
    public String channelId;
    public String videoId;
    public String sourceId;
    public String pageName;
    public String recommendTag;
    public boolean isFirst;
    public String md5;
    public long size;
    public String cate;
    public String versionName;
    public String iconUrl;
    public int hVersionCode;
    public String vPlatform;
    public String hVersionId;
    public String sPackage;
    /** The media's second play url, its resolution and the fields the share and statistics code carries along. */
    public String playUrl2;
    public String resolution;
    public int statSource;
    public String duration;
    public String recType;
    public int cardType;
    public String playNum;
    public String nickName;
    public String contentId;

    /**
     * The file on disk: the task's folder (savePath, else saveDir) and the file name, with the
     * characters a file name cannot hold replaced by '_', as the download tasks name it.
     */
    public String getLocalPath() {
        String name = fileName == null ? "" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        return new java.io.File(savePath != null ? savePath : saveDir, name).getPath();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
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
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCate() {
        return cate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public DownloadState getStatus() {
        return state;
    }

    public void setStatus(DownloadState state) {
        this.state = state;
    }

    public void sethVersionCode(int hVersionCode) {
        this.hVersionCode = hVersionCode;
    }

    public void setvPlatform(String vPlatform) {
        this.vPlatform = vPlatform;
    }

    public void sethVersionId(String hVersionId) {
        this.hVersionId = hVersionId;
    }

    public void setsPackage(String sPackage) {
        this.sPackage = sPackage;
    }

    public String getSource() {
        return source;
    }

    public String getChannelId() {
        return channelId;
    }

    /** Newest first. */
    public static class ByTime implements Comparator<DownloadModel> {
        @Override
        public int compare(DownloadModel a, DownloadModel b) {
            return Long.compare(b.createTime, a.createTime);
        }
    }

    /** Largest first. */
    public static class BySize implements Comparator<DownloadModel> {
        @Override
        public int compare(DownloadModel a, DownloadModel b) {
            return Long.compare(b.fileSize, a.fileSize);
        }
    }

    /** Furthest first. */
    public static class ByProgress implements Comparator<DownloadModel> {
        @Override
        public int compare(DownloadModel a, DownloadModel b) {
            return Float.compare(b.progress, a.progress);
        }
    }
}
