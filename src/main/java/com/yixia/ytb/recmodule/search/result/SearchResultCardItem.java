/*
 * Search-result entry that adds a CardDataItemForMain and an int position to the media item, user
 * and item type held by SearchResultItem; both extras can be read and replaced afterwards.
 */
package com.yixia.ytb.recmodule.search.result;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserBasicDetails;
import com.yixia.ytb.datalayer.entities.search.SearchResultItem;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;

import org.jetbrains.annotations.Nullable;

public class SearchResultCardItem extends SearchResultItem {

    private CardDataItemForMain cardData;

    public SearchResultCardItem(@Nullable BbMediaItem bbMediaItem, @Nullable BbMediaUserBasicDetails user, int itemType
            , CardDataItemForMain cardData, int position) {
        super(bbMediaItem, user, itemType);
        this.cardData = cardData;
        this.position = position;
    }

    /**
     * Stays 0 under the four-argument constructor, since only the five-argument one assigns it.
     */
    private int position;

    public CardDataItemForMain getCardData() {
        return cardData;
    }

    public int getPosition() {
        return position;
    }

    public void setCardData(CardDataItemForMain cardData) {
        this.cardData = cardData;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Leaves position unset, so a caller wanting a position other than 0 has to call setPosition.
     */
    public SearchResultCardItem(@Nullable BbMediaItem bbMediaItem, @Nullable BbMediaUserBasicDetails user,
                                int itemType, CardDataItemForMain cardData) {
        super(bbMediaItem, user, itemType);
        this.cardData = cardData;
    }
}
