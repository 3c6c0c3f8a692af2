package com.yixia.ytb.platformlayer.card;

/**
 * The card types of the feeds. A card's view type is its type's ordinal, so fromValue(ordinal)
 * gives the type back.
 */
public enum CardType {
    SquarePlay,
    BbNewRightCover2020,
    BlockFooter,
    FeedSdkTTAd,
    VideoDetailListTTad;

    /**
     * Returns null for a value that is no ordinal.
     */
    public static CardType fromValue(int value) {
        CardType[] types = values();
        return value >= 0 && value < types.length ? types[value] : null;
    }
}
