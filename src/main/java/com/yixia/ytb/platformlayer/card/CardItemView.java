package com.yixia.ytb.platformlayer.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelteno.card.ICardItemView;
import com.pelteno.card.OnCardClickListener;

/**
 * A card view of the main feeds: keeps the bound card and the click listener, and lets the subclass
 * show the card.
 */
public abstract class CardItemView extends FrameLayout implements ICardItemView<CardDataItemForMain, CardEvent> {
    protected CardDataItemForMain cardDataItem;
    protected OnCardClickListener<CardDataItemForMain, CardEvent> cardClickListener;

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CardDataItemForMain getCardDataItem() {
        return cardDataItem;
    }

    @Override
    public void updateCardItem(CardDataItemForMain cardDataItem) {
        this.cardDataItem = cardDataItem;
        displayCard(cardDataItem);
    }

    @Override
    public void setOnCardClickListener(OnCardClickListener<CardDataItemForMain, CardEvent> listener) {
        this.cardClickListener = listener;
    }

    /**
     * Sends a click of this card to the adapter's listener, with this view as the event's view.
     */
    protected void sendCardEvent(CardEvent event) {
        if (cardClickListener != null) {
            event.setCardItemView(this);
            cardClickListener.onCardClick(cardDataItem, event);
        }
    }

    protected abstract void displayCard(CardDataItemForMain cardDataItem);
}
