package com.yixia.ytb.datalayer.db;

import com.yixia.ytb.datalayer.entities.cache.CacheDataModel;

/**
 * Local store of one text blob per cache type (see CacheDataModel.CacheType_Category).
 */
public interface CacheStore {
    /**
     * Saves data under type, replacing what was stored for that type before.
     */
    void saveData(int type, String data);

    /**
     * Returns the row stored for type, or null when there is none.
     */
    CacheDataModel loadData(int type);
}
