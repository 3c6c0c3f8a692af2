/*
 * Thin facade over the play-core settings, with no state of its own: plugin versions come from
 * PluginVersionConfig and switches from PlayCorePreferences, both kept in the same preferences
 * file.
 */
package video.yixia.tv.playcorelib.config;

import video.yixia.tv.playcorelib.data.PlayCorePreferences;

/**
 * 播放内核开关与插件版本
 */
public class PlayCoreConfig {

    private static final PlayCoreConfig INSTANCE = new PlayCoreConfig();

    public static PlayCoreConfig getInstance() {
        return INSTANCE;
    }

    public int getVersion(String plugin) {
        return PluginVersionConfig.getInstance().getVersion(plugin);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return PlayCorePreferences.getInstance().getBoolean(key, defaultValue);
    }
}
