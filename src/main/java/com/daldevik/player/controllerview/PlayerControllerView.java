/*
 * Extends the controls contract with what a host needs to manage a view. That covers the view
 * itself, an event hub, the playback state, attach and detach, tip queries, play and playlist
 * notices, and Activity-style lifecycle calls.
 */
package com.daldevik.player.controllerview;

import android.view.View;

import com.daldevik.player.bean.PlayRequest;

import java.util.List;

import app.player.event.EventHub;
import app.player.nativeimpl.PlaybackState;

/**
 * 播放器的控制层视图（每种播放场景一个），由原生播放器挂上、取下并转交生命周期
 */
public interface PlayerControllerView extends ControllerView {

    View getView();

    /**
     * In the Ytb layer, each call releases the dispatcher built on the previous hub and builds one
     * on the new hub.
     */
    void setMediator(EventHub hub);

    void setPlayLogicStatus(PlaybackState state);

    void init();

    void attach();

    void detach();

    boolean isTipShowing();

    /**
     * A tip that only looks like an error: its retry goes back to the view.
     */
    boolean isPretendTip();

    void onInitPlay(int from);

    void onPlayStateChanged(int state);

    void onPlaylistChanged(PlayRequest request, int position, List<PlayRequest> list);

    void setPlayAction(int action, boolean enable);

    void refreshView();

    void refreshUi();

    void onWindowFocusChanged(boolean hasWindowFocus);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDecodeReady();

    void onDestroy();
}
