package video.yixia.tv.lab.utils;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads from Bundles that may come from other apps: a value that cannot be unparcelled reads as
 * null instead of throwing.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    public static Serializable getSerializable(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        try {
            return bundle.getSerializable(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
