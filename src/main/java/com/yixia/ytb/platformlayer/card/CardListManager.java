/*
 * Declares the contract only, with no behaviour: pending cards come in as a list for later
 * insertion or removal, and single cards are looked up by media id or by CardType.
 */
package com.yixia.ytb.platformlayer.card;

/**
 * The card list operations of MainCardAdapter: pending cards and lookups.
 */
public interface CardListManager {
    void setPendingCards(java.util.List<CardDataItemForMain> cards);

    void removePendingCards();

    void insertPendingCards();

    boolean containsCategory(CardCategory category);

    CardDataItemForMain findNextCard(String mediaId);

    CardDataItemForMain findCardByMediaId(String mediaId);

    CardDataItemForMain findCardOfType(CardType type);

    void removeCardOfType(CardType cardType);

    void clearCards();
}
