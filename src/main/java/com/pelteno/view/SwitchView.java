/*
 * Keeps an on/off flag that setOpened also copies into the view's selected state.
 */
package com.pelteno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap asks the listener to toggle, and the listener sets the new state.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    /**
     * Starts false, so a new switch is off.
     */
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no listener, a tap flips the state itself. With a listener, the tap only calls
        // toggleToOn or toggleToOff, and the state stays unchanged until the listener calls
        // setOpened.
        setOnClickListener(v -> {
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        setSelected(opened);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }
}
