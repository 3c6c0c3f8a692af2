/*
 * Drives a native video player and its controller UI: it inflates a root layout, keeps one
 * controller view per play mode, and routes start, retry and stop requests between a
 * PlayerController that resolves and plays addresses, an ErrorTrackingController that pre-caches a
 * player, and a PlayerUiLogicManager that owns player state. executeStart is the main entry: it
 * stops current playback, updates retryCount, fills the request from downloads, and then either
 * takes over a player parked in static fields by remoteTransferVideoView or starts a cached or
 * fresh player. PlayerCallback attaches the resulting video view, while PlaybackListener feeds
 * errors and completion back into retryPlayLogic, which only retries while retryCount is 0.
 * initPlayer must run before executeStart and most commands, and onDestroy nulls the collaborators
 * so later calls short-circuit on their null checks.
 */
package app.player.nativeimpl;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import player.control.ErrorTrackingController;
import player.control.PlayResult;
import player.control.PlayerController;
import app.player.event.EventData;
import app.player.event.EventType;
import app.player.event.QueryKey;
import app.player.extras.PlayerExtras;
import app.play.stats.PlayStatistics;
import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;
import framework.base.core.download.DownloadModel;
import com.mirovex.ad.AdFrequencyController;
import com.mirovex.ad.AdItem;
import com.pelteno.prompt.PromptRegistry;
import com.daldevik.module.audio.AudioModule;
import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.bean.VideoType;
import com.daldevik.player.controllerview.AbsUiPlayerTipLayer;
import com.daldevik.player.controllerview.PlayerActionListener;
import com.daldevik.player.controllerview.PlayerControllerView;
import com.daldevik.player.controllerview.ytb.YtbPlayerControllerView;
import com.daldevik.player.facade.BasePlayer;
import com.daldevik.player.facade.PlayMode;
import com.daldevik.player.facade.PlayerDataManager;
import com.daldevik.player.impl.ExtendedPlayer;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.media.ShareMediaConverter;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.landscape.PlayerRegistry;
import app.net.util.TimeUtils;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.net.NetworkUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativePlayer extends BasePlayer implements PlayerConstants {

    private static final String TAG = "PlayerModuleNativeImpl";
    private final float ratio = 2.0f / 3.0f;

    /**
     * Host view given by initPlayer or switchPlayMode; the inflated layout inside it supplies
     * videoContainer, which receives the video view in onViewReady, and controllerContainer, which
     * receives the controller view.
     */
    private ViewGroup rootContainer;
    private ViewGroup videoContainer;
    private ViewGroup controllerContainer;

    /**
     * Null before initPlayer and after onDestroy, which is why nearly every use is guarded.
     */
    private PlayerUiLogicManager playerCore;
    private PlayerController playController;
    //预缓存的播放控制
    private ErrorTrackingController cacheController;
    //callback for player
    private PlayerCallback controllerCallback;
    //视图"壳"
    private PlayerControllerView controllerView;

    /**
     * Weak references per mode, so switching back to a mode reuses a view that is still alive
     * without calling init on it again; Remote mode stores a reference to null.
     */
    private Map<PlayMode, WeakReference<PlayerControllerView>> controllerViews = new HashMap<>();

    /**
     * 0 means no retry used for the current start, 1 means one retry was made (backup address or
     * fresh address request), and 2 is set by executeStart on a further buffering restart to drop
     * the saved result; retryPlayLogic only retries at 0.
     */
    private int retryCount =0;

    /**
     * Static, so shared by every instance: remoteTransferVideoView parks a live player and its
     * result here, and the next executeStart either takes it over when the video id matches or
     * stops it and clears both fields.
     */
    private static ExtendedPlayer remotePlayer;
    private static PlayResult remoteSource;

    public NativePlayer(Context ctx, PlayMode mode, int pageDef, PlayerControl control) {
        super(ctx, mode, pageDef, control);
    }

    /**
     * For messages 1281 and 1282 this shows loading, stops and re-initialises before playing, with
     * from 1 for 1281 and 0 for 1282; e.g. changePlayUrl passes 1282, giving stopPlayback(0) and
     * onInitToPlay(0). Any other message (executeStart passes 1280) only hides the tip, because
     * executeStart has already stopped and initialised.
     */
    private void changeUri(String uri, int msg, @Nullable Refreshable refreshable) {
        if (LogUtils.isEnabled()) {
            LogUtils.debug(TAG, "playerControlLogic", "change uri start " + uri);
        }
        if (msg == 1281 || msg == 1282) {
            showTip(AbsUiPlayerTipLayer.TipType.Loading, null, false);
        }
        if (msg == 1281 || msg == 1282) {
            stopPlayback(msg == 1281 ? 1 : 0);
            onInitToPlay(msg == 1281 ? 1 : 0);
        }
        if (msg != 1281 && msg != 1282 && playerCore != null && playerCore.getPlayerState() != null) {
            playerCore.getPlayerState().setTipVisible(false);
        }
        // Runs after the stop and init but before play, so the data manager already holds the new
        // result and addresses when the new address starts.
        if (refreshable != null) {
            refreshable.refresh();
        }
        playController.play(uri);
    }

    /**
     * timeout carries the error type (onComplete passes -1). A retry needs a data manager, request
     * and state, playback not paused, retryCount 0, an active address request, a network that is
     * not OFF and request source 1; returning true tells the caller a retry is under way, false
     * means playback was stopped and status 3 reported.
     */
    private boolean retryPlayLogic(int timeout, String eid) {
        if (LogUtils.isEnabled()) {
            LogUtils.error(TAG, "playerControlLogic", "error retry from = " + timeout + "; haveRetryPlay = " + retryCount + " ,params = " + eid);
        }
        boolean isAllowRetry = false;
        PlayerDataManager dataCenter = playerControl == null ? null : playerControl.getController();
        PlaybackState logicState = playerCore == null ? null : playerCore.getPlayerState();
        PlayRequest request = dataCenter == null ? null : dataCenter.getPlayRequest();
        if (null != dataCenter && null != request && null != logicState && !logicState.isPaused() && retryCount == 0) {
            if (null != playController && playController.hasActiveRequest()
                    && (NetworkUtils.getNetworkState(AppContext.getContext()) != NetworkUtils.NetworkState.OFF) && request.getSource() == 1) {
                // The restart uses wayStart 3, which sets retryCount to 1 and, because a local
                // path is present, clears it and resets the start position, so the retry plays
                // from the network address.
                if (request.getVideoType() == VideoType.LocalVideo) { //本地播放场景
                    if (!TextUtils.isEmpty(dataCenter.getPlayRequest().getLocalPath())) {
                        executeStart(null, 3, true, null);

                        isAllowRetry = true;
                    } else if (LogUtils.isEnabled()) {
                        LogUtils.debug(TAG, "playerControlLogic", "retryLogic local video,so ignore retry");
                    }
                } else if (request.getVideoType() != VideoType.FriendVideo) {
                    if (LogUtils.isEnabled()) {
                        LogUtils.debug(TAG, "playerControlLogic", "retryLogic unsupported video type " + request.getVideoType() + ",so ignore retry");
                    }
                } else if (-1 == timeout || 0 == timeout || 403 == timeout) {
                    boolean isHanded = false;
                    boolean replacePathTimeout = 403 == timeout;
                    if (replacePathTimeout || dataCenter.getPlayRequest() != null || null != dataCenter.getPlayResult()) {
                        PlayRequest currentRequest = dataCenter.getPlayRequest();
                        PlayResult playRes = dataCenter.getPlayResult();
                        // The expiry comes from the request, falling back to the play URL timeout
                        // when the request holds 0; a value of 1000000000 or less never counts as
                        // expired, so e.g. an expiry of 300 skips to the backup check below.
                        long expires = currentRequest != null ? currentRequest.getExpireTime() : 0;
                        if (expires == 0 && playRes != null && playRes.getPlayUrl() != null) {
                            expires = playRes.getPlayUrl().getTimeout();
                        }
                        if (replacePathTimeout || expires > 1000000000L && TimeUtils.now() >= expires) {
                            if (LogUtils.isEnabled()) {
                                LogUtils.debug(TAG, "playerControlLogic", "retryLogic friend to online re get path because start url out of date");
                            }
                            // Clearing every address and the expiry makes retryFriendsStart
                            // resolve a new address instead of replaying the stale one; retryCount
                            // is set first so no second retry follows from this start.
                            request.setUrl(null);
                            request.setBackupUrl(null);
                            request.setLocalPath(null);
                            request.setExpireTime(0);
                            request.reset();
                            PlayStatistics.getInstance().onRetryPlay();
                            retryCount = 1;
                            retryFriendsStart();
                            isAllowRetry = true;
                            isHanded = true;
                        }
                    }
                    // With a still-valid address, the backup URI from the saved result is tried
                    // next; message 1281 makes changeUri stop and re-initialise with from 1.
                    if (!isHanded && dataCenter.getPlayResult() != null && !TextUtils.isEmpty(dataCenter.getPlayResult().getBackupUri())) {
                        if (LogUtils.isEnabled()) {
                            LogUtils.debug(TAG, "playerControlLogic", "retryLogic friend to backup path");
                        }
                        request.reset();
                        PlayStatistics.getInstance().onRetryPlay();
                        retryCount = 1;
                        changeUri(dataCenter.getPlayResult().getBackupUri(), 1281, null);
                        isAllowRetry = true;
                        isHanded = true;
                    }
                    // Last resort when neither expiry nor a backup address applied: request a
                    // fresh address the same way as for an expired one.
                    if (!isHanded) {
                        if (LogUtils.isEnabled()) {
                            LogUtils.debug(TAG, "playerControlLogic", "retryLogic friend to online re get path");
                        }
                        request.setUrl(null);
                        request.setBackupUrl(null);
                        request.setLocalPath(null);
                        request.setExpireTime(0);
                        request.reset();
                        PlayStatistics.getInstance().onRetryPlay();
                        retryCount = 1;
                        retryFriendsStart();
                        isAllowRetry = true;
                    }
                } else if (LogUtils.isEnabled()) {
                    LogUtils.debug(TAG, "playerControlLogic", "retryLogic friends not is timeout,so ignore retry");
                }

                if (LogUtils.isEnabled()) {
                    LogUtils.debug(TAG, "playerControlLogic", "retryLogic retry = " + isAllowRetry);
                }

                // Returning true here makes callers such as onComplete skip their own error tip.
                if (isAllowRetry) {
                    return true;//forbid execute
                }
            }
        }

        // Every path that did not start a retry ends here: playback stops and status 3 resets the
        // outer state.
        stopPlayback(0);
        if (null != playerControl) {//状态重置
            playerControl.onPlayStatusChange(3);
        }
        if (LogUtils.isEnabled()) {
            LogUtils.debug(TAG, "playerControlLogic", "retryLogic not allow retry");
        }
        return false;
    }

    /**
     * Acts only for a non-null container different from the current one: the old container is
     * emptied and the layout is inflated into the new one, so passing the same container keeps the
     * existing video and controller views.
     */
    private void attachRootView(ViewGroup rootView) {
        if (rootView != rootContainer && rootView != null) {
            if (rootContainer != null) {
                rootContainer.removeAllViews();
            }
            rootContainer = rootView;

            LayoutInflater.from(context).inflate(R.layout.acos_player_native_view, rootContainer);
            videoContainer = rootContainer.findViewById(R.id.player_fragment_container);
        }

    }

    /**
     * 从downloadManager获取path文件的信息 并填充playRequest字段
     *
     * @return 获取到local path的播放路径则为true
     */
    private boolean fillPlayUrlFromDownload(PlayRequest request) {
        // Acts only when the request has no local path yet and has a video id; the download
        // component must return at least a path and a position, e.g. {path, "abc"} sets the path
        // and falls back to start position -100, the same value used when retries drop a local
        // path.
        if (TextUtils.isEmpty(request.getLocalPath()) && !TextUtils.isEmpty(request.getVideoId())) {
            DownloadManager2 dm = (DownloadManager2) ComponentCenter.getInstance().getComponent("component.module.download");
            String[] localPathAndProgress = dm == null ? null : dm.getVideoPathInfo(request.getVideoId());
            if (localPathAndProgress != null && localPathAndProgress.length >= 2) {
                request.setLocalPath(localPathAndProgress[0]);
                String seekPos = localPathAndProgress[1];
                int resume = -100;
                try {
                    resume = Integer.parseInt(seekPos);
                } catch (NumberFormatException e) {
                    // 无法解析时使用默认位置
                }
                request.setStartPosition(resume);
                return true;
            }
        }
        return false;
    }

    /**
     * A still-alive view for the mode is reused without init; the current view is detached first
     * when it differs. For Remote mode createControllerView yields null, so controllerView becomes
     * null and the container is simply emptied.
     */
    @Override
    public void switchPlayMode(@NonNull PlayMode mode, @Nullable ViewGroup root) {
        //设置根视图
        attachRootView(root);

        WeakReference<PlayerControllerView> controllerViewWeakReference = controllerViews.get(mode);
        PlayerControllerView target = controllerViewWeakReference == null ? null : controllerViewWeakReference.get();

        //detach
        if (target != controllerView && controllerView != null) {
            controllerView.detach();
        }
        if (target != null) {
            target.attach();
        }

        // Tells attachControllerView whether the view was already initialised, so mediator and
        // init are applied only to a newly created view.
        boolean hasController = target != null;
        if (target == null) {
            target = createControllerView(mode);
        }

        this.controllerView = target;
        attachControllerView(controllerView, hasController);
    }

    /**
     * Order matters: the controllers and playerCore must exist before attachControllerView, which
     * hands the view to playerCore and reads its state. A null rootView leaves the containers
     * unset, and attachControllerView then skips adding the view.
     */
    @Override
    public void initPlayer(FrameLayout rootView) {
        rootContainer = rootView;
        if (null != rootView) {
            rootContainer.removeAllViews();
            LayoutInflater.from(context).inflate(R.layout.acos_player_native_view, rootContainer);
            videoContainer = rootContainer.findViewById(R.id.player_fragment_container);
        }

        // PlayerCallback receives the view, start, result and error events of playController;
        // cacheController runs pre-cache playback started by preCache.
        controllerCallback = new PlayerCallback();
        playController = new PlayerController(context, playMode, controllerCallback);
        cacheController = new ErrorTrackingController(context, playMode);

        playerCore = new PlayerUiLogicManager(context, playMode, pageDef);
        playerCore.setDataBus(mediatorHolder.getMediator());
        playerCore.setPlayerListener(new PlaybackListener());

        controllerView = createControllerView(playMode);
        attachControllerView(controllerView, false);
    }

    /**
     * Returns 1 for a yes answer to a query command and 0 otherwise; 278, 279 and 280 return
     * values instead, e.g. speed 1.25 gives 125, and 100 when there is no player. Action commands
     * fall through and return 0.
     */
    @Override
    public int executeCommand(int what, Object... args) {
        int result = 1;
        // -1002 answers whether the controller view is showing a tip.
        if (what == -1002) {
            if (controllerView != null && controllerView.isTipShowing()) {
                return result;
            }
        } else if (what == 259) {
            if (playerCore.getPlayer() != null && playerCore.getPlayer().setParam(258, null) == 1) {
                return result;
            }
        } else {
            switch (what) {
                case 261:
                    if (playerCore != null) {
                        playerCore.setMuted(true);
                    }
                    break;
                case 262:
                    if (playerCore != null) {
                        playerCore.setMuted(false);
                    }
                    break;
                case 263:
                    if (playerCore != null && playerCore.getPlayer() != null) {
                        return result;
                    }
                    break;
                case 264:
                    if (playerCore != null && playerCore.getPlayer() != null && playerCore.getPlayer().isInPlaybackState()) {
                        return result;
                    }
                    break;
                case 265:
                    if (playerCore != null && playerCore.isPlayerPlaying()) {
                        return result;
                    }
                    break;
                // When the controller view shows a pretend tip, the retry click is forwarded to it
                // instead of starting playback directly.
                case 266:
                    if (controllerView != null && controllerView.isPretendTip()) {
                        controllerView.sendMessage("what_pretendTipRetryClick", 0, 0, null);
                        break;
                    }
                    if (playerCore != null) {
                        playerCore.startPlay();
                    }
                    break;
                case 267:
                    if (playerCore != null && playerCore.getPlayerState() != null && playerCore.getPlayerState().isCompleted()) {
                        return result;
                    }
                    break;
                case 268:
                    showTip(AbsUiPlayerTipLayer.TipType.WaitingPlay, null, true);
                    if (playerCore != null) {
                        playerCore.pausePlay(3);
                    }
                    break;
                // Unlike 266, a start request is dropped while any tip layer is showing.
                case 269:
                    if (controllerView != null && controllerView.isTipShowing()) {
                        if (LogUtils.isEnabled()) {
                            LogUtils.warn(TAG, "ignore start play command because tip layer showing");
                        }
                        break;
                    }
                    if (playerCore != null) {
                        playerCore.startPlay();
                    }
                    break;
                case 270:
                    if (playerCore != null) {
                        playerCore.pausePlay(3);
                    }
                    break;
                case 271:
                    if (playerCore != null) {
                        playerCore.resumeIfPaused();
                    }
                    break;
                case 272:
                    if (controllerView != null) {
                        controllerView.bindData(playerControl.getController());
                    }
                    break;
                case 273:
                    if (playerCore != null && args != null && args.length > 0) {
                        Object position = args[0];
                        if (position instanceof Integer) {
                            playerCore.seekTo((Integer) position);
                        }
                    }
                    break;
                case 274:
                    if (playerCore != null) {
                        playerCore.togglePlay();
                    }
                    break;
                case 275:
                    if (args != null && args.length > 0 && args[0] instanceof Float) {
                        if (playerCore != null) {
                            playerCore.setVolume((Float) args[0]);
                        }
                    }
                    break;
                case 276: {
                    // enable is true only when args[0] is Boolean true; any missing, non-Boolean
                    // or false argument gives 0 for param 261.
                    boolean enable = !(args == null || args.length == 0 || !(args[0] instanceof Boolean) || !(Boolean) args[0]);
                    if (playerCore != null && playerCore.getPlayer() != null) {
                        playerCore.getPlayer().setParam(261, enable ? 4 : 0);
                    }
                    break;
                }
                // Changes the player speed and then tells the controller view through action 31 so
                // its display follows.
                case 277:
                    if (playerCore != null && args != null && args.length > 0 && args[0] instanceof Float) {
                        float speed = (Float) args[0];
                        playerCore.setPlaybackSpeed(speed);
                        if (controllerView instanceof PlayerActionListener) {
                            ((PlayerActionListener) controllerView).onAction(31, speed);
                        }
                    }
                    break;
                case 278:
                    if (playerCore != null && playerCore.getPlayer() != null) {
                        return (int) (playerCore.getPlayer().getPlaybackSpeed() * 100.0F);
                    }
                    return 100;
                case 279:
                    if (playerCore != null && playerCore.getPlayer() != null) {
                        return playerCore.getPlayer().getDecodeType();
                    }
                    break;
                case 280:
                    if (playerCore != null && playerCore.getPlayerState() != null) {
                        return playerCore.getPlayerState().getPauseReason();
                    }
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    //                        播放（暂停，缓冲，恢复，拖动快进）                                      //
    /////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void executeStart(PlayRequest playRequest, int wayStart, boolean carryErrorMsg, Bundle pListener) {
        // Every start clears the pending ad position with -1, including starts that return early
        // below.
        AdFrequencyController.getInstance().setPendingPosition(-1);
        if (playerCore == null) {
            // PlayerUiLogicManager not init ok
            if (LogUtils.isEnabled()) {
                LogUtils.error(TAG, "playerControlLogic", "activity not init ok or activity has destroy, "
                        + "so we should ignore execute start command");
            }
            return;
        }

        // Outside Remote mode, a user click sets the page flag to false and an audio-play click
        // sets it to true; the flag is read later to suppress the loading tip when a parked remote
        // player is taken over.
        if (playMode != PlayMode.Remote && pListener != null &&
                TextUtils.equals(pListener.getString("executePlay_from"), "from_UserClick")) {
            PlayerRegistry.getInstance().setFlag(pageDef, false);
        } else if (playMode != PlayMode.Remote && pListener != null &&
                TextUtils.equals(pListener.getString("executePlay_from"), "from_UserClickAudioPlay")) {
            PlayerRegistry.getInstance().setFlag(pageDef, true);
        }

        // wayStart 4 is the only start treated as not requested by the user.
        boolean byUser = 4 != wayStart;
        if (LogUtils.isEnabled()) {
            LogUtils.error("playerControlLogic", "watchPreCache",
                    "Player NativeImpl execute start, byUser = " + byUser);
        }
        // Captured before the stop and set back to true afterwards only for wayStart -1, so a
        // pending replay requested before this start is kept in that case.
        boolean pendingReplay = PlayerExtras.pendingReplay;

        PlayerDataManager dataManager = playerControl.getController();
        //重置操作
        stopPlayback(0);
        if (LogUtils.isEnabled()) {
            LogUtils.error("playerControlLogic", "watchPreCache",
                    "Player NativeImpl execute start stop finish");
        }
        if (-1 == wayStart && pendingReplay) {
            PlayerExtras.pendingReplay = true;
        }
        // Buffering restarts (wayStart 2) step the retry count: with a saved result the first goes
        // 0 to 1 and plays the backup address, the next goes 1 to 2 and drops the result so the
        // normal path runs and resets the count to 0; without a result the count returns to 0.
        // Retries (3) set 1, every other start sets 0 and drops the result.
        if (2 == wayStart) {
            if (null == dataManager.getPlayResult()) {
                retryCount = 0;
            } else if (retryCount == 0) {
                retryCount = 1;
            } else { // 不允许第三次重试
                retryCount = 2;
                dataManager.setPlayResult(null);
            }

        } else if (3 == wayStart) {
            retryCount = 1;
        } else {
            retryCount = 0;
            dataManager.setPlayResult(null);
        }
        if (playRequest != null) {
            dataManager.setPlayRequest(playRequest);
        }

        PlayRequest request = dataManager.getPlayRequest();
        // With no request there is nothing to play: in Default mode the hosting Activity is
        // finished, and a message is shown in every mode.
        if (request == null) {
            if (playMode == PlayMode.Default && context instanceof Activity) {
                ((Activity) context).finish();
            }
            retryCount = 0;
            PromptRegistry.getProvider().showMessage(context, "播放数据异常");
            return;
        }
        playRequest = dataManager.getPlayRequest();
        PlayStatistics.getInstance().setPlayingUrl(playRequest.getVideoId());

        // 重试时不使用本地播放地址
        if ((2 == wayStart || 3 == wayStart) && !TextUtils.isEmpty(playRequest.getLocalPath())) {
            playRequest.setLocalPath(null);
            playRequest.setStartPosition(-100);
        } else {
            fillPlayUrlFromDownload(playRequest);
        }

        if (null != controllerView) {
            controllerView.bindData(playerControl.getController());
        }

        // Normal (0) and non-user (4) starts of a preloaded request only show the waiting tip and
        // return without starting anything.
        if (0 == wayStart || 4 == wayStart) {
            if (playRequest.isPreloaded()) {
                showTip(AbsUiPlayerTipLayer.TipType.WaitingPlay, null, false);
                return;
            }
        }

        playRequest.setCacheEnabled(false);
        // Non-user starts keep the skip-ad flag and ad state; all others reset them.
        if (4 != wayStart) {
            playRequest.setSkipAd(false);
            playRequest.resetAdState();
        }

        // A parked player for the same video id is kept for takeover (Remote mode also sends it
        // param 263); for a different id it is stopped and both static fields are cleared.
        if (remotePlayer != null) {
            if (TextUtils.equals(remotePlayer.getBurden().getString("_mediaId"), playRequest.getVideoId())) { //可以共享视图
                if (LogUtils.isEnabled()) {
                    LogUtils.info(TAG, "the same video need play，can share");
                }
                if (PlayMode.Remote == playMode) {
                    remotePlayer.setParam(263, null);
                }
            } else {
                if (LogUtils.isEnabled()) {
                    LogUtils.warn(TAG, "not the same video need play,so stop it !!!");
                }
                remotePlayer.stopPlayback(true);
                remotePlayer = null;
                remoteSource = null;
            }
        }

        // canReplay is false for wayStart -1 or while a parked player is kept; the parked player
        // is taken over even when the network check refuses.
        boolean shouldConfirmOnWiFi = pListener != null && pListener.getBoolean("executePlay_net");
        boolean canReplay = !(wayStart == -1 || remotePlayer != null);
        boolean allowPlay = playerCore.checkNetworkAndTip(1, byUser, canReplay, shouldConfirmOnWiFi);
        if (allowPlay || remotePlayer != null) {// check network allow or remote play
            if (remotePlayer == null || !PlayerRegistry.getInstance().isFlagged(pageDef)) {
                showTip(AbsUiPlayerTipLayer.TipType.Loading, null, byUser);
            }
            // from 2 marks a takeover of the parked player and 0 a normal start.
            onInitToPlay(remotePlayer == null ? 0 : 2);
            if (remotePlayer != null) {
                if (LogUtils.isEnabled()) {
                    LogUtils.error("remotePlay", "playerControlLogic", "execute start for remote");
                }
                // Restores the result saved with the parked player and replays the view callbacks
                // by hand; msg 2 makes onViewStarted skip the play timeout check. The static
                // fields are cleared afterwards so only one start consumes the parked player.
                playerControl.getController().setPlayResult(remoteSource);
                controllerCallback.onViewReady(remotePlayer);
                controllerCallback.onViewStarted(remotePlayer, 2);

                playerCore.setRemotePlayIgnore(false);
                playerCore.postPreparedAction();

                remotePlayer = null;
                remoteSource = null;
            } else {
                if (LogUtils.isEnabled()) {
                    LogUtils.debug("remotePlay", "playerControlLogic", "execute start for normal from = " + wayStart + "; haveRetryPlay = " + retryCount);
                }
                boolean allowWheelCardBannerAd = pListener != null && pListener.getBoolean("executePlay_wheelCardBannerAd");
                boolean allowCardBannerAd = pListener != null && pListener.getBoolean("executePlay_cardBannerAd");
                boolean allowPasterAd = pListener != null && pListener.getBoolean("executePlay_pasterAd");
                if (allowPasterAd && playerCore.getPlayerState() != null) {
                    playerCore.getPlayerState().setHintDismissed(true);
                }

                playerCore.setRemotePlayIgnore(false);
                String uri = null;
                // Only the retry count of 1 set above switches to the backup address of the saved
                // result; an empty backup falls through to a full start.
                if (retryCount == 1 && null != dataManager.getPlayResult()) {
                    uri = dataManager.getPlayResult().getBackupUri();
                }
                if (TextUtils.isEmpty(uri)) {
                    if (retryCount == 2) {
                        retryCount = 0;
                    }
                    if (LogUtils.isEnabled()) {
                        LogUtils.debug(TAG, "playerControlLogic", "normal start road； haveRetryPlay = " + retryCount + "; allowRequestPrefixAd = " + false);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("retry", carryErrorMsg);
                    bundle.putBoolean("needRequestAd", false);
                    bundle.putInt("pageDef", pageDef);
                    // If the pre-cache controller is already playing this video id its player is
                    // taken over and the cache controller is released with false; otherwise it is
                    // released with true and a new address request starts.
                    if (cacheController.isPlayingMedia(playRequest.getVideoId())) {
                        if (LogUtils.isEnabled()) {
                            LogUtils.warn(TAG, "use cache mediaPlayer");
                        }
                        playController.takeOverFrom(cacheController);
                        cacheController.release2(false);
                    } else {
                        if (LogUtils.isEnabled()) {
                            LogUtils.warn(TAG, "not use cache mediaPlayer");
                        }
                        cacheController.release2(true);
                        playController.startPlay(dataManager.getPlayRequest(), bundle);
                    }
                } else {
                    changeUri(uri, 1280, null);
                }
            }
            // Any start that passed the network check or took over a parked player sets the global
            // play status to 3.
            AppContext.playStatus = 3;

        } else {
            if (LogUtils.isEnabled()) {
                LogUtils.warn(TAG, "current network status not allow to start");
            }
            // When the network check refuses, the logic manager is told about the network state
            // and any pending replay is dropped.
            playerCore.onNetChange(byUser);
            PlayerExtras.pendingReplay = false;
        }

    }

    @Override
    public boolean resumeFromAdPause() {
        if(playerCore != null){
            return playerCore.resumeFromAdPause();

        }
        return false;
    }

    @Override
    public void onPlayStateChanged(int i) {
        if (controllerView != null) {
            controllerView.onPlayStateChanged(i);
        }
    }

    @Override
    public boolean onNetworkChanged(NetworkUtils.NetworkState state) {
        return playerCore != null && playerCore.onNetworkChanged();
    }

    // 将播放的视频传输到后台
    @Override
    public boolean remoteTransferVideoView(int transferWhere) {
        // Transfer 2 is refused while the audio module reports background playback.
        if(transferWhere == 2 && AudioModule.INSTANCE.isBackgroundPlaying()) {
            if(LogUtils.isEnabled()) {
                Log.e("remotePlay", "TestAudio remoteTransferVideoView ignore because background play is alive !!!");
            }
            return false;
        }
        if (LogUtils.isEnabled()) {
            Log.w("remotePlay", "TestAudio remoteTransferVideoView transferWhere = " + transferWhere + ", check already prepare remote play = " + (remotePlayer != null));
        }
        // Only one player can be parked at a time; a second transfer is refused until executeStart
        // consumes or clears the first.
        if (remotePlayer != null) {
            return false;
        }
        // The player is parked only if it is in playback state: its position is stored as the
        // request's start position, its result is saved, the logic manager ignores it from now on,
        // and its video view is removed from its parent before the manager detaches it.
        remotePlayer = playerCore.getPlayer();
        if (remotePlayer != null && remotePlayer.isInPlaybackState()) {
            if (LogUtils.isEnabled()) {
                Log.w("remotePlay", "TestAudio remoteTransferVideoView ok");
            }
            PlayerDataManager controller = this.playerControl.getController();
            PlayRequest request = controller.getPlayRequest();
            request.setStartPosition(remotePlayer.getCurrentPosition());

            remoteSource = controller.getPlayResult();
            playerCore.setRemotePlayIgnore(true);
            remotePlayer.setParam(256, null);

            ViewGroup parent = (ViewGroup) remotePlayer.getVideoView().getParent();
            if (null != parent) {
                parent.removeAllViews();
            }

            playerCore.detachPlayer();
            return true;
        } else {
            if (LogUtils.isEnabled()) {
                Log.w("remotePlay", "TestAudio remoteTransferVideoView ignore");
            }
            // Not in playback state, so the static field is cleared again and nothing is parked.
            remotePlayer = null;
            return false;
        }
    }

    @Override
    public void onStopPlay(boolean detach) {
        stopPlayback(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (controllerView != null) {
            controllerView.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void onResume() {
        if (null != playerCore) {
            playerCore.onLifeResume();
        }

        if (null != controllerView) {
            controllerView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (null != playerCore) {
            playerCore.onLifePause();
        }

        if (null != controllerView) {
            controllerView.onPause();
        }
    }

    @Override
    public void onDecodeReady() {
        if (null != playerCore) {
            playerCore.onDecodeReady();
        }

        if (null != controllerView) {
            controllerView.onDecodeReady();
        }
    }

    @Override
    public void onStop() {
        if (null != controllerView) {
            controllerView.onStop();
        }
    }

    @Override
    public void onStart() {
        // Without a play request there is nothing to restart, so an error-retry tip is shown.
        if (playerControl.getController().getPlayRequest() == null) {
            showErrorRetry(":(");
        }
        if (null != controllerView) {
            controllerView.onStart();
        }
    }

    @Override
    public void refreshView() {
        if (null != controllerView) {
            controllerView.refreshView();
        }
    }

    @Override
    public void onLayoutChanged(int width, int height, boolean changed, boolean fullScreen) {
        if (null != playerCore) {
            playerCore.setVideoSize(width, height, fullScreen);
        }
    }

    @Override
    public void preCache(@NonNull PlayRequest playRequest, Bundle bundle) {
        // The pre-cached player is taken over by a later executeStart only when it plays the same
        // video id.
        if (null != cacheController) {
            cacheController.startPlay(playRequest, bundle);
        }
    }

    @Override
    public void onDestroy() {
        // Stops first, then resets or releases each collaborator, and only then nulls the fields,
        // so callbacks arriving later hit the null checks. Every cached controller view is also
        // destroyed before the map is cleared.
        stopPlayback(2);
        if (null != playController) {
            playController.reset2();
        }
        if (null != cacheController) {
            cacheController.release2(true);
        }
        if (null != playerCore) {
            playerCore.release();
        }
        if (null != controllerView) {
            controllerView.onDestroy();
        }

        playerCore = null;
        playerControl = null;
        playController = null;
        cacheController = null;

        for (Map.Entry<PlayMode, WeakReference<PlayerControllerView>> controllerViewEntry : controllerViews.entrySet()) {
            PlayerControllerView value = controllerViewEntry.getValue().get();
            if (value != null) {
                value.onDestroy();
            }
        }
        controllerViews.clear();
    }

    @Override
    public void onPlaylistChanged(PlayRequest playRequest, int position, List<PlayRequest> videoIDs) {
        if (null != controllerView) {
            controllerView.onPlaylistChanged(playRequest, position, videoIDs);
        }
    }

    @Override
    public void changePlayUrl(@NonNull BbVideoPlayUrl playUrl) {
        // Ignored for a URL with an empty main address. The refresh builds a new result that keeps
        // the old wrapper and uses the URL's two addresses as main and backup, copies both into
        // the request, and sets the quality-change success tip; message 1282 makes changeUri stop,
        // re-initialise with from 0 and run this refresh before playing.
        if (playUrl != null && !TextUtils.isEmpty(playUrl.getUrl())) {
            Refreshable refreshable = new Refreshable() {
                @Override
                public void refresh() {
                    PlayerDataManager controller = playerControl.getController();
                    PlayResult oldRes = controller.getPlayResult();
                    PlayResult tempRes = new PlayResult();
                    tempRes.setWrapper(oldRes != null ? oldRes.getWrapper() : null);
                    tempRes.setPlayUrl(playUrl);
                    tempRes.setUri(playUrl.getUrl());
                    tempRes.setBackupUri(playUrl.getUrl2());

                    controller.setPlayResult(tempRes);

                    PlayRequest request1 = controller.getPlayRequest();
                    request1.setUrl(playUrl.getUrl());
                    request1.setBackupUrl(playUrl.getUrl2());

                    // 清晰度切换成功提示
                    if (playerCore != null && playerCore.getPlayerState() != null) {
                        playerCore.getPlayerState().setTipId(context.getString(R.string.player_quality_change_success, playUrl.getResolution()));
                    }
                }
            };
            changeUri(playUrl.getUrl(), 1282, refreshable);
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //                                   视图"壳"处理                                         //
    //////////////////////////////////////////////////////////////////////////////////////////
    private PlayerControllerView createControllerView(PlayMode playMode) {
        // Remote mode gets no controller view; the null is still stored, so switching to Remote
        // later also yields null.
        PlayerControllerView view = PlayMode.Remote == playMode ? null : new YtbPlayerControllerView(context);
        controllerViews.put(playMode, new WeakReference<>(view));
        return view;
    }

    public static boolean isRemotePlaying() {
        return remotePlayer != null;
    }

    private class PlayerCallback implements PlayerController.ControllerCallback {

        @Override
        public boolean shouldIntercept(@NonNull PlayResult result) {
            return false;
        }

        /**
         * The video view is moved into this instance's container, after removing it from any
         * earlier parent, such as the one it had when parked for a remote takeover; view status
         * code 3 sets param 261 to 4, the same value command 276 uses when enabled.
         */
        @Override
        public void onViewReady(@NonNull ExtendedPlayer player) {
            ViewGroup container = videoContainer;
            if (container != null) {
                container.removeAllViews();
            }
            View videoView = player.getVideoView();
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeAllViews();
            }

            if (container != null) {
                container.addView(videoView);
            }

            if (playerCore != null) {
                playerCore.setPlayer(player);
            }

            if (playerCore != null && playerCore.getViewStatusCode() == 3) {
                player.setParam(261, 4);
            }
        }

        @Override
        public void onViewStarted(@NonNull ExtendedPlayer player, int msg) {
            // msg 2 marks a takeover of a parked player, which skips the play timeout check.
            if (msg != 2) {
                if (playerCore != null) {
                    playerCore.checkPlayTimeout();
                }
            }
            playerControl.onPlayStatusChange(1);
        }

        @Override
        public void onResultReady(@NonNull ExtendedPlayer player, @NonNull PlayResult result) {
            // save selected source for retry.
            playerControl.getController().setPlayResult(result);

            if (null != playerCore) {
                playerCore.checkPlayTimeout();
            }

            // notify player state change.
            playerControl.onPlayStatusChange(1);
            // Status queries 138 and, elsewhere, 134 to 139 are passed to the outer control
            // unchanged; only their return value is used by the callers that read it.
            playerControl.getPlayStatus(138);

            if (playerCore != null) {
                playerCore.updateLayout();
            }
        }

        @Override
        public void onError(String error) {
            // Address errors are recorded as -457 and shown in the retry tip with that suffix,
            // e.g. "error(-457)"; the logic manager's countdown is cancelled first.
            PlayStatistics.getInstance().setErrorCode(-457);
            if (playerCore != null) {
                playerCore.cancelCountdown();
            }
            String tip = error + "(-457)";
            showErrorRetry(tip);
        }

    }

    /**
     * Stops playback and shows the completion tip unless status query 134 reports 1.
     */
    private void onPlayPrevious() {
        stopPlayback(0);
        if (1 != playerControl.getPlayStatus(134)) {
            showTip(AbsUiPlayerTipLayer.TipType.SimpleText, context.getString(R.string.play_tip_completion), false);
        }
    }

    /**
     * Returns true when status query 135 reports 1. Otherwise it shows the completion tip and
     * returns false.
     */
    private boolean onPlayNext() {
        // Playback is stopped before the query, whatever its answer.
        stopPlayback(0);
        if (1 == playerControl.getPlayStatus(135)) {
            return true;
        }
        showTip(AbsUiPlayerTipLayer.TipType.PlayCompletion, context.getString(R.string.play_tip_completion), false);
        return false;
    }

    private void showTip(AbsUiPlayerTipLayer.TipType type, String text, boolean force, Bundle extra) {
        if (null != controllerView) {
            controllerView.showTipLayer(type, text, force, extra);
        }
    }

    private void showTip(AbsUiPlayerTipLayer.TipType type, String text, boolean force) {
        showTip(type, text, force, null);
    }

    private void showErrorRetry(String text) {
        showTip(AbsUiPlayerTipLayer.TipType.ErrorRetry, text, false);
    }

    // 重新请求播放地址
    private void retryFriendsStart() {
        // Callers in retryPlayLogic clear the request's addresses and set retryCount before
        // calling. The start is marked as a retry (from 1) and asks for no ad.
        PlayRequest request = playerControl.getController().getPlayRequest();
        if (LogUtils.isEnabled()) {
            LogUtils.debug(TAG, "playerControlLogic", "retry friends start");
        }
        showTip(AbsUiPlayerTipLayer.TipType.Loading, null, false);
        stopPlayback(1);
        onInitToPlay(1);
        Bundle bundle = new Bundle();
        bundle.putBoolean("retry", true);
        bundle.putBoolean("needRequestAd", false);
        bundle.putInt("pageDef", pageDef);
        playController.startPlay(request, bundle);
    }

    /**
     * from is passed through to the logic manager: 0 for normal stops, 1 before a retry and 2 from
     * onDestroy. The pending address request is cancelled before the manager stops the player.
     */
    private void stopPlayback(int from) {
        if (LogUtils.isEnabled()) {
            LogUtils.debug(TAG, "playerControlLogic", "stop start");
        }
        if (null != playController) {
            playController.cancel();
        }
        if (null != playerCore) {
            playerCore.onStopPlay(from);
        }
    }

    public void playNext() {
        playerCore.playNext();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////回调
    public void onInitToPlay(int from) {
        if (LogUtils.isEnabled()) {
            LogUtils.info(TAG, "onInitToPlay from = " + from);
        }
        PlayerDataManager controller = playerControl.getController();
        PlayRequest request = controller.getPlayRequest();
        if (from == 4) {
            request.setPlayFrom(3);
        } else if (from == 3) {
            request.setPlayFrom(2);
        } else if (from == 5) {
            request.setPlayFrom(1);
        } else {
            request.setPlayFrom(1);
        }

        if (null != playerCore) {
            playerCore.prepareForPlay(from);
        }

        if (null != controllerView) {
            controllerView.onInitPlay(from);
        }

        if (null != playerControl)
            playerControl.setMode(request.getSource());
    }

    /**
     * Looks the controller container up on each call and empties it. A non-null view and root
     * require playerCore to be set; a view that existed before skips mediator and init, and
     * refreshView runs in every case.
     */
    private void attachControllerView(PlayerControllerView view, boolean exist) {

        if (rootContainer != null) {
            controllerContainer = rootContainer.findViewById(R.id.player_fragment_controller_ui_container);
            controllerContainer.removeAllViews();
        }

        if (view != null && rootContainer != null) {
            playerCore.setControllerView(view);
            view.setPlayLogicStatus(playerCore.getPlayerState());

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            controllerContainer.addView(view.getView(), lp);

            if (!exist) {
                view.setMediator(mediatorHolder.getMediator());
                view.init();
            }

        }

        refreshView();
    }

    private boolean shouldIgnoreCallback() {
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////

    // ----------------------------------------- events region
    @Override
    protected void onEvent(EventType pType, EventData pData) {
        // Previous and next episode events only trigger the local stop-and-tip handling; any other
        // event is ignored.
        switch (pType) {
            case user_playPrevious: // 上一集
                onPlayPrevious();
                break;

            case user_playNext: // 下一集
                onPlayNext();
                break;
            default:
        }

    }

    @Override
    protected Object onQuery(QueryKey pKey) {
        // Answers only the play controller and play mode keys; everything else, including a null
        // key, returns null.
        if (null != pKey) {
            if (QueryKey.play_controller == pKey) {
                return playController;
            }

            if (QueryKey.play_style == pKey) {
                return playMode;
            }

        }
        return null;
    }


    public void cancelCountdownAndWait() {
        playerCore.cancelCountdownAndWait();
    }

    /**
     * The square player's mute (17) and unmute (18) modes set the player's volume; other modes
     * carry no volume.
     */
    @Override
    public void setPlayerVolume(int volume) {
        if (playerCore != null && (volume == 17 || volume == 18)) {
            playerCore.setMuted(volume == 17);
        }
    }

    @Override
    public int getDuration() {
        // Returns 0 while there is no logic manager or player, as getCurrentPosition does.
        return playerCore == null || playerCore.getPlayer() == null ? 0 : playerCore.getPlayer().getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return playerCore == null || playerCore.getPlayer() == null ? 0 :
                playerCore.getPlayer().getCurrentPosition();
    }

    @Override
    public boolean isControllerShowing() {
        return controllerView != null && controllerView.isControllerShowing();
    }

    // 通信接口
    @Override
    @Nullable
    public Object sendMessage(@NonNull String event, int what, int position, @Nullable Object object) {
        // The listed gesture, seek, caption and audio-switch events are forwarded unchanged to the
        // current controller view; anything else is dropped, and the result is always null.
        switch (event) {
            case "ui_outerGestureSingleTap": // 单手势支持
            case "ui_outerGestureSeekEvent":
            case "ui_outerGestureShowSuperDrive": // 超级拖动显示
            case "ui_outerGestureDoubleClick": // 双击事件支持
            case "ui_outerSeekEvent": // 播放时拖动
            case "ui_outerRequestLoadCaption":// 字幕加载通知
            case "ui_transformVideo2AudioPlay":// video to audio
            case "showLeftOrRightHit":
            case "hitLeftOrRightHit":
                if (null != controllerView) {
                    controllerView.sendMessage(event, what, position, object);
                }
                break;

            default:
        }

        return null;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////

    private class PlaybackListener implements PlaybackCallbacks {

        @Override
        public void onPrepared() {
            if (playerControl != null) {
                playerControl.onPlayStatusChange(2);
            }
        }

        /**
         * Defers to retryPlayLogic; true tells the logic manager the error is being handled by a
         * retry.
         */
        @Override
        public boolean onError4(int errorType, String retryExtra) {
            if (shouldIgnoreCallback()) return true;

            return retryPlayLogic(errorType, retryExtra);
        }

        @Override
        public boolean isLoadingAd() {
            return playerControl != null && 1 == playerControl.getPlayStatus(137);
        }

        @Override
        public boolean isAdShowing() {
            // True while retryCount is 1, i.e. after the single allowed retry of the current start
            // has been taken.
            return retryCount == 1;
        }

        @Override
        public void setPlayUrl(BbVideoPlayUrl urls) {
            changePlayUrl(urls);
        }

        @Override
        public void setAudioOnly(boolean audioOnly) {
            if (playerControl != null) {
                // Audio-only reports status 6 and back to video reports 7.
                playerControl.onPlayStatusChange(audioOnly ? 6 : 7);
            }
        }

        @Override
        public void onStart() {
            playerControl.getPlayStatus(139);
        }

        @Override
        public void onPause() {
            if (playerControl != null) {
                playerControl.onPlayStatusChange(5);
            }
        }

        @Override
        public void onComplete() {
            if (shouldIgnoreCallback()) return;

            // Completion first tries a retry with error type -1; if none is allowed the timeout
            // tip with suffix -458 is shown.
            if (!retryPlayLogic(-1, null)) {
                Resources res = context.getResources();
                String text = res.getString(R.string.tip_video_view_loading_time_out) + "(-458)";
                showTip(AbsUiPlayerTipLayer.TipType.ErrorRetry, text, false);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (playerControl != null) {
                playerControl.setVideoSize(width, height);
            }
        }

        @Override
        public void onStop() {
            // The logic manager is stopping the player: only the pending address request is
            // cancelled here (stopping again from here would call back into this method).
            if (playController != null) {
                playController.cancel();
            }
        }

        @Override
        public void onBuffering() {
            // A buffering callback restarts through executeStart with wayStart 2, which steps
            // retryCount as described there and carries the error message.
            executeStart(null, 2, true, null);
        }

        @Override
        public void onRetry() {
            if (playerControl!=null) {
                playerControl.onPlayStatusChange(4);
            }
        }

        @Override
        public int getCurrentPosition2() {
            return shouldIgnoreCallback() ? 1 : 0;
        }

        @Override
        public void onIdle() {

        }


        /**
         * Runs after playback ends: for source-1 requests in ScreenLock, Default or Square mode
         * with an ad item it shows the ad and returns 100 when the ad could be loaded; otherwise
         * it shows the completion tip and returns 0.
         */
        @Override
        public int getVideoDuration() {
            if (LogUtils.isEnabled()) {
                LogUtils.info(TAG, "onPlayComplete mPlayStyle == " + playMode);
            }
            boolean loadSuccess = false;
            boolean isFriendVideo = false;
            PlayRequest request = playerControl.getController().getPlayRequest();
            if(request != null && request.getSource() == 1){
                isFriendVideo = true;
            }
            if (isFriendVideo) {
                playerControl.getPlayStatus(136);
            }
            if ((PlayMode.ScreenLock == playMode || PlayMode.Default == playMode
                    || PlayMode.Square == playMode) && isFriendVideo && request.getAdItem() != null) {
                final AdItem adItem = request.getAdItem();
                // Assumes the controller view in these modes is a YtbPlayerControllerView, since
                // it is cast without a check.
                onInitToPlay(3);
                ((YtbPlayerControllerView) controllerView).showAd(false, true, adItem);
                // Creative type 1 counts as loaded at once and switches the view to play action 6;
                // type 2 needs a playable address.
                if (adItem.getCreativeType() == 1) {
                    loadSuccess = true;
                    controllerView.setPlayAction(6, true);
                    controllerView.refreshUi();
                } else if (adItem.getCreativeType() == 2) {
                    String adPlayUrl = adItem.getVideoPlayUrl();
                    DownloadModel downloadInfo = null;
                    boolean isLocalAd = false;

                    // A downloaded copy of the ad is preferred: the task is looked up by creative
                    // id, otherwise a model is derived from the ad item, and its path is used only
                    // if the file exists.
                    DownloadManager2 dm = (DownloadManager2) ComponentCenter.getInstance().getComponent("component.module.download");
                    if (dm != null) {
                        downloadInfo = dm.getApkTaskInfoByUrl(adItem.getCreativeId());
                        if (downloadInfo == null) {
                            downloadInfo = ShareMediaConverter.fromAdItem(adItem, dm.getDownloadRootPath(AppContext.getContext()));
                        }
                    }
                    if (downloadInfo != null) {
                        String adLocalPath = downloadInfo.getLocalPath();
                        File adFile = new File(adLocalPath);
                        if (adFile.exists()) {
                            isLocalAd = true;
                            adPlayUrl = adLocalPath;
                        }
                    }

                    if (LogUtils.isEnabled()) {
                        LogUtils.debug(TAG, "ad", "isLocalAd = " + isLocalAd);
                    }

                    if (!TextUtils.isEmpty(adPlayUrl)) {
                        loadSuccess = true;
                        // A remote ad address shows the loading tip while it loads; a local file
                        // starts without it.
                        if (!isLocalAd) {
                            // 广告提示
                            showTip(AbsUiPlayerTipLayer.TipType.Loading, context.getString(R.string.play_tip_completion), false);
                        }
                        playController.playAd(adPlayUrl);
                    }
                }
            }
            if (loadSuccess) {
                return 100;
            }
            showTip(AbsUiPlayerTipLayer.TipType.PlayCompletion, context.getString(R.string.play_tip_completion), false);
            return 0;
        }

    }
}
