/*
 * Runs the UI-side logic of one video player on the main thread. It attaches listeners to an
 * ExtendedPlayer and turns prepare, info, error, completion and buffering callbacks into
 * controller-view updates, tip layers, statistics reports and calls on a PlaybackCallbacks
 * listener. A MainHandler bound to the main looper runs all timed work through message codes 512
 * to 521: one-second progress polling, controller auto-hide, the play timeout, delayed error
 * handling, buffer tips and the auto-play countdown. PlaybackState holds the pause, prepare, error
 * and lifecycle flags these paths share. Play data and view status are queried lazily from an
 * event dispatcher wrapping the EventHub, so setDataBus must come before anything that reads play
 * data. setPlayer must come after construction so that the listeners built by the constructor get
 * attached.
 */
package app.player.nativeimpl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mirovex.ad.AdFrequencyController;
import com.mirovex.statistic.StatisticReporter;
import com.daldevik.module.audio.AudioPlayer;
import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.bean.VideoType;
import com.daldevik.player.controllerview.AbsUiPlayerTipLayer;
import com.daldevik.player.controllerview.ControllerView;
import com.daldevik.player.facade.PlayMode;
import com.daldevik.player.facade.PlayViewStatus;
import com.daldevik.player.facade.PlayerDataManager;
import com.daldevik.player.facade.PlayerModuleFacade;
import com.daldevik.player.impl.ExtendedPlayer;
import com.daldevik.player.impl.PlayerControl;
import com.daldevik.player.playimpl.ExtraCallBack;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.global.CommonConfig;
import com.yixia.ytb.platformlayer.global.PlayPageCache;
import com.yixia.ytb.platformlayer.media.MediaTextFormatter;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.landscape.PlayerRegistry;
import com.yixia.ytb.playermodule.lebo.link.LinkManager;
import com.yixia.ytb.playermodule.landscape.PlayerNavigator;

import app.config.AppConfig;
import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;
import app.player.extras.NetworkFlags;
import app.player.extras.PlayProgressTracker;
import app.player.extras.PlayerExtrasBusiness;
import app.player.extras.StatisticsManager;
import app.player.event.EventData;
import app.player.event.EventDispatcher;
import app.player.event.EventHub;
import app.player.event.EventType;
import app.player.event.QueryKey;
import player.control.PlayResult;
import app.player.related.BaseAdLoader;
import app.play.stats.PlayInteractionState;
import app.play.stats.PlayStatistics;
import app.device.DeviceInfo;
import app.device.PrefsStore;
import app.device.SettingsCache;
import video.yixia.tv.lab.net.NetworkUtils;
import app.net.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.net.NetworkUtils;
import video.yixia.tv.lab.system.CommonUtils;
import video.yixia.tv.lab.system.SystemUtils;
import video.yixia.tv.playcorelib.config.PlayCoreConfig;

public class PlayerUiLogicManager implements PlayerConstants {

    private static final String LOG_TAG2 = "PlayerUiLogicManager";

    public static final String UI_HANDLE_TOKEN = "ui_handle_Token";


    /**
     * Message codes handled by MainHandler.handleMessage. Each step is scheduled with
     * sendEmptyMessageDelayed, and removeMessages with the same code is the only way a pending
     * step is cancelled, so every code must stay distinct.
     */
    private static final int MSG_HIDE_CONTROLLER = 512;
    private static final int MSG_POSITION_UPDATE = 513;
    private static final int MSG_CONTROLLER_TIMEOUT = 514;
    private static final int MSG_START_ERROR = 515;
    private static final int MSG_PLAY_TIMEOUT = 516;
    private static final int MSG_AUTO_NEXT = 517;
    private static final int MSG_LOADING = 518;

    private static final int MSG_ERROR_RETRY = 519;
    private static final int MSG_BUFFER_TIP = 520;

    private static final int PERCENT_FULL = 100;
    private static final int ONE_SECOND_MS = 1000;
    public static final int DEFAULT_TIMEOUT_MS = 3000;

    /**
     * Controller auto-hide delay used instead of PAUSE_TIMEOUT_MS for live streams. It is static,
     * so initPlayer in each new instance overwrites it from the config key (default 5000) for all
     * instances.
     */
    private static int adTitleViewTime = DEFAULT_TIMEOUT_MS;

    private static final int PAUSE_TIMEOUT_MS = 3000;
    private static final int PERCENT_STEP = 100;
    private static final int MS_PER_SECOND = 1000;
    private static final int DELAY_FAST_BUFFER_MS = 300;

    /**
     * Starting value of the auto-play countdown. The constructor sets it to 3, and onCountdownTick
     * restores countdownSeconds to it when the count runs out.
     */
    private final int DEFAULT_COUNTDOWN_SECONDS;
    private static final int MSG_COUNTDOWN = 521;

    private ExtendedPlayer player;
    private ControllerView controllerView;

    /**
     * Created in initPlayer and never replaced. stopPlayer resets it unless asked to recover, and
     * the loop-restart info (22201) resets it between loops.
     */
    private PlaybackState playerState;

    private Context context;

    /**
     * Receives the current position every progress tick and calls back through BufferCheckCallback
     * for near-end preloading, stall changes and ad timing. Its position and duration are what
     * stopPlayer saves and reports.
     */
    private AdTimingController bufferChecker;
    /**
     * Holds the next item for theme-type play pages. preloadNextVideoItem fills it and
     * prepareForPlay(0) clears it.
     */
    private BaseAdLoader relatedPlayList;

    private TipListener tipListener;

    private MainHandler handler;

    private PlayerControl.InfoListener infoListener;
    private PlayerControl.SeekCompleteListener seekCompleteListener;
    private PlayerControl.CompletionListener completionListener;
    private PlayerControl.PreparedListener preparedListener;
    private PlayerControl.ErrorListener errorListener;
    private PlayerControl.VideoSizeListener videoSizeListener;
    private PlayerControl.BufferingUpdateListener bufferingListener;
    private ExtraCallBack extraCallBack;

    private PlaybackCallbacks playerListener;

    private PlayMode playerFrom;

    private EventDispatcher dataBus;

    /**
     * Cached on the first successful query and never re-queried while non-null, so later calls
     * keep using the same PlayerDataManager object.
     */
    private PlayerDataManager playData;

    /**
     * The request that was current when a new-intent play arrived, kept so that finish statistics
     * and the codec name describe the video that was actually playing. stopPlayer clears it.
     */
    private PlayRequest lastPlayData;

    private PlayViewStatus viewStatus;
    /**
     * When true, onStopPlay only cancels the countdown and does not stop the player, and
     * stopPlayer leaves the background-audio flag as it is.
     */
    private boolean ignoreRemotePlay = false;

    /**
     * Counts loop restarts (info 22201) in the current session. prepareForPlay zeroes it, and it
     * is reported with every finish statistic.
     */
    private int recycleCount = 0;
    /**
     * 自动播放下段视频提示倒计时时间，单位：秒
     */
    private int countdownSeconds;
    /**
     * Passed to PlayerRegistry to look up the player mode and whether this is a special player
     * type, which changes background-pause and controller behaviour.
     */
    private int playerType;

    // set while a seek is running, cleared once the seek starts rendering
    private boolean seekingFlag = false;

    /**
     * Only flips the controller to not-playing and notifies the listener through pausePlayerUi; it
     * does not pause the player itself. Several paths remove it with removeCallbacks.
     */
    private Runnable hideControllerRunnable = new Runnable() {
        @Override
        public void run() {
            pausePlayerUi();
        }
    };

    /**
     * Null-safe: returns false when either the manager or its request is null.
     */
    public static boolean isTypeThreeVideo(PlayerDataManager playerDataManager) {
        PlayRequest request = null == playerDataManager ? null : playerDataManager.getPlayRequest();
        return null != request && request.getPlayType() == 3;
    }


    /**
     * Null-safe like isTypeThreeVideo. Play type 1 gates middle and suffix ads, related-item
     * preloading and saving of play progress.
     */
    public static boolean isTypeOneVideo(PlayerDataManager playerDataManager) {
        PlayRequest request = null == playerDataManager ? null : playerDataManager.getPlayRequest();
        return null != request && request.getPlayType() == 1;
    }

    public static boolean isLiveStream(PlayerDataManager playerDataManager) {
        return null != playerDataManager && playerDataManager.isLive();
    }

    /**
     * Used when the head ad takes the place of starting playback: the controls are hidden and the
     * listener is told the video is prepared, but the player is not started.
     */
    private void dismissControllerAndNotify() {
        if (null != this.controllerView) {
            this.controllerView.hideControls();
        }

        if (null != this.playerListener) {
            this.playerListener.onPrepared();
        }
    }

    /**
     * Hides the controls and then asks showController for the control view with reason 1. That
     * call is dropped if play has not started, and otherwise rearms the 3 s auto-hide when the
     * view reports it is shown or the player is playing. Runs on info 3 and on
     * MSG_HIDE_CONTROLLER.
     */
    private void dismissControllerAndHide() {
        if (null != this.controllerView) {
            this.controllerView.hideControls();
        }

        showController(1, false);

        if (null != this.playerListener) {
            this.playerListener.onPrepared();
        }
    }

    /**
     * The timeout is read in seconds from a separate preference for Wi-Fi and for other networks,
     * converted to milliseconds and floored at 5000. For example, a stored 3 becomes 3000 and then
     * 5000, while the default 20 becomes 20000. Removing the old message first keeps at most one
     * pending timeout.
     */
    private void startTimeoutTimer() {
        this.handler.removeMessages(MSG_PLAY_TIMEOUT);

        NetworkUtils.NetworkState state = NetworkUtils.getNetworkState(this.context);

        int timeout = 0;

        if (state == NetworkUtils.NetworkState.WIFI) {
            timeout = PrefsStore.getInstance().getInt("video_view_out_wifi", 20);
        } else {
            timeout = PrefsStore.getInstance().getInt("video_view_time_out_3g", 20);
        }

        timeout *= MS_PER_SECOND;
        timeout = Math.max(timeout, 5000);

        this.handler.sendEmptyMessageDelayed(MSG_PLAY_TIMEOUT, timeout);

        if (LogUtils.isDebug()) {
            LogUtils.debug(LOG_TAG2, "playerControlLogic", "timeout = " + timeout);
        }
    }

    private boolean isNotMiniStatus() {
        return getViewStatusCode() != 1;
    }


    /**
     * Fires only if no prepare cancelled MSG_PLAY_TIMEOUT through removeTimeoutMessages. It
     * records error code -458 in the statistics and ends the session through the listener's
     * onComplete.
     */
    private void onPlayTimeout() {
        PlayStatistics.getInstance().setErrorCode(-458);

        PlayerDataManager data = getPlayData();

        if (null != data && null != data.getPlayRequest()) {
            PlayRequest info = data.getPlayRequest();
            if (null != info && info.getPlayType() == 1) {
                resetFlag();
            }
        }

        if (LogUtils.isDebug()) {
            LogUtils.verbose(LOG_TAG2, "playerControlLogic", "receive timeout message");
        }

        if (null != this.playerListener) {
            this.playerListener.onComplete();
        }
    }

    /**
     * Consumes the back key only for a local video with a non-empty id that was not opened from
     * the local list, while the network is connected and the bus exists. In that case it
     * dispatches user_keyBack. A non-null request implies the manager is non-null.
     */
    private boolean handleBackKey() {
        PlayerDataManager manager = getPlayData();
        PlayRequest info = null == manager ? null : manager.getPlayRequest();
        if (null != info && info.getVideoType() == VideoType.LocalVideo) {
            if (TextUtils.isEmpty(info.getVideoId())) {
                return false;
            }

            if (!manager.isFromLocalList() && SystemUtils.isNetworkConnected(this.context) && null != this.dataBus) {
                this.dataBus.dispatch(EventType.user_keyBack, null);

                return true;
            }
        }
        return false;
    }

    /**
     * Preloads once less than 10 s remain. For example, with duration 125000 and position 117000
     * the remainder is 8000, so it preloads. A duration of 0 (no player, or not yet prepared)
     * skips it.
     */
    private void checkPreloadNext() {
        if (getDuration() > 0
                && getDuration() - getCurrentPosition() < 10 * MS_PER_SECOND) {
            preloadNextVideoItem();
        }
    }


    /**
     * Assumes getPlayData returns non-null, as every caller relies on the bus being set.
     */
    private boolean hasNextVideo() {
        return getPlayData().getNextVideo() != null;
    }

    /**
     * Reason 0 comes from startPlay and clears the manual-pause flag; reason 1 comes from the
     * prepared callback and may hand over to the head ad; reason 2 comes from the extra callback.
     * Every reason clears the pause reason to -1.
     */
    private void startPlayback(int reason) {
        this.handler.removeCallbacks(this.hideControllerRunnable);
        if (reason == 0) {
            this.playerState.setManualPaused(false);
        }

        this.playerState.setPauseReason(-1);

        if (null != this.player) {
            boolean playing = this.player.isPlaying();
            if (!playing) {
                if (reason == 1) {
                    // A pre-roll ad still showing on prepare stops everything: no start, no mute
                    // setting, no progress loop and no listener call.
                    boolean disabled = null != this.controllerView && this.controllerView.isPreAdShowing();

                    if (disabled) {
                        return;
                    }

                    // The head ad needs the front-ad frequency check to pass and isStartYong to be
                    // false. The duration is compared in seconds with the configured limit
                    // (default 120). For example, a 150000 ms video gives 150 > 120, so the ad
                    // path runs and the player stays stopped; a 90000 ms video starts at once.
                    boolean playerHead = AdFrequencyController.getInstance().isFrontAdAllowed()
                            && !DeviceInfo.isStartYong();

                    // the head ad only plays for videos longer than the configured limit
                    if (playerHead && player.getDuration() / MS_PER_SECOND
                            > AppConfig.getInstance().getInt("ad_head_Duration_limit", 120)) {
                        dismissControllerAndNotify();

                        if (null != this.controllerView) {
                            this.controllerView.requestMiddleAd();
                            this.controllerView.showMiddleAd();
                        }
                    } else {
                        this.player.start();
                    }
                } else {
                    this.player.start();
                }

                // The mute setting is applied only when this call actually starts a stopped
                // player; isStartYong always plays with sound.
                if (DeviceInfo.isStartYong()) {
                    setMuted(false);
                } else {
                    setMuted(CommonConfig.getInstance().playMuted);
                }
            }

            // The progress loop and the 3 s controller auto-hide are armed when playback was just
            // started, or on every prepare even if already playing. playStatus 3 here pairs with 1
            // in pausePlay and -1 in stopPlayer.
            if (!playing || reason == 1) {
                setProgressUpdating(true);
                this.handler.removeMessages(MSG_CONTROLLER_TIMEOUT);
                this.handler.sendEmptyMessageDelayed(MSG_CONTROLLER_TIMEOUT, PAUSE_TIMEOUT_MS);

                PlayStatistics.getInstance().markPlayResume();
                AppContext.playStatus = 3;
            }
        }

        if (null != this.controllerView) {
            this.controllerView.setPlaying(true);
        }

        // onRetry reaches the listener on every call that gets past the pre-ad check, including
        // when the player was already playing.
        if (null != this.playerListener) {
            this.playerListener.onRetry();
        }

        // Background audio is enabled only for Square and Default modes; pausePlay and stopPlayer
        // turn it off for the same modes.
        PlayMode square = PlayMode.Square;
        if (square == playerFrom || PlayMode.Default == playerFrom) {
            AudioPlayer.setBackgroundPlay(true);
        }
    }

    /**
     * Takes the larger of the saved progress and the request's start position, and seeks only when
     * that value is more than 5 s in and more than 5 s before the end. With duration 600000, a
     * saved 3000 is skipped, while a saved 300000 sets the tip text and seeks. The request is
     * assumed non-null whenever the manager is.
     */
    private void seekToHistoryPosition() {
        PlayerDataManager manager = getPlayData();
        if (null != manager && null != this.player && !manager.getPlayRequest().isIgnoreHistory()) {
            int historyDuration = PlayerExtrasBusiness.getPlayProgress(manager.getPlayRequest().getVideoId());
            historyDuration = Math.max(historyDuration, manager.getPlayRequest().getStartPosition());
            if (historyDuration > 5 * MS_PER_SECOND && historyDuration < this.player.getDuration() - 5 * MS_PER_SECOND) {
                this.playerState.setTipMessage(SystemUtils.formatDuration(historyDuration));
                seekTo(historyDuration);
            }
        }
    }

    /**
     * Returning false stops the MSG_POSITION_UPDATE loop in MainHandler, so the polling ends by
     * itself when playback pauses and only setProgressUpdating(true) restarts it. The shared
     * PlayProgressTracker gets milliseconds and whole seconds. When bufferChecker.updatePosition
     * returns true, that tick skips the controller and listener updates. The listener receives
     * position and duration through onVideoSizeChanged.
     */
    private boolean updatePlayProgress() {
        if (null != this.player && this.player.isPlaying()) {
            int currentPosition = this.player.getCurrentPosition();
            int duration = this.player.getDuration();
            String videoId = null != getPlayData() && null != getPlayData().getPlayRequest()
                    ? getPlayData().getPlayRequest().getVideoId() : "";
            PlayProgressTracker tracker = PlayProgressTracker.instance;
            tracker.setVideoId(videoId);
            tracker.setPosition(currentPosition);
            tracker.setPositionSeconds(currentPosition / MS_PER_SECOND);
            tracker.setDurationSeconds(duration / MS_PER_SECOND);

            if (!this.bufferChecker.updatePosition(currentPosition, getPlayData())) {
                if (null != this.controllerView) {
                    this.controllerView.updateProgress(currentPosition, duration);
                }

                if (null != this.playerListener) {
                    this.playerListener.onVideoSizeChanged(currentPosition, duration);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Cancels both the play timeout and the delayed loading tip; runs on prepare, on stop and in
     * prepareForPlay.
     */
    private void removeTimeoutMessages() {
        this.handler.removeMessages(MSG_PLAY_TIMEOUT);
        this.handler.removeMessages(MSG_LOADING);

        if (LogUtils.isDebug()) {
            LogUtils.debug(LOG_TAG2, "playerControlLogic", "remove timeout message");
        }
    }

    /**
     * Runs from MSG_START_ERROR about 100 ms after ErrorListener records the error. A listener
     * whose onError4 returns true handles the error itself; otherwise the error-retry tip layer
     * appears.
     */
    private void onPlayError() {
        PlayerDataManager manager = getPlayData();
        PlayRequest info = null == manager ? null : manager.getPlayRequest();
        String tipMsg = null;
        this.playerState.getErrorCode();

        if (0 != PlayStatistics.getInstance().getErrorCode()) {
            PlayStatistics.getInstance().getErrorCode();
        }

        if (null != info && info.getPlayType() == 1) {
            resetFlag();
        }

        if (null == this.playerListener || !this.playerListener.onError4(0, null)) {
            tipMsg = this.context.getResources().getString(R.string.play_tip_error);
            showTipLayer(AbsUiPlayerTipLayer.TipType.ErrorRetry, tipMsg, false);
        }
    }

    /**
     * Same flow as onPlayError but passes 403 to onError4. It is reached through MSG_ERROR_RETRY,
     * which ExtraEventCallback schedules.
     */
    private void onErrorRetry() {
        this.playerState.getErrorCode();

        if (0 != PlayStatistics.getInstance().getErrorCode()) {
            PlayStatistics.getInstance().getErrorCode();
        }

        if (null == this.playerListener || !this.playerListener.onError4(403, null)) {
            String tipMsg = this.context.getResources().getString(R.string.play_tip_error);
            showTipLayer(AbsUiPlayerTipLayer.TipType.ErrorRetry, tipMsg, false);
        }
    }

    /**
     * Applies only to type-1 videos that are not in single mode and not in the mini view status
     * (1), and only while the loader has no next item. It uses the first related item when the
     * related list exists and is not empty; otherwise it asks the loader to fetch related items
     * for the current video id.
     */
    private void preloadNextVideoItem() {
        PlayerDataManager playerData = getPlayData();
        if (isTypeOneVideo(playerData) && !playerData.isSingleMode() && isNotMiniStatus()) {
            if ((this.relatedPlayList != null) && (this.relatedPlayList.getNextItem() == null)) {
                if ((playerData.getRelatedList() == null) || (playerData.getRelatedList().isEmpty())) {
                    this.relatedPlayList.loadRelated(playerData.getPlayRequest().getVideoId());
                } else {
                    this.relatedPlayList.setNextItem((BbMediaItem) playerData.getRelatedList().get(0));
                }
            }
        }
    }


    /**
     * Returns -1 without a player; otherwise returns the player's answer to parameter 259, which
     * is reported as the codec value in finish statistics.
     */
    private int getCurrentCodec() {
        if (null != this.player) {
            return this.player.setParam(259, null);
        }

        return -1;
    }


    /**
     * Reached through MSG_BUFFER_TIP after repeated buffering starts; the bus consumer shows the
     * actual tip.
     */
    private void showBufferTip() {
        if (null != this.dataBus) {
            this.dataBus.dispatch(EventType.execute_showBufferTip, null);
        }
    }

    /**
     * Fallback chain: the codec type of the resolved play URL, then the default play URL of the
     * media item (from lastPlayData if set, otherwise the current request), and finally "H264".
     * Requires the manager to be non-null.
     */
    private String getVideoCodeTypeName() {
        PlayerDataManager manager = getPlayData();
        PlayRequest info = this.lastPlayData;
        if (null == info) {
            info = manager.getPlayRequest();
        }
        final PlayResult result = manager.getPlayResult();
        String videoCode = null;
        if (null != result && null != result.getPlayUrl()) {
            videoCode = result.getPlayUrl().getVideoCodeType();
        }
        if (TextUtils.isEmpty(videoCode)) {
            BbMediaItem item = null != info ? info.getMediaItem() : null;
            BbVideoPlayUrl url = MediaTextFormatter.getDefaultPlayUrl(item);
            if (null != url) {
                videoCode = url.getVideoCodeType();
            }
        }
        if (TextUtils.isEmpty(videoCode)) {
            videoCode = "H264";
        }
        return videoCode;
    }

    /**
     * Default mode gives 3 when connected and 1 offline. Square mode maps registry mode 1 to 0 and
     * mode 3 to 2, and otherwise uses the same connected/offline rule. Remote gives 4, and any
     * other mode gives -1.
     */
    public static int getPlayFromCode(Context context, PlayMode playerFrom, int playerType) {
        int code = -1;
        if (playerFrom == PlayMode.Default) {
            if (SystemUtils.isNetworkConnected(context)) {
                code = 3;
            } else {
                code = 1;
            }
        } else if (playerFrom == PlayMode.Square) {
            int mode = PlayerRegistry.getInstance().getPlayerMode(playerType);
            if (1 == mode) {
                code = 0;
            } else if (3 == mode) {
                code = 2;
            } else {
                if (SystemUtils.isNetworkConnected(context)) {
                    code = 3;
                } else {
                    code = 1;
                }
            }
        } else if (playerFrom == PlayMode.Remote) {
            code = 4;
        }

        return code;
    }

    /**
     * The handler must exist before anything posts messages. The listeners are built here but are
     * attached only when setPlayer is called.
     */
    private void initPlayer() {
        adTitleViewTime = AppConfig.getInstance().getInt("bobo_ad_video_title_view_time", 5000);
        this.handler = new MainHandler(this);

        bufferChecker = new AdTimingController(playerFrom, playerType);
        bufferChecker.setAdListener(new BufferCheckCallback());

        relatedPlayList = new BaseAdLoader(new EmptyCallback());
        this.playerState = new PlaybackState();

        this.initListeners();

    }

    public void onStopped() {
    }

    /**
     * Each listener is created only if missing, so repeated calls keep the existing instances.
     */
    private void initListeners() {
        if (null == this.seekCompleteListener) {
            this.seekCompleteListener = new SeekCompleteListener();
        }

        if (null == this.completionListener) {
            this.completionListener = new CompletionListener();
        }

        if (null == this.errorListener) {
            this.errorListener = new ErrorListener();
        }


        if (null == this.preparedListener) {
            this.preparedListener = new PreparedListener();
        }

        if (null == this.videoSizeListener) {
            this.videoSizeListener = new VideoSizeListener();
        }

        if (null == this.bufferingListener) {
            this.bufferingListener = new BufferingListener();
        }

        if (null == this.extraCallBack) {
            this.extraCallBack = new ExtraEventCallback();
        }

        if (null == this.infoListener) {
            this.infoListener = new InfoListener();
        }
    }

    /**
     * Removing every pending message first stops delayed callbacks from running against the
     * references nulled below. dataBus is dereferenced, so setDataBus must have been called. The
     * handler and playerState are kept.
     */
    public void release() {
        // Clear the handlers, so we don't accidentally keep the view alive
        // too long.
        this.handler.removeCallbacksAndMessages(null);

        this.dataBus.release();

        this.dataBus = null;
        this.playerListener = null;
        this.extraCallBack = null;
        bufferingListener = null;
        completionListener = null;
        preparedListener = null;
        errorListener = null;
        seekCompleteListener = null;

        player = null;
        bufferChecker = null;
        relatedPlayList = null;
        controllerView = null;
    }

    public void resetFlag() {
    }

    /**
     * Tip type follows the network: off gives NetNone, Wi-Fi gives NetWifi, and any other network
     * gives StopLoad4NetWork.
     */
    private void showNetworkTip(boolean detail) {
        Context context = AppContext.getContext();
        NetworkUtils.NetworkState state = NetworkUtils.getNetworkState(context);
        if (state == NetworkUtils.NetworkState.OFF) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.NetNone, null, detail);
        } else if (state == NetworkUtils.NetworkState.WIFI) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.NetWifi, null, detail);
        } else {
            showTipLayer(AbsUiPlayerTipLayer.TipType.StopLoad4NetWork, null, detail);
        }
    }

    /**
     * Special player types in Square or Default mode with audio still playing keep playing in the
     * background. Otherwise pausePlay(1), which always returns true, marks lifePaused so
     * onLifeResume knows to restart.
     */
    public void onLifePause() {
        this.playerState.setActivityPaused(true);
        setProgressUpdating(false);
        if (this.player != null && this.player.isPlaying()) {
            boolean playing = PlayerRegistry.getInstance().isSpecialPlayer(this.playerType) && AudioPlayer.isAudioPlaying();
            if ((PlayMode.Square == this.playerFrom || PlayMode.Default == this.playerFrom)
                    &&
                    (playing)) {
                if (LogUtils.isDebug()) {
                    LogUtils.verbose(LOG_TAG2, "remotePlay", "ignore onLifePause for background play");
                }
                return;
            }

            boolean bPause = pausePlay(1);
            if (bPause) {
                this.playerState.setLifePaused(true);
            }
        }
    }

    /**
     * The first branch handles a request whose expire time is set above 1000*1000000 and has
     * already passed according to TimeUtils.now(). For an http URL (the backup URL while an ad
     * shows), it clears the override and asks the listener to buffer again through onBuffering.
     * The other branches restart only if a pause flag is set and a player exists. When CommonUtils
     * reports the app in the foreground, the restart is instead deferred through resumeDeferred
     * for resumeIfPaused to pick up.
     */
    public void onLifeResume() {
        this.playerState.setActivityPaused(false);
        setProgressUpdating(true);

        if (this.playerState.isLoading()) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.Loading, null, false);
        }

        if (null != this.playerListener && null != getPlayData() && null != getPlayData().getPlayRequest()
                && getPlayData().getPlayRequest().getExpireTime() > 1000 * 1000000L
                && getPlayData().getPlayRequest().getExpireTime() < TimeUtils.now()) {

            boolean bAd = this.playerListener.isAdShowing();

            String urlpath;
            if (getPlayData().getPlayResult() != null) {
                if (bAd) {
                    urlpath = getPlayData().getPlayResult().getBackupUri();
                } else {
                    urlpath = getPlayData().getPlayResult().getUri();
                }
            } else {
                urlpath = null;
            }

            // Any other URL, or a missing result, falls through to the same pause-flag restart
            // rules used when nothing has expired.
            if (!TextUtils.isEmpty(urlpath) && (urlpath.startsWith("http") || urlpath.startsWith("https"))) {
                // drop the old play url so that a new one gets requested
                this.getPlayData().setPlayUrlOverride(null);
                this.playerListener.onBuffering();
            } else if ((this.playerState.isResumeDeferred()
                    || this.playerState.isDecoderPaused()
                    || this.playerState.isLifePaused()
                    || this.playerState.isFocusPaused()) && this.player != null) {
                if (isAppInForeground()) {
                    this.playerState.setResumeDeferred(true);
                    if (LogUtils.isDebug()) {
                        LogUtils.info(LOG_TAG2, "not resume start because present a");
                    }
                } else {
                    if (this.playerState.isResumeDeferred()) {
                        this.playerState.setResumeDeferred(false);
                    }
                    startPlay();
                }
            }
        } else if (!(this.playerState.isResumeDeferred()
                || this.playerState.isDecoderPaused()
                || this.playerState.isLifePaused()
                || this.playerState.isFocusPaused()) || this.player == null) {
            if (LogUtils.isDebug()) {
                LogUtils.info(LOG_TAG2, "not resume start because same reason");
            }
        } else if (isAppInForeground()) {
            this.playerState.setResumeDeferred(true);
            if (LogUtils.isDebug()) {
                LogUtils.info(LOG_TAG2, "not resume start because present b");
            }
        } else {
            if (this.playerState.isResumeDeferred()) {
                this.playerState.setResumeDeferred(false);
            }
            // Any exception from the link check skips the restart silently, as does a media item
            // linked to a remote screen.
            try {
                // a video linked to a remote screen is not restarted here
                if (null == getPlayData() || null == getPlayData().getPlayRequest()
                        || null == getPlayData().getPlayRequest().getMediaItem()
                        || !LinkManager.getInstance(AppContext.getContext()).isLinked(getPlayData().getPlayRequest().getMediaItem())) {
                    startPlay();
                }
            } catch (Exception ex) {
            }
        }

        // All four pause flags are cleared whichever branch ran, so a later onLifeResume restarts
        // only through a still-set resumeDeferred.
        this.playerState.setDecoderPaused(false);
        this.playerState.setLifePaused(false);
        this.playerState.setPausePending(false);
        this.playerState.setFocusPaused(false);
    }

    /**
     * Decode type 1 is marked decoder-paused so that the next onLifeResume restarts it. Removing
     * MSG_START_ERROR cancels a pending delayed onPlayError.
     */
    public void onDecodeReady() {
        if (null != this.player && this.player.getDecodeType() == 1) {
            this.playerState.setDecoderPaused(true);
        }

        if (this.handler.hasMessages(MSG_START_ERROR)) {
            this.handler.removeMessages(MSG_START_ERROR);
        }
    }


    private void pausePlayerUi() {
        if (null != this.controllerView) {
            this.controllerView.setPlaying(false);
        }

        if (null != this.playerListener) {
            this.playerListener.onPause();
        }
    }

    /**
     * Callers pass 1 for lifecycle and background prepare, 2 for network loss, 3 for the
     * play/pause toggle, 4 for window focus, 5 for the next-video guide and 6 from the extra
     * callback. Reason 5 sets the manual-pause flags even without a player. Reason 6 runs the
     * pause bookkeeping even when the player is not playing. The UI is always told the player is
     * paused, and the method always returns true.
     */
    public boolean pausePlay(int reason) {
        this.handler.removeCallbacks(this.hideControllerRunnable);

        if (reason == 5) {
            this.playerState.setManualPaused(true);
            this.playerState.setLifePaused(false);
            this.playerState.setPauseReason(5);
        }

        if (null != this.player) {

            if (this.player.isPlaying() || reason == 6) {
                if (this.player.isPlaying()) {
                    this.player.pause();


                    this.playerState.setPauseReason(reason);
                    // The silent flag is true only for reason 7.
                    this.playerState.setSilentPause(reason == 7);

                    // Only the toggle reason counts a pause and reports the request's stat
                    // parameters with a from code added by getPlayFromCode.
                    if (reason == 3) {
                        PlayInteractionState.getInstance().incrementPauseTimes();

                        PlayRequest request = getPlayData().getPlayRequest();
                        if (null != request) {
                            Map<String, String> map = request.getStatParams();
                            map.put("from", String.valueOf(getPlayFromCode(this.context, this.playerFrom, this.playerType)));
                            StatisticReporter.getInstance().reportMap(map);
                        }

                    }
                }
                setProgressUpdating(false);
                PlayStatistics.getInstance().onPause();

                AppContext.playStatus = 1;
            } else {
                if (LogUtils.isDebug()) {
                    LogUtils.info(LOG_TAG2, "ignore pause because not in playing status");
                }
            }
        }

        pausePlayerUi();


        if (PlayMode.Square == this.playerFrom || PlayMode.Default == this.playerFrom) {
            AudioPlayer.setBackgroundPlay(false);
        }

        return true;
    }

    /**
     * No-op ad callbacks, because the loader is used here only to hold and fetch the next related
     * item.
     */
    private static class EmptyCallback implements BaseAdLoader.AdCallbacks {
        @Override
        public void onAdEnd() {
        }

        @Override
        public void onAdStart() {
        }
    }

    /**
     * Routes AdTimingController events to the controller view. Every ad action needs a type-1
     * video, and requests and suffix ads also need an ad-enabled play mode and a request that is
     * not ad-free.
     */
    private class BufferCheckCallback implements AdTimingController.AdTimingListener {
        @Override
        public void onNearEnd() {
            preloadNextVideoItem();
        }

        /**
         * The stall state reaches the controller, the listener's setAudioOnly and the buffering
         * statistics together.
         */
        @Override
        public void onStallChanged(boolean buffering) {
            if (PlayerUiLogicManager.this.controllerView != null) {
                PlayerUiLogicManager.this.controllerView.setStalled(buffering);
            }

            if (null != PlayerUiLogicManager.this.playerListener) {
                PlayerUiLogicManager.this.playerListener.setAudioOnly(buffering);
            }

            PlayStatistics.getInstance().trackBuffering(buffering);
        }

        /**
         * True only when a controller view exists, the video is type 1 and the view reports that
         * it showed the middle ad.
         */
        @Override
        public boolean showMiddleAd() {

            LogUtils.info("bobofilter", " 有bufferchecker 调用的onMiddleAdCanDisplay ");
            PlayerDataManager manager = PlayerUiLogicManager.this.getPlayData();


            return null != PlayerUiLogicManager.this.controllerView && isTypeOneVideo(manager)
                    && PlayerUiLogicManager.this.controllerView.showMiddleAd();
        }

        /**
         * Same gate as showMiddleAd but asks the view through tryShowMiddleAd.
         */
        @Override
        public boolean isAdReady() {
            LogUtils.info("bobofilter", " 有bufferchecker 调用的onMiddleAdCanDisplay ");
            PlayerDataManager manager = PlayerUiLogicManager.this.getPlayData();


            return null != PlayerUiLogicManager.this.controllerView && isTypeOneVideo(manager)
                    && PlayerUiLogicManager.this.controllerView.tryShowMiddleAd();


        }

        /**
         * Requests the middle ad only for type-1, ad-enabled, non-ad-free playback with a
         * controller view present.
         */
        @Override
        public void onMiddleAdRequested() {

            LogUtils.info("bobofilter", " 有bufferchecker 调用的onMiddleAdCanRequest  ");

            if (PlayMode.isAdEnabled(PlayerUiLogicManager.this.playerFrom)) {
                PlayerDataManager manager = PlayerUiLogicManager.this.getPlayData();
                if (isTypeOneVideo(manager) && !!PlayMode.isAdEnabled(playerFrom)) {
                    PlayRequest info = manager.getPlayRequest();
                    if (!info.isAdFree() && PlayerUiLogicManager.this.controllerView != null) {
                        PlayerUiLogicManager.this.controllerView.requestMiddleAd();
                    }
                }
            }

        }

        /**
         * Same gate as onMiddleAdRequested, but tells the view to end the ad session.
         */
        @Override
        public void onAdSessionEnd() {
            LogUtils.info("bobofilter", " 有bufferchecker 调用的onMiddleAdCanRequest  ");

            if (PlayMode.isAdEnabled(PlayerUiLogicManager.this.playerFrom)) {
                PlayerDataManager manager = PlayerUiLogicManager.this.getPlayData();
                if (isTypeOneVideo(manager) && !!PlayMode.isAdEnabled(playerFrom)) {
                    PlayRequest info = manager.getPlayRequest();
                    if (!info.isAdFree() && PlayerUiLogicManager.this.controllerView != null) {
                        PlayerUiLogicManager.this.controllerView.endAdSession();
                    }
                }
            }
        }

        /**
         * Returns early unless the video is type 1 and the play mode allows ads; an ad-free
         * request also shows nothing.
         */
        @Override
        public void onSuffixAdTriggered() {
            PlayerDataManager manager = PlayerUiLogicManager.this.getPlayData();
            if (!isTypeOneVideo(manager) || !PlayMode.isAdEnabled(playerFrom))
                return;
            PlayRequest info = manager.getPlayRequest();
            if (!info.isAdFree() && PlayerUiLogicManager.this.controllerView != null) {
                PlayerUiLogicManager.this.controllerView.showSuffixAd();
            }
        }
    }

    private class SeekCompleteListener implements PlayerControl.SeekCompleteListener {
        /**
         * onStart reaches the listener after each completed seek.
         */
        @Override
        public void onSeekComplete(PlayerControl mpx) {
            if (null != playerListener) {
                playerListener.onStart();

            }
        }
    }


    private class ErrorListener implements PlayerControl.ErrorListener {
        /**
         * Only the first error is taken, until playerState is reset, and only when a controller
         * view exists or the mode is Remote. A framework code of 0 is stored as -459. The
         * follow-up onPlayError runs 100 ms later (300 / 3), and hasMessages keeps it from being
         * queued twice. Every error is reported as handled.
         */
        @Override
        public boolean onError3(PlayerControl mpx, int frameworkErr, int implErr) {
            if (LogUtils.isDebug()) {
                LogUtils.info(LOG_TAG2, "error what = " + frameworkErr + "; extra =" + implErr);
            }

            if (!playerState.hasError()
                    && (controllerView != null || playerFrom == PlayMode.Remote)) {
                playerState.setErrorOccurred(true);
                playerState.setErrorCode(frameworkErr == 0 ? -459 : frameworkErr);

                if (!handler.hasMessages(MSG_START_ERROR)) {
                    handler.sendEmptyMessageDelayed(MSG_START_ERROR, DELAY_FAST_BUFFER_MS / 3);
                }
            } else {
                LogUtils.info(LOG_TAG2, "should ignore error msg");
            }

            return true;
        }
    }

    private class CompletionListener implements PlayerControl.CompletionListener {
        @Override
        public void onCompletion(PlayerControl mpx) {
            // The player is stopped and reported before auto-play is considered. A listener
            // answer of exactly 100 (an ad follows) suppresses auto-play.
            stopPlayer(false, false);
            // Set after stopPlayer, which resets playerState, so the completed flag survives for
            // auto_play_next_condition_change to read.
            playerState.setCompleted(true);

            int position = null != playerListener ? playerListener.getVideoDuration() : 0;
            autoPlayOnWifi(position);
        }
    }

    /**
     * A code of 100 or the mini view status (1) suppresses auto-play, and nothing happens unless
     * the Wi-Fi auto-play setting is on. On Wi-Fi with a controller view, a 3 s countdown starts;
     * on other networks, or with no view, the next video plays at once. For example, code 0,
     * setting on and Wi-Fi gives a countdown from 3.
     */
    private void autoPlayOnWifi(int playerCode) {
        boolean isbettery = playerCode == PERCENT_FULL;
        if (getViewStatusCode() == 1) {
            isbettery = true;
        }
        if (!isbettery
                && SettingsCache.getInstance().getBoolean("setting_AUTO_PLAYER_WIFI", false)) {
            boolean isWifi = NetworkUtils.isWifi(AppContext.getContext());
            if (isWifi && null != controllerView) {
                //开始倒计时
                countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
                // The controller view receives the starting count with mode 1; without one the
                // next video plays at once.
                controllerView.sendMessage("what_countdownAutoPlay", DEFAULT_COUNTDOWN_SECONDS, 1, null);
                // The first tick runs one second later; each tick then reschedules the next one.
                handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, ONE_SECOND_MS);
            } else {
                playNextSpecialVideo();
            }
        }
    }

    /**
     * Removes only the pending tick. countdownSeconds is not reset here because autoPlayOnWifi
     * sets it again before each new countdown.
     */
    public void cancelCountdown() {
        handler.removeMessages(MSG_COUNTDOWN);
    }

    /**
     * Does exactly what cancelCountdown does.
     */
    public void cancelCountdownAndWait() {
        cancelCountdown();
    }

    /**
     * Picks the next item from the play list a page gave the facade, else by play page type.
     * Nothing happens while the play page is locked, or for
     * other types. Only the playlist branch advances an index here; the card branches use the
     * current card index after prepareCardList.
     */
    private void playNextSpecialVideo() {
        // The facade play list takes priority; the page-type branches below are tried in order
        // only when there is no next video. A locked play page blocks every branch.
        if (!AppContext.isPlayPageLocked() && hasNextVideo()) {
            // a page that gave the facade its play list (the player page) moves on to its next item
            EventData msg = new EventData();
            msg.setMediaItem(getPlayData().getNextVideo());
            this.dataBus.dispatch(EventType.auto_play_next, msg);
        } else if (!AppContext.isPlayPageLocked() && AppContext.getPlayPageType().equals(PlayPageCache.Companion.getListType())) {
            // The page index advances before the bounds check. With index 4 and a list of 5, it
            // becomes 5, nothing is dispatched, and the index stays at 5. The current play index
            // is synced to it.
            AppContext.setPlayPageIndex(AppContext.getPlayPageIndex() + 1);
            AppContext.setCurrentPlayIndex(AppContext.getPlayPageIndex());
            if (AppContext.getPlayPageIndex() < AppContext.getPlayList().size()) {
                BbMediaItem item = (BbMediaItem) AppContext.getPlayList().get(AppContext.getPlayPageIndex());
                if (null != item) {
                    EventData msg = new EventData();
                    msg.setMediaItem(item);
                    this.dataBus.dispatch(EventType.play_special_video, msg);
                }
                StatisticReporter.getInstance().reportItem(item, 32, "", "", "", "", "", "");
            }
        } else if (!AppContext.isPlayPageLocked() && AppContext.getPlayPageType().equals(PlayPageCache.Companion.getThemeType())) {
            // The theme branch plays the loader's next item, and the report below runs even when
            // that item is null.
            BbMediaItem item = null;
            if (null != this.relatedPlayList) {
                item = this.relatedPlayList.getNextItem();

            }

            if (null != item) {
                EventData msg = new EventData();
                msg.setMediaItem(item);
                this.dataBus.dispatch(EventType.play_special_video, msg);
            }
            StatisticReporter.getInstance().reportItem(item, 32, "", "", "", "", "", "");
        } else if (!AppContext.isPlayPageLocked() && AppContext.getPlayPageType().equals(PlayPageCache.Companion.getSubscribeType())) {
            // The subscribe, my-subscribe and my-subscribe-list branches report the item with code
            // 32; the subscribe-detail and remote branches dispatch without reporting.
            AppContext.prepareCardList();
            if (AppContext.getCardIndex() < AppContext.getCardList().size()) {
                CardDataItemForMain vitem = AppContext.getCardList().get(AppContext.getCardIndex());
                if (vitem.getMediaItem() != null) {
                    EventData msg = new EventData();
                    msg.setMediaItem(vitem.getMediaItem());
                    this.dataBus.dispatch(EventType.play_special_video, msg);
                    StatisticReporter.getInstance().reportItem(vitem.getMediaItem(), 32, "", "", "", "", "", "");
                }
            }
        } else if (!AppContext.isPlayPageLocked() && AppContext.getPlayPageType().equals(PlayPageCache.Companion.getSubscribeDetailType())) {
            AppContext.prepareCardList();
            if (AppContext.getCardIndex() < AppContext.getCardList().size()) {
                CardDataItemForMain vitem = AppContext.getCardList().get(AppContext.getCardIndex());
                if (vitem.getMediaItem() != null) {
                    EventData msg = new EventData();
                    msg.setMediaItem(vitem.getMediaItem());
                    this.dataBus.dispatch(EventType.play_special_video, msg);
                }
            }
        } else if (!AppContext.isPlayPageLocked() && AppContext.getPlayPageType().equals(PlayPageCache.Companion.getRemoteType())) {
            AppContext.prepareCardList();
            if (AppContext.getCardIndex() < AppContext.getCardList().size()) {
                CardDataItemForMain vitem = AppContext.getCardList().get(AppContext.getCardIndex());
                if (vitem.getMediaItem() != null) {
                    EventData msg = new EventData();
                    msg.setMediaItem(vitem.getMediaItem());
                    this.dataBus.dispatch(EventType.play_special_video, msg);
                }
            }
        } else if (!AppContext.isPlayPageLocked() && AppContext.getPlayPageType().equals(PlayPageCache.Companion.getMySubscribeType())) {
            AppContext.prepareCardList();
            if (AppContext.getCardIndex() < AppContext.getCardList().size()) {
                CardDataItemForMain vitem = AppContext.getCardList().get(AppContext.getCardIndex());
                if (vitem.getMediaItem() != null) {
                    EventData msg = new EventData();
                    msg.setMediaItem(vitem.getMediaItem());
                    this.dataBus.dispatch(EventType.play_special_video, msg);
                    StatisticReporter.getInstance().reportItem(vitem.getMediaItem(), 32, "", "", "", "", "", "");
                }
            }
        } else if (!AppContext.isPlayPageLocked() && AppContext.getPlayPageType().equals(PlayPageCache.Companion.getMySubscribeListType())) {
            AppContext.prepareCardList();
            if (AppContext.getCardIndex() < AppContext.getCardList().size()) {
                CardDataItemForMain vitem = AppContext.getCardList().get(AppContext.getCardIndex());
                if (vitem.getMediaItem() != null) {
                    EventData msg = new EventData();
                    msg.setMediaItem(vitem.getMediaItem());
                    this.dataBus.dispatch(EventType.play_special_video, msg);
                    StatisticReporter.getInstance().reportItem(vitem.getMediaItem(), 32, "", "", "", "", "", "");
                }
            }
        }
    }

    /**
     * Traced from 3: the first tick gives 2 (mode 0), the second gives 1, and the third reaches 0,
     * sends 0 with mode 2 and plays the next video, about 3 s after completion. The count is
     * restored for the next countdown. controllerView is used without a null check here.
     */
    private void onCountdownTick() {
        countdownSeconds--;
        if (countdownSeconds <= 0) {
            countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;
            controllerView.sendMessage("what_countdownAutoPlay",
                    0, 2, null);
            playNextSpecialVideo();
        } else {
            controllerView.sendMessage("what_countdownAutoPlay",
                    countdownSeconds, 0, null);
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, ONE_SECOND_MS);
        }
    }

    /**
     * Also called from postPreparedAction with a null player argument, which is never read. The
     * callback is ignored until the player, buffer checker, play data and request all exist.
     */
    private class PreparedListener implements PlayerControl.PreparedListener {
        @Override
        public void onPrepared(PlayerControl mpx) {
            if (LogUtils.isDebug()) {
                LogUtils.verbose(LOG_TAG2, "watchPreCache", "outer receive onPrepare");
            }

            PlayerDataManager manager = getPlayData();
            if (null == player || null == bufferChecker || null == manager || null == manager.getPlayRequest()) {
                LogUtils.info(LOG_TAG2, "ignore on prepared message");

                return;
            }

            // Prepare ends the waiting period, so the play timeout and the delayed loading tip are
            // cancelled first.
            removeTimeoutMessages();

            PlayStatistics.getInstance().onPrepare();

            // Captured before the prepared flags change, so the history-seek check uses the state
            // from before this prepare.
            boolean started = playerState.isPlayStarted();

            playerState.setPrepared(true);
            playerState.setPreparing(false);

            updateLayout();
            final int duration = player.getDuration();
            bufferChecker.setDuration(duration);
            PlayStatistics.getInstance().setDuration(duration);
            // In the background, playback is paused and marked pending instead of started. In the
            // foreground, checkNetworkAndTip(2) returns false only when playing online with the
            // network off; in that case it shows the no-network tip and sets the facade flag to
            // ignore network changes.
            if (playerState.isInBackground()) {
                playerState.setPausePending(true);
                pausePlay(1);
            } else {
                if (!checkNetworkAndTip(2,
                        false, false, false)) {
                    PlayerModuleFacade.sIgnoreNetworkChange = true;
                } else {
                    PlayerModuleFacade.sIgnoreNetworkChange = false;
                    startPlayback(1);
                }
                setProgressUpdating(true);
            }

            if (!started && !playerState.isControlsLocked()) {
                seekToHistoryPosition();
            }

            // An empty title is replaced with the formatted duration.
            if (TextUtils.isEmpty(manager.getPlayRequest().getVideoTitle())) {
                manager.getPlayRequest().setVideoTitle(SystemUtils.formatDuration(player.getDuration()));
            }

            // The controller is hidden after 100 ms when the controls are locked, for decode type
            // 1 below Android API 17, or for decode types 2 and 3 with an ffmpeg core version
            // below 10090.
            if ((playerState.isControlsLocked())
                    || (player.getDecodeType() == 1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
                    || ((player.getDecodeType() == 3 || player.getDecodeType() == 2)
                    && PlayCoreConfig.getInstance().getVersion("ffmpeg") < 10090)) {
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 100);
            }
        }

    }

    private class VideoSizeListener implements PlayerControl.VideoSizeListener {
        @Override
        public void onVideoSizeChanged(PlayerControl mpx, int width, int height) {
            updateLayout();
        }
    }

    /**
     * Posting to the parent delays the sizing until the parent has been measured. It does nothing
     * while the video view has no parent; getVideoView is assumed non-null.
     */
    public void updateLayout() {
        if (null != this.player) {
            ViewGroup parent = (ViewGroup) player.getVideoView().getParent();
            if (null == parent) {
                return;
            }

            parent.post(() -> layoutVideoView(parent));
        }
    }

    /**
     * Scales the video to the parent's measured size with the aspect flag set to true.
     */
    private void layoutVideoView(ViewGroup parent) {
        int width = parent.getMeasuredWidth();
        int height = parent.getMeasuredHeight();

        if (null != this.player) {
            this.player.setScaledVideoSize(width, height, true);
        }
    }

    /**
     * Takes the mobile-data consent from NetworkFlags and clears the waiting flag. It restarts
     * only after a network pause or when the player is already prepared; otherwise it returns
     * false.
     */
    public boolean resumeFromAdPause() {
        this.playerState.setMobileDataAllowed(NetworkFlags.mobileDataConfirmed);

        this.playerState.setWaitingNetwork(false);
        if (this.playerState.isNetPaused() || (null != this.player && this.player.isPrepared())) {
            this.playerState.setNetPaused(false);
            startPlay();
        } else {
            return false;
        }

        return true;
    }

    private class BufferingListener implements PlayerControl.BufferingUpdateListener {
        @Override
        public void onBufferingUpdate(PlayerControl mpx, int percent) {
            if (null != controllerView) {
                controllerView.updateBufferPercent(percent);
            }
        }
    }


    public int getDuration() {
        return null != this.player ? this.player.getDuration() : 0;
    }

    /**
     * Targets closer than 3 s to the end of a prepared player are pulled back, and negative
     * targets become 0. With duration 60000, a target of 58500 is 1500 from the end and becomes
     * 57000; -200 becomes 0. seekingFlag stays set until info 10008, even if the seek throws.
     */
    public void seekTo(int positionMs) {
        if (null != this.player) {
            try {
                seekingFlag = true;
                if (player.isPrepared() && player.getDuration() - positionMs < 3 * MS_PER_SECOND) {
                    positionMs = player.getDuration() - 3 * MS_PER_SECOND;
                }
                player.seekTo(Math.max(positionMs, 0));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Saves the buffer checker's position, not the player's, under the current video id.
     */
    protected void updateTitleCache() {
        PlayRequest info = getPlayData().getPlayRequest();
        PlayerExtrasBusiness.savePlayProgress(null != info ? info.getVideoId() : null, this.bufferChecker.getPosition());
    }

    /**
     * Acts only while an auto-hide is pending: reason 1 cancels it, and any other reason restarts
     * the 3 s delay.
     */
    public void resetPauseTimer(int reason) {
        if (this.handler.hasMessages(MSG_CONTROLLER_TIMEOUT)) {
            this.handler.removeMessages(MSG_CONTROLLER_TIMEOUT);

            if (reason == 1) {
                return;
            }

            this.handler.sendEmptyMessageDelayed(MSG_CONTROLLER_TIMEOUT, PAUSE_TIMEOUT_MS);
        }
    }

    /**
     * Without state checking, the call is dropped before play starts, and the rearm condition
     * follows whether the player is playing. MainHandler's timeout path calls it with checkState
     * true, which passes true for both flags.
     */
    public void showController(int reason, boolean checkState) {
        if (!checkState) {
            if (null != this.playerState && !this.playerState.isPlayStarted()) {
                LogUtils.info(LOG_TAG2, "ignore show controller view cmd");

                return;
            }
        }

        showControllerWithTimeout(reason, checkState, !checkState ? isPlayerPlaying() : true);
    }

    /**
     * Special player types clear both flags. The timeout is rearmed when the view reports it is
     * shown, or when not forced to show but forceHide is set. When the timeout fires, it calls
     * back through showController(2, true), so the cycle repeats while showControlView(2, true)
     * returns true.
     */
    public void showControllerWithTimeout(int reason, boolean forceShow, boolean forceHide) {
        boolean special = PlayerRegistry.getInstance().isSpecialPlayer(this.playerType);
        if (special) {
            forceShow = false;
            forceHide = false;
        }

        this.handler.removeMessages(MSG_CONTROLLER_TIMEOUT);

        boolean shown = null != this.controllerView && this.controllerView.showControlView(reason, forceShow);
        if (shown || (!forceShow && forceHide)) {
            int timeout = isLiveStream(getPlayData()) ? adTitleViewTime : PAUSE_TIMEOUT_MS;
            this.handler.sendEmptyMessageDelayed(MSG_CONTROLLER_TIMEOUT, timeout);
        }
    }

    public int getCurrentPosition() {
        return null != this.player ? this.player.getCurrentPosition() : 0;
    }

    /**
     * Defaults to tab 1 when there is no bus or the answer is not an Integer.
     */
    protected int getPageTabDef() {
        Object obj = null == this.dataBus ? null : this.dataBus.query(QueryKey.play_pageDef_tab);
        int tab = 1;
        if (obj instanceof Integer) {
            tab = (Integer) obj;
        }
        return tab;
    }

    /**
     * Removing first keeps at most one pending update; the first update comes one second later.
     */
    public void setProgressUpdating(boolean updating) {
        this.handler.removeMessages(MSG_POSITION_UPDATE);
        if (updating) {
            this.handler.sendEmptyMessageDelayed(MSG_POSITION_UPDATE, ONE_SECOND_MS);
        }
    }

    private boolean isAppInForeground() {
        return CommonUtils.isAppInForeground(this.context);
    }

    /**
     * Status 1 starts through reason 2, 0 pauses through reason 6, 5 repeats the history seek, and
     * 3 dispatches a user stop; other statuses are ignored.
     */
    private class ExtraEventCallback implements ExtraCallBack {
        @Override
        public String queryLocalPath() {
            return null;
        }

        @Override
        public void onPlayStatusChange(int status) {
            if (status == 1) {
                startPlayback(2);
            } else if (status == 0) {
                pausePlay(6);
            } else if (status == 5) {
                seekToHistoryPosition();
            } else if (status == 3) {
                dataBus.dispatch(EventType.user_click_stop_play, null);
            }
        }

        /**
         * For 1023, 1024, 1025 and 1031 the event is appended to the error extras, and 1023 first
         * appends its raw third argument too. The error code is taken only while it is 0 or 1031:
         * 1031 followed by 1024 ends as 1024, but 1024 followed by 1031 stays 1024. A 1023 or 1024
         * whose second argument is -858797304 or whose third is 403 schedules onErrorRetry 100 ms
         * later.
         */
        @Override
        public void onEvent(int what, int avformat, int videoaccelerator, Object arg2) {
            if (LogUtils.isDebug()) {
                LogUtils.trace(LOG_TAG2, "what = " + what + "; arg1 = " + avformat + "; arg2 = " + videoaccelerator + "; obj = " + arg2);
            }
            switch (what) {
                case 1023:
                case 1024:
                case 1025:
                case 1031:
                    if (what == 1023) {
                        PlayStatistics.getInstance().addErrorExtra(String.valueOf(videoaccelerator));
                    }

                    PlayStatistics.getInstance().addErrorExtra(what + ":" + avformat + ":" + videoaccelerator);

                    if (PlayStatistics.getInstance().getErrorCode() == 0 || PlayStatistics.getInstance().getErrorCode() == 1031) {
                        PlayStatistics.getInstance().setErrorCode(what);
                    }

                    if ((what == 1023 || what == 1024) && (avformat == -858797304 || videoaccelerator == 403) && null != PlayerUiLogicManager.this.handler) {
                        playerState.setErrorOccurred(true);
                        PlayerUiLogicManager.this.handler.removeMessages(MSG_ERROR_RETRY);
                        PlayerUiLogicManager.this.handler.sendEmptyMessageDelayed(MSG_ERROR_RETRY, DELAY_FAST_BUFFER_MS / 3);
                    }
                    break;
                case 1022:
                    PlayStatistics.getInstance().setServerIp(String.valueOf(arg2));
                    break;
                case 1029:
                    PlayStatistics.getInstance().setRedirectUrl(String.valueOf(arg2));
                    break;
                case 1030:
                    PlayStatistics.getInstance().setHttpCode(avformat);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Only codes 701 and 702 affect the buffer tip: 701 counts a buffering start (not while
     * seeking), 702 cancels a pending tip, and 600 carries a percentage. Every info code is
     * reported as handled.
     */
    private class InfoListener implements PlayerControl.InfoListener {
        @Override
        public boolean onInfo(PlayerControl mpx, int what, int extra) {


            if (what == 701) {
                PlayStatistics.getInstance().trackBufferPercent(0);

                // Counting starts at the third buffering start, and every later one posts another
                // tip. If a 702 arrives within the 300 ms delay, the tip is dropped.
                if (null != playerState && !seekingFlag) {
                    playerState.increaseBufferCount();
                    if (AppContext.isBufferTipEnabled() && playerState.getBufferCount() >= 3 && null != handler) {
                        handler.sendEmptyMessageDelayed(MSG_BUFFER_TIP, DELAY_FAST_BUFFER_MS);
                    }
                }
            } else if (what == 702) {
                PlayStatistics.getInstance().trackBufferPercent(PERCENT_FULL);

                if (null != handler) {
                    handler.removeMessages(MSG_BUFFER_TIP);
                }
            } else if (what == 600) {
                PlayStatistics.getInstance().trackBufferPercent(extra);
            } else if (what == 22201) {
                // Code 22201 closes one loop: the finished loop is reported, the state is reset
                // and the bus is told the new loop number. With extra 2, a loading tip is shown
                // after one second and a new statistics session starts; otherwise the state is
                // marked prepared.
                if (extra == 2 && handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_LOADING, ONE_SECOND_MS);
                }


                PlayerDataManager manager = getPlayData();
                if (null != manager && null != bufferChecker) {
                    int videoCodecType = getCurrentCodec();

                    int decodeType;
                    int videoDuration;
                    boolean preCache;
                    if (player != null) {
                        decodeType = player.getDecodeType();
                        videoDuration = player.getDuration();
                        Bundle bundle = player.getBurden();
                        // getBurden is assumed to return a Bundle; its pre-cache flag goes into
                        // the statistics.
                        preCache = bundle.getBoolean("_media_preCache", false);
                    } else {
                        videoDuration = -1;
                        decodeType = -1;
                        preCache = false;
                    }

                    // Whole seconds from the player, else from the buffer checker. For example,
                    // 95000 ms gives 95. The same value is reported as both position and duration.
                    int totalTime = videoDuration == -1 ?
                            (bufferChecker == null ? 0 : bufferChecker.getDuration() / 1000) : videoDuration / 1000;

                    PlayStatistics.getInstance().onPause();
                    String playUri = manager.getPlayResult() != null ? manager.getPlayResult().getUri() : null;
                    PlayStatistics.getInstance().onPlayFinish(manager.getPlayRequest(), totalTime, totalTime, playerState.getErrorCode(), 0, playUri, getPlayFromCode(context, playerFrom, playerType), decodeType, videoCodecType, recycleCount, getVideoCodeTypeName(), preCache);

                    playerState.reset();
                    playerState.setFreshPlay(false);
                    if (null != dataBus) {
                        EventData data = new EventData();
                        data.setInt(recycleCount + 1);
                        dataBus.dispatch(EventType.player_recycle_play, data);
                    }
                    if (extra == 2) {
                        PlayStatistics.getInstance().startPlay();
                        PlayStatistics.getInstance().markPlayResume();
                    } else {
                        playerState.setPrepared(true);
                        playerState.setPreparing(false);
                        PlayStatistics.getInstance().onPause();
                    }
                    recycleCount++;
                }
                // With extra 1 and a next video, playback is paused as manual (reason 5) and the
                // next-video guide is shown.
                if (extra == 1 && hasNextVideo()) {
                    pausePlay(5);
                    if (null != dataBus) {
                        EventData data = new EventData();
                        data.setMediaItem(getPlayData().getNextVideo());
                        dataBus.dispatch(EventType.show_next_video_guid, data);

                    }
                }
            } else if (what == 22202) {
                // Records a player error code, storing 0 as -459, so that the next finish
                // statistic carries it.
                playerState.setErrorCode(extra == 0 ? -459 : extra);
            } else if (what == 3) {
                // Skipped while controls are locked, because the prepare path already schedules
                // the hide.
                if (null != player && !playerState.isControlsLocked()) {
                    dismissControllerAndHide();
                }
            } else if (what == 10008) {
                // Ends the seek window that suppressed buffering counts.
                seekingFlag = false;

                if (null != dataBus) {
                    dataBus.dispatch(EventType.player_seek_start_render, null);
                }
            } else if (what == 4) {
                PlayStatistics.getInstance().setSocketConnect(extra);
            } else if (what == 5) {
                PlayStatistics.getInstance().setDnsResolve(extra);
            } else if (what == 6) {
                PlayStatistics.getInstance().setSocketPacket(extra);
            } else if (what == 7) {
                PlayStatistics.getInstance().setDecodeFrame(extra);
            } else if (what == 8) {
                PlayStatistics.getInstance().setStreamPacket(extra);
            }

            return true;
        }
    }

    public interface TipListener {
        void onTip(String tip);
    }

    /**
     * The weak reference lets queued messages run without keeping the manager alive; messages that
     * arrive after it is collected are dropped. Using the main looper keeps every timed step on
     * the UI thread.
     */
    private static class MainHandler extends Handler {

        private WeakReference<PlayerUiLogicManager> ownerRef;

        MainHandler(PlayerUiLogicManager owner) {
            super(Looper.getMainLooper());

            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayerUiLogicManager owner = this.ownerRef.get();


            if (null != msg && null != owner) {
                switch (msg.what) {
                    case MSG_HIDE_CONTROLLER:
                        owner.dismissControllerAndHide();
                        break;
                    case MSG_POSITION_UPDATE:
                        // Reschedules only while updatePlayProgress reports playing, which ends
                        // the polling loop on its own.
                        if (owner.updatePlayProgress()) {
                            this.sendEmptyMessageDelayed(MSG_POSITION_UPDATE, ONE_SECOND_MS);
                        }
                        break;
                    case MSG_CONTROLLER_TIMEOUT:
                        // The auto-hide path calls showController with state checking on, so it
                        // always reaches showControllerWithTimeout.
                        owner.showController(2, true);
                        break;
                    case MSG_START_ERROR:
                        owner.onPlayError();
                        break;
                    case MSG_PLAY_TIMEOUT:
                        owner.onPlayTimeout();
                        break;
                    case MSG_LOADING:
                        owner.showTipLayer(AbsUiPlayerTipLayer.TipType.Loading, null, false);
                        break;
                    case MSG_ERROR_RETRY:
                        owner.onErrorRetry();
                        break;
                    case MSG_BUFFER_TIP:
                        owner.showBufferTip();
                        break;
                    case MSG_COUNTDOWN:
                        owner.onCountdownTick();
                        break;
                    case MSG_AUTO_NEXT:
                        owner.playNextSpecialVideo();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles events sent through dataBus for this manager, and answers video-view queries with
     * the current player.
     */
    private class PlayerBusAdapter extends EventDispatcher {
        PlayerBusAdapter(EventHub hub) {
            super(hub);
        }

        @Override
        protected void onDispatch(EventType typeId, EventData payload) {
            // The outgoing request is kept before the reset so that stopPlayer still reports the
            // video that was playing.
            if (EventType.user_playNewVideoFromOnNewIntent == typeId) {
                PlayerDataManager manager = getPlayData();
                if (null != manager) {
                    lastPlayData = manager.getPlayRequest();
                    manager.resetForNewIntent();
                }
            } else if (EventType.user_changePlayerViewStatus == typeId) {
                // Special player types re-show the controller in view status 1 or 2; every
                // view-status change also checks whether to preload.
                if (PlayerRegistry.getInstance().isSpecialPlayer(playerType)) {
                    int code = getViewStatusCode();
                    if (code == 1 || code == 2) {
                        showController(7, false);
                    }
                }

                checkPreloadNext();
            } else if (EventType.auto_play_next_condition_change == typeId) {
                // Handled once per completion. True schedules the next video after 10 s through
                // MSG_AUTO_NEXT; false cancels the countdown. The payload must be non-null.
                if (playerState.isCompleted() && !playerState.isAutoNextHandled()) {
                    playerState.setAutoNextHandled(true);
                    if (payload.getBoolean()) {
                        PlayerUiLogicManager.this.handler.sendEmptyMessageDelayed(MSG_AUTO_NEXT, ONE_SECOND_MS * 10);
                    } else {
                        cancelCountdown();
                    }
                }
            } else if (EventType.data_onGetPlayListData == typeId) {
                checkPreloadNext();
            }
        }

        @Override
        protected Object onQuery(QueryKey queryKey) {
            Object ret = null;
            if (QueryKey.play_videoView == queryKey) {
                ret = getPlayer();
            }
            return ret;
        }
    }

    public ExtendedPlayer getPlayer() {
        return player;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * The listeners must already exist, so this must run after the constructor; replacing the
     * player attaches the same instances to the new one.
     */
    public void setPlayer(@NonNull ExtendedPlayer player) {
        this.player = player;

        player.setOnSeekCompleteListener(seekCompleteListener);
        this.player.setOnCompletionListener(completionListener);
        this.player.setOnPreparedListener(preparedListener);
        this.player.setOnErrorListener(errorListener);
        this.player.setOnVideoSizeChangedListener(videoSizeListener);
        this.player.setOnBufferingUpdateListener(bufferingListener);
        this.player.setExtraCallback(extraCallBack);
        this.player.setOnInfoListener(infoListener);
    }

    /**
     * The back-reference lets the view call into this manager.
     */
    public void setControllerView(ControllerView view) {
        this.controllerView = view;
        if (null != view) {
            view.setPlayerUiLogicManager(this);
        }
    }

    public void setPlayerFrom(PlayMode playMode) {
        this.playerFrom = playMode;
    }

    /**
     * Only drops the reference: the player is neither stopped nor unhooked from the listeners.
     */
    public void detachPlayer() {
        this.player = null;
    }

    public void refreshPlayer() {
        if (null != this.player) {
            this.player.clearScreen();
        }
    }

    /**
     * Stays null until setDataBus is called and the bus answers the query.
     */
    public PlayerDataManager getPlayData() {
        if (null == this.playData) {
            this.playData = (null == this.dataBus ? null :
                    ((PlayerDataManager) this.dataBus.query(QueryKey.play_PlayData)));
        }

        return this.playData;
    }

    public void onPlayUrlReady(BbVideoPlayUrl result) {
        if (null != result && null != playerListener) {
            playerListener.setPlayUrl(result);
        }
    }

    /**
     * Cached the same way as getPlayData.
     */
    public PlayViewStatus getViewStatus() {
        if (null == this.viewStatus) {
            this.viewStatus = (null == this.dataBus ? null :
                    ((PlayViewStatus) this.dataBus.query(QueryKey.play_viewStatus)));
        }

        return this.viewStatus;
    }

    /**
     * 0 when the status is unknown; 1 is treated as the mini view by isNotMiniStatus and
     * autoPlayOnWifi.
     */
    public int getViewStatusCode() {
        PlayViewStatus status = getViewStatus();

        return null == status ? 0 : status.getViewStatus();
    }

    public PlaybackState getPlayerState() {
        return playerState;
    }

    /**
     * Without an explicit request, it opens the original request held by the play data; nothing
     * happens without an activity or a request.
     */
    public void startPlayActivity(Activity activity, PlayRequest info, int screenType, int from) {
        if (null != activity) {
            PlayRequest request = info;

            if (null == request) {
                PlayerDataManager manager = getPlayData();
                request = null == manager ? null : manager.getOriginalRequest();
            }

            if (null != request) {
                PlayerNavigator.startPlayer(activity, request.getMediaItem(), screenType, from);
            }
        }
    }

    public PlayMode getPlayerFrom() {
        return playerFrom;
    }

    public boolean isFullScreenViewStatus() {
        PlayViewStatus status = getViewStatus();

        return null != status && status.isFullScreen();
    }

    /**
     * Key codes 18 to 22 map to screen types 2, 1, 3, 4 and 5; any other key gives 0. The origin
     * is always 3.
     */
    public void onKeyPlay(Activity activity, int keyCode) {
        int ways;

        switch (keyCode) {
            case 18:
                ways = 2;

                break;
            case 19:
                ways = 1;

                break;
            case 20:
                ways = 3;

                break;
            case 21:
                ways = 4;

                break;
            case 22:
                ways = 5;

                break;
            default:
                ways = 0;
                break;
        }

        startPlayActivity(activity, null, ways, 3);
    }


    public int getPlayerType() {
        return playerType;
    }

    /**
     * Sets the countdown, keeps the context and mode, and then builds the handler, buffer checker,
     * loader, state and listeners through initPlayer.
     */
    public PlayerUiLogicManager(Context context, PlayMode playMode, int playerType) {
        DEFAULT_COUNTDOWN_SECONDS = 3;
        countdownSeconds = DEFAULT_COUNTDOWN_SECONDS;

        this.context = context;

        playerFrom = playMode;
        this.playerType = playerType;

        initPlayer();
    }

    /**
     * Drops the old playlist and any pending countdown before the view is rebound; requires play
     * data to be available.
     */
    public void onNewPlayData() {
        this.playerState.setHasNewData(false);

        cancelCountdown();

        getPlayData().setPlayList(null);
        if (null != this.controllerView) {
            this.controllerView.bindData(getPlayData());
        }
    }

    public void setBufferCheckerEnabled(boolean enabled) {
        if (null != this.bufferChecker) {
            this.bufferChecker.setMiddleAdReady(enabled);
        }
    }

    private void showTipLayer(AbsUiPlayerTipLayer.TipType type, String tip, boolean forceShowTip) {
        if (null != this.controllerView) {
            this.controllerView.showTipLayer(type, tip, forceShowTip, null);
        }
    }

    public boolean isPlayerPlaying() {
        return null != player && player.isPlaying();
    }

    /**
     * Returns false only when play data exists, the play is not offline and the network is off,
     * after showing the no-connect tip. Wi-Fi returns true, and reason 3 withdraws any mobile-data
     * consent. Any other network grants consent and sends the mobile-data warning to the tip
     * listener. Missing play data or offline play returns true without a tip.
     */
    public boolean checkNetworkAndTip(int reason, boolean detail, boolean landscape, boolean play) {
        PlayerDataManager manager = getPlayData();
        if (null != manager && !manager.isOfflinePlay()) {
            NetworkUtils.NetworkState state = NetworkUtils.getNetworkState(AppContext.getContext());

            if (state == NetworkUtils.NetworkState.OFF) {
                String text = AppContext.getContext().getString(R.string.net_tip_no_connect);
                showTipLayer(AbsUiPlayerTipLayer.TipType.NetNone, text, detail);
                return false;
            }

            if (state == NetworkUtils.NetworkState.WIFI) {
                if (reason == 3) {
                    this.playerState.setMobileDataAllowed(false);
                    NetworkFlags.mobileDataConfirmed = false;
                }
                return true;
            }

            NetworkFlags.mobileDataConfirmed = true;
            if (null != this.tipListener) {
                this.tipListener.onTip(AppContext.getContext().getResources().getString(R.string.tip_net_be_careful_mobile_data));
            }
        }

        return true;
    }

    /**
     * A pause from the toggle shows the controller with both flags false, so the auto-hide is
     * rearmed only if the view reports it is shown.
     */
    public void togglePlay() {
        if (null != this.player) {
            if (this.player.isPlaying()) {
                pausePlay(3);
                showControllerWithTimeout(6, false, false);
            } else {
                startPlay();
            }
        }
    }

    public void startPlay() {
        startPlayback(0);
    }

    /**
     * Picks up a restart that onLifeResume deferred while the app was reported in the foreground.
     */
    public void resumeIfPaused() {
        if (null != this.playerState && this.playerState.isResumeDeferred()) {
            this.playerState.setResumeDeferred(false);

            startPlay();
        }
    }

    /**
     * Reasons 1, 4 and 5 are not fresh plays. Only reason 0 clears the related loader and starts a
     * new statistics session. Pending timers and the loop count are reset before a new prepare.
     */
    public void prepareForPlay(int reason) {
        this.handler.removeMessages(MSG_HIDE_CONTROLLER);
        removeTimeoutMessages();
        cancelCountdown();

        this.recycleCount = 0;
        boolean normalPlay = (reason != 1) && (reason != 5) && (reason != 4);

        this.playerState.setFreshPlay(normalPlay);

        this.bufferChecker.reset(reason);

        if (reason == 0) {
            this.relatedPlayList.clear();
        }

        setProgressUpdating(false);

        if (reason == 0) {
            PlayStatistics.getInstance().startPlay();
        }
        PlayStatistics.getInstance().setActive(true);
    }

    public void setWatchingState(boolean loading) {
        this.playerState.setActivityPaused(loading);
    }

    public void setPlayerListener(PlaybackCallbacks listener) {
        this.playerListener = listener;
    }

    public void setVideoSize(int width, int height, boolean aspect) {
        if (null != this.player) {
            this.player.setScaledVideoSize(width, height, aspect);
        }
    }

    public void setTipListener(TipListener listener) {
        this.tipListener = listener;
    }

    /**
     * getPlayData and getViewStatus cache their first answers, so a bus set later does not replace
     * values already cached.
     */
    public void setDataBus(EventHub bus) {
        this.dataBus = new PlayerBusAdapter(bus);
    }

    /**
     * Volume goes to the player as parameter 264; setMuted sends 0 or 1.
     */
    public void setVolume(float volume) {
        if (null != this.player) {
            this.player.setParam(264, volume);
        }
    }

    public void setMuted(boolean volume) {
        setVolume(volume ? 0.0F : 1.0F);
    }

    /**
     * As the code stands, gaining focus while playing pauses with reason 4, and losing focus while
     * focus-paused restarts.
     */
    public void onWindowFocus(boolean focus) {
        if (focus && null != this.player && this.player.isPlaying()) {
            this.playerState.setFocusPaused(true);
            pausePlay(4);

        } else if (!focus && this.playerState.isFocusPaused()) {
            this.playerState.setFocusPaused(false);
            startPlay();
        }
    }

    public void setRemotePlayIgnore(boolean ignore) {
        Log.w("remotePlay", "needIgnoreOperationForRemotePlay = " + ignore);
        this.ignoreRemotePlay = ignore;
    }

    /**
     * The countdown is always cancelled. Reason 1 stops with recover set, which keeps playerState
     * and skips the statistics.
     */
    public void onStopPlay(int reason) {
        this.handler.removeMessages(MSG_COUNTDOWN);
        if (this.ignoreRemotePlay) {
            if (LogUtils.isDebug()) {
                LogUtils.verbose(LOG_TAG2, "remotePlay", "ignore onStopPlay");
            }
        } else {
            if (LogUtils.isDebug()) {
                LogUtils.verbose(LOG_TAG2, "remotePlay", "onStopPlay execute");
            }

            boolean needRecover = (reason == 1);

            stopPlayer(needRecover, false);
        }
    }

    /**
     * Arms the timeout only before play has started.
     */
    public void checkPlayTimeout() {
        if (this.playerState.isPlayStarted()) {
            return;
        }
        startTimeoutTimer();
    }

    /**
     * A listener duration of exactly 100 suppresses the completion tip and auto-play. Otherwise
     * auto-play runs with code 0, unless the view status is mini.
     */
    public void onPlayComplete() {
        stopPlayer(false, false);
        if (null == this.playerListener || 100 != this.playerListener.getVideoDuration()) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.PlayCompletion, this.context.getString(R.string.play_tip_completion), false);
            autoPlayOnWifi(0);
        }
    }

    /**
     * Codec, decode type and the bundle values are read before the player is stopped and nulled,
     * because the statistics below need them. The video view's parent loses all its children.
     * Statistics and progress are written only when neither recover nor ignoreStatic is set.
     * lastPlayData is always cleared, and playerState is kept only when recovering.
     */
    public void stopPlayer(boolean recover, boolean ignoreStatic) {
        this.handler.removeCallbacks(hideControllerRunnable);
        this.handler.removeMessages(MSG_HIDE_CONTROLLER);

        removeTimeoutMessages();
        cancelCountdown();

        PlayProgressTracker.instance.setPosition(-1);

        if (null != this.playerListener) {
            this.playerListener.onStop();
        }


        if (null != this.controllerView) {
            this.controllerView.resetView();
        }

        int codecInfo = getCurrentCodec();
        int decodeType = -1;
        String remoteUrl = "";
        boolean preCache = false;

        if (null != this.player) {
            Bundle bundle = this.player.getBurden();
            remoteUrl = bundle.getString("_remote_url", "");
            preCache = bundle.getBoolean("_media_preCache", false);

            decodeType = this.player.getDecodeType();

            View targetView = this.player.getVideoView();
            if (null != targetView) {
                ViewGroup parent = ((ViewGroup) targetView.getParent());
                if (parent != null) {
                    parent.removeAllViews();
                }
            }

            this.player.stopPlayback(!ignoreStatic);
            this.player = null;
        }

        int playerFromCode = 0;

        // The from code stays 0 and the middle ad stays armed unless play started or was pending.
        if (this.playerState.isPlayStarted() || this.playerState.isStartPending()) {
            playerFromCode = getPlayFromCode(this.context, this.playerFrom, this.playerType);
            AppContext.playStatus = -1;
            bufferChecker.setMiddleAdReady(false);
        }

        // Locked controls, set by postPreparedAction, also finish the StatisticsManager session.
        if (playerState.isControlsLocked()) {
            StatisticsManager.getInstance().finish();

        }

        PlayerDataManager dataManager = getPlayData();
        if (dataManager != null && dataManager.getPlayRequest() != null) {
            PlayerExtrasBusiness.setLastVideoPlayId(getPlayData().getPlayRequest().getVideoId());
        }

        if (!recover && !ignoreStatic) {
            if (this.playerState.isPlayStarted()) {
                PlayStatistics.getInstance().onPause();
                PlayerDataManager data = getPlayData();
                PlayRequest request = this.lastPlayData;
                if (null == request) {
                    request = data.getPlayRequest();
                }

                String videoId = null == request ? null : request.getVideoId();
                boolean adStatus = null != playerListener && playerListener.isAdShowing();

                if (request != null && request.getPlayType() == 1) {
                    int position = this.bufferChecker.getPosition();
                    // nearly finished videos are saved with -1 so they start over
                    int savedPosition = -1;
                    // With duration 300000, a position of 297000 leaves 3000, which is under 5000,
                    // so -1 is saved; a position of 200000 is saved as is. savePlayProgress below
                    // always gets the raw position.
                    if (this.bufferChecker.getDuration() - this.bufferChecker.getPosition() >= 5 * 1000) {
                        savedPosition = position;
                    }

                    // The download component is looked up by name, and its local duration is
                    // updated only when it is present.
                    DownloadManager2 downloadManager = (DownloadManager2) ComponentCenter.getInstance().getComponent("component.module.download");
                    if ((downloadManager != null) && (data.getPlayRequest() != null)) {
                        downloadManager.updateLocalPlayDuration(videoId, savedPosition);
                    }
                    PlayerExtrasBusiness.savePlayProgress(videoId, this.bufferChecker.getPosition());
                    PlayerExtrasBusiness.markVideoPlayed(request.getVideoId());
                }

                PlayStatistics.getInstance().onPlayFinish(request, this.bufferChecker.getPosition() / MS_PER_SECOND,
                        this.bufferChecker.getDuration() / MS_PER_SECOND,
                        this.playerState.getErrorCode(),
                        adStatus ? 1 : 0,
                        remoteUrl,
                        playerFromCode,
                        decodeType, codecInfo, this.recycleCount,
                        getVideoCodeTypeName(),
                        preCache
                );

                NetworkFlags.statisticPending = false;
            } else if (this.playerState.isStartPending()) {
                PlayerDataManager data = getPlayData();

                PlayRequest request = this.lastPlayData;
                if (null == request) {
                    request = data.getPlayRequest();
                }

                boolean adStatus = null != playerListener && playerListener.isAdShowing();
                // A start that never began playing is reported with zero times and error -456 when
                // no other error was recorded.
                int errorCode = this.playerState.getErrorCode() == 0 ? -456 : this.playerState.getErrorCode();

                PlayStatistics.getInstance().onPlayFinish(request, 0, 0, errorCode,
                        adStatus ? 1 : 0, remoteUrl, playerFromCode, decodeType, codecInfo, this.recycleCount, getVideoCodeTypeName(), preCache);

                NetworkFlags.statisticPending = false;
            }
        } else {
            if (LogUtils.isDebug()) {
                LogUtils.verbose(LOG_TAG2, "PlayerLogic", "in background play, so ignore statistic");
            }
        }

        this.lastPlayData = null;

        if (!recover) {
            this.playerState.reset();
        }

        setProgressUpdating(false);
        PlayStatistics.getInstance().setActive(false);

        if ((PlayMode.Square == this.playerFrom || PlayMode.Default == this.playerFrom) && !ignoreRemotePlay) {
            AudioPlayer.setBackgroundPlay(false);
        }

    }

    /**
     * Speed goes to the player as parameter 265.
     */
    public void setPlaybackSpeed(float speed) {

        if (this.player != null) {
            this.player.setParam(265, speed);
        }

    }


    public void playNext() {
        playNextSpecialVideo();
    }

    /**
     * Returns false only for the friend modes before play starts, when the network is usable and
     * the player is not yet prepared; every other path returns true. checkNetworkAndTip(3) on
     * Wi-Fi also withdraws mobile-data consent.
     */
    public boolean onNetworkChanged() {
        if (!this.playerState.isPlayStarted()
                && this.playerFrom != PlayMode.BbFriends && this.playerFrom != PlayMode.BbFriendsFeed) {
            if (LogUtils.isDebug()) {
                LogUtils.info(LOG_TAG2, "ignore network change, because not start");
            }

            if (null != controllerView && controllerView.isControllerShowing()) {
                showNetworkTip(false);
            }

            return true;
        }

        // A network change during a paster ad is only recorded, so the ad is not interrupted.
        if (this.playerState.isPasterAdShowing()) {
            if (LogUtils.isDebug()) {
                LogUtils.info(LOG_TAG2, "ignore network change, because paster ad is showing");
            }

            this.playerState.setNetChangedDuringAd(true);
            return true;
        }

        if (checkNetworkAndTip(3, false, false, false)) {
            if (null != this.player && this.player.isPrepared()) {
                showTipLayer(AbsUiPlayerTipLayer.TipType.Hide, null, false);
                // A network pause resumes at once in the foreground, or is marked pending in the
                // background.
                if (this.playerState.isNetPaused()) {
                    this.playerState.setNetPaused(false);
                    if (this.playerState.isInBackground()) {
                        this.playerState.setPausePending(true);
                    } else {
                        startPlay();
                    }
                }
            } else {
                if (this.playerState.isWaitingNetwork()) {
                    this.playerState.setWaitingNetwork(false);
                }
                if (!this.playerState.isPlayStarted()
                        && (this.playerFrom == PlayMode.BbFriends || this.playerFrom == PlayMode.BbFriendsFeed)) {
                    return false;
                }
                // Started decode-type-1 playback that is not yet prepared gets no tip.
                if (this.playerState.isPlayStarted() && (this.player != null && this.player.getDecodeType() == 1)) {
                    LogUtils.info(LOG_TAG2, "ignore network change, this maybe is system video view wait for resume");
                } else {
                    showNetworkTip(false);
                }
            }
        } else if (this.playerState.isPlayStarted()) {
            if (null != this.player && this.player.isPlaying()) {
                this.playerState.setNetPaused(true);
                pausePlay(2);
            }
        } else if (this.playerState.isStartPending()) {
            this.playerState.setWaitingNetwork(true);
            if (null != this.playerListener) {
                this.playerListener.onIdle();
            }
        } else if (getPlayData() != null && getPlayData().getPlayRequest() != null) {
            showNetworkTip(false);
        } else {
            LogUtils.info(LOG_TAG2, "ignore network change");
        }

        return true;
    }

    /**
     * The mobile-data tip appears only without prior consent and while NativePlayer is not remote
     * playing.
     */
    public void onNetChange(boolean showControl) {
        NetworkUtils.NetworkState state = NetworkUtils.getNetworkState(AppContext.getContext());
        if (state == NetworkUtils.NetworkState.OFF) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.NetNone, null, showControl);
        } else if (state == NetworkUtils.NetworkState.WIFI) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.NetWifi, null, showControl);
        } else if (!NetworkFlags.mobileDataConfirmed && !NativePlayer.isRemotePlaying()) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.StopLoad4NetWork, null, showControl);
        }
    }

    /**
     * Posting with zero delay runs the prepared logic after the current main-thread work. Locking
     * the controls first makes the prepare skip the history seek and schedule the controller hide,
     * and makes stopPlayer finish the StatisticsManager session.
     */
    public void postPreparedAction() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playerState.setControlsLocked(true);
                preparedListener.onPrepared(null);
            }
        }, 0L);
    }

}
