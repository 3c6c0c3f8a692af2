/*
 * Receives UI actions as an int code with an untyped value.
 */
package com.daldevik.player.controllerview;

/**
 * 播放器界面动作：31 倍速（值为倍速），48 关闭面板
 */
public interface PlayerActionListener {

    void onAction(int action, Object value);
}
