/*
 * Carries one card interaction: its CardEventType plus an optional comment, tab/column/row indexes
 * and an untyped payload. These are filled in by setters after construction and read by listeners
 * such as CardClickListener.
 */
package com.yixia.ytb.platformlayer.card;

import androidx.annotation.NonNull;

import com.pelteno.card.BaseCardEvent;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;

public class CardEvent extends BaseCardEvent<CardItemView> {
    public static final String CMD_COMMENT_DETAIL = "cmd_commentDetail";
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    public static final int CODE_NEG_2048 = -2048;
    public static final int CODE_NEG_2050 = -2050;
    public static final int CODE_NEG_17 = -17;
    public static final int CODE_NEG_2051 = -2051;
    public static final int CODE_NEG_2052 = -2052;
    private CommentBean comment;
    private CardEventType eventType;
    /**
     * Tab, column and row indexes stay 0 until their setters run.
     */
    private int tabIndex;
    private int columnIndex;
    private int rowIndex;
    /**
     * Untyped, so readers must cast to whatever type the sender stored.
     */
    private Object payload;

    public CardEvent(@NonNull CardEventType eventType) {
        // The base event's integer code is the enum ordinal, so inserting or reordering
        // CardEventType constants changes the codes of existing types.
        super(eventType.ordinal());
        this.eventType = eventType;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public CardEventType getEventType() {
        return eventType;
    }

    public CommentBean getComment() {
        return comment;
    }

    public Object getPayload() {
        return payload;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /**
     * Public mutable flag, false until a caller sets it directly; no accessor here touches it.
     */
    public boolean selected = false;
}
