/*
 * Keys that an EventDispatcher's onQuery receives when asked for player state.
 */
package app.player.event;

/**
 * 播放器内部查询键
 */
public enum QueryKey {
    play_PlayData,
    play_controller,
    play_pageDef,
    play_pageDef_tab,
    play_style,
    play_videoView,
    play_viewStatus
}
