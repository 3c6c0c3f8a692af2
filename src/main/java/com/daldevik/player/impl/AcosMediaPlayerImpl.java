/*
 * Wraps an ACOSMediaPlayer in the SystemMediaPlayer base and sets its hardware-decode flag when it
 * is built. Extra events, play-status changes and local-path queries from the native player are
 * forwarded to the base class's notify methods. Surfaces are attached directly on the wrapped
 * player, and getDecodeType maps the player's runtime decode state onto the codes 3 and 2.
 */
package com.daldevik.player.impl;

import android.content.Context;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.daldevik.player.playimpl.ExtraCallBack;
import com.lanveto.media.ACOSMediaPlayer;

/**
 * 使用 ACOS(ffmpeg) 播放器播放；硬解时解码类型为 3，软解为 2
 */
class AcosMediaPlayerImpl extends SystemMediaPlayer {

    private final ACOSMediaPlayer player;

    private AcosMediaPlayerImpl(ACOSMediaPlayer player, boolean hardCodec) {
        super(player);
        this.player = player;
        // The flag is applied before the callback is set and before any surface is attached, so it
        // is in place from the first use.
        player.setHardWareDecodeSupport(hardCodec);
        player.setExtraCallBack(new ExtraCallBack() {
            @Override
            public void onEvent(int event, int arg1, int arg2, Object object) {
                notifyExtraOnEvent(event, arg1, arg2, object);
            }

            @Override
            public void onPlayStatusChange(int status) {
                notifyExtraOnPlayStatusChange(status);
            }

            @Override
            public String queryLocalPath() {
                return notifyExtraQueryLocalPath();
            }
        });
    }

    @Override
    public int getDecodeType() {
        // Reads the player's actual state rather than the requested flag. For example, if
        // hardCodec was true but isHardWareDecode() returns 0, the result is 2.
        return player.isHardWareDecode() == 1 ? 3 : 2;
    }

    @Override
    public void attachSurface(@NonNull Surface surface) {
        player.attachSurface(surface);
    }

    @Override
    public void detachSurface() {
        player.detachSurface();
    }

    static class Builder {

        private boolean hardCodec;

        /**
         * The context is accepted but not stored.
         */
        Builder(Context context) {
        }

        Builder hardCodec(boolean hardCodec) {
            this.hardCodec = hardCodec;
            return this;
        }

        PlayerControl build() {
            // Each build call creates a new native player, so two builds give two independent
            // players.
            return new AcosMediaPlayerImpl(new ACOSMediaPlayer(), hardCodec);
        }
    }
}
