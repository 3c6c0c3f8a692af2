/*
 * Holds a user's counters as parsed by Gson from JSON, along with channel and content figures that
 * arrive as strings. It fills the ICommonUserStatus accessors, keeping the play count in
 * videoPlaysNum, and implements Parcelable so instances can pass between Android components.
 * writeToParcel and the Parcel constructor must handle the same 26 values in the same order, so a
 * new field has to be added at the same position in both.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.user.ICommonUserStatus;

public class UserStat implements ICommonUserStatus, Parcelable {

    /**
     * userId is the only string among the first ten parcel values and is written first.
     */
    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("followNum")
    @Expose
    private int followNum;
    @SerializedName("followerNum")
    @Expose
    private int followerNum;
    @SerializedName("heatNum")
    @Expose
    private int heatNum;
    @SerializedName("videoNumOwn")
    @Expose
    private int videoNumOwn;
    @SerializedName("videoNum")
    @Expose
    private int videoNum;
    /**
     * Public, and also reached through getPlayNum and setPlayNum, which use the interface's name
     * for the play count.
     */
    @SerializedName("videoPlaysNum")
    @Expose
    public int videoPlaysNum;
    @SerializedName("favoriteNum")
    @Expose
    private int favoriteNum;
    @SerializedName("upNum")
    @Expose
    private int upNum;
    @SerializedName("subscribeNum")
    @Expose
    public int subscribeNum;
    //channel对应属性
    @SerializedName("channelFansNum")
    @Expose
    public String channelFansNum;//总粉丝数
    /**
     * The channel figures stay as the strings the JSON gives and are never parsed to numbers here;
     * they are public fields without accessors.
     */
    @SerializedName("channelProfitYdNum")
    @Expose
    public String channelProfitYdNum;//昨日收益
    @SerializedName("channelBozhiYdNum")
    @Expose
    public String channelBozhiYdNum;//昨日波知
    @SerializedName("channelVisitYdNum")
    @Expose
    public String channelVisitYdNum;//昨日访客
    @SerializedName("channelFansYdNum")
    @Expose
    public String channelFansYdNum;//昨日粉丝
    @SerializedName("channelVisitNum")
    @Expose
    public String channelVisitNum;//总访客
    @SerializedName("channelBozhiNum")
    @Expose
    public String channelBozhiNum;//总波知
    @SerializedName("channelProfitNum")
    @Expose
    public String channelProfitNum;//总收益
    @SerializedName("channelMoneyCurrNum")
    @Expose
    public String channelMoneyCurrNum;//当前零钱
    @SerializedName("channelMoneyNum")
    @Expose
    public String channelMoneyNum;//可提现零钱


    /**
     * Like the channel figures, these media figures are public strings with no accessors and are
     * carried only through the parcel methods.
     */
    @SerializedName("mediaExpoYDNum")
    @Expose
    public String mediaExpoYDNum;//昨天内容曝光数
    @SerializedName("mediaPlayYDNum")
    @Expose
    public String mediaPlayYDNum;//昨天内容播放数
    @SerializedName("mediaExpoNum")
    @Expose
    public String mediaExpoNum;//累计内容曝光数
    @SerializedName("mediaPlayNum")
    @Expose
    public String mediaPlayNum;//累计内容播放数
    @SerializedName("mediaCommentNum")
    @Expose
    public String mediaCommentNum;//累计评论数
    /**
     * Public with no accessor, and it is the last value written to and read from the parcel.
     */
    @SerializedName("subChannelNum")
    @Expose
    public int subChannelNum;

    /**
     * No-arg constructor, which Gson uses when it builds instances from JSON.
     */
    public UserStat() {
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

    @Override
    public int getPlayNum() {
        return videoPlaysNum;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    @Override
    public int getUpNum() {
        return upNum;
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

    @Override
    public void setPlayNum(int playNum) {
        this.videoPlaysNum = playNum;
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

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes userId, then nine ints from followNum to subscribeNum, then the ten channel strings,
     * the five media strings and finally subChannelNum. The Parcel constructor reads them back in
     * exactly this order, and any mismatch shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.followNum);
        dest.writeInt(this.followerNum);
        dest.writeInt(this.heatNum);
        dest.writeInt(this.videoNumOwn);
        dest.writeInt(this.videoNum);
        dest.writeInt(this.videoPlaysNum);
        dest.writeInt(this.favoriteNum);
        dest.writeInt(this.upNum);
        dest.writeInt(this.subscribeNum);
        dest.writeString(this.channelFansNum);
        dest.writeString(this.channelProfitYdNum);
        dest.writeString(this.channelBozhiYdNum);
        dest.writeString(this.channelVisitYdNum);
        dest.writeString(this.channelFansYdNum);
        dest.writeString(this.channelVisitNum);
        dest.writeString(this.channelBozhiNum);
        dest.writeString(this.channelProfitNum);
        dest.writeString(this.channelMoneyCurrNum);
        dest.writeString(this.channelMoneyNum);
        dest.writeString(this.mediaExpoYDNum);
        dest.writeString(this.mediaPlayYDNum);
        dest.writeString(this.mediaExpoNum);
        dest.writeString(this.mediaPlayNum);
        dest.writeString(this.mediaCommentNum);
        dest.writeInt(this.subChannelNum);
    }

    /**
     * Reads the values in the order writeToParcel wrote them, with readString and readInt matching
     * the write call's type at each step. Outside code reaches it through CREATOR.
     */
    protected UserStat(Parcel in) {
        this.userId = in.readString();
        this.followNum = in.readInt();
        this.followerNum = in.readInt();
        this.heatNum = in.readInt();
        this.videoNumOwn = in.readInt();
        this.videoNum = in.readInt();
        this.videoPlaysNum = in.readInt();
        this.favoriteNum = in.readInt();
        this.upNum = in.readInt();
        this.subscribeNum = in.readInt();
        this.channelFansNum = in.readString();
        this.channelProfitYdNum = in.readString();
        this.channelBozhiYdNum = in.readString();
        this.channelVisitYdNum = in.readString();
        this.channelFansYdNum = in.readString();
        this.channelVisitNum = in.readString();
        this.channelBozhiNum = in.readString();
        this.channelProfitNum = in.readString();
        this.channelMoneyCurrNum = in.readString();
        this.channelMoneyNum = in.readString();
        this.mediaExpoYDNum = in.readString();
        this.mediaPlayYDNum = in.readString();
        this.mediaExpoNum = in.readString();
        this.mediaPlayNum = in.readString();
        this.mediaCommentNum = in.readString();
        this.subChannelNum = in.readInt();
    }

    /**
     * Android reads a Parcelable back through this static CREATOR field: createFromParcel hands
     * the parcel to the constructor above, and newArray returns an array of nulls of the requested
     * size.
     */
    public static final Parcelable.Creator<UserStat> CREATOR = new Parcelable.Creator<UserStat>() {
        @Override
        public UserStat createFromParcel(Parcel source) {
            return new UserStat(source);
        }

        @Override
        public UserStat[] newArray(int size) {
            return new UserStat[size];
        }
    };
}
