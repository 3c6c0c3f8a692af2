/*
 * A simple player screen that drives four views from the player controller and its engine: a thin
 * mini progress bar, a bottom controller bar, a gesture layer and a vertical pause button.
 * initViews finds these views in the layout. Progress, buffer and duration callbacks write the
 * same values into both bars. State changes decide whether the mini bar or the bottom bar is
 * shown. Keep-screen-on is tracked in a field and mirrored onto the activity window flag: play
 * start sets the flag and stop clears it. onRelease drops the controller, tip layer, bottom bar
 * and gesture layer.
 */
package com.daldevik.player.controllerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daldevik.module.subtitle.SubtitleDisplayView;
import com.daldevik.player.facade.PlayerViewStatus;
import com.daldevik.player.facade.ScreenMode;
import com.daldevik.player.playimpl.PlayerEngine;
import com.daldevik.player.widget.GestureLayerView;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.config.PlayPageConfig;

import player.core.base.controller.PlayerController;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.system.ScreenUtils;

@Deprecated
public class PlayerUiNativeSimpleMoreImpl
        extends AbsPlayerUiNativeImpl<FriendsUiPlayerTipLayer>
        implements GestureLayerView.GestureListener
{
    private ProgressBar miniProgress;
    private UiPlayerControllerBottom controllerBottom;
    private GestureLayerView gestureLayer;
    /**
     * Last keep-screen-on request. onStop resets it to false, and onConfigurationChanged reuses it
     * to redraw the pause icon.
     */
    private boolean keepScreenOn = false;
    private ImageView pauseButton;


    public PlayerUiNativeSimpleMoreImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerUiNativeSimpleMoreImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the request to the view and to the activity window flag. The icon is redrawn first,
     * with the keep-screen-on value passed as the pause argument. The window step is skipped when
     * there is no activity.
     */
    @Override
    public void setKeepScreenOn(boolean screenOn) {
        super.setKeepScreenOn(screenOn);
        this.keepScreenOn = screenOn;
        updatePauseIcon(ScreenUtils.isActivityLandscape(getActivity()), screenOn);
        if (getActivity() != null) {
            if (screenOn) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    @Override
    public void onProgressUpdate(int progress, int secondProgress) {
        super.onProgressUpdate(progress, secondProgress);
        // miniProgress and controllerBottom are not null-checked, so initViews must have run
        // before progress callbacks arrive.
        miniProgress.setProgress(progress);
        controllerBottom.setProgress(progress);
    }

    /**
     * Returns 0 when there is no controller or no engine, so callers get a plain number instead of
     * a null check.
     */
    @Override
    public int getCurrentPlayDuration() {
        if (playerController == null)
            return 0;
        PlayerEngine engine = playerController.getPlayer();
        if (engine != null)
            return engine.getDuration();
        else
            return 0;
    }

    @Override
    public int getCurrentPlayProgress() {
        if (playerController == null)
            return 0;
        PlayerEngine engine = playerController.getPlayer();
        if (engine != null)
            return engine.getCurrentPosition();
        else
            return 0;

    }

    /**
     * Subclasses may override this; player event 27 passes the result to the gesture layer as its
     * play status.
     */
    protected boolean isGestureEnabled() {
        return true;
    }

    @Override
    public void updateDuration() {
        super.updateDuration();
        // Returns without touching the views when the bottom bar, controller or engine is missing.
        if (controllerBottom == null || playerController == null || playerController.getPlayer() == null)
            return;
        PlayerEngine engine = playerController.getPlayer();
        int duration = engine.getDuration();
        int percent = engine.getBufferPercentage();
        int secondProgress = 0;
        if (duration != 0) {
            // Buffered position comes from the engine's buffer percentage. For example, duration
            // 200000 at 35 percent gives 7000000 / 100 = 70000. The long cast keeps duration *
            // percent from overflowing int on long media.
            secondProgress = (int) ((long) duration * percent / 100);
        }

        miniProgress.setMax(duration);
        miniProgress.setSecondaryProgress(secondProgress);

        controllerBottom.setDuration(duration);
        controllerBottom.setSecondProgress(secondProgress);
    }

    protected void updateBottomVisibility() {
        if (controllerBottom != null) {
            // Bottom controls are disabled only while the view status value is 1. With no status
            // the value is 0, so the controls stay enabled.
            controllerBottom.setControlsEnabled(getPlayerViewStatus() != 1);
        }
    }

    /**
     * Only toggle requests act, and nothing happens while the tip layer is shown. The request goes
     * to the controller as UI event 5, carrying whether the bottom bar is visible now.
     */
    @Override
    public void onControlsRequest(boolean toggle) {
        if(playerController==null)
            return;
        if (tipLayer != null && tipLayer.isShown()) {
            return;
        }
        if (toggle) {
            boolean currentIsShown = controllerBottom.getVisibility() == View.VISIBLE;
            playerController.sendUiEvent(5, currentIsShown);
        }
    }

    @Override
    protected void updateControlsState(boolean screenTypeChange, boolean landScape) {
        super.updateControlsState(screenTypeChange, landScape);
        if (controllerBottom != null) {
            // Landscape always counts as full screen; in portrait, the controller's full-screen
            // mode decides.
            boolean fullScreen = landScape || playerController.isFullScreenMode();
            controllerBottom.updateScreenMode(fullScreen, landScape);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        miniProgress = (ProgressBar) findViewById(R.id.play_progress_mini);
        gestureLayer = (GestureLayerView) findViewById(R.id.player_gesture_layer);
        gestureLayer.setScreenOrientation(ScreenUtils.isActivityLandscape(getActivity()));
        gestureLayer.setGestureListener(this);
        // The view status is null when no controller is attached yet.
        gestureLayer.setPlayerViewStatus(playerController!=null?playerController.getViewStatus():null);
        // The gesture layer is limited to single taps.
        gestureLayer.setOnlyResponseSingleTapEvent(true);
        controllerBottom = (UiPlayerControllerBottom) findViewById(R.id.ui_player_controller_bottom);
        controllerBottom.setPlayerUICooperation(this);
        pauseButton = (ImageView) findViewById(R.id.btn_vertical_pause);
        pauseButton.setOnClickListener(this);
        subtitleLayer = (SubtitleDisplayView) findViewById(R.id.id_player_subtitle_layer);
    }

    @Override
    public void onViewClick(View view) {
        // Clicks are logged and ignored until the play state reports prepared. After that, only
        // the vertical pause button is handled, and it toggles play and pause.
        if (playerController != null
                && playerController.getPlayState().isPrepared()) {
            if (view.getId() == R.id.btn_vertical_pause) {
                if (playerController != null) {
                    playerController.togglePlayPause();
                }
            }

        } else {
            if (LogUtils.isLoggable()) LogUtils.info("PlayerUiNativeSimpleMoreImpl", "ignore ui click, because not onPrepare");
        }
    }

    protected void updatePauseIcon(boolean screenLandscape, boolean pause) {
        // Image level 1 when the pause argument is true and 2 otherwise, which picks the drawable
        // level.
        pauseButton.setImageLevel((pause)?1:2);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The task and gesture layer are released before their references are cleared, so their
        // own cleanup still runs.
        if(playerTask!=null)
            playerTask.release();
        if(gestureLayer!=null)
            gestureLayer.release();
        playerTask = null;
        playerController = null;
        this.tipLayer = null;
        controllerBottom = null;
        gestureLayer = null;
        eventBinder = null;
    }

    @Override
    protected FriendsUiPlayerTipLayer findTipLayer() {
        return (FriendsUiPlayerTipLayer) findViewById(R.id.ui_player_tip_layer);
    }

    /**
     * Java's && binds tighter than ||. The bottom bar is hidden when playWhenReady is true, or
     * when a landscape video is on page type 1 or in screen lock. Example: a portrait video with
     * playWhenReady false shows the bottom bar and hides the mini bar. The method always returns
     * 0.
     */
    protected final int updateControlsVisibility(int currentState, boolean playWhenReady, boolean screenTypeChange) {
        int playPageType = PlayPageConfig.getInstance().getPlayPageType(getPlayPageDef());
        // hidden when forced, or for landscape videos on a landscape page or with a locked screen
        if (PlayerController.isLandscapeVideo(getCurrentPlayData())
                && (playPageType == 1 || playerController.getScreenMode() == ScreenMode.ScreenLock)
                || playWhenReady) {
            controllerBottom.setVisibility(View.GONE);
            setPlayBtnVisibility(View.GONE);
            miniProgress.setVisibility(View.VISIBLE);
        } else {
            // The bottom bar takes the mini bar's position before it becomes visible, so it opens
            // at the current point.
            controllerBottom.updateProgress(miniProgress.getProgress(), true);
            controllerBottom.setVisibility(View.VISIBLE);
            // Not playing here, so the pause button shows.
            setPlayBtnVisibility(View.VISIBLE);
            miniProgress.setVisibility(View.GONE);
        }
        return 0;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        super.onLoadingChanged(loading);
        if (loading) {
            // Only hides the pause button; clearing the loading state does not show it again here.
            setPlayBtnVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged() {
        boolean landscape = ScreenUtils.isLandscape(getContext());

        if (LogUtils.isLoggable())
            LogUtils.debug("PlayerUiNativeSimpleMoreImpl", "onConfigurationChanged isLand = " + landscape);
        // Orientation is read from the context, then applied in this order: gesture layer, bottom
        // enabled state, controls state marked as a screen-type change, and finally the icon.
        gestureLayer.setScreenOrientation(landscape);
        updateBottomVisibility();
        updateControlsState(true, landscape);
        updatePauseIcon(landscape,keepScreenOn);
    }

    @Override
    public void onStop() {
        super.onStop();
        keepScreenOn = false;
        if (getActivity() != null) {
            // Clears the window flag directly, so the view's own keep-screen-on setting is left as
            // it was.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    protected void setPlayBtnVisibility(int visibility) {
        pauseButton.setVisibility(visibility);
    }

    @Override
    public void onSizeChanged(boolean screenOrientationLandscape, int videoWidth, int videoHeight) {
    }

    @Override
    public void onTitleChanged(String title) {

    }

    @Override
    public void onTick(int position) {

    }

    @Override
    public void onPlayStart(int playerKernel) {
        super.onPlayStart(playerKernel);
        if (miniProgress != null) {
            // Resets the mini bar to 0 of 0, so the previous item's position is not shown before
            // updateDuration sets the new length.
            miniProgress.setProgress(0);
            miniProgress.setMax(0);
        }
        setPlayBtnVisibility(View.GONE);
        if (getActivity() != null) {
            // Sets the window flag without updating the keepScreenOn field.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onBufferUpdate(int percent) {
        super.onBufferUpdate(percent);
        // Scales by the current max. For example, max 200000 at 50 percent gives 100000. Before a
        // duration is known the max is 0, so the result is 0.
        int secondProgress = (miniProgress.getMax() * percent) / 100;
        miniProgress.setSecondaryProgress(secondProgress);
        controllerBottom.setSecondProgress(secondProgress);
    }

    @Override
    public int onPlayerEvent(int eventCode, Object... msg) {
        int ret = super.onPlayerEvent(eventCode, msg);
        // Event 27 sets the gesture layer's play status from isGestureEnabled, and event 26 sets
        // it to false. The superclass result is returned unchanged.
        switch (eventCode) {
            case 27:
                if (gestureLayer != null) {
                    gestureLayer.setPlayStatus(isGestureEnabled());
                }
                break;
            case 26:
                if(gestureLayer!=null)
                   gestureLayer.setPlayStatus(false);
                break;
        }
        return ret;
    }

    @Override
    public int onStateChanged(int currentState, boolean screenTypeChange) {
        super.onStateChanged(currentState, screenTypeChange);
        return updateControlsVisibility(currentState, screenTypeChange, false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.player_ui_fragment_simple_more_ly;
    }


    /**
     * Returns 0 when there is no controller or no status.
     */
    protected int getPlayerViewStatus() {
        PlayerViewStatus status = (playerController != null) ? playerController.getViewStatus() : null;
        return (status != null) ? status.getValue() : 0;
    }

}
