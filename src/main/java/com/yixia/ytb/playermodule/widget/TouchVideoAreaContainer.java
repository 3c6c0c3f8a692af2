package com.yixia.ytb.playermodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The area of a card that the inline player is laid over; the card reports its place as the
 * player's location.
 */
public class TouchVideoAreaContainer extends FrameLayout {

    public TouchVideoAreaContainer(@NonNull Context context) {
        this(context, null);
    }

    public TouchVideoAreaContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
