package com.pelteno.utils;

import android.view.View;

/**
 * The click listener of a list row's views.
 */
public interface ItemClickListener extends View.OnClickListener {
}
