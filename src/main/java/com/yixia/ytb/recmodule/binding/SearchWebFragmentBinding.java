/*
 * Abstract binding for a layout whose root FrameLayout is exposed as webContainer; it declares no
 * variables. Its static factories inflate or bind that layout through ViewDataBinding, with the
 * default component unless one is supplied. A subclass passes the container through the protected
 * constructor.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class SearchWebFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout webContainer;

    /**
     * The int goes unchanged to ViewDataBinding as its count of observed local fields.
     */
    protected SearchWebFragmentBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
        this.webContainer = frameLayout;
    }

    @NonNull
    public static SearchWebFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the returned root is detached.
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchWebFragmentBinding inflateAttached(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z decides whether the inflated root is added to viewGroup.
        return inflateAttachedWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchWebFragmentBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup view, boolean attach, @Nullable Object obj) {
        return (SearchWebFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_web_fragment, view, attach, obj);
    }

    @Deprecated
    @NonNull
    public static SearchWebFragmentBinding inflateWithComponent(@NonNull LayoutInflater obj, @Nullable Object dataBinding) {
        return (SearchWebFragmentBinding) ViewDataBinding.inflateInternal(obj, R.layout.yx_search_web_fragment, null, false, dataBinding);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static SearchWebFragmentBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchWebFragmentBinding bindWithComponent(@NonNull View view, @Nullable Object dataBinding) {
        return (SearchWebFragmentBinding) ViewDataBinding.bind(dataBinding, view, R.layout.yx_search_web_fragment);
    }
}
