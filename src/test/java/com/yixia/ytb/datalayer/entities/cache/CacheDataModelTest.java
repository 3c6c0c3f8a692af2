package com.yixia.ytb.datalayer.entities.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** BaseApp registers the youDb tables at start; CacheDataModel is written and read through CacheDataModel_Table. */
@RunWith(RobolectricTestRunner.class)
public class CacheDataModelTest {

    private static CacheDataModel load(int type) {
        return SQLite.select().from(CacheDataModel.class).where(CacheDataModel_Table.type.eq(type)).querySingle();
    }

    @Test
    public void savesLoadsUpdatesAndDeletesARow() {
        CacheDataModel model = new CacheDataModel();
        model.setType(CacheDataModel.CacheType_Category);
        model.setData("[1,2]");
        model.setArgStr2("x");
        assertFalse(model.exists());
        assertTrue(model.save());
        assertTrue(model.get_id() > 0);

        CacheDataModel loaded = load(CacheDataModel.CacheType_Category);
        assertEquals(model.get_id(), loaded.get_id());
        assertEquals("[1,2]", loaded.getData());
        assertEquals("x", loaded.getArgStr2());
        assertNull(loaded.getArgStr1());

        loaded.setData("[3]");
        assertTrue(loaded.save());
        List<CacheDataModel> rows = SQLite.select().from(CacheDataModel.class).where().queryList();
        assertEquals(1, rows.size());
        assertEquals("[3]", rows.get(0).getData());
        assertEquals(model.get_id(), rows.get(0).get_id());

        assertTrue(loaded.delete());
        assertFalse(loaded.exists());
        assertNull(load(CacheDataModel.CacheType_Category));
    }
}
