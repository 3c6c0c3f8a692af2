/*
 * Carries one flag, which stays false until setForceStop(true) is called.
 */
package com.daldevik.module.audio;

/**
 * 停止后台音频播放的事件；forceStop 为 true 时不论是否允许后台播放都停下
 */
public class AudioStopEvent {

    private boolean forceStop;

    public boolean isForceStop() {
        return forceStop;
    }

    public void setForceStop(boolean forceStop) {
        this.forceStop = forceStop;
    }
}
