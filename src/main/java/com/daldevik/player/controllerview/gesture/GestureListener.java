/*
 * Turns touches on the player into Handler messages: horizontal drags become seek steps, vertical
 * drags become brightness or volume steps depending on the half of the screen touched, and taps
 * become tap messages. onDown clears per-gesture state, and onScroll locks the gesture into one
 * mode and posts a message per step. The owner must call onGestureEnd when the finger lifts, so
 * that the final seek is posted and the hide messages are scheduled. setLandscape picks which
 * precomputed size table supplies the thresholds.
 */
package com.daldevik.player.controllerview.gesture;

import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.blur.ScreenMetrics;
import com.yixia.ytb.platformlayer.global.AppContext;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Cap on seek steps per gesture and the divisor that produces index 0 of the size tables.
     */
    public static final int MAX_SEEK_STEPS = 420;

    /**
     * The message codes form one block: MSG_HIDE_VOLUME is 256, and the rest run from 257
     * (MSG_HIDE_BRIGHTNESS) up to 266 (MSG_DOUBLE_TAP), so no two codes collide.
     */
    public static int MSG_HIDE_BRIGHTNESS = 256 + 1;

    public static int MSG_HIDE_SEEK = MSG_HIDE_BRIGHTNESS + 1;

    public static int MSG_SEEK_FORWARD = MSG_HIDE_SEEK + 1;

    public static int MSG_SEEK_BACKWARD = MSG_SEEK_FORWARD + 1;

    public static final int MSG_LEFT_UP = MSG_SEEK_BACKWARD + 1;

    public static final int MSG_LEFT_DOWN = MSG_LEFT_UP + 1;

    public static final int MSG_RIGHT_DOWN = MSG_LEFT_DOWN + 1;

    public static final int MSG_RIGHT_UP = MSG_RIGHT_DOWN + 1;

    public static int MSG_SINGLE_TAP = MSG_RIGHT_UP + 1;

    public static int MSG_DOUBLE_TAP = MSG_SINGLE_TAP + 1;

    public static int MSG_HIDE_VOLUME = 256;

    /**
     * Index 0 is pixels per seek step, index 1 is the vertical travel needed per brightness or
     * volume step, and index 2 is the width that splits the screen into halves.
     */
    private int[] portraitSizes = new int[3];
    private int[] landscapeSizes = new int[3];

    /**
     * Seek steps for the current drag, kept after the last scroll so onGestureEnd can post it
     * again.
     */
    private int seekDistance;

    /**
     * 手势状态
     */
    private int gestureMode;
    private Handler handler;
    /**
     * 上次滑动的坐标
     */
    private float lastRawX;
    /**
     * 上次touch位置，用来判断误判
     */
    private float lastTouchPos;
    /**
     * 第几次滑动事件，用来判断误判
     */
    private int moveCount;

    /**
     * touch down时X坐标
     */
    private int downX;

    /**
     * Upward displacement from the down point (e1 Y minus e2 Y) at the previous vertical step, or
     * 0 after resetState.
     */
    private float lastDeltaY;

    /**
     * Refers to portraitSizes or landscapeSizes itself, as chosen by setLandscape.
     */
    private int[] currentSizes = null;

    public GestureListener(Handler handler) {
        this.handler = handler;
        initSizes();
        setLandscape(false);
    }

    /**
     * With a 1080 x 1920 screen, index 0 is 1080 / 420 = 2 pixels per step by integer division,
     * and index 1 is 19 pixels; a side under 420 pixels gives 0, which onScroll checks before
     * dividing.
     */
    private void initSizes() {
        // 初始化竖屏滑动尺寸
        portraitSizes[0] = ScreenMetrics.getScreenWidth(AppContext.getContext()) / MAX_SEEK_STEPS;
        portraitSizes[1] = ScreenMetrics.getScreenHeight(AppContext.getContext()) / 100;
        portraitSizes[2] = ScreenMetrics.getScreenWidth(AppContext.getContext());

        // 初始化横屏滑动尺寸
        landscapeSizes[0] = ScreenMetrics.getScreenHeight(AppContext.getContext()) / MAX_SEEK_STEPS;
        // Landscape swaps the roles of the two screen dimensions.
        landscapeSizes[1] = ScreenMetrics.getScreenWidth(AppContext.getContext()) / 100;
        landscapeSizes[2] = ScreenMetrics.getScreenHeight(AppContext.getContext());
    }

    /**
     * 清除一些状态
     */
    private void resetState() {
        // lastRawX is left alone here; only onGestureEnd zeroes it.
        lastTouchPos = 0;
        lastDeltaY = 0;
        moveCount = 0;
        gestureMode = 0;
    }


    /**
     * 手势结束后调用
     */
    public void onGestureEnd() {
        lastRawX = 0;

        // Only a seek posts a final message on release; its arg2 of 1 sets it apart from
        // in-progress seek messages, whose arg2 is a MSG_SEEK_* code.
        if (gestureMode == MSG_SEEK_FORWARD || gestureMode == MSG_SEEK_BACKWARD) {
            handler.obtainMessage(gestureMode, seekDistance, 1).sendToTarget();
            // Hides are delayed 1000 ms, and onScroll cancels a pending brightness or volume hide
            // when a new step of that kind arrives.
            handler.sendEmptyMessageDelayed(MSG_HIDE_SEEK, 1000);
        } else if (gestureMode == MSG_LEFT_DOWN || gestureMode == MSG_LEFT_UP) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_BRIGHTNESS, 1000);
        } else if (gestureMode == MSG_RIGHT_DOWN || gestureMode == MSG_RIGHT_UP) {
            handler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME, 1000);
        }

        // Clearing gestureMode here lets the next gesture choose any mode.
        resetState();
    }

    public void setLandscape(boolean landscape) {
        currentSizes = landscape ? landscapeSizes : portraitSizes;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        handler.sendEmptyMessage(MSG_DOUBLE_TAP);
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        resetState();
        // Raw screen X later decides which half of the screen a vertical drag controls.
        downX = (int) e.getRawX();
        // Returning true makes GestureDetector keep delivering scroll events for this touch.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (null == e1 || null == e2) {
            return false;
        }
        // Multi-finger moves are consumed without changing any state.
        if (android.os.Build.VERSION.SDK_INT >= 8 && e2.getPointerCount() > 1) {

            return true;
        }

        // Direction is judged from the total displacement since the down event, not from this
        // step's distanceX or distanceY.
        if (Math.abs(e1.getRawY() - e2.getRawY())
                > Math.abs(e1.getRawX() - e2.getRawX())) {
            // up and down

            if (Math.abs(e2.getRawY() - lastTouchPos) > currentSizes[1]) {

                // Once a gesture is seeking, vertical movement is ignored until onGestureEnd.
                if (gestureMode == MSG_SEEK_BACKWARD
                        || gestureMode == MSG_SEEK_FORWARD) {
                    return false;
                }
                // The first two events past the threshold are dropped to filter accidental moves,
                // so posting starts on the third.
                if (++moveCount < 3) {
                    return false;
                }

                if (e1.getRawY() > e2.getRawY()) {
                    // A touch that started in the right half gets the LEFT_* modes and the
                    // brightness hide message; the left half gets RIGHT_* and the volume hide
                    // message.
                    if (downX * 2 > currentSizes[2]) {
                        // Comparing with the previous displacement gives the current direction:
                        // down at y=800, previous step at y=600 (lastDeltaY 200), now at y=650
                        // gives 150 < 200, so LEFT_UP is chosen.
                        if ((lastDeltaY > (e1.getRawY() - e2.getRawY()))) {
                            gestureMode = MSG_LEFT_UP;
                        } else {
                            gestureMode = MSG_LEFT_DOWN;
                        }
                        if (handler.hasMessages(MSG_HIDE_BRIGHTNESS)) {
                            handler.removeMessages(MSG_HIDE_BRIGHTNESS);
                        }
                        // arg1 is the previous step's displacement, positive above the down point,
                        // so it lags the finger by one step.
                        handler.obtainMessage(gestureMode,
                                (int) lastDeltaY, 0).sendToTarget();
                    } else {
                        if (lastDeltaY > (e1.getRawY() - e2.getRawY())) {
                            gestureMode = MSG_RIGHT_UP;
                        } else {
                            gestureMode = MSG_RIGHT_DOWN;
                        }
                        if (handler.hasMessages(MSG_HIDE_VOLUME)) {
                            handler.removeMessages(MSG_HIDE_VOLUME);
                        }
                        handler.obtainMessage(gestureMode,
                                (int) lastDeltaY, 0).sendToTarget();
                    }
                } else {
                    // The finger is at or below the down point, and the comparison is mirrored to
                    // pick the mode the same way.
                    if (downX * 2 > currentSizes[2]) {
                        if (lastDeltaY < (e1.getRawY() - e2.getRawY())) {
                            gestureMode = MSG_LEFT_DOWN;
                        } else {
                            gestureMode = MSG_LEFT_UP;
                        }
                        if (handler.hasMessages(MSG_HIDE_BRIGHTNESS)) {
                            handler.removeMessages(MSG_HIDE_BRIGHTNESS);
                        }
                        handler.obtainMessage(gestureMode,
                                (int) lastDeltaY, 0).sendToTarget();
                    } else {
                        if (lastDeltaY < (e1.getRawY() - e2.getRawY())) {
                            gestureMode = MSG_RIGHT_DOWN;
                        } else {
                            gestureMode = MSG_RIGHT_UP;
                        }
                        if (handler.hasMessages(MSG_HIDE_VOLUME)) {
                            handler.removeMessages(MSG_HIDE_VOLUME);
                        }
                        handler.obtainMessage(gestureMode,
                                (int) lastDeltaY, 0).sendToTarget();
                    }

                }
                // Updated only after a step is posted, so the next step needs another
                // currentSizes[1] pixels of travel.
                lastTouchPos = e2.getRawY();
                lastDeltaY = e1.getRawY() - e2.getRawY();
            }
        } else {
            // left and right
            if (Math.abs(e2.getRawX() - lastTouchPos) > currentSizes[0]) {
                // A brightness or volume gesture never turns into a seek.
                if (gestureMode == MSG_LEFT_DOWN
                        || gestureMode == MSG_LEFT_UP
                        || gestureMode == MSG_RIGHT_DOWN
                        || gestureMode == MSG_RIGHT_UP) {
                    return false;
                }

                // The zero check prevents a division by zero below when the screen side is shorter
                // than MAX_SEEK_STEPS pixels.
                if (++moveCount < 3 || currentSizes[0] == 0) {
                    return false;
                }

                // Example: at 2 pixels per step, a 300-pixel drag gives 150 steps, and the next
                // line caps the count at 420.
                seekDistance = (int) Math.abs(e1.getRawX() - e2.getRawX())
                        / currentSizes[0];
                seekDistance = Math.min(seekDistance, MAX_SEEK_STEPS);

                // The message code depends on which side of the down point the finger is on (left
                // of it is MSG_SEEK_FORWARD); arg2 gives the direction of this latest move
                // compared with lastRawX.
                if (e1.getRawX() > e2.getRawX()) {
                    if (e2.getRawX() < lastRawX) {
                        handler.obtainMessage(MSG_SEEK_FORWARD, seekDistance,
                                MSG_SEEK_FORWARD).sendToTarget();
                    } else {
                        handler.obtainMessage(MSG_SEEK_FORWARD, seekDistance,
                                MSG_SEEK_BACKWARD).sendToTarget();
                    }
                    gestureMode = MSG_SEEK_FORWARD;
                } else {
                    if (e2.getRawX() > lastRawX) {
                        handler.obtainMessage(MSG_SEEK_BACKWARD, seekDistance,
                                MSG_SEEK_BACKWARD).sendToTarget();
                    } else {
                        handler.obtainMessage(MSG_SEEK_BACKWARD, seekDistance,
                                MSG_SEEK_FORWARD).sendToTarget();
                    }
                    gestureMode = MSG_SEEK_BACKWARD;
                }

                // Because only onGestureEnd zeroes lastRawX, the first comparison in a gesture is
                // against 0.
                lastRawX = e2.getRawX();
            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        handler.sendEmptyMessage(MSG_SINGLE_TAP);
        return true;
    }
}
