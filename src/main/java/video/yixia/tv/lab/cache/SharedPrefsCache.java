/*
 * Maps each CacheStore call directly onto one private SharedPreferences file named in the
 * constructor. Each put opens a new editor and calls apply, which updates the in-memory values at
 * once and writes to disk in the background. A get right after a put therefore sees the new value,
 * but the write can be lost if the process dies first.
 */
package video.yixia.tv.lab.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A CacheStore kept in one SharedPreferences file; writes are applied asynchronously.
 */
public class SharedPrefsCache implements CacheStore {
    private final SharedPreferences preferences;

    /**
     * Instances built with the same name share one file and the same values.
     */
    public SharedPrefsCache(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
