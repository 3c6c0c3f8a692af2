/*
 * Parcelable user contract exposing profile strings and a stats object returned by getStats().
 */
package com.yixia.ytb.datalayer.entities.user;

import android.os.Parcelable;

public interface ICommonUser extends Parcelable {
    String getSignature();

    String getNickName();

    String getUserId();

    String getUserIcon();

    ICommonUserStatus getStats();
}
