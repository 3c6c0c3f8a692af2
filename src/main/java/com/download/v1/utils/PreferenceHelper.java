/*
 * Wraps the app's default shared preferences in a lazily created singleton that takes its context
 * from DownloadApp, so callers need no Context.
 */
package com.download.v1.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.download.v1.DownloadApp;

/**
 * The app's default preferences (e.g. "setting_only_download_in_wifi").
 */
public class PreferenceHelper {
    private static PreferenceHelper instance;
    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        // These are the default preferences file, the same one that PreferenceManager-based
        // settings screens write to.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            // The first call must come after DownloadApp has an application context, or the
            // preferences cannot be opened.
            instance = new PreferenceHelper(DownloadApp.getAppContext());
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public boolean getBoolean(String key, boolean defValue) {
        // defValue is returned when the key is missing. SharedPreferences throws
        // ClassCastException if the key holds another type.
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
