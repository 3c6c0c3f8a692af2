/*
 * Play-core numeric and boolean settings read through the app's PrefsStore singleton rather than
 * the play-core preferences file; the caller's default is passed straight through.
 */
package video.yixia.tv.playcorelib.util;

import app.device.PrefsStore;

/**
 * 播放内核配置（循环时长上限、连接/读取超时等），保存在应用的 PrefsStore 中
 */
public class PlaySettings {

    private static final PlaySettings INSTANCE = new PlaySettings();

    public static PlaySettings getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        return PrefsStore.getInstance().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return PrefsStore.getInstance().getBoolean(key, defaultValue);
    }
}
