package video.yixia.tv.lab.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a web address in the browser installed on the device.
 */
public final class ExternalBrowser {

    private ExternalBrowser() {
    }

    /**
     * False when the address is empty or no browser can open it.
     */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return IntentUtils.startActivitySafely(context, intent);
    }
}
