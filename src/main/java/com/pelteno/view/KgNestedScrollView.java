package com.pelteno.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The scroll view of the search page.
 */
public class KgNestedScrollView extends NestedScrollView {

    public KgNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
