/*
 * Holds one video to play: its media item, id, title, server, backup and local addresses, start
 * and end positions, episode index and play flags. The id, title and source URL getters prefer a
 * field set directly and fall back to the media item. The fields are protected, so PlayRequest
 * reads and writes them directly.
 */
package com.daldevik.player.bean;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.platformlayer.media.MediaTextFormatter;

import java.io.Serializable;

/**
 * 一个待播放视频的数据：媒体、地址（服务器地址 / 本地下载路径）、播放区间、类型
 */
public class VideoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    protected BbMediaItem mediaItem;
    protected String videoId;
    protected String videoTitle;
    protected String url;
    protected String backupUrl;
    protected String localPath;
    protected String pageUrl;
    protected int startPosition;
    protected int endPosition;
    protected int sourceId;
    protected int episodeIndex;
    /**
     * By default autoPlay is true, audioOnly is false and videoType is FriendVideo, until a setter
     * changes them.
     */
    protected boolean autoPlay = true;
    protected boolean audioOnly;
    protected VideoType videoType = VideoType.FriendVideo;

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }

    /**
     * The downloaded file's path, if any.
     */
    public String getLocalUrl() {
        return localPath;
    }

    /**
     * The play URL from the server or the media data.
     */
    public String getSourceUrl() {
        // The media item's default play URL is used only when no URL was set. With no media item,
        // or no default URL on it, the result is null.
        if (url == null && mediaItem != null) {
            BbVideoPlayUrl playUrl = MediaTextFormatter.getDefaultPlayUrl(mediaItem);
            return playUrl == null ? null : playUrl.getUrl();
        }
        return url;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getVideoTitle() {
        // Same fallback as the id: the explicit title, else the media item's title, else null.
        if (videoTitle == null && mediaItem != null) {
            return mediaItem.getTitle();
        }
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getMediaId() {
        // An alias of getVideoId, including its media item fallback.
        return getVideoId();
    }

    public String getVideoId() {
        // An explicit id wins; otherwise the media item's id is used, or null when there is no
        // media item.
        if (videoId == null && mediaItem != null) {
            return mediaItem.getMediaId();
        }
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Number of addresses that can be played: the play URL, the backup URL and the local file.
     */
    public int getPlayableSourceCount() {
        int count = 0;
        // Counts each non-null, non-empty address once, taking the URL through getSourceUrl's
        // fallback. For example, url null with a media item default URL present, backupUrl empty
        // and localPath set gives 1 + 0 + 1 = 2. An empty model gives 0.
        if (getSourceUrl() != null && !getSourceUrl().isEmpty()) count++;
        if (backupUrl != null && !backupUrl.isEmpty()) count++;
        if (localPath != null && !localPath.isEmpty()) count++;
        return count;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }

    public int getEpisodeIndex() {
        return episodeIndex;
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public BbMediaItem getMediaItem() {
        return mediaItem;
    }

    public void setMediaItem(BbMediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
