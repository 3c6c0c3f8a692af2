/*
 * Holds one stored statistics record as a mutable DBFlow model: a text payload, an integer type
 * code, a retry count and four integer arguments. Its _id stays 0 until the table adapter writes
 * back the row id generated on insert.
 */
package com.yixia.ytb.datalayer.entities.cache;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatisticsDeliverModel extends BaseModel {

    /**
     * A retry limit and type codes; this class only declares them, and nothing here checks type or
     * retry against them.
     */
    public static final int Max_Retry = 2;
    public static final int Play = 100;
    public static final int AppEnter = 200;
    public static final int AppExit = 201;

    private String data;
    private int type;
    private int retry;
    private int arg1;
    private int arg2;
    private int argStr1;
    private int argStr2;

    /**
     * Stays 0 for a record never saved, which the table adapter's exists check treats as absent.
     */
    private int _id;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRetry() {
        return retry;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }

    public int getArg1() {
        return arg1;
    }

    public void setArg1(int arg1) {
        this.arg1 = arg1;
    }

    public int getArg2() {
        return arg2;
    }

    public void setArg2(int arg2) {
        this.arg2 = arg2;
    }

    public int getArgStr1() {
        return argStr1;
    }

    public void setArgStr1(int argStr1) {
        this.argStr1 = argStr1;
    }

    public int getArgStr2() {
        return argStr2;
    }

    public void setArgStr2(int argStr2) {
        this.argStr2 = argStr2;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Has source retention, so it is dropped at compile time and affects neither stored rows nor
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatisticTypeDef {}
}
