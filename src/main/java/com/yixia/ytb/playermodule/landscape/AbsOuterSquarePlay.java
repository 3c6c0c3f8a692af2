/*
 * An abstract fragment that drives one shared video player for a list of cards and moves it
 * between an inline spot over a card, an expanded in-page state and landscape. A card click
 * arrives through enterSquarePlay (inline) or playFromCard (expanded); handleAutoNext adopts an
 * item that is already playing, and otherwise the current play is torn down and doPlay builds a
 * request, binds the card view, inflates the player view once and either starts playback or
 * expands. Each status change goes through changePlayerViewStatus, which writes the facade's view
 * status, broadcasts it in updateViewStatus and runs show or hide animations whose finish handlers
 * clear mIsAnimating and flush pending play or resume work. onPlayerStateChanged is the teardown
 * path, and the facade and event bus registration live from onCreateView to onDestroyView.
 */
package com.yixia.ytb.playermodule.landscape;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovex.base.BaseFragment;
import com.mirovex.event.RotatingScreenEvent;
import com.mirovex.event.UserLoginEvent;
import com.daldevik.module.audio.AudioPlayer;
import com.daldevik.module.audio.AudioStopEvent;
import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.bean.VideoType;
import com.daldevik.player.facade.PlayerDataManager;
import com.daldevik.player.facade.PlayerFacade;
import com.daldevik.player.facade.PlayerHost;
import com.daldevik.player.facade.PlayerModuleFacade;
import com.daldevik.player.facade.PlayerUiListener;
import com.daldevik.player.facade.PolyView;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.entities.media.BbMediaStat;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardEvent;
import com.yixia.ytb.platformlayer.card.CardItemView;
import com.yixia.ytb.platformlayer.card.view.AbsPlayerCardItemView;
import com.yixia.ytb.platformlayer.card.view.CardViewCallback;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.global.CommonConfig;
import com.yixia.ytb.platformlayer.global.PlayPageCache;
import com.yixia.ytb.platformlayer.layout.LayoutMode;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.activity.EnterPlayerActivityBuilder;
import com.yixia.ytb.playermodule.lebo.link.LinkManager;
import com.yixia.ytb.playermodule.state.CommentViewState;
import com.yixia.ytb.playermodule.state.PlaybackMarker;
import com.yixia.ytb.playermodule.state.PlaybackRange;
import com.yixia.ytb.playermodule.state.PlayerItemState;
import com.yixia.ytb.playermodule.state.PlayerPageStatus;
import com.yixia.ytb.playermodule.widget.PlayerLayout;
import app.device.DeviceInfo;
import lib.player.core.extras.GlobalPlayerExtra;
import app.player.extras.StatisticsManager;
import app.player.nativeimpl.PlayerUiLogicManager;
import app.blur.ScreenMetrics;
import video.yixia.tv.lab.device.PadUtil;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.net.NetworkUtils;
import video.yixia.tv.lab.system.DensityUtil;
import video.yixia.tv.lab.system.OrientationUtils;
import video.yixia.tv.lab.system.ScreenUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the player's UI listener, as the controller the outer list calls, and as the callback of
 * the bound card view; the fields below are shared by all three roles and by the animation
 * listeners.
 */
public abstract class AbsOuterSquarePlay extends BaseFragment implements PlayerUiListener, OuterSquarePlayController, CardViewCallback {


    /**
     * Queued with a 100 ms delay by finishShowAnimation; handleMessage maps it to
     * resumePendingPlay, and teardown removes it so no resume runs after a stop.
     */
    protected static final int MSG_RESUME = 1;
    /**
     * Passed as the orientation to toggleFullScreen; it forces the in-place branch and treats the
     * view as already full, so that branch always restores the card height and shows the bottom
     * container.
     */
    protected static final int FORCE_TOGGLE = 100;
    protected final String TAG = "AbsOuterSquarePlay";
    /**
     * Bundle key set by doPlay for a non-rolling expand with no outer module; animateShow reads it
     * to slide the player container in itself instead of finishing at once.
     */
    private final String KEY_LOCAL_VIEW_STATUS_ANIM = "_local_view_status_anim";
    protected ViewGroup mBottomContainer;
    protected OuterPlayerModule mPlayerModule;
    protected String mMediaId;
    protected CardDataItemForMain mCardDataItem;
    protected AbsPlayerCardItemView mPlayerCardItemView;
    protected PlayerFacade mPlayerFacade;
    /**
     * mIsAnimating is set by the animation start listeners and cleared by both finish methods;
     * while it is true the location syncs are skipped and back presses are swallowed.
     * mPendingUserPlay defers the start of playback until the expand animation ends, and
     * mPendingSyncMessage defers resumePendingPlay the same way.
     */
    protected boolean mIsAnimating = false, mPendingUserPlay = false, mPendingSyncMessage = false;
    /**
     * Set by every doPlay; it is cleared when the host refuses the request, when landscape is
     * entered, or by resumePendingPlay, which copies statistics and sets the host's auto-play only
     * while it is still true.
     */
    private boolean mNeedSync = false;
    protected ViewGroup mPlayerContainer;
    protected ViewGroup mTranslateContainer;
    protected PlayerHost mPlayerHost;
    protected PolyView mPolyView;
    /**
     * Kept here so a facade created later in onCreateView gets the last tab set through
     * setTabIndex.
     */
    protected int mPageTab = 1;
    /**
     * Page kind; 0 is the default page, and only pages 0 and 3 post event bus notices (see
     * shouldPostEvent).
     */
    protected int mUseInWhichPage = 0;
    protected int mInitialStatus = 1;
    /**
     * Scratch buffer reused by syncLocation, syncPlayerLocation and animateHide; each call
     * overwrites both slots, so it carries no value between calls.
     */
    protected int[] mLocation = new int[2];
    protected View mRootView;
    /**
     * Cached result of the status bar check in getStatusBarOffset; it starts at 0 and, once
     * measured, is recomputed only on parallel-pad devices.
     */
    private int mStatusBarMode = 0;
    private final float mCategoryTabHeight = AppContext.getContext().getResources().getDimension(R.dimen.home_category_tab_height);
    private final float mNavigationTabHeight = AppContext.getContext().getResources().getDimension(R.dimen.home_navigation_tab_height_soild);
    private final float mViewPagerMarginTop = AppContext.getContext().getResources().getDimension(R.dimen.subscribe_viewpager_margin_top);
    /**
     * Source string from a tab-1 card event payload; resumePendingPlay hands it to the host once
     * and then clears it, and teardown drops it.
     */
    private String mPendingSource;
    /**
     * Set when playback is interrupted while the player is still visible; it makes
     * onPlayerStateChanged keep the card, ids and container, and makes the next onResume restart
     * play in autoResume.
     */
    private boolean mNeedAutoResume = false;
    /**
     * 0 until doPlay picks 1 or 2 from the item's statistics source; mode 2 slides the player
     * vertically by the navigation bar height, any other mode horizontally by the screen width.
     * Teardown resets it to 0.
     */
    private int mLayoutMode = 0;
    /**
     * Scratch buffer for the container's on-screen position, read only on parallel-pad devices in
     * syncLocation.
     */
    private int[] mWindowLocation = new int[2];
    private boolean mIsPad = false;
    /**
     * Optional view set from outside; the show and hide animations move it opposite to the
     * translate container, and finishShowAnimation puts it back at 0.
     */
    private View mOverlayView;
    /**
     * Scratch buffer for getStatusBarOffset's measurement of the player container.
     */
    private int[] mTempLocation = new int[2];

    /**
     * Also zeroes both translations because the slide-out animations leave the container at an
     * off-screen offset; without the reset the next show would start displaced. A missing
     * container is ignored.
     */
    private void setPlayerContainerVisible(boolean visible) {
        if (mPlayerContainer == null) {
            return;
        }
        mPlayerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        mPlayerContainer.setTranslationY(0);
        mPlayerContainer.setTranslationX(0);
    }

    /**
     * Caches the card's position for the expand and collapse animations: the card's screen y minus
     * the status bar offset, with the card's top margin added. Example: card at y=400, offset 60,
     * margin 20 caches y=360. Skipped while animating so a mid-animation position is never cached.
     */
    private void syncPlayerLocation() {
        if (mPlayerCardItemView == null || mIsAnimating) {
            return;
        }
        if (LogUtils.isEnabled()) {
            LogUtils.warn(TAG, "is landscape = " + OrientationUtils.isLandscape(getActivity()));
        }
        mPlayerCardItemView.loadLocation(mLocation);
        mLocation[1] -= getStatusBarOffset();
        PlayerNavigator.cacheLocation(mLocation[0], mLocation[1] + mPlayerCardItemView.getMarginTop());
        CommonConfig.getInstance().playerTopMargin = mPlayerCardItemView.getMarginTop();
    }

    /**
     * Called with 0 for the player's "ToggleScreen" event; returns at once while no facade exists.
     */
    private void toggleFullScreen(int orientation) {
        if (mPlayerFacade == null) {
            return;
        }

        // 特别处理部分播放视频全屏逻辑
        if (orientation == FORCE_TOGGLE || (mPlayerFacade.getPlayerData() != null && !OrientationUtils.isLandscape(getActivity()) &&
                getPlayViewStatus() == 2 &&
                mPlayerFacade.getPlayerData().getPlayRequest() != null &&
                mPlayerFacade.getPlayerData().getPlayRequest().getVideoType() == VideoType.ADVideo &&
                mPlayerFacade.getPlayPosition() < mPlayerFacade.getDuration())) {
            // 将cardView伪装成全屏
            View playView = getPlayerAreaView();
            // In-place branch: the activity stays in portrait and only the play view is resized,
            // which assumes the player view was already inflated by doPlay.
            ViewGroup.LayoutParams layoutParams = playView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // Reads the state before flipping it, so the rest of this branch acts on the old value
            // while the facade already holds the new one.
            boolean isFullScreen;
            if (orientation == FORCE_TOGGLE) {
                isFullScreen = true;
            } else {
                isFullScreen = mPlayerFacade.getCurrentPlayViewStatus().isFullScreen();
            }
            mPlayerFacade.getCurrentPlayViewStatus().setFullScreen(!isFullScreen);
            // Leaving: height comes from the facade's getRotationMode(false) and the bottom
            // container shows again; entering: the view fills the container and the bottom
            // container is hidden.
            if (isFullScreen) {
                layoutParams.height = mPlayerFacade.getRotationMode(false);
                mBottomContainer.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mBottomContainer.setVisibility(View.GONE);
            }

            // MATCH_PARENT has no pixel value, so on entry the container's measured height is
            // reported instead of layoutParams.height.
            mPlayerFacade.onSizeChanged(ScreenMetrics.getScreenWidth(), isFullScreen
                    ? layoutParams.height : mPlayerContainer.getMeasuredHeight(), false, true);
            playView.setLayoutParams(layoutParams);
            mPlayerFacade.onCommand(14);
        } else {
            // Rotation branch: from landscape it only goes back to portrait; from portrait it
            // caches the card position and resets the status before turning landscape, so later
            // layout starts from a fresh cache.
            if (OrientationUtils.isLandscape(getActivity())) {
                OrientationUtils.setLandscape(getActivity(), false);
            } else {
                /* 重置通栏沉浸式状态 */
                syncPlayerLocation();
                mPlayerFacade.getCurrentPlayViewStatus().reset();
                OrientationUtils.setLandscape(getActivity(), true);
            }
        }
    }

    /**
     * Runs on both end and cancel, so an interrupted expand still leaves the UI usable and still
     * flushes pending work.
     */
    private void finishShowAnimation() {
        mIsAnimating = false;
        mBottomContainer.setTranslationY(0);
        mBottomContainer.setVisibility(View.VISIBLE);
        // The play held back by doPlay's expand path starts here, after the animation, tagged as a
        // user click with network play allowed.
        if (mPendingUserPlay) {
            mPendingUserPlay = false;
            Bundle bundle = new Bundle();
            bundle.putBoolean("executePlay_net", true);
            bundle.putString("executePlay_from", "from_UserClick");
            mPlayerFacade.startPlay(null, 0, bundle);
        }

        if (mPendingSyncMessage) {
            mPendingSyncMessage = false;
            // Any earlier queued resume is removed first so at most one MSG_RESUME is pending.
            mHandler.removeMessages(MSG_RESUME);
            mHandler.sendEmptyMessageDelayed(MSG_RESUME, 100);
        }

        if (mOverlayView != null) {
            mOverlayView.setTranslationY(0);
        }

        // Showing the container also clears translations left by the slide-in animation.
        setPlayerContainerVisible(true);
        sendPlayerItemState(false, true, R.color.black);
        mPlayerFacade.setMuted(true);
        onAnimationsDone();
    }

    /**
     * Runs on end and cancel of the collapse animation, or directly when animateHide is not
     * animated.
     */
    private void finishHideAnimation() {
        mIsAnimating = false;
        // The flag is cleared before this check so a detached fragment is never left stuck in the
        // animating state.
        if (!isAdded()) {
            return;
        }
        // The card layout is restored before syncLocation so the container is placed over the card
        // with its final size.
        layoutNormal();
        mBottomContainer.setVisibility(View.GONE);
        syncLocation(0);
        onAnimationsDone();
    }

    /**
     * True means the same video, by identity or equal media id, is already playing, so the caller
     * must not start a new play. The new card data is adopted, and if the view differs the
     * callback moves to the new card view, detaching the old one with status 2, which redraws its
     * card.
     */
    private boolean handleAutoNext(CardDataItemForMain cardDataItem, CardEvent event, boolean syncLocation) {
        // Matching needs a current item and a card view; a second item matches when it is the same
        // object or its media id is equal.
        CardItemView cardItemView = event.getCardItemView();
        // TextUtils.equals treats two null ids as equal, so two items with null media ids also
        // count as the same video.
        if (mCardDataItem != null && cardItemView != null &&
                (mCardDataItem == cardDataItem || (mCardDataItem.getMediaItem() != null &&
                        cardDataItem.getMediaItem() != null && TextUtils.equals(
                        mCardDataItem.getMediaItem().getMediaId(), cardDataItem.getMediaItem().getMediaId())))) {
            if (LogUtils.isEnabled()) {
                LogUtils.warn(TAG, "this video is auto playing next, so we ignore it");
            }
            mCardDataItem = cardDataItem;
            // 更新cardView的逻辑
            if (cardItemView instanceof AbsPlayerCardItemView && mPlayerCardItemView != cardItemView) {
                detachCard(2);
                mPlayerCardItemView = (AbsPlayerCardItemView) cardItemView;
                mPlayerCardItemView.setCardViewCallback(this);
                mPlayerCardItemView.setCardState(1);
                // The facade's reply to command -1002 chooses which tip-layer event the new card
                // receives, so its overlay matches the player.
                boolean isFullScreen = (mPlayerFacade.onCommand(-1002) == 1);
                mPlayerCardItemView.handleEvent(isFullScreen ? "onPlayerTipLayerShow"
                        : "onPlayerTipLayerHide", 0, 0, null);
            }
            // Only the inline entry passes false here; when the status is 3, the player is put
            // back over the card and moved from 4 to 1.
            if (!syncLocation && getPlayViewStatus() == 3) {
                syncLocation(0);
                syncPlayerLocation();
                changePlayerViewStatus(4, 1, false, false, null);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the card has no media item; doPlay stops on null, while playFromCardData
     * passes it on to the facade. The request is built with auto-play off.
     */
    public static PlayRequest createPlayRequest(Activity activity, CardDataItemForMain video) {
        BbMediaItem mb = video.getMediaItem();
        return mb == null ? null : new EnterPlayerActivityBuilder.Builder(activity)
                .setAutoPlay(false)
                .setMediaItem(mb)
                .build()
                .getPlayRequest();
    }

    /**
     * Inflated at most once and kept attached to the container across plays; until the first
     * doPlay, getPlayerAreaView returns null.
     */
    private PolyView ensurePlayerView() {
        if (mPolyView == null) {
            // inflated into the player container, where the facade attaches the player to it
            View playerView = LayoutInflater.from(getActivity()).inflate(R.layout.poly_player_view, mPlayerContainer);
            mPolyView = (PolyView) playerView.findViewById(R.id.player_area);
        }
        return mPolyView;
    }

    /**
     * Called on each onResume; the facade always gets onShow, but playback restarts only when
     * subscribePlayerEvent set mNeedAutoResume, and the flag is cleared first so a restart is
     * tried once.
     */
    private void autoResume() {
        if (mPlayerFacade == null) {
            return;
        }
        mPlayerFacade.onShow();
        if (mNeedAutoResume) {
            mNeedAutoResume = false;

            // A last request from the statistics manager means the item to resume may differ from
            // the card; it is then used instead of the current play data.
            PlayRequest lastRequest = StatisticsManager.getInstance().getLastRequest();
            boolean cancelPlay = lastRequest != null;

            if (cancelPlay) {
                // The item is taken from the bound card view first, then in card mode from
                // mCardDataItem, otherwise null.
                CardDataItemForMain dataItemForMain = mPlayerCardItemView != null && mPlayerCardItemView.getCardDataItem() != null
                        ? mPlayerCardItemView.getCardDataItem() : (isCardMode() ? (mCardDataItem != null ? mCardDataItem : null) : null);

                // When the card's media id differs from the last request's and the play type is
                // the subscribe type without login, or the my-subscribe list type, the card id is
                // stored, a forced audio stop is posted and nothing restarts.
                if (dataItemForMain != null && dataItemForMain.getMediaItem() != null &&
                        lastRequest.getMediaItem() != null &&
                        !TextUtils.equals(dataItemForMain.getMediaItem().getMediaId(), lastRequest.getMediaItem().getMediaId())) {
                    if ((!AppContext.isLoggedIn() && AppContext.getPlayType().equals(PlayPageCache.Companion.getSubscribeType()) ||
                            AppContext.getPlayType().equals(PlayPageCache.Companion.getMySubscribeListType()))) {
                        AppContext.setCurrentCardId(mPlayerCardItemView.getCardDataItem().getCardId());
                        AudioStopEvent audioStopEvent = new AudioStopEvent();
                        audioStopEvent.setForceStop(true);
                        EventBus.getDefault().post(audioStopEvent);
                        return;
                    }
                }

                // The old data is released before the last request is installed, so startPlay
                // below plays that request.
                mPlayerFacade.getPlayerData().release();
                mPlayerFacade.getPlayerData().setPlayRequest(lastRequest);

                // The same id mismatch here swaps the card's media item to the request's and
                // redraws the card, so the card shows what is playing.
                if (dataItemForMain != null && dataItemForMain.getMediaItem() != null &&
                        lastRequest.getMediaItem() != null &&
                        !TextUtils.equals(dataItemForMain.getMediaItem().getMediaId(), lastRequest.getMediaItem().getMediaId())) {
                    dataItemForMain.setMediaItem(lastRequest.getMediaItem());
                    if (mPlayerCardItemView != null) {
                        mPlayerCardItemView.updateCardItem(mPlayerCardItemView.getCardDataItem());
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("executePlay_from", "from_AutoResume");
            mPlayerFacade.startPlay(null, 0, bundle);
            // Auto-play on the host is switched off only when the last request was used.
            if (cancelPlay && mPlayerHost != null) {
                mPlayerHost.setAutoPlay(false);
            }
        }
    }

    /**
     * Shared by the inline and expand paths; rolling keeps the current card binding and only swaps
     * media, while non-rolling rebinds everything.
     */
    private void doPlay(CardDataItemForMain cardDataItem, CardEvent event, boolean fullScreen, boolean rolling, CardItemView cardItemView) {
        if (LogUtils.isEnabled()) {
            LogUtils.debug(TAG, "watchPreCache", "after stop play");
        }
        // create request if possible.
        PlayRequest request = createPlayRequest(getActivity(), cardDataItem);
        BbMediaItem item = cardDataItem.getMediaItem();
        // Stops without changing state when the card has no media, or when not in card mode and
        // the view is not a player card view.
        if (request == null || !(isCardMode() || cardItemView instanceof AbsPlayerCardItemView)) {
            return;
        }
        // Tab index -2048 marks an audio-only request and also picks start mode 4 below; any other
        // index uses mode 0.
        request.setAudioOnly(event.getTabIndex() == -2048);
        // Favorite counts are copied only when both the relation and the stat exist on the item.
        if (item != null && item.getBbMediaRelation() != null && item.getBbMediaStat() != null) {
            request.favoriteNum = item.getBbMediaStat().getFavoriteNum();
            request.favorite = item.getBbMediaRelation().getFavorite();
        }
        if (LogUtils.isEnabled()) {
            LogUtils.debug(TAG, "watchPreCache", "after update video content area size");
        }
        // Marks the host for a sync in resumePendingPlay; the expand path may clear it again
        // below.
        mNeedSync = true;
        // ensure card view
        if (rolling) {
            if (cardItemView != null) {
                ((AbsPlayerCardItemView) cardItemView).setCardViewCallback(this);
            }
        } else {
            if (cardItemView != null) {
                mPlayerCardItemView = (AbsPlayerCardItemView) cardItemView;
                mPlayerCardItemView.setCardViewCallback(this);
            }
        }
        // when rolling, keep the current card data and only swap its media item
        if (rolling && mCardDataItem != null) {
            mCardDataItem.setMediaItem(item);
        } else {
            mCardDataItem = cardDataItem;
        }
        mMediaId = request.getMediaId();
        if (rolling) {
            if (cardItemView != null) {
                ((AbsPlayerCardItemView) cardItemView).setCardState(1);
            }
        } else if (mPlayerCardItemView != null) {
            mPlayerCardItemView.setCardState(1);
        }
        // add player view
        PolyView playerView = ensurePlayerView();
        // Only a non-rolling play replaces the facade's current item; a rolling play keeps it and
        // only sets the new playlist.
        if (!rolling) {
            mPlayerFacade.getPlayerData().updateCurrentItem(request.getMediaItem(), true);
        }
        mPlayerFacade.setPlayerView(playerView);
        mPlayerFacade.setPlayList(request, 0, null);
        // set container
        if (!rolling) {
            syncLocation(0);
            syncPlayerLocation();
        }
        // In card layout the container must be a PlayerLayout, as the cast assumes.
        if (LayoutMode.isCardLayoutEnabled()) {
            PlayerLayout layout = (PlayerLayout) mPlayerContainer;
            layout.bindMediaItem(item);
        }
        // Chosen once per session since it only runs while the mode is 0. Example: statistics
        // source 14 gives mode 2, so slides use the navigation bar height on the y axis.
        if (mLayoutMode == 0) {
            int statisticFromSource = mCardDataItem.getMediaItem().getStatisticFromSource();
            if (statisticFromSource == 5
                    || statisticFromSource == 15
                    || statisticFromSource == 14) {
                mLayoutMode = 2;
            } else {
                mLayoutMode = 1;
            }
        }
        // Expand path: the current player stops and play is held until finishShowAnimation; if the
        // host cannot play the request, the sync flag is dropped so resumePendingPlay only
        // refreshes the host.
        if (fullScreen) {
            mPendingUserPlay = true;
            mPlayerFacade.stopPlayer();
            if (mNeedSync && mPlayerHost != null && !mPlayerHost.canPlayRequest(request)) {
                mNeedSync = false;
            }
            Bundle bundle = new Bundle();
            // The local slide key is set only for a non-rolling play with no outer module; with a
            // module, the show is animated through PlayerNavigator instead.
            if (!rolling && mPlayerModule == null) {
                bundle.putBoolean(KEY_LOCAL_VIEW_STATUS_ANIM, true);
            }
            changePlayerViewStatus(4, 2, mPlayerModule != null, false, bundle);
        } else {
            // Inline path: play starts now; tab -2052 tags the start as an audio-play click, and
            // only a non-rolling play moves the status from 4 to 1.
            mPendingUserPlay = false;
            Bundle bundle = new Bundle();
            bundle.putString("executePlay_from",
                    event.getTabIndex() == -2052 ? "from_UserClickAudioPlay" : "from_UserClick");
            mPlayerFacade.startPlay(null, event.getTabIndex() == -2048 ? 4 : 0, bundle);
            if (!rolling) {
                changePlayerViewStatus(4, 1, false, false, null);
            }
        }
        // The container is made visible on both paths, after the status change above.
        mPlayerContainer.setVisibility(View.VISIBLE);
    }

    // 处理back的逻辑
    private boolean handleBack() {
        if (mIsAnimating) {
            return true;
        }
        // 判断锁定的情况
        if (mPlayerFacade != null && !TextUtils.isEmpty(mMediaId) &&
                mPlayerFacade.isLocked()) {
            return true;
        }
        boolean consume = consumeBack();
        if (consume) {
            PlayerNavigator.release();
        }
        return consume;
    }

    /**
     * Target of the 150 ms post in playCardItem; the card, event and view were captured at click
     * time and are passed on unchanged.
     */
    private void playDelayed(CardDataItemForMain cardDataItem, CardEvent event, boolean fullScreen,
                             boolean rolling, CardItemView cardItemView) {
        doPlay(cardDataItem, event, fullScreen, rolling, cardItemView);
    }

    @Override
    public void onPlayerStateChanged(int viewStatus) {
        // The result ends false only when the page is registered, audio is playing, the status is
        // 3, the page is 0 and the facade is playing; every other combination sets it true.
        boolean notConsumed = PlayerRegistry.getInstance().isRegistered(mUseInWhichPage)
                && AudioPlayer.isPlaying();
        if (notConsumed && viewStatus == 3
                && mUseInWhichPage == 0
                && mPlayerFacade != null
                && mPlayerFacade.isPlaying()) {
            notConsumed = false;
        } else {
            notConsumed = true;
        }

        if (mPlayerFacade != null) {
            // A true result with any status but 7 always detaches the facade view; otherwise it is
            // detached only when the current view status is not 2.
            if (notConsumed && viewStatus != 7) {
                mPlayerFacade.onViewDetached(viewStatus);
            } else {
                if (mPlayerFacade.getCurrentPlayViewStatus().getViewStatus() != 2) {
                    mPlayerFacade.onViewDetached(viewStatus);
                }
            }
            mPlayerFacade.setPlayerVolume(12);
        }

        if (mPlayerModule != null) {
            mPlayerModule.notifyEvent(2306, null);
        }
        // 重置参数
        mPendingSyncMessage = false;
        mPendingUserPlay = false;
        mHandler.removeMessages(MSG_RESUME);
        // When an auto-resume is pending, the card, ids and container are kept as they are for
        // autoResume.
        if (!mNeedAutoResume) {
            // Slide-out is used only when the status is not 3 or 5, the current view status is 2
            // and the screen is in portrait.
            boolean useAnimation = (viewStatus != 3 &&
                    viewStatus != 5);
            detachCard(viewStatus);

            if (mPlayerFacade != null && mPlayerFacade.getCurrentPlayViewStatus() != null) {
                mPlayerFacade.getCurrentPlayViewStatus().clearPending();
                int status = mPlayerFacade.getCurrentPlayViewStatus().getViewStatus();
                useAnimation = useAnimation && status == 2 && !OrientationUtils.isLandscape(getActivity());
                // Resetting a non-zero status to 0 goes through updateViewStatus so the module,
                // event bus, host and card all see it.
                if (status != 0) {
                    mPlayerFacade.getCurrentPlayViewStatus().setViewStatus(0);
                    updateViewStatus();
                    sendPlayerItemState(false, false, R.color.app_window_status_bar_color);
                }
            }

            if (mPlayerContainer != null) {
                // The distance and axis are read here, before mLayoutMode is reset below. Both end
                // and cancel hide the container, and hiding also zeroes the translation the
                // animation left.
                if (useAnimation) {
                    int value = mLayoutMode == 2 ? ScreenMetrics.getNavigationBarHeight() :
                            ScreenMetrics.getScreenWidth();
                    String property = mLayoutMode == 2 ? "translationY" : "translationX";
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mPlayerContainer, property, value);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            setPlayerContainerVisible(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setPlayerContainerVisible(false);
                        }
                    });
                    animator.start();
                } else {
                    setPlayerContainerVisible(false);
                }
            }
            // 清理逻辑
            mCardDataItem = null;
            mMediaId = null;
            mPendingSource = null;
            mLayoutMode = 0;
        }

    }

    /**
     * Detaches the current card from this controller.
     */
    protected void detachCard(int newStatus) {
        // The callback is removed first so the card stops forwarding events; statuses 3 and 5 skip
        // the redraw. The field is nulled even when no card was bound.
        if (mPlayerCardItemView != null) {
            mPlayerCardItemView.setCardViewCallback(null);
            if (newStatus != 3 && newStatus != 5) {
                mPlayerCardItemView.updateCardItem((CardDataItemForMain) mPlayerCardItemView.getCardDataItem());
            }
            mPlayerCardItemView.setCardState(2);
        }
        mPlayerCardItemView = null;
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_RESUME:
                resumePendingPlay();
                break;
        }
    }

    /**
     * Needs mPlayerContainer set by initPlayerViews.
     */
    protected void setPlayerPadding(int left, int top, int right, int bottom) {
        mPlayerContainer.setPadding(left, top, right, bottom);
        if (LogUtils.isEnabled()) {
            Log.d(TAG, "syncLocationWithPlayer setPadding top = " + top + "; bottom = " + bottom);
        }
    }

    /**
     * Only pages 0 and 3 post the item state; other pages skip it.
     */
    protected final void sendPlayerItemState(boolean playing, boolean paused, int color) {
        if (shouldPostEvent()) {
            EventBus.getDefault().post(new PlayerItemState(playing, paused, color));
        }
    }

    // 内部通用view操作逻辑
    protected void playCardItem(CardDataItemForMain cardDataItem, CardEvent event,
                                boolean fullScreen, boolean rolling) {
        // A rolling play only detaches the facade view with status 2; any other play runs the full
        // teardown first, which clears the card data and media id before doPlay runs.
        CardItemView cardItemView = event.getCardItemView();
        if (rolling) {
            if (mPlayerFacade != null) {
                mPlayerFacade.onViewDetached(2);
            }
        } else {
            onPlayerStateChanged(2);
        }

        // Card types with ordinal 0 or 1 start after a 150 ms post on the container; if no
        // container exists, nothing plays for them.
        if (cardDataItem.getCardType().ordinal() == 0 ||
                cardDataItem.getCardType().ordinal() == 1) {
            if (mPlayerContainer != null) {
                mPlayerContainer.postDelayed(() -> playDelayed(cardDataItem, event, fullScreen, rolling, cardItemView), 150);
            }
        } else {
            doPlay(cardDataItem, event, fullScreen, rolling, cardItemView);
        }
    }

    @Override
    public boolean hasMediaPlaying() {
        return mPlayerFacade != null && !TextUtils.isEmpty(mMediaId);
    }

    /**
     * Copies the card's stat and relation onto the request's media item by building new objects
     * from them; any exception, such as a constructor failing on missing data, is printed and
     * ignored.
     */
    protected final void fillStatistics() {
        try {
            PlayerDataManager dataManager =
                    mPlayerFacade != null ? mPlayerFacade.getPlayerData() : null;
            if (dataManager != null && dataManager.getPlayRequest() != null) {
                PlayRequest request = dataManager.getPlayRequest();
                BbMediaItem source = mCardDataItem != null ? mCardDataItem.getMediaItem() : null;
                BbMediaItem target = request.getMediaItem();
                if (source != null && target != null) {
                    target.setBbMediaStat(new BbMediaStat(source.getBbMediaStat()));
                    target.setBbMediaRelation(new BbMediaRelation(source.getBbMediaRelation()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPlayingMediaId() {
        return mMediaId;
    }

    /**
     * syncLocation passes the card's x and the computed y; resets pass zeros.
     */
    protected void setContainerTranslation(int layerType, float xTranslation, float yTranslation) {
        mTranslateContainer.setTranslationX(xTranslation);
        mTranslateContainer.setTranslationY(yTranslation);
    }

    @Override
    public void enterSquarePlay(@NonNull CardDataItemForMain cardDataItem, CardEvent event, OuterPlayerModule module, Bundle bundle) {
        if (LogUtils.isEnabled()) {
            LogUtils.debug(TAG, "watchPreCache", "enter square play");
        }
        if (event == null || event.getCardItemView() == null) {
            if (LogUtils.isEnabled()) {
                LogUtils.warn(TAG, "card item view is empty, is impossible !!!");
            }
            return;
        }
        // The module is stored before handleAutoNext, so an adopted item also picks up the new
        // module.
        this.mPlayerModule = module;
        if (handleAutoNext(cardDataItem, event, false)) {
            return;
        }

        playCardItem(cardDataItem, event, false, false);
    }

    /**
     * Undoes syncLocation's offset and padding so the container sits at the origin.
     */
    protected void resetContainerLayout() {
        setContainerTranslation(0, 0, 0);
        setPlayerPadding(0, 0, 0, 0);
        mBottomContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSingleTap() {
        if (mPlayerFacade != null) {
            mPlayerFacade.onCustomCommand("ui_outerGestureSingleTap", 0, 0, null);
        }
    }

    /**
     * In the floating layout, side and bottom margins are cleared but the top margin is kept;
     * otherwise top and bottom are cleared and side margins are kept. Needs the player view to
     * exist.
     */
    protected void layoutFullSize() {
        if (mPlayerContainer.getVisibility() != View.VISIBLE) {
            mPlayerContainer.setVisibility(View.VISIBLE);
        }
        setPlayerPadding(0, 0, 0, 0);
        View playView = getPlayerAreaView();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenMetrics.getVideoHeight();
        if (LayoutMode.isFloatingLayout()) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = 0;
        }
        mPlayerFacade.onSizeChanged(ScreenMetrics.getScreenWidth(), ScreenMetrics.getVideoHeight(), false, false);
        playView.setLayoutParams(layoutParams);
        mBottomContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Top padding comes from the module's top margin and bottom padding from its gravity detector,
     * both 0 without a module.
     */
    protected void layoutNormal() {
        float bottomOffset = getBottomOffset();
        setPlayerPadding(0, (int) getTopOffset(), 0, (int) bottomOffset);
        View playView = getPlayerAreaView();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) playView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Floating layout: 15 dp side margins and the panel height; the bottom margin fills the
        // rest of the video height. Example: video 600 px, panel 500 px gives a 100 px bottom
        // margin.
        if (LayoutMode.isFloatingLayout()) {
            layoutParams.leftMargin = DensityUtil.dp2px(AppContext.getContext(), 15);
            layoutParams.rightMargin = DensityUtil.dp2px(AppContext.getContext(), 15);
            layoutParams.height = ScreenMetrics.getPanelHeight();
            layoutParams.bottomMargin = ScreenMetrics.getVideoHeight() - ScreenMetrics.getPanelHeight();
            mPlayerFacade.onSizeChanged(ScreenMetrics.getContentWidth(), layoutParams.height, false, false);
        } else {
            layoutParams.height = ScreenMetrics.getVideoHeight();
            layoutParams.leftMargin = layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = layoutParams.topMargin = 0;
            mPlayerFacade.onSizeChanged(ScreenMetrics.getScreenWidth(), ScreenMetrics.getVideoHeight(), false, false);
        }
        playView.setLayoutParams(layoutParams);

        // In card mode the container is placed over the card again after the resize.
        if (isCardMode()) {
            syncLocation(0);
        }
    }

    @Override
    public void setOverlayView(View overlayView) {
        mOverlayView = overlayView;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pad detection is refreshed here and on each configuration change.
        mIsPad = PadUtil.isPad(getContext());

        // A facade exists from here until onDestroyView nulls it, so a recreated view gets a new
        // one with the stored page and tab.
        if (mPlayerFacade == null) {
            mPlayerFacade = PlayerModuleFacade.createSquare(getActivity(), mUseInWhichPage);
            mPlayerFacade.setUiListener(this);
            mPlayerFacade.setPageTab(mPageTab);
            mPlayerFacade.onCreate();
        }
        // The root view is kept across view recreation, so initPlayerViews and the first
        // syncLayout run only on the first inflation.
        if (mRootView == null) {
            mRootView = View.inflate(getContext(), getLayoutId(), null);
            initPlayerViews();
            syncLayout(false);
            PlayerLayout playerLayout = (PlayerLayout) mPlayerContainer;
            playerLayout.setPlayViewStatus(mPlayerFacade.getCurrentPlayViewStatus());
            playerLayout.setUseInWhichPage(mUseInWhichPage);
        }

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the module is dropped here; the facade was already destroyed with the view.
        mPlayerModule = null;
    }

    @Override
    public void resetLocation() {
        syncLocation(0);
    }

    @Override
    public void onDestroyView() {
        // Teardown runs with status 5 while the facade still exists, because onPlayerStateChanged
        // uses it; only then is the facade destroyed.
        super.onDestroyView();
        // destroy play view
        stopPlayback(5);
        // destroy facade
        if (mPlayerFacade != null) {
            mPlayerFacade.onDestroy();
            mPlayerFacade.setUiListener(null);
            mPlayerFacade = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inflated once into mRootView; initPlayerViews then finds its containers.
     */
    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        // A restart set up by an interrupt happens here.
        autoResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayerFacade != null) {
            mPlayerFacade.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPlayerFacade != null) {
            mPlayerFacade.onTrimMemory();
        }
    }

    /**
     * Hook; true lets doPlay accept non-player card views, lets autoResume use mCardDataItem, and
     * makes layoutNormal resync the position.
     */
    protected boolean isCardMode() {
        return false;
    }

    protected boolean isPrepared() {
        return false;
    }

    /**
     * Hook called by resumePendingPlay when no host exists and by syncLayout in portrait full
     * status; it may attach mPlayerHost, and its result gates only the full-screen update.
     */
    protected boolean hasPendingResume() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPlayerFacade != null) {
            mPlayerFacade.onStopped();
        }
    }

    /**
     * Teardown then forced portrait, so a stop never leaves the activity in landscape.
     */
    protected final void stopPlayback(int viewStatus) {
        onPlayerStateChanged(viewStatus);
        OrientationUtils.setLandscape(getActivity(), false);
    }

    @Override
    public int getPlayViewStatus() {
        return (mPlayerFacade == null || mPlayerFacade.getCurrentPlayViewStatus() == null) ?
                0 : mPlayerFacade.getCurrentPlayViewStatus().getViewStatus();
    }

    /**
     * Must set mPlayerContainer (a PlayerLayout), mBottomContainer and mTranslateContainer, which
     * later code uses without null checks.
     */
    protected abstract void initPlayerViews();

    /**
     * A true flag means animated: the translate and bottom containers slide from the cached y
     * offset to 0 and the overlay the opposite way. Example: offset 360 moves the containers from
     * 360 to 0 and the overlay from 0 to -360.
     */
    protected void animateShow(boolean immediately, Bundle bundle) {
        if (immediately) {
            float offsetY = PlayerNavigator.getOffsetY();
            ObjectAnimator translateX = ObjectAnimator.ofFloat(mTranslateContainer, "translationX", 0);
            ObjectAnimator containerTransY = ObjectAnimator.ofFloat(mTranslateContainer, "translationY", offsetY, 0);
            ObjectAnimator bottomTransY = ObjectAnimator.ofFloat(mBottomContainer, "translationY", offsetY, 0);

            ObjectAnimator coverTransY = null;
            if (mOverlayView != null) {
                coverTransY = ObjectAnimator.ofFloat(mOverlayView, "translationY", 0, 0 - offsetY);
            }

            AnimatorSet set = new AnimatorSet();
            if (coverTransY == null) {
                set.playTogether(translateX, containerTransY, bottomTransY);
            } else {
                set.playTogether(translateX, containerTransY, bottomTransY, coverTransY);
            }
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    mIsAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    finishShowAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    finishShowAnimation();
                }
            });
            // PlayerNavigator starts the set; the listener sets mIsAnimating at start and finishes
            // the show on end or cancel.
            PlayerNavigator.startAnimation(set);
        } else {
            // Not animated: the container is zeroed and a pending resume runs now rather than by
            // message.
            setContainerTranslation(0, 0, 0);
            if (mPendingSyncMessage) {
                mPendingSyncMessage = false;
                resumePendingPlay();
            }
            // Without the local slide key the show finishes at once; with it, the player container
            // slides in from the navigation bar height or screen width, per mLayoutMode.
            if (bundle == null || !bundle.getBoolean(KEY_LOCAL_VIEW_STATUS_ANIM)) {
                finishShowAnimation();
            } else {
                int value = mLayoutMode == 2 ?
                        ScreenMetrics.getNavigationBarHeight() : ScreenMetrics.getScreenWidth();
                String property = mLayoutMode == 2 ? "translationY" : "translationX";
                ObjectAnimator translateY = ObjectAnimator.ofFloat(mPlayerContainer, property,
                        value, 0);
                translateY.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishShowAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        finishShowAnimation();
                    }
                });
                translateY.start();
            }
        }
    }

    /**
     * Needs a position cached by syncPlayerLocation; without one it logs and returns, with the
     * status already changed but the layout untouched.
     */
    protected void animateHide(boolean immediately) {
        if (!PlayerNavigator.hasCache()) {
            LogUtils.warn(TAG, "cache x,y invalid !!!");
            return;
        }
        // 动画设置相关参数
        mLocation[0] = PlayerNavigator.getOffsetX();
        mLocation[1] = PlayerNavigator.getOffsetY();
        // Clearing the cache means each cached position serves one collapse only.
        PlayerNavigator.clearCache();

        // The bottom container hides first on both paths.
        mBottomContainer.setVisibility(View.GONE);
        // A false flag skips the animation and finishes the collapse at once.
        if (!immediately) {
            finishHideAnimation();
        } else {
            // The translate container slides down to the cached y while the overlay comes back
            // from -y to 0.
            ObjectAnimator containerTransY = ObjectAnimator.ofFloat(mTranslateContainer, "translationY", mLocation[1]);
            ObjectAnimator coverTransY = null;
            if (mOverlayView != null) {
                coverTransY = ObjectAnimator.ofFloat(mOverlayView, "translationY", -mLocation[1], 0);
            }
            AnimatorSet set = new AnimatorSet();
            if (coverTransY == null) {
                set.playTogether(containerTransY);
            } else {
                set.playTogether(containerTransY, coverTransY);
            }

            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mIsAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finishHideAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    finishHideAnimation();
                }
            });
            PlayerNavigator.startAnimation(set);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpPlayerDataEvent(PlaybackMarker event) {
        if (mPlayerFacade != null) {
            mPlayerFacade.setPlayerVolume(15);
        }
    }

    @Override
    public void playFromCard(@NonNull CardDataItemForMain cardDataItem, CardEvent event, OuterPlayerModule module, Bundle bundle) {
        if (cardDataItem.getCategoryType() == null) {
            AppContext.setPlayPageType(PlayPageCache.Companion.getRemoteType());
        } else if (cardDataItem.getCategoryType().equals(PlayPageCache.Companion.getSubscribeCardId())) {
            AppContext.setPlayPageType(PlayPageCache.Companion.getSubscribeDetailType());
        } else if (cardDataItem.getCategoryType().equals(PlayPageCache.Companion.getSubscribeMyCardId())) {
            AppContext.setPlayPageType(PlayPageCache.Companion.getMySubscribeType());
        } else {
            AppContext.setPlayPageType(PlayPageCache.Companion.getRemoteType());
        }
        // Then follows the expand path through playFromCardData.
        this.mPlayerModule = module;
        playFromCardData(cardDataItem, event);
    }

    @Override
    public void syncLocation(int layerType) {
        if (mPlayerCardItemView != null && !mIsAnimating) {
            if (mPlayerFacade != null && mPlayerFacade.getCurrentPlayViewStatus().getViewStatus() == 2) {
                if (LogUtils.isEnabled()) {
                    LogUtils.warn(TAG, "syncLocation ignore because view status is full");
                }
                return;
            }
            // 当前位置信息
            mPlayerCardItemView.loadLocation(mLocation);
            int statusBarOffset = getStatusBarOffset();
            // On parallel-pad devices running as a pad, the card position becomes relative to the
            // container's window and the status bar offset is added back, which the subtraction
            // below cancels.
            if (DeviceInfo.isHuaweiParallelPad()) {
                mPlayerContainer.getLocationOnScreen(mWindowLocation);

                if (mIsPad) {
                    mLocation[0] -= mWindowLocation[0];
                    mLocation[1] -= mWindowLocation[1];

                    mLocation[1] += statusBarOffset;
                }
            }

            // 当前顶部状态栏高度
            int top = (int) getTopOffset();
            if (LogUtils.isEnabled()) {
                LogUtils.info(TAG, "syncLocationWithPlayer top padding = " + top +
                        "; view real padding = " + mPlayerContainer.getPaddingTop() +
                        "; location[0] = " + mLocation[0] + "; location[1] = " + mLocation[1]);
            }
            // Example: card y 500, status bar offset 60, top offset 100 and card margin 20 give a
            // translation y of 360; x is the card's x.
            int position = mLocation[1] - statusBarOffset - top + mPlayerCardItemView.getMarginTop();
            setContainerTranslation(layerType, mLocation[0], position);
            // Subclasses get the card position, not the computed translation.
            onLocationChanged(layerType, mLocation[0], mLocation[1]);
        } else if (LogUtils.isEnabled()) {
            LogUtils.warn(TAG, "syncLocation ignore");
        }
    }

    /**
     * Null until doPlay first inflates the player view.
     */
    protected View getPlayerAreaView() {
        return mPolyView;
    }

    /**
     * Returns true for status 2 in all cases and for status 3 while media is set; any other case
     * returns false, and the player's "Back" event then finishes the activity.
     */
    protected boolean consumeBack() {
        int viewStatus = getPlayViewStatus();
        if (viewStatus == 2) {
            // A playing host takes the press with no other change.
            if (mPlayerHost != null && mPlayerHost.isHostPlaying()) {
                return true;
            }

            if (OrientationUtils.isLandscape(getActivity())) {
                OrientationUtils.setLandscape(getActivity(), false);
                return true;
            }

            // In order: no card stops playback, a linkable card collapses to status 1 with
            // animation, and any other card only goes to the facade's setPlayerVolume(19).
            if (mPlayerFacade != null) {
                if (mCardDataItem == null) {
                    stopPlayback(4);
                    if (NetworkUtils.isWifiConnected(getContext())) {
                        CommonConfig.getInstance().debugFlag = true;

                        Log.d("tagger", "test ====  1");
                    }
                } else if (LinkManager.getInstance(requireActivity()).canLink(mCardDataItem.getMediaItem())) {
                    changePlayerViewStatus(1, 1,
                            true, false, null);
                    if (NetworkUtils.isWifiConnected(getContext())) {
                        CommonConfig.getInstance().debugFlag = true;

                        Log.d("tagger", "test ====  2");
                    }
                } else {
                    mPlayerFacade.setPlayerVolume(19);
                }
            }
            return true;
        } else if (viewStatus == 3) {
            // With media still set, status 3 stops playback and clears the refresh flag; an empty
            // id means play already stopped.
            if (!TextUtils.isEmpty(getPlayingMediaId())) {
                stopPlayback(4);

                CommonConfig.getInstance().refreshFlag = false;
                if (NetworkUtils.isWifiConnected(getContext())) {
                    CommonConfig.getInstance().debugFlag = true;

                    Log.d("tagger", "test ==== 13");
                }
                return true;
            } else {
                if (LogUtils.isEnabled()) {
                    LogUtils.info(TAG, "already stop play,not consume back event");
                }
            }
        }
        return false;
    }

    @Override
    public void setTabIndex(int position) {
        mPageTab = position;
        if (mPlayerFacade != null) {
            mPlayerFacade.setPageTab(position);
        }
    }

    protected void changePlayerViewStatus(int sourceStatus, int targetStatus, boolean useAnimation,
                                          boolean rolling, Bundle bundle) {
        if (mPlayerFacade == null) {
            if (LogUtils.isEnabled()) {
                LogUtils.error(TAG, "changePlayerViewStatus but mPlayerModuleFacade is null !!!");
            }
            return;
        }

        // 1. change the view status
        if (mPlayerFacade.getCurrentPlayViewStatus().getViewStatus() != targetStatus) {
            mPlayerFacade.getCurrentPlayViewStatus().setViewStatus(targetStatus);
            updateViewStatus();
        }
        onViewStatusUpdated();
        // 2. change the ui
        switch (targetStatus) {
            // Status 1: item state with the status bar color, then collapse.
            case 1:
                sendPlayerItemState(false, false, R.color.app_window_status_bar_color);
                animateHide(useAnimation);
                break;
            // Status 2: the card position is cached before the full-size layout and read back by
            // animateShow as its start offset; the pending resume runs after the show.
            case 2:
                mPendingSyncMessage = true;
                syncPlayerLocation();
                layoutFullSize();
                animateShow(useAnimation, bundle);
                break;
            // Status 3: the layout is reset and the size depends on whether the data is a non-live
            // type-one video; portrait is forced. Other targets only change the status.
            case 3:
                sendPlayerItemState(false, false, R.color.app_window_status_bar_color);
                resetContainerLayout();

                PlayerDataManager playerDataManager = mPlayerFacade.getPlayerData();
                if (!PlayerUiLogicManager.isLiveStream(playerDataManager)
                        && PlayerUiLogicManager.isTypeOneVideo(playerDataManager)) {
                    mPlayerFacade.onSizeChanged(ScreenMetrics.getLargeWidth(), ScreenMetrics.getSmallHeight(),
                            false, false);
                } else {
                    mPlayerFacade.onSizeChanged(ScreenMetrics.getNormalWidth(), ScreenMetrics.getTabIndicatorWidth(),
                            false, false);
                }
                OrientationUtils.setLandscape(getActivity(), false);
        }
    }

    /**
     * Hook run after each status change attempt, even when the status was already the target.
     */
    protected void onViewStatusUpdated() {

    }

    @Override
    public void onCardUpdated(CardDataItemForMain card, CardItemView cardItemView) {

    }

    @Override
    public void onPlaylistChanged(int nextPlayIndex, List<CardDataItemForMain> playlist) {
    }

    /**
     * Hook run after both the show and hide animations finish.
     */
    protected void onAnimationsDone() {

    }

    /**
     * Its answer goes to the player as arg1 of the "check_isBackMini" reply.
     */
    protected boolean isBackMiniMode() {
        return false;
    }

    protected final void resumePendingPlay() {
        // With a host: the pending source goes first; then a pending sync copies statistics and
        // sets auto-play from the facade's reply to command 9, and without a sync the host only
        // refreshes.
        if (mPlayerHost != null) {
            if (!TextUtils.isEmpty(mPendingSource)) {
                mPlayerHost.setSource(mPendingSource);
                mPendingSource = null;
            }
            if (mNeedSync) {
                mNeedSync = false;
                fillStatistics();
                boolean autoPlay = 1 == mPlayerFacade.onCommand(9);
                mPlayerHost.setAutoPlay(autoPlay);
            } else {
                mPlayerHost.refreshState();
            }
        } else {
            // Without a host the sync is dropped; the hook may attach a host, which then gets
            // full-screen state in status 2 and the pending source.
            mNeedSync = false;
            boolean synced = hasPendingResume();
            int viewStatus = getPlayViewStatus();
            if (synced) {
                // the hook may have attached a host
                if (mPlayerHost != null && 2 == viewStatus) {
                    mPlayerHost.setFullScreenState(true);
                }
            }
            if (mPlayerHost != null && !TextUtils.isEmpty(mPendingSource)) {
                mPlayerHost.setSource(mPendingSource);
                mPendingSource = null;
            }
        }
    }

    @Override
    public AbsPlayerCardItemView getPlayerCardItemView() {
        return mPlayerCardItemView;
    }

    @Override
    public Message onPlayerEvent(@NonNull String event, int val1, int val2, @Nullable Message obj) {
        Message outMessage = null;
        if (mPlayerCardItemView != null) {
            outMessage = mPlayerCardItemView.handleEvent(event, val1, val2, obj);
        }

        if (mPlayerContainer != null) {
            ((PlayerLayout) mPlayerContainer).handleEvent(event, val1, val2, obj);
        }

        switch (event) {
            case "gravity_to_land":
                // 重置通栏沉浸式状态
                syncPlayerLocation();
                mPlayerFacade.getCurrentPlayViewStatus().reset();
                break;
            case "ToggleScreen":
                toggleFullScreen(0);
                break;
            case "Back":
                // The activity finishes when fast play is not supported or consumeBack declines;
                // the item state is posted in both cases.
                if (!GlobalPlayerExtra.isFastPlaySupported() || !consumeBack()) {
                    getActivity().finish();
                }
                sendPlayerItemState(false, false, R.color.app_window_status_bar_color);
                break;
            case "onPlayOtherVideo":
                // A message whose obj is not a media item gives null, so playOtherVideo only
                // rebinds the layout.
                playOtherVideo(obj != null && obj.obj instanceof BbMediaItem ? (BbMediaItem) obj.obj : null);
                break;
            case "onComplete":
                // A completion stops playback only when the container is hidden and a card is
                // still bound.
                if (mPlayerContainer != null && mPlayerContainer.getVisibility() != View.VISIBLE) {
                    if (mPlayerCardItemView != null) {
                        stopPlayback(4);
                    }
                }
                break;
            case "onPrepare":
                if (mPlayerCardItemView != null) {
                    mPlayerCardItemView.setCardState(3);
                }
                break;
            case "onPlayContentChange":
                // In status 2 a content change with val1 of 1 turns the host's auto-play off.
                if (getPlayViewStatus() == 2 && mPlayerHost != null && 1 == val1) {
                    mPlayerHost.setAutoPlay(false);
                }
                break;
            case "StopPlay":
                stopPlayback(4);
                break;
            case "check_isBackMini":
                // A reply is created when the card gave none, so the caller always gets arg1 set
                // to 1 or 0.
                if (outMessage == null) {
                    outMessage = new Message();
                }
                outMessage.arg1 = isBackMiniMode() ? 1 : 0;
                break;
            case "CommentLayerShow":
                if (mPlayerCardItemView != null) {
                    mPlayerCardItemView.notifyStatus(6);
                }
                break;
        }
        return outMessage;
    }

    @Override
    public Object handleCustomEvent(@NonNull String event, int val1, int val2, @Nullable Object obj) {
        if (TextUtils.isEmpty(event)) {
            return null;
        }

        switch (event) {
            case "What_Video_notmute":
                Log.d("tagger", "00000000000000");
                mPlayerFacade.setPlayerVolume(18);
                break;
            case "What_Video_mute":
                mPlayerFacade.setPlayerVolume(17);
                break;
            case "cancelAutoPlay":
                if (mPlayerFacade != null) {
                    mPlayerFacade.setAutoPlayNextCondition(false);
                }
                break;
            case "showAnswerInteractiveLayer":
                if (mPlayerFacade != null) {
                    mPlayerFacade.onCommand(12);
                }
                break;
            case "syncParamsBeforePlay":
                // val1 carries the tab index applied before play.
                setTabIndex(val1);
                break;
        }

        return null;
    }

    protected float getBottomOffset() {
        // The module's initGravityDetector result is used as the bottom padding; 0 without a
        // module.
        return mPlayerModule != null ? mPlayerModule.initGravityDetector() : 0;
    }

    /**
     * On API 26 and up the container is measured while the mode is 0, or on each call on
     * parallel-pad devices; below API 26 the mode stays 0 and the full height is returned.
     */
    protected int getStatusBarOffset() {
        // -1: container starts under the status bar, 1: below it, 0: not measured yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                (mStatusBarMode == 0 ||
                        DeviceInfo.isHuaweiParallelPad())) {
            if (mPlayerContainer != null) {
                mPlayerContainer.getLocationOnScreen(mTempLocation);

                // Example: a container at screen y 0 with a 72 px status bar gives mode -1, so the
                // offset is 0; at y 72 or more, the offset is 72.
                if (mTempLocation[1] < ScreenUtils.getStatusBarHeight(AppContext.getContext())) {
                    mStatusBarMode = -1;
                } else {
                    mStatusBarMode = 1;
                }
            }
        }

        return mStatusBarMode == -1 ? 0 : ScreenUtils.getStatusBarHeight(AppContext.getContext());
    }

    protected float getTopOffset() {
        return mPlayerModule != null ? mPlayerModule.getTopMargin() : 0;
    }

    /**
     * Returns an empty string, never null, when no request exists.
     */
    protected String getCurrentMediaId() {
        if (mPlayerFacade != null && mPlayerFacade.getPlayerData() != null && mPlayerFacade.getPlayerData().getPlayRequest() != null) {
            return mPlayerFacade.getPlayerData().getPlayRequest().getMediaId();
        }
        return "";
    }

    @Override
    public boolean isFullScreenPlaying() {
        return hasMediaPlaying() && 1 == mPlayerFacade.onCommand(6);
    }

    /**
     * True for status 0 or 1.
     */
    protected boolean isSmallMode() {
        int status = getPlayViewStatus();
        return status == 1 || status == 0;
    }

    protected boolean isDefaultPage() {
        return mUseInWhichPage == 0;
    }

    public PlayerFacade getPlayerFacade() {
        return mPlayerFacade;
    }

    @Override
    public void onGestureSeek(int direction, int value) {
        if (mPlayerFacade != null) {
            mPlayerFacade.onCustomCommand("ui_outerGestureSeekEvent", direction, value, null);
        }
    }

    @Override
    public boolean onBackPressed() {
        return isAdded() && handleBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRotatingScreen(RotatingScreenEvent event) {
        if (mPlayerFacade != null) {
            mPlayerFacade.setPlayerVolume(11);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pad detection updates before the foreground check so it stays current in the background.
        mIsPad = PadUtil.isPad(getContext());

        if (LogUtils.isEnabled()) {
            LogUtils.info(TAG, "onConfigurationChanged : isForeground = " + isForeground);
        }

        // The background skips both the facade notice and the relayout.
        if (!isForeground) {
            return;
        }

        if (mPlayerFacade != null) {
            mPlayerFacade.onConfigChanged();
        }
        syncLayout(true);

        // After relayout in status 2 the item state is posted as paused on black and the player is
        // muted.
        if (getPlayViewStatus() == 2) {
            sendPlayerItemState(false, true, R.color.black);
            mPlayerFacade.setMuted(true);
        }
    }

    // 横竖屏切换
    protected void syncLayout(boolean screenChanged) {
        // Skipped while the container is hidden, without an activity, or in status 3.
        if (mPlayerContainer.getVisibility() != View.VISIBLE || getActivity() == null) {
            return;
        }

        int viewStatus = getPlayViewStatus();
        if (viewStatus == 3) {
            return;
        }

        // Landscape: status is forced to 2 and broadcast, the container fills the window, and the
        // size is reported as height by width since the screen is turned.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPlayerPadding(0, 0, 0, 0);
            // On first entry the translation is zeroed and a pending sync turns host auto-play
            // off; if already in status 2 the host is told full screen is off.
            if (viewStatus != 2) {
                mPlayerFacade.getCurrentPlayViewStatus().setViewStatus(2);
                updateViewStatus();
                setContainerTranslation(0, 0, 0);
                if (mPlayerHost != null && mNeedSync) {
                    mNeedSync = false;
                    mPlayerHost.setAutoPlay(false);
                }
            } else {
                if (mPlayerHost != null) {
                    mPlayerHost.setFullScreenState(false);
                }
            }
            ViewGroup.LayoutParams layoutParams = mPlayerContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mPlayerContainer.setLayoutParams(layoutParams);

            View playView = getPlayerAreaView();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) playView.getLayoutParams();
            marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            marginLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            marginLayoutParams.leftMargin = 0;
            marginLayoutParams.rightMargin = 0;
            marginLayoutParams.bottomMargin = 0;
            marginLayoutParams.topMargin = 0;
            mPlayerFacade.onSizeChanged(ScreenMetrics.getScreenHeight(), ScreenMetrics.getScreenWidth(), false, false);
            playView.setLayoutParams(marginLayoutParams);
            mBottomContainer.setVisibility(View.GONE);
        } else {
            // Portrait with a switch pending: the pending state is cleared and the player
            // collapses to status 1 instead of being laid out.
            if (mPlayerFacade.getCurrentPlayViewStatus().isSwitching()) {
                mPlayerFacade.getCurrentPlayViewStatus().clearPending();
                changePlayerViewStatus(2, 1, false,
                        false, null);
                return;
            }

            ViewGroup.LayoutParams layoutParams = mPlayerContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mPlayerContainer.setLayoutParams(layoutParams);

            View playView = getPlayerAreaView();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) playView.getLayoutParams();
            marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            // The floating panel layout applies only in status 1; status 2 and others use the full
            // video height.
            if (LayoutMode.isFloatingLayout() && viewStatus == 1) {
                marginLayoutParams.leftMargin = DensityUtil.dp2px(AppContext.getContext(), 15);
                marginLayoutParams.rightMargin = DensityUtil.dp2px(AppContext.getContext(), 15);
                marginLayoutParams.height = ScreenMetrics.getPanelHeight();
                marginLayoutParams.bottomMargin = ScreenMetrics.getVideoHeight() - ScreenMetrics.getPanelHeight();
                mPlayerFacade.onSizeChanged(ScreenMetrics.getContentWidth(), marginLayoutParams.height, false, false);
            } else {
                marginLayoutParams.height = ScreenMetrics.getVideoHeight();
                marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = 0;
                marginLayoutParams.bottomMargin = marginLayoutParams.topMargin = 0;
                mPlayerFacade.onSizeChanged(ScreenMetrics.getScreenWidth(), marginLayoutParams.height, false, false);
            }
            playView.setLayoutParams(marginLayoutParams);

            // 恢复状态
            if (viewStatus == 2) {
                mBottomContainer.setVisibility(View.VISIBLE);
                if (mPlayerHost != null) {
                    mPlayerHost.setFullScreenState(true);
                } else {
                    hasPendingResume();
                }
            } else {
                mBottomContainer.setVisibility(View.GONE);
                if (mPlayerHost != null) {
                    mPlayerHost.setFullScreenState(false);
                }
            }
        }
    }

    /**
     * The single broadcast point for a status: facade command 3, module event 3 with
     * "_viewStatus", the event bus page status, the host, the card and the layout. Needs the
     * facade and container.
     */
    protected void updateViewStatus() {
        mPlayerFacade.onCommand(3);
        int viewStatus = mPlayerFacade.getCurrentPlayViewStatus().getViewStatus();
        if (mPlayerModule != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("_viewStatus", viewStatus);
            mPlayerModule.notifyEvent(3, bundle);
        }
        if (shouldPostEvent()) {
            EventBus.getDefault().post(new PlayerPageStatus(mUseInWhichPage, viewStatus));
        }

        // Host full screen is set only for status 2 in portrait; landscape and every other status
        // clear it.
        if (mPlayerHost != null) {
            if (viewStatus == 2) {
                if (OrientationUtils.isLandscape(getActivity())) {
                    mPlayerHost.setFullScreenState(false);
                } else {
                    mPlayerHost.setFullScreenState(true);
                }
            } else {
                mPlayerHost.setFullScreenState(false);
            }
        }

        if (mPlayerCardItemView != null) {
            mPlayerCardItemView.notifyStatus(8, viewStatus);
        }

        ((PlayerLayout) mPlayerContainer).refreshLayout();
    }

    @Override
    public void onDoubleClick() {
        if (mPlayerFacade != null) {
            mPlayerFacade.onCustomCommand("ui_outerGestureDoubleClick", 0, 0, null);
        }
    }

    @Override
    public void setPlayerVolumeMode(boolean isFullPage) {
        if (mPlayerFacade != null) {
            mPlayerFacade.onCustomCommand("ui_outerGestureShowSuperDrive",
                    isFullPage ? 1 : 0, 0, null);
        }
    }

    @Override
    public void hitLeftOrRightHit() {
        if (mPlayerFacade != null) {
            mPlayerFacade.onCustomCommand("hitLeftOrRightHit", 0, 0, null);
        }
    }

    @Override
    public void showLeftOrRightHit(boolean newStatus) {
        if (mPlayerFacade != null) {
            mPlayerFacade.onCustomCommand("showLeftOrRightHit", newStatus ? 1 : 0, 0, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (mPlayerFacade != null && !TextUtils.isEmpty(mMediaId)) {
                mPlayerFacade.onCommand(11);
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommentEvent(CommentViewState event) {
        if (event.liked) {
            if (mPlayerFacade != null) {
                mPlayerFacade.setPlayerVolume(13);
            }
        } else {
            if (event.reported) {
                if (mPlayerFacade != null) {
                    mPlayerFacade.setPlayerVolume(14);
                }
            }
        }
    }

    @Subscribe
    public void onUserLoginEvent(UserLoginEvent event) {
        if (event.getLoginCode() == 0) {
            if (mPlayerFacade != null) {
                mPlayerFacade.setPlayerVolume(9);
            }
        }
    }

    @Subscribe
    public void subscribePlayerEvent(PlaybackRange event) {
        if (LogUtils.isEnabled()) {
            LogUtils.info(TAG, "receive player event " + event);
        }
        if (event.getStart() == 256) {
            // A scene change needs an end of -1 and a media id; pads ignore events that are not
            // scene changes.
            boolean changeScene = event.getEnd() == -1 &&
                    !TextUtils.isEmpty(mMediaId);
            if (LogUtils.isEnabled()) {
                LogUtils.info(TAG, "changeScene = " + changeScene);
            }
            if (!changeScene && PadUtil.isPad(getContext())) {
                return;
            }
            // remember to resume playback later if the player is still visible
            if (!TextUtils.isEmpty(mMediaId) && mPlayerContainer.getVisibility() == View.VISIBLE) {
                mNeedAutoResume = true;
            }
            // Scene change gives status 7, a pending auto-resume 8, anything else 2.
            onPlayerStateChanged(changeScene ? 7 : (mNeedAutoResume ?
                    8 : 2));
        }
    }

    /**
     * Pages 0 and 3 post item state and page status events; others stay silent.
     */
    protected boolean shouldPostEvent() {
        return mUseInWhichPage == 0 || mUseInWhichPage == 3;
    }

    @Override
    public int getPageType() {
        return mUseInWhichPage;
    }

    @Override
    public void setUseInWhichPage(int page) {
        this.mUseInWhichPage = page;
    }

    /**
     * Only an item with basic data is copied and used; the copy goes to the bound card, which is
     * updated and redrawn along with mMediaId, or, with no card view, into mCardDataItem while
     * mMediaId stays.
     */
    protected void playOtherVideo(BbMediaItem mediaItem) {
        if (mediaItem != null && mediaItem.getBbMediaBasic() != null) {
            BbMediaItem item = new BbMediaItem(mediaItem);
            if (mPlayerCardItemView != null) {
                mMediaId = item.getMediaId();
                CardDataItemForMain cardDataItem = (CardDataItemForMain)
                        mPlayerCardItemView.getCardDataItem();
                if (cardDataItem != null) {
                    if (LogUtils.isEnabled()) {
                        LogUtils.info("CardDataItemForMain", "get cardDataItem " + (cardDataItem == null ? 0 :
                                cardDataItem.hashCode()) + "; ui = " + mPlayerCardItemView.hashCode());
                    }
                    cardDataItem.setMediaItem(item);
                    mPlayerCardItemView.updateCardItem(cardDataItem);
                }
            } else {
                CardDataItemForMain cardDataItem = mCardDataItem;
                if (cardDataItem != null) {
                    cardDataItem.setMediaItem(item);
                }
            }
            mediaItem = item;
        }

        // 更新播放器
        if (LayoutMode.isCardLayoutEnabled()) {
            PlayerLayout playerLayout = (PlayerLayout) mPlayerContainer;
            playerLayout.bindMediaItem(mediaItem);
        }
    }

    /**
     * A string payload on a tab-1 event becomes the pending source for the host.
     */
    protected void playFromCardData(CardDataItemForMain cardDataItem, CardEvent event) {
        int tabIndex = event.getTabIndex();
        if (tabIndex == 1)
            if (event.getPayload() != null && event.getPayload() instanceof String)
                mPendingSource = (String) event.getPayload();

        // For an item already playing, the request is rebuilt, sync is marked when the host
        // accepts it, the facade gets the data sync command with the request, which may be null,
        // and the player expands with animation as a rolling change.
        if (handleAutoNext(cardDataItem, event, true)) {
            PlayRequest request = createPlayRequest(getActivity(), cardDataItem);
            if (mPlayerHost != null && request != null && mPlayerHost.canPlayRequest(request)) {
                mNeedSync = true;
            }
            mPlayerFacade.onCustomCommand("logic_sync_data", 0, 0, request);
            changePlayerViewStatus(3, 2, true, true, null);
        } else {
            // Any other item takes the full expand path without rolling.
            playCardItem(cardDataItem, event, true, false);
        }
    }

    /**
     * Hook called by syncLocation with the layer type and the card's x and y after any pad
     * adjustment.
     */
    protected void onLocationChanged(int layerType, int x, int y) {
    }

}
