package com.yixia.log.stat;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The log library's page-view timing: it times each page between onPageStart and onPageEnd and logs the time.
 */
public final class PageStatistics {

    private static final Map<String, Long> starts = new HashMap<>();

    private PageStatistics() {
    }

    public static synchronized void onPageStart(String page) {
        starts.put(page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        Long start = starts.remove(page);
        if (start != null) {
            Log.d("PageStatistics", page + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
