/*
 * Abstract data-binding base for a category list row. It holds final references to seven views of
 * that layout and declares seven bindable variables, each with a getter here and an abstract
 * setter that a concrete subclass must supply. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource. Each
 * factory passes either the caller's binding component or DataBindingUtil's default one. A
 * subclass hands the views to the protected constructor and decides how a setter call turns into
 * view updates.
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

import com.pelteno.utils.ItemClickListener;
import com.yixia.ytb.recmodule.R;

public abstract class CategoryListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Views are stored in the order given: the fourth view argument becomes badgeView, the fifth
     * becomes subtitleView and the layout comes last. The int goes unchanged to ViewDataBinding as
     * its count of observed local fields.
     */
    protected CategoryListItemBinding(Object obj, View view, int i, TextView titleView, ImageView iconView,
                                      ImageView thumbnailView, ImageView avatarView, TextView statusView, TextView countView,
                                      ConstraintLayout layout) {
        super(obj, view, i);
        this.titleView = titleView;
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.badgeView = avatarView;
        this.subtitleView = statusView;
        this.countView = countView;
        this.rootLayout = layout;
    }

    @NonNull
    public static CategoryListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the returned root is detached and gets no layout params from
        // a container.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryListItemBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z decides whether the inflated root is added to viewGroup; the default binding component
        // is used.
        return inflateAttachedWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryListItemBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup view, boolean attach, @Nullable Object obj) {
        // obj is the binding component passed through untyped, and the cast holds only if this
        // layout resource maps to a CategoryListItemBinding subclass.
        return (CategoryListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_category_list_item_view, view, attach, obj);
    }

    @Deprecated
    @NonNull
    public static CategoryListItemBinding inflateWithComponent(@NonNull LayoutInflater obj, @Nullable Object dataBinding) {
        return (CategoryListItemBinding) ViewDataBinding.inflateInternal(obj, R.layout.yx_adapter_category_list_item_view, null, false, dataBinding);
    }

    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static CategoryListItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryListItemBinding bindWithComponent(@NonNull View view, @Nullable Object dataBinding) {
        return (CategoryListItemBinding) ViewDataBinding.bind(dataBinding, view, R.layout.yx_adapter_category_list_item_view);
    }


    /**
     * The bindable fields are protected so subclass setters can assign them. Each getter returns
     * the last assigned value, which is null until a setter runs.
     */
    @Bindable
    protected String mSubtitle;
    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @Bindable
    protected Boolean mSelected;
    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    @Bindable
    protected ItemClickListener mItemData;
    @Nullable
    public ItemClickListener getItemData() {
        return mItemData;
    }

    @Bindable
    protected String mTitle;
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Bindable
    protected String mImageUrl;
    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    @Bindable
    protected String mDescription;
    @Nullable
    public String getDescription() {
        return mDescription;
    }

    @Bindable
    protected Integer mCount;
    @Nullable
    public Integer getCount() {
        return mCount;
    }

    /**
     * Setters are abstract, so whether a call also marks the views dirty and requests a rebind
     * depends on the concrete subclass.
     */
    public abstract void setTitle(@Nullable String arg);

    public abstract void setSelected(@Nullable Boolean arg);

    public abstract void setItemData(@Nullable ItemClickListener arg);

    public abstract void setSubtitle(@Nullable String arg);

    public abstract void setDescription(@Nullable String arg);

    public abstract void setImageUrl(@Nullable String arg);

    public abstract void setCount(@Nullable Integer arg);
}
