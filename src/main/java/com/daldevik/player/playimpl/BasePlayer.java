/*
 * Declares playback control for a player: stop and reset, each with a boolean flag, typed
 * parameters, position and duration queries, play state, seeking, live check and hardware
 * decoding.
 */
package com.daldevik.player.playimpl;

/**
 * 播放器基础控制接口
 */
public interface BasePlayer {

    void stopPlayback(boolean clear);

    void reset(boolean clear);

    int setParam(int type, Object value);

    int getBufferPercentage();

    int getCurrentPosition();

    int getDuration();

    boolean isPlaying();

    boolean isInPlaybackState();

    void start();

    void pause();

    void seekTo(int timeMSec);

    boolean isLive();

    void setHardWareFlag(boolean hardWare);

    int getDecodeType();
}
