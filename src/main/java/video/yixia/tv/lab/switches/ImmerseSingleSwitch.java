package video.yixia.tv.lab.switches;

import app.device.PrefsStore;

/**
 * A lab switch kept in PrefsStore under "immerse_single"; off unless turned on.
 */
public final class ImmerseSingleSwitch {
    private static final String KEY = "immerse_single";

    private ImmerseSingleSwitch() {
    }

    public static boolean isOn() {
        return PrefsStore.getInstance().getBoolean(KEY, false);
    }
}
