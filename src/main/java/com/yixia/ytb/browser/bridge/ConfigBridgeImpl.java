/*
 * Answers platform-layer requests keyed by a string action id. It copies pre-cache settings from
 * the global config into player-core preferences, forwards app lifecycle moments to the audio
 * player, and reports codec support. The support queries return a Boolean. The side-effect actions
 * and any unknown id fall through to the shared null return.
 */
package com.yixia.ytb.browser.bridge;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.DeviceInfo;
import com.daldevik.module.audio.AudioPlayer;
import com.yixia.ytb.datalayer.entities.ConfigDataWrapper;
import com.yixia.ytb.platformlayer.delegate.platform.PlatformDelegate;
import com.yixia.ytb.platformlayer.global.GlobalConfigHolder;

import video.yixia.tv.playcorelib.PlayCoreManager;
import video.yixia.tv.playcorelib.data.PlayCorePreferences;

class ConfigBridgeImpl implements PlatformDelegate {
    @Nullable
    @Override
    public Object handleAction(@NonNull String actionId, @Nullable Context context, int arg1, int arg2, @Nullable Object objArg) {
        // Ids not matched by any case skip the switch and get null.
        switch(actionId) {
            case "what_get_global_config":
                GlobalConfigHolder global = GlobalConfigHolder.INSTANCE;
                // If the config or its pre-cache section is absent, it returns early and the
                // preferences keep whatever values they already held.
                if (global.getConfigData() == null || global.getConfigData().getPreCacheConfig() == null) {
                    return null;
                }
                ConfigDataWrapper.PreCacheConfig preCacheConfig = global.getConfigData().getPreCacheConfig();
                //视频预加载开关
                PlayCorePreferences.getInstance().putBoolean("kg_mp4_switch", preCacheConfig.getCache_on());
                PlayCorePreferences.getInstance().putBoolean("kg_mp4_switch_cellular", preCacheConfig.getCellular_on());
                PlayCorePreferences.getInstance().putInt("kg_mp4_outer_add_task_number", preCacheConfig.getOuter_add_task_number());
                PlayCorePreferences.getInstance().putInt("kg_mp4_wait_tasks_number", preCacheConfig.getWaiting_task_number());
                PlayCorePreferences.getInstance().putLong("kg_mp4_pre_file_size", preCacheConfig.getPerload_file_size());
                break;
            case "what_onEnterApp":
                AudioPlayer.onLifecycleEvent("OnEnterApp");
                break;
            case "what_onTrimMemory_exitApp":
                // On the exit-through-trim-memory signal the audio player is released entirely,
                // not just notified.
                AudioPlayer.release();
                break;
            case "what_onActivityResumeFromLifeCallback":
                AudioPlayer.onLifecycleEvent("ActivityResume");
                break;
            case "what_support_flv":
                // FLV support is answered by whether the player core has the "ijk" player
                // available.
                return PlayCoreManager.supportsPlayer("ijk");
            case "what_support_h265":
                // Old platforms are rejected without asking the player core. For example, API 23
                // with hardware year 2012 returns false, and only API 21+ with year 2013+ reaches
                // supportsH265.
                if(Build.VERSION.SDK_INT < 21 || DeviceInfo.getHardwareYear() < 2013) {
                    return false;
                }
                return PlayCoreManager.getInstance().supportsH265();
        }
        return null;
    }
}
