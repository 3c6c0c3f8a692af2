/*
 * Declares the binding for the subscribe channel item layout: five view handles plus a user bean
 * and a click listener as bindable variables. The setters are abstract, so a subclass decides
 * which views each value updates and when; the getters just return the protected fields. The bind
 * and inflate factories all reach ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * this layout id, and the overloads that take no component use DataBindingUtil's default
 * component.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean;
import com.yixia.ytb.recmodule.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SubscribeChannelItemBinding extends ViewDataBinding {
    // fields

    @androidx.databinding.Bindable
    protected BbSubscribeUserBean mUser;
    /**
     * The listener is stored as given; which of the five views receive it is decided by the
     * subclass that implements setClickListener.
     */
    @androidx.databinding.Bindable
    protected View.OnClickListener mClickListener;
    // Views
    @androidx.annotation.NonNull
    public final TextView nameText;
    /**
     * avatarImage is a CircleImageView from the hdodenhof library, which draws its image clipped
     * to a circle.
     */
    @androidx.annotation.NonNull
    public final CircleImageView avatarImage;
    @androidx.annotation.NonNull
    public final RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    public final TextView descText;
    @androidx.annotation.NonNull
    public final TextView statusText;

    /**
     * localFieldCount tells ViewDataBinding how many observable-field slots to allocate. The views
     * arrive already located and are kept as final public handles.
     */
    protected SubscribeChannelItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView nameText, de.hdodenhof.circleimageview.CircleImageView avatarImage, android.widget.RelativeLayout rootLayout, android.widget.TextView descText, android.widget.TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.descText = descText;
        this.statusText = statusText;
    }

    //bind
    public static SubscribeChannelItemBinding bind(@androidx.annotation.NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubscribeChannelItemBinding bindWithComponent(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // Casts the result to this type, so the view passed in should come from the subscribe
        // channel item layout.
        return (SubscribeChannelItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.yx_subscribe_channel_all_item_view);
    }

    @androidx.annotation.NonNull
    public static SubscribeChannelItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static SubscribeChannelItemBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent) {
        // When attachToParent is true the inflated hierarchy is added to root, which also supplies
        // the root view's layout parameters.
        return inflateAttachedWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SubscribeChannelItemBinding inflateAttachedWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToParent, @androidx.annotation.Nullable Object bindingComponent) {
        return (SubscribeChannelItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_channel_all_item_view, root, attachToParent, bindingComponent);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SubscribeChannelItemBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // Passes root null and attachToParent false, so the returned hierarchy belongs to no view
        // group.
        return (SubscribeChannelItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_channel_all_item_view, null, false, bindingComponent);
    }

    @androidx.annotation.Nullable
    public BbSubscribeUserBean getUser() {
        // Null until a subclass setUser stores a bean.
        return mUser;
    }

    /**
     * Subclass implementations store the bean and request a rebind of the views that show it.
     */
    public abstract void setUser(@androidx.annotation.Nullable BbSubscribeUserBean User);

    @androidx.annotation.Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setClickListener(@androidx.annotation.Nullable View.OnClickListener ClickListener);

}
