/*
 * A RecyclerView with the constructor for code and the one for inflation from layout attributes;
 * it adds no behaviour of its own.
 */
package com.yixia.ytb.recmodule.discover.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The topic detail page's list.
 */
public class RecyclerViewFixed extends RecyclerView {
    public RecyclerViewFixed(Context context) {
        super(context);
    }

    public RecyclerViewFixed(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
