package com.yixia.ytb.recmodule.category.ui;

import android.view.View;

/**
 * The category page as its binding sees it: the listener of its "more" button.
 */
public interface Category extends View.OnClickListener {
}
