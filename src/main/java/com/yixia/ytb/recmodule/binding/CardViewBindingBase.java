/*
 * Holds the card view of a layout whose root is that card, and passes the binding component, root
 * and count of observed fields up to ViewDataBinding; a subclass supplies the binding logic.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.home.card.PlaySquareCardViewImpl;

/**
 * Binding for yx_play_square_card_view, whose root is the card view itself.
 */
public abstract class CardViewBindingBase extends ViewDataBinding {
    @NonNull
    public final PlaySquareCardViewImpl cardView;

    protected CardViewBindingBase(Object bindingComponent, View root, int localFieldCount,
            PlaySquareCardViewImpl cardView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }
}
