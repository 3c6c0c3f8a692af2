package video.yixia.tv.lab.ad;

import android.os.Build;

/**
 * Which way PromptManager shows a prompt: these tell it to use the system Toast rather than its
 * own overlay window, the overlay being its way round toasts hidden while the app's notifications
 * are off. Not the ad frequency gate of com.mirovex.ad, which has the same simple name.
 */
public final class AdFrequencyController {

    private AdFrequencyController() {
    }

    /**
     * From Android 11 the system shows the toasts of an app in the foreground even while its
     * notifications are turned off.
     */
    public static boolean useSystemToast() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * From Android 8 an app window can be laid over other apps only as TYPE_APPLICATION_OVERLAY,
     * which the overlay does not use, so it can't stand in for a toast there.
     */
    public static boolean skipOverlayToast() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
