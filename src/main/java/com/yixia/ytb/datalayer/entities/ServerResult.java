/*
 * Minimal reply whose only mapped field is ret.
 */
package com.yixia.ytb.datalayer.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerResult {

    @SerializedName("ret")
    @Expose
    private String ret;

    public String getRet() {
        return ret;
    }

    /**
     * True only when ret is exactly "1"; a null ret or any other value gives false.
     */
    public boolean isSuccess() {
        return TextUtils.equals("1", ret);
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

}
