package com.daldevik.module.audio;

/**
 * 转到下一个视频的事件；autoPlay 为 true 时是播放结束后的自动连播
 */
public class VideoInfo {

    private final boolean autoPlay;

    public VideoInfo(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
