/*
 * These are the calls the play logic makes on a control layer. They bind its manager and data,
 * show or hide the controls, report playing, stall, progress and buffering, show tips, pass named
 * messages and drive ads.
 */
package com.daldevik.player.controllerview;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.daldevik.player.facade.PlayerDataManager;

import app.player.nativeimpl.PlayerUiLogicManager;

/**
 * 播放逻辑对控制层的调用：控制条显隐、播放/卡顿状态、进度、提示层、贴片广告
 */
public interface ControllerView {

    void setPlayerUiLogicManager(PlayerUiLogicManager manager);

    void bindData(PlayerDataManager data);

    void hideControls();

    /**
     * @return whether the controls are shown after the call
     */
    boolean showControlView(int reason, boolean forceShow);

    boolean isControllerShowing();

    void resetView();

    void setPlaying(boolean playing);

    void setStalled(boolean stalled);

    void updateProgress(int position, int duration);

    void updateBufferPercent(int percent);

    /**
     * text and extra may be null; the Ytb layer uses only type and text.
     */
    void showTipLayer(AbsUiPlayerTipLayer.TipType type, @Nullable String text, boolean force, @Nullable Bundle extra);

    @Nullable
    Object sendMessage(String event, int what, int position, @Nullable Object object);

    boolean isPreAdShowing();

    void requestMiddleAd();

    boolean showMiddleAd();

    boolean tryShowMiddleAd();

    void endAdSession();

    void showSuffixAd();
}
