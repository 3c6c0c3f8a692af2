/*
 * Answers feature-switch queries and plugin-version lookups from one shared instance. Download and
 * cache return false directly; every other switch passes a key and default to parseSwitch, so its
 * result comes from parseSwitch alone. Version lookups try the plugin version store first, then
 * fall back to the newest version DownloadMetaManager holds.
 */
package com.yixia.ytb.playermodule.download;

import android.text.TextUtils;

import com.yixia.ytb.platformlayer.global.AppContext;

import org.json.JSONObject;

import video.yixia.tv.playcorelib.PlayCoreManager;
import video.yixia.tv.playcorelib.config.PluginVersionConfig;

/**
 * Description: 开关设置.
 */
public class SwitchConfig {

    public boolean isBBAdSdkEnabled(JSONObject config){

        return parseSwitch(config, "BBAdSdk", false);
    }

    /**
     * The isRelease flag is passed on only as the BBTrade default.
     */
    public boolean isBBTradeEnabled(JSONObject config, boolean isRelease){

        return parseSwitch(config, "BBTrade", isRelease);
    }

    public boolean isSdtEnabled(JSONObject config){

        return parseSwitch(config, "sdt", false);
    }

    public boolean isThemeEnabled(JSONObject config){

        return parseSwitch(config, "theme", false);
    }

    public boolean isDownloadEnabled(JSONObject config){

        return false;
    }

    public boolean isCacheEnabled(JSONObject config){

        return false;
    }

    public boolean isBBWebResourcesEnabled(JSONObject config){

        return parseSwitch(config, "BBWebResources", false);
    }

    public boolean isAliYunCengEnabled(JSONObject config){

        return parseSwitch(config, "aliYunCeng", false);
    }


    // 开关解析已停用，始终返回 false
    private boolean parseSwitch(JSONObject jsonObject, String key, boolean def){

        return false;

    }

    /**
     * When the ijk plugin is installed, its stored version is replaced with a fixed value and the
     * play core reloads to pick it up.
     */
    public void migrateIjkPlayer() {
        if (PlayCoreManager.getInstance().hasPlugin(AppContext.getContext(), "ijk")) {
            PluginVersionConfig.getInstance().setVersion(20200923, "ijk");
            PlayCoreManager.getInstance().reload(AppContext.getContext());
        }
    }

    public String getBBAdSdkConfig() {
        return DownloadMetaManager.getInstance().getConfig("BBAdSdk");
    }

    /**
     * Maps "play" to the ffmpeg version and "ijk" to the ijk version; any other value, including
     * null, gives 0.
     */
    public int getPlayerType(String conf) {
        int result = 0;
        if (TextUtils.equals(conf, "play")) {
            result = PluginVersionConfig.getInstance().getVersion("ffmpeg");
        }
        if (TextUtils.equals(conf, "ijk")) {
            result = PluginVersionConfig.getInstance().getVersion("ijk");
        }
        return result;
    }

    /**
     * A type of 0 or less falls back to the config, e.g. "other" gives 0, so
     * getVersionFromConfig("other") is returned.
     */
    public int getPlayerVersion(String conf) {
        int type = getPlayerType(conf);
        return type > 0 ? type : getVersionFromConfig(conf);
    }

    public int getVersionFromConfig(String conf) {
        return DownloadMetaManager.getInstance().getNewestVersion(conf);
    }

    public String getThemeConfig() {
        return DownloadMetaManager.getInstance().getConfig("theme");
    }

    // 静态内部类持有单例
    private static class SingletonHolder {
        private static SwitchConfig instance = new SwitchConfig();
    }

    public static SwitchConfig getInstance() {
        // Touching the holder class initializes instance, so the first call already finds it set.
        if(SingletonHolder.instance == null) {
            synchronized (SwitchConfig.class) {
                if(SingletonHolder.instance == null) {
                    SingletonHolder.instance = new SwitchConfig();
                }
            }
        }
        return SingletonHolder.instance;
    }

    // 私有构造，防止进行实例化
    private SwitchConfig() {}
}
