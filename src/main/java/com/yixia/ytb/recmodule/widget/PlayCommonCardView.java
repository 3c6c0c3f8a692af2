package com.yixia.ytb.recmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The frame of a subscribed video row that the square player plays in.
 */
public class PlayCommonCardView extends FrameLayout {
    public PlayCommonCardView(Context context) {
        super(context);
    }

    public PlayCommonCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
