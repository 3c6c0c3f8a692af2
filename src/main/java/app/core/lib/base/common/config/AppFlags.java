/*
 * Each flag is one boolean key in PrefsStore, read and written directly on every call with nothing
 * cached here, so a setter takes effect at the next read of the matching getter.
 */
package app.core.lib.base.common.config;

import app.device.PrefsStore;

/**
 * Developer switches set from the engineer page and read by the network and feed code. They are
 * kept in PrefsStore, so they survive a restart.
 */
public final class AppFlags {

    private AppFlags() {
    }

    /**
     * Off unless it was switched on.
     */
    public static boolean isDebugMode() {
        return PrefsStore.getInstance().getBoolean(PrefsStore.debugMode, false);
    }

    public static void setDebugMode(boolean on) {
        PrefsStore.getInstance().putBoolean(PrefsStore.debugMode, on);
    }

    /**
     * Requests are encrypted unless this was turned off.
     */
    public static boolean isNetEncryption() {
        return PrefsStore.getInstance().getBoolean(PrefsStore.netEncryptionToggle, true);
    }

    public static void setNetEncryption(boolean on) {
        PrefsStore.getInstance().putBoolean(PrefsStore.netEncryptionToggle, on);
    }

    public static boolean isTestEnv() {
        return PrefsStore.getInstance().getBoolean(PrefsStore.testEnvSwitch, false);
    }

    /**
     * Only stores the flag; ServerConfig.reload is the step that drops the HTTP clients and
     * connections that still point at the other environment.
     */
    public static void setTestEnv(boolean on) {
        PrefsStore.getInstance().putBoolean(PrefsStore.testEnvSwitch, on);
    }

    public static void setNotUseHttps(boolean on) {
        PrefsStore.getInstance().putBoolean(PrefsStore.notUseHttps, on);
    }

    /**
     * This switch and the one below use two separate keys, both off by default; turning one on
     * leaves the other as it is.
     */
    public static boolean isVideoRecommendMode() {
        return PrefsStore.getInstance().getBoolean(PrefsStore.videoRecommendModeSwitch, false);
    }

    public static void setVideoRecommendMode(boolean on) {
        PrefsStore.getInstance().putBoolean(PrefsStore.videoRecommendModeSwitch, on);
    }

    public static boolean isVideoRecommendation() {
        return PrefsStore.getInstance().getBoolean(PrefsStore.videoReasonRecommendationSwitch, false);
    }

    public static void setVideoRecommendation(boolean on) {
        PrefsStore.getInstance().putBoolean(PrefsStore.videoReasonRecommendationSwitch, on);
    }
}
