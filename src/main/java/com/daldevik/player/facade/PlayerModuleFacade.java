/*
 * Wraps a lazily created NativePlayer behind the PlayerFacade interface, turning host calls for
 * lifecycle, commands, playlists and seeking into player method calls or numeric sendEvent codes.
 * One private EventHub is shared by the player, the PlayerDataManager and MediatorLogic.
 * MediatorLogic routes dispatched events into handleUserEvent, which forwards most of them to the
 * PlayerUiListener as named string events; PlayerCallback is the second path from the player back
 * to the host. startPlayer must run before playback, since it creates the player and replays the
 * lifecycle steps already recorded in mLifecycleState. A bit mask of gravity flags switches the
 * GravityDetector on only while every flag is clear, and onDestroy nulls most references, so the
 * object is not reused afterward.
 */
package com.daldevik.player.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovex.event.PlayDialogEvent;
import com.daldevik.module.audio.AudioPlayer;
import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.tools.GravityDetector;
import com.daldevik.player.tools.OrientationHelper;
import com.daldevik.player.tools.ScreenLockHelper;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbVideoPlayUrl;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.playermodule.activity.EnterPlayerActivityBuilder;
import com.yixia.ytb.playermodule.landscape.PlayerNavigator;
import com.yixia.ytb.playermodule.landscape.PlayerRegistry;

import modules.base.rotation.RotationConfig;
import app.player.extras.PlayerExtrasBusiness;
import app.player.extras.StatisticsManager;
import app.player.event.EventData;
import app.player.event.EventDispatcher;
import app.player.event.EventHub;
import app.player.event.EventHubImpl;
import app.player.event.EventType;
import app.player.event.QueryKey;
import app.player.nativeimpl.NativePlayer;
import app.player.nativeimpl.PlayerControl;
import app.player.nativeimpl.PlayerUiLogicManager;
import app.player.nativeimpl.PlayerView;
import app.play.stats.PlayInteractionState;
import app.play.stats.PlayStatistics;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;

import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.net.NetworkUtils.NetworkState;
import video.yixia.tv.lab.system.OrientationUtils;
import app.blur.ScreenMetrics;
import video.yixia.tv.lab.thread.MainHandler;

/**
 * 播放器  代理外部的调用
 */
public class PlayerModuleFacade implements PlayerFacade {

    private static final String TAG = "PlayerModuleFacade";

    /**
     * Static, so it is shared by every instance; within this class only resetFlag writes it,
     * setting it back to false.
     */
    public static boolean sIgnoreNetworkChange;

    /**
     * Set to 1 by startPlayer and back to 0 by onDestroy; handleKeyEvent forwards keys only while
     * it is 1.
     */
    private int mViewState = 0;//0 未使用 1模块中使用
    /**
     * onCreate, onResume, onShow, onStopped, onTrimMemory and onDestroy set this to 1 through 6 in
     * that order, and startPlayer reads it to replay the matching callbacks on a newly created
     * player.
     */
    private int mLifecycleState = 0;

    /**
     * 方向配置辅助帮助类
     */
    private OrientationHelper mOrientationHelper;
    /**
     * 锁屏方向监听
     */
    private ScreenLockHelper mScreenLockHelper;


    /**
     * 原生播放器
     */
    private PlayerView mPlayer;
    /**
     * 播放界面
     */
    private PolyView mPlayerView;
    private Context mContext;

    private int mPageTab;

    /**
     * Built on the same EventHub as the dispatcher. Holds the current and pending requests, the
     * playlist and its index, and is released in onViewDetached (except for page 8) and in
     * onDestroy.
     */
    private PlayerDataManager mPlayerDataManager;

    /**
     * A MediatorLogic over mEventHub, so every dispatch made here ends up in handleUserEvent of
     * this instance.
     */
    private EventDispatcher mEventDispatcher;
    private EventHub mEventHub;

    /**
     * 播放模式
     */
    private PlayMode mPlayMode;
    private String mSessionId;

    /**
     * 来源
     */
    private final int mPageId;
    /**
     * 播放器UI界面需要的回调函数
     */
    private PlayerUiListener mUiListener;
    /**
     * Formatted as width x height in pixels, for example "1080x2340". Locale.ENGLISH keeps the
     * digits ASCII whatever the device locale is, so onConfigChanged can compare two strings with
     * TextUtils.equals.
     */
    private String mScreenSize;
    /**
     * 播放状态监听回路
     */
    private PlayViewStatus mPlayViewStatus;
    /**
     * 播放回调
     */
    private PlayerCallback mPlayerCallback;

    /**
     * Independent bits in mGravityFlags, and any bit that is set keeps the detector off. RESUME
     * covers the time before and after the shown state, LOCK follows the player's lock, WINDOW is
     * set while the view status is 3, and ROTATION is set while ScreenLockHelper reports that
     * rotation is not locked.
     */
    private final int GRAVITY_FLAG_RESUME = 0x01;
    private final int GRAVITY_FLAG_LOCK = 0x02;
    private final int GRAVITY_FLAG_WINDOW = 0x04;
    private final int GRAVITY_FLAG_ROTATION = 0x08;
    /**
     * Starts with RESUME set, so the detector stays off until the delayed runnable posted by
     * onShow clears that bit.
     */
    private int mGravityFlags = GRAVITY_FLAG_RESUME;
    /**
     * 重力监听
     */
    private GravityDetector mGravityDetector;
    /**
     * Posted by onShow with a 1000 ms delay and removed by onStopped, so a stop within that second
     * leaves RESUME set and the detector stays off.
     */
    private final Runnable mGravityRunnable = () -> {
        onGravityDelayed();
    };
    private void onGravityDelayed() {
        updateGravityFlag(false, GRAVITY_FLAG_RESUME);
    }
    /**
     * 创建远程播放
     */
    public static PlayerModuleFacade createRemote(android.content.Context context) {
        return new PlayerModuleFacade(context, PlayMode.Remote, -1);
    }

    /**
     * 常规的播放器
     */
    public static PlayerModuleFacade createDefault(final Activity activity) {
        return new PlayerModuleFacade(activity, PlayMode.Default, -1);
    }

    /**
     * The only factory that passes a caller-chosen page id. That id is the PlayerRegistry key and
     * is returned for the play_pageDef query.
     */
    public static PlayerModuleFacade createSquare(final Activity activity, int pageId) {
        return new PlayerModuleFacade(activity, PlayMode.Square, pageId);
    }

    /**
     * The hub is created first because both MediatorLogic and PlayerDataManager wrap it.
     * initGravityDetector comes last because it reads mPlayMode and casts mContext. The player
     * itself is not created here but on the first startPlay.
     */
    private PlayerModuleFacade(final android.content.Context context, PlayMode mode, int pageId) {
        this.mContext = context;
        this.mPlayMode = mode;
        this.mPageId = pageId;

        this.mEventHub = new EventHubImpl();
        this.mEventDispatcher = new MediatorLogic(mEventHub);

        this.mPlayerDataManager = new PlayerDataManager(mEventHub);
        this.mPlayViewStatus = new PlayViewStatus(pageId);
        this.mPlayerCallback = new PlayerCallback();

        // createRemote and createDefault both pass -1, so instances from those factories register
        // under the same registry key.
        PlayerRegistry.getInstance().register(pageId, mPlayViewStatus);

        // Example: a 1080 by 2340 screen gives "1080x2340".
        this.mScreenSize = String.format(Locale.ENGLISH, "%dx%d", ScreenMetrics.getScreenWidth(context),
                ScreenMetrics.getScreenHeight(context));
        initGravityDetector();
    }


    /**
     * Makes item current and builds a fresh request from it with auto-play off, then restarts
     * through startPlay with start mode 0. With a null item, startPlay receives null: it keeps the
     * data manager's request for the audio item and passes null on to playVideo. The UI listener
     * is told afterwards, with the item in Message.obj.
     */
    private void playNextVideo(BbMediaItem item) {
        mPlayerDataManager.updateCurrentItem(item, false);
        mPlayerDataManager.setPendingRequest(null);
        PlayRequest bbMediaItem = null;
        if (item != null) {
            bbMediaItem = new EnterPlayerActivityBuilder.Builder(mContext).setMediaItem(item).setAutoPlay(false).build().getPlayRequest();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("executePlay_net", true);
        bundle.putBoolean("executePlay_cardBannerAd", true);
        // The wheel card flag is true unless the view status is exactly 1; a null mPlayViewStatus
        // also gives true.
        bundle.putBoolean("executePlay_wheelCardBannerAd", !(mPlayViewStatus != null && mPlayViewStatus.getViewStatus() == 1));
        startPlay(bbMediaItem, 0, bundle);
        if (mUiListener != null) {
            Message message = new Message();
            message.obj = item;
            mUiListener.onPlayerEvent("onPlayOtherVideo", 0, 0, message);
        }
    }

    /**
     * Differs from playNextVideo in three ways: a null item is ignored, the media list is cleared,
     * and the extra info of the current request is copied onto the new one so it stays on the
     * special video.
     */
    private void playSpecialVideo(BbMediaItem item) {
        if (item == null) {
            return;
        }
        mPlayerDataManager.updateCurrentItem(item, false);
        mPlayerDataManager.setPendingRequest(null);
        mPlayerDataManager.setMediaList(null, false);
        PlayRequest playRequest =
                new EnterPlayerActivityBuilder.Builder(mContext).setMediaItem(item).setAutoPlay(false).build().getPlayRequest();
        // Read after updateCurrentItem, so this is whatever request the data manager holds once
        // the item has been updated.
        PlayRequest currentRequest = mPlayerDataManager.getPlayRequest();
        if (currentRequest != null) {
            playRequest.setExtraInfo(currentRequest.getExtraInfo());
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("executePlay_net", true);
        bundle.putBoolean("executePlay_cardBannerAd", true);
        bundle.putBoolean("executePlay_wheelCardBannerAd", !(mPlayViewStatus != null && mPlayViewStatus.getViewStatus() == 1));
        startPlay(playRequest, 0, bundle);
        if (mUiListener != null) {
            Message message = new Message();
            message.obj = item;
            mUiListener.onPlayerEvent("onPlayOtherVideo", 0, 0, message);
        }
    }


    /**
     * Does not build a new request; it replays the request the data manager holds after
     * updateCurrentItem and adds the fromAutoPlayNext flag so the player can tell this start from
     * a user one.
     */
    private void playAutoNext(BbMediaItem item) {
        mPlayerDataManager.updateCurrentItem(item, false);
        PlayRequest bbMediaItem = mPlayerDataManager.getPlayRequest();
        mPlayerDataManager.setPendingRequest(null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("executePlay_net", true);
        bundle.putBoolean("executePlay_fromAutoPlayNext", true);
        bundle.putBoolean("executePlay_cardBannerAd", true);
        bundle.putBoolean("executePlay_wheelCardBannerAd", !(mPlayViewStatus != null && mPlayViewStatus.getViewStatus() == 1));
        startPlay(bbMediaItem, 0, bundle);
        if (mUiListener != null) {
            Message message = new Message();
            message.obj = item;
            mUiListener.onPlayerEvent("onPlayOtherVideo", 0, 0, message);
        }
    }

    @Override
    public void setPageTab(int tab) {
        this.mPageTab = tab;
    }

    @Override
    public void setUiListener(PlayerUiListener listener) {
        this.mUiListener = listener;
    }

    @Override
    public void changePlayMode(@NonNull PlayMode mode, @Nullable PolyView view) {
        // Only mPlayMode is stored; the view is handed to bindPlayer. With no player yet, the new
        // mode takes effect when startPlayer creates one.
        if (mode != mPlayMode || mPlayerView != view) {
            this.mPlayMode = mode;
            //预备给NativePlayer设置播放模式
            if (mPlayer != null) {
                mPlayer.bindPlayer(mode, view);
            }
        }
    }

    @Override
    public void stopPlayer() {
        if (mPlayer != null) {
            mPlayer.sendEvent(270);
        }
    }

    @Override
    public void setDisplayOption(boolean opacity) {
        if (mPlayer != null) {
            mPlayer.sendEvent(276, opacity);
        }
    }

    @Override
    public void resumePlayer() {
        if (mPlayer != null) {
            mPlayer.sendEvent(269);
        }
    }

    @Override
    public void playUrl(@NonNull BbVideoPlayUrl bbVideoPlayUrl) {
        // The @NonNull annotation is not enforced at run time, so the null check still guards
        // callers that ignore it.
        if (bbVideoPlayUrl == null) {
            return;
        }
        if (mPlayer != null) {
            mPlayer.changePlayUrl(bbVideoPlayUrl);
        }
    }

    @Override
    public void onNewIntent() {
        if (mEventDispatcher != null) {
            mEventDispatcher.dispatch(EventType.user_playNewVideoFromOnNewIntent, null);
        }
    }

    @Override
    public int getViewState() {
        return mViewState;
    }


    public static void resetFlag() {
        sIgnoreNetworkChange = false;
    }

    @Override
    public void onHostPause() {
        if (mPlayer != null) {
            mPlayer.sendEvent(268);
        }
    }

    /**
     * Stops playback with onStopPlay(false), releases the playlist data unless play_page is 8, and
     * for pages 3 and 5 marks this page inactive in the registry. It returns true in every case.
     */
    @Override
    public boolean onViewDetached(int play_page) {
        if (mPlayer != null) {
            mPlayer.onStopPlay(false);
        }
        if (mPlayerDataManager != null && play_page != 8) {
            mPlayerDataManager.release();
        }
        if (play_page == 3 || play_page == 5) {
            PlayerRegistry.getInstance().setActive(mPageId, Boolean.FALSE);
        }
        return true;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    @Override
    public void setPlayerView(@NonNull PolyView view) {
        this.mPlayerView = view;
    }

    /**
     * request decides what the player plays, while the data manager's request serves as the
     * fallback for the audio item and the statistics. The order matters: startPlayer guarantees
     * mPlayer is non-null before playVideo is called on it.
     */
    @Override
    public void startPlay(PlayRequest request, int startMode, @Nullable Bundle config) {
        if (LogUtils.isDebug()) {
            LogUtils.i(TAG, "watchPreCache", "Player facade execute start");
        }
        // The explicit request wins when given, and the pending request is then dropped so it
        // cannot later replace the one just started.
        PlayRequest playRequest = mPlayerDataManager.getPlayRequest();
        if (request != null) {
            playRequest = request;
            mPlayerDataManager.setPendingRequest(null);
        }
        if (LogUtils.isDebug()) {
            LogUtils.d(TAG, "watchPreCache", "go to start");
        }
        startPlayer();
        // Read before playVideo, so it reflects the state before this start; click-play statistics
        // are reported only when that earlier state was not remote.
        boolean isRemote = NativePlayer.isRemotePlaying();
        // Passes the original argument, which may be null, not the local playRequest fallback.
        mPlayer.playVideo(request, startMode, false, config);
        if (playRequest != null) {
            updateAudioItem(playRequest.getMediaItem());
        }
        // Reads the data manager's request after playVideo, so any update the player makes while
        // starting is the one reported.
        if (mPlayerDataManager.getPlayRequest() != null && !isRemote) {
            PlayStatistics.getInstance()
                    .reportClickPlay(mPlayerDataManager.getPlayRequest(),
                            PlayerUiLogicManager.getPlayFromCode(mContext, mPlayMode, mPageId));
        }
    }

    @Override
    public int getPlayPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getRotationMode(boolean willOrientationToLandscape) {
        // -1 when about to turn landscape; otherwise the rotation stored in RotationConfig.
        if (willOrientationToLandscape) {
            return -1;
        } else {
            return RotationConfig.getDefaultRotation();
        }
    }

    @Override
    public void setAutoPlayNextCondition(boolean canDoAutoPlayNext) {
        if (mEventDispatcher != null) {
            EventData eventData = new EventData();
            eventData.setBoolean(canDoAutoPlayNext);
            mEventDispatcher.dispatch(EventType.auto_play_next_condition_change, eventData);
        }
    }

    @Override
    public boolean handleKeyEvent(int keyCode) {
        boolean handleKeyEvent = false;
        // Keys reach the player only after startPlayer has set view state 1, and whether the
        // player consumed the key is reported to StatisticsManager.
        if (mPlayer != null && getViewState() == 1) {
            handleKeyEvent = mPlayer.handleKeyEvent(keyCode);
            StatisticsManager.getInstance().onKeyEvent(handleKeyEvent);
        }
        return handleKeyEvent;
    }

    @Override
    public PlayerDataManager getPlayerData() {
        return mPlayerDataManager;
    }


    /**
     * The host callbacks are shifted by one step for the player: onResume calls player onStart,
     * onShow calls onResume, onStopped calls onPause and onTrimMemory calls onStop. This is the
     * same order startPlayer replays.
     */
    @Override
    public void onResume() {
        this.mLifecycleState = 2;
        if (mOrientationHelper != null) {
            mOrientationHelper.enable();
        }
        if (mPlayer != null) {
            mPlayer.onStart();
        }
    }

    @Override
    public void setPlayerVolume(int volume) {
        if (mPlayer != null) {
            mPlayer.setPlayerVolume(volume);
        }
    }

    @Override
    public void onStopped() {
        this.mLifecycleState = 4;
        if (mPlayer != null) {
            mPlayer.onPause();
        }
        // Cancels a pending clear of RESUME and sets RESUME again, so the gravity detector is
        // disabled while stopped.
        MainHandler.get().removeCallbacks(mGravityRunnable);
        updateGravityFlag(true, GRAVITY_FLAG_RESUME);
    }

    @Override
    public void onTrimMemory() {
        this.mLifecycleState = 5;
        if (mOrientationHelper != null) {
            mOrientationHelper.disable();
        }
        if (mPlayer != null) {
            mPlayer.onStop();
        }
    }

    /**
     * The player is destroyed before the hub it reports to, then helpers, the data manager and the
     * registry entry are released. mPlayerDataManager and mEventHub are nulled, so startPlay,
     * setPlayListData and similar calls must not follow onDestroy.
     */
    @Override
    public void onDestroy() {
        this.mLifecycleState = 6;
        if (mOrientationHelper != null) {
            mOrientationHelper.disable();
        }
        if (mPlayer != null) {
            mPlayer.onDestroy();
        }
        this.mEventHub.destroy();
        this.mViewState = 0;

        releaseHelpers();
        mEventHub = null;
        this.mPlayerView = null;
        this.mPlayer = null;
        this.mContext = null;
        this.mOrientationHelper = null;

        this.mPlayerDataManager.release();
        this.mPlayerDataManager = null;
        this.mPlayViewStatus.release();
        PlayerRegistry.getInstance().unregister(mPageId);
    }

    @Override
    public PlayViewStatus getCurrentPlayViewStatus() {
        return mPlayViewStatus;
    }

    /**
     * A non-empty list overrides currentVideo as the current request. An out-of-range position
     * falls back to 0: with three videos, position 5 becomes 0 and videos.get(0) becomes current,
     * and that corrected position is also what setPlaylist receives.
     */
    @Override
    public void setPlayList(PlayRequest currentVideo, int position, List<PlayRequest> videos) {
        if (currentVideo != null) {
            mPlayerDataManager.setPlayRequest(currentVideo);
        }
        if (videos != null && !videos.isEmpty()) {
            if (position < 0 || position >= videos.size()) {
                position = 0;
            }
            mPlayerDataManager.setCurrentIndex(position);
            mPlayerDataManager.setPlayList(videos);
            mPlayerDataManager.setPlayRequest(videos.get(position));
        }
        if (mPlayer != null) {
            mPlayer.sendEvent(272);
        }
        if (mPlayer != null) {
            mPlayer.setPlaylist(currentVideo, position, videos);
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        if (mPlayer != null) {
            mPlayer.setMuted(isMuted);
        }
    }

    @Override
    public boolean isPlaying() {
        // The player answers 1 for true; with no player the result is false.
        return mPlayer != null && mPlayer.sendEvent(265) == 1;
    }

    @Override
    public PlayerAdapter getAdapter() {
        return null;
    }

    @Override
    public void onCreate() {
        this.mLifecycleState = 1;
        // WelcomeAd, InBanner and RewardAd modes get no OrientationHelper, so orientation, network
        // and status callbacks never arrive in those modes.
        if (this.mPlayMode != PlayMode.WelcomeAd && this.mPlayMode != PlayMode.InBanner && this.mPlayMode != PlayMode.RewardAd) {
            mOrientationHelper = new OrientationHelper(mContext, new OrientationCallback());
        }
    }

    @Override
    public boolean isLocked() {
        return mPlayer != null && mPlayer.isLocked();
    }

    /**
     * 配置发生改变
     */
    @Override
    public void onConfigChanged() {
        // Interaction state is reset and the size string rebuilt from the new metrics before the
        // view refresh; a PlayDialogEvent(1) is then posted on the default EventBus for any
        // subscriber.
        PlayInteractionState.getInstance().reset();
        String screenSize = String.format(Locale.ENGLISH, "%dx%d", ScreenMetrics.getScreenWidth(mContext),
                ScreenMetrics.getScreenHeight(mContext));
        if (!TextUtils.equals(screenSize, mScreenSize)) {
            this.mScreenSize = screenSize;
        }
        if (mPlayer != null) {
            mPlayer.refreshView();
        }
        EventBus.getDefault().post(new PlayDialogEvent(1));
    }

    @Override
    public void onShow() {
        this.mLifecycleState = 3;
        if (mPlayer != null) {
            mPlayer.onResume();
        }
        // Clears RESUME after 1000 ms, through mGravityRunnable, so gravity handling starts only
        // once the page has stayed visible that long.
        MainHandler.get().postDelayed(mGravityRunnable, 1000);
    }

    @Override
    public void onSizeChanged(int sizeX, int sizeY, boolean isPortrait, boolean isInMainScreen) {
        if (mPlayer != null) {
            mPlayer.onLayoutChanged(sizeX, sizeY, isPortrait, isInMainScreen);
        }
    }

    @Override
    public int getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }


    @Override
    public void prepareSource(PlayRequest request, @Nullable Bundle config) {
        if (request != null && mPlayer != null) {
            mPlayer.loadVideo(request, config);
        }
    }

    @Override
    public float getSpeed() {
        if (mPlayer != null) {
            // The player reports speed times 100 as an int, so 150 becomes 1.5f; with no player
            // the default is 1.0f.
            return mPlayer.sendEvent(278) * 1.0f / 100;
        }
        return 1.0F;
    }

    /**
     * 外部命令入口，返回命令的执行结果
     */
    @Override
    public int onCommand(int command) {
        // Unknown commands and commands with no player return 0; query commands map a player
        // answer of 1 to 1 and anything else to 0.
        int result = 0;
        switch (command) {
            case 1:
                if (mEventDispatcher != null) {
                    mEventDispatcher.dispatch(EventType.data_onVideoDataUpdate, null);
                }
                break;
            case -1002:
            case -1001:
            case -1000:
                if (mPlayer != null) {
                    result = mPlayer.sendEvent(command);
                }
                break;
            case 18:
            case 19:
                // 18 creates the screen lock helper and gravity detector, and 19 releases both;
                // they share one case so both skip the other branches.
                if (command == 18) {
                    initGravityDetector();
                    break;
                }
                releaseHelpers();
                break;
            case 3:
                // Sets WINDOW while the view status is 3 and clears it otherwise, before the view
                // status change is dispatched.
                boolean inSmall = mPlayViewStatus.getViewStatus() == 3;
                updateGravityFlag(inSmall, GRAVITY_FLAG_WINDOW);
                if (mEventDispatcher != null) {
                    mEventDispatcher.dispatch(EventType.user_changePlayerViewStatus, null);
                }
                break;
            case 4:
                EventData eventData = new EventData();
                eventData.setBoolean(true);
                handleUserEvent(EventType.user_changeToFloatPlay, eventData);
                break;
            case 6:
                result = mPlayer != null && 1 == mPlayer.sendEvent(263) ? 1 : 0;
                break;
            case 7:
                result = mPlayer != null && 1 == mPlayer.sendEvent(265) ? 1 : 0;
                break;
            case 8:
                if (mPlayer != null) {
                    mPlayer.sendEvent(266);
                }
                break;
            case 5:
                result = mPlayer != null && 1 == mPlayer.sendEvent(264) ? 1 : 0;
                break;
            case 9:
                result = mPlayer != null && 1 == mPlayer.sendEvent(267) ? 1 : 0;
                break;
            case 20:
                if (mEventDispatcher != null) {
                    mEventDispatcher.dispatch(EventType.hide_playControllerUi, null);
                }
                break;
            case 13:
                if (mPlayer != null) {
                    mPlayer.sendEvent(274);
                }
                break;
            case 11:
                if (mEventDispatcher != null) {
                    mEventDispatcher.dispatch(EventType.user_VoiceKeyEvent, null);
                }
                break;
            case 12:
                if (mEventDispatcher != null) {
                    mEventDispatcher.dispatch(EventType.show_player_interactive_layer, null);
                }
                break;
            case 15:
                if (mPlayer != null) {
                    result = mPlayer.sendEvent(279);
                }
                break;
            case 14:
                if (mEventDispatcher != null) {
                    mEventDispatcher.dispatch(EventType.check_play_view_status, null);
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void seekTo(int position) {
        if (mPlayer != null) {
            // When the player answers 1 here, it seeks in place through event 273. Otherwise the
            // position is saved as the progress of the current video and startPlay is called with
            // no request, so playback restarts; for example, seekTo(30000) saves 30000 under the
            // current video id first.
            boolean isLive = mPlayer.sendEvent(263) == 1;
            if (isLive) {
                mPlayer.sendEvent(273, position);
            } else {
                if (mPlayerDataManager.getPlayRequest() != null) {
                    PlayerExtrasBusiness.savePlayProgress(mPlayerDataManager.getPlayRequest().getVideoId(), position);
                    this.startPlay(null, 0, null);
                }
            }
        }
    }

    @Override
    public void speedPlay(float speed) {
        if (mPlayer != null) {
            mPlayer.sendEvent(277, speed);
        }
    }

    @Override
    public void setBrightness(float brightness) {
        // Needs an Activity context for its window. Per Android, screenBrightness ranges from 0 to
        // 1, and a negative value falls back to the user's setting.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.screenBrightness = brightness;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    @Override
    public void setMuteState(boolean ismute) {
        if (mPlayer != null) {
            // Muted sends a volume of 0.0 and unmuted sends 1.0.
            mPlayer.sendEvent(275, ismute ? 0.0F : 1.0F);
        }
    }

    @Override
    @Nullable
    public Object onCustomCommand(String command, int arg1, int arg2, @Nullable Object obj) {
        // "logic_sync_data" is handled here and always returns null; any other command goes to the
        // player's sendMessage, or returns null when there is no player.
        switch (command) {
            case "logic_sync_data":
                if (obj instanceof PlayRequest) {
                    PlayRequest data = (PlayRequest) obj;
                    PlayRequest currentRequest = mPlayerDataManager.getPlayRequest();
                    // The incoming media item replaces the one in the current request, but it
                    // first takes over the old item's captions so they survive the sync.
                    if (currentRequest != null && data.getMediaItem() != null) {
                        BbMediaItem bbMediaItem = data.getMediaItem();
                        BbMediaItem oldMediaItem = currentRequest.getMediaItem();
                        if (oldMediaItem != null && oldMediaItem.getBbMediaBasic() != null && bbMediaItem.getBbMediaBasic() != null) {
                            bbMediaItem.getBbMediaBasic().setCaptions(oldMediaItem.getBbMediaBasic().getCaptions());
                        }
                        currentRequest.setMediaItem(bbMediaItem);
                    }
                }
                return null;
            default:
                if (mPlayer != null) {
                    return mPlayer.sendMessage(command, arg1, arg2, obj);
                }
                return null;
        }
    }

    @Override
    public void setPlayListData(List<BbMediaItem> content, boolean reset) {
        // Notifies the hub with a null source and no data, so listeners read the new list from the
        // data manager.
        mPlayerDataManager.setMediaList(content, reset);
        mEventHub.notifyEvent(null, EventType.data_onGetPlayListData, null);
    }

    @Override
    public int getPageId() {
        return mPageId;
    }

    /**
     * Ignored until both a player and a current request exist. When the player does not handle the
     * new network state itself, only the InCategory, InMoreRecommond, BbFriends and BbFriendsFeed
     * modes restart playback; other modes only log it.
     */
    private void onNetworkChange(NetworkState networkState) {
        LogUtils.d(TAG, "onNetworkChange:" + networkState);
        if (mPlayer != null && mPlayerDataManager != null && mPlayerDataManager.getPlayRequest() != null) {
            boolean hasHandle = mPlayer.canPlayOnNetwork(networkState);
            if (hasHandle) {
                LogUtils.w(TAG, "have deal with network change:" + networkState);
            } else {
                LogUtils.w(TAG, "should handle onNetworkChange:" + networkState);
                if (mPlayMode == PlayMode.InCategory
                        || mPlayMode == PlayMode.InMoreRecommond
                        || mPlayMode == PlayMode.BbFriends
                        || mPlayMode == PlayMode.BbFriendsFeed) {
                    startPlay(null, 0, null);
                }
            }
        } else {
            LogUtils.d(TAG, "onNetworkChange: should ignore,because not start");
        }
    }

    /**
     * AudioPlayer receives a new BbMediaItem built from the given one, with statistic source 33
     * set on it; null clears the audio item.
     */
    private void updateAudioItem(BbMediaItem bbMediaItem) {
        if (bbMediaItem == null) {
            AudioPlayer.setAudioItem(null);
        } else {
            BbMediaItem audioItem = new BbMediaItem(bbMediaItem);
            audioItem.setStatisticFromSource(33);
            AudioPlayer.setAudioItem(audioItem);
        }
    }

    /**
     * 目前主要用于进行事件的分发
     */
    private class MediatorLogic extends EventDispatcher {
        /**
         * Queries are answered by getMediatorValue and dispatches go to handleUserEvent, both on
         * the enclosing facade.
         */
        MediatorLogic(EventHub eventHub) {
            super(eventHub);
        }

        @Override
        protected Object onQuery(QueryKey key) {
            return getMediatorValue(key);
        }

        @Override
        protected void onDispatch(EventType name, EventData data) {
            handleUserEvent(name, data);
        }
    }


    /**
     * The page id and tab are returned boxed as Integer; any other key gives null.
     */
    private Object getMediatorValue(@NonNull QueryKey key) {
        if (key == QueryKey.play_viewStatus) {
            return mPlayViewStatus;
        }
        if (key == QueryKey.play_pageDef) {
            return mPageId;
        }
        if (key == QueryKey.play_pageDef_tab) {
            return mPageTab;
        }
        return null;
    }

    /**
     * The event branches are exclusive; most of them hand a string event to the UI listener. The
     * listener is read once into a local so the null check and the call use the same reference.
     */
    private void handleUserEvent(EventType name, EventData data) {
        if (name == EventType.user_keyBack) {
            // While the player is locked, Back is swallowed and the host is not told.
            if (!isLocked()) {
                final PlayerUiListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onPlayerEvent("Back", 0, 0, null);
                }
            }
        } else if (name == EventType.user_toggleScreen) {
            boolean isLandscape = OrientationUtils.isLandscape(mContext);
            // Square and InWebView leave rotation to the host; other modes flip the Activity's
            // orientation, which needs mContext to be an Activity.
            if (mPlayMode == PlayMode.Square || mPlayMode == PlayMode.InWebView) {
                final PlayerUiListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onPlayerEvent("ToggleScreen", 0, 0, null);
                }
            } else {
                if (isLandscape) {
                    OrientationUtils.setLandscape((Activity) mContext, false);
                } else {
                    OrientationUtils.setLandscape((Activity) mContext, true);
                }
            }
        } else if (name == EventType.user_click_reload_play) {
            reloadVideo();
        } else if (name == EventType.user_click_retry_play) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                uiListener.onPlayerEvent("RePlay", 0, 0, null);
            }
            // When data's boolean is true, start mode 0 is used, and an int of 1 also marks the
            // video played and resets its start position to 0; this requires a current request.
            // Otherwise start mode 2 is used.
            Bundle bundle = new Bundle();
            bundle.putBoolean("executePlay_net", true);
            bundle.putBoolean("executePlay_pasterAd", true);
            bundle.putBoolean("executePlay_cardBannerAd", true);
            bundle.putBoolean("executePlay_wheelCardBannerAd", !(mPlayViewStatus != null && mPlayViewStatus.getViewStatus() == 1));
            if (data != null && data.getBoolean()) {
                if (1 == data.getInt()) {
                    PlayerExtrasBusiness.markVideoPlayed(mPlayerDataManager.getPlayRequest().getVideoId());
                    mPlayerDataManager.getPlayRequest().setStartPosition(0);
                }
                this.startPlay(null, 0, bundle);
            } else {
                this.startPlay(null, 2, bundle);
            }
        } else if (name == EventType.now_stop_auto_player) {
            if (mPlayer instanceof NativePlayer) {
                ((NativePlayer) mPlayer).cancelCountdownAndWait();
            }
        } else if (name == EventType.now_start_auto_player) {
            if (mPlayer instanceof NativePlayer) {
                ((NativePlayer) mPlayer).playNext();
            }
        } else if (name == EventType.user_click_stop_play) {
            if (mPlayMode == PlayMode.Square) {
                // In Square mode the host is asked to stop unless the view status is 2 or data
                // carries 100, in which case the player stops itself.
                if (!(mPlayViewStatus.getViewStatus() == 2) && (data == null || data.getInt() != 100)) {
                    final PlayerUiListener uiListener = mUiListener;
                    if (uiListener != null) {
                        uiListener.onPlayerEvent("StopPlay", 0, 0, null);
                    }
                } else {
                    if (mPlayer != null) {
                        this.mPlayer.onStopPlay(true);
                    }
                }
            } else {
                if (mPlayer != null) {
                    this.mPlayer.onStopPlay(true);
                }
            }
        } else if (name == EventType.user_double_click) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                uiListener.onPlayerEvent("doubleClick", 0, 0, null);
            }
        } else if (name == EventType.ui_onTipLayerShow) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                Message message = new Message();
                message.obj = data != null ? data.getTipData() : null;
                uiListener.onPlayerEvent("onPlayerTipLayerShow", 0, 0, message);
            }
        } else if (name == EventType.ui_onTipLayerHide) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                uiListener.onPlayerEvent("onPlayerTipLayerHide", 0, 0, null);
            }
        } else if (name == EventType.ui_lockStatusChange) {
            if (data != null) {
                // LOCK follows the lock state, so the detector stays off while locked; the
                // listener receives 1 for locked and 0 for unlocked.
                updateGravityFlag(data.getBoolean(), GRAVITY_FLAG_LOCK);
                final PlayerUiListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onPlayerEvent("onLockChange", data.getBoolean() ? 1 : 0, 0, null);
                }
            }
        } else if (name == EventType.auto_play_next) {
            BbMediaItem item = data != null ? data.getMediaItem() : null;
            playAutoNext(item);
        } else if (name == EventType.play_special_video) {
            BbMediaItem item = data != null ? data.getMediaItem() : null;
            playSpecialVideo(item);
        } else if (name == EventType.user_click_play_next) {
            // Unlike the auto_play_next and play_special_video branches, this one reads data
            // without a null check, so a dispatch here must carry data.
            playNextVideo(data.getMediaItem());
        } else if (name == EventType.user_changeToFloatPlay) {
            // 不处理
        } else if (name == EventType.user_changeToMiniPlay) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                uiListener.onPlayerEvent("click_enterMini", 0, 0, null);
            }
        } else if (name == EventType.user_click_free_flow) {
            // 不处理
        } else if (name == EventType.show_player_comment_layer) {
            // 不处理
        } else if (name == EventType.play_condition_changed_share_tips) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                uiListener.onPlayerEvent("onPlayerShareTips", 0, 0, null);
            }
        } else if (name == EventType.player_recycle_play) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                // data must be non-null here; its int is the arg1 of the event.
                uiListener.onPlayerEvent("onRepeatPlay", data.getInt(), 0, null);
            }
        } else if (name == EventType.player_seek_start_render) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                uiListener.onPlayerEvent("onSeekRender", 0, 0, null);
            }
        } else if (name == EventType.user_performLongPressEvent) {
            // 不处理
        } else if (name == EventType.user_performSingleTapEvent) {
            // 不处理
        } else if (name == EventType.execute_showBufferTip) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                uiListener.onPlayerEvent("onPlayerBufferTips", 0, 0, null);
            }
        } else if (name == EventType.user_click_more) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                uiListener.onPlayerEvent("onClickMore", 0, 0, null);
            }
        } else if (name == EventType.syncControllerViewData) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                // data must be non-null; the controller data is passed as the Message argument.
                uiListener.onPlayerEvent("syncYtbControllerData", 0, 0, data.getControllerData());
            }
        }
    }


    /**
     * The player gets the first chance through tryReload; in Square mode the host is then sent
     * onPrepare. If the player does not take it, startPlay runs with no request and start mode -1.
     */
    private void reloadVideo() {
        if (mPlayer != null && mPlayer.tryReload()) {
            LogUtils.w(TAG, "inner have consume onUserClickReLoadVideo event");
            if (mPlayMode == PlayMode.Square) {
                final PlayerUiListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onPlayerEvent("onPrepare", 0, 0, null);
                }
            }
        } else {//内部没有消费 我们需要进行处理
            startPlay(null, -1, null);
        }
    }

    /**
     * Square mode never steps through the list and returns 0. Otherwise this returns 1 only when
     * the data manager has a previous request, which is then started with the net flag.
     */
    private int playPrevious() {
        int playRet = 0;
        if (mPlayMode == PlayMode.Square) {
            return 0;
        }
        PlayRequest next = mPlayerDataManager.getPreviousRequest();
        if (next != null) {
            Bundle config = new Bundle();
            config.putBoolean("executePlay_net", true);
            this.startPlay(next, 0, config);
            playRet = 1;
        }
        return playRet;
    }

    /**
     * Same rules as playPrevious, using the next request from the data manager.
     */
    private int playNext() {
        int playRet = 0;
        if (mPlayMode == PlayMode.Square) {
            return 0;
        }
        PlayRequest next = mPlayerDataManager.getNextRequest();
        if (next != null) {
            Bundle config = new Bundle();
            config.putBoolean("executePlay_net", true);
            this.startPlay(next, 0, config);
            playRet = 1;
        }
        return playRet;
    }

    /**
     * 创建播放器  这里面也会会就进行相应的判断
     */
    private void startPlayer() {
        // Set before the player exists, so updatePlayMode below already receives view state 1.
        mViewState = 1;
        if (LogUtils.isDebug()) {
            LogUtils.d(TAG, "request use " + mViewState + " view start");
        }
        PlayerView player = null;
        // An existing NativePlayer is reused as is; only when there is none is a new one created,
        // and any older player is destroyed before it is replaced.
        if (mPlayer instanceof NativePlayer) {
            if (LogUtils.isDebug()) {
                LogUtils.d(TAG, "continue use native view start");
            }
        } else {
            player = new NativePlayer(mContext, mPlayMode, mPageId, mPlayerCallback);
        }
        //不等于空
        if (player != null) {
            if (mPlayer != null) {
                if (LogUtils.isDebug()) {
                    LogUtils.d(TAG, "create a new player impl");
                }
                mPlayer.onDestroy();
                this.mPlayer = null;
            }
            if (mPlayerView != null) {
                // The container learns the mode and view state before the player attaches to it.
                mPlayerView.updatePlayMode(mPlayMode, mViewState);
            }
            mPlayer = player;
            mPlayer.setMediator(mEventHub);
            mPlayer.attachToContainer(mPlayerView);// mPlayerView 是播放视图承载的地方
            // 按当前生命周期补发回调
            if (mLifecycleState < 6) {
                if (mLifecycleState >= 1) {
                    mPlayer.onCreate();
                }
                if (mLifecycleState >= 2) {
                    mPlayer.onStart();
                }
                if (mLifecycleState >= 3) {
                    mPlayer.onResume();
                }
                if (mLifecycleState >= 4) {
                    mPlayer.onPause();
                }
                if (mLifecycleState >= 5) {
                    mPlayer.onStop();
                }
            }
        }
    }

    /**
     * Receives calls from the player and turns them into data access for the player or named UI
     * listener events.
     */
    private class PlayerCallback implements PlayerControl {

        @Override
        public PlayerDataManager getController() {
            return getPlayerData();
        }

        @Override
        public void setVideoSize(int width, int height) {
            // Forwards width and height as arg1 and arg2 under the event name
            // "onPlayProgressChange".
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                uiListener.onPlayerEvent("onPlayProgressChange", width, height, null);
            }
        }

        /**
         * True only when the host answers "check_isBackMini" with a Message whose arg1 is 1; with
         * no listener or no reply it is false.
         */
        @Override
        public boolean isPlaying2() {
            boolean isSmallScreen = false;
            Message message = null;
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                message = uiListener.onPlayerEvent("check_isBackMini", 0, 0, null);
            }
            if (message != null && 1 == message.arg1) {
                isSmallScreen = true;
            }
            return isSmallScreen;
        }

        @Override
        public void setMode(int mode) {
            final PlayerUiListener uiListener = mUiListener;
            if (uiListener != null) {
                Message message = new Message();
                // The mode goes out both as arg1 of the event and in the Message, together with
                // the current request.
                message.arg1 = mode;
                message.obj = getController().getPlayRequest();
                uiListener.onPlayerEvent("onPlayContentChange", mode, 0, message);
            }
        }

        @Override
        public void onPlayStatusChange(int status) {
            switch (status) {
                case 2:
                    if (mUiListener != null) {
                        mUiListener.onPlayerEvent("onPrepare", getPlayPosition(), getDuration(), null);
                    }
                    break;
                case 3:
                    if (mUiListener != null) {
                        mUiListener.onPlayerEvent("onError", 0, 0, null);
                    }
                    break;
                case 4:
                    if (mUiListener != null) {
                        mUiListener.onPlayerEvent("onStart", 0, 0, null);
                    }
                    break;
                case 5:
                    // The pause reason comes from the player and is -1 when no player exists.
                    int reason = mPlayer != null ? mPlayer.sendEvent(280) : -1;
                    if (mUiListener != null) {
                        mUiListener.onPlayerEvent("onPause", reason, 0, null);
                    }
                    break;
                case 6:
                    if (mUiListener != null) {
                        // Statuses 6 and 7 both report onBuffer, with arg1 1 for the first and 0
                        // for the second.
                        mUiListener.onPlayerEvent("onBuffer", 1, 0, null);
                    }
                    break;
                case 7:
                    if (mUiListener != null) {
                        mUiListener.onPlayerEvent("onBuffer", 0, 0, null);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getPlayStatus(int message) {
            int playRet = 0;
            switch (message) {
                case 136:
                    if (mUiListener != null) {
                        mUiListener.onPlayerEvent("onComplete", 0, 0, null);
                    }
                    break;
                case 137: {
                    // Answers 1 only for Square or ScreenLock mode with view status 1 and the view
                    // shown, and -1 when the view is hidden; every other case breaks out with 0.
                    if ((PlayMode.Square == mPlayMode || PlayMode.ScreenLock == mPlayMode) && mPlayViewStatus.getViewStatus() == 1) {
                        if (mPlayerView != null && !mPlayerView.isShown()) {
                            if (LogUtils.isDebug()) {
                                LogUtils.i(TAG, "PlayerLogic", "ignore auto play,because current play ui has hidden");
                            }
                            return -1;
                        }
                        return 1;
                    } else {
                        break;
                    }
                }
                case 134:
                    playRet = playPrevious();
                    break;
                case 135:
                    playRet = playNext();
                    break;
                case 139:
                    if (mUiListener != null) {
                        int position = getPlayPosition();
                        mUiListener.onPlayerEvent("onSeekComplete", position, 0, null);
                    }
                    break;
                default:
                    break;
            }
            return playRet;
        }
    }


    /**
     * Both fields are nulled, so initGravityDetector can build fresh helpers. While the detector
     * is null, updateGravityFlag ignores every call, so mGravityFlags keeps its old bits.
     */
    private void releaseHelpers() {
        if (mGravityDetector != null) {
            mGravityDetector.release();
            this.mGravityDetector = null;
        }
        if (mScreenLockHelper != null) {
            mScreenLockHelper.unregister();
            this.mScreenLockHelper = null;
        }
    }

    private class OrientationCallback implements OrientationHelper.OrientationCallback {

        @Override
        public void onOrientationChanged(int expectOrientation) {
            if (mPlayer != null) {
                // An expected orientation of 0 sends event 262; any other value sends 261.
                if (expectOrientation == 0) {
                    mPlayer.sendEvent(262);
                } else {
                    mPlayer.sendEvent(261);
                }
            }
        }

        @Override
        public void onNetworkState(NetworkState networkState) {
            onNetworkChange(networkState);
        }


        @Override
        public void onStatusChanged(int state) {
            // Remote mode ignores status changes; for other modes only state 2 is forwarded, and
            // only when a player exists.
            if (mPlayMode == PlayMode.Remote) {
                return;
            }
            if (state == 2 && mPlayer != null) {
                mPlayer.sendEvent(271);
            }
        }
    }

    private class RotationListener implements ScreenLockHelper.ScreenLockCallback {

        @Override
        public void onRotationLockChanged(boolean isLocked) {
            // The ROTATION bit is set while rotation is unlocked, so the detector can run only
            // while the system rotation lock is on.
            updateGravityFlag(!isLocked, GRAVITY_FLAG_ROTATION);
        }

    }

    private void initGravityDetector() {
        // Acts only in Default and Square modes, where mContext must be an Activity. Repeated
        // calls reuse existing helpers, and the detector is built on the application context.
        if (mPlayMode == PlayMode.Default || mPlayMode == PlayMode.Square) {
            if (mScreenLockHelper == null) {
                mScreenLockHelper = new ScreenLockHelper((Activity) mContext, new RotationListener());
                mScreenLockHelper.register();
            }
            if (mGravityDetector == null) {
                this.mGravityDetector = new GravityDetector(AppContext.get());
                mGravityDetector.setListener(new GravityListener());
            }
            //如果启用了锁屏判断 重力监听会受相应的限制
            updateGravityFlag(!mScreenLockHelper.isRotationLocked(), GRAVITY_FLAG_ROTATION);
        }
    }

    private void updateGravityFlag(boolean isAdd, int flag) {
        if (LogUtils.isDebug()) {
            LogUtils.d("RotationObserver",
                    "managerGravity isAdd = " + isAdd + "; flag = " + Integer
                            .toHexString(flag) + "; gravityFlag = " + Integer
                            .toHexString(mGravityFlags));
        }
        // Changes are dropped, not queued, while no detector exists.
        if (mGravityDetector != null) {
            if (isAdd) {
                mGravityFlags |= flag;
            } else {
                // Clears the given bits: with flags 0x05 and flag 0x04, 0x05 & 0x04 is 0x04, and
                // 0x05 ^ 0x04 leaves 0x01.
                mGravityFlags ^= (mGravityFlags & flag);
            }
            boolean isReg = false;
            // The detector runs only when no bit is set; any remaining bit keeps it disabled.
            if (mGravityFlags == 0) {
                isReg = mGravityDetector.enable();
            } else {
                mGravityDetector.disable();
            }
            // reset runs only when a bit was just cleared and enable returned true.
            if (!isAdd && isReg) {
                mGravityDetector.reset();
            }
        }
    }

    private class GravityListener implements GravityDetector.GravityListener {

        @Override
        public void onGravityChanged() {
            // Acts only while the player view is shown. The host can veto by answering
            // "outer_disallow_active_gravity" with arg1 1; otherwise a landscape player leaves
            // full screen through PlayerNavigator and the Activity is set to portrait.
            if (mPlayerView != null && mPlayerView.isShown()) {
                if (mUiListener != null) {
                    Message obtain = mUiListener.onPlayerEvent("outer_disallow_active_gravity", 0, 0, null);
                    if (obtain != null && obtain.arg1 == 1) {
                        if (LogUtils.isDebug()) {
                            LogUtils.w(TAG, "need ignore gravity event because outer not allow !!!");
                        }
                        return;
                    }
                }
                if (OrientationUtils.isLandscape(mContext)) {
                    PlayerNavigator.exitFullScreen();
                }
                OrientationUtils.setLandscape((Activity) mContext, false);
            } else {
                if (LogUtils.isDebug()) {
                    LogUtils.w(TAG, "need ignore gravity event !!!");
                }
            }
        }

        @Override
        public void onMaxScreenChanged(boolean isInMaxScreen) {
        }
    }
}
