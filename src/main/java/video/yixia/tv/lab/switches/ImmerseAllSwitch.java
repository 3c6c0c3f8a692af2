package video.yixia.tv.lab.switches;

import app.device.PrefsStore;

/**
 * A lab switch kept in PrefsStore under "immerse_all"; off unless turned on.
 */
public final class ImmerseAllSwitch {
    private static final String KEY = "immerse_all";

    private ImmerseAllSwitch() {
    }

    public static boolean isOn() {
        return PrefsStore.getInstance().getBoolean(KEY, false);
    }
}
