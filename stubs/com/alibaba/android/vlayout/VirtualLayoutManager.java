// Stand-in for vlayout's com.alibaba.android.vlayout.VirtualLayoutManager (Alibaba's vlayout library,
// which no registry serves): a vertical GridLayoutManager that lays each LayoutHelper's range of items out
// as that helper says (full-width rows, or GridLayoutHelper columns with gaps), one helper after another.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VirtualLayoutManager extends GridLayoutManager {

    /** The layout params of item views inflated into the RecyclerView (they carry the item's margins). */
    public static class InflateLayoutParams extends GridLayoutManager.LayoutParams {
        public InflateLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }

    private List<LayoutHelper> layoutHelpers = Collections.emptyList();
    private final HelperDecoration decoration = new HelperDecoration();
    private final int[] edges = new int[2];
    private RecyclerView attachedRecyclerView;

    public VirtualLayoutManager(Context context) {
        super(context, 1);
        setSpanSizeLookup(new HelperSpanSizeLookup());
    }

    /** Sets the helpers, in layout order; each has its range set (DelegateAdapter does this). */
    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        layoutHelpers = helpers == null ? Collections.<LayoutHelper>emptyList() : new ArrayList<>(helpers);
        int units = 1;
        for (LayoutHelper helper : layoutHelpers) {
            units = lcm(units, Math.max(1, helper.getSpanUnits()));
        }
        if (units != getSpanCount()) {
            setSpanCount(units);
        }
        getSpanSizeLookup().invalidateSpanIndexCache();
        RecyclerView recyclerView = attachedRecyclerView;
        if (recyclerView != null && !recyclerView.isComputingLayout()) {
            recyclerView.invalidateItemDecorations();
        } else {
            requestLayout();
        }
    }

    public List<LayoutHelper> getLayoutHelpers() {
        return Collections.unmodifiableList(layoutHelpers);
    }

    public LayoutHelper findLayoutHelperByPosition(int position) {
        for (LayoutHelper helper : layoutHelpers) {
            if (!helper.isOutOfRange(position)) {
                return helper;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new InflateLayoutParams(c, attrs);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        attachDecoration(view);
    }

    // Adds the decoration that gives each item its helper's edges and gaps (once per RecyclerView).
    void attachDecoration(RecyclerView view) {
        attachedRecyclerView = view;
        for (int i = 0; i < view.getItemDecorationCount(); i++) {
            if (view.getItemDecorationAt(i) == decoration) {
                return;
            }
        }
        view.addItemDecoration(decoration);
    }

    // Span of a position: its helper's cell, converted from the helper's units to the manager's.
    private final class HelperSpanSizeLookup extends SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            LayoutHelper helper = findLayoutHelperByPosition(position);
            if (helper == null) {
                return getSpanCount();
            }
            int scale = getSpanCount() / Math.max(1, helper.getSpanUnits());
            return Math.max(1, Math.min(getSpanCount(), helper.getCellUnits(position) * scale));
        }
    }

    // Insets the item inside its grid cell so that its content sits at the edges its helper gives,
    // and puts the helper's row gap above it.
    private final class HelperDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, 0);
            if (parent.getLayoutManager() != VirtualLayoutManager.this) {
                return;
            }
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                position = parent.getChildLayoutPosition(view);
            }
            LayoutHelper helper = findLayoutHelperByPosition(position);
            if (helper == null) {
                return;
            }
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            int spanCount = getSpanCount();
            int scale = spanCount / Math.max(1, helper.getSpanUnits());
            int cellStart = helper.getCellStartUnits(position) * scale;
            int cellEnd = cellStart + helper.getCellUnits(position) * scale;
            int cellLeft = Math.round(cellStart * width / (float) spanCount);
            int cellRight = Math.round(cellEnd * width / (float) spanCount);
            helper.getItemEdges(position, width, edges);
            outRect.left = Math.max(0, edges[0] - cellLeft);
            outRect.right = Math.max(0, cellRight - edges[1]);
            outRect.top = helper.getItemTopGap(position);
        }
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
