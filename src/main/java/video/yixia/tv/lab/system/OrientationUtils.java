package video.yixia.tv.lab.system;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

public final class OrientationUtils {

    private OrientationUtils() {
    }

    public static boolean isLandscape(Context context) {
        return ScreenUtils.isLandscape(context);
    }

    /**
     * Turns the activity to landscape (following the sensor between the two landscape sides) or
     * back to portrait.
     */
    public static void setLandscape(Activity activity, boolean landscape) {
        if (activity != null) {
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
