/*
 * Serializes each model with Gson into a private SharedPreferences file, under the model's key. A
 * later save with the same key replaces the earlier entry.
 */
package framework.base.core.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps the models of finished APK downloads, one JSON entry per key.
 */
public class DownloadRepository {
    private static final String PREFS = "download_repository";
    private static final DownloadRepository INSTANCE = new DownloadRepository();
    private final Gson gson = new Gson();

    public static DownloadRepository getInstance() {
        return INSTANCE;
    }

    public void saveModel(Context context, DownloadModel model) {
        // The key names the entry, so a call without one writes nothing.
        if (context == null || model == null || model.getKey() == null) {
            return;
        }
        // Gson skips transient fields, so mediaItem is not stored and only mediaJson carries the
        // media.
        prefs(context).edit().putString(model.getKey(), gson.toJson(model)).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
