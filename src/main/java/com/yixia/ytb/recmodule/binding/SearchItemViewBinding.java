/*
 * Abstract data-binding base for a search item layout. It exposes five views as final fields and
 * one bindable click handler with a getter and an abstract setter. The static factories inflate or
 * bind the same layout through ViewDataBinding, using the default component unless one is passed
 * in. A subclass supplies the views through the protected constructor and implements the setter.
 */
package com.yixia.ytb.recmodule.binding;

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

import com.yixia.ytb.recmodule.R;

public abstract class SearchItemViewBinding extends ViewDataBinding {

    /**
     * Null until a subclass setter assigns it; the getter returns whatever was last stored.
     */
    @Bindable
    protected View.OnClickListener mClickHandler;
    @Nullable
    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }
    public abstract void setClickHandler(@Nullable View.OnClickListener listener);
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ViewFlipper viewFlipper;
    @NonNull
    public final LinearLayout searchBodyLayout;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Argument order is title, icon, flipper, body layout, and finally the root layout.
     */
    protected SearchItemViewBinding(Object obj, View view, int i, TextView textView, ImageView imageView,
            ViewFlipper viewFlipper, LinearLayout linearLayout, LinearLayout linearLayout2) {
        super(obj, view, i);
        this.titleView = textView;
        this.iconView = imageView;
        this.viewFlipper = viewFlipper;
        this.searchBodyLayout = linearLayout;
        this.rootLayout = linearLayout2;
    }

    @NonNull
    public static SearchItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root comes back detached.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchItemViewBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z chooses whether the inflated root is added to viewGroup.
        return inflateAttachedWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchItemViewBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup view, boolean attach, @Nullable Object obj) {
        return (SearchItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_search_item_view, view, attach, obj);
    }

    @Deprecated
    @NonNull
    public static SearchItemViewBinding inflateWithComponent(@NonNull LayoutInflater obj, @Nullable Object dataBinding) {
        return (SearchItemViewBinding) ViewDataBinding.inflateInternal(obj, R.layout.yx_fragment_search_item_view, null, false, dataBinding);
    }

    /**
     * Wraps an existing view inflated from this layout rather than inflating a new one.
     */
    public static SearchItemViewBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchItemViewBinding bindWithComponent(@NonNull View view, @Nullable Object dataBinding) {
        return (SearchItemViewBinding) ViewDataBinding.bind(dataBinding, view, R.layout.yx_fragment_search_item_view);
    }
}
