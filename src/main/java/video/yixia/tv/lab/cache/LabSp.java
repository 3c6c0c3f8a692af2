/*
 * Lazy singleton over the "lab_sp" preferences file, built with double-checked locking on the
 * volatile instance.
 */
package video.yixia.tv.lab.cache;

import android.content.Context;

/**
 * The lab library's own preferences file (hardware facts measured once).
 */
public final class LabSp extends SharedPrefsCache {
    private static volatile LabSp instance;

    private LabSp(Context context) {
        super(context, "lab_sp");
    }

    public static LabSp getInstance(Context context) {
        if (instance == null) {
            synchronized (LabSp.class) {
                if (instance == null) {
                    // Stores the application context, so the first caller's Context (an Activity,
                    // say) is not held; contexts from later callers are ignored.
                    instance = new LabSp(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
