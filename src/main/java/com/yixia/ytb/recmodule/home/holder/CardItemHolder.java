/*
 * Wraps one CardDataItemForMain in a mutable holder, so setCard can swap the card while every
 * reference to the holder stays valid.
 */
package com.yixia.ytb.recmodule.home.holder;

import com.yixia.ytb.platformlayer.card.CardDataItemForMain;

/**
 * Holder about card data model
 */

public class CardItemHolder {
    private CardDataItemForMain card;

    public CardItemHolder(CardDataItemForMain card) {
        this.card = card;
    }

    public CardDataItemForMain getCard() {
        return card;
    }

    public void setCard(CardDataItemForMain card) {
        this.card = card;
    }

}
