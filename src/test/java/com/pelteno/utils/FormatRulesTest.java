/*
 * Pins the text rules of two formatters: CountFormatter for counts, and relative times from
 * TimeFormatUtils. A null first argument is passed in every case.
 */
package com.pelteno.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatRulesTest {

    @Test
    public void countsFromTenThousandAreShownInWan() {
        assertEquals("9999", CountFormatter.format(null, "9999"));
        assertEquals("1万", CountFormatter.format(null, "10000"));
        assertEquals("1.5万", CountFormatter.format(null, "15000"));
        // A null count comes out as "0", and a value that is not plain digits, such as "12k", is
        // returned as given.
        assertEquals("0", CountFormatter.format(null, null));
        assertEquals("12k", CountFormatter.format(null, "12k"));
    }

    @Test
    public void relativeTimeGoesFromMinutesToTheDate() {
        // Now is set to 40 days in milliseconds, so every subtracted offset still leaves a
        // positive timestamp.
        long now = 40L * 24 * 3600 * 1000;
        assertEquals("刚刚", TimeFormatUtils.formatRelativeTime(null, now, now - 59_000));
        assertEquals("5分钟前", TimeFormatUtils.formatRelativeTime(null, now, now - 5 * 60_000));
        assertEquals("2天前", TimeFormatUtils.formatRelativeTime(null, now, now - 2L * 24 * 3600 * 1000));
    }
}
