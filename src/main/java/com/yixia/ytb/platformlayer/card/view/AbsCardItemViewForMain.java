package com.yixia.ytb.platformlayer.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelteno.card.OnCardClickListener;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardEvent;
import com.yixia.ytb.platformlayer.card.CardItemView;

/**
 * Base of the card views of the main feeds: keeps the bound card and the click listener, and lets
 * the subclass show the card.
 */
public abstract class AbsCardItemViewForMain extends FrameLayout implements CardItemView {
    protected CardDataItemForMain cardDataItem;
    protected OnCardClickListener<CardDataItemForMain, CardEvent> cardClickListener;

    public AbsCardItemViewForMain(Context context) {
        this(context, null, 0);
    }

    public AbsCardItemViewForMain(Context context, AttributeSet attrs, int defStyleAttr) {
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
