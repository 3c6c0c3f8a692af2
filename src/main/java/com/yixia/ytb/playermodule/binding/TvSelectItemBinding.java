/*
 * Declares the typed binding for the item_tv_select_layout view. It holds a service-info object
 * and a click listener, and a concrete subclass turns them into view updates. Callers get an
 * instance through inflate or bind, then call the setters; the getters only hand back whatever was
 * last stored.
 */
package com.yixia.ytb.playermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.yixia.ytb.playermodule.R;

public abstract class TvSelectItemBinding extends ViewDataBinding {
    /**
     * Last value passed to setServiceInfo; null until one is set, and read by the subclass when it
     * refreshes the row text.
     */
    @Bindable
    protected LelinkServiceInfo mServiceInfo;
    /**
     * Listener stored by setClickListener; the subclass reads it at tap time, so while it is null,
     * taps on the row do nothing.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    protected TvSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the value in mServiceInfo and schedule a rebind, because
     * getServiceInfo reads that field directly.
     */
    public abstract void setServiceInfo(@Nullable LelinkServiceInfo serviceInfo);

    @Nullable
    public LelinkServiceInfo getServiceInfo() {
        return mServiceInfo;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Each inflate overload ends in inflateInternal with the same layout id, using the default
     * component when none is given.
     */
    @NonNull
    public static TvSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TvSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TvSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TvSelectItemBinding>inflateInternal(inflater, R.layout.item_tv_select_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TvSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is left detached and the
        // caller must add it to a hierarchy.
        return ViewDataBinding.<TvSelectItemBinding>inflateInternal(inflater, R.layout.item_tv_select_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from item_tv_select_layout instead of inflating a new one.
     */
    public static TvSelectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TvSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (TvSelectItemBinding)bind(component, view, R.layout.item_tv_select_layout);
    }
}
