/*
 * Runs a floating player whose container is a FloatPlayerView and, in landscape, shows a vertical
 * ViewPager2 of cards under it. Selecting a page detaches the previous card and then either
 * reattaches the running player or starts a new play for that card. The list comes from one of two
 * places. In outer-list mode the outer data source's list is copied in, positioned at the current
 * play item. Otherwise it is seeded with the current video and then filled in pages by
 * LandscapeRecViewModel. onConfigurationChanged picks the refresh path. Page selections reach
 * onPageSelectedImpl through posted runnables. Player events, outer commands and EventBus events
 * also feed into this shared state.
 */
package com.yixia.ytb.playermodule.landscape;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.module.base.core.common.lifecycle.BaseAdLoader;
import app.device.SettingsCache;
import app.play.stats.PlayInteractionState;
import app.blur.ScreenMetrics;
import com.mirovex.ad.AdManager;
import com.mirovex.event.PlayerSettingEvent;
import com.mirovex.statistic.StatisticReporter;
import com.pelteno.prompt.PromptRegistry;
import com.pelteno.utils.ViewUtils;
import com.daldevik.module.audio.VideoInfo;
import com.daldevik.player.facade.PolyView;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardEvent;
import com.yixia.ytb.platformlayer.card.CardEventType;
import com.yixia.ytb.platformlayer.card.CardItemView;
import com.yixia.ytb.platformlayer.card.CardType;
import com.yixia.ytb.platformlayer.card.view.AbsPlayerCardItemView;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.global.CommonConfig;
import com.yixia.ytb.platformlayer.global.PlayPageCache;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.activity.PlayerActivityV3;
import com.yixia.ytb.playermodule.activity.ViewPagerWobbler;
import com.yixia.ytb.playermodule.feed.land.LandscapeRecAdapter;
import com.yixia.ytb.playermodule.feed.land.LandscapeRecViewModel;
import com.yixia.ytb.playermodule.state.PlayerEventStub;
import com.yixia.ytb.playermodule.state.ToggleState;
import com.yixia.ytb.playermodule.widget.PlayerWithDetailsViewForYoutube;
import com.yixia.ytb.playermodule.widget.YouTubeVideoView;
import video.yixia.tv.lab.logger.LogUtils;
import video.yixia.tv.lab.system.SystemUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LandscapeRecPlayController extends AbsOuterSquarePlayController
        implements YouTubeVideoView.Callback, PolyView.SizeChangeListener,
        PlayerWithDetailsViewForYoutube.PlayerWithTipListener {
    private ViewPager2 viewPager;
    private LandscapeRecAdapter landscapeAdapter;
    private PageChangeListener pageChangeListener;
    /**
     * Card view bound in landscape. onPageSelectedImpl sets it together with currentItem, and
     * releaseCurrentCardView clears both together.
     */
    private AbsPlayerCardItemView currentItemView;
    private LandscapeRecViewModel landscapeRecViewModel;
    private PlayerWithDetailsViewForYoutube playerWithDetailsView;
    private CardDataItemForMain currentItem;
    private boolean isLandscape = false;
    /**
     * Set on every scroll-state change. onPageSelected posts pageSelectedTask only while it is
     * true, then clears it.
     */
    private boolean togglePageSelectByUser;
    private WhatListener whatListener;
    /**
     * True while nextVideo moves the pager, so that onPageSelected leaves autoPlayNext alone. It
     * is cleared at once, or after the 400 ms auto-play delay.
     */
    private boolean switchingByNextVideo = false;
    /**
     * Set when onOuterScroll requests play mode 4, so the request is made only once.
     * onToggleStatus (when super handles it), onComplete and onPlayerReset clear it.
     */
    private boolean landscapeExitPending = false;
    /**
     * Visibility last derived from video width in onPolyViewSizeChange. setSmallWindowMode is
     * called only when the new value differs. enterMiniMode resets it to VISIBLE.
     */
    private int sidePanelVisibility = View.VISIBLE;
    /**
     * Reused buffer filled by loadLocation. Index 1 supplies the y passed to updatePlayerPosition.
     */
    private int[] viewLocation = new int[2];

    /**
     * Set by clearRecData and cleared at the start of each onVideoStatusChanged. While it is true,
     * isRecPlayAvailable returns false.
     */
    private boolean recPlayDisabled = false;

    /**
     * Posted rather than called directly, so that binding runs after the current message, once the
     * pager has applied its item change. The refresh methods remove it from the queue again.
     */
    private Runnable delayBindTask = new Runnable() {
        @Override
        public void run() {
            if (LogUtils.isDebug()) {
                LogUtils.d("AbsOuterSquarePlay", "delayBindTask call onPageSelectedImpl");
            }
            onPageSelectedImpl(viewPager.getCurrentItem());
        }
    };
    /**
     * Kept apart from delayBindTask so the debounce in onPageSelected can remove only its own
     * pending run and leave a queued bind untouched.
     */
    private Runnable pageSelectedTask = new Runnable() {
        @Override
        public void run() {
            onPageSelectedImpl(viewPager.getCurrentItem());
        }
    };

    /**
     * Gravity is turned off, when a player object exists, before the other checks.
     * onDragEnd turns it back on. Status 3 is left unchanged.
     */
    private void enterMiniMode() {
        if (player != null) player.setGravityEnabled(false);
        if (!hasPlayer()) {
            return;
        }
        if (player != null && player.getCurrentPlayViewStatus() != null
                && player.getCurrentPlayViewStatus().getStatus() == 3) {
            return;
        }
        if (playerContainer != null) {
            // isOutside holds only for status 2 while the device is not portrait. In that case
            // small-window mode is left as is and enterMini receives true.
            boolean isOutside = player != null && player.getCurrentPlayViewStatus() != null
                    && player.getCurrentPlayViewStatus().getStatus() == 2
                    && !SystemUtils.isPortrait(AppContext.getContext());
            if (!isOutside) {
                if (player != null) {
                    sidePanelVisibility = View.VISIBLE;
                    player.setSmallWindowMode(true);
                }
            }
            // The status bar update and position reset run on both branches, before enterMini.
            updateStatusBar(false, false, R.color.app_window_status_bar_color);
            ((com.yixia.ytb.playermodule.widget.FloatPlayerView) playerContainer).resetPosition();
            ((com.yixia.ytb.playermodule.widget.FloatPlayerView) playerContainer).enterMini(isOutside);
        }
    }

    /**
     * Navigation bar height minus the bottom padding truncated to int. For example, a bar of 100
     * and padding of 40.7 give 60. onOuterScroll treats larger offsets as out of range.
     */
    private float getMaxTranslationY() {
        return ScreenMetrics.getNavigationBarHeight() - ((int) getBottomPadding());
    }

    /**
     * The negation of the sum of the truncated (video height − player height − top padding) and
     * topOffset. For example, 2000, 600, 100 and a topOffset of 50 give −(1300 + 50) = −1350.
     */
    private float getMinTranslationY() {
        return -((int) (ScreenMetrics.getVideoHeight() - getPlayerHeight() - getTopPadding())
                + CommonConfig.getInstance().topOffset);
    }

    /**
     * Outer-list mode. It needs recPlayDisabled to be false, an outer data source, and feed type 2
     * or 3. Otherwise the view model supplies the landscape list.
     */
    private boolean isRecPlayAvailable() {
        return !recPlayDisabled && outerDataSource != null && (currentFeedType == 2 || currentFeedType == 3);
    }

    /**
     * Dereferences player, so it must be non-null. A missing play context or video gives null, and
     * TextUtils.equals matches that only when the media id is also null.
     */
    protected boolean isSameAsCurrentPlay(CardDataItemForMain data) {
        return TextUtils.equals(
                data.getVideoModel().getMediaId(),
                player.getPlayContext() == null || player.getPlayContext().getVideo() == null
                        ? null : player.getPlayContext().getVideo().getVideoId());
    }

    /**
     * Jumps without animation, then posts delayBindTask so the bind happens after the jump is
     * applied. selectPage does the same for any index.
     */
    private void selectFirstPage() {
        viewPager.setCurrentItem(0, false);
        viewPager.post(delayBindTask);
    }

    private void selectPage(int index) {
        viewPager.setCurrentItem(index, false);
        viewPager.post(delayBindTask);
    }

    /**
     * Runs 1500 ms after scheduling. It wobbles the pager and stores the flag only in landscape
     * and only when a later page exists. On the last page it does neither, so scheduleLandscapeTip
     * can schedule it again.
     */
    private void showLandscapeTipIfNeeded() {
        if (!isLandscape) {
            return;
        }
        if (viewPager.getCurrentItem() < landscapeAdapter.getItemCount() - 1) {
            ViewPagerWobbler.wobble(viewPager);
            SettingsCache.getInstance().putBoolean("yx_landscapePlayTip", true);
        }
    }

    /**
     * Scoped to this fragment and observed with the view lifecycle owner. Each emitted list is
     * appended to the adapter rather than replacing it, the whole adapter is refreshed, and the
     * tip is scheduled.
     */
    private void initViewModel() {
        landscapeRecViewModel = new ViewModelProvider(this).get(LandscapeRecViewModel.class);
        landscapeRecViewModel.getRecList().observe(getViewLifecycleOwner(),
                new Observer<List<CardDataItemForMain>>() {
                    @Override
                    public void onChanged(List<CardDataItemForMain> list) {
                        landscapeAdapter.addData(list);
                        landscapeAdapter.notifyDataSetChanged();
                        scheduleLandscapeTip();
                    }

                });
    }

    /**
     * Runs only in landscape and in the foreground. It finds the page view by a tag equal to its
     * position and gives up if that view is not attached yet.
     */
    private void onPageSelectedImpl(int position) {
        if (LogUtils.isDebug()) {
            LogUtils.d("AbsOuterSquarePlay",
                    "onPageSelected position = " + position + ", isLandscape " + isLandscape
                            + " isForeground = " + isForeground);
        }
        if (!isLandscape || !isForeground) {
            return;
        }
        AbsPlayerCardItemView itemView = viewPager.findViewWithTag(position);
        if (itemView == null) {
            if (LogUtils.isDebug()) {
                LogUtils.w("AbsOuterSquarePlay", "onPageSelected view not find !!!");
            }
            return;
        }
        CardDataItemForMain data = landscapeAdapter.getItem(position);
        // The same view and the same data object (compared by identity) mean the page is already
        // bound. Returning here avoids restarting play for it.
        if (itemView == currentItemView && currentItem == data) {
            if (LogUtils.isDebug()) {
                LogUtils.w("AbsOuterSquarePlay", "onPageSelected ignore same item");
            }
            return;
        }
        // The previous card loses its callback before the new references are stored, so it stops
        // receiving player events.
        releaseCurrentCardView();
        this.currentItemView = itemView;
        this.currentItem = data;
        // The player already plays this media id, so the card is only marked state 1 and made the
        // callback target, and no new play starts.
        if (isSameAsCurrentPlay(data)) {
            if (LogUtils.isDebug()) {
                LogUtils.d("AbsOuterSquarePlay", "onPageSelected attach already play view");
            }
            currentItemView.setCardState(1);
            currentItemView.setCardViewCallback(this);
        } else {
            // start new play
            if (LogUtils.isDebug()) {
                LogUtils.d("AbsOuterSquarePlay", "onPageSelected trigger new play");
            }
            // Moves the player to the card's on-screen y before playCard with forcePlay true.
            updateCurrentItemLocation(0);
            CardEvent event = new CardEvent(CardEventType.SquarePlay);
            event.setCardItemView(currentItemView);
            playCard(currentItem, event, false, true);
            onPlayVideo(data.getVideoModel());
        }
        // Swipe and paging bookkeeping runs only in view-model mode. In outer-list mode the list
        // is replaced by syncOuterData instead.
        if (!isRecPlayAvailable()) {
            if (position > 0) {
                landscapeRecViewModel.markSwiped();
            }
            // load more when close to the end
            if (position > 3 && landscapeAdapter.getItemCount() - position <= 2) {
                landscapeRecViewModel.loadMore();
            }
        }
    }

    /**
     * View-model mode. On entering landscape with an empty adapter, it seeds a single card holding
     * the current video model, requests the first page (the observer appends it after that card)
     * and binds page 0. In portrait it releases the card, empties the list and returns to page 0.
     */
    private void refreshRecOnScreenChange() {
        viewPager.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        // The pending bind is cancelled when leaving landscape or when there is nothing to bind.
        // In landscape with items it stays queued.
        if (!isLandscape || landscapeAdapter.isEmpty()) {
            viewPager.removeCallbacks(delayBindTask);
        }
        if (LogUtils.isDebug()) {
            LogUtils.d("AbsOuterSquarePlay",
                    "onScreenChangeForLandRecPlay isLandscape = " + isLandscape);
        }

        if (isLandscape) {
            if (!TextUtils.isEmpty(getCurrentMediaId())) {
                if (landscapeAdapter.isEmpty()) {
                    CardDataItemForMain data = new CardDataItemForMain(CardType.SquarePlay);
                    data.setVideoModel(currentPlayItem.getVideoModel());
                    landscapeAdapter.addItem(data);
                    landscapeAdapter.notifyDataSetChanged();
                    if (LogUtils.isDebug()) {
                        LogUtils.d("AbsOuterSquarePlay",
                                "onScreenChangeForLandRecPlay curIndex = "
                                        + viewPager.getCurrentItem());
                    }
                    landscapeRecViewModel.loadFirstPage();
                    // When the pager is not on page 0, selectFirstPage is posted, and it posts
                    // delayBindTask itself. Otherwise the bind is posted directly.
                    if (viewPager.getCurrentItem() != 0) {
                        viewPager.post(this::selectFirstPage);
                    } else {
                        viewPager.post(delayBindTask);
                    }
                } else if (LogUtils.isDebug()) {
                    LogUtils.w("AbsOuterSquarePlay", "not first time enter landscape for this video");
                }
            } else {
                if (LogUtils.isDebug()) {
                    LogUtils.w("AbsOuterSquarePlay",
                            "onScreenChangeForLandRecPlay no play data at current");
                }
            }
        } else {
            releaseCurrentCardView();
            landscapeAdapter.clear();
            landscapeAdapter.notifyDataSetChanged();
            // Skipped during a fake drag, so the drag is not disturbed by a jump.
            if (!viewPager.isFakeDragging()) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    /**
     * Outer-list mode. It copies the outer list into an empty adapter and selects the position of
     * currentPlayItem, found with indexOf, which uses equals.
     */
    private void refreshRecOnScreenChangeWithIndex() {
        viewPager.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        // Unlike refreshRecOnScreenChange, this always cancels any pending bind first and re-posts
        // one below.
        viewPager.removeCallbacks(delayBindTask);
        if (LogUtils.isDebug()) {
            LogUtils.d("AbsOuterSquarePlay",
                    "onScreenChangeForLandRecPlay isLandscape = " + isLandscape);
        }

        if (isLandscape) {
            if (!TextUtils.isEmpty(getCurrentMediaId())) {
                List<CardDataItemForMain> list = outerDataSource.getDataList();
                int index = list.indexOf(currentPlayItem);
                if (LogUtils.isDebug()) {
                    LogUtils.w("AbsOuterSquarePlay", "get current play index in vertical: " + index);
                }
                if (landscapeAdapter.isEmpty()) {
                    landscapeAdapter.setData(list);
                    landscapeAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(index, false);
                    scheduleLandscapeTip();
                } else if (LogUtils.isDebug()) {
                    LogUtils.w("AbsOuterSquarePlay", "not first time enter landscape for this video");
                }
                // Runs even when the adapter already had data, so every entry into landscape
                // realigns the pager to the current play index before binding.
                if (viewPager.getCurrentItem() != index) {
                    viewPager.post(() -> selectPage(index));
                } else {
                    viewPager.post(delayBindTask);
                }
            } else {
                if (LogUtils.isDebug()) {
                    LogUtils.w("AbsOuterSquarePlay",
                            "onScreenChangeForLandRecPlay no play data at current");
                }
            }
        } else {
            releaseCurrentCardView();
            landscapeAdapter.clear();
            landscapeAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(0);
        }
    }

    private void onSoftKeyboardChanged(boolean isShow) {
        if (!hasPlayer()) {
            return;
        }
        // Only status 3 forwards the keyboard visibility to the floating container.
        if (player != null && player.getCurrentPlayViewStatus() != null
                && player.getCurrentPlayViewStatus().getStatus() == 3) {
            ((com.yixia.ytb.playermodule.widget.FloatPlayerView) playerContainer).adjustForSoftKeyboard(isShow);
        }
    }

    private void scheduleLandscapeTip() {
        // Once the flag is stored, no more tips are scheduled. Each data change before that posts
        // another delayed check.
        if (SettingsCache.getInstance().getBoolean("yx_landscapePlayTip", false)) {
            return;
        }

        uiHandler.postDelayed(() -> showLandscapeTipIfNeeded(), 1500);
    }

    /**
     * Null-safe. It clears the callback and sets card state 2 before dropping both references, so
     * a later selection of the same page is not treated as already bound.
     */
    private void releaseCurrentCardView() {
        if (currentItemView != null) {
            currentItemView.setCardViewCallback(null);
            currentItemView.setCardState(2);
        }
        currentItemView = null;
        currentItem = null;
    }

    private void showTipLayer() {
    }

    private void resetTipLayer() {
    }

    private void updateTipLayerOffset(float dx, float dy) {
    }

    /**
     * In landscape with a bound card, it reads the card's screen location and passes the x offset
     * `by`, touch x 0 and the card's y. onPageScrolled passes 1, and a new play passes 0.
     */
    private void updateCurrentItemLocation(int by) {
        if (!isLandscape) {
            return;
        }
        if (currentItemView != null) {
            currentItemView.loadLocation(viewLocation);
            updatePlayerPosition(by, 0, viewLocation[1]);
        }
    }

    @Override
    public void onSwitchToLandscape() {
        // Acts only when the status is not already 3. It changes the status to 3 and then runs the
        // toggle handling with what 1.
        if (getVideoStatus() != 3) {
            changeVideoStatus(100, 3, false, true, null);
            onToggleStatus(1);
        }
    }

    /**
     * Decides whether this class or the base class handles a toggle. Feed type 3 and any what
     * other than 1 or 6 go to super. For 1 or 6 the toggle is kept here only while playing or at
     * status 3.
     */
    @Override
    public void onToggleStatus(int what) {
        boolean postToParentView = true;

        if (currentFeedType == 3) {
            postToParentView = false;
        } else if (what == 1 || what == 6) {
            boolean isPlaying = player != null && player.isPlaying();
            int viewStatus = 0;
            if (player != null && player.getCurrentPlayViewStatus() != null) {
                viewStatus = player.getCurrentPlayViewStatus().getStatus();
            }
            if (isPlaying || viewStatus == 3) {
                if (attachedCardView != null) {
                    currentPlayItem = currentPlayItem.copy();
                }
                // At status 1 it also reports a small-window play (1 for what 1, 2 for what 6) and
                // issues What_stop_video. That command calls onToggleStatus(4), which reaches
                // super.
                if (viewStatus == 1) {
                    PlayInteractionState.getInstance().reportSmallWindowPlay(
                            what == 1 ? 1 : 2, player.getPlayContext().getVideo());
                    onOuterCommand("What_stop_video", 0, 0, null);
                }
                setToggleStatus(what);
            } else {
                postToParentView = false;
            }
        } else {
            postToParentView = false;
        }

        // Every path handed to super also clears landscapeExitPending.
        if (!postToParentView) {
            landscapeExitPending = false;
            super.onToggleStatus(what);
        }
    }

    @Override
    public void onReplay() {
        if (player != null) {
            // Sends action 8 once playback has started. Otherwise playback starts from the
            // beginning of the call, and nothing happens without a player.
            if (hasPlayStarted()) {
                player.sendAction(8);
            } else {
                player.startPlay(null, -1, null);
            }
        }
    }

    @Override
    public void syncOuterData(int feedType, List<CardDataItemForMain> list) {
        if (LogUtils.isDebug()) {
            LogUtils.d("AbsOuterSquarePlay",
                    "sync outer data feedType = " + feedType + "; currentTab = " + currentFeedType);
        }
        // Ignored for any other feed type or when the activity is not landscape. It replaces the
        // adapter data but neither changes the selected page nor binds.
        if (currentFeedType != feedType) {
            return;
        }
        if (!SystemUtils.isLandscape(requireActivity())) {
            return;
        }
        landscapeAdapter.setData(list);
        landscapeAdapter.notifyDataSetChanged();
        if (LogUtils.isDebug()) {
            LogUtils.d("AbsOuterSquarePlay", "sync outer data finish");
        }
    }

    @Override
    protected void playCard(CardDataItemForMain data, CardEvent event, boolean forceUI,
                            boolean forcePlay) {
        super.playCard(data, event, forceUI, forcePlay);
        // After the base play, forced plays in outer-list mode set toggle status 2 and record the
        // item both here and in the outer source. refreshRecOnScreenChangeWithIndex later looks up
        // that item.
        if (forcePlay) {
            if (isRecPlayAvailable()) {
                setToggleStatus(2);
                this.currentPlayItem = data;
                if (outerDataSource != null) {
                    outerDataSource.setCurrentPlayItem(data);
                }
            }
        }
    }

    @Override
    protected void updatePlayerPosition(int xOffsetPixel, float touchX, float touchY) {
        super.updatePlayerPosition(xOffsetPixel, touchX, touchY);
        // In portrait the tip layer is also offset by the touch coordinates.
        if (!isLandscape) {
            updateTipLayerOffset(touchX, touchY);
        }
    }

    @Override
    public void attachCardView(CardDataItemForMain newCardDataItem, CardItemView newAttachCardItemView) {
        // Only AbsPlayerCardItemView cards attach, and any other view leaves the previous
        // attachment in place. The player's reply to action −1002 decides the event sent to the
        // card: 1 sends the tip-show event, and anything else sends the hide event.
        if (newAttachCardItemView instanceof AbsPlayerCardItemView) {
            currentPlayItem = newCardDataItem;
            attachedCardView = (AbsPlayerCardItemView) newAttachCardItemView;
            attachedCardView.setCardViewCallback(this);
            attachedCardView.setCardState(1);
            boolean isShown = player.sendAction(-1002) == 1;
            attachedCardView.handleEvent(
                    isShown ? "onPlayerTipLayerShow" : "onPlayerTipLayerHide",
                    0, 0, null);
        }
    }

    @Override
    public void onDragStart() {
        // A global flag. onDragEnd clears it and re-enables gravity.
        CommonConfig.getInstance().dragging = true;
    }

    @Override
    protected void onTipLayerHide() {
        resetTipLayer();
        ((com.yixia.ytb.playermodule.widget.FloatPlayerView) playerContainer).resetPosition();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaButtonEvent(PlayerEventStub playerEventStub) {
        BaseAdLoader.Companion activityListener = BaseAdLoader.Companion;
        // Sends media key 10 only when a top activity exists, no ad is showing, and that activity
        // is not a PlayerActivityV3.
        if (activityListener.getInstance().getTopActivity() != null && !AdManager.getInstance().isShowing()
                && !(activityListener.getInstance().getTopActivity() instanceof PlayerActivityV3)) {
            player.handleMediaKey(10);
        }
    }

    @Override
    protected void onTipLayerShow() {
        showTipLayer();
    }

    @Override
    public void onDestroy() {
        // Dropped before super, so isRecPlayAvailable is false during and after teardown.
        outerDataSource = null;
        super.onDestroy();
    }

    @Override
    protected void clearRecData() {
        // Turns off outer-list mode until the next onVideoStatusChanged, resets the view model and
        // empties the pager.
        recPlayDisabled = true;
        landscapeRecViewModel.reset();
        landscapeAdapter.clear();
        landscapeAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
    }

    /**
     * While in landscape and viewPager.isFakeDragging() is true, back is consumed without further handling.
     */
    @Override
    protected boolean handleBackPress() {
        boolean handled = false;
        if (isLandscape && viewPager.isFakeDragging()) {
            handled = true;
        } else {
            handled = super.handleBackPress();
        }
        return handled;
    }

    @Override
    public void onSwitchToPortrait() {
        // Only changes the status to 2. No toggle handling runs, unlike onSwitchToLandscape.
        if (getVideoStatus() != 2) {
            changeVideoStatus(100, 2, false, true, null);
        }
    }

    @Override
    public void onVideoStatusChanged(int videoStatus) {
        recPlayDisabled = false;
        if (playerContainer instanceof YouTubeVideoView) {
            // The container is told it is landscape only for status 3.
            boolean playerReported = videoStatus == 3;
            ((YouTubeVideoView) playerContainer).setLandscape(playerReported);
        }
        // Status −1 runs clearRecData after the reset above, so for this status recPlayDisabled
        // ends up true.
        if (videoStatus == -1) {
            clearRecData();
        }
        super.onVideoStatusChanged(videoStatus);
    }

    @Override
    public void onTipShown() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isCardDetached() {
        return attachedCardView == null;
    }

    @Override
    public void onTipDismiss() {

    }

    @Override
    protected boolean tryEnterMini() {
        // Enters mini only while no card is attached, and passes true.
        if (isCardDetached()) {
            ((com.yixia.ytb.playermodule.widget.FloatPlayerView) playerContainer).enterMini(true);
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changMineWidowVideo(ToggleState toggleState) {
        // Forwards the event's enabled flag only once the details view has been found.
        if (playerWithDetailsView != null) {
            playerWithDetailsView.changeMiniWindowVideo(toggleState.getEnabled());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Steps one page forward and back with animation to rebind the current page. It needs a
        // next page: with 3 items, page 1 qualifies and page 2 does not.
        if (ViewUtils.needsPagerRefresh()) {
            // step forward and back to refresh the current page
            if (landscapeAdapter != null
                    && landscapeAdapter.getDataList().size() > viewPager.getCurrentItem() + 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        }
    }

    @Override
    public void onPolyViewSizeChange(int videoWidth, int videoHeight) {
        // Ignored in the background or while waiting for the user to be present, so size changes
        // made then do not touch the panel.
        if (!isForeground || waitUserPresent) {
            if (LogUtils.isDebug()) {
                LogUtils.w("AbsOuterSquarePlay", "need ignore onPolyViewSizeChange because not in foreground: " + isForeground
                        + "; mWaitUserPresent = " + waitUserPresent);
            }
            return;
        }

        if (player != null && videoWidth > 0) {
            // The threshold is three quarters of the screen width in integer math. On a 1080
            // screen it is 810, so width 900 gives VISIBLE and 800 gives INVISIBLE.
            int needSetVisibility = videoWidth > ScreenMetrics.getScreenWidth() * 3 / 4 ? View.VISIBLE
                    : View.INVISIBLE;
            // The XOR is nonzero only when the two values differ. Small-window mode goes on for
            // INVISIBLE.
            if ((needSetVisibility ^ sidePanelVisibility) != 0) {
                sidePanelVisibility = needSetVisibility;
                player.setSmallWindowMode(needSetVisibility == View.INVISIBLE);
            }
            player.onVideoSizeChanged(videoWidth, videoHeight, false, false);
        }
    }

    @Override
    protected View getDragView() {
        return dragView;
    }

    /**
     * Handles some events locally, then forwards every event to the bound card and then to the
     * WhatListener. Only outer_disallow_active_gravity builds its own reply. All other events
     * return the base result.
     */
    @Override
    public Message onPlayerEvent(@NonNull String what, int arg1, int arg2, @Nullable Message obj) {
        Message msg = null;
        com.yixia.log.trace.TraceLogger.log("whatLogger", what);
        switch (what) {
            case "onComplete":
                landscapeExitPending = false;
                break;
            case "click_enterMini":
                // Reports small-window play with 3 before entering mini mode.
                PlayInteractionState.getInstance().reportSmallWindowPlay(3, player.getPlayContext().getVideo());
                Log.d("tagger", "What_UiEvent_EnterMini");
                enterMiniMode();
                break;
            case "outer_disallow_active_gravity":
                msg = new Message();
                // arg1 is 1 while viewPager.isFakeDragging() is true, and 0 otherwise.
                msg.arg1 = viewPager.isFakeDragging() ? 1 : 0;
                break;
            case "onLockChange":
                // arg1 1 locks the pager, and any other value unlocks it.
                viewPager.setUserInputEnabled(arg1 != 1);
                break;
            case "onPlayerTipLayerHide":
                resetTipLayer();
                break;
            case "onPlayerTipLayerShow":
                showTipLayer();
                break;
        }

        if (currentItemView != null) {
            currentItemView.handleEvent(what, arg1, arg2, obj);
        }

        if (whatListener != null) {
            whatListener.onPlayerEvent(what, arg1, arg2, obj);
        }

        return msg != null ? msg : super.onPlayerEvent(what, arg1, arg2, obj);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, once the view and its lifecycle owner exist for the observer.
        initViewModel();
    }

    @Override
    public void onRequestMini() {
        // Same mode 4 that onOuterScroll requests.
        switchPlayMode(4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.kg_float_player_view_youtube_style;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The orientation comes from the new configuration. The refresh path is chosen by
        // isRecPlayAvailable at the moment of the change, and only in the foreground.
        isLandscape = Configuration.ORIENTATION_LANDSCAPE == configuration.orientation;
        resetTipLayer();
        if (isForeground) {
            if (isRecPlayAvailable()) {
                refreshRecOnScreenChangeWithIndex();
            } else {
                refreshRecOnScreenChange();
            }
        }
    }

    @Override
    protected void onPlayerReset() {
        super.onPlayerReset();
        // Status 2 first resets the tip offset to zero.
        if (player.getCurrentPlayViewStatus().getStatus() == 2) {
            updateTipLayerOffset(0, 0);
        }
        resetTipLayer();
        landscapeExitPending = false;
    }

    /**
     * The pager pages vertically, and the offscreen limit of 1 keeps one neighbour on each side
     * laid out. isLandscape starts from the current context and is then updated by
     * onConfigurationChanged.
     */
    @Override
    protected void initViews() {
        super.initViews();
        ((com.yixia.ytb.playermodule.widget.FloatPlayerView) playerContainer).setCallback(this);
        polyView.setPolyViewSizeChangeListener(this);
        viewPager = rootView.findViewById(R.id.id_float_recyclerView);
        playerWithDetailsView = rootView.findViewById(R.id.outer_player_container);
        playerWithDetailsView.setPlayerWithTipListener(this);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setOffscreenPageLimit(1);
        landscapeAdapter = new LandscapeRecAdapter(getContext());
        viewPager.setAdapter(landscapeAdapter);
        pageChangeListener = new PageChangeListener();
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        isLandscape = SystemUtils.isLandscape(getContext());
    }

    @Override
    public void onDragEnd() {
        CommonConfig.getInstance().dragging = false;
        player.setGravityEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextVideo(VideoInfo videoInfo) {
        // List mode with the list line type: it advances the global play index and, when that
        // index is in range, moves the pager with switchingByNextVideo set.
        if (AppContext.isListMode() &&
                AppContext.getLineType().equals(PlayPageCache.Companion.getListLineType())) {
            AppContext.setPlayIndex(AppContext.getPlayIndex() + 1);
            // With 5 items and the index now 5, the pager stays put, but the incremented play
            // index remains stored.
            if (landscapeAdapter.getItemCount() > AppContext.getPlayIndex()) {
                switchingByNextVideo = true;
                viewPager.setCurrentItem(AppContext.getPlayIndex());
                CardDataItemForMain playItem = landscapeAdapter.getItem(AppContext.getPlayIndex());

                StatisticReporter.getInstance().reportVideoEvent(playItem.getVideoModel(), 32, "", "", "", "", "", "");
                // Only when both the event and the global setting allow auto play is setting event
                // 6 sent, after 400 ms. The flag stays set until then.
                if (videoInfo.isAutoPlay() && CommonConfig.getInstance().autoPlayNext) {

                    viewPager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onPlayerSettingEvent(new PlayerSettingEvent(6, playItem.getVideoModel()));
                            switchingByNextVideo = false;

                        }
                    }, 400);
                } else {
                    switchingByNextVideo = false;
                }
            }
        } else if ((!AppContext.isListMode() && AppContext.getPageType().equals(PlayPageCache.Companion.getSubscribeType()))
                || AppContext.getPageType().equals(PlayPageCache.Companion.getMySubscribeType())) {
            setToggleStatus(2);
            if (outerDataSource != null && outerDataSource.getDataList() != null
                    && outerDataSource.getDataList().size() > AppContext.getSubscribePlayIndex() + 1) {
                // Advances to the item after the subscribe index only when it exists. Otherwise
                // the current item is kept and re-sent to the outer source.
                currentPlayItem = outerDataSource.getDataList().get(AppContext.getSubscribePlayIndex() + 1);
            }
            if (outerDataSource != null) {
                outerDataSource.setCurrentPlayItem(currentPlayItem);
            }


        }
    }


    @Override
    public Object onOuterCommand(@NonNull String cmd, int arg1, int arg2, @Nullable Object obj) {
        // Handles some commands locally, then always falls through to super.
        switch (cmd) {
            case "What_stop_video":
                onToggleStatus(4);
                break;
            case "enterMini":
                Log.d("tagger", "What_OuterSquare_enterMini");
                enterMiniMode();
                break;
            case "softKeyboard":
                onSoftKeyboardChanged(arg1 == 1);
                break;
            case "enterMini_if_land_back_portrait":
                // Only for feed type 2 in landscape: it sets toggle 4 and resets the player's view
                // status.
                if (PlayerRegistry.getInstance().getFeedType(pageKey) == 2
                        && SystemUtils.isLandscape(getContext())) {
                    setToggleStatus(4);
                    if (player != null && player.getCurrentPlayViewStatus() != null) {
                        player.getCurrentPlayViewStatus().reset();
                    }
                }
                break;

            case "syncParamsBeforePlay":
                // obj is passed on only when it is a Bundle, and null otherwise.
                landscapeRecViewModel.syncParams(arg2, null, obj instanceof Bundle ? (Bundle) obj : null);
                break;
            case "outerPadding":
                // Padding is applied only with a current outer tag and at status 1. Other statuses
                // break out of the switch.
                if (!TextUtils.isEmpty(currentOuterTag)) {
                    if (player != null && player.getCurrentPlayViewStatus() != null) {
                        if (player.getCurrentPlayViewStatus().getStatus() != 1) {
                            break;
                        }
                        setOuterPadding(0, (int) getTopPadding(), 0, (int) getBottomPadding());
                    }
                }
                break;
        }
        return super.onOuterCommand(cmd, arg1, arg2, obj);
    }

    @Override
    protected void onOuterScroll(int scrollState, int dy, int offsetY) {
        // Portrait, scrollState 1, an attached card, no pending exit and video status 1 are all
        // required.
        if (currentFeedType == 3) {
            return;
        }
        if (!isLandscape && scrollState == 1 && attachedCardView != null && !landscapeExitPending
                && getVideoStatus() == 1) {
            float offset = offsetY;
            // the player has been scrolled out of the visible range
            if (offset < getMinTranslationY() || offset > getMaxTranslationY()) {
                landscapeExitPending = true;
                switchPlayMode(4);
            }
        }
    }

    @Override
    protected boolean supportLandscapeRec() {
        return true;
    }

    @Override
    public void onTipClose() {


    }

    @Override
    public void onTipClick() {
        if (player != null) {
            // Sends action 20 when a player exists, and shows the tip layer in either case.
            player.sendAction(20);
        }
        showTipLayer();
    }

    public interface WhatListener {

        /**
         * Receives every player event after the bound card and before the base class.
         */
        void onPlayerEvent(@NonNull String what, int arg1, int arg2, @Nullable Message obj);
    }

    public void setWhatListener(WhatListener whatListener) {
        this.whatListener = whatListener;
    }

    private class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        private int lastScrollState = ViewPager2.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrollStateChanged(int state) {
            // The toast fires only when the state goes straight from dragging to idle, with no
            // settling between, on the last page in outer-list mode, where no more pages are
            // loaded.
            if (state == ViewPager2.SCROLL_STATE_IDLE
                    && lastScrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                if (isRecPlayAvailable() && viewPager.getCurrentItem() == landscapeAdapter.getItemCount() - 1) {
                    PromptRegistry.getProvider()
                            .showToast(AppContext.getContext(), "没有更多了");
                }
            }
            togglePageSelectByUser = true;
            lastScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // Any selection not caused by nextVideo turns off auto play of the next item.
            if (!switchingByNextVideo) {
                CommonConfig.getInstance().autoPlayNext = false;
            }
            // Global play state is updated for every selection, programmatic ones included, before
            // the user check. The play list is replaced with the adapter's current data.
            AppContext.setLineType(PlayPageCache.Companion.getListLineType());
            AppContext.setPlayIndex(position);
            if (AppContext.getCardId() != null && AppContext.getCardId().equals(PlayPageCache.Companion.getSubscribeCardId())) {
                AppContext.setSubscribePlayIndex(position);
            }
            AppContext.getPlayList().clear();
            AppContext.getPlayList().addAll(landscapeAdapter.getDataList());
            if (LogUtils.isDebug()) {
                LogUtils.d("AbsOuterSquarePlay",
                        "onPageSelected real position = " + position + "; togglePageSelectByUser = "
                                + togglePageSelectByUser);
            }
            if (!togglePageSelectByUser) {
                return;
            }
            // Debounce: each new selection cancels the earlier task, so only the page current 400
            // ms after the last selection gets bound.
            togglePageSelectByUser = false;
            viewPager.removeCallbacks(pageSelectedTask);
            viewPager.postDelayed(pageSelectedTask, 400);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // only takes effect in landscape
            updateCurrentItemLocation(1);
        }
    }
}
