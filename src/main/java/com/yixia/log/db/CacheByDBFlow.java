/*
 * Stores log records in a DBFlow-backed SQLite table and implements LogCache on top of it. load
 * reads rows oldest first, removeUpTo drops acknowledged rows, and updateRetries either raises a
 * row's retry count or deletes it. The arg1 column also serves as a removal marker: load skips
 * rows whose arg1 equals capacity, and the next successful removeUpTo purges them. Each failed
 * database call raises a shared failure counter, and once that counter reaches ten the cache
 * reports itself unavailable.
 */
package com.yixia.log.db;

import static com.yixia.log.db.LogRecordAdapter.ARG1_PROPERTY;
import static com.yixia.log.db.LogRecordAdapter.ID_PROPERTY;
import static com.yixia.log.db.LogRecordAdapter.RETRY_PROPERTY;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import com.yixia.log.LogCache;
import com.yixia.log.event.EventLogger;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CacheByDBFlow implements LogCache {

    /**
     * This value is used only as the marker written to and matched against arg1; the shown code
     * never uses it to limit the row count.
     */
    private final int capacity = 100;
    private Context context;

    /**
     * Counts failed database calls for the life of this instance and is never reset, so ten
     * failures disable the cache permanently.
     */
    private AtomicLong failureCount = new AtomicLong();

    public CacheByDBFlow(Context context) {
        this.context = context;
    }

    private boolean isHealthy() {
        return failureCount.get() < 10L;
    }

    private void recordError(Exception e) {
        // The == test fires the event only on the tenth failure and not on each failure after it.
        if (failureCount.incrementAndGet() == 10L) {
            Map<String, String> p = new HashMap<>();
            p.put("err", e.getMessage());
            p.put("type", "dbFlow");
            EventLogger.onEvent(context, "dbFlowErr", p);
        }
    }

    /**
     * Fallback for a failed delete: it sets arg1 to the marker on rows with id up to upToId, so
     * load stops returning them until a later delete removes them.
     */
    private void deleteBatch(int upToId) {
        try {
            SQLite.update(LogRecord.class)
                    .set(ARG1_PROPERTY.eq(capacity))
                    .where(ID_PROPERTY.lessThanOrEq(upToId))
                    .execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public boolean isAvailable() {
        return isHealthy();
    }

    @Override
    public void removeUpTo(int upToId) {
        try {
            // Deletes the acknowledged rows plus any rows marked earlier by deleteBatch; with
            // upToId 40, a marked row with id 55 is deleted too.
            SQLite.delete(LogRecord.class)
                    .where(ID_PROPERTY.lessThanOrEq(upToId))
                    .or(ARG1_PROPERTY.eq(capacity))
                    .execute();
        } catch (Exception ex) {
            ex.printStackTrace();
            // When the delete fails, the rows are still hidden from load, and then the failure is
            // counted.
            deleteBatch(upToId);
            recordError(ex);
        }
    }

    @Override
    public void add(LogRecord log) {
        try {
            log.save();
        } catch (Exception e) {
            e.printStackTrace();
            recordError(e);
        }
    }

    @Override
    public List<LogRecord> load(int retries, int limit) {
        List<LogRecord> entries = null;
        try {
            entries = SQLite.select().from(LogRecord.class)
                    .where(ARG1_PROPERTY.notEq(capacity))
                    .and(RETRY_PROPERTY.lessThan(retries == 0 ? Integer.MAX_VALUE : retries))
                    .limit(limit)
                    .orderBy(ID_PROPERTY, true)
                    .queryList();
        } catch (Exception e) {
            e.printStackTrace();
            recordError(e);
        }
        // Returns null rather than an empty list when the query throws.
        return entries;
    }

    @Override
    public void updateRetries(final int maxRetries, List<LogRecord> entries) {

        // All records are processed in one transaction. A record at or over maxRetries is deleted,
        // and any other has its retry count raised by one; with maxRetries 3, a record at retry 3
        // is deleted and one at 2 becomes 3.
        ProcessModelTransaction.Builder<LogRecord> builder = new ProcessModelTransaction.Builder<>(new ProcessModelTransaction.ProcessModel<LogRecord>() {
            @Override
            public void processModel(LogRecord model, DatabaseWrapper wrapper) {
                if (model.getRetry() >= maxRetries) {
                    model.delete();
                } else {
                    model.setRetry(model.getRetry() + 1);
                    model.update();
                }
            }
        }).addAll(entries);

        try {
            FlowManager.getDatabase(DatabaseConfig.class)
                    .executeTransaction(builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
            recordError(ex);
        }
    }

    @Override
    public String getName() {
        return "dbFlow";
    }
}
