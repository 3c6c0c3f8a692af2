package com.yixia.ytb.platformlayer.card.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.yixia.ytb.platformlayer.card.CardDataItemForMain;

/**
 * A card view the square player plays in. It tells the player where it is and when its card
 * changes, and takes the player's state (1 playing, 2 stopped, 3 paused).
 */
public abstract class AbsPlayerCardItemView extends AbsCardItemViewForMain {
    protected CardViewCallback cardViewCallback;
    protected int cardState;

    public AbsPlayerCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCardViewCallback(CardViewCallback callback) {
        this.cardViewCallback = callback;
    }

    public void setCardState(int state) {
        this.cardState = state;
    }

    public int getCardState() {
        return cardState;
    }

    /**
     * Writes the view's position on screen into location (x, y).
     */
    public void loadLocation(int[] location) {
        getLocationOnScreen(location);
    }

    /**
     * The top margin of the view in its parent, where the player is placed.
     */
    public int getMarginTop() {
        ViewGroup.LayoutParams params = getLayoutParams();
        return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).topMargin : 0;
    }

    @Override
    public void updateCardItem(CardDataItemForMain cardDataItem) {
        super.updateCardItem(cardDataItem);
        if (cardViewCallback != null) {
            cardViewCallback.onCardUpdated(cardDataItem, this);
        }
    }

    /**
     * An event of the player for this card; the reply is null unless a subclass answers it.
     */
    public Message handleEvent(String event, int val1, int val2, Message obj) {
        return null;
    }

    /**
     * A status of the player (with an optional value) the card shows.
     */
    public void notifyStatus(int status, int... values) {
    }
}
