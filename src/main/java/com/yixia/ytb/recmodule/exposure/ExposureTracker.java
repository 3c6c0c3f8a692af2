package com.yixia.ytb.recmodule.exposure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExposureTracker {

    private Rect mViewRect = new Rect();

    private RecyclerView mRecyclerView;

    private OnExposeListener mItemOnExposeListener;

    private boolean mIsRecyclerViewVisibleInLogic = true;

    public interface OnExposeListener {
        void onVisibleRangeChanged(int first, int last);

        void onItemVisibilityChanged(@Nullable View view, boolean visible, int position);
    }

    // Combines per-span positions into the smallest first and the largest last position.
    private final int[] mergeRange(int[] startPos, int[] endPos) {
        int mergeStart = startPos[0];
        int mergeEnd = endPos[0];
        int startLength = startPos.length;
        for (int index = 1; index < startLength; index++) {
            if (mergeStart > startPos[index]) {
                mergeStart = startPos[index];
            }
        }
        int endLength = endPos.length;
        for (int index = 1; index < endLength; index++) {
            if (mergeEnd < endPos[index]) {
                mergeEnd = endPos[index];
            }
        }
        return new int[]{mergeStart, mergeEnd};
    }

    private final int[] getGridRange(GridLayoutManager manager) {
        return new int[]{manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition()};
    }

    private final int[] getLinearRange(LinearLayoutManager manager) {
        return new int[]{manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition()};
    }

    private final int[] getStaggeredRange(StaggeredGridLayoutManager manager) {
        int[] firstPos = new int[manager.getSpanCount()];
        int[] lastPos = new int[manager.getSpanCount()];
        manager.findFirstVisibleItemPositions(firstPos);
        manager.findLastVisibleItemPositions(lastPos);
        return mergeRange(firstPos, lastPos);
    }

    private final void checkExposure() {
        if (this.mRecyclerView != null) {
            Intrinsics.checkNotNull(this.mRecyclerView);
            ViewGroup viewGroup = this.mRecyclerView;
            if (viewGroup.getVisibility() == 0) {
                ViewGroup viewGroup2 = this.mRecyclerView;
                Intrinsics.checkNotNull(viewGroup2);
                if (viewGroup2.isShown()) {
                    ViewGroup viewGroup3 = this.mRecyclerView;
                    Intrinsics.checkNotNull(viewGroup3);
                    if (viewGroup3.getGlobalVisibleRect(this.mViewRect)) {
                        try {
                            int[] range = new int[2];
                            int orientation = -1;
                            RecyclerView recyclerView = this.mRecyclerView;
                            Intrinsics.checkNotNull(recyclerView);
                            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                            if (manager instanceof LinearLayoutManager) {
                                range = getLinearRange((LinearLayoutManager) manager);
                                orientation = ((LinearLayoutManager) manager).getOrientation();
                            } else if (manager instanceof GridLayoutManager) {
                                range = getGridRange((GridLayoutManager) manager);
                                orientation = ((GridLayoutManager) manager).getOrientation();
                            } else if (manager instanceof StaggeredGridLayoutManager) {
                                range = getStaggeredRange((StaggeredGridLayoutManager) manager);
                                orientation = ((StaggeredGridLayoutManager) manager).getOrientation();
                            }
                            if (range == null || range.length < 2) {
                                return;
                            }
                            OnExposeListener onExposeListener = this.mItemOnExposeListener;
                            if (onExposeListener != null) {
                                onExposeListener.onVisibleRangeChanged(range[0], range[1]);
                            }
                            int first = range[0];
                            int last = range[1];
                            if (first <= last) {
                                int position = first;
                                while (true) {
                                    Intrinsics.checkNotNull(manager);
                                    checkItemExposure(manager.findViewByPosition(position), position, orientation);
                                    if (position != last) {
                                        position++;
                                    } else {
                                        return;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    // An item counts as exposed when more than half of it is visible along the list's orientation.
    private final void checkItemExposure(View view, int position, int orientation) {
        if (view != null && view.getVisibility() == 0 && view.isShown() && view.getGlobalVisibleRect(this.mViewRect)) {
            boolean isOverLapping = view.getGlobalVisibleRect(this.mViewRect);
            boolean isFullyVisible = true;
            boolean isVerticalList = orientation == 1 && this.mViewRect.height() > view.getMeasuredHeight() / 2;
            boolean isHorizontalList = orientation == 0 && this.mViewRect.width() > view.getMeasuredWidth() / 2;
            if (!isVerticalList && !isHorizontalList) {
                isFullyVisible = false;
            }
            if (isOverLapping && this.mIsRecyclerViewVisibleInLogic && isFullyVisible) {
                OnExposeListener onExposeListener = this.mItemOnExposeListener;
                if (onExposeListener != null) {
                    onExposeListener.onItemVisibilityChanged(view, true, position);
                }
            } else {
                OnExposeListener onExposeListener2 = this.mItemOnExposeListener;
                if (onExposeListener2 != null) {
                    onExposeListener2.onItemVisibilityChanged(view, false, position);
                }
            }
        }
    }

    public final void setRecyclerViewVisibleInLogic(boolean mIsRecyclerViewVisibleInLogic) {
        this.mIsRecyclerViewVisibleInLogic = mIsRecyclerViewVisibleInLogic;
    }

    public final void attach(@Nullable RecyclerView recyclerView, @Nullable OnExposeListener onExposeListener) {
        this.mRecyclerView = recyclerView;
        this.mItemOnExposeListener = onExposeListener;
        if (recyclerView == null) {
            return;
        }
        if (recyclerView != null) {
            RecyclerView attached = this.mRecyclerView;
            Intrinsics.checkNotNull(attached);
            attached.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    if (newState == 0) {
                        checkExposure();
                    }
                }

                @Override
                public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    super.onScrolled(recyclerView, dx, dy);
                    checkExposure();
                }
            });
        }
    }
}
