package com.pelteno.utils;

import android.view.View;

/**
 * Told when a view of a list item is clicked.
 */
public interface ItemClickListener {
    void onClick(View view);
}
