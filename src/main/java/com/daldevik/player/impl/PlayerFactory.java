package com.daldevik.player.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 创建底层播放器
 */
class PlayerFactory {

    /**
     * Types 2 and 3 build AcosMediaPlayerImpl, types 4 and 5 build IjkMediaPlayer, and any other
     * type uses the system MediaPlayer, which never gets hardCodec. Every result is wrapped in
     * DelegatingPlayer.
     */
    static PlayerControl createPlayer(@NonNull Context context, @NonNull PlayerConfig config) {
        PlayerControl player;
        switch (config.getPlayerType()) {
            case 2:
            case 3: {
                AcosMediaPlayerImpl.Builder b = new AcosMediaPlayerImpl.Builder(context);
                player = new DelegatingPlayer(b.hardCodec(config.getHardCodec()).build());
            }
            break;
            case 4:
            case 5: {
                IjkMediaPlayer.Builder b = new IjkMediaPlayer.Builder(context);
                player = new DelegatingPlayer(new SystemMediaPlayer(b.hardCodec(config.getHardCodec()).build()));
            }
            break;
            default:
                player = new DelegatingPlayer(new SystemMediaPlayer());
                break;
        }
        return player;
    }
}
