/*
 * Serializable holder of playback parameters. PlayerController.startPlay fills it from a
 * VideoModel and the start options, then hands it to the mode selector and to the chosen loader.
 * It holds no logic, and each field keeps its Java default until it is set. Several fields steer
 * the controller: cvId and syncStatus pick the mode, startPosition drives the first seek,
 * audioOnly decides the codec, and mediaId tags the player view.
 */
package player.control;

import com.daldevik.player.bean.VideoType;

import java.io.Serializable;

public class PlayRequest implements Serializable
{

    /**
     * Explicit stream version, so the serialized form is identified by this constant and not by a
     * computed value.
     */
    private static final long serialVersionUID = 1L;

    // 是否为预缓存
    private boolean preCache;

    /**
     * Copied from VideoModel.isAutoPlay by startPlay.
     */
    private boolean autoPlay;

    private String videoTitle;

    // 起始时间
    private int startPosition;

    // 结束时间
    private int endPosition;

    /**
     * May be null; doPlay then writes an empty string as the view's _mediaId.
     */
    private String mediaId;

    //目标网址
    private String sourceUrl;

    private String pageUrl;

    //来源标识
    private int sourceId;

    // 是否需要请求广告数据 true:请求 false:不请求
    private boolean needRequestAd;

    /**
     * True when the VideoModel reported at least one playable source, that is, a count above 0.
     */
    private boolean hasPlayableSource;

    // 播放地址类型
    private VideoType videoType;

    /**
     * Comes from the KEY_PAGE_DEF option; it is -1 when that key or the whole options Bundle is
     * missing.
     */
    private int pageDef;

    private int episodeIndex;

    /**
     * When true, PlayerViewFactory forces codec 1 and ignores the decoder settings.
     */
    public void setAudioOnly(boolean audioOnly)
    {
        this.audioOnly = audioOnly;
    }

    // 仅声音播放
    private boolean audioOnly;

    /**
     * Together with syncStatus it decides the mode: a non-empty cvId with syncStatus 1 selects
     * Youtube. It stays null when the model has no media item or no basic info.
     */
    private String cvId;

    /**
     * Defaults to 0 when never set, which sends the request to the Friends mode.
     */
    private int syncStatus;

    public void setEndPosition(int endPosition)
    {
        this.endPosition = endPosition;
    }

    public void setMediaId(String mediaId)
    {
        this.mediaId = mediaId;
    }

    public void setVideoType(VideoType videoType)
    {
        this.videoType = videoType;
    }

    public void setStartPosition(int startPosition)
    {
        this.startPosition = startPosition;
    }

    public void setSourceUrl(String sourceUrl)
    {
        this.sourceUrl = sourceUrl;
    }

    public void setPageUrl(String pageUrl)
    {
        this.pageUrl = pageUrl;
    }

    public void setCvId(String cvId)
    {
        this.cvId = cvId;
    }

    public String getVideoTitle()
    {
        return videoTitle;
    }

    public int getEpisodeIndex()
    {
        return episodeIndex;
    }

    public int getSourceId()
    {
        return sourceId;
    }

    public int getPageDef()
    {
        return pageDef;
    }

    public int getSyncStatus() { return syncStatus; }

    public int getEndPosition()
    {
        return endPosition;
    }

    public String getMediaId()
    {
        return mediaId;
    }

    public VideoType getVideoType()
    {
        return videoType;
    }

    public int getStartPosition()
    {
        return startPosition;
    }

    public String getSourceUrl()
    {
        return sourceUrl;
    }

    public String getPageUrl()
    {
        return pageUrl;
    }

    public String getCvId()
    {
        return cvId;
    }

    public boolean isNeedRequestAd()
    {
        return needRequestAd;
    }

    public boolean isPreCache()
    {
        return preCache;
    }

    public boolean isHasPlayableSource()
    {
        return hasPlayableSource;
    }

    public boolean isAutoPlay()
    {
        return autoPlay;
    }

    public boolean isAudioOnly()
    {
        return audioOnly;
    }

    public void setNeedRequestAd(boolean needRequestAd)
    {
        this.needRequestAd = needRequestAd;
    }

    public void setVideoTitle(String videoTitle)
    {
        this.videoTitle = videoTitle;
    }

    public void setPreCache(boolean preCache)
    {
        this.preCache = preCache;
    }

    public void setHasPlayableSource(boolean hasPlayableSource)
    {
        this.hasPlayableSource = hasPlayableSource;
    }

    public void setEpisodeIndex(int episodeIndex)
    {
        this.episodeIndex = episodeIndex;
    }

    public void setAutoPlay(boolean autoPlay){
        this.autoPlay = autoPlay;
    }

    public void setSourceId(int sourceId)
    {
        this.sourceId = sourceId;
    }

    public void setPageDef(int pageDef)
    {
        this.pageDef = pageDef;
    }

    public void setSyncStatus(int syncStatus) { this.syncStatus = syncStatus; }

}
