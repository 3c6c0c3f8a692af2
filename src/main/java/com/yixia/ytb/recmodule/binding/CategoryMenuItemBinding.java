/*
 * Declares the binding for the category menu item layout: two text views plus title and subtitle
 * variables whose setters are abstract, so a concrete subclass stores the values and schedules
 * rebinding. The static bind and inflate entry points all end in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with this layout's resource id. The overloads that take no
 * component pass DataBindingUtil's default component.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

/**
 * Abstract so that dirty tracking and view updates live in a subclass; this class only holds the
 * view handles, the bindable fields and the factories.
 */
public abstract class CategoryMenuItemBinding extends ViewDataBinding {
    // fields

    @androidx.databinding.Bindable
    protected java.lang.String mTitle;
    @androidx.databinding.Bindable
    protected java.lang.String mSubtitle;
    // Views
    @androidx.annotation.NonNull
    public final TextView titleView;
    @androidx.annotation.NonNull
    public final TextView countView;

    /**
     * localFieldCount tells ViewDataBinding how many observable-field slots to allocate. The two
     * text views arrive already located by the caller and are kept as final public handles.
     */
    protected CategoryMenuItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView titleView, android.widget.TextView countView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.countView = countView;
    }

    //bind
    public static CategoryMenuItemBinding bind(@androidx.annotation.NonNull View view) {
        // Binds a view hierarchy that was already inflated from this layout, using the default
        // component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryMenuItemBinding bindWithComponent(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        return (CategoryMenuItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.yx_adapter_category_menu_item_view);
    }

    @androidx.annotation.NonNull
    public static CategoryMenuItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by way of inflateWithComponent with the
        // default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static CategoryMenuItemBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
        // When attachToParent is true the inflated hierarchy is added to root; root also supplies
        // layout parameters for the inflated root view, as with LayoutInflater.inflate.
        return inflateAttachedWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static CategoryMenuItemBinding inflateAttachedWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent, @androidx.annotation.Nullable Object bindingComponent) {
        return (CategoryMenuItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_category_menu_item_view, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static CategoryMenuItemBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Passes root null and attachToParent false, so the returned hierarchy belongs to no view
        // group.
        return (CategoryMenuItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_category_menu_item_view, null, false, bindingComponent);
    }

    @androidx.annotation.Nullable
    public java.lang.String getSubtitle() {
        // Returns the stored field as is. It changes only through a subclass setter, so it is null
        // until one is called.
        return mSubtitle;
    }

    /**
     * Subclasses implement storing the value, updating their dirty bits and requesting a rebind.
     */
    public abstract void setSubtitle(@androidx.annotation.Nullable java.lang.String Subtitle);

    @androidx.annotation.Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@androidx.annotation.Nullable java.lang.String Title);
}
