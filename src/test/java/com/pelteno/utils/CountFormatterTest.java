package com.pelteno.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountFormatterTest {

    @Test
    public void countsFromTenThousandAreShownInWan() {
        assertEquals("9999", CountFormatter.format(null, "9999"));
        assertEquals("1万", CountFormatter.format(null, "10000"));
        assertEquals("1.5万", CountFormatter.format(null, "15000"));
        assertEquals("0", CountFormatter.format(null, null));
        assertEquals("12k", CountFormatter.format(null, "12k"));
    }
}
