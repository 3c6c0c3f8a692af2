/*
 * Declares the abstract binding for the layout R.layout.yx_search_result_kg_item: it exposes the
 * thumbnail, title text, icon and root constraint layout as final view fields, plus two bindable
 * strings, title and subtitle. Concrete subclasses implement the abstract setters, which store
 * into the protected fields that the getters return. The static bind and inflate overloads pass
 * this layout to ViewDataBinding and cast the result, using the default component from
 * DataBindingUtil when none is given.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class SearchResultKgItemBinding extends ViewDataBinding {


    /**
     * Views are assigned once, after the base constructor, so subclasses must pass the
     * already-mapped views in this parameter order.
     */
    protected SearchResultKgItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail, TextView titleView, ImageView iconView, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

    /**
     * Implementations write the title field, which getTitle then returns; null is accepted.
     */
    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setSubtitle(@Nullable String Subtitle);

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Deprecated
    public static SearchResultKgItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Overload that takes an explicit component; the cast relies on the view having been
        // inflated from the kg item layout.
        return (SearchResultKgItemBinding) ViewDataBinding.bind(component, view, R.layout.yx_search_result_kg_item);
    }

    public static SearchResultKgItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchResultKgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SearchResultKgItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_result_kg_item, root, attachToRoot, component);
    }

    @NonNull
    public static SearchResultKgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchResultKgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated root has no parent until a
        // caller adds it.
        return (SearchResultKgItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_result_kg_item, null, false, component);
    }

    @NonNull
    public static SearchResultKgItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Nullable bindable values, set only through the abstract setters; each subclass decides which
     * views they reach.
     */
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
}
