/*
 * Declares one callback that takes a named action with its context, positions and optional data,
 * and returns any result.
 */
package com.yixia.ytb.platformlayer.stack;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActionHandler {
     Object handleAction(@NonNull String action, @Nullable Context activity, int sectionPosition, int itemPosition, @Nullable Object data);
}
