package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The container that holds the outer player (a PlayerLayout, so the outer player host lays it out
 * by view status). It can shrink into a mini window at the bottom-right
 * corner (enterMini), go back to its laid-out place (resetPosition) and step out of the way of the
 * soft keyboard while it is mini.
 */
public class FloatPlayerView extends PlayerLayout {
    /** Size of the mini window relative to the full player. */
    static final float MINI_SCALE = 0.5f;

    protected YouTubeVideoView.Callback callback;
    private boolean mini;
    private boolean keyboardShown;

    public FloatPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public FloatPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(YouTubeVideoView.Callback callback) {
        this.callback = callback;
    }

    public boolean isMini() {
        return mini;
    }

    /** Back to the laid-out place and size. */
    public void resetPosition() {
        mini = false;
        setScaleX(1f);
        setScaleY(1f);
        setTranslationX(0f);
        setTranslationY(0f);
    }

    /**
     * Shrinks into the mini window. outside: the player is shown over another page (not its own
     * card), so the mini window sits at the bottom of the screen; else in its own place.
     */
    public void enterMini(boolean outside) {
        mini = true;
        setPivotX(getWidth());
        setPivotY(getHeight());
        setScaleX(MINI_SCALE);
        setScaleY(MINI_SCALE);
        float parentHeight = getParent() instanceof android.view.View ? ((android.view.View) getParent()).getHeight() : 0;
        setTranslationY(outside && parentHeight > getBottom() ? parentHeight - getBottom() : 0f);
        adjustForSoftKeyboard(keyboardShown);
    }

    /** While mini, the window moves up by its own height when the keyboard shows, and back when it hides. */
    public void adjustForSoftKeyboard(boolean shown) {
        if (mini && shown != keyboardShown) {
            float shift = getHeight() * MINI_SCALE;
            setTranslationY(getTranslationY() + (shown ? -shift : shift));
        }
        keyboardShown = shown;
    }
}
