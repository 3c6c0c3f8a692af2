/*
 * Gson-mapped record of one subscription entry from a response list. It carries the followed user,
 * a media item, a cover, several counters and ids, each with a plain getter and setter. Besides
 * the mapped fields it holds list-side state (position, isSelected, isSubscribe), which has no
 * @Expose or @SerializedName annotation and so comes from whatever code assigns it rather than
 * from the JSON.
 */
package com.yixia.ytb.datalayer.entities.subscribe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;

public class BbSubscribeUserBean {

    /**
     * Public index that starts at 0 and, unlike the annotated fields below, has no JSON mapping.
     */
    public int position = 0;

    @Expose
    @SerializedName("cateType")
    private int cateType;
    @Expose
    @SerializedName("cuId")
    private String cuId;
    @Expose
    @SerializedName("mediaCover")
    private String mediaCover;
    @Expose
    @SerializedName("objectId")
    private String objectId;
    @Expose
    @SerializedName("updateCnt")
    private int updateCnt;
    /**
     * Read from the nested "user" object as a BbMediaUserDetails, not as the nested UserBean type
     * declared further down.
     */
    @Expose
    @SerializedName("user")
    private BbMediaUserDetails user;

    /**
     * Nested "media" object; it stays null when the JSON omits the key, since Gson leaves absent
     * fields at their default values.
     */
    @Expose
    @SerializedName("media")
    private BbMediaItem media;
    
    /**
     * Like the other int counters here, this stays 0 when its key is missing from the JSON.
     */
    @Expose
    @SerializedName("syncIng")
    private int syncIng;
    @Expose
    @SerializedName("syncTotal")
    private int syncTotal;
    @Expose
    @SerializedName("unRead")
    private int unRead;

    public int getCateType() {
        return cateType;
    }

    public String getCuId() {
        return cuId;
    }

    public String getMediaCover() {
        return mediaCover;
    }

    public String getObjectId() {
        return objectId;
    }

    public int getUpdateCnt() {
        return updateCnt;
    }

    public BbMediaUserDetails getUser() {
        return user;
    }
    
    public int getSyncIng() {
        return syncIng;
    }
    
    public int getSyncTotal() {
        return syncTotal;
    }
    
    public int getUnRead() {
        return unRead;
    }
    
    public void setCateType(final int cateType) {
        this.cateType = cateType;
    }
    
    public void setCuId(final String cuId) {
        this.cuId = cuId;
    }
    
    public void setMediaCover(final String mediaCover) {
        this.mediaCover = mediaCover;
    }
    
    public void setObjectId(final String objectId) {
        this.objectId = objectId;
    }
    
    public void setSyncIng(final int syncIng) {
        this.syncIng = syncIng;
    }
    
    public void setSyncTotal(final int syncTotal) {
        this.syncTotal = syncTotal;
    }
    
    public void setUnRead(final int unRead) {
        this.unRead = unRead;
    }
    
    public void setUpdateCnt(final int updateCnt) {
        this.updateCnt = updateCnt;
    }
    
    public void setUser(final BbMediaUserDetails user) {
        this.user = user;
    }

    public BbMediaItem getMedia() {
        return media;
    }

    public void setMedia(final BbMediaItem media) {
        this.media = media;
    }


    /**
     * Static nested type mapping nickName, status, userIcon and userId, all as strings, with
     * status kept as text rather than a number.
     */
    public static class UserBean {

        @Expose
        @SerializedName("nickName")
        private String nickName;
        @Expose
        @SerializedName("status")
        private String status;
        @Expose
        @SerializedName("userIcon")
        private String userIcon;
        @Expose
        @SerializedName("userId")
        private String userId;


        public String getNickName() {
            return nickName;
        }

        public String getStatus() {
            return status;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserId() {
            return userId;
        }
        
        public void setNickName(final String nickName) {
            this.nickName = nickName;
        }
        
        public void setStatus(final String status) {
            this.status = status;
        }
        
        public void setUserIcon(final String userIcon) {
            this.userIcon = userIcon;
        }
        
        public void setUserId(final String userId) {
            this.userId = userId;
        }
    }

    /**
     * Public selection flag, false by default, with no JSON annotation.
     */
    public boolean isSelected = false;

    /**
     * Starts true, so a new entry reads as subscribed until setSubscribe(false) changes it; it has
     * no Gson annotation.
     */
    private boolean isSubscribe = true;

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }
}
