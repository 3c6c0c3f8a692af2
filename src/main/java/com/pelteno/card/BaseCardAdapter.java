package com.pelteno.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of cards. The factory makes one view per card type; each bound
 * view gets its card and the click listener.
 */
public class BaseCardAdapter<T extends CardDataItem, E extends BaseCardEvent> extends RecyclerView.Adapter<BaseCardAdapter.CardViewHolder> {

    protected final Context context;
    protected final List<T> cardItems = new ArrayList<>();
    private final OnCardClickListener<T, E> clickListener;
    private final CardItemViewFactory<T, E> cardViewFactory;

    public BaseCardAdapter(Context context, OnCardClickListener<T, E> clickListener, CardItemViewFactory<T, E> cardViewFactory) {
        this.context = context;
        this.clickListener = clickListener;
        this.cardViewFactory = cardViewFactory;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        final ICardItemView cardItemView;

        CardViewHolder(View itemView, ICardItemView cardItemView) {
            super(itemView);
            this.cardItemView = cardItemView;
        }
    }

    public List<T> getCardDataItemList() {
        return cardItems;
    }

    /**
     * Replaces all cards with the given ones.
     */
    public void replaceData(List<T> items) {
        cardItems.clear();
        if (items != null) {
            cardItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the cards when append is true, else replaces all cards with them.
     */
    public void updateData(List<T> items, boolean append) {
        if (!append) {
            replaceData(items);
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = cardItems.size();
        cardItems.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void removeCard(T item) {
        int position = cardItems.indexOf(item);
        if (position >= 0) {
            cardItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clearCards() {
        cardItems.clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return cardItems.isEmpty();
    }

    /**
     * The position of the last card, -1 when there is none.
     */
    public int getLastPosition() {
        return cardItems.size() - 1;
    }

    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cardItems.get(position).getItemType();
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ICardItemView<T, E> cardItemView = cardViewFactory == null ? null : cardViewFactory.createCardView(context, viewType);
        if (cardItemView == null) {
            // a card type the factory does not know takes no room
            return new CardViewHolder(new View(context), null);
        }
        cardItemView.setOnCardClickListener(clickListener);
        View view = (View) cardItemView;
        if (view.getLayoutParams() == null) {
            // a card spans the list's width
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new CardViewHolder(view, cardItemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        if (holder.cardItemView != null) {
            holder.cardItemView.updateCardItem(cardItems.get(position));
        }
    }
}
