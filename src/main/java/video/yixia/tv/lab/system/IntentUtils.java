package video.yixia.tv.lab.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starting activities from any Context.
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Starts the activity; a Context that is no Activity gets FLAG_ACTIVITY_NEW_TASK added.
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * As startActivity, but false instead of an exception when no activity can be started.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            startActivity(context, intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
