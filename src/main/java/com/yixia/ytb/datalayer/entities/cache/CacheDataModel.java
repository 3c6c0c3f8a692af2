/*
 * Row of a generic cache table stored through DBFlow. data holds the cached payload as a string,
 * type says what kind of entry it is, and arg1, arg2, argStr1 and argStr2 are slots a caller can
 * use to key or qualify the entry. CacheDataModel_Table maps each field to a column and sets _id
 * from the row id it is given.
 */
package com.yixia.ytb.datalayer.entities.cache;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CacheDataModel extends BaseModel {
    /**
     * Value for type used by category cache entries.
     */
    public static final int CacheType_Category = 1;

    private int _id;

    private String data;

    /** 这条缓存数据的 类型 */
    private int type;

    private int arg1;
    private int arg2;

    private String argStr1;
    private String argStr2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CacheTypeDef {

    }

    public int getArg1() {
        return arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public String getArgStr1() {
        return argStr1;
    }

    public String getArgStr2() {
        return argStr2;
    }

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public int get_id() {
        return _id;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public void setArgStr1(String argStr1) {
        this.argStr1 = argStr1;
    }

    public void setArgStr2(String argStr2) {
        this.argStr2 = argStr2;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
