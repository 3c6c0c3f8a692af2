package app.config;

import app.device.AppContextHolder;
import video.yixia.tv.lab.cache.SharedPrefsCache;

/**
 * The store of server-sent app settings (ad switches and counters, dialogs, upgrade flags). The
 * code reaches it as getInstance(), getCache() or prefs(); all three are this one store.
 */
public final class AppConfig extends SharedPrefsCache {
    private static final String prefsName = "app_config";
    private static volatile AppConfig instance;

    private AppConfig() {
        super(AppContextHolder.getContext(), prefsName);
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public static AppConfig getCache() {
        return getInstance();
    }

    public static AppConfig prefs() {
        return getInstance();
    }
}
