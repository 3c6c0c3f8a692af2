/*
 * Holds the mutable flags of one player screen behind plain setters and getters, with two reset
 * scopes. resetForNewVideo clears the UI and ad flags for the next item and sets initialized to
 * true. reset clears the per-play pause, error and buffer fields plus most UI flags, and leaves
 * initialized false. Neither reset touches loading, buffering, adRequested or finished. The
 * playback flag lives in PlaybackExtras and the player flag in PlayerFlagStore rather than in
 * fields, so every instance shares them and no reset clears them.
 */
package app.player.nativeimpl;

import app.player.extras.PlaybackExtras;
import com.daldevik.player.controllerview.AbsUiPlayerTipLayer;
import com.yixia.ytb.playermodule.config.PlayerFlagStore;

public class PlaybackState {
    /**
     * tipVisible, tipId and tipMessage describe the current tip; both resets null the id and
     * message, but only resetForNewVideo hides the tip.
     */
    private boolean tipVisible = false;
    private String tipId;
    private String tipMessage;

    private boolean mobileDataAllowed = false;
    /**
     * loading and the buffering flag below are cleared by neither reset, so whatever sets them
     * true must also set them false.
     */
    private boolean loading = false;

    private boolean pendingPlay = false;
    private boolean controlsLocked = false;

    private boolean paused = false;
    private boolean buffering = false;

    private boolean landscape = false;
    private boolean errorShown = false;
    private boolean gestureActive = false;

    private boolean replayAvailable = false;
    /**
     * Grows only through incrementRetryCount; both resets return it to 0.
     */
    private int retryCount = 0;

    /**
     * adShown, adPlaying and adRequested are tracked separately. isPasterAdShowing reads
     * adPlaying, and only resetForNewVideo clears adPlaying.
     */
    private boolean adShown = false;
    private boolean adPlaying = false;
    private boolean initialized = false;
    private boolean fullScreenLocked = false;
    private boolean adRequested = false;

    private boolean panelVisible = false;
    private boolean hintDismissed = false;
    private boolean hintShown = false;
    private boolean finished = false;

    /**
     * -1 means nothing is selected; both resets restore it.
     */
    private int selectedIndex = -1;
    private boolean playbackStarted = false;

    /**
     * Both resets drop this reference, so a tip listener has to be set again after either one.
     */
    private AbsUiPlayerTipLayer.TipListener tipListener;
    private int seekOffset = 0;

    // Per-play flags of the play logic (PlayerUiLogicManager); reset() clears them after a stop.
    private boolean prepared;
    /**
     * isStartPending reads this field; reset clears it together with prepared, while
     * resetForNewVideo leaves both as they are.
     */
    private boolean preparing;
    private boolean freshPlay;
    private boolean completed;
    private boolean autoNextHandled;
    /**
     * Starts at -1 and reset restores it; resetForNewVideo leaves the pause reason unchanged.
     */
    private int pauseReason = -1;
    private boolean manualPaused;
    /**
     * Each pause cause has its own flag, so several can be true at once; reset clears all of them
     * and resetForNewVideo none.
     */
    private boolean lifePaused;
    private boolean focusPaused;
    private boolean decoderPaused;
    private boolean netPaused;
    private boolean silentPause;
    private boolean pausePending;
    private boolean resumeDeferred;
    private boolean activityPaused;
    private boolean waitingNetwork;
    private boolean netChangedDuringAd;
    private boolean hasNewData;
    /**
     * setErrorCode and setErrorOccurred are independent, so a code can be stored while hasError()
     * still returns false; reset puts the code back to 0.
     */
    private int errorCode;
    private boolean errorOccurred;
    /**
     * Incremented by increaseBufferCount; only reset zeroes it, so the count carries across
     * resetForNewVideo.
     */
    private int bufferCount;

    public void setTipListener(AbsUiPlayerTipLayer.TipListener listener) {
        tipListener = listener;
    }

    public void setTipId(String id) {
        tipId = id;
    }

    public void setTipVisible(boolean visible) {
        tipVisible = visible;
    }

    /**
     * paused is the general flag, separate from the per-cause pause flags; both resets clear it.
     */
    public void setPaused(boolean state) {
        paused = state;
    }

    public void setMobileDataAllowed(boolean allowed) {
        mobileDataAllowed = allowed;
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public void setHintDismissed(boolean dismissed) {
        hintDismissed = dismissed;
    }

    public void setBuffering(boolean isBuffering) {
        buffering = isBuffering;
    }

    public void setAdRequested(boolean requested) {
        adRequested = requested;
    }

    public void setAdShown(boolean shown) {
        adShown = shown;
    }

    /**
     * playbackStarted is kept apart from prepared, which isPlayStarted reads; both resets clear
     * playbackStarted.
     */
    public void setPlaybackStarted(boolean started) {
        this.playbackStarted = started;
    }

    public void setPanelVisible(boolean visible) {
        panelVisible = visible;
    }

    public void setPendingPlay(boolean pending) {
        pendingPlay = pending;
    }

    public void setErrorShown(boolean shown) {
        errorShown = shown;
    }

    public void setGestureActive(boolean active) {
        gestureActive = active;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void incrementRetryCount() {
        retryCount++;
    }

    public void setSeekOffset(int offset) {
        seekOffset = offset;
    }

    public void setInitialized(boolean init) {
        initialized = init;
    }

    /**
     * Writes a static field in PlaybackExtras, so every PlaybackState sees the change; this method
     * only ever sets it to true.
     */
    public void markPlaybackFlag() {
        PlaybackExtras.playbackFlag = true;
    }

    public void setControlsLocked(boolean locked) {
        controlsLocked = locked;
    }

    /**
     * Stored in PlayerFlagStore's companion rather than in this object; isPlayerFlag reads the
     * same value back.
     */
    public void applyPlayerFlag(boolean flag) {
        PlayerFlagStore.Companion.setFlag(flag);
    }

    public AbsUiPlayerTipLayer.TipListener getTipListener() {
        return tipListener;
    }

    public String getTipId() {
        return tipId;
    }

    public void setTipMessage(String message) {
        tipMessage = message;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setReplayAvailable(boolean available) {
        replayAvailable = available;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setAdPlaying(boolean playing) {
        adPlaying = playing;
    }

    public int getSeekOffset() {
        return seekOffset;
    }

    public void setHintShown(boolean shown) {
        hintShown = shown;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public void setLandscape(boolean isLandscape) {
        landscape = isLandscape;
    }

    public void noOp(boolean unused) {
    }

    public boolean isTipVisible() {
        return tipVisible;
    }

    public void setFullScreenLocked(boolean locked) {
        fullScreenLocked = locked;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isMobileDataAllowed() {
        return mobileDataAllowed;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isHintDismissed() {
        return hintDismissed;
    }

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isAdRequested() {
        return adRequested;
    }

    public boolean isHintShown() {
        return hintShown;
    }

    public boolean isPlaybackStarted() {
        return playbackStarted;
    }

    public boolean isAdShown() {
        return adShown;
    }

    public boolean isPanelVisible() {
        return panelVisible;
    }

    public boolean isPendingPlay() {
        return pendingPlay;
    }

    public boolean isFullScreenLocked() {
        return fullScreenLocked;
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    public boolean isGestureActive() {
        return gestureActive;
    }

    public boolean isLandscape() {
        // True if either this instance or the shared PlaybackExtras.landscapeFlag says landscape,
        // so setLandscape(false) alone cannot make it return false.
        return landscape || PlaybackExtras.landscapeFlag;
    }

    public boolean isPlaybackFlag() {
        return PlaybackExtras.playbackFlag;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isControlsLocked() {
        return controlsLocked;
    }

    public boolean isPlayerFlag() {
        return PlayerFlagStore.Companion.getFlag();
    }

    public boolean isReplayAvailable() {
        return replayAvailable;
    }

    /** Prepared: the play has started; see isPlayStarted. */
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isPlayStarted() {
        return prepared;
    }

    /** Preparing: the start is pending; see isStartPending. */
    public void setPreparing(boolean preparing) {
        this.preparing = preparing;
    }

    public boolean isStartPending() {
        return preparing;
    }

    public void setFreshPlay(boolean freshPlay) {
        this.freshPlay = freshPlay;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setAutoNextHandled(boolean handled) {
        this.autoNextHandled = handled;
    }

    public boolean isAutoNextHandled() {
        return autoNextHandled;
    }

    /** Pause reasons 1..7, -1 while playing. */
    public void setPauseReason(int reason) {
        this.pauseReason = reason;
    }

    public int getPauseReason() {
        return pauseReason;
    }

    public void setManualPaused(boolean paused) {
        this.manualPaused = paused;
    }

    public void setLifePaused(boolean paused) {
        this.lifePaused = paused;
    }

    public boolean isLifePaused() {
        return lifePaused;
    }

    public void setFocusPaused(boolean paused) {
        this.focusPaused = paused;
    }

    public boolean isFocusPaused() {
        return focusPaused;
    }

    public void setDecoderPaused(boolean paused) {
        this.decoderPaused = paused;
    }

    public boolean isDecoderPaused() {
        return decoderPaused;
    }

    public void setNetPaused(boolean paused) {
        this.netPaused = paused;
    }

    public boolean isNetPaused() {
        return netPaused;
    }

    public void setSilentPause(boolean silent) {
        this.silentPause = silent;
    }

    public void setPausePending(boolean pending) {
        this.pausePending = pending;
    }

    public void setResumeDeferred(boolean deferred) {
        this.resumeDeferred = deferred;
    }

    public boolean isResumeDeferred() {
        return resumeDeferred;
    }

    /** The hosting screen is paused: the player is in the background. */
    public void setActivityPaused(boolean paused) {
        this.activityPaused = paused;
    }

    public boolean isInBackground() {
        return activityPaused;
    }

    public void setWaitingNetwork(boolean waiting) {
        this.waitingNetwork = waiting;
    }

    public boolean isWaitingNetwork() {
        return waitingNetwork;
    }

    public void setNetChangedDuringAd(boolean changed) {
        this.netChangedDuringAd = changed;
    }

    /**
     * Returns the same adPlaying field as isAdPlaying.
     */
    public boolean isPasterAdShowing() {
        return adPlaying;
    }

    public void setHasNewData(boolean hasNewData) {
        this.hasNewData = hasNewData;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorOccurred(boolean occurred) {
        this.errorOccurred = occurred;
    }

    public boolean hasError() {
        return errorOccurred;
    }

    public void increaseBufferCount() {
        bufferCount++;
    }

    public int getBufferCount() {
        return bufferCount;
    }

    /**
     * Unlike reset, this sets initialized to true. hintDismissed is cleared only when
     * resetHintDismissed is true, so a dismissed hint can stay dismissed across videos. Per-play
     * fields and landscape keep their values.
     */
    public void resetForNewVideo(boolean resetHintDismissed) {
        this.playbackStarted = false;
        this.paused = false;
        this.initialized = true;
        replayAvailable = false;
        selectedIndex = -1;
        hintShown = false;
        pendingPlay = false;
        errorShown = false;
        gestureActive = false;
        adShown = false;
        retryCount = 0;
        panelVisible = false;
        controlsLocked = false;
        adPlaying = false;
        mobileDataAllowed = false;
        fullScreenLocked = false;
        seekOffset = 0;
        tipVisible = false;
        tipListener = null;
        tipId = null;
        tipMessage = null;
        if (resetHintDismissed) {
            hintDismissed = false;
        }
    }

    /**
     * tipVisible, hintDismissed, hintShown, adPlaying, mobileDataAllowed and fullScreenLocked
     * survive this reset, although resetForNewVideo clears them.
     */
    public void reset() {
        prepared = false;
        preparing = false;
        freshPlay = false;
        completed = false;
        autoNextHandled = false;
        pauseReason = -1;
        manualPaused = false;
        lifePaused = false;
        focusPaused = false;
        decoderPaused = false;
        netPaused = false;
        silentPause = false;
        pausePending = false;
        resumeDeferred = false;
        waitingNetwork = false;
        netChangedDuringAd = false;
        errorCode = 0;
        errorOccurred = false;
        bufferCount = 0;
        this.playbackStarted = false;
        this.paused = false;
        // Left false, so isInitialized stays false until resetForNewVideo or setInitialized runs.
        this.initialized = false;
        selectedIndex = -1;
        pendingPlay = false;
        replayAvailable = false;
        errorShown = false;
        gestureActive = false;
        adShown = false;
        retryCount = 0;
        panelVisible = false;
        controlsLocked = false;
        landscape = false;
        seekOffset = 0;
        tipListener = null;
        tipId = null;
        tipMessage = null;
    }
}
