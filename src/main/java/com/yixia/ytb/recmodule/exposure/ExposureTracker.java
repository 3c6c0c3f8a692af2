package com.yixia.ytb.recmodule.exposure;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import m.b.a.d_2;
import m.b.a.e_2;

@Metadata(bv = {1, 0, 3}, d1 = {"\0Z\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0015\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001:\u0001)B\u0007\u00a2\u0006\u0004\b.\u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J)\u0010\n\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u00052\u0006\u0010\b\u001a\u00020\u00072\u0006\u0010\t\u001a\u00020\u0007H\u0002\u00a2\u0006\u0004\b\n\u0010\u000bJ\u0019\u0010\u000f\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\r\u001a\u00020\fH\u0002\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u0019\u0010\u0012\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\r\u001a\u00020\u0011H\u0002\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u0019\u0010\u0015\u001a\u0004\u0018\u00010\u000e2\u0006\u0010\r\u001a\u00020\u0014H\u0002\u00a2\u0006\u0004\b\u0015\u0010\u0016J\u001f\u0010\u0019\u001a\u00020\u000e2\u0006\u0010\u0017\u001a\u00020\u000e2\u0006\u0010\u0018\u001a\u00020\u000eH\u0002\u00a2\u0006\u0004\b\u0019\u0010\u001aJ!\u0010\u001f\u001a\u00020\u00022\b\u0010\u001c\u001a\u0004\u0018\u00010\u001b2\b\u0010\u001e\u001a\u0004\u0018\u00010\u001d\u00a2\u0006\u0004\b\u001f\u0010 J\u0015\u0010#\u001a\u00020\u00022\u0006\u0010\"\u001a\u00020!\u00a2\u0006\u0004\b#\u0010$R\u0018\u0010&\u001a\u0004\u0018\u00010\u001b8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0012\u0010%R\u0016\u0010\"\u001a\u00020!8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0019\u0010'R\u0016\u0010+\u001a\u00020(8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b)\u0010*R\u0018\u0010-\u001a\u0004\u0018\u00010\u001d8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u000f\u0010,\u00a8\u0006/"}, d2 = {"Lcom/yixia/ytb/recmodule/f/c/a;",
        "", "Lkotlin/a2;", "f", "()V", "Landroid/view/View;", "view", "", "position", "orientation", "g",
        "(Landroid/view/View;II)V", "Landroidx/recyclerview/widget/LinearLayoutManager;", "manager", "", "d",
        "(Landroidx/recyclerview/widget/LinearLayoutManager;)[I", "Landroidx/recyclerview/widget/GridLayoutManager;",
        "c", "(Landroidx/recyclerview/widget/GridLayoutManager;)[I",
        "Landroidx/recyclerview/widget/StaggeredGridLayoutManager;", "e",
        "(Landroidx/recyclerview/widget/StaggeredGridLayoutManager;)[I", "startPos", "endPos", "b", "([I[I)[I",
        "Landroidx/recyclerview/widget/RecyclerView;", "recyclerView", "Lcom/yixia/ytb/recmodule/f/c/a$a;",
        "onExposeListener", "i", "(Landroidx/recyclerview/widget/RecyclerView;Lcom/yixia/ytb/recmodule/f/c/a$a;)V", "",
        "mIsRecyclerViewVisibleInLogic", "h", "(Z)V", "Landroidx/recyclerview/widget/RecyclerView;", "mRecyclerView",
        "Z", "Landroid/graphics/Rect;", "a", "Landroid/graphics/Rect;", "mViewRect",
        "Lcom/yixia/ytb/recmodule/f/c/a$a;", "mItemOnExposeListener", "<init>", "recModule_release"}, k = 1, mv = {1, 1,
        15})
public final class ExposureTracker {

    private Rect mViewRect = new Rect();

    private RecyclerView mRecyclerView;

    private OnExposeListener mItemOnExposeListener;

    private boolean mIsRecyclerViewVisibleInLogic = true;

    @Metadata(bv = {1, 0, 3}, d1 = {"\0$\n\0\n\u0002\u0010\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005\bf\u0018\u00002\u00020\u0001J\u001f\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0004\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0006\u0010\u0007J)\u0010\r\u001a\u00020\u00052\b\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u000b\u001a\u00020\n2\u0006\u0010\f\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\r\u0010\u000e\u00a8\u0006\u000f"}, d2 = {"com/yixia/ytb/recmodule/f/c/a$a",
            "", "", "first", "last", "Lkotlin/a2;", "E0", "(II)V", "Landroid/view/View;", "view", "", "visible",
            "position", "v0", "(Landroid/view/View;ZI)V", "recModule_release"}, k = 1, mv = {1, 1, 15})
    public interface OnExposeListener {
        void onVisibleRangeChanged(int first, int last);

        void onItemVisibilityChanged(@e_2 View view, boolean visible, int position);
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
        int[] firstPos = new int[manager.k0()];
        int[] lastPos = new int[manager.k0()];
        manager.W(firstPos);
        manager.Z(lastPos);
        return mergeRange(firstPos, lastPos);
    }

    private final void checkExposure() {
        if (this.mRecyclerView != null) {
            Intrinsics.m(this.mRecyclerView);
            ViewGroup viewGroup = this.mRecyclerView;
            if (viewGroup.getVisibility() == 0) {
                ViewGroup viewGroup2 = this.mRecyclerView;
                Intrinsics.m(viewGroup2);
                if (viewGroup2.isShown()) {
                    ViewGroup viewGroup3 = this.mRecyclerView;
                    Intrinsics.m(viewGroup3);
                    if (viewGroup3.getGlobalVisibleRect(this.mViewRect)) {
                        try {
                            int[] range = new int[2];
                            int orientation = -1;
                            RecyclerView recyclerView = this.mRecyclerView;
                            Intrinsics.m(recyclerView);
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
                                    Intrinsics.m(manager);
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

    public final void attach(@e_2 RecyclerView recyclerView, @e_2 OnExposeListener onExposeListener) {
        this.mRecyclerView = recyclerView;
        this.mItemOnExposeListener = onExposeListener;
        if (recyclerView == null) {
            return;
        }
        if (recyclerView != null && recyclerView.getVisibility() == 0) {
            RecyclerView attached = this.mRecyclerView;
            Intrinsics.m(attached);
            attached.r(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@d_2 RecyclerView recyclerView, int newState) {
                    Intrinsics.p(recyclerView, "recyclerView");
                    if (newState == 0) {
                        checkExposure();
                    }
                }

                @Override
                public void onScrolled(@d_2 RecyclerView recyclerView, int dx, int dy) {
                    Intrinsics.p(recyclerView, "recyclerView");
                    super.onScrolled(recyclerView, dx, dy);
                    checkExposure();
                }
            });
        }
    }
}
