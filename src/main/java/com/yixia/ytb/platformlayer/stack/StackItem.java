/*
 * Describes a page held on PageStack by its type code, page id and activity.
 */
package com.yixia.ytb.platformlayer.stack;

import android.app.Activity;

public interface StackItem {
    // Page type codes returned by getType()
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_7 = 7;
    int TYPE_8 = 8;

    int getType();

    String getPageId();
    Activity getActivity();
}
