/*
 * Declares the binding contract for one video row in search results: eight final view references
 * and seven bindable variables. Each variable has a getter that returns the stored field and an
 * abstract setter that a subclass implements. The variables carry the result item, display
 * strings, a highlight flag, a click listener, and two handler objects: a SubscribeTextFormatter
 * and a SearchCallback. The static inflate and bind overloads all resolve the layout
 * yx_search_result_video_item through ViewDataBinding and cast the result, filling in
 * DataBindingUtil's default component when none is passed.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.search.SearchResultItem;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.search.SearchCallback;
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SearchResultVideoItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final CircleImageView avatarImageView;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    protected  SubscribeTextFormatter mSubscribeHandler;

    /**
     * Boxed Boolean, so null is a third state distinct from false, and unboxing it directly would
     * throw NullPointerException.
     */
    @Bindable
    protected  Boolean mHighlighted;

    /**
     * The title is a String while the subtitle is a CharSequence, so only the subtitle can carry
     * styled text.
     */
    @Bindable
    protected  String mTitle;

    @Bindable
    protected  SearchCallback mSearchHandler;

    @Bindable
    protected  android.view.View.OnClickListener mClickListener;

    /**
     * The search result backing this row; getItem returns null until a setter stores one.
     */
    @Bindable
    protected  SearchResultItem mItem;

    @Bindable
    protected  CharSequence mSubtitle;

    /**
     * The views arrive already resolved from the inflated layout and are kept in final fields, so
     * they stay fixed for the binding's lifetime.
     */
    protected SearchResultVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView thumbnailView
            , ImageView avatarView
            , FrameLayout containerLayout
            , TextView nameView
            , TextView statusView
            , TextView countView
            , CircleImageView avatarImageView
            , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.avatarView = avatarView;
        this.containerLayout = containerLayout;
        this.nameView = nameView;
        this.statusView = statusView;
        this.countView = countView;
        this.avatarImageView = avatarImageView;
        this.rootLayout = rootLayout;
    }

    @Nullable
    public  SubscribeTextFormatter getSubscribeHandler() {
        return mSubscribeHandler;
    }

    public abstract void setSubscribeHandler(@Nullable  SubscribeTextFormatter subscribeHandler);

    @Nullable
    public  Boolean getHighlighted() {
        return mHighlighted;
    }

    /**
     * Abstract; an implementation must store the value in mHighlighted for getHighlighted to
     * return it.
     */
    public abstract void setHighlighted(@Nullable  Boolean highlighted);


    @Nullable
    public  String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable  String title);

    @Nullable
    public  SearchCallback getSearchHandler() {
        return mSearchHandler;
    }

    public abstract void setSearchHandler(@Nullable  SearchCallback searchHandler);


    @Nullable
    public  android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * As with every abstract setter here, the getter only sees the value if the implementation
     * writes the matching protected field.
     */
    public abstract void setClickListener(@Nullable  android.view.View.OnClickListener clickListener);

    @Nullable
    public  SearchResultItem getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable  SearchResultItem item);

    @Nullable
    public  CharSequence getSubtitle() {
        return mSubtitle;
    }

    public abstract void setSubtitle(@Nullable  CharSequence subtitle);


    @NonNull
    public static SearchResultVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so no container layout params are applied and the view comes
        // back unattached.
        return (SearchResultVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_result_video_item,
                null, false, bindingComponent);
    }

    @NonNull
    public static SearchResultVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchResultVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing a root lets its layout params apply, and attachToRoot decides whether the
        // inflated view is added to it.
        return (SearchResultVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_result_video_item, root, attachToRoot, bindingComponent);
    }

    public static SearchResultVideoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchResultVideoItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view instead of inflating one; the cast assumes the view was inflated
        // from this layout.
        return (SearchResultVideoItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.yx_search_result_video_item);
    }
}
