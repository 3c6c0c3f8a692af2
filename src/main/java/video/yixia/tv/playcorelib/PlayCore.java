/*
 * Singleton for the playback core's Context; both getters return AppContextHolder's context, which
 * PlayCorePreferences uses to open its file.
 */
package video.yixia.tv.playcorelib;

import android.content.Context;

import app.device.AppContextHolder;

/**
 * 播放内核：持有应用 Context
 */
public class PlayCore {

    private static final PlayCore INSTANCE = new PlayCore();

    public static PlayCore getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }

    public Context getAppContext() {
        return getContext();
    }
}
