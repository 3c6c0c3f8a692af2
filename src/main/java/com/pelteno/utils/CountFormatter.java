package com.pelteno.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Shows a count: below 10000 as given, from 10000 in units of 10000 with one decimal ("1.5万"). A
 * text that is no number is shown as given, and a missing one as "0".
 */
public final class CountFormatter {

    private CountFormatter() {
    }

    public static String format(Context context, String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        long value;
        try {
            value = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        if (value < 10000) {
            return String.valueOf(value);
        }
        String text = String.format(java.util.Locale.US, "%.1f", value / 10000f);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }
}
