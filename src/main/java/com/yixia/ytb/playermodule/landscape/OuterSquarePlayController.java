package com.yixia.ytb.playermodule.landscape;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardEvent;
import com.yixia.ytb.platformlayer.card.view.AbsPlayerCardItemView;

/**
 * What the feed pages ask of the outer (inline, square) player that plays a tapped card in place:
 * start it from a card, follow the card's location and the pager, hand it keys, back presses and
 * gestures, and ask what it plays.
 */
public interface OuterSquarePlayController {
    void enterSquarePlay(@NonNull CardDataItemForMain cardDataItem, CardEvent event, OuterPlayerModule module, Bundle bundle);

    void playFromCard(@NonNull CardDataItemForMain cardDataItem, CardEvent event, OuterPlayerModule module, Bundle bundle);

    boolean hasMediaPlaying();

    String getPlayingMediaId();

    boolean isFullScreenPlaying();

    int getPlayViewStatus();

    void onPlayerStateChanged(int viewStatus);

    void syncLocation(int layerType);

    void resetLocation();

    void setOverlayView(View overlayView);

    void setTabIndex(int position);

    int getPageType();

    void setUseInWhichPage(int page);

    void setViewPager(@Nullable ViewPager viewPager);

    void setScrollState(int scrollState);

    AbsPlayerCardItemView getPlayerCardItemView();

    Object handleCustomEvent(@NonNull String event, int val1, int val2, @Nullable Object obj);

    boolean onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent keyEvent);

    void onSingleTap();

    void onDoubleClick();

    void onGestureSeek(int direction, int value);

    void setPlayerVolumeMode(boolean isFullPage);

    void hitLeftOrRightHit();

    void showLeftOrRightHit(boolean newStatus);
}
