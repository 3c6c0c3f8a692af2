package app.core.lib.base.common.utils;

import android.content.Context;

import app.device.DeviceIds;
import app.device.DeviceInfo;
import app.device.PrefsStore;

/**
 * The device id (UDID) as the engineer page shows and changes it: a reset swaps in a random id
 * and keeps the original, a revert brings the original back.
 */
public final class CommonUtilsWrapper {
    private static final String ORIGINAL_UDID_KEY = "_lab_original_device_id";

    private CommonUtilsWrapper() {
    }

    public static String getUDID(Context context) {
        return DeviceInfo.getDeviceId(context);
    }

    /**
     * Makes a new random device id. The id in use before the first reset is kept for revertUDID.
     */
    public static void resetUDID(Context context) {
        PrefsStore prefs = PrefsStore.getInstance();
        if (!DeviceIds.isValid(prefs.getString(ORIGINAL_UDID_KEY, ""))) {
            prefs.putString(ORIGINAL_UDID_KEY, DeviceInfo.getDeviceId(context));
        }
        DeviceInfo.refreshDeviceId(context);
    }

    /**
     * Puts back the device id kept by the first resetUDID; nothing happens when none was reset.
     */
    public static void revertUDID() {
        PrefsStore prefs = PrefsStore.getInstance();
        String original = prefs.getString(ORIGINAL_UDID_KEY, "");
        if (!DeviceIds.isValid(original)) {
            return;
        }
        DeviceInfo.resetDeviceIds();
        DeviceIds.storeDeviceId(original);
        prefs.remove(ORIGINAL_UDID_KEY);
    }

    /**
     * A rating from the estimated hardware year: "low" before 2013 (the year from which the
     * config bridge treats a device as capable), "medium" before 2015, else "high"; "unknown"
     * until the year is known.
     */
    public static String getDevicePerformanceLevel() {
        int year = DeviceInfo.getHardwareYear();
        if (year <= 0) {
            return "unknown";
        }
        return year < 2013 ? "low" : year < 2015 ? "medium" : "high";
    }
}
