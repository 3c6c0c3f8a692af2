/*
 * Declares the typed view holder for the yx_base_user_list_fragment layout. It keeps final
 * references to thirteen views and one bindable UserClickListener. Its static inflate and bind
 * methods hand the layout id to ViewDataBinding, which builds the concrete subclass, and then cast
 * the result to this type. The setUser method is left abstract so that the concrete subclass
 * decides how a new listener reaches the views.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelteno.view.DataLoadTipsView;
import com.leon.user.UserClickListener;
import com.yixia.ytb.usermodule.R;

/**
 * Concrete subclasses fill the view fields through the constructor and implement setUser. Callers
 * obtain instances only through the static inflate and bind methods.
 */
public abstract class BaseUserListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView followText;
    @NonNull
    public final FrameLayout contentArea;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final DataLoadTipsView loadTipsView;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView countText;
    /**
     * Held here so getUser can return it. It stays null until a subclass sets it.
     */
    @androidx.databinding.Bindable
    protected UserClickListener user;

    protected BaseUserListFragmentBinding(Object component, View root, int localFieldCount
            , ImageView imageView
            , TextView textView
            , TextView anotherTextView
            , FrameLayout frameLayout
            , TextView uploadsEmptyTextTextView
            , LinearLayout uploadsPageToolbarLinearLayout
            , TextView uploadsPageToolbarTitleTextTextView
            , LinearLayout linearLayout
            , DataLoadTipsView dataLoadTipsView
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefreshLayout
            , RelativeLayout relativeLayout
            , TextView textView2
    ) {
        // localFieldCount tells the base class how many observable fields this binding watches.
        // The view arguments below are assigned in declaration order, so a caller that passes them
        // in another order puts views into the wrong fields.
        super(component, root, localFieldCount);
        this.coverImage = imageView;
        this.nameText = textView;
        this.followText = anotherTextView;
        this.contentArea = frameLayout;
        this.emptyText = uploadsEmptyTextTextView;
        this.headerLayout = uploadsPageToolbarLinearLayout;
        this.titleText = uploadsPageToolbarTitleTextTextView;
        this.toolbar = linearLayout;
        this.loadTipsView = dataLoadTipsView;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.container = relativeLayout;
        this.countText = textView2;
    }

    public abstract void setUser(@Nullable UserClickListener user);

    @NonNull
    public static BaseUserListFragmentBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
    ) {
        // Uses the app-wide default DataBindingComponent, which is null when none has been
        // registered.
        return inflateAttach(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BaseUserListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is never attached and takes no layout params from a
        // container.
        return inflateComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseUserListFragmentBinding inflateAttach(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component
    ) {
        // inflateInternal resolves the concrete binding class for this layout id. The cast holds
        // only if that class is a subclass of this type.
        return (BaseUserListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_base_user_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static BaseUserListFragmentBinding inflateComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BaseUserListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_base_user_list_fragment, null, false, component);
    }

    public static BaseUserListFragmentBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseUserListFragmentBinding bindWith(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for this layout id and attaches it to a view
        // already inflated from the layout.
        return (BaseUserListFragmentBinding) ViewDataBinding.bind(component, view, R.layout.yx_base_user_list_fragment);
    }

    @Nullable
    public UserClickListener getUser() {
        return this.user;
    }
}
