/*
 * Creates player views through PlayCoreManager and decides whether pre-caching can run. Both
 * methods read the same two settings: the user's decoder choice first, then the global pref, which
 * defaults to 2.
 */
package player.control;

import android.content.Context;
import android.os.Bundle;

import app.device.PrefsStore;
import app.device.SettingsCache;
import com.daldevik.player.impl.ExtendedPlayer;
import video.yixia.tv.playcorelib.PlayCoreManager;
import video.yixia.tv.playcorelib.config.PlayCoreConfig;

public class PlayerViewFactory
{

    private PlayerViewFactory()
    {
    }

    public static ExtendedPlayer createPlayer(Context context, boolean isRemoteMode, boolean audioOnly)
    {
        int codec;

        if (audioOnly)
        {
            // Audio-only playback always uses codec 1, whatever the settings say.
            codec = 1;
        } else
        {
            // 用户设置优先，未设置时使用全局配置
            codec = SettingsCache.getInstance().getInt("play_setting_user_decoder_type", -1);
            // -1 means the user never chose a decoder, so the global pref is read instead.
            if (codec == -1)
            {
                codec = PrefsStore.getInstance().getInt("mediaDecodeTypeForMp4", 2);
            }
        }

        Bundle param = new Bundle();
        param.putBoolean("params_audio", isRemoteMode);

        return PlayCoreManager.getInstance().createPlayer(context, codec, param);
    }


    public static boolean isPreCacheEnabled()
    {
        return PlayCoreConfig.getInstance().getBoolean("mediaPlayer_preCache_media", false) && isSoftDecodeAvailable();
    }


    public static boolean isSoftDecodeAvailable()
    {
        int codec = SettingsCache.getInstance().getInt("play_setting_user_decoder_type", -1);
        // Unlike createPlayer, any user value other than 1 or 2 falls back to the global pref; for
        // example, a stored 3 is ignored here but would be used by createPlayer.
        if (codec != 2 && codec != 1)
        {
            codec = PrefsStore.getInstance().getInt("mediaDecodeTypeForMp4", 2);
        }
        // True only when an ffmpeg or ijk decoder exists and the chosen codec is not 1.
        return (PlayCoreManager.isDecoderAvailable("ffmpeg") || PlayCoreManager.isDecoderAvailable("ijk")) && 1 != codec;
    }
}
