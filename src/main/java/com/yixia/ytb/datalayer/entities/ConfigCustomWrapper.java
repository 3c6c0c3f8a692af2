/*
 * Gson model of a custom configuration response holding three independent sections: version info,
 * upload settings and the "hardCode" player-type block, each null when its key is absent.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigCustomWrapper {
    @Expose
    @SerializedName("version")
    private ConfigVersionInfo versionInfo;
    /**
     * Any of the four keys fills this field; if several appear, the last one parsed wins.
     */
    @Expose
    @SerializedName(value = "uploadHead", alternate = {"uploadComment", "liziContr", "liziMark"})
    private UploadFileConfigDataWrapper uploadFileConfigData;
    @Expose
    @SerializedName(value = "hardCode")
    private ConfigPlayDecodeType playerType;

    public ConfigPlayDecodeType getPlayerType() {
        return playerType;
    }

    public UploadFileConfigDataWrapper getUploadFileConfigData() {
        return uploadFileConfigData;
    }

    public ConfigVersionInfo getVersionInfo() {
        return versionInfo;
    }
}
