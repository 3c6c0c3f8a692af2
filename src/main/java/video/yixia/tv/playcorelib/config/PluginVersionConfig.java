/*
 * Keeps one int per plugin under the key "plugin_version_" plus the plugin name, for example
 * "plugin_version_ijk", in PlayCorePreferences.
 */
package video.yixia.tv.playcorelib.config;

import video.yixia.tv.playcorelib.data.PlayCorePreferences;

/**
 * 记录各解码插件（"ffmpeg"、"ijk"）的版本号；未记录时为 0
 */
public class PluginVersionConfig {

    private static final PluginVersionConfig INSTANCE = new PluginVersionConfig();

    public static PluginVersionConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Note the argument order: the version comes first, then the plugin name.
     */
    public void setVersion(int version, String plugin) {
        PlayCorePreferences.getInstance().putInt("plugin_version_" + plugin, version);
    }

    public int getVersion(String plugin) {
        return PlayCorePreferences.getInstance().getInt("plugin_version_" + plugin, 0);
    }
}
