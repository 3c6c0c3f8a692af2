/*
 * Checks whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as absent.
 */
package video.yixia.tv.lab.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class AppSystemInfoUtils {

    private AppSystemInfoUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0 request no extra data; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
