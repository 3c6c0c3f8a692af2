/*
 * Holds one persisted flag: once the player reports that hardware decoding failed,
 * isHardDecodeAvailable gives false, in this run and in later runs, since this class only ever
 * sets the flag to true.
 */
package video.yixia.tv.playcorelib.decode;

import video.yixia.tv.playcorelib.data.PlayCorePreferences;

/**
 * 硬解可用性：播放器报告硬解未生效后，不再请求硬解
 */
public class HardDecodeManager {

    private static final HardDecodeManager INSTANCE = new HardDecodeManager();
    private static final String KEY_UNAVAILABLE = "hard_decode_unavailable";

    public static HardDecodeManager getInstance() {
        return INSTANCE;
    }

    public void onHardDecodeUnavailable() {
        PlayCorePreferences.getInstance().putBoolean(KEY_UNAVAILABLE, true);
    }

    public boolean isHardDecodeAvailable() {
        return !PlayCorePreferences.getInstance().getBoolean(KEY_UNAVAILABLE, false);
    }
}
