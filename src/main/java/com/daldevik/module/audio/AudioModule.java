/*
 * A single entry point whose background-playing check reads the audio player's static state.
 */
package com.daldevik.module.audio;

/**
 * 音频模块入口
 */
public class AudioModule {

    public static final AudioModule INSTANCE = new AudioModule();

    public boolean isBackgroundPlaying() {
        return AudioPlayer.isAudioPlaying();
    }
}
