/*
 * Declares the typed view holder for yx_fragment_search_item_view1: a title text, an icon, a view
 * flipper and two linear layouts, with one bindable click listener. The static factories inflate
 * the layout or bind an existing view through ViewDataBinding with the default component unless
 * one is given. The constructor stores the views handed in by the implementing subclass.
 * setClickHandler is abstract and implemented in SearchItemBindingImpl.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.usermodule.R;

/**
 * desc : 搜索的item
 */

public abstract class SearchItemBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ViewFlipper flipper;
    @NonNull
    public final LinearLayout topLayout;
    /**
     * In SearchItemBindingImpl, searchBody is the layout's root view, taken from slot 0.
     */
    @NonNull
    public final LinearLayout searchBody;
    /**
     * Written only through the subclass's setClickHandler; the getter returns the stored value.
     */
    @Bindable
    protected View.OnClickListener clickHandler;

    /**
     * The order of the view arguments defines how subclasses must pass their mapped views.
     */
    protected SearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
        ImageView iconView, ViewFlipper flipper, LinearLayout topLayout, LinearLayout searchBody) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.flipper = flipper;
        this.topLayout = topLayout;
        this.searchBody = searchBody;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    @Nullable
    public View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Inflates with no parent and the default binding component.
     */
    @NonNull
    public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, the parent only supplies layout params.
     */
    @NonNull
    public static SearchItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of inflateInternal for this layout id to this type.
     */
    @Deprecated
    @NonNull
    public static SearchItemBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SearchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_search_item_view1,
            parent, attachToParent, bindingComponent);
    }

    /**
     * Equivalent to the parent variant with a null parent and no attach.
     */
    @Deprecated
    @NonNull
    public static SearchItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (SearchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_search_item_view1,
            null, false, bindingComponent);
    }

    /**
     * Expects a view inflated from yx_fragment_search_item_view1.
     */
    public static SearchItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchItemBinding bindWithComponent(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Builds the binding for an existing view by naming the layout id to ViewDataBinding.bind.
        return (SearchItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.yx_fragment_search_item_view1);
    }
}
