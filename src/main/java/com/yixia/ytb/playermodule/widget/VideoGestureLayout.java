/*
 * Turns touches on a video view into player gestures and nested scrolling. A GestureDetector built
 * in the constructor does the recognising, and onTouchEvent resets per-touch state on up or cancel
 * before feeding each event to it. The first scroll of a touch fixes its mode: a mostly horizontal
 * drag becomes progress seeking, and a vertical drag in the left or right sixth becomes step
 * events when sides are enabled. Any other drag is passed to scrollVertical, and vertical flings
 * are offered to the nested-scroll parent first. Callbacks go through GestureCallback and stay
 * silent while gestures are disabled, except onGestureEnd; viewWidth from onLayout scales every
 * zone and progress value.
 */
package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import video.yixia.tv.lab.system.DensityUtil;

public class VideoGestureLayout extends NestedScrollingChildLayout {
    /**
     * Source-only marker for the mode tags given to GestureCallback; its values equal the MODE_
     * constants used inside the class.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureMode {
        int LEFT_SIDE = 1;
        int PROGRESS = 2;
        int RIGHT_SIDE = 3;
    }

    // 0 means no gesture mode has been chosen yet
    private int gestureMode = 0;
    private static final int MODE_LEFT_SIDE = 1;
    private static final int MODE_PROGRESS = 2;
    private static final int MODE_RIGHT_SIDE = 3;
    private static final int STEP_UNIT = 1;
    /**
     * Measured width from the last layout; edge zones are sixths of it, e.g. at 1080 px the left
     * zone is x < 180 and the right zone x > 900.
     */
    private float viewWidth;
    /**
     * 0 means unset: the first onScroll of a touch takes the value from the down event, and
     * onTouchEvent resets it to 0 on up or cancel.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * True until the first onScroll of a touch picks the mode, so the mode is chosen once per
     * touch; reset on up or cancel.
     */
    private boolean firstScroll = true;
    private boolean gestureEnabled = false;
    private boolean sidesEnabled = false;
    /**
     * While set, onScroll returns early for every drag, and each down asks the parent not to
     * intercept, whatever its position.
     */
    private boolean locked = false;
    private boolean progressEnabled = true;
    private GestureCallback gestureCallback;
    private final GestureDetector gestureDetector;

    public VideoGestureLayout(@NonNull Context context) {
        this(context, null);
    }

    public VideoGestureLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoGestureLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureCallback != null && gestureEnabled) {
                    gestureCallback.onSingleTap(MODE_PROGRESS);
                }
                return false;
            }

            @Override
            public boolean onFling(
                    MotionEvent e1,
                    MotionEvent e2,
                    float velocityX,
                    float velocityY) {
                // Mostly horizontal flings are left alone; horizontal movement is handled through
                // onScroll as progress.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    return false;
                }
                // Velocity is negated to turn finger direction into scroll direction. The parent
                // gets the first chance, and only if it declines does this view report the fling
                // as consumed and run flingVertical itself.
                boolean isNestedScrollingPreFling = dispatchNestedPreFling(0, -velocityY);
                if (!isNestedScrollingPreFling) {
                    dispatchNestedFling(0, -velocityY, true);
                    flingVertical(-(int) velocityY);
                }
                // True only when this view handled the fling itself.
                return !isNestedScrollingPreFling;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("tagger", "onDoubleTap");
                if (gestureCallback != null && gestureEnabled) {
                    gestureCallback.onDoubleTap2(MODE_PROGRESS);
                    gestureCallback.onDoubleTapPosition(e.getX(), e.getY());
                }
                return false;
            }

            // Returning true claims the touch so the detector keeps getting the rest of it;
            // returning false while disabled lets the whole touch go elsewhere.
            @Override
            public boolean onDown(MotionEvent e) {

                if (!gestureEnabled) {
                    // Don't handle gestures if they've been disabled.
                    return false;
                }

                // && binds tighter than ||, so a locked view blocks interception for any down,
                // while an unlocked one does so only for edge touches with sides enabled.
                if (sidesEnabled && (e.getX() < viewWidth / 6 || e.getX() > 5 * viewWidth / 6) || locked) {
                    // We work out here, so we can make sure the hierarchy doesn't consume the event.
                    VideoGestureLayout.this.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(
                    MotionEvent e1,
                    MotionEvent e2,
                    float distanceX,
                    float distanceY) {

                // e1 can be null when the detector never saw the matching down event.
                if (e1 == null || e2 == null || !gestureEnabled  || !progressEnabled) {
                    return false;
                }

                if (locked) {
                    return false;
                }

                if (touchDownX == 0 || touchDownY == 0) {
                    touchDownX = e1.getX();
                    touchDownY = e1.getY();
                }
                float x = e1.getX();

                if (firstScroll) {
                    // Ties go to progress, so equal distances, including both zero, pick
                    // MODE_PROGRESS and stop parents from intercepting. A vertical first move
                    // outside the edge zones, or with sides disabled, leaves the mode at 0, so the
                    // rest of the touch scrolls.
                    if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                        VideoGestureLayout.this.requestDisallowInterceptTouchEvent(true);
                        gestureMode = MODE_PROGRESS;
                        if (gestureCallback != null && gestureEnabled) {
                            gestureCallback.onGestureStart(MODE_PROGRESS);
                        }
                    } else if (sidesEnabled) {
                        if (x < viewWidth / 6) {
                            gestureMode = MODE_LEFT_SIDE;
                            if (gestureCallback != null && gestureEnabled) {
                                gestureCallback.onGestureStart(MODE_LEFT_SIDE);
                            }
                        } else if (x > 5 * viewWidth / 6) {
                            gestureMode = MODE_RIGHT_SIDE;
                            if (gestureCallback != null && gestureEnabled) {
                                gestureCallback.onGestureStart(MODE_RIGHT_SIDE);
                            }
                        }
                    }
                    // 处理首次滑动之后的相关状态
                    firstScroll = false;
                }

                if (gestureMode == MODE_PROGRESS) { // 进度条拖动
                    if (distanceX >= 0) {
                        // Progress is the total horizontal travel since touch-down as a share of
                        // the width, not the per-event delta: down at 200, now at 470, width 1080
                        // gives 0.25; dragging left gives negative values.
                        notifyProgress((e2.getX() - touchDownX) / viewWidth);
                    } else if (distanceX <= 0) {
                        notifyProgress((e2.getX() - touchDownX) / viewWidth);
                    }
                } else if (gestureMode == MODE_LEFT_SIDE) {
                    // Leaving the left quarter skips stepping for this event only; the mode stays
                    // set, so moving back inside resumes the steps.
                    if (e2.getX() > viewWidth / 4) {
                        return false;
                    }
                    // distanceY is the previous y minus the current y, so moving up gives +1 and
                    // moving down gives -1, and a zero delta also counts as +1. Each scroll event
                    // yields one step whatever its length.
                    if (distanceY >= 0) {
                        notifyLeftSideStep(+1);
                    } else if (distanceY <= 0) {
                        notifyLeftSideStep(-1);
                    }
                } else if (gestureMode == MODE_RIGHT_SIDE) {
                    if (e2.getX() < viewWidth * 3 / 4) {
                        return false;
                    }

                    // Unlike the left side, moves smaller than 1dp in either direction produce no
                    // step.
                    if (distanceY >= DensityUtil.dp2px(getContext(), 1)) {
                        notifyRightSideStep(+1);
                    } else if (distanceY <= -DensityUtil.dp2px(getContext(), 1)) {
                        notifyRightSideStep(-1);
                    }
                } else {
                    // Mode 0: the vertical drag distance, truncated to int, goes to
                    // scrollVertical.
                    scrollVertical((int)(distanceY));
                }

                return false;
            }
        });

        // Long press stays off, since once it fires the detector stops delivering onScroll for
        // the rest of that touch.
        gestureDetector.setIsLongpressEnabled(false);
    }

    private void notifyProgress(@FloatRange(from = 0, to = 1) float percent) {
        if (gestureCallback != null && gestureEnabled) {
            gestureCallback.onProgress(percent);
        }
    }

    private void notifyRightSideStep(@IntRange(from = -1, to = 1) int step) {
        if (gestureCallback != null && gestureEnabled) {
            gestureCallback.onRightSideStep(step);
        }
    }

    private void notifyLeftSideStep(@IntRange(from = -1, to = 1) int step) {
        if (gestureCallback != null && gestureEnabled) {
            gestureCallback.onLeftSideStep(step);
        }
    }

    @Override
    protected void onLayout(boolean changed,
                            int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Kept up to date on each layout so zone and progress maths use the current size; it is 0
        // before the first layout.
        viewWidth = getMeasuredWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The reset happens before the detector sees the up or cancel event. onGestureEnd(0) is
        // sent on every up or cancel, even when no gesture started or gestures are disabled.
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            firstScroll = true;
            gestureMode = 0;
            if (gestureCallback != null) {
                gestureCallback.onGestureEnd(0);
            }
            touchDownX = 0;
            touchDownY = 0;
        }

        return gestureDetector.onTouchEvent(event);
    }

    public void setEnableGesture(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    public void setEnableSides(boolean enabled) {
        this.sidesEnabled = enabled;
    }

    public void setEnableProgress(boolean enabled) {
        this.progressEnabled = enabled;
    }

    public void setGestureCallback(GestureCallback listener) {
        this.gestureCallback = listener;
    }

    public void setLock(boolean locked) {
        this.locked = locked;
    }

    /**
     * Receives the gestures the layout recognises; every method except onGestureEnd is called only
     * while gestures are enabled and a callback is set.
     */
    public interface GestureCallback {
        void onGestureStart(@GestureMode int tag);

        /**
         * percentChange is the horizontal travel since touch-down divided by the view width.
         */
        void onProgress(@FloatRange(from = -1, to = 1) float percentChange);

        void onLeftSideStep(@IntRange(from = -1, to = 1) int direction);

        void onRightSideStep(@IntRange(from = -1, to = 1) int direction);

        void onSingleTap(@GestureMode int tag);

        void onGestureEnd(@GestureMode int tag);

        /**
         * 双击事件监听
         */
        void onDoubleTap2(@GestureMode int tag);

        /**
         * 双击时做出的反应
         * 
         * @param x x坐标
         * @param y y坐标
         */
        void onDoubleTapPosition(float x, float y);
    }
}
