package com.yixia.ytb.platformlayer.card;

import com.pelteno.card.ICardItemView;

/**
 * A card view of the main feeds.
 */
public interface CardItemView extends ICardItemView<CardDataItemForMain, CardEvent> {
}
