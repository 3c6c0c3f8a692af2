package com.pelteno.card;

/**
 * Receives the clicks of the cards of a BaseCardAdapter.
 */
public interface OnCardClickListener<D extends CardDataItem, E extends BaseCardEvent> {
    void onCardClick(D cardDataItem, E cardEvent);

    void onDestroy();
}
