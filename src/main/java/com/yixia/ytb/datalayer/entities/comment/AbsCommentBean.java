/*
 * Holds one comment as Gson maps it from JSON through the @SerializedName fields, plus client-side
 * flags that carry no annotations and are set only through their setters. It implements
 * DanmuBeanInterface by routing getId to cmtId and getContent to comment, so the same object can
 * serve as a barrage item placed by barrageTime. The derived views all start from the annex list:
 * getCommentAnnexType ORs the annex types into one code, getImageUrls collects cover URLs, and
 * getMediaParams folds the annex code, the featured flag and the ids into a fresh string map.
 * Being Serializable, it can be written together with its annexes through Java serialization.
 */
package com.yixia.ytb.datalayer.entities.comment;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.util.TimeUtils;

import video.yixia.tv.lab.utils.CollectionUtils;
import video.yixia.tv.lab.utils.StringUtils;

public class AbsCommentBean implements Serializable, DanmuBeanInterface {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -559689292995512335L;
    /**
     * 普通消息
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 系统消息
     */
    public static final int TYPE_SYSTEM = 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface MessageType {
    }

    /**
     * The three more-states are distinct bits 1, 2 and 4; openMoreState starts at STATE_MORE_IDLE,
     * but setOpenMoreState stores any int without checking it.
     */
    public static final int STATE_MORE_IDLE = 1;

    public static final int STATE_MORE_OPENING = 2;

    public static final int STATE_MORE_FINISH = 4;

    /**
     * 楼号
     */
    @SerializedName("floor")
    @Expose
    private String floor;
    /**
     * 内容
     */
    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("cmtId")
    @Expose
    private String cmtId;

    /**
     * 发布评论的人
     */
    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("up")
    @Expose
    private int up;

    /**
     * The JSON key is isUp while the field and its accessors say support, so renaming the field
     * keeps the mapping but changing the key breaks it.
     */
    @SerializedName("isUp")
    @Expose
    private boolean isSupport;

    @SerializedName("replyNum")
    @Expose
    private int replyNum;

    @SerializedName("addTime")
    @Expose
    private String addTime;

    /**
     * 相关视频id
     */
    @SerializedName("videoId")
    @Expose
    private String videoId;

    /**
     * 内容id
     */
    @SerializedName("contentId")
    @Expose
    private String contentId;

    @SerializedName("udid")
    @Expose
    private String udid;

    /**
     * A long that stays 0 when the JSON lacks barrageTime; CommentBean.compareTo sorts on it
     * first.
     */
    @SerializedName("barrageTime")
    @Expose
    private long barrageTime;

    @SerializedName("isDel")
    @Expose
    private boolean isDel;

    /**
     * Gson accepts either isGod or godStatus when reading, but always writes isGod.
     */
    @SerializedName(value = "isGod", alternate = "godStatus")
    @Expose
    private boolean isFeatured;

    /**
     * Null when the JSON has no resList; every method below checks it with CollectionUtils.isEmpty
     * before iterating.
     */
    @SerializedName("resList")
    @Expose
    private List<CommentAnnex> commentAnnexes;

    private String topicId;
    /**
     * 用户头像
     */
    @SerializedName("userIcon")
    @Expose
    private String userIcon;
    //昵称
    @SerializedName("nickName")
    @Expose
    private String nickName;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * This and the fields after it up to openMoreState are client-side state with no JSON mapping
     * and are left at their defaults until a setter runs.
     */
    private boolean isSendBySelf;
    /**
     * 是否楼主
     */
    private boolean isLouzhu = false;
    /**
     * 是否为该视频发布者本人
     */
    private boolean isAuthor;
    private String statisticFromSource;
    /**
     * 0: 普通消息
     * 1：系统消息
     */
    private int msgType = TYPE_NORMAL;

    /**
     * Starts at STATE_MORE_IDLE (1) for every new or deserialized instance.
     */
    private int openMoreState = STATE_MORE_IDLE;

    /**
     * 判断是否为有效的评论数据
     */
    public boolean isValide() {
        // False for both a null and an empty cmtId, so a bean built without an id counts as
        // invalid.
        return !TextUtils.isEmpty(getCmtId());
    }

    @Override
    public String getId() {
        // The barrage id is the comment id, so two beans with the same cmtId share an id.
        return getCmtId();
    }

    public String getAddTime() {
        return addTime;
    }

    @Override
    public long getBarrageTime() {
        return barrageTime;
    }

    public String getCmtId() {
        return cmtId;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Combines the annex resTypes by OR, starting from CommentAnnex.NULL. A type is merged only
     * when it adds bits not already in the running value. Example: IMAGE(1) then VIDEO(2) gives 0|1 = 1,
     * then 1|2 = 3 = IMAGEANDVIDEO. With no annexes the result is NULL (0).
     */
    public int getCommentAnnexType() {
        int state = CommentAnnex.NULL;
        if (!CollectionUtils.isEmpty(commentAnnexes)) {
            for (CommentAnnex commentAnnex : commentAnnexes) {
                int resType = commentAnnex.getResType();
                if ((state | resType) != state) {
                    state = state | resType;
                }
            }
        }
        return state;
    }

    public List<CommentAnnex> getCommentAnnexes() {
        return commentAnnexes;
    }

    @Override
    public String getContent() {
        return getComment();
    }

    public String getContentId() {
        return contentId;
    }

    public String getCountry() {
        return country;
    }

    public String getFloor() {
        return floor;
    }

    public List<String> getImageUrls() {
        // Builds a new list on each call, adding one entry per annex whatever its resType, null
        // cover URLs included; with no annexes the list is empty, never null.
        List<String> imageUrls = new ArrayList<>();
        if (CollectionUtils.isEmpty(commentAnnexes)) {
            return imageUrls;
        }
        for (CommentAnnex commentAnnex : commentAnnexes) {
            imageUrls.add(commentAnnex.getCoverUrl());
        }
        return imageUrls;
    }

    public boolean getIsDel() {
        return isDel;
    }

    public Map<String, String> getMediaParams() {
        // Fresh map per call, so callers can change it without touching the bean.
        Map<String, String> mediaParams = new ArrayMap<>();
        // Time stamp from TimeUtils.now(), turned into a decimal string by concatenation.
        mediaParams.put("_t", TimeUtils.now() + "");
        // nullToEmpty sends a missing videoId or cmtId as an empty value rather than leaving the
        // key out.
        mediaParams.put("videoId", StringUtils.nullToEmpty(videoId));
        mediaParams.put("cmtId", StringUtils.nullToEmpty(cmtId));
        // "2" for a featured comment, otherwise "1".
        String commentType = "1";
        if (isFeatured()) {
            commentType = "2";
        }
        mediaParams.put("commentType", commentType);
        // Example: one image and one video annex give 1 | 2 = 3, sent as "3"; no annexes give "0".
        mediaParams.put("annexType", String.valueOf(getCommentAnnexType()));
        // The topicId key is added only when topicId is neither null nor empty.
        if (!TextUtils.isEmpty(topicId)) {
            mediaParams.put("topicId",topicId);
        }
        return mediaParams;
    }

    public int getMsgType() {
        return msgType;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    public int getOpenMoreState() {
        return openMoreState;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getStatisticFromSource() {
        return statisticFromSource;
    }

    public int getStatus() {
        return status;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getUdid() {
        return udid;
    }

    @Override
    public int getUp() {
        return up;
    }

    @Override
    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public boolean isLouzhu() {
        return isLouzhu;
    }

    public boolean isSendBySelf() {
        return isSendBySelf;
    }

    @Override
    public boolean isSupport() {
        return isSupport;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    @Override
    public void setBarrageTime(long barrageTime) {
        this.barrageTime = barrageTime;
    }

    public void setCmtId(String cmtId) {
        this.cmtId = cmtId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentAnnexes(List<CommentAnnex> commentAnnexes) {
        this.commentAnnexes = commentAnnexes;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCountry(String country) {
        this.country = country;
    }


    public void setFeatured(boolean featured) {
        isFeatured = featured;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setIsAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public void setLouzhu(boolean louzhu) {
        isLouzhu = louzhu;
    }


    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenMoreState(int openMoreState) {
        this.openMoreState = openMoreState;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setSendBySelf(boolean sendBySelf) {
        isSendBySelf = sendBySelf;
    }

    public void setStatisticFromSource(String statisticFromSource) {
        this.statisticFromSource = statisticFromSource;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setSupport(boolean support) {
        isSupport = support;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    @Override
    public void setUp(int up) {
        this.up = up;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
