package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Stand-in for the ijkplayer engine's IjkMediaPlayer, made by its Builder. It plays through
 * android.media.MediaPlayer, which decodes with the platform codecs: the hardware/software choice
 * has nothing to switch.
 */
public class IjkMediaPlayer extends MediaPlayer {

    private IjkMediaPlayer() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder hardCodec(boolean hardCodec) {
            return this;
        }

        public IjkMediaPlayer build() {
            return new IjkMediaPlayer();
        }
    }
}
