package com.mirovex.ad;

import app.config.AppConfig;

/**
 * Whether a watched reward video has earned a save or download: FeedAdManager sets the flag
 * "isShowStimulate" when a reward video closes, and using the reward resets it.
 */
public class AdStateManager {
    private static final AdStateManager instance = new AdStateManager();

    public static AdStateManager getInstance() {
        return instance;
    }

    public boolean isAdReady() {
        return AppConfig.getInstance().getBoolean("isShowStimulate", false);
    }

    public void reset() {
        AppConfig.getInstance().putBoolean("isShowStimulate", false);
    }
}
