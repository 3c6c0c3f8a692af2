package com.yixia.ytb.platformlayer.card.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yixia.ytb.platformlayer.card.CardItemView;

/**
 * Base of the home feed's card views, the ones the feed plays inline.
 */
public abstract class AbsCardItemViewForMain extends CardItemView {

    public AbsCardItemViewForMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
