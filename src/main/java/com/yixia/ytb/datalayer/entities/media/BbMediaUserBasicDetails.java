/*
 * Bundles four parts of a user's page from one JSON object: the "basic" profile, the "stats" and
 * "relation" objects and a "media" list. It passes the bundle through a Parcel by writing each
 * part in turn and reading them back in the same order.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BbMediaUserBasicDetails implements Parcelable {
    

    @Expose
    @SerializedName(value = "basic")
    private BbMediaUserDetails mBbMediaUserDetails;
    @Expose
    @SerializedName("stats")
    private UserStat mUserStat;
    @Expose
    @SerializedName("relation")
    private UserRelation userRelation;
    @Expose
    @SerializedName("media")
    List<BbMediaItem> media;

    public BbMediaUserDetails getBbMediaUserDetails() {
        return mBbMediaUserDetails;
    }

    public List<BbMediaItem> getMedia() {
        return media;
    }

    public UserRelation getUserRelation() {
        return userRelation;
    }

    public UserStat getUserStat() {
        return mUserStat;
    }

    public void setBbMediaUserDetails(BbMediaUserDetails bbMediaUserDetails) {
        this.mBbMediaUserDetails = bbMediaUserDetails;
    }

    public void setMedia(List<BbMediaItem> media) {
        this.media = media;
    }

    public void setUserRelation(UserRelation userRelation) {
        this.userRelation = userRelation;
    }

    public void setUserStat(UserStat userStat) {
        this.mUserStat = userStat;
    }

    public BbMediaUserBasicDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each part goes through writeParcelable, which records its concrete class, and the list goes
     * through writeList, which writes each element by its own type. A null part or list comes back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mBbMediaUserDetails, flags);
        dest.writeParcelable(this.mUserStat, flags);
        dest.writeParcelable(this.userRelation, flags);
        dest.writeList(this.media);
    }

    /**
     * Reads in write order. readArrayList yields an ArrayList (or null) whatever List type was
     * written, and uses BbMediaItem's class loader to find element classes.
     */
    protected BbMediaUserBasicDetails(Parcel in) {
        this.mBbMediaUserDetails = in.readParcelable(BbMediaUserDetails.class.getClassLoader());
        this.mUserStat = in.readParcelable(UserStat.class.getClassLoader());
        this.userRelation = in.readParcelable(UserRelation.class.getClassLoader());
        this.media = in.readArrayList(BbMediaItem.class.getClassLoader());
    }

    public static final Creator<BbMediaUserBasicDetails> CREATOR = new Creator<BbMediaUserBasicDetails>() {
        @Override
        public BbMediaUserBasicDetails createFromParcel(Parcel source) {
            return new BbMediaUserBasicDetails(source);
        }

        @Override
        public BbMediaUserBasicDetails[] newArray(int size) {
            return new BbMediaUserBasicDetails[size];
        }
    };
}
