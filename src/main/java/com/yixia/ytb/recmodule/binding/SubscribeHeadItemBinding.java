/*
 * Abstract binding for the subscription header item layout. It holds a click listener and a
 * BbSubscribeUserBean as bindable variables, plus the badge, title, avatar and subtitle views. The
 * subclass implements the two setters, and the getters return what was last stored. Every static
 * inflate and bind overload resolves to layout yx_subscribe_head_item_view, with the
 * non-deprecated overloads supplying DataBindingUtil's default component.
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

import com.yixia.ytb.recmodule.R;

public abstract class SubscribeHeadItemBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener listener;
    @Bindable
    protected com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean subscribeUser;
    @NonNull
    public final android.widget.ImageView badge;

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Receives the views found in the inflated layout. The fields are final, so each binding keeps
     * the same views for its whole life.
     */
    protected SubscribeHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView badge
            , android.widget.TextView titleText
            , de.hdodenhof.circleimageview.CircleImageView avatarImage
            , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.subtitleText = subtitleText;
    }

    public abstract void setListener(@Nullable android.view.View.OnClickListener listener);

    @Nullable
    public android.view.View.OnClickListener getListener() {
        return listener;
    }

    public abstract void setSubscribeUser(@Nullable com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean subscribeUser);

    @Nullable
    public com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean getSubscribeUser() {
        // Returns the last user bean stored, or null before one is set.
        return subscribeUser;
    }

    @NonNull
    public static SubscribeHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscribeHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SubscribeHeadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object bindingComponent) {
        // The returned binding is the subclass that the data binding mapper creates for this
        // layout, cast to this type.
        return (SubscribeHeadItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_head_item_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static SubscribeHeadItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object bindingComponent) {
        return (SubscribeHeadItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_head_item_view, null, false, bindingComponent);
    }

    public static SubscribeHeadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscribeHeadItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (SubscribeHeadItemBinding)bind(bindingComponent, view, R.layout.yx_subscribe_head_item_view);
    }
}
