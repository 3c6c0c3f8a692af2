package com.yixia.log;

import com.yixia.log.db.LogRecord;

import java.util.List;

/**
 * A store of log records waiting for upload: MemoryCache keeps them in memory, CacheByDBFlow in the `LoggerModel`
 * table.
 */
public interface LogCache {

    /** False once the store has stopped working. */
    boolean isAvailable();

    String getName();

    /** Drops the records with an id up to and including upToId. */
    void removeUpTo(int upToId);

    void add(LogRecord log);

    /** At most limit records; retries is the retry count a record must stay below (0: any). */
    List<LogRecord> load(int retries, int limit);

    /** Counts one more failed upload for each of the records, dropping those that reach maxRetries. */
    void updateRetries(int maxRetries, List<LogRecord> entries);
}
