/*
 * Finds the CardItemView rows currently attached to ListView, RecyclerView and LRecyclerView
 * containers. A row can be matched by its CardDataItemForMain instance, by media id, by card type
 * or by having a subject. Every method is static and keeps no state, and items scrolled out of
 * view are never found. LRecyclerView methods walk adapter positions from first to last visible
 * and resolve them with findViewByPosition. ListView and LinearLayoutManager methods walk child
 * indexes from 0, treating child i as the view at first visible position plus i. A lookup with no
 * match returns null or an empty list.
 */
package com.yixia.ytb.platformlayer.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.recyclerview.LRecyclerView;
import com.yixia.ytb.datalayer.entities.media.BbMediaBasic;

import java.util.ArrayList;
import java.util.List;

import video.yixia.tv.lab.logger.LogUtils;

public final class CardViewFinder {
    /**
     * Scans every attached child and compares data items by reference, not equals, so a copy of
     * the item is not found; listView must be non-null.
     */
    public static View findCardViewInListView(ListView listView, CardDataItemForMain cardDataItem) {
        if (cardDataItem == null) {
            return null;
        }
        for (int i = 0; i < listView.getChildCount(); i++) {
            View view = listView.getChildAt(i);
            if (view instanceof CardItemView) {
                CardItemView cardItemView = ((CardItemView) view);
                if (cardItemView.getCardDataItem() == cardDataItem) {
                    return cardItemView;
                }
            }
        }
        return null;
    }

    /**
     * Walks visible positions top to bottom and overwrites the result on each match, so the
     * bottom-most match wins. Example: with positions 4..7 visible and matches at 5 and 7, the
     * view at 7 is returned. It matches on getCardType(), whereas getCardViewsOfType compares
     * getItemType() with the ordinal.
     */
    public static CardItemView findLastCardViewOfType(LRecyclerView lRecyclerView, CardType cardType) {
        CardItemView lastCardView = null;
        if (lRecyclerView == null || cardType == null) {
            return lastCardView;
        }
        int firstVisibleItemPosition = lRecyclerView.getFirstVisibleItemPosition();
        int lastVisibleItemPosition = lRecyclerView.getLastVisibleItemPosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // findViewByPosition gives null when no view is attached at that position, and
            // instanceof rejects null.
            View view = lRecyclerView.getLayoutManager().findViewByPosition(i);
            if (view instanceof CardItemView) {
                CardItemView cardItemView = ((CardItemView) view);
                boolean isMatched = (cardItemView.getCardDataItem() != null)
                        && cardItemView.getCardDataItem().getCardType() == cardType;
                if (isMatched) {
                    lastCardView = cardItemView;
                }
            }
        }

        return lastCardView;
    }


    /**
     * Returns the first visible card whose media item id equals mediaId. Only LinearLayoutManager
     * and its subclasses are searched; any other layout manager yields null.
     */
    public static View findCardViewByMediaId(RecyclerView recyclerView, String mediaId) {
        View cardView = null;
        if (TextUtils.isEmpty(mediaId)) {
            return null;
        }
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // 找到第一个item的位置
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

            // 找到最后一个item的位置
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            // The visible span is last minus first plus one. For example, positions 10..14 map to
            // child indexes 0..4; the loop stops at the first match.
            for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
                View view = layoutManager.getChildAt(i);
                if (view instanceof CardItemView) {
                    CardItemView cardItemView = ((CardItemView) view);
                    boolean isMatched = cardItemView.getCardDataItem() != null && cardItemView.getCardDataItem().getMediaItem() != null
                            && cardItemView.getCardDataItem().getMediaItem().getMediaId().equals(mediaId);
                    if (isMatched) {
                        cardView = view;
                        break;
                    }
                }
            }
        }
        return cardView;
    }


    /**
     * Compares data items by reference. Unlike findVisibleCardViewInLinear, it bounds the scan by
     * the RecyclerView's child count rather than the visible span, so attached children beyond the
     * visible range are also checked.
     */
    public static CardItemView findCardViewInLinearManager(RecyclerView recyclerView, CardDataItemForMain cardDataItem) {
        CardItemView cardItemViewInstance = null;
        if (cardDataItem == null) {
            return null;
        }
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LogUtils.debug("getChildCount",recyclerView.getChildCount()+"xxxxx");
            for (int i = 0; i <= recyclerView.getChildCount() ; i++) {
                View view = layoutManager.getChildAt(i);
                if (view instanceof CardItemView) {
                    CardItemView cardItemView = ((CardItemView) view);
                    if (cardDataItem == cardItemView.getCardDataItem()) {
                        return cardItemView;
                    }
                }
            }
        }
        return cardItemViewInstance;
    }


    /**
     * Same child-index walk as findCardViewByMediaId, but it matches the data item by reference;
     * other layout managers yield null.
     */
    public static CardItemView findVisibleCardViewInLinear(RecyclerView recyclerView, CardDataItemForMain cardDataItem) {
        CardItemView cardItemViewInstance = null;
        if (cardDataItem == null) {
            return null;
        }
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // 找到第一个item的位置
            int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();

            // 找到最后一个item的位置
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
                View view = layoutManager.getChildAt(i);
                if (view instanceof CardItemView) {
                    CardItemView cardItemView = ((CardItemView) view);
                    if (cardDataItem == cardItemView.getCardDataItem()) {
                        return cardItemView;
                    }
                }
            }
        }
        return cardItemViewInstance;
    }


    /**
     * Resolves each visible adapter position through findViewByPosition and returns the first view
     * bound to this exact data item.
     */
    public static CardItemView findVisibleCardViewInRecycler(LRecyclerView lRecyclerView, CardDataItemForMain cardDataItem) {
        CardItemView cardItemViewInstance = null;
        if (cardDataItem == null) {
            return null;
        }
        if (lRecyclerView == null) {
            return null;
        }
        int firstVisibleItemPosition = lRecyclerView.getFirstVisibleItemPosition();
        int lastVisibleItemPosition = lRecyclerView.getLastVisibleItemPosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = lRecyclerView.getLayoutManager().findViewByPosition(i);
            if (view instanceof CardItemView) {
                CardItemView cardItemView = (CardItemView) view;
                if (cardDataItem == cardItemView.getCardDataItem()) {
                    return cardItemView;
                }
            }
        }
        return cardItemViewInstance;
    }

    /**
     * Collects visible cards whose data item has a subject, in top-to-bottom order. Every
     * CardItemView in range must have a data item bound, because it is dereferenced without a
     * check.
     */
    public static List<CardItemView> getCardViewsWithSubject(@NonNull LRecyclerView lRecyclerView) {
        int firstVisibleItemPosition = lRecyclerView.getFirstVisibleItemPosition();
        int lastVisibleItemPosition = lRecyclerView.getLastVisibleItemPosition();
        List<CardItemView> retList = new ArrayList<>();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = lRecyclerView.getLayoutManager().findViewByPosition(i);
            if (view instanceof CardItemView) {
                CardItemView cardItemView = ((CardItemView) view);
                boolean isMatched = cardItemView.getCardDataItem().getSubject() != null;
                if (isMatched) {
                    retList.add(cardItemView);
                }
            }
        }
        return retList;
    }

    /**
     * Matches getItemType() against cardType.ordinal(), so item types must equal the CardType
     * ordinal. No media item is required, unlike getRecyclerCardsOfType.
     */
    public static List<CardItemView> getCardViewsOfType(@NonNull LRecyclerView lRecyclerView, @NonNull CardType cardType) {
        int firstVisibleItemPosition = lRecyclerView.getFirstVisibleItemPosition();
        int lastVisibleItemPosition = lRecyclerView.getLastVisibleItemPosition();
        List<CardItemView> retList = new ArrayList<>();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = lRecyclerView.getLayoutManager().findViewByPosition(i);
            if (view instanceof CardItemView) {
                CardItemView cardItemView = ((CardItemView) view);
                boolean isMatched = cardItemView.getCardDataItem().getItemType() == cardType.ordinal();
                if (isMatched) {
                    retList.add(cardItemView);
                }
            }
        }
        return retList;
    }


    /**
     * ListView child i maps to position first+i. A match needs both a media item and an item type
     * equal to the CardType ordinal.
     */
    public static List<CardItemView> getListViewCardsOfType(@NonNull ListView listView, @NonNull CardType cardType) {
        int firstVisibleItemPosition = listView.getFirstVisiblePosition();
        int lastVisibleItemPosition = listView.getLastVisiblePosition();
        List<CardItemView> retList = new ArrayList<>();
        for (int i = 0; i <=lastVisibleItemPosition-firstVisibleItemPosition; i++) {
            View view=listView.getChildAt(i);
            if (view instanceof CardItemView) {
                CardItemView cardItemView = ((CardItemView) view);
                boolean isMatched = cardItemView.getCardDataItem().getMediaItem() != null && cardItemView.getCardDataItem().getItemType() == cardType.ordinal();
                if (isMatched) {
                    // Debug-only log of the title, falling back to the summary when the title is
                    // empty; it does not affect the result.
                    if (LogUtils.isDebug()) {
                        BbMediaBasic bbMediaBasic = cardItemView.getCardDataItem().getMediaItem().getBbMediaBasic();
                        if (bbMediaBasic != null) {
                            LogUtils.verbose("SquareSpecialCard", "title" + (TextUtils.isEmpty(bbMediaBasic.getTitle()) ? bbMediaBasic.getSummary() : bbMediaBasic.getTitle()));
                        }
                    }
                    retList.add(cardItemView);
                }
            }
        }
        return retList;
    }
    /**
     * Same filter as getListViewCardsOfType, but it walks LRecyclerView adapter positions with
     * findViewByPosition.
     */
    public static List<CardItemView> getRecyclerCardsOfType(@NonNull LRecyclerView lRecyclerView, @NonNull CardType cardType) {
        int firstVisibleItemPosition = lRecyclerView.getFirstVisibleItemPosition();
        int lastVisibleItemPosition = lRecyclerView.getLastVisibleItemPosition();
        List<CardItemView> retList = new ArrayList<>();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            View view = lRecyclerView.getLayoutManager().findViewByPosition(i);
            if (view instanceof CardItemView) {
                CardItemView cardItemView = ((CardItemView) view);
                boolean isMatched = cardItemView.getCardDataItem().getMediaItem() != null && cardItemView.getCardDataItem().getItemType() == cardType.ordinal();
                if (isMatched) {
                    if (LogUtils.isDebug()) {
                        BbMediaBasic bbMediaBasic = cardItemView.getCardDataItem().getMediaItem().getBbMediaBasic();
                        if (bbMediaBasic != null) {
                            LogUtils.verbose("SquareSpecialCard", "title" + (TextUtils.isEmpty(bbMediaBasic.getTitle()) ? bbMediaBasic.getSummary() : bbMediaBasic.getTitle()));
                        }
                    }
                    retList.add(cardItemView);
                }
            }
        }
        return retList;
    }
}
