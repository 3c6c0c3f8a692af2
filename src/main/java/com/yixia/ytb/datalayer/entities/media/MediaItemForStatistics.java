/*
 * Carries the context a media item was shown in: impression ID and page token, search key and ID,
 * category, source codes, list position, refresh and load counts, recommendation reason, and
 * prepared watch-count text. copy and the copy constructor move the same set of fields by plain
 * assignment, so object fields such as reason and mCommentBeanMsg end up shared between both
 * items. Neither copies channelSubscribeContent, spannableStringBuilder or mSchemeBackChannelId,
 * and copy leaves the target's own values for those three unchanged. Reads of the channel ID are
 * answered from cateId.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.text.SpannableStringBuilder;

import com.google.gson.annotations.Expose;
import com.yixia.ytb.datalayer.entities.comment.CommentBeanMsg;

import java.io.Serializable;

public class MediaItemForStatistics implements Serializable {
    /**
     * Has a getter and setter but is left out of both copy paths, so a copy has to set it again.
     */
    private String channelSubscribeContent;
    protected CommentBeanMsg mCommentBeanMsg;
    protected String impressionId;
    protected String pageToken;
    protected String searchKey;
    protected String searchId ;
    protected String channelId;//频道ID
    protected String cateId;
    /**
     * Both source codes start at -1, and copy carries that value over when the source never
     * changed it.
     */
    protected int statisticFromSource = -1;

    protected int statisticOriginFromSource = -1;
    protected int position = 0;
    /**
     * Nothing in this class increments refreshTimes or loadCount; they change only through their
     * setters or a copy.
     */
    protected int refreshTimes = 0;
    protected int loadCount = 0;
    private String watchCountContent;
    private String watchCountContentPure;
    /**
     * Shared by reference when copied, so changes to this reason object show on every item copied
     * from the same source.
     */
    protected RecommendVideoReasonBean reason;
    /**
     * Starts true, so an item counts as auto-play unless setAutoPlay(false) is called or its copy
     * source had it off.
     */
    protected boolean isAutoPlay = true;
    protected boolean isFromWelcomeScheme = false;
    /**
     * Marked transient, so Java serialization drops it and a deserialized item returns null from
     * getSpannableStringBuilder until the field is set again.
     */
    protected transient SpannableStringBuilder spannableStringBuilder ;
    protected String mPushVideoMsgId;
    protected String mSchemeBackChannelId;
    @Expose
    private boolean isNewTopicUI;
    /**
     * isDetailPlayListData and broadcastOrderId are carried over by both copy and the copy
     * constructor.
     */
    private boolean isDetailPlayListData;
    private String broadcastOrderId;


    public MediaItemForStatistics() {
    }

    /**
     * Overwrites this item's context with otherData's values, and a null argument changes nothing.
     * Strings and object fields are assigned, not cloned.
     */
    public void copy(MediaItemForStatistics otherData){
        if(otherData != null) {
            this.mCommentBeanMsg = otherData.mCommentBeanMsg;
            this.impressionId = otherData.impressionId;
            this.pageToken = otherData.pageToken;
            this.channelId = otherData.channelId;
            this.statisticFromSource = otherData.statisticFromSource;
            this.statisticOriginFromSource = otherData.statisticOriginFromSource;
            this.cateId = otherData.cateId;
            this.watchCountContent = otherData.watchCountContent;
            this.watchCountContentPure = otherData.watchCountContentPure;
            this.position = otherData.position;
            this.refreshTimes = otherData.refreshTimes;
            this.loadCount = otherData.loadCount;
            this.reason = otherData.reason;
            this.isAutoPlay = otherData.isAutoPlay;
            this.isFromWelcomeScheme = otherData.isFromWelcomeScheme;
            this.mPushVideoMsgId = otherData.mPushVideoMsgId;
            this.broadcastOrderId = otherData.broadcastOrderId;
            this.isNewTopicUI = otherData.isNewTopicUI;
            this.isDetailPlayListData = otherData.isDetailPlayListData;
            this.searchKey = otherData.searchKey;
            this.searchId = otherData.searchId;
        }
    }

    /**
     * Copies the same field set as copy, in a different order. With null, every field keeps its
     * declared default, for example -1 for the two source codes and true for isAutoPlay.
     */
    public MediaItemForStatistics(MediaItemForStatistics otherData) {
        if(otherData != null) {
            this.mCommentBeanMsg = otherData.mCommentBeanMsg;
            this.impressionId = otherData.impressionId;
            this.pageToken = otherData.pageToken;
            this.searchId = otherData.searchId;
            this.searchKey = otherData.searchKey;
            this.channelId = otherData.channelId;
            this.statisticFromSource = otherData.statisticFromSource;
            this.statisticOriginFromSource = otherData.statisticOriginFromSource;
            this.cateId = otherData.cateId;
            this.watchCountContent = otherData.watchCountContent;
            this.watchCountContentPure = otherData.watchCountContentPure;
            this.position = otherData.position;
            this.refreshTimes = otherData.refreshTimes;
            this.loadCount = otherData.loadCount;
            this.reason = otherData.reason;
            this.isAutoPlay = otherData.isAutoPlay;
            this.isFromWelcomeScheme = otherData.isFromWelcomeScheme;
            this.mPushVideoMsgId = otherData.mPushVideoMsgId;
            this.broadcastOrderId = otherData.broadcastOrderId;
            this.isNewTopicUI = otherData.isNewTopicUI;
            this.isDetailPlayListData = otherData.isDetailPlayListData;
        }
    }

    public String getBroadcastOrderId() {
        return broadcastOrderId;
    }

    public String getCateId() {
        return cateId;
    }

    /**
     * Returns cateId, in line with the note on setChannelId that cateId is the one to use; the
     * channelId field itself is written only by setChannelId and the two copy paths.
     */
    public String getChannelId() {
        return cateId;
    }

    public String getChannelSubscribeContent() {
        return channelSubscribeContent;
    }

    public CommentBeanMsg getCommentBeanMsg() {
        return mCommentBeanMsg;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public String getPageToken() {
        return pageToken;
    }

    public int getPosition() {
        return position;
    }

    public String getPushVideoMsgId() {
        return mPushVideoMsgId;
    }

    public RecommendVideoReasonBean getReason() {
        return reason;
    }

    public int getRefreshTimes() {
        return refreshTimes;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public int getStatisticFromSource() {
        return statisticFromSource;
    }

    public int getStatisticOriginFromSource() {
        return statisticOriginFromSource;
    }

    public String getWatchCountContent() {
        return watchCountContent;
    }

    public String getWatchCountContentPure() {
        return watchCountContentPure;
    }

    /**
     * Neither copy path carries this value, so every copy has to set it again.
     */
    public String getmSchemeBackChannelId() {
        return mSchemeBackChannelId;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public boolean isDetailPlayListData() {
        return isDetailPlayListData;
    }

    public boolean isFromWelcomeScheme() {
        return isFromWelcomeScheme;
    }

    public boolean isNewTopicUI() {
        return isNewTopicUI;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setBroadcastOrderId(String broadcastOrderId) {
        this.broadcastOrderId = broadcastOrderId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    /**
     * cateId跟channelId是一样的，以cateId为准
     */
    @Deprecated
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelSubscribeContent(String channelSubscribeContent) {
        this.channelSubscribeContent = channelSubscribeContent;
    }

    public void setCommentBeanMsg(CommentBeanMsg commentBeanMsg) {
        mCommentBeanMsg = commentBeanMsg;
    }

    public void setDetailPlayListData(boolean detailPlayListData) {
        isDetailPlayListData = detailPlayListData;
    }

    public void setFromWelcomeScheme(boolean fromWelcomeScheme) {
        isFromWelcomeScheme = fromWelcomeScheme;
    }

    public void setImpressionId(String impressionId) {
        this.impressionId = impressionId;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public void setNewTopicUI(boolean newTopicUI) {
        isNewTopicUI = newTopicUI;
    }

    public void setPageToken(String pageToken) {
        this.pageToken = pageToken;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPushVideoMsgId(String pushVideoMsgId) {
        this.mPushVideoMsgId = pushVideoMsgId;
    }

    public void setReason(RecommendVideoReasonBean reason) {
        this.reason = reason;
    }

    public void setRefreshTimes(int refreshTimes) {
        this.refreshTimes = refreshTimes;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public void setStatisticFromSource(int statisticFromSource) {
        this.statisticFromSource = statisticFromSource;
    }

    public void setStatisticOriginFromSource(int statisticOriginFromSource) {
        this.statisticOriginFromSource = statisticOriginFromSource;
    }

    /**
     * watchCountContent and watchCountContentPure are stored separately, and both are carried by
     * the copy paths.
     */
    public void setWatchCountContent(String watchCountContent) {
        this.watchCountContent = watchCountContent;
    }

    public void setWatchCountContentPure(String watchCountContentPure) {
        this.watchCountContentPure = watchCountContentPure;
    }

    public void setmSchemeBackChannelId(String mSchemeBackChannelId) {
        this.mSchemeBackChannelId = mSchemeBackChannelId;
    }
}
