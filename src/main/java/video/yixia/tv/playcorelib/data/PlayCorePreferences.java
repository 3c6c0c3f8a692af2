/*
 * Typed get and put access to the private "play_core_prefs" file, opened afresh through PlayCore's
 * context on each call; the other play-core config classes store their values here.
 */
package video.yixia.tv.playcorelib.data;

import android.content.Context;
import android.content.SharedPreferences;

import video.yixia.tv.playcorelib.PlayCore;

/**
 * 播放内核的偏好存储（预缓存开关、插件版本等）
 */
public class PlayCorePreferences {

    private static final PlayCorePreferences INSTANCE = new PlayCorePreferences();

    public static PlayCorePreferences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = PlayCore.getInstance().getContext();
        // With no context yet this gives null: every getter then returns its default and every put
        // is dropped, so nothing written before the context is available persists.
        return context == null ? null : context.getSharedPreferences("play_core_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        SharedPreferences p = prefs();
        return p == null ? defaultValue : p.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences p = prefs();
        // apply updates the in-memory values at once and writes the file in the background, so a
        // following get already sees the new value.
        if (p != null) p.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putLong(key, value).apply();
    }
}
