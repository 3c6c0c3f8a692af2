/*
 * Typed get and put by string key. Getters take the value to return for a missing key, which
 * SharedPrefsCache passes straight to SharedPreferences.
 */
package video.yixia.tv.lab.cache;

/**
 * A key-value store of simple values.
 */
public interface CacheStore {
    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    String getString(String key, String defaultValue);

    void putString(String key, String value);
}
