/*
 * Extends the video data with request-level state: link expiry, caching and preload flags, ad
 * state, origin codes, search and recommendation identifiers, paging counters and a map of extra
 * report parameters. The channel and author getters fall back to the media item when their own
 * field is null, so a request built from a media item alone still answers them. Serialization
 * keeps every field except the ad item, which is transient.
 */
package com.daldevik.player.bean;

import com.mirovex.ad.AdItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放请求：在 VideoModel 之上带播放来源、广告状态与统计参数（Intent extra "playParams"）
 */
public class PlayRequest extends VideoModel {

    /**
     * This is a fixed serialization id; changing it stops previously serialized requests from
     * reading back.
     */
    private static final long serialVersionUID = 1L;

    private long expireTime;
    /**
     * Caching stays on unless setCacheEnabled(false) is called.
     */
    private boolean cacheEnabled = true;
    private boolean preloaded;
    private boolean skipAd;
    private boolean adFree;
    /**
     * A request that has been serialized and read back has a null ad item until setAdItem is
     * called again.
     */
    private transient AdItem adItem;
    private int playFrom;
    private int playType;
    private int source;
    private String extraInfo;
    private String channelId;
    private String impressionId;
    private String authorId;
    private String keyword;
    private String searchId;
    private String recType;
    private String loc;
    private String secondaryLoc;
    private String pushMsgId;
    private int loadCount;
    private int refreshCount;
    /**
     * The map is never reassigned, so getStatParams always returns this same non-null map.
     */
    private HashMap<String, String> statParams = new HashMap<>();

    /**
     * The item's favourite count and whether the user has favourited it, taken from the card when
     * the request is made.
     */
    public String favoriteNum;
    public boolean favorite;

    public void setUrl(String url) {
        // A URL set here takes precedence over the media item's default play URL in getSourceUrl.
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBackupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * When the play URL stops being valid (server time, seconds); 0 when unknown.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Clears the playback progress kept on the request, so the next start plays from the start.
     */
    public void reset() {
        // Only the start offset and the preload flag are cleared; endPosition, the URLs and the ad
        // state keep their values.
        startPosition = 0;
        preloaded = false;
    }

    /**
     * An ad always plays from its start, never from a saved position.
     */
    public boolean isIgnoreHistory() {
        // Only ADVideo returns true; LocalVideo and FriendVideo return false.
        return getVideoType() == VideoType.ADVideo;
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isSkipAd() {
        return skipAd;
    }

    public void setSkipAd(boolean skipAd) {
        this.skipAd = skipAd;
    }

    public void resetAdState() {
        // Drops only the ad item; skipAd and adFree keep their values.
        adItem = null;
    }

    public boolean isAdFree() {
        return adFree;
    }

    public void setAdFree(boolean adFree) {
        this.adFree = adFree;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    public int getPlayFrom() {
        return playFrom;
    }

    public void setPlayFrom(int playFrom) {
        this.playFrom = playFrom;
    }

    /**
     * 1 = the player page, 3 = a card list.
     */
    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    /**
     * Where the play was started from (statistics source; 1 = player page, 4 = secondary page,
     * 7 = search).
     */
    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Reads the same source field as getSource, because no separate load-time value is stored.
     */
    public int getLoadTimePlaySource() {
        return source;
    }

    /**
     * The media item that carries the statistics fields (entrance source etc.).
     */
    public com.yixia.ytb.datalayer.entities.media.BbMediaItem getStatisticData() {
        // Returns the media item itself, so the result is null when none was set.
        return mediaItem;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getMediaType() {
        // Falls back to 0 when no media item is set.
        return mediaItem != null ? mediaItem.getMediaType() : 0;
    }

    public String getChannelId() {
        // An explicit channel id wins, even an empty one. The media item's channel id applies only
        // when this field is null, and with neither present the result is null.
        if (channelId == null && mediaItem != null) {
            return mediaItem.getChannelId();
        }
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getThemeId() {
        // There is no field of its own, so the value is always read from the media item and is
        // null without one.
        return mediaItem != null ? mediaItem.getThemeId() : null;
    }

    public String getAuthorId() {
        // Uses the same fallback as getChannelId: an explicit author id wins, otherwise the media
        // item's user id is used.
        if (authorId == null && mediaItem != null) {
            return mediaItem.getUserId();
        }
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public void setImpressionId(String impressionId) {
        this.impressionId = impressionId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getSecondaryLoc() {
        return secondaryLoc;
    }

    public void setSecondaryLoc(String secondaryLoc) {
        this.secondaryLoc = secondaryLoc;
    }

    public String getPushMsgId() {
        return pushMsgId;
    }

    public void setPushMsgId(String pushMsgId) {
        this.pushMsgId = pushMsgId;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public int getRefreshCount() {
        return refreshCount;
    }

    public void setRefreshCount(int refreshCount) {
        this.refreshCount = refreshCount;
    }

    /**
     * Extra statistics parameters sent with the play report.
     */
    public Map<String, String> getStatParams() {
        // The live map is returned, so any entries a caller adds stay on this request.
        return statParams;
    }

}
