/*
 * Record of one subscribed channel, mapped by Gson and also Java-serializable: its id, its name,
 * an attached user, and a UI check flag.
 */
package com.yixia.ytb.datalayer.entities.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;

import java.io.Serializable;

/**
 * Implementing Serializable means Java serialization writes every non-transient field, isChecked
 * and user included, so user must hold a serializable object when set.
 */
public class SubscribeChannelListBean implements Serializable {
    
    @Expose
    @SerializedName("channelId")
    private String channelId;
    @Expose
    @SerializedName("channelName")
    private String channelName;
    /**
     * The Java field is named user but reads the JSON key "users", and it expects a single object
     * there, not an array.
     */
    @Expose
    @SerializedName("users")
    private BbMediaUserDetails user;

    /** 是否处于选中 */
    public boolean isChecked = false;


    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public BbMediaUserDetails getUser() {
        return user;
    }

    public void setChannelId(final String channelId) {
        this.channelId = channelId;
    }
    
    public void setChannelName(final String channelName) {
        this.channelName = channelName;
    }
    
    public void setUser(final BbMediaUserDetails user) {
        this.user = user;
    }
}
