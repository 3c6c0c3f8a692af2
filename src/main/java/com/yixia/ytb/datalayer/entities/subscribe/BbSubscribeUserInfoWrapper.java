/*
 * Gson envelope whose single mapped field is the "user" object, read as a BbMediaUserDetails and
 * exposed through a getter and setter.
 */
package com.yixia.ytb.datalayer.entities.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;

public class BbSubscribeUserInfoWrapper {
    @Expose
    @SerializedName("user")
    private BbMediaUserDetails user;

    public BbMediaUserDetails getUser() {
        return user;
    }

    public void setUser(BbMediaUserDetails user) {
        this.user = user;
    }
}
