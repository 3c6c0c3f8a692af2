/*
 * Callback through which the player hands the host a named event with two ints and an optional
 * message; the host may return a message as its reply.
 */
package com.daldevik.player.facade;

import android.os.Message;

import androidx.annotation.Nullable;

/**
 * 播放器界面事件回调：宿主页面接收播放器的事件（onPrepare、onPause、onComplete、Back、check_isBackMini 等），
 * 需要回答时返回一条消息（arg1 为答案）
 */
public interface PlayerUiListener {

    @Nullable
    Message onPlayerEvent(String event, int arg1, int arg2, @Nullable Message message);
}
