/*
 * Checks that CacheStoreImpl's singleton keeps one text per cache type. A second save for the same
 * type replaces the first, and a type never saved loads as null. Saves finish off the test thread,
 * so reads poll through awaitData.
 */
package com.yixia.ytb.datalayer.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.datalayer.entities.cache.CacheDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreImplTest {

    /** saveData writes in the background: waits until the stored text is the expected one. */
    private static String awaitData(CacheStore store, int type, String expected) throws InterruptedException {
        CacheDataModel model = null;
        // Reads every 20 ms for at most 100 rounds, about 2 s, and stops as soon as the stored
        // text matches.
        for (int i = 0; i < 100; i++) {
            model = store.loadData(type);
            if (model != null && expected.equals(model.getData())) {
                break;
            }
            Thread.sleep(20);
        }
        // Returns the last text it read even when it never matched, so the assertion failure shows
        // what was stored instead.
        return model == null ? null : model.getData();
    }

    @Test
    public void savesThenReplacesDataOfType() throws Exception {
        CacheStore store = CacheStoreImpl.companion.getInstance();
        // The store is expected to start empty for this type in a fresh Robolectric run.
        assertNull(store.loadData(CacheDataModel.CacheType_Category));

        store.saveData(CacheDataModel.CacheType_Category, "[\"news\"]");
        assertEquals("[\"news\"]", awaitData(store, CacheDataModel.CacheType_Category, "[\"news\"]"));

        store.saveData(CacheDataModel.CacheType_Category, "[\"music\"]");
        assertEquals("[\"music\"]", awaitData(store, CacheDataModel.CacheType_Category, "[\"music\"]"));
        // Type 2 was never written, so its load stays null and the category row does not leak into
        // it.
        assertNull(store.loadData(2));
    }
}
