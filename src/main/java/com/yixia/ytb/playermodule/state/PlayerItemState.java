/*
 * Tracks an item's selected, locked and hidden flags and a count, plus a public offset. Selected
 * is the only flag that can change after construction.
 */
package com.yixia.ytb.playermodule.state;

public class PlayerItemState {

    public int offset;
    private boolean selected = false;
    private boolean locked;
    private boolean hidden;
    private int count;

    public PlayerItemState(boolean locked, boolean hidden, int count) {
        this.locked = locked;
        this.hidden = hidden;
        this.count = count;
    }

    public boolean getSelected() {
        return selected;
    }

    /**
     * Visibility is the inverse of hidden, so an item is visible unless hidden was passed as true.
     */
    public boolean isVisible() {
        return !hidden;
    }

    public int getCount() {
        return count;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setSelected(boolean enabled) {
        this.selected = enabled;
    }

    /**
     * Sets only selected, so locked and hidden stay false and count stays zero, and the item reads
     * as visible and unlocked.
     */
    public PlayerItemState(boolean selected) {
        this.selected = selected;
    }
}
