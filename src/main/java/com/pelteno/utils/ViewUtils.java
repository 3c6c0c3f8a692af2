package com.pelteno.utils;

/**
 * View helpers of the player pages.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Whether a view pager shown again must step forward and back to rebuild its current page: its
     * pages do not redraw themselves when the screen comes back, so this holds on every resume.
     */
    public static boolean needsPagerRefresh() {
        return true;
    }
}
