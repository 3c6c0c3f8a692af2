package com.daldevik.module.audio;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;

/**
 * 后台音频播放的状态：正在播放的视频条目，以及播放器是否允许转到后台继续放声音
 */
public class AudioPlayer {

    private static BbMediaItem audioItem;
    private static boolean backgroundPlay;

    public static void setAudioItem(BbMediaItem item) {
        audioItem = item;
    }

    public static void setBackgroundPlay(boolean enable) {
        backgroundPlay = enable;
    }

    /**
     * Playing on in the background: a video item plays and its player allows background audio.
     */
    public static boolean isAudioPlaying() {
        return backgroundPlay && audioItem != null;
    }

    public static boolean isPlaying() {
        return isAudioPlaying();
    }

    /**
     * "OnEnterApp" and "ActivityResume" bring the app to the front, where the video player takes the
     * sound back.
     */
    public static void onLifecycleEvent(String event) {
        if ("OnEnterApp".equals(event) || "ActivityResume".equals(event)) {
            backgroundPlay = false;
        }
    }

    public static void release() {
        audioItem = null;
        backgroundPlay = false;
    }
}
