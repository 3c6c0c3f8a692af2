/*
 * Calls the facade makes into a player: lifecycle steps, play URL changes, position and duration
 * reads, layout changes and free-form messages.
 */
package com.daldevik.player.facade;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;

/**
 * 门面对播放器的调用：生命周期、播放地址、进度与界面消息
 */
public interface PlayerDelegate {

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void changePlayUrl(@NonNull BbVideoPlayUrl playUrl);

    /**
     * In BasePlayer, stop passes false and close passes true for detach.
     */
    void onStopPlay(boolean detach);

    int getCurrentPosition();

    int getDuration();

    void onLayoutChanged(int width, int height, boolean changed, boolean fullScreen);

    @Nullable
    Object sendMessage(@NonNull String event, int what, int position, @Nullable Object object);

    boolean handleKeyEvent(int keyCode);

    void setPlayerVolume(int volume);

    boolean isLocked();

    boolean tryReload();
}
