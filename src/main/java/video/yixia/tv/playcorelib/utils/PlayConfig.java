package video.yixia.tv.playcorelib.utils;

import video.yixia.tv.playcorelib.util.PlaySettings;

/**
 * 播放内核配置（ffmpeg 播放器使用的名称），读 {@link PlaySettings}
 */
public class PlayConfig {

    private static final PlayConfig INSTANCE = new PlayConfig();

    public static PlayConfig getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        return PlaySettings.getInstance().getInt(key, defaultValue);
    }
}
