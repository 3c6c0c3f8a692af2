package com.daldevik.player.facade;

import com.daldevik.player.bean.PlayRequest;

/**
 * 播放宿主：外层方块播放器之外另有一个播放页（宿主）时，与它同步自动播放、来源与全屏状态
 */
public interface PlayerHost {

    void setAutoPlay(boolean autoPlay);

    /**
     * Whether the host can take over this request (the outer player then keeps it in sync).
     */
    boolean canPlayRequest(PlayRequest request);

    void setSource(String source);

    void refreshState();

    void setFullScreenState(boolean fullScreen);

    boolean isHostPlaying();
}
