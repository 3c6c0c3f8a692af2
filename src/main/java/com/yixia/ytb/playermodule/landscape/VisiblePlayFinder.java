package com.yixia.ytb.playermodule.landscape;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the row of a feed list that auto-play should play: of the rows on screen, the one that
 * shows the largest part of itself (the upper one on a tie); none when no row shows at least half.
 */
public final class VisiblePlayFinder {

    private static final float MIN_VISIBLE_RATIO = 0.5f;

    private VisiblePlayFinder() {
    }

    public static View find(Context context, LinearLayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager == null || helper == null) {
            return null;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return null;
        }
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        View best = null;
        float bestRatio = MIN_VISIBLE_RATIO;
        for (int position = first; position <= last; position++) {
            View child = layoutManager.findViewByPosition(position);
            if (child == null) {
                continue;
            }
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            int size = childEnd - childStart;
            if (size <= 0) {
                continue;
            }
            int shown = Math.min(childEnd, end) - Math.max(childStart, start);
            float ratio = (float) shown / size;
            if (ratio > bestRatio || (best == null && ratio >= bestRatio)) {
                best = child;
                bestRatio = ratio;
            }
        }
        return best;
    }
}
