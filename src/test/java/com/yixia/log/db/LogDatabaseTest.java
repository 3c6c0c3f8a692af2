package com.yixia.log.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** DbFlowInitializer (run by BaseApp) opens the log database bb_log; LogRecord rows go through LogRecordAdapter. */
@RunWith(RobolectricTestRunner.class)
public class LogDatabaseTest {

    private static LogRecord record(String data) {
        LogRecord r = new LogRecord();
        r.setData(data);
        r.setType(3);
        return r;
    }

    private static List<LogRecord> all() {
        return SQLite.select().from(LogRecord.class).where().orderBy(LogRecordAdapter.ID_PROPERTY, true).queryList();
    }

    @Test
    public void logRecordsAreStoredUpdatedAndDeletedInBbLog() {
        assertEquals("bb_log", FlowManager.getDatabaseForTable(LogRecord.class).getDatabaseName());
        LogRecord first = record("a");
        LogRecord second = record("b");
        assertTrue(first.save());
        assertTrue(second.save());
        assertTrue(second.get_id() > first.get_id());

        first.setRetry(first.getRetry() + 1);
        assertTrue(first.update());
        List<LogRecord> rows = all();
        assertEquals(2, rows.size());
        assertEquals("a", rows.get(0).getData());
        assertEquals(1, rows.get(0).getRetry());
        assertEquals(3, rows.get(1).getType());
        assertNull(rows.get(1).getArg3());

        assertTrue(first.delete());
        assertFalse(first.exists());
        assertEquals(second.get_id(), all().get(0).get_id());
        assertEquals(1, all().size());
    }

    @Test
    public void memoryCacheDropsRemovedAndExhaustedRecords() {
        MemoryCache cache = new MemoryCache();
        assertNull(cache.load(0, 10));
        cache.add(record("a"));
        cache.add(record("b"));
        cache.add(record("c"));
        cache.removeUpTo(0);
        List<LogRecord> left = cache.load(0, 10);
        assertEquals(2, left.size());
        assertEquals("b", left.get(0).getData());

        cache.updateRetries(2, left);
        assertEquals(2, cache.load(0, 10).size());
        cache.updateRetries(2, left);
        assertNull(cache.load(0, 10));
    }
}
