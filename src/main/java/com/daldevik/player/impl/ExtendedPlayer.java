/*
 * Declares a higher-level player that owns its video view, opens a source by path with optional
 * headers and an extra Bundle, and exposes preparation state, video size, playback speed and
 * canvas type.
 */
package com.daldevik.player.impl;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.daldevik.player.playimpl.BasePlayer;
import com.daldevik.player.playimpl.ExtraCallBack;

import java.util.Map;

/**
 * 扩展播放器
 */

public interface ExtendedPlayer extends BasePlayer {

    void setVideoSize(int videoWidth, int videoHeight);

    void setScaledVideoSize(int swapWidthHeight, int canvasType, boolean isScaled);

    View getVideoView();

    /**
     * Headers and the burden Bundle may both be null. The burden is the same kind of per-resource
     * extra data handled by setBurden and getBurden.
     */
    void openVideo(String dataPath, @Nullable Map<String, String> header, @Nullable Bundle burden);

    /**
     * 设置当前播放的资源附加参数
     */
    void setBurden(Bundle burden);

    /**
     * 获取当前播放的资源附加参数
     */
    Bundle getBurden();

    /**
     * These listeners are the PlayerControl types, so their callbacks receive a PlayerControl as
     * the source rather than an ExtendedPlayer.
     */
    void setOnPreparedListener(PlayerControl.PreparedListener listener);

    void setOnBufferingUpdateListener(PlayerControl.BufferingUpdateListener listener);

    void setOnCompletionListener(PlayerControl.CompletionListener listener);

    void setOnSeekCompleteListener(PlayerControl.SeekCompleteListener listener);

    void setOnVideoSizeChangedListener(PlayerControl.VideoSizeListener listener);

    void setOnErrorListener(PlayerControl.ErrorListener listener);

    void setOnInfoListener(PlayerControl.InfoListener listener);

    void setExtraCallback(ExtraCallBack l);

    boolean isPrepared();

    int getVideoHeight();

    int getVideoWidth();

    float getPlaybackSpeed();

    void clearScreen();

    int getCanvasType();


}
