/*
 * Holds the subscribe flag that Gson reads from JSON and carries it across a Parcel as a single
 * byte.
 */
package com.yixia.ytb.datalayer.entities.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The viewer's relation to a user ("relation" key of a user block): whether the viewer has
 * subscribed to the user's channel.
 */
public class UserRelation implements Parcelable {

    @Expose
    @SerializedName("contribute")
    private boolean contribute;

    public UserRelation() {
    }

    public boolean isContribute() {
        return contribute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as one byte, 1 for true and 0 for false. The Parcel constructor reads it back,
        // taking any non-zero byte as true, so the two must stay in step when fields are added.
        dest.writeByte(this.contribute ? (byte) 1 : (byte) 0);
    }

    protected UserRelation(Parcel in) {
        this.contribute = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild the object, and arrays of it, from a Parcel.
     */
    public static final Creator<UserRelation> CREATOR = new Creator<UserRelation>() {
        @Override
        public UserRelation createFromParcel(Parcel source) {
            return new UserRelation(source);
        }

        @Override
        public UserRelation[] newArray(int size) {
            return new UserRelation[size];
        }
    };
}
