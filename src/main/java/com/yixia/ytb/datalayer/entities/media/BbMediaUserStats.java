/*
 * Holds a user's numeric counters as Gson fills them and carries them through a Parcel in one
 * fixed field order. The copy constructor copies every stored counter and the user id through the
 * setters. BbMediaUser's copy constructor uses it to keep a stats object of its own. Play count is
 * part of the interface but is not stored.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.user.ICommonUserStatus;

import java.io.Serializable;

public class BbMediaUserStats implements Serializable,ICommonUserStatus {

    /**
     * Stays null when the JSON omits it, while every int counter defaults to 0.
     */
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("favoriteNum")
    private int favoriteNum;
    @Expose
    @SerializedName("followNum")
    private int followNum;
    @Expose
    @SerializedName("followerNum")
    private int followerNum;
    @Expose
    @SerializedName("heatNum")
    private int heatNum;
    /**
     * Read from its own key, separate from "videoNum"; both are copied and parceled independently.
     */
    @Expose
    @SerializedName("videoNumOwn")
    private int videoNumOwn;
    @Expose
    @SerializedName("videoNum")
    private int videoNum;
    @Expose
    @SerializedName("upNum")
    private int upNum;
    @Expose
    @SerializedName("subscribeNum")
    private int subscribeNum;

    public BbMediaUserStats() {
    }

    /**
     * A null argument returns early, leaving every count 0 and userId null. BbMediaUser's copy
     * constructor therefore gets a zeroed stats object when the source has none.
     */
    public BbMediaUserStats(BbMediaUserStats userStats) {
        if (userStats == null) {
            return;
        }
        setFavoriteNum(userStats.getFavoriteNum());
        setFollowerNum(userStats.getFollowerNum());
        setFollowNum(userStats.getFollowNum());
        setHeatNum(userStats.getHeatNum());
        setUpNum(userStats.getUpNum());
        setVideoNum(userStats.getVideoNum());
        setVideoNumOwn(userStats.getVideoNumOwn());
        setSubscribeNum(userStats.getSubscribeNum());
        setUserId(userStats.getUserId());
    }

    @Override
    public int getFavoriteNum() {
        return favoriteNum;
    }

    @Override
    public int getFollowNum() {
        return followNum;
    }

    @Override
    public int getFollowerNum() {
        return followerNum;
    }

    @Override
    public int getHeatNum() {
        return heatNum;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    @Override
    public int getUpNum() {
        return upNum;
    }

    /**
     * No play count is stored: this returns 0 for every instance, and setPlayNum drops its
     * argument.
     */
    @Override
    public int getPlayNum() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int getVideoNum() {
        return videoNum;
    }

    @Override
    public int getVideoNumOwn() {
        return videoNumOwn;
    }

    @Override
    public void setPlayNum(int playNum) {

    }

    public void setFavoriteNum(int favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    @Override
    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    @Override
    public void setFollowerNum(int followerNum) {
        this.followerNum = followerNum;
    }

    @Override
    public void setHeatNum(int heatNum) {
        this.heatNum = heatNum;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    @Override
    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    @Override
    public void setVideoNumOwn(int videoNumOwn) {
        this.videoNumOwn = videoNumOwn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes userId first, then the eight ints in field order. The Parcel constructor reads in the
     * same order, so any reorder here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.favoriteNum);
        dest.writeInt(this.followNum);
        dest.writeInt(this.followerNum);
        dest.writeInt(this.heatNum);
        dest.writeInt(this.videoNumOwn);
        dest.writeInt(this.videoNum);
        dest.writeInt(this.upNum);
        dest.writeInt(this.subscribeNum);
    }

    /**
     * Reads exactly what writeToParcel wrote; unparceling reaches it through CREATOR below.
     */
    protected BbMediaUserStats(Parcel in) {
        this.userId = in.readString();
        this.favoriteNum = in.readInt();
        this.followNum = in.readInt();
        this.followerNum = in.readInt();
        this.heatNum = in.readInt();
        this.videoNumOwn = in.readInt();
        this.videoNum = in.readInt();
        this.upNum = in.readInt();
        this.subscribeNum = in.readInt();
    }

    public static final Parcelable.Creator<BbMediaUserStats> CREATOR = new Parcelable.Creator<BbMediaUserStats>() {
        @Override
        public BbMediaUserStats createFromParcel(Parcel source) {
            return new BbMediaUserStats(source);
        }

        @Override
        public BbMediaUserStats[] newArray(int size) {
            return new BbMediaUserStats[size];
        }
    };

}
