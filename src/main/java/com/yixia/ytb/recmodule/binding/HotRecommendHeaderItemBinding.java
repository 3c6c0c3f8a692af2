/*
 * Declares the abstract data-binding contract for the hot-recommend header item layout: it holds
 * the space view plus three bindable values (click listener, title, position), whose getters read
 * the protected fields that concrete subclasses fill in through the abstract setters. The static
 * bind and inflate helpers pass R.layout.yx_adapter_hot_recommend_header_item_view to
 * ViewDataBinding and cast the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class HotRecommendHeaderItemBinding extends ViewDataBinding {


    /**
     * Stores the space view after the base constructor has registered root and localFieldCount;
     * the field is final, so the reference is fixed for the life of the binding.
     */
    protected HotRecommendHeaderItemBinding(Object bindingComponent, View root, int localFieldCount, View spaceView) {
        super(bindingComponent, root, localFieldCount);
        this.spaceView = spaceView;
    }

    /**
     * Subclasses must store the listener in clickListener; the getter below only reads that field
     * back.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setPosition(@Nullable Integer Position);

    @Nullable
    public Integer getPosition() {
        return position;
    }

    @Deprecated
    public static HotRecommendHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the header item layout, so the binding data
        // binding returns for it is of this type.
        return (HotRecommendHeaderItemBinding) ViewDataBinding.bind(component, view, R.layout.yx_adapter_hot_recommend_header_item_view);
    }

    public static HotRecommendHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotRecommendHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the root only supplies layout parameters, and the inflated view
        // is not added to it.
        return (HotRecommendHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_hot_recommend_header_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static HotRecommendHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotRecommendHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HotRecommendHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_hot_recommend_header_item_view, null, false, component);
    }

    @NonNull
    public static HotRecommendHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public final View spaceView;

    /**
     * Written only by the subclass setters; null is accepted for all three values.
     */
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected String title;
    @Bindable
    protected Integer position;
}
