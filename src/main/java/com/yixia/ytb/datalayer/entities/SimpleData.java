/*
 * Gson target for a small reply with num, needLogin and an int ret; only ret has a getter and a
 * setter.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleData {

    @SerializedName("num")
    @Expose
    private int num;

    @SerializedName("needLogin")
    @Expose
    private String needLogin="";

    @SerializedName("ret")
    @Expose
    private int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

}
