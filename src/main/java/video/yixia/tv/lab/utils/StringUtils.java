/*
 * Null-tolerant text helpers for display and request code: most methods turn null into "" or a
 * default, parsing falls back to the caller's default instead of throwing, and the span builders
 * return a builder even on empty input.
 */
package video.yixia.tv.lab.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * String helpers: empty checks, number parsing and formatting, hashes and highlighted spans.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String orEmpty(String text) {
        return nullToEmpty(text);
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    public static String toSafeString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String maskNull(String text) {
        return nullToEmpty(text);
    }

    public static String nullToDefault(String text, String defaultValue) {
        return text == null ? defaultValue : text;
    }

    public static String stringOrDefault(String text, String defaultValue) {
        return nullToDefault(text, defaultValue);
    }

    /**
     * Keeps printable ASCII only, as HTTP header values need; other characters are dropped.
     */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Tab and the range 0x20 to 0x7e pass; other control characters, DEL and every
            // non-ASCII character are dropped, so "café\n" becomes "caf".
            if (c == '\t' || (c >= 0x20 && c < 0x7f)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static boolean isNumeric(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Only digits pass, so a sign or a decimal point fails: "-1" and "1.5" give false, and
            // "" gives false from the check above.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Surrounding whitespace is trimmed first, so " 42 " gives 42, while "4.2" or an
            // out-of-range value throws and gives the default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    /**
     * A negative value (a missing ordinal) gives the default.
     */
    public static int intOrDefault(int value, int defaultValue) {
        return value < 0 ? defaultValue : value;
    }

    /**
     * Bytes as B, KB, MB or GB with one decimal above bytes, e.g. 1536 gives "1.5KB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + "B";
        }
        // The loop divides at least once, so values from 1024 start at KB, and it stops at TB
        // however large the value is; for example, 1572864 gives 1536, then 1.5, and so "1.5MB".
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    public static String formatText(String text) {
        return nullToEmpty(text);
    }

    /**
     * Counts of 10,000 and more are shown in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // The value is rounded to one decimal, so 15000 gives "1.5万" and 99999 gives "10.0万";
        // negative counts stay as plain digits.
        return String.format(Locale.US, "%.1f万", count / 10000.0);
    }

    public static String formatNumber(Object number) {
        if (number == null) {
            return "0";
        }
        String text = String.valueOf(number);
        // An all-digit string such as "12345" goes through formatCount to "1.2万"; any other text
        // is returned as it stands.
        return isNumeric(text) ? formatCount(Long.parseLong(text)) : text;
    }

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0 to 255, so each byte becomes two
                // lowercase hex digits, 32 characters in all; any failure gives "".
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String hash(String text) {
        return md5(text);
    }

    /**
     * Colours every occurrence of keyword in text with colorRes; extraStyle, if given, is added
     * to the same ranges.
     */
    public static SpannableStringBuilder highlightKeyword(Context context, String text, String keyword, int colorRes,
                                                         CharacterStyle extraStyle) {
        // The builder is made before the checks, so a missing context, text or keyword still
        // returns the text, unstyled.
        SpannableStringBuilder builder = new SpannableStringBuilder(nullToEmpty(text));
        if (context == null || isEmpty(text) || isEmpty(keyword)) {
            return builder;
        }
        int color = ContextCompat.getColor(context, colorRes);
        int from = text.indexOf(keyword);
        while (from >= 0) {
            int end = from + keyword.length();
            builder.setSpan(new ForegroundColorSpan(color), from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (extraStyle != null) {
                // CharacterStyle.wrap gives a new span object for each range, because setting the
                // same object again on a Spannable moves it instead of adding a second range.
                builder.setSpan(CharacterStyle.wrap(extraStyle), from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The search resumes after the match, so matches never overlap: "aa" in "aaa" is
            // coloured once, over the first two characters.
            from = text.indexOf(keyword, end);
        }
        return builder;
    }

    /**
     * text followed by the drawable drawableRes as an image span.
     */
    public static SpannableString createImageSpan(Context context, String text, int drawableRes) {
        // The added space is the character that the image span covers, so the picture follows the
        // text; with no drawable, the text keeps the trailing space.
        SpannableString span = new SpannableString(nullToEmpty(text) + " ");
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            // ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
            // size before use.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            span.setSpan(new ImageSpan(drawable), span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
