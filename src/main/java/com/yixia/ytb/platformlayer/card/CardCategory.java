package com.yixia.ytb.platformlayer.card;

/**
 * The group a card belongs to; MainCardAdapter inserts pending cards before the LocalVideo footer.
 */
public enum CardCategory {
    Online,
    LocalVideo
}
