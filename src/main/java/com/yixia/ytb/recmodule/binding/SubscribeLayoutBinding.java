/*
 * Declares the binding contract for the layout subscribe_bind_layout_2: a title text view, a
 * relative layout container and one bindable click listener whose setter a subclass implements.
 * The inflate and bind overloads resolve that layout through ViewDataBinding and cast the result,
 * using DataBindingUtil's default component when none is supplied.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class SubscribeLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RelativeLayout containerLayout;

    /**
     * Returned as-is by getClickListener; only a subclass setter writes it, and null is allowed.
     */
    @Bindable
    protected  android.view.View.OnClickListener mClickListener;

    /**
     * Both views come from the inflated layout and stay fixed in final fields.
     */
    protected SubscribeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , RelativeLayout containerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.containerLayout = containerLayout;
    }

    @Nullable
    public  android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * An implementation must store the value in mClickListener for getClickListener to return it.
     */
    public abstract void setClickListener(@Nullable  android.view.View.OnClickListener clickListener);


    @NonNull
    public static SubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached view tree without container
        // layout params.
        return (SubscribeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.subscribe_bind_layout_2,
                null, false, bindingComponent);
    }

    @NonNull
    public static SubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubscribeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SubscribeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.subscribe_bind_layout_2, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout; the cast assumes that layout maps to this
     * binding type.
     */
    public static SubscribeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscribeLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SubscribeLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.subscribe_bind_layout_2);
    }
}
