package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The floating player in the style of a YouTube player: dragging it down follows the finger and,
 * past a third of its height, asks to go mini; a shorter drag springs back. In landscape it does
 * not drag.
 */
public class YouTubeVideoView extends FloatPlayerView {

    public interface Callback {
        void onDragStart();

        void onDragEnd();

        void onRequestMini();

        void onSwitchToLandscape();

        void onSwitchToPortrait();
    }

    private final int touchSlop;
    private boolean landscape;
    private boolean dragging;
    private float downY;

    public YouTubeVideoView(@NonNull Context context) {
        this(context, null);
    }

    public YouTubeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Landscape or portrait layout; a change is reported to the callback. */
    public void setLandscape(boolean landscape) {
        if (this.landscape == landscape) {
            return;
        }
        this.landscape = landscape;
        if (callback != null) {
            if (landscape) {
                callback.onSwitchToLandscape();
            } else {
                callback.onSwitchToPortrait();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (landscape || isMini()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawY() - downY > touchSlop) {
            dragging = true;
            if (callback != null) {
                callback.onDragStart();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float dy = Math.max(0f, ev.getRawY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationY(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setTranslationY(0f);
                if (callback != null) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 3f) {
                        callback.onRequestMini();
                    }
                    callback.onDragEnd();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
