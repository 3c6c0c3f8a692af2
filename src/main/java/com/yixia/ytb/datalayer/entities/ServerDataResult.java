/*
 * Generic envelope for a server reply: Gson maps code, msg, time and _ut around a payload whose
 * type T the caller chooses. A caller can use copyShell to build a result with a different payload
 * type that keeps the same status fields, then supply the new payload through setData. isNoData
 * and pageToken carry no Gson annotations and are set from code.
 */
package com.yixia.ytb.datalayer.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerDataResult<T> {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private T data;
    @SerializedName("time")
    @Expose
    private int time;
    @SerializedName("_ut")
    @Expose
    private double ut;

    /**
     * Local flag that stays false until setNoData is called.
     */
    private boolean isNoData = false;


    /**
     * Copies only code, msg, time and ut from oldResult; data, isNoData and pageToken keep this
     * object's own values.
     */
    public void copyShell(ServerDataResult<?> oldResult) {
        code = oldResult.code;
        msg = oldResult.msg;
        time = oldResult.time;
        ut = oldResult.ut;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getTime() {
        return time;
    }

    public double getUt() {
        return ut;
    }

    public boolean isNoData() {
        return isNoData;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNoData(boolean b) {
        isNoData = b;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUt(double ut) {
        this.ut = ut;
    }

    @Override
    public String toString() {
        return "ServerDataResult{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", time=" + time +
                ", ut=" + ut +
                '}';
    }

    public String pageToken="";
}
