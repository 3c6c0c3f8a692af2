/*
 * A View.OnClickListener under its own name, adding no methods.
 */
package com.leon.user;

import android.view.View;

public interface UserClickListener extends View.OnClickListener {
}
