package com.yixia.ytb.platformlayer.card.view;

import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardItemView;

import java.util.List;

/**
 * Told by the card view that holds the square player when its card changes.
 */
public interface CardViewCallback {
    void onCardUpdated(CardDataItemForMain card, CardItemView cardItemView);

    void onPlaylistChanged(int nextPlayIndex, List<CardDataItemForMain> playlist);
}
