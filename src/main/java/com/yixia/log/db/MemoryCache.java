/*
 * Keeps log records in an in-memory list as a LogCache that is always available. add gives each
 * record the next id and evicts the oldest record on overflow, load returns the oldest records
 * first, and removeUpTo and updateRetries drop records by id or by retry count.
 */
package com.yixia.log.db;

import androidx.annotation.Nullable;

import com.yixia.log.LogCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MemoryCache implements LogCache {

    private LinkedList<LogRecord> entries = new LinkedList<>();
    /**
     * Ids start at 0 and rise by one on each add, so list order matches id order.
     */
    private AtomicInteger nextId = new AtomicInteger();
    private final int capacity = 120;

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getName() {
        return "memory";
    }

    @Override
    public void removeUpTo(int upToId) {

        Iterator<LogRecord> fir = entries.iterator();

        for (; fir.hasNext(); ) {
            LogRecord r = fir.next();
            if (r.get_id() <= upToId) {
                fir.remove();
            }
        }
    }

    @Override
    public void add(LogRecord log) {
        // The check runs before adding, so the list peaks at 121 records: at size 120 the check
        // fails and the add brings it to 121, and the next add first evicts one.
        if (entries.size() > capacity) {
            // The head is the earliest added record, so on overflow the oldest stored record
            // is dropped.
            entries.removeFirst();
        }

        log.set_id(nextId.getAndIncrement());
        entries.add(log);
    }

    @Nullable
    @Override
    public List<LogRecord> load(int retry, int limit) {

        if (entries.isEmpty()) {
            return null;
        }

        // The retry argument is ignored; the returned list is a copy of the first limit records,
        // so later changes to the cache do not change it.
        return new ArrayList<>(entries.subList(0, Math.min(limit, entries.size())));
    }

    @Override
    public void updateRetries(int maxTries, List<LogRecord> aborted) {
        for (LogRecord record : aborted) {
            // The count is raised before the test, so with maxTries 3 a record at retry 2 becomes
            // 3 and is removed.
            record.setRetry(record.getRetry() + 1);
            if (record.getRetry() >= maxTries) {
                entries.remove(record);
            }
        }
    }


}
