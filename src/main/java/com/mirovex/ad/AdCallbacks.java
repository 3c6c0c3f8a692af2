package com.mirovex.ad;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Registers an ad's views with its SDK, which then reports shows and clicks to the listener.
 */
public interface AdCallbacks {

    void registerViewForInteraction(Context context, View container, List<View> views, List<View> clickViews,
                                    AdViewListener listener);

    interface AdViewListener {
        void onAdShow();

        void onAdDismiss();

        void onAdCreativeClick(View view);

        void onAdError(String error);

        void onAdClick(View view);

        void onAdExposed(View view);
    }
}
