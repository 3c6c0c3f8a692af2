package com.pelteno.card;

import android.content.Context;

/**
 * Makes the card views of a BaseCardAdapter, one view type per card type.
 */
public interface CardItemViewFactory<D extends CardDataItem, E extends BaseCardEvent> {
    int getCardTypeCount();

    /**
     * Returns null for a view type the factory does not know.
     */
    ICardItemView<D, E> createCardView(Context context, int viewType);
}
