/*
 * Lets a view that scrolls no content of its own pass vertical movement up to a nested scrolling
 * parent, all through one NestedScrollingChildHelper. scrollVertical opens a vertical nested
 * scroll when none is open, offers the distance as a pre-scroll, and passes on whatever the parent
 * left as unconsumed. flingVertical only seeds an OverScroller; computeScroll then feeds each
 * frame's change in position to scrollVertical and closes the nested scroll once the fling has
 * finished. dispatchTouchEvent halts a running fling when a new touch starts, and closes the
 * nested scroll on release unless a fling is still running.
 */
package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * A FrameLayout that scrolls nothing itself but hands vertical drags and flings to its nested
 * scrolling parent (e.g. a CoordinatorLayout or a NestedScrollView around the player).
 * scrollVertical offers a distance to the parent; flingVertical keeps offering the distance of a
 * fling over the following frames.
 */
public class NestedScrollingChildLayout extends FrameLayout implements NestedScrollingChild {
    /**
     * consumed and offset are reused by every scrollVertical call, so no arrays are allocated per
     * frame; lastFlingY is the scroller position already handed on, so each frame passes on only
     * the difference.
     */
    private final NestedScrollingChildHelper childHelper;
    private final OverScroller scroller;
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private int lastFlingY;

    public NestedScrollingChildLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollingChildLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingChildLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // childHelper is assigned here, after super returns; a setNestedScrollingEnabled call made
        // from inside the super constructor would find it still null, which is why that override
        // checks for null, and the call below enables nested scrolling once the helper exists.
        childHelper = new NestedScrollingChildHelper(this);
        scroller = new OverScroller(context);
        setNestedScrollingEnabled(true);
    }

    /** Offers dy (positive = content up) to the parent; returns the part the parent took. */
    public int scrollVertical(int dy) {
        // startNestedScroll keeps a parent already found, so all the frames of one fling share a
        // single nested scroll; with no willing parent nothing is sent and 0 is returned.
        if (dy == 0 || !startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)) {
            return 0;
        }
        // consumed keeps the previous call's values, so it is zeroed first; otherwise a parent
        // that leaves it untouched would seem to have taken the old amount.
        consumed[0] = consumed[1] = 0;
        int taken = 0;
        // Example: dy is 30 and the parent pre-consumes 20, so taken is 20; the remaining 10 goes
        // out as unconsumed with 0 consumed, since this view scrolls nothing itself, and 20 is
        // returned.
        if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
            taken = consumed[1];
        }
        if (dy - taken != 0) {
            dispatchNestedScroll(0, 0, 0, dy - taken, offset);
        }
        return taken;
    }

    /** Keeps handing a fling of velocityY px/s (positive = content up) to the parent. */
    public void flingVertical(int velocityY) {
        scroller.forceFinished(true);
        lastFlingY = 0;
        // The fling starts at y 0, matching the reset lastFlingY, and has no vertical bounds, so
        // it runs until its velocity dies out.
        scroller.fling(0, 0, 0, velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Example: scroller positions 45 and then 80 hand on 45 and then 35.
            int dy = y - lastFlingY;
            lastFlingY = y;
            scrollVertical(dy);
            if (!scroller.isFinished()) {
                ViewCompat.postInvalidateOnAnimation(this);
                return;
            }
            stopNestedScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // A fling started during the gesture keeps the nested scroll open past the release;
        // computeScroll closes it when the fling ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            stopNestedScroll();
        }
        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.hasNestedScrollingParent() || childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
