/*
 * Declares the binding contract for the discovery grid item layout: two bindable strings, an image
 * URL and a title, with abstract setters that a concrete subclass implements to store the value
 * and schedule a rebind. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource. The object they return is whatever the
 * data-binding runtime maps to that layout, cast to this type.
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

public abstract class DiscoveryGridItemBinding extends ViewDataBinding  {
    /**
     * Held here so the getters work on the base type; only the subclass setters write it, and null
     * is allowed.
     */
    @Bindable
    protected String imageUrl;
    @Bindable
    protected String title;

    protected DiscoveryGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations must store the value and request a rebind; the view changes on the next
     * binding pass, not inside this call.
     */
    public abstract void setImageUrl(@Nullable String imageUrl);
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getImageUrl() { return imageUrl; }
    @Nullable
    public String getTitle() { return title; }
    @NonNull
    public static DiscoveryGridItemBinding inflate(@NonNull LayoutInflater arg0) {
        // Uses the process-wide default component, the same as calling the deprecated overload
        // with that argument.
        return inflate(arg0, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DiscoveryGridItemBinding inflate(@NonNull LayoutInflater arg0, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the root gets no layout params from
        // a container; use the three-argument overload to supply one.
        return (DiscoveryGridItemBinding) ViewDataBinding.inflateInternal(arg0, R.layout.yx_adapter_discovery_grid_item_view, null, false, bindingComponent);
    }
    @NonNull
    public static DiscoveryGridItemBinding inflate(@NonNull LayoutInflater arg0, @Nullable ViewGroup arg1, boolean arg2) {
        // Inflates against the given parent and attaches to it only when the flag is true.
        return inflateWithGroup(arg0, arg1, arg2, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DiscoveryGridItemBinding inflateWithGroup(@NonNull LayoutInflater arg0, @Nullable ViewGroup arg1, boolean arg2, @Nullable Object bindingComponent) {
        return (DiscoveryGridItemBinding) ViewDataBinding.inflateInternal(arg0, R.layout.yx_adapter_discovery_grid_item_view, arg1, arg2, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static DiscoveryGridItemBinding bind(@NonNull View arg0) {
        return bindWithComponent(arg0, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DiscoveryGridItemBinding bindWithComponent(@NonNull View arg0, @Nullable Object bindingComponent) {
        return (DiscoveryGridItemBinding) ViewDataBinding.bind(bindingComponent, arg0, R.layout.yx_adapter_discovery_grid_item_view);
    }
}
