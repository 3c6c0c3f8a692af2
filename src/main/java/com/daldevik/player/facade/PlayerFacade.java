/*
 * Contract a host page uses to drive one player. It covers creation and lifecycle callbacks,
 * starting, preparing, seeking and speed, and mute, volume and brightness. It also covers play
 * lists, layout changes and view state. The player's data is exposed as a PlayerDataManager and
 * its view status as a PlayViewStatus.
 */
package com.daldevik.player.facade;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldevik.player.bean.PlayRequest;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;

import java.util.List;

/**
 * 播放器门面：宿主页面通过它创建、控制播放器并接收事件
 */
public interface PlayerFacade {

    void setPageTab(int tab);

    void setUiListener(PlayerUiListener listener);

    /**
     * The PolyView may be null; a mode change can then happen without handing over a new host
     * view.
     */
    void changePlayMode(@NonNull PlayMode mode, @Nullable PolyView view);

    void stopPlayer();

    void setDisplayOption(boolean opacity);

    void resumePlayer();

    void playUrl(@NonNull BbVideoPlayUrl bbVideoPlayUrl);

    void onNewIntent();

    int getViewState();

    void onHostPause();

    boolean onViewDetached(int play_page);

    void setSessionId(String sessionId);

    void setPlayerView(@NonNull PolyView view);

    void startPlay(PlayRequest request, int startMode, @Nullable Bundle config);

    int getPlayPosition();

    int getRotationMode(boolean willOrientationToLandscape);

    void setAutoPlayNextCondition(boolean canDoAutoPlayNext);

    boolean handleKeyEvent(int keyCode);

    PlayerDataManager getPlayerData();

    void onResume();

    void setPlayerVolume(int volume);

    void onStopped();

    void onTrimMemory();

    void onDestroy();

    PlayViewStatus getCurrentPlayViewStatus();

    /**
     * Takes play requests with the position of the current one, whereas setPlayListData takes
     * media items and a reset flag, the same shape PlayerDataManager.setMediaList accepts.
     */
    void setPlayList(PlayRequest currentVideo, int position, List<PlayRequest> videos);

    void setMuted(boolean isMuted);

    boolean isPlaying();

    PlayerAdapter getAdapter();

    void onCreate();

    boolean isLocked();

    void onConfigChanged();

    void onShow();

    void onSizeChanged(int sizeX, int sizeY, boolean isPortrait, boolean isInMainScreen);

    int getDuration();

    void prepareSource(PlayRequest request, @Nullable Bundle config);

    float getSpeed();

    int onCommand(int command);

    void seekTo(int position);

    void speedPlay(float speed);

    void setBrightness(float brightness);

    void setMuteState(boolean ismute);

    /**
     * Generic escape hatch taking a string command with two ints and an object; it may return
     * null.
     */
    @Nullable
    Object onCustomCommand(String command, int arg1, int arg2, @Nullable Object obj);

    void setPlayListData(List<BbMediaItem> content, boolean reset);

    int getPageId();
}
