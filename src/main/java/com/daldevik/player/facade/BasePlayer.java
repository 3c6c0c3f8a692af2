/*
 * Adapts the PlayerView interface onto a smaller set of abstract hooks that a subclass implements.
 * Most interface calls are forwarded one to one: attachToContainer goes to initPlayer, playVideo
 * to executeStart, and sendEvent plus start, pause, mute and the ready check go to executeCommand.
 * setMediator binds the player to an EventHub through an EventDispatcher whose dispatches and
 * queries land in onEvent and onQuery. It also records the hub in mediatorHolder so the views can
 * share it. Screen mode and the lock flag are kept in private fields here rather than passed to a
 * hook, and release runs onDestroy before dropping the dispatcher.
 */
package com.daldevik.player.facade;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldevik.player.bean.PlayRequest;

import java.util.List;

import app.player.event.EventData;
import app.player.event.EventDispatcher;
import app.player.event.EventHub;
import app.player.event.EventType;
import app.player.event.QueryKey;
import app.player.nativeimpl.PlayerControl;
import app.player.nativeimpl.PlayerView;
import video.yixia.tv.lab.net.NetworkUtils;

/**
 * 播放器基类：持有场景、页面与回调，挂到事件中心上；把 PlayerView 的命令交给子类的实现
 */
public abstract class BasePlayer implements PlayerView {

    protected final Context context;
    protected final PlayMode playMode;
    protected final int pageDef;
    protected PlayerControl playerControl;
    /**
     * Final and created with the player, but the hub inside it stays null until setMediator runs,
     * so getMediator returns null before then.
     */
    protected final MediatorHolder mediatorHolder = new MediatorHolder();

    /**
     * Null until setMediator and again after release; each method here that uses it checks for
     * null first.
     */
    private EventDispatcher dispatcher;
    /**
     * Starts at MODE_NORMAL and changes only through setScreenMode; nothing here reads the
     * player's real layout.
     */
    private int screenMode = PlayerControl.MODE_NORMAL;
    private boolean locked;

    public BasePlayer(Context context, PlayMode playMode, int pageDef, PlayerControl playerControl) {
        this.context = context;
        this.playMode = playMode;
        this.pageDef = pageDef;
        this.playerControl = playerControl;
    }

    /**
     * The event hub the player and its views share.
     */
    public static class MediatorHolder {
        private EventHub mediator;

        public EventHub getMediator() {
            return mediator;
        }
    }

    // ---------------------------------------------------------------- hooks of the player

    public abstract void initPlayer(FrameLayout rootView);

    public abstract void switchPlayMode(@NonNull PlayMode mode, @Nullable ViewGroup root);

    public abstract int executeCommand(int what, Object... args);

    public abstract void executeStart(PlayRequest playRequest, int wayStart, boolean carryErrorMsg, Bundle pListener);

    public abstract boolean resumeFromAdPause();

    public abstract void onPlayStateChanged(int state);

    public abstract boolean onNetworkChanged(NetworkUtils.NetworkState state);

    public abstract boolean remoteTransferVideoView(int transferWhere);

    public abstract void onWindowFocusChanged(boolean hasWindowFocus);

    public abstract void onDecodeReady();

    public abstract void preCache(@NonNull PlayRequest playRequest, Bundle bundle);

    public abstract void onPlaylistChanged(PlayRequest playRequest, int position, List<PlayRequest> list);

    public abstract boolean isControllerShowing();

    protected abstract void onEvent(EventType type, EventData data);

    protected abstract Object onQuery(QueryKey key);

    // ---------------------------------------------------------------- PlayerView

    @Override
    public void setMediator(@NonNull EventHub hub) {
        // Any dispatcher from an earlier call is released before the field is overwritten;
        // otherwise it would be left unreleased once its only reference is lost.
        if (dispatcher != null) {
            dispatcher.release();
        }
        mediatorHolder.mediator = hub;
        // Routes dispatches to onEvent and queries to this player's onQuery.
        dispatcher = new EventDispatcher(hub) {
            @Override
            protected void onDispatch(EventType type, EventData data) {
                onEvent(type, data);
            }

            @Override
            protected Object onQuery(QueryKey key) {
                // BasePlayer.this is required: an unqualified onQuery inside the anonymous class
                // would resolve to this inner method and call itself forever.
                return BasePlayer.this.onQuery(key);
            }
        };
    }

    @Override
    public void attachToContainer(FrameLayout container) {
        initPlayer(container);
    }

    @Override
    public void bindPlayer(@NonNull PlayMode mode, @Nullable ViewGroup container) {
        switchPlayMode(mode, container);
    }

    @Override
    public int sendEvent(int eventCode, Object... args) {
        return executeCommand(eventCode, args);
    }

    @Override
    public void playVideo(@Nullable PlayRequest request, int position, boolean immediateFeedback, Bundle launchParams) {
        executeStart(request, position, immediateFeedback, launchParams);
    }

    @Override
    public void loadVideo(@NonNull PlayRequest request, Bundle launchParams) {
        preCache(request, launchParams);
    }

    @Override
    public void setPlaylist(PlayRequest request, int position, List<PlayRequest> list) {
        onPlaylistChanged(request, position, list);
    }

    @Override
    public boolean canPlayOnNetwork(NetworkUtils.NetworkState networkState) {
        return onNetworkChanged(networkState);
    }

    @Override
    public void start() {
        // start and pause are sent as fixed command codes through the same executeCommand path
        // that sendEvent uses, and the returned int is ignored.
        executeCommand(269);
    }

    @Override
    public void pause() {
        executeCommand(270);
    }

    @Override
    public void stop() {
        onStopPlay(false);
    }

    @Override
    public void release() {
        // onDestroy runs first, then the dispatcher is released and cleared. After that
        // toggleFullScreen becomes a no-op, and a later setMediator starts fresh.
        onDestroy();
        if (dispatcher != null) {
            dispatcher.release();
            dispatcher = null;
        }
    }

    @Override
    public void close() {
        onStopPlay(true);
    }

    @Override
    public void setMuted(boolean muted) {
        executeCommand(muted ? 261 : 262);
    }

    @Override
    public boolean isPlayerReady() {
        // Only a return of exactly 1 counts as ready; 0, a negative value or any other number
        // reads as not ready.
        return executeCommand(264) == 1;
    }

    @Override
    public void setScreenMode(int mode) {
        this.screenMode = mode;
    }

    @Override
    public boolean isFullScreen() {
        // Reflects only the last value given to setScreenMode; for example, after
        // setScreenMode(PlayerControl.MODE_NORMAL) it returns false.
        return screenMode == PlayerControl.MODE_FULLSCREEN;
    }

    @Override
    public void toggleFullScreen() {
        // Before setMediator or after release there is no dispatcher, and the toggle request is
        // dropped without any signal to the caller.
        if (dispatcher != null) {
            dispatcher.dispatch(EventType.user_toggleScreen, null);
        }
    }

    /**
     * The native player plays every format the engines open.
     */
    @Override
    public boolean canHandle(int format) {
        return true;
    }

    @Override
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void resetView() {
        refreshView();
    }

    @Override
    public void updateLayout(int layoutId, int which_layout, boolean performance, boolean removeExisting) {
        // All four arguments are ignored: any layout update just refreshes the view, the same as
        // resetView.
        refreshView();
    }

    // ---------------------------------------------------------------- PlayerDelegate members the player has no hook for

    @Override
    public void onCreate() {
    }

    /**
     * Keys are left to the host page.
     */
    @Override
    public boolean handleKeyEvent(int keyCode) {
        return false;
    }

    @Override
    public void setPlayerVolume(int volume) {
    }

    /**
     * The player reloads nothing by itself: the facade starts the request again.
     */
    @Override
    public boolean tryReload() {
        return false;
    }
}
