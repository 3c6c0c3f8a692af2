/*
 * Answers two playback capability questions from stored state: hardware decoding and the mp4
 * pre-cache switch.
 */
package video.yixia.tv.playcorelib;

import video.yixia.tv.playcorelib.data.PlayCorePreferences;
import video.yixia.tv.playcorelib.decode.HardDecodeManager;

/**
 * 播放内核能力：硬解、mp4 预缓存
 */
public class PlayerCoreLibApp {

    private static final PlayerCoreLibApp INSTANCE = new PlayerCoreLibApp();

    public static PlayerCoreLibApp getInstance() {
        return INSTANCE;
    }

    public boolean isHardDecodeAvailable() {
        // Needs both the ffmpeg engine class and no recorded hardware decode failure; either one
        // missing gives false.
        return PlayCoreManager.isDecoderAvailable("ffmpeg") && HardDecodeManager.getInstance().isHardDecodeAvailable();
    }

    /**
     * The server's pre-cache switch, stored by the config bridge under "kg_mp4_switch".
     */
    public static boolean isPreCacheSupported() {
        return PlayCorePreferences.getInstance().getBoolean("kg_mp4_switch", false);
    }
}
