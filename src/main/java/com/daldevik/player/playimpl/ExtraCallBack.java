/*
 * Callback for player events, status changes and a local path query.
 */
package com.daldevik.player.playimpl;

/**
 * 播放器附加回调
 */
public interface ExtraCallBack {

    void onEvent(int event, int arg1, int arg2, Object object);

    void onPlayStatusChange(int status);

    String queryLocalPath();
}
