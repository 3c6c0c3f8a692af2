// Stand-in for vlayout's com.alibaba.android.vlayout.layout.GridLayoutHelper (Alibaba's vlayout library,
// which no registry serves): lays a sub-adapter's items out in a grid of spanCount columns, with gaps
// between columns (hGap) and rows (vGap), item spans from a SpanSizeLookup, and, with auto-expand, the
// items of a row that is not full (all of span 1) sharing the whole width.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {

    /** Gives the number of columns the item at a layout position takes. */
    public static abstract class SpanSizeLookup {
        private int startPosition;

        /** position is across the whole layout; position - getStartPosition() is the sub-adapter's own index. */
        public abstract int getSpanSize(int position);

        public void setStartPosition(int startPosition) {
            this.startPosition = startPosition;
        }

        public int getStartPosition() {
            return startPosition;
        }
    }

    private static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }

    private final int spanCount;
    private boolean autoExpand = true;
    private int hGap;
    private int vGap;
    private SpanSizeLookup spanSizeLookup = new DefaultSpanSizeLookup();

    private int rangeStart;
    // per item (index - rangeStart): first column, columns, row, index in row, items in row, row is expanded
    private int[] itemColumn;
    private int[] itemSpan;
    private int[] itemRow;
    private int[] itemIndexInRow;
    private int[] rowItems;
    private boolean[] rowExpanded;
    private int[] rowLastSpanEnd;

    public GridLayoutHelper(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    /** With auto-expand (the default) the items of a row that is not full, each of span 1, share the row's width. */
    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
        invalidateRows();
    }

    /** Pixels between two columns. */
    public void setHGap(int hGap) {
        this.hGap = Math.max(0, hGap);
    }

    /** Pixels between two rows. */
    public void setVGap(int vGap) {
        this.vGap = Math.max(0, vGap);
    }

    /** The same pixels between two columns and between two rows. */
    public void setGap(int gap) {
        setHGap(gap);
        setVGap(gap);
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup != null ? spanSizeLookup : new DefaultSpanSizeLookup();
        this.spanSizeLookup.setStartPosition(rangeStart);
        invalidateRows();
    }

    @Override
    public void setItemCount(int itemCount) {
        super.setItemCount(itemCount);
        invalidateRows();
    }

    @Override
    public void onRangeChange(int start, int end) {
        rangeStart = start;
        spanSizeLookup.setStartPosition(start);
        invalidateRows();
    }

    private void invalidateRows() {
        itemColumn = null;
    }

    // Packs the items into rows in order: an item that does not fit in what is left of a row starts the next one.
    private void computeRows() {
        if (itemColumn != null) {
            return;
        }
        int count = Math.max(0, getItemCount());
        itemColumn = new int[count];
        itemSpan = new int[count];
        itemRow = new int[count];
        itemIndexInRow = new int[count];
        rowItems = new int[count];
        rowExpanded = new boolean[count];
        rowLastSpanEnd = new int[count];
        int row = -1;
        int used = spanCount;
        int inRow = 0;
        for (int i = 0; i < count; i++) {
            int span = Math.min(spanCount, Math.max(1, spanSizeLookup.getSpanSize(rangeStart + i)));
            if (used + span > spanCount) {
                row++;
                used = 0;
                inRow = 0;
            }
            itemColumn[i] = used;
            itemSpan[i] = span;
            itemRow[i] = row;
            itemIndexInRow[i] = inRow++;
            used += span;
            rowItems[row] = inRow;
            rowLastSpanEnd[row] = used;
        }
        for (int r = 0; r <= row; r++) {
            // a row that is not full is expanded only when each of its items takes one column
            rowExpanded[r] = autoExpand && rowLastSpanEnd[r] < spanCount && rowItems[r] == rowLastSpanEnd[r];
        }
    }

    private int index(int position) {
        computeRows();
        int i = position - rangeStart;
        return i >= 0 && i < itemColumn.length ? i : -1;
    }

    // Units: spanCount columns, each cut so that an expanded row of any item count up to spanCount divides evenly.
    @Override
    public int getSpanUnits() {
        if (!autoExpand) {
            return spanCount;
        }
        int units = 1;
        for (int n = 2; n <= spanCount; n++) {
            units = lcm(units, n);
        }
        return units;
    }

    @Override
    public int getCellStartUnits(int position) {
        int i = index(position);
        if (i < 0) {
            return 0;
        }
        int units = getSpanUnits();
        if (rowExpanded[itemRow[i]]) {
            return itemIndexInRow[i] * (units / rowItems[itemRow[i]]);
        }
        return itemColumn[i] * (units / spanCount);
    }

    @Override
    public int getCellUnits(int position) {
        int i = index(position);
        int units = getSpanUnits();
        if (i < 0) {
            return units;
        }
        int row = itemRow[i];
        if (rowExpanded[row]) {
            return units / rowItems[row];
        }
        int columns = itemSpan[i];
        if (itemIndexInRow[i] == rowItems[row] - 1) {
            // the last cell of a row that is not full takes the rest of the row, so that the next
            // helper's items start on a new row; its content keeps its own width (see getItemEdges)
            columns = spanCount - itemColumn[i];
        }
        return columns * (units / spanCount);
    }

    @Override
    public void getItemEdges(int position, int width, int[] out) {
        int i = index(position);
        if (i < 0) {
            super.getItemEdges(position, width, out);
            return;
        }
        int row = itemRow[i];
        if (rowExpanded[row]) {
            int n = rowItems[row];
            float itemWidth = (width - (n - 1) * hGap) / (float) n;
            float left = itemIndexInRow[i] * (itemWidth + hGap);
            out[0] = Math.round(left);
            out[1] = Math.round(left + itemWidth);
        } else {
            float columnWidth = (width - (spanCount - 1) * hGap) / (float) spanCount;
            float left = itemColumn[i] * (columnWidth + hGap);
            out[0] = Math.round(left);
            out[1] = Math.round(left + itemSpan[i] * columnWidth + (itemSpan[i] - 1) * hGap);
        }
    }

    @Override
    public int getItemTopGap(int position) {
        int i = index(position);
        return i > 0 && itemRow[i] > 0 ? vGap : 0;
    }

    private static int lcm(int a, int b) {
        int x = a;
        int y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }
}
