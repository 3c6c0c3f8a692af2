/*
 * Parcelable set of integer counters describing a user, readable through eight getters.
 */
package com.yixia.ytb.datalayer.entities.user;

import android.os.Parcelable;

public interface ICommonUserStatus extends Parcelable {
    int getFollowNum();

    int getFollowerNum();

    int getHeatNum();

    int getUpNum();

    int getPlayNum();

    int getFavoriteNum();

    int getVideoNum();

    int getVideoNumOwn();

    /**
     * Setters exist for six of the eight counters; favoriteNum and videoNum can only be read
     * through this interface.
     */
    void setFollowNum(int followNum);

    void setFollowerNum(int followerNum);

    void setHeatNum(int heatNum);

    void setUpNum(int upNum);

    void setPlayNum(int playNum);

    void setVideoNumOwn(int videoNumOwn);
}
