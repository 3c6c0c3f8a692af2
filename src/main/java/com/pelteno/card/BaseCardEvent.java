package com.pelteno.card;

/**
 * An event a card view sends with a click: its code and the card view it came from.
 */
public abstract class BaseCardEvent<V> {
    private final int code;
    private V cardItemView;

    public BaseCardEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public V getCardItemView() {
        return cardItemView;
    }

    public void setCardItemView(V cardItemView) {
        this.cardItemView = cardItemView;
    }
}
