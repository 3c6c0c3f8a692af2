package com.pelteno.card;

/**
 * The data of one card in a BaseCardAdapter: its view type and its selection in edit mode.
 */
public abstract class CardDataItem {
    private boolean selected;

    /**
     * The view type the card is created and recycled under.
     */
    public abstract int getItemType();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
