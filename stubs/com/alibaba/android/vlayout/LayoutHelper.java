// Stand-in for vlayout's com.alibaba.android.vlayout.LayoutHelper (Alibaba's vlayout library, which no
// registry serves): describes how one sub-adapter's range of items is laid out. This base lays each item
// out on its own row across the full width; GridLayoutHelper lays items out in columns.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {

    private int itemCount;
    private int start = -1;
    private int end = -1;

    /** The number of items this helper lays out (set by DelegateAdapter from its sub-adapter). */
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /** Sets the positions, across the whole layout, of the first and last item of this helper. */
    public void setRange(int start, int end) {
        this.start = start;
        this.end = end;
        onRangeChange(start, end);
    }

    public boolean isOutOfRange(int position) {
        return itemCount <= 0 || position < start || position > end;
    }

    /** Called when the helper's range has moved. */
    public void onRangeChange(int start, int end) {
    }

    // The hooks below are the stand-in's own: VirtualLayoutManager lays the helpers out through them.

    /** Units the full width is cut into for this helper's items. */
    public int getSpanUnits() {
        return 1;
    }

    /** Units of the full width that the row cell of the item at this layout position takes. */
    public int getCellUnits(int position) {
        return getSpanUnits();
    }

    /** Units before the item's cell in its row. */
    public int getCellStartUnits(int position) {
        return 0;
    }

    /** Writes into out[0] and out[1] the left and right pixel edges of the item's content in a row of the given width. */
    public void getItemEdges(int position, int width, int[] out) {
        out[0] = 0;
        out[1] = width;
    }

    /** Pixels of space above the item (a gap between the helper's rows). */
    public int getItemTopGap(int position) {
        return 0;
    }
}
