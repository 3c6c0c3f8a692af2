/*
 * Holds a user profile that Gson fills from JSON and that travels between Android components as a
 * Parcel. Gson maps each @Expose field from its JSON key. A few fields also accept alternate keys,
 * so reply payloads fill the same fields. writeToParcel and the Parcel constructor must keep the
 * same field order, and BbMediaUserDetails appends its own fields after this block, so a new field
 * must go into both methods at the same place. The copy constructor gives a copy with its own
 * stats object.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.user.ICommonUser;

import java.io.Serializable;

/**
 * 普通用户信息
 */
public class BbMediaUser implements Serializable, ICommonUser {

    /**
     * Leaves every String and stats null and the int fields 0; Gson then sets only the fields
     * whose keys appear in the JSON.
     */
    public BbMediaUser() {

    }

    @Expose
    @SerializedName("userId")
    private String userId;
    /**
     * Filled from either "nickName" or "replyNickName"; if both keys appear in one object, the one
     * read last wins.
     */
    @Expose
    @SerializedName(value = "nickName", alternate = "replyNickName")
    private String nickName;
    /**
     * "replyUserIcon" fills this field too, with the same rule as the nickname.
     */
    @Expose
    @SerializedName(value = "userIcon", alternate = "replyUserIcon")
    private String userIcon;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Filled from either "ytbId" or "cuId".
     */
    @Expose
    @SerializedName(value = "ytbId", alternate = "cuId")
    private String ytbId;
    @Expose
    @SerializedName("syncStatus")
    private int syncStatus;
    @Expose
    @SerializedName("background")
    private String background;
    @Expose
    @SerializedName("signature")
    private String signature;
    @Expose
    @SerializedName("addTime")
    private String addTime;
    @Expose
    @SerializedName("updateTime")
    private String updateTime;
    @Expose
    @SerializedName("sex")
    private String sex;
    @Expose
    @SerializedName("birthday")
    private String birthday;
    /**
     * The JSON key is "Stats" with a capital S; Gson matches keys case-sensitively, so a lowercase
     * "stats" key leaves this null.
     */
    @Expose
    @SerializedName("Stats")
    private BbMediaUserStats stats;
    /**
     * Read by isLanguageCN; stays 0 when the JSON omits it.
     */
    @Expose
    @SerializedName("areaType")
    private int areaType;
    @Expose
    @SerializedName("tagging")
    private String tagging;

    /**
     *
     * @return
     * The addTime
     */
    public String getAddTime() {
        return addTime;
    }

    /**
     *
     * @param addTime
     * The addTime
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     *
     * @return
     * The areaType
     */
    public int getAreaType() {
        return areaType;
    }

    /**
     *
     * @param areaType
     * The areaType
     */
    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }


    /**
     *
     * @return
     * The background
     */
    public String getBackground() {
        return background;
    }

    /**
     *
     * @param background
     * The background
     */
    public void setBackground(String background) {
        this.background = background;
    }

    /**
     *
     * @return
     * The birthday
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     *
     * @param birthday
     * The birthday
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    /**
     *
     * @param nickName
     * The nickName
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     *
     * @return
     * The sex
     */
    public String getSex() {
        return sex;
    }

    /**
     *
     * @param sex
     * The sex
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    /**
     *
     * @param signature
     * The signature
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     *
     * @param stats
     * The stats
     */
    public void setStats(BbMediaUserStats stats) {
        this.stats = stats;
    }

    /**
     *
     * @return
     * The status
     */
    public String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     *
     * @return
     * The tagging
     */
    public String getTagging() {
        return tagging;
    }

    /**
     *
     * @param tagging
     * The tagging
     */
    public void setTagging(String tagging) {
        this.tagging = tagging;
    }


    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     *
     * @return
     * The userIcon
     */
    @Override
    public String getUserIcon() {
        return userIcon;
    }

    /**
     *
     * @param userIcon
     * The userIcon
     */
    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     *
     * @return
     * The userId
     */
    @Override
    public String getUserId() {
        return userId;
    }

    /**
     *
     * @param userId
     * The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the held object, not a copy, so changes made through it show in this user; the copy
     * constructor is the way to get a separate stats object.
     */
    @Override
    public BbMediaUserStats getStats() {
        return stats;
    }

    /**
     *
     * @return
     * The ytbId
     */
    public String getYtbId() {
        return ytbId;
    }

    /**
     *
     * @param ytbId
     * The ytbId
     */
    public void setYtbId(String ytbId) {
        this.ytbId = ytbId;
    }

    /**
     * True only for areaType 1; for example 0 (also the value when the key is missing) or 2 gives
     * false.
     */
    public boolean isLanguageCN() {
        return areaType == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one; a
     * swapped or dropped write shifts every later read. stats goes through writeParcelable, which
     * records its class, so a null stats comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.nickName);
        dest.writeString(this.userIcon);
        dest.writeString(this.status);
        dest.writeString(this.ytbId);
        dest.writeInt(this.syncStatus);
        dest.writeString(this.background);
        dest.writeString(this.signature);
        dest.writeString(this.addTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeParcelable(this.stats, flags);
        dest.writeInt(this.areaType);
        dest.writeString(this.tagging);
    }

    /**
     * With null input every field stays null or 0, stats included. Otherwise the Strings are
     * shared, which is harmless because they are immutable. stats is rebuilt through
     * BbMediaUserStats's copy constructor, so the two users never share it. If the source's stats
     * is null, the copy gets a stats object with all counts 0 and a null userId.
     */
    public BbMediaUser(BbMediaUser media){
        if(media!=null) {
            this.userId = media.userId;
            this.nickName = media.nickName;
            this.userIcon = media.userIcon;
            this.status = media.status;
            this.ytbId = media.ytbId;
            this.syncStatus = media.syncStatus;
            this.background = media.background;
            this.sex = media.sex;
            this.birthday = media.birthday;
            this.addTime = media.addTime;
            this.updateTime = media.updateTime;
            this.signature = media.signature;
            this.areaType = media.areaType;
            this.tagging = media.tagging;
            this.stats = new BbMediaUserStats(media.getStats());

        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote. It is protected so BbMediaUserDetails can
     * call it first and then read its own fields from where this stops.
     */
    protected BbMediaUser(Parcel in) {
        this.userId = in.readString();
        this.nickName = in.readString();
        this.userIcon = in.readString();
        this.status = in.readString();
        this.ytbId = in.readString();
        this.syncStatus = in.readInt();
        this.background = in.readString();
        this.signature = in.readString();
        this.addTime = in.readString();
        this.updateTime = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.stats = in.readParcelable(BbMediaUserStats.class.getClassLoader());
        this.areaType = in.readInt();
        this.tagging = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances; createFromParcel hands the parcel to
     * the protected constructor.
     */
    public static final Parcelable.Creator<BbMediaUser> CREATOR = new Parcelable.Creator<BbMediaUser>() {
        @Override
        public BbMediaUser createFromParcel(Parcel source) {
            return new BbMediaUser(source);
        }

        @Override
        public BbMediaUser[] newArray(int size) {
            return new BbMediaUser[size];
        }
    };
}
