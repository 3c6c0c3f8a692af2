package com.yixia.ytb.playermodule.landscape;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirovex.base.BaseFragment;
import com.mirovex.statistic.StatisticReporter;
import com.yixia.ytb.datalayer.entities.PageDataModel;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardEvent;
import com.yixia.ytb.platformlayer.card.CardEventType;
import com.yixia.ytb.platformlayer.card.MainCardAdapter;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.page.PageConfig;

import java.util.List;

import video.yixia.tv.lab.logger.LogUtils;

/**
 * A feed page whose cards play in place through the outer (square) player that its pager hands it
 * (setPlayCooperation). It hands the player the cards to play, gives it the page's top and bottom
 * margins, tells it when the page stops showing (state 4) and loads its data lazily, when the pager
 * first shows it.
 */
public abstract class AbsSquarePlayFragment extends BaseFragment implements PagePlayerFragment, OuterPlayerModule {

    protected final String TAG = "AbsSquarePlayFragment";

    protected PageConfig pageConfig;
    protected MainCardAdapter mCardAdapter;
    protected OuterSquarePlayController playCooperation;
    /**
     * Set while the page is the pager's current (resumed) page.
     */
    protected boolean isPageVisible;
    /**
     * The page's handler: its messages reach handleMessage.
     */
    protected final Handler mHandlerMsg = mHandler;

    public abstract void loadPageData(PageDataModel pageData);

    public abstract PageDataModel getPageDataModel();

    public abstract int getPageType();

    public abstract String getPageId();

    public abstract String getPageUniqueId();

    public abstract String getPageName();

    public abstract int getFragmentType();

    public abstract boolean hasCategoryTab();

    /** Height of what covers the page's top (the category tabs), in px. */
    public abstract float getCategoryTabHeight();

    /** Height of what covers the page's bottom (the navigation tabs), in px. */
    public abstract float getNavigationTabHeight();

    public abstract RecyclerView getRecyclerView();

    public abstract boolean scrollToTopAndRefresh(boolean auto);

    public abstract boolean canLoadMore(int snackBarExposeRemarkCount);

    public abstract boolean isLazyLoadEnabled();

    /** Called when the page becomes the one shown; a lazy page loads its data here. */
    public abstract void lazyLoadData(boolean isVisibleToUser);

    public abstract void onMediaRequested(String mediaId, boolean requestImmediate);

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public void setPageData(PageDataModel pageData) {
        loadPageData(pageData);
    }

    @Override
    public void setPlayCooperation(OuterSquarePlayController cooperation) {
        playCooperation = cooperation;
    }

    @Override
    public void setPlayState(int state) {
        updateState(state);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPageVisible = true;
        if (isLazyLoadEnabled()) {
            lazyLoadData(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPageVisible = false;
    }

    /**
     * Hands a card to the outer player: a square-play event plays it over its card, a play event
     * plays it from the card's data.
     */
    protected void dispatchCardEvent(CardDataItemForMain cardDataItem, CardEvent cardEvent) {
        if (playCooperation == null || cardDataItem == null || cardEvent == null) {
            return;
        }
        if (cardEvent.getEventType() == CardEventType.Play) {
            playCooperation.playFromCard(cardDataItem, cardEvent, this, null);
        } else {
            playCooperation.enterSquarePlay(cardDataItem, cardEvent, this, null);
        }
    }

    /**
     * A card the user tapped: it becomes the current play item, at its place in the page's list; a
     * page without a square player opens the player page on it.
     */
    protected void notifyCardClick(CardDataItemForMain cardDataItem, CardEvent cardEvent) {
        if (cardDataItem == null || cardDataItem.getMediaItem() == null) {
            return;
        }
        AppContext.setCurrentPlayItem(cardDataItem.getMediaItem());
        if (mCardAdapter != null && mCardAdapter.getCardDataItemList() != null) {
            AppContext.setPlayIndex(mCardAdapter.getCardDataItemList().indexOf(cardDataItem));
        }
        StatisticReporter.getInstance().reportItemClick(cardDataItem.getMediaItem(), getFragmentType(),
                getPageId(), "", "", "", getPageName(), "");
        // with no square player on the page, the card opens the player page
        if (playCooperation == null && getActivity() != null) {
            PlayerNavigator.startPlayer(getActivity(), cardDataItem.getMediaItem(), 0, getFragmentType());
        }
    }

    /**
     * After a refresh the cards the player stood over are gone, so it leaves them.
     */
    protected void notifyLoadFinished(boolean isRefresh) {
        if (isRefresh && playCooperation != null && playCooperation.hasMediaPlaying()) {
            playCooperation.resetLocation();
        }
    }

    /**
     * Tells the outer player the page's state (4: the page stopped showing).
     */
    protected void updateState(int state) {
        if (playCooperation != null) {
            playCooperation.onPlayerStateChanged(state);
        }
    }

    /**
     * Reports a show for each card whose row is on screen.
     */
    protected void reportClientShow() {
        if (mCardAdapter == null || getView() == null) {
            return;
        }
        RecyclerView recyclerView = getRecyclerView();
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        List<CardDataItemForMain> cards = mCardAdapter.getCardDataItemList();
        int first = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
        int last = Math.min(layoutManager.findLastVisibleItemPosition(), cards.size() - 1);
        for (int position = first; position <= last; position++) {
            BbMediaItem mediaItem = cards.get(position).getMediaItem();
            if (mediaItem != null) {
                StatisticReporter.getInstance().reportItemShow(mediaItem, getFragmentType(), getPageId(),
                        String.valueOf(position), "", "", getPageName(), "");
            }
        }
    }

    protected void refreshPage() {
        if (getView() != null) {
            scrollToTopAndRefresh(true);
        }
    }

    @Override
    public void notifyEvent(int event, Bundle bundle) {
        if (LogUtils.isDebug()) {
            LogUtils.debug(TAG, "player event " + event + " on page " + getPageId());
        }
    }

    @Override
    public float initGravityDetector() {
        return getNavigationTabHeight();
    }

    @Override
    public float getTopMargin() {
        return getCategoryTabHeight();
    }
}
