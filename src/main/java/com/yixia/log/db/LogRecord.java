/*
 * Mutable model for one stored log entry, with one field per table column and DBFlow persistence
 * inherited from BaseModel. Its _id is set either by the database autoincrement or by MemoryCache,
 * and the caches' updateRetries methods raise _retry.
 */
package com.yixia.log.db;

public class LogRecord extends com.raizlabs.android.dbflow.structure.BaseModel {


    /**
     * Stays 0 until the record is saved or added to MemoryCache; LogRecordAdapter.exists treats 0
     * or less as never stored.
     */
    private int _id;
    private String _data;
    private int _retry;
    private int _type;
    /**
     * CacheByDBFlow writes its capacity value here to mark a row for removal and filters such rows
     * out of load.
     */
    private int _arg1;
    private int _arg2;
    private String _arg3;
    private String _arg4;


    public void setArg1(int arg1) {
        this._arg1 = arg1;
    }


    public void setArg2(int arg2) {
        this._arg2 = arg2;
    }


    public void setArg3(String arg3) {
        this._arg3 = arg3;
    }


    public void setArg4(String arg4) {
        this._arg4 = arg4;
    }

    public void setData(String data) {
        this._data = data;
    }


    public void setRetry(int retry) {
        this._retry = retry;
    }


    public void setType(int type) {
        this._type = type;
    }


    public int get_id() {
        return _id;
    }


    public int getArg1() {
        return _arg1;
    }


    public int getArg2() {
        return _arg2;
    }


    public String getArg3() {
        return _arg3;
    }


    public String getArg4() {
        return _arg4;
    }


    public String getData() {
        return _data;
    }


    public int getRetry() {
        return _retry;
    }


    public int getType() {
        return _type;
    }


    public void set_id(int _id) {
        this._id = _id;
    }
}
