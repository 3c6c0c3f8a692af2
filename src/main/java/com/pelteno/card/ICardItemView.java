package com.pelteno.card;

/**
 * A card view that a CardItemViewFactory makes: BaseCardAdapter binds its data and hands it the
 * click listener. Implementations are Views.
 */
public interface ICardItemView<D extends CardDataItem, E extends BaseCardEvent> {
    D getCardDataItem();

    void updateCardItem(D cardDataItem);

    void setOnCardClickListener(OnCardClickListener<D, E> listener);
}
