/*
 * Holds a media item's counters from JSON, mostly as Strings, with a copy constructor and helpers
 * that change a count by parsing it, adding a step and formatting it back. The update methods
 * catch any parse failure and leave the value unchanged, while exit and participate let the
 * exception escape. Several count fields are public, so they can also change without going through
 * these methods.
 */
package com.yixia.ytb.datalayer.entities.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BbMediaStat implements Serializable {
    @Expose
    @SerializedName("playNum")
    private String playNum;

    @Expose
    @SerializedName("commentNum")
    private String commentNum;

    @Expose
    @SerializedName("favoriteNum")
    private String favoriteNum;

    @Expose
    @SerializedName("upNum")
    private String upNum;

    @Expose
    @SerializedName("downNum")
    private String downNum;

    @Expose
    @SerializedName("participateNum")
    private String participationNum;

    @Expose
    @SerializedName("bzNum")
    private String boValueTotal;

    /**
     * Unlike the other counters this one is an int, so it needs no parse step.
     */
    @Expose
    @SerializedName("bzSevenNum")
    private int boValueWeek;

    @Expose
    @SerializedName("subscriberNum")
    public String subscriberNum;

    @Expose
    @SerializedName("subscriberVipNum")
    public String subscriberVipNum;

    @Expose
    @SerializedName("profitNum")
    public String profitNum;

    @Expose
    @SerializedName("channelVisitNum")
    public String channelVisitNum;

    @Expose
    @SerializedName("subChannelNum")
    public String subChannelNum;

    @Expose
    @SerializedName("videoNum")
    public String videoNum;


    public BbMediaStat() {

    }

    /**
     * Copies every field; Strings are immutable, so reassigning a count on either object leaves
     * the other unchanged. A null source leaves all Strings null and boValueWeek 0.
     */
    public BbMediaStat(BbMediaStat source) {
        if (source != null) {
            this.playNum = source.playNum;
            this.commentNum = source.commentNum;
            this.favoriteNum = source.favoriteNum;
            this.upNum = source.upNum;
            this.downNum = source.downNum;
            this.participationNum = source.participationNum;
            this.boValueTotal = source.boValueTotal;
            this.boValueWeek = source.boValueWeek;
            this.subscriberNum = source.subscriberNum;
            this.subscriberVipNum = source.subscriberVipNum;
            this.profitNum = source.profitNum;
            this.channelVisitNum = source.channelVisitNum;
            this.subChannelNum = source.subChannelNum;
            this.videoNum = source.videoNum;
        }
    }

    public String getBoValueTotal() {
        return boValueTotal;
    }

    public int getBoValueWeek() {
        return boValueWeek;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public String getDownNum() {
        return downNum;
    }

    public String getFavoriteNum() {
        return favoriteNum;
    }

    public String getParticipationNum() {
        return participationNum;
    }

    public String getPlayNum() {
        return playNum;
    }

    public String getSubChannelNum() {
        return subChannelNum;
    }

    public String getUpNum() {
        return upNum;
    }

    public void setBoValueTotal(String boValueTotal) {
        this.boValueTotal = boValueTotal;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    public void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public void setPlayNum(String playNum) {
        this.playNum = playNum;
    }

    public void setSubChannelNum(String subChannelNum) {
        this.subChannelNum = subChannelNum;
    }

    public void setUpNum(String upNum) {
        this.upNum = upNum;
    }

    public void exit() {
        // Integer.parseInt throws NumberFormatException for null or non-integer text, and nothing
        // here catches it, so the caller receives it; e.g. "5" becomes "4".
        participationNum = String.valueOf(Integer.parseInt(participationNum) - 1);
    }

    public void participate() {
        // Same parsing as exit, in the other direction; e.g. "0" becomes "1".
        participationNum = String.valueOf(Integer.parseInt(participationNum) + 1);
    }

    public void updateChannelByStep(int step) {
        // step may be negative; e.g. "3" with step -1 gives "2". Text that is null, not an integer
        // or beyond int range makes parseInt throw, and the catch leaves subChannelNum as it was.
        try {
            subChannelNum = String.valueOf(Integer.parseInt(subChannelNum) + step);
        } catch (Exception ignore) {
        }
    }

    public void updateVideoNumByStep(int step) {
        try {
            // Same parse, add and format step as updateChannelByStep, applied to videoNum.
            videoNum = String.valueOf(Integer.parseInt(videoNum) + step);
        } catch (Exception ignore) {
        }
    }

    public void updateFavoriteNum(int step) {
        try {
            // No lower bound is enforced: "0" with step -1 becomes "-1".
            favoriteNum = String.valueOf(Integer.parseInt(favoriteNum) + step);
        } catch (Exception ignore) {
        }
    }

    public void updateUpNum(int step) {
        try {
            // Same step on upNum, silently skipped when upNum does not parse as an int.
            upNum = String.valueOf(Integer.parseInt(upNum) + step);
        } catch (Exception ignore) {
        }
    }
}
