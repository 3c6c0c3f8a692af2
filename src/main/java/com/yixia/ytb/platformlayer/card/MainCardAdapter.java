/*
 * Card list adapter that adds staging, edit mode, selection and lookups on top of
 * BaseCardAdapter's cardItems. Cards are staged with setPendingCards, then spliced in by
 * insertPendingCards or taken out by removePendingCards; clearCards drops both the list and the
 * staging. Edit mode and selection are written onto each item, and the list is then redrawn in
 * full. onBindViewHolder records each item's adapter position, which updateCardFromItem later
 * reads to find the slot to update.
 */
package com.yixia.ytb.platformlayer.card;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelteno.card.BaseCardAdapter;
import com.pelteno.card.CardDataItem;
import com.pelteno.card.OnCardClickListener;
import com.pelteno.card.CardItemViewFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainCardAdapter extends BaseCardAdapter<CardDataItemForMain, CardEvent> implements CardListManager, CardSelectionManager {
    private static final String TAG = "CardAdapter";

    private boolean editMode;
    /**
     * Staged cards; once inserted, the same references sit in cardItems, which lets
     * removePendingCards find them.
     */
    private List<CardDataItemForMain> pendingItems = new ArrayList<>(16);

    public MainCardAdapter(Context context, final OnCardClickListener<CardDataItemForMain, CardEvent> clickListener,
                           CardItemViewFactory<CardDataItemForMain, CardEvent> cardViewFactory) {
        super(context, clickListener, cardViewFactory);
    }





    @Override
    public void setPendingCards(List<CardDataItemForMain> cards) {
        // Copies the references into its own list, so later changes to the caller's list don't
        // alter the staging; null or empty input just clears it.
        pendingItems.clear();
        if (cards != null && !cards.isEmpty()) {
            this.pendingItems.addAll(cards);
        }
    }

    @Override
    public void removePendingCards() {
        // Removes every card equal to a staged one (by equals) and keeps pendingItems, so the
        // staged cards can be inserted again.
        cardItems.removeAll(pendingItems);
        notifyDataSetChanged();
    }

    /**
     * Inserts before the first LocalVideo BlockFooter card; a footer at index 3 gives an insert at
     * 3. Without a footer the cards go at the end. Staged cards are not cleared, so a second call
     * inserts them again.
     */
    @Override
    public void insertPendingCards() {
        // 将 pending 数据插入对应位置，同步更新 view
        // 查找插入点位置
        int i = 0;
        for (CardDataItemForMain item : cardItems) {
            if (item.getCardCategory() == CardCategory.LocalVideo &&
                    item.getCardType() == CardType.BlockFooter) {
                break;
            }
            i++;
        }
        cardItems.addAll(i, pendingItems);
        // Notifies only the inserted range, so existing rows are not rebound.
        notifyItemRangeInserted(i, pendingItems.size());
    }

    @Override
    public boolean containsCategory(CardCategory category) {
        if (category == null || cardItems.isEmpty()) {
            return false;
        }
        for (CardDataItemForMain item : cardItems) {
            if (item.getCardCategory() == category) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void exitEditMode() {
        // 取消编辑态
        editMode = false;
        // The flag is cleared even when there are no cards, so isEditMode is false afterwards in
        // every case; cards added later keep their own edit state.
        if (cardItems == null || cardItems.isEmpty()) {
            return;
        }
        for (CardDataItemForMain item : cardItems) {
            item.setEditMode(editMode);
        }
        notifyDataSetChanged();
    }

    @Override
    public void selectAll() {
        if (cardItems == null || cardItems.isEmpty()) {
            return;
        }
        for (CardDataItemForMain item : cardItems) {
            item.setSelected(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public void unselectAll() {
        if (cardItems == null || cardItems.isEmpty()) {
            return;
        }
        for (CardDataItemForMain item : cardItems) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void enterEditMode() {
        // 进入编辑模式!
        editMode = true;
        // The flag is set before the empty check, so isEditMode turns true even with no cards.
        if (cardItems == null || cardItems.isEmpty()) {
            return;
        }
        for (CardDataItemForMain item : cardItems) {
            item.setEditMode(editMode);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void removeSelectedCards() {
        // 删除选中项
        if (cardItems == null || cardItems.isEmpty()) {
            return;
        }
        // Removing through the iterator keeps the walk valid while deleting in place.
        Iterator<CardDataItemForMain> it = cardItems.iterator();
        while (it.hasNext()) {
            if (it.next().isSelected()) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public List<CardDataItemForMain> getSelectedCards() {
        // Returns null for an empty list, but an empty list when cards exist and none is selected;
        // callers must handle both.
        if (cardItems == null || cardItems.isEmpty()) {
            return null;
        }
        List<CardDataItemForMain> closedList = new ArrayList<>();
        for (CardDataItem item : cardItems) {
            CardDataItemForMain itemForMain = (CardDataItemForMain) item;
            if (item.isSelected()) {
                closedList.add(itemForMain);
            }
        }
        return closedList;
    }

    /**
     * Returns the card after the first one whose subject media id or media item id equals mediaId.
     * If that card is last, it returns the card itself; with no match it returns null. Example: in
     * a 3-card list, a match at index 1 returns index 2, and a match at index 2 returns index 2.
     */
    @Override
    public CardDataItemForMain findNextCard(String mediaId) {

        if (cardItems == null || TextUtils.isEmpty(mediaId)) {
            return null;
        }
        CardDataItemForMain findedCard = null;
        for (CardDataItemForMain item : cardItems) {
            if ((item.getSubject() != null && TextUtils.equals(mediaId, item.getSubject().getMediaId()))
                    || (item.getMediaItem() != null && TextUtils.equals(mediaId, item.getMediaItem().getMediaId()))) {
                findedCard = item;
                break;
            }
        }
        // 找到位置之后，判断是否有后续节点可用
        int pos = -1;
        // pos stays -1 when nothing matched, which sends control to the last branch and returns
        // null.
        if (findedCard != null) pos = cardItems.indexOf(findedCard);
        if (pos >= 0 && pos < cardItems.size()) {
            if ((pos + 1) < cardItems.size()) {
                return cardItems.get(pos + 1);
            } else {
                return cardItems.get(pos);
            }
        } else {
            return findedCard;
        }

    }

    /**
     * Unlike findNextCard, this matches the subject by getId() rather than getMediaId(), so the
     * same string can find different cards in the two methods.
     */
    @Override
    public CardDataItemForMain findCardByMediaId(String mediaId) {
        if (cardItems == null || TextUtils.isEmpty(mediaId)) {
            return null;
        }
        for (CardDataItemForMain item : cardItems) {
            if ((item.getSubject() != null && TextUtils.equals(mediaId, item.getSubject().getId()))
                    || (item.getMediaItem() != null && TextUtils.equals(mediaId, item.getMediaItem().getMediaId()))) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the first card of the given type; a null type matches cards whose type is null.
     * cardItems must be non-null here.
     */
    @Override
    public CardDataItemForMain findCardOfType(CardType type) {
        CardDataItemForMain findedCard = null;
        for (CardDataItemForMain item : cardItems) {
            if (item.getCardType() == type) {
                return item;
            }
        }
        return findedCard;
    }

    /**
     * Removes only the first card of that type.
     */
    @Override
    public void removeCardOfType(CardType cardType) {
        // 查找指定 card type
        CardDataItemForMain card = findCardOfType(cardType);
        if (card != null) {
            cardItems.remove(card);
            notifyDataSetChanged();
        }
    }

    /**
     * After the base bind, stores the adapter position on the item and on its media item; the
     * value reflects the row's position at its last bind.
     */
    @Override
    public void onBindViewHolder(BaseCardAdapter.CardViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getCardDataItemList().get(position).getMediaItem() != null) {
            getCardDataItemList().get(position).getMediaItem().setPosition(position);
        }
        getCardDataItemList().get(position).setPosition(position);
    }

    @Override
    public void clearCards() {
        pendingItems.clear();
        super.clearCards();
    }

    /**
     * Finds the stored card by the given item's recorded position, not by identity, and gives it
     * that item's media item. The position must still index a slot in cardItems.
     */
    public void updateCardFromItem(CardDataItemForMain cardDataItem) {
        if (cardItems == null || cardDataItem == null) {
            return;
        }
        CardDataItemForMain card_1 = cardItems.get(cardDataItem.getPosition());
        card_1.setMediaItem(cardDataItem.getMediaItem());
        notifyItemChanged(card_1.getPosition());
    }

    /**
     * Collects cards whose media item's user id equals userId; the result is never null, only
     * empty.
     */
    public List<CardDataItemForMain> getCardsByUserId(@NonNull String userId) {
        List<CardDataItemForMain> findCards = new ArrayList<>();
        if (cardItems != null) {
            for (CardDataItemForMain item : cardItems) {
                if (item.getMediaItem() != null && item.getMediaItem().getBbMediaUser() != null && TextUtils.equals(userId, item.getMediaItem().getBbMediaUser().getUserId())){
                    findCards.add(item);
                }
            }
        }
        return findCards;
    }
}
