package com.daldevik.player.impl;

/**
 * 创建播放器的配置：播放器类型（1 系统，2/3 ffmpeg，4/5 ijk）与硬解开关
 */
public class PlayerConfig {

    private final int playerType;
    private final boolean hardCodec;
    private final boolean skipAudioFocus;

    public PlayerConfig(int playerType, boolean hardCodec, boolean skipAudioFocus) {
        this.playerType = playerType;
        this.hardCodec = hardCodec;
        this.skipAudioFocus = skipAudioFocus;
    }

    public int getPlayerType() {
        return playerType;
    }

    public boolean getHardCodec() {
        return hardCodec;
    }

    /**
     * The decode type is the player type: 1 system, 2 ffmpeg software, 3 ffmpeg hardware, 4/5 ijk.
     */
    public int getDecodeType() {
        return playerType;
    }

    public boolean isSkipAudioFocus() {
        return skipAudioFocus;
    }
}
