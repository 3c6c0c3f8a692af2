/*
 * Reads screen facts from a Context's resources: pixel size from its display metrics, orientation
 * from its configuration, and system bar heights from the platform's dimension resources looked up
 * by name.
 */
package video.yixia.tv.lab.system;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size, orientation and system bar heights.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static boolean isLandscape(Context context) {
        // A null context reads as not landscape.
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isActivityLandscape(Activity activity) {
        return isLandscape(activity);
    }

    public static int getStatusBarHeight(Context context) {
        return dimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimension(context, "navigation_bar_height");
    }

    private static int dimension(Context context, String name) {
        Resources resources = context.getResources();
        // The dimension is looked up by name in the "android" package; an id of 0 means the
        // platform has no such resource, and the height then reads as 0.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
