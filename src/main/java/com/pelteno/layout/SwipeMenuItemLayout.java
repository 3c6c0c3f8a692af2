package com.pelteno.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list row whose delete button lies under its content.
 */
public class SwipeMenuItemLayout extends FrameLayout {

    public SwipeMenuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
