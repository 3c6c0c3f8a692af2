/*
 * Implements the control layer as a frame layout with a full-size tip layer and a bottom
 * horizontal progress bar, whose secondary progress shows buffering. A tap either dispatches a
 * retry event, when the tip shows an error, or asks the UI logic manager to toggle play. Tip
 * changes made through showTipLayer also record tip visibility on the playback state and notify
 * its tip listener. Ad state is two fields: the held ad item and whether an ad is showing.
 */
package com.daldevik.player.controllerview.ytb;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.daldevik.player.bean.PlayRequest;
import com.daldevik.player.controllerview.AbsUiPlayerTipLayer;
import com.daldevik.player.controllerview.PlayerActionListener;
import com.daldevik.player.controllerview.PlayerControllerView;
import com.daldevik.player.facade.PlayerDataManager;
import com.mirovex.ad.AdItem;

import java.util.List;

import app.player.event.EventData;
import app.player.event.EventDispatcher;
import app.player.event.EventHub;
import app.player.event.EventType;
import app.player.event.QueryKey;
import app.player.nativeimpl.PlaybackState;
import app.player.nativeimpl.PlayerUiLogicManager;

/**
 * 播放器控制层：提示层、进度条（含缓冲进度）、点击暂停/播放、出错点击重试、贴片广告与自动播放下一个的倒计时
 */
public class YtbPlayerControllerView extends FrameLayout implements PlayerControllerView, PlayerActionListener {

    private final AbsUiPlayerTipLayer tipLayer;
    private final ProgressBar progressBar;

    private PlayerUiLogicManager manager;
    private PlayerDataManager playData;
    private PlaybackState playLogicStatus;
    private EventDispatcher dispatcher;

    private boolean playing;
    private AdItem adItem;
    private boolean adShowing;
    /**
     * Starts true, so the controls can show before attach is ever called; only detach makes
     * showControlView refuse.
     */
    private boolean attached = true;

    public YtbPlayerControllerView(Context context) {
        super(context);
        tipLayer = new AbsUiPlayerTipLayer(context) {
        };
        addView(tipLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(v -> onUserClick());
    }

    /**
     * A tap on an error retries the play; otherwise it pauses or resumes it.
     */
    private void onUserClick() {
        // getTipType reports Hide once the tip layer is gone, so a hidden error tip no longer
        // turns taps into retries.
        if (tipLayer.getTipType() == AbsUiPlayerTipLayer.TipType.ErrorRetry) {
            // A retry tap is dropped when no hub has been set, and a plain tap does nothing when
            // there is no manager.
            if (dispatcher != null) {
                dispatcher.dispatch(EventType.user_click_retry_play, null);
            }
        } else if (manager != null) {
            manager.togglePlay();
        }
    }

    public void showAd(boolean middle, boolean suffix, AdItem item) {
        this.adItem = item;
        // The middle and suffix flags are unused. A null item marks no ad as showing, and any
        // non-null item marks one as showing.
        this.adShowing = item != null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setMediator(EventHub hub) {
        // Released first, so each call leaves this view holding only the dispatcher on the latest
        // hub.
        if (dispatcher != null) {
            dispatcher.release();
        }
        // This dispatcher ignores incoming events and answers every query with null; this view
        // uses it only to send the retry event.
        dispatcher = new EventDispatcher(hub) {
            @Override
            protected void onDispatch(EventType type, EventData data) {
            }

            @Override
            protected Object onQuery(QueryKey key) {
                return null;
            }
        };
    }

    @Override
    public void setPlayLogicStatus(PlaybackState state) {
        this.playLogicStatus = state;
    }

    @Override
    public void setPlayerUiLogicManager(PlayerUiLogicManager manager) {
        this.manager = manager;
    }

    @Override
    public void bindData(PlayerDataManager data) {
        this.playData = data;
    }

    @Override
    public void init() {
        // init only clears progress and hides the tip; it leaves control visibility and ad state
        // alone.
        resetView();
    }

    @Override
    public void attach() {
        attached = true;
    }

    @Override
    public void detach() {
        attached = false;
    }

    @Override
    public void hideControls() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public boolean showControlView(int reason, boolean forceShow) {
        // A detached layer returns false and leaves visibility unchanged; reason and forceShow
        // never change the outcome.
        if (!attached) {
            return false;
        }
        progressBar.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean isControllerShowing() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void resetView() {
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        // Hides the tip directly on the tip layer, so unlike showTipLayer, neither the playback
        // state nor its listener is told.
        tipLayer.showTip(AbsUiPlayerTipLayer.TipType.Hide, null);
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
        AbsUiPlayerTipLayer.TipType type = tipLayer.getTipType();
        // Starting to play clears only Loading and WaitingPlay tips, so an error, text or
        // completion tip stays up; stopping play changes no tip.
        if (playing && (type == AbsUiPlayerTipLayer.TipType.Loading || type == AbsUiPlayerTipLayer.TipType.WaitingPlay)) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.Hide, null, false, null);
        }
    }

    @Override
    public void setStalled(boolean stalled) {
        if (stalled) {
            // A stall always shows Loading, replacing any tip. Clearing a stall hides only a
            // Loading tip, so a tip shown in the meantime stays.
            showTipLayer(AbsUiPlayerTipLayer.TipType.Loading, null, false, null);
        } else if (tipLayer.getTipType() == AbsUiPlayerTipLayer.TipType.Loading) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.Hide, null, false, null);
        }
    }

    @Override
    public void updateProgress(int position, int duration) {
        // The max is at least 1, so a zero duration still gives a usable bar. For example,
        // duration 0 with position 500 gives max 1, and Android clamps the progress to 1.
        progressBar.setMax(Math.max(duration, 1));
        progressBar.setProgress(position);
    }

    /**
     * The percent is of the duration the progress bar holds.
     */
    @Override
    public void updateBufferPercent(int percent) {
        // Integer arithmetic, multiplied before dividing: for example, max 999 at 50 percent gives
        // 499. Before any updateProgress call, it scales by the bar's default max.
        progressBar.setSecondaryProgress(progressBar.getMax() * percent / 100);
    }

    @Override
    public void showTipLayer(AbsUiPlayerTipLayer.TipType type, @Nullable String text, boolean force, @Nullable Bundle extra) {
        tipLayer.showTip(type, text);
        if (playLogicStatus != null) {
            // Every call, a Hide included, updates the visible flag and passes the type to the
            // listener; without a playback state the tip still shows.
            playLogicStatus.setTipVisible(type != AbsUiPlayerTipLayer.TipType.Hide);
            if (playLogicStatus.getTipListener() != null) {
                playLogicStatus.getTipListener().onTipShow(type);
            }
        }
    }

    public AbsUiPlayerTipLayer.TipType getTipType() {
        return tipLayer.getTipType();
    }

    /**
     * "what_countdownAutoPlay": what = seconds left, position = 1 start, 0 tick, 2 end.
     */
    @Nullable
    @Override
    public Object sendMessage(String event, int what, int position, @Nullable Object object) {
        if ("what_countdownAutoPlay".equals(event)) {
            // Position 2 hides the tip; any other position shows the seconds left as plain text,
            // so what 5 shows "5". Other events are ignored, and every call returns null.
            if (position == 2) {
                showTipLayer(AbsUiPlayerTipLayer.TipType.Hide, null, false, null);
            } else {
                showTipLayer(AbsUiPlayerTipLayer.TipType.SimpleText, String.valueOf(what), false, null);
            }
        }
        return null;
    }

    @Override
    public boolean isTipShowing() {
        return tipLayer.getTipType() != AbsUiPlayerTipLayer.TipType.Hide;
    }

    @Override
    public boolean isPretendTip() {
        return false;
    }

    @Override
    public boolean isPreAdShowing() {
        return adShowing;
    }

    @Override
    public void requestMiddleAd() {
    }

    @Override
    public boolean showMiddleAd() {
        // Shows nothing; it only reports the showing flag, so tryShowMiddleAd needs both a held
        // item and that flag.
        return adShowing;
    }

    @Override
    public boolean tryShowMiddleAd() {
        return adItem != null && showMiddleAd();
    }

    @Override
    public void endAdSession() {
        // Clears both ad fields, so isPreAdShowing, showMiddleAd and tryShowMiddleAd all return
        // false afterwards.
        adItem = null;
        adShowing = false;
    }

    @Override
    public void showSuffixAd() {
        // Marks an ad as showing only while an item is still held, so after endAdSession this
        // stays false.
        adShowing = adItem != null;
    }

    @Override
    public void onInitPlay(int from) {
        // The controls hide on every new play, but the ad session ends only when from is 0; for
        // any other from, the held ad is kept.
        hideControls();
        if (from == 0) {
            endAdSession();
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
    }

    @Override
    public void onPlaylistChanged(PlayRequest request, int position, List<PlayRequest> list) {
    }

    @Override
    public void setPlayAction(int action, boolean enable) {
    }

    @Override
    public void refreshView() {
        invalidate();
    }

    @Override
    public void refreshUi() {
        refreshView();
    }

    @Override
    public void onAction(int action, Object value) {
        // Only action 31 with a value shows anything; for example, value 1.5 shows "1.5x" as a
        // text tip. Other actions, 48 included, are ignored.
        if (action == 31 && value != null) {
            showTipLayer(AbsUiPlayerTipLayer.TipType.SimpleText, value + "x", false, null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDecodeReady() {
    }

    @Override
    public void onDestroy() {
        // Nulling the field lets a later setMediator build a fresh dispatcher without releasing
        // this one a second time.
        if (dispatcher != null) {
            dispatcher.release();
            dispatcher = null;
        }
    }
}
