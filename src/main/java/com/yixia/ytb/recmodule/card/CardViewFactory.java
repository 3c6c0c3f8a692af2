/*
 * Builds card views for a numeric card type. createCardView turns the number into a CardType,
 * offers it to the ad branch first and, if that gives nothing, to the play branch. Only three
 * types produce a view, and other types yield null. One shared instance serves all callers.
 */
package com.yixia.ytb.recmodule.card;

import android.content.Context;

import com.pelteno.card.CardItemViewFactory;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardEvent;
import com.yixia.ytb.platformlayer.card.CardType;
import com.yixia.ytb.platformlayer.card.CardItemView;
import com.yixia.ytb.recmodule.home.card.KgFeedAdCardViewImpl;
import com.yixia.ytb.recmodule.home.card.PlaySquareCardViewImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * UI 卡片工厂类
 */
public final class CardViewFactory implements CardItemViewFactory<CardDataItemForMain, CardEvent> {
    private static CardViewFactory cachedInstance;
    public static final CardViewFactory INSTANCE = new CardViewFactory();

    @Override
    public int getCardTypeCount() {
        // One view type per enum constant, so adding a CardType raises this count even if no card
        // is built for it.
        return CardType.values().length;
    }

    private final CardItemView createAdCard(Context context, CardType cardType) {
        // A null type is passed on as null, so createCardView's not-null check is what handles it.
        if (cardType == null) {
            return null;
        }
        switch (cardType) {
            case FeedSdkTTAd:
                return new KgFeedAdCardViewImpl(context);
            default:
                return null;
        }
    }

    private final CardItemView createPlayCard ( Context context, CardType cardType ) {
        CardItemView cardViewImpl = null;
        switch (cardType) {
            case BbNewRightCover2020:
                if ( context != null) {
                    cardViewImpl = new PlaySquareCardViewImpl(context);
                }
                break;
            default:
                break;
        }
        // SquarePlay is handled after the switch but builds the same PlaySquareCardViewImpl as
        // BbNewRightCover2020; both return null when context is null.
        if (cardType == CardType.SquarePlay) {
            if (context == null) {
                return null;
            }
            return new PlaySquareCardViewImpl(context);
        }
        return cardViewImpl;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public CardItemView createCardView(@org.jetbrains.annotations.Nullable Context context, int i) {
        CardType cardType = CardType.fromValue(i);
        CardItemView createAdCard = createAdCard(context, cardType);
        if (createAdCard != null) {
            return createAdCard;
        }
        // Reached with a null type only when fromValue found none. The check then throws instead
        // of letting the switch in createPlayCard fail on null.
        Intrinsics.checkNotNullExpressionValue(cardType, "cardTypeEnum");
        return createPlayCard(context, cardType);
    }

    @org.jetbrains.annotations.Nullable
    public static CardViewFactory getInstance() {
        // Lazily copies INSTANCE, so this always returns the same object as the INSTANCE field.
        if (CardViewFactory.cachedInstance == null) {
            CardViewFactory.cachedInstance = INSTANCE;
        }
        return CardViewFactory.cachedInstance;
    }

    private CardViewFactory() {
    }
}
