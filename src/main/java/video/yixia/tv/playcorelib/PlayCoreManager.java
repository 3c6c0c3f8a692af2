package video.yixia.tv.playcorelib;

import android.content.Context;
import android.os.Bundle;

import com.daldevik.player.impl.CachePlayer;
import com.daldevik.player.impl.ExtendedPlayer;
import com.daldevik.player.impl.PlayerConfig;

import video.yixia.tv.playcorelib.config.PluginVersionConfig;
import video.yixia.tv.playcorelib.decode.HardDecodeManager;

/**
 * 播放器工厂：按解码类型（1 系统，2/3 ffmpeg 软/硬解，4/5 ijk 软/硬解）创建 CachePlayer
 */
public class PlayCoreManager {

    private static final PlayCoreManager INSTANCE = new PlayCoreManager();

    public static PlayCoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * A decoder is available when its engine is present: "ffmpeg" the ACOS player, "ijk" the ijk
     * player.
     */
    public static boolean isDecoderAvailable(String decoder) {
        String engine;
        if ("ffmpeg".equals(decoder)) {
            engine = "com.lanveto.media.ACOSMediaPlayer";
        } else if ("ijk".equals(decoder)) {
            engine = "tv.danmaku.ijk.media.player.IjkMediaPlayer";
        } else {
            return false;
        }
        try {
            Class.forName(engine, false, PlayCoreManager.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean supportsPlayer(String player) {
        return isDecoderAvailable(player);
    }

    public boolean hasPlugin(Context context, String plugin) {
        return isDecoderAvailable(plugin);
    }

    /**
     * Records the version of each present plugin that has none yet.
     */
    public void reload(Context context) {
        for (String plugin : new String[]{"ffmpeg", "ijk"}) {
            if (hasPlugin(context, plugin) && PluginVersionConfig.getInstance().getVersion(plugin) == 0) {
                PluginVersionConfig.getInstance().setVersion(1, plugin);
            }
        }
    }

    public boolean supportsH265() {
        return PlayerCoreLibApp.getInstance().isHardDecodeAvailable();
    }

    /**
     * A codec whose decoder is absent falls back to the system player (1). Types 3 and 5 ask for
     * hardware decoding while it is available. "params_audio" true skips audio focus.
     */
    public ExtendedPlayer createPlayer(Context context, int codec, Bundle params) {
        int type = codec;
        if ((type == 2 || type == 3) && !isDecoderAvailable("ffmpeg")) {
            type = 1;
        } else if ((type == 4 || type == 5) && !isDecoderAvailable("ijk")) {
            type = 1;
        } else if (type < 1 || type > 5) {
            type = 1;
        }
        boolean hardCodec = (type == 3 || type == 5) && HardDecodeManager.getInstance().isHardDecodeAvailable();
        boolean skipAudioFocus = params != null && params.getBoolean("params_audio", false);
        return new CachePlayer(context, new PlayerConfig(type, hardCodec, skipAudioFocus));
    }
}
