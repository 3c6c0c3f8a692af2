/*
 * Abstract binding for the search main fragment layout. It holds the history and suggestion
 * RecyclerViews and offers static inflate and bind entry points. Every overload resolves to layout
 * yx_search_main_default_fragment, through either ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the non-deprecated overloads only supply DataBindingUtil's default
 * component. The concrete instance comes from the data binding mapper for that layout and is cast
 * to this type.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yixia.ytb.recmodule.R;

public abstract class SearchMainFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView historyListView;

    @NonNull
    public final RecyclerView suggestListView;

    /**
     * Receives the two list views already located in the inflated layout, so callers reach them
     * through these final fields instead of looking them up.
     */
    protected SearchMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView historyListView
            , RecyclerView suggestListView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyListView = historyListView;
        this.suggestListView = suggestListView;
    }

    @NonNull
    public static SearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout params.
        return (SearchMainFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_main_default_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SearchMainFragmentBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object bindingComponent) {
        return (SearchMainFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_main_default_fragment, null, false, bindingComponent);
    }

    public static SearchMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchMainFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (SearchMainFragmentBinding)bind(bindingComponent, view, R.layout.yx_search_main_default_fragment);
    }
}
