/*
 * DBFlow row that stores one search keyword alongside an int _id.
 */
package com.yixia.ytb.datalayer.entities.cache;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SearchModel extends BaseModel {
    private int _id;

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public int get_id() {
        return _id;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
