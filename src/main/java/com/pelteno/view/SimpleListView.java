package com.pelteno.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a single-choice dialog.
 */
public class SimpleListView extends ListView {

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
