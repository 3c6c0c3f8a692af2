/*
 * Declares the data-binding contract for the discovery screen layout. It exposes final references
 * to the included search bar binding, a Lottie loading animation, the list, its pull-to-refresh
 * wrapper and a tips view, plus three bindable variables whose setters a concrete subclass
 * supplies. Every static factory casts the result of ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for the layout yx_fragment_discovery. The shorter overloads only add
 * DataBindingUtil's default component before delegating. The getters return the protected fields,
 * so they reflect whatever a subclass setter last stored.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteno.view.DataLoadTipsView;
import com.yixia.ytb.recmodule.R;

public abstract class DiscoveryFragmentBinding extends ViewDataBinding {
    @NonNull
    public final SearchItemViewBinding searchItemView;
    @NonNull
    public final LottieAnimationView lottieDataLoadAnim;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final DataLoadTipsView tipsView;

    /**
     * Stored by the subclass setter and applied to recyclerView on a later binding pass; null is
     * allowed.
     */
    @Bindable
    protected  RecyclerView.LayoutManager mLayoutManager;

    @Bindable
    protected  RecyclerView.Adapter mAdapter;

    @Bindable
    protected  android.view.View.OnClickListener mClickListener;

    /**
     * The view arguments arrive already resolved from the inflated layout, and each is assigned
     * once to a final field, so these references never change for the life of the binding.
     */
    protected DiscoveryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SearchItemViewBinding searchItemView
            , LottieAnimationView lottieDataLoadAnim
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefresh
            , DataLoadTipsView tipsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchItemView = searchItemView;
        this.lottieDataLoadAnim = lottieDataLoadAnim;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tipsView = tipsView;
    }

    @Nullable
    public  android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Left abstract so the subclass can record which variable changed and request a rebind; an
     * implementation must also store the value in mClickListener for getClickListener to return
     * it.
     */
    public abstract void setClickListener(@Nullable  android.view.View.OnClickListener clickListener);


    @Nullable
    public  RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public abstract void setAdapter(@Nullable  RecyclerView.Adapter adapter);

    @Nullable
    public  RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public abstract void setLayoutManager(@Nullable  RecyclerView.LayoutManager layoutManager);

    @NonNull
    public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false gives a detached view tree, and the cast assumes
        // the layout resource maps to a subclass of this type.
        return (DiscoveryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_discovery,
                null, false, bindingComponent);
    }

    @NonNull
    public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DiscoveryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_discovery, root, attachToRoot, bindingComponent);
    }

    /**
     * Wraps a view already inflated from yx_fragment_discovery instead of inflating a new one.
     */
    public static DiscoveryFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiscoveryFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DiscoveryFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.yx_fragment_discovery);
    }
}
