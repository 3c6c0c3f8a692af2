/*
 * Row of the IndexCategoryModel table stored through DBFlow. It holds a category id, that
 * category's cached data as a string, a cacheIndex and a keyId, and IndexCategoryModel_Table maps
 * these fields to columns and sets _id from the database row id.
 */
package com.yixia.ytb.datalayer.entities.cache;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class IndexCategoryModel extends BaseModel {
    private static final String TAG = "IndexCategoryModel";

    /**
     * Auto-increment key that stays 0 until set; the table adapter's exists treats 0 or below as
     * unsaved.
     */
    private int _id;

    private String cateId;

    private String cateData;

    private int cacheIndex;


    private String keyId;

    public int getCacheIndex() {
        return cacheIndex;
    }

    public String getCateData() {
        return cateData;
    }

    public String getCateId() {
        return cateId;
    }

    public String getKeyId() {
        return keyId;
    }

    public int get_id() {
        return _id;
    }

    public void setCacheIndex(int cacheIndex) {
        this.cacheIndex = cacheIndex;
    }

    public void setCateData(String cateData) {
        this.cateData = cateData;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
