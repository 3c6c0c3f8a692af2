/*
 * Extends the base user profile with account and counter fields. It exposes itself through IdBean
 * by mapping getId, setId, getLogo and getTitle onto the user id, icon and nickname. Two instances
 * count as equal when their user ids match. Parcelling writes the base user's block first and then
 * this class's fields, and the Parcel constructor reads them back in that order through super(in).
 * Some display state is held only in memory and is not parceled.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.IdBean;

/**
 用户详细信息（包含了用户BBMediaUser的基本信息和扩展信息)
 */
public class BbMediaUserDetails extends BbMediaUser implements IdBean {
    @Expose
    @SerializedName(value = "phone")
    private String phone;
    @Expose
    @SerializedName("invitationCode")
    private String invitationCode;
    @Expose
    @SerializedName("userScore")
    private String userScore;
    @Expose
    @SerializedName("userLevel")
    private String userLevel;
    /**
     * These counters are Strings as the JSON gives them, unlike the int counts in
     * BbMediaUserStats.
     */
    @Expose
    @SerializedName("favoriteNum")
    private String favoriteNum;
    @Expose
    @SerializedName("followNum")
    private String followNum;
    @Expose
    @SerializedName("followerNum")
    private String followerNum;
    @Expose
    @SerializedName("videoNum")
    private String videoNum;
    //时长
    @Expose
    @SerializedName("videoTime")
    private String videoTime;

    /**
     * Starts false, so JSON without "newUpdate" leaves it false; it crosses the parcel as one
     * byte.
     */
    @Expose
    @SerializedName("newUpdate")
    private boolean newUpdate = false;

    @Expose
    @SerializedName("newUpdateTime")
    private String newUpdateTime;

    /**
     * Has no annotations, so an expose-only Gson never reads or writes it, but it is still
     * parceled.
     */
    private String awardAmount;

    //订阅人数
    @Expose
    @SerializedName("subscribeNum")
    private int subscribeNum;

    @Expose
    @SerializedName("cateType")
    private int cateType;

    @Expose
    @SerializedName("isSub")
    private int isSub;

    /**
     * Transient, so Java serialization skips it and Gson skips it by default. It is also not
     * parceled, so it is null after any of these round trips.
     */
    private transient SpannableStringBuilder spannableStringBuilder;

    /**
     * Not annotated and not parceled, so it is false after unparceling.
     */
    private boolean isReslutShow;

    /**
     * Compares only the user id, through TextUtils.equals, which treats two null ids as equal. Two
     * objects with userId "42" are equal whatever their other fields; one with "42" and one with
     * null are not. A plain BbMediaUser never matches, since it fails the instanceof check.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof BbMediaUserDetails) {
            //  如果用户id相同
            return TextUtils.equals(getUserId(), ((BbMediaUserDetails) obj).getUserId());
        }
        return false;
    }

    public String getAwardAmount() {
        return awardAmount;
    }

    public int getCateType() {
        return cateType;
    }

    public String getFavoriteNum() {
        return favoriteNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public String getFollowerNum() {
        return followerNum;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getIsSub() {
        return isSub;
    }

    public String getNewUpdateTime() {
        return newUpdateTime;
    }

    public String getPhone() {
        return phone;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getUserScore() {
        return userScore;
    }

    public String getVideoNum() {
        return videoNum;
    }

    public String getVideoTime() {
        return videoTime;
    }

    /**
     * IdBean's id is the user id itself; setId writes to the same field, so setId("x") followed by
     * getUserId() gives "x".
     */
    @Override
    public String getId() {
        return getUserId();
    }

    @Override
    public String getLogo() {
        return getUserIcon();
    }

    @Override
    public String getTitle() {
        return getNickName();
    }

    @Override
    public boolean isNewUpdate() {
        return newUpdate;
    }

    public boolean isReslutShow() {
        return isReslutShow;
    }

    public void setAwardAmount(String awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public void setFavoriteNum(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public void setFollowerNum(String followerNum) {
        this.followerNum = followerNum;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setIsSub(int isSub) {
        this.isSub = isSub;
    }

    @Override
    public void setNewUpdate(boolean newUpdate) {
        this.newUpdate = newUpdate;
    }

    public void setNewUpdateTime(String newUpdateTime) {
        this.newUpdateTime = newUpdateTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReslutShow(boolean reslutShow) {
        isReslutShow = reslutShow;
    }

    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    @Override
    public void setId(String id) {
        setUserId(id);
    }

    public BbMediaUserDetails() {
    }

    /**
     * super writes the inherited block first and the constructor reads it first, so new fields
     * belong at the end of both methods. newUpdate is written as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.phone);
        dest.writeString(this.invitationCode);
        dest.writeString(this.userScore);
        dest.writeString(this.userLevel);
        dest.writeString(this.favoriteNum);
        dest.writeString(this.followNum);
        dest.writeString(this.followerNum);
        dest.writeString(this.videoNum);
        dest.writeString(this.videoTime);
        dest.writeByte(this.newUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.newUpdateTime);
        dest.writeString(this.awardAmount);
        dest.writeInt(this.subscribeNum);
        dest.writeInt(this.cateType);
        dest.writeInt(this.isSub);
    }

    /**
     * super(in) must come first to consume the base block before this class's fields; the byte
     * reads back as true for any non-zero value.
     */
    protected BbMediaUserDetails(Parcel in) {
        super(in);
        this.phone = in.readString();
        this.invitationCode = in.readString();
        this.userScore = in.readString();
        this.userLevel = in.readString();
        this.favoriteNum = in.readString();
        this.followNum = in.readString();
        this.followerNum = in.readString();
        this.videoNum = in.readString();
        this.videoTime = in.readString();
        this.newUpdate = in.readByte() != 0;
        this.newUpdateTime = in.readString();
        this.awardAmount = in.readString();
        this.subscribeNum = in.readInt();
        this.cateType = in.readInt();
        this.isSub = in.readInt();
    }

    /**
     * Android looks up CREATOR on the concrete class, so a parceled instance of this type is
     * rebuilt here with both blocks, not through BbMediaUser's creator.
     */
    public static final Parcelable.Creator<BbMediaUserDetails> CREATOR = new Parcelable.Creator<BbMediaUserDetails>() {
        @Override
        public BbMediaUserDetails createFromParcel(Parcel source) {
            return new BbMediaUserDetails(source);
        }

        @Override
        public BbMediaUserDetails[] newArray(int size) {
            return new BbMediaUserDetails[size];
        }
    };
}
