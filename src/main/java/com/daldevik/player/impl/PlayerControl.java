/*
 * Defines the low-level contract every playback backend implements: MediaPlayer-like lifecycle,
 * seek, volume and speed calls, plus one setter per event listener. Each listener interface
 * receives the PlayerControl that raised the event. The error and info listeners return whether
 * they handled it. BaseMediaPlayer keeps one listener per kind and passes the boolean answers back
 * to the platform player.
 */
package com.daldevik.player.impl;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.daldevik.player.playimpl.ExtraCallBack;

import java.io.IOException;
import java.util.Map;

/**
 * 播放器核心，播放器交互接口
 */
public interface PlayerControl {

    int ERROR_UNSUPPORTED = 10008;
    int STATE_PREPARED = 2;
    int STATE_STARTED = 3;

    interface PreparedListener {
        void onPrepared(PlayerControl mp);
    }

    interface BufferingUpdateListener {
        void onBufferingUpdate(PlayerControl mp, int percent);
    }

    interface CompletionListener {
        void onCompletion(PlayerControl mp);
    }

    interface SeekCompleteListener {
        void onSeekComplete(PlayerControl mp);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(PlayerControl mp, int width, int height);
    }

    /**
     * Returning true marks the error as handled. BaseMediaPlayer returns this value to the
     * platform MediaPlayer unchanged, and false there means the error is unhandled.
     */
    interface ErrorListener {
        boolean onError3(PlayerControl mp, int what, int extra);
    }

    interface InfoListener {
        boolean onInfo(PlayerControl mp, int what, int extra);
    }


    void setExtraCallback(ExtraCallBack l);

    // 接受播放视频的surface
    void attachSurface(@NonNull Surface surface);

    // 销毁播放视频的surface
    void detachSurface();

    // 当前播放位置
    long getCurrentPosition();

    // 播放时长
    long getDuration();

    // 解码方案
    int getDecodeType();

    int getVideoHeight();

    int getVideoWidth();

    // 是否循环
    boolean isLooping();

    // 是否正在播放
    boolean isPlaying();

    // 暂停播放
    void pause() throws IllegalStateException;

    // 缓冲视频
    void prepareAsync() throws IllegalArgumentException;

    // 释放播放能力
    void release();

    // 重置播放能力
    void reset();

    // 跳转到指定位置
    void seekTo(int msec);

    // 设置播放的资源
    void setDataSource(Context context, Uri uri, Map<String, String> headers)
            throws IOException, IllegalArgumentException, IllegalStateException;

    // 设置显示视频的SurfaceHolder
    void setDisplay(SurfaceHolder sh);

    // 设置循环
    void setLooping(boolean looping);

    // 设置事件回调
    void setOnBufferingUpdateListener(BufferingUpdateListener listener);

    /**
     * Each setter replaces the listener of its kind. In BaseMediaPlayer, passing null stops those
     * events from being delivered.
     */
    void setOnCompletionListener(CompletionListener listener);

    void setOnErrorListener(ErrorListener listener);

    void setOnInfoListener(InfoListener listener);

    void setOnPreparedListener(PreparedListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void setOnVideoSizeChangedListener(VideoSizeListener listener);

    // 设置播放的surface，兼容系统
    void setSurface(Surface surface);

    // 设置音量
    void setVolume(float volume);

    // 倍速播放
    void speedPlay(float speed);

    // 开始播放
    void start() throws IllegalStateException;

    // 停止播放
    void stop() throws IllegalStateException;
}
