/*
 * Holds the single "playerType" int from the "hardCode" section; it is 0 when absent.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigPlayDecodeType {
    @SerializedName("playerType")
    @Expose
    private int playerType;

    public int getPlayerType() {
        return playerType;
    }
}
