package video.yixia.tv.lab.device;

import android.content.Context;

public final class PadUtil {

    private PadUtil() {
    }

    /**
     * A tablet is a device whose smallest screen side is at least 600dp.
     */
    public static boolean isPad(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
