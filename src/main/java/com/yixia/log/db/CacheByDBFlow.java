package com.yixia.log.db;

import static com.yixia.log.db.LogRecordAdapter.ARG1_PROPERTY;
import static com.yixia.log.db.LogRecordAdapter.ID_PROPERTY;
import static com.yixia.log.db.LogRecordAdapter.RETRY_PROPERTY;

import android.content.Context;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.o.i_2;
import com.raizlabs.android.dbflow.structure.o.m.h_2;

import com.yixia.log.LogCache;
import com.yixia.log.report.EventReporter;

import f.j.a.a.h.f.y;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * LogCache backed by the `LoggerModel` table. Every failed operation counts toward a limit of ten.
 * From then on the cache reports itself unavailable.
 */
public class CacheByDBFlow implements LogCache {

    private final int capacity = 100;
    private Context context;

    private AtomicLong failureCount = new AtomicLong();

    public CacheByDBFlow(Context context) {
        this.context = context;
    }

    /**
     * The failure counter is never reset, so once it reaches ten this instance stays unavailable.
     */
    private boolean isHealthy() {
        return failureCount.get() < 10L;
    }

    private void recordError(Exception e) {
        // Compares with == so the error event is sent once, on exactly the tenth failure, and not
        // again on later ones.
        if (failureCount.incrementAndGet() == 10L) {
            Map<String, String> p = new HashMap<>();
            p.put("err", e.getMessage());
            p.put("type", "dbFlow");
            EventReporter.report(context, "dbFlowErr", p);
        }
    }

    private void deleteBatch(int upToId) {
        try {
            y.k(LogRecord.class)
                    .z0(ARG1_PROPERTY.f0(capacity))
                    .k1(ID_PROPERTY.a1(upToId))
                    .U();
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
            y.f(LogRecord.class)
                    .k1(ID_PROPERTY.a1(upToId))
                    .p1(ARG1_PROPERTY.f0(capacity))
                    .U();
        } catch (Exception ex) {
            ex.printStackTrace();
            // After the first delete throws, a second delete query is tried before the failure is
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
            entries = y.i().B(LogRecord.class)
                    .k1(ARG1_PROPERTY.m(capacity))
                    .j1(RETRY_PROPERTY.D(retries == 0 ? Integer.MAX_VALUE : retries))
                    .z0(limit)
                    .j0(ID_PROPERTY, true)
                    .o0();
        } catch (Exception e) {
            e.printStackTrace();
            recordError(e);
        }
        // Null when the query throws.
        return entries;
    }

    @Override
    public void updateRetries(final int maxRetries, List<LogRecord> entries) {

        h_2.b<LogRecord> builder = new h_2.b<>(new h_2.d_2<LogRecord>() {
            @Override
            public void a(LogRecord model, i_2 wrapper) {
                // A record whose retry count has reached maxRetries is deleted. Any other record
                // gets its count raised by one and is written back. All of this runs in a single
                // transaction over entries.
                if (model.getRetry() >= maxRetries) {
                    model.delete();
                } else {
                    model.setRetry(model.getRetry() + 1);
                    model.update();
                }
            }
        }).d(entries);

        try {
            FlowManager.f(DatabaseConfig.class)
                    .l(builder.f());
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
