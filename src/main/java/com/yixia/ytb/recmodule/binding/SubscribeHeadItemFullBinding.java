/*
 * Declares the binding contract for the full subscribed-user head item layout: two bindable
 * inputs, a BbSubscribeUserBean and a click listener, plus four public view references for a hash
 * image, a title text, a circular avatar image and a nickname text. A concrete subclass fills the
 * views through the constructor and implements the setters to mark changes and schedule a rebind;
 * the getters here just return the current inputs. The static inflate and bind overloads all
 * resolve to ViewDataBinding with the yx_subscribe_head_item_view_full layout and cast the result
 * to this type.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class SubscribeHeadItemFullBinding extends ViewDataBinding  {
    /**
     * Nullable; the subclass treats null as no user, zero unread and not selected.
     */
    @Bindable
    protected com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean subscribeUser;
    @Bindable
    protected android.view.View.OnClickListener clickListener;
    @androidx.annotation.NonNull
    public final android.widget.ImageView hashImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;
    @androidx.annotation.NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView nicknameText;

    /**
     * Views arrive in this parameter order and are stored once; a subclass must pass them in the
     * same order, since the two TextViews could be swapped without a compile error.
     */
    protected SubscribeHeadItemFullBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView hashImage
        , android.widget.TextView titleText
        , de.hdodenhof.circleimageview.CircleImageView avatarImage
        , android.widget.TextView nicknameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hashImage = hashImage;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind; the views change on the
     * next binding pass.
     */
    public abstract void setSubscribeUser(@androidx.annotation.Nullable com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean SubscribeUser);
    public abstract void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener);
    @androidx.annotation.Nullable
    public com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean getSubscribeUser() { return subscribeUser; }
    @androidx.annotation.Nullable
    public android.view.View.OnClickListener getClickListener() { return clickListener; }
    @androidx.annotation.NonNull
    public static SubscribeHeadItemFullBinding inflate(@androidx.annotation.NonNull LayoutInflater arg0) {
        return inflate(arg0, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SubscribeHeadItemFullBinding inflate(@androidx.annotation.NonNull LayoutInflater arg0, @androidx.annotation.Nullable Object bindingComponent) {
        // No parent and attach false, so the root gets no layout params from a container.
        return (SubscribeHeadItemFullBinding) ViewDataBinding.inflateInternal(arg0, R.layout.yx_subscribe_head_item_view_full, null, false, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static SubscribeHeadItemFullBinding inflate(@androidx.annotation.NonNull LayoutInflater arg0, @androidx.annotation.Nullable ViewGroup arg1, boolean arg2) {
        // Goes through inflateWithGroup with the default component, which inflates against the
        // given parent and attaches only when the flag is true.
        return inflateWithGroup(arg0, arg1, arg2, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SubscribeHeadItemFullBinding inflateWithGroup(@androidx.annotation.NonNull LayoutInflater arg0, @androidx.annotation.Nullable ViewGroup arg1, boolean arg2, @androidx.annotation.Nullable Object bindingComponent) {
        return (SubscribeHeadItemFullBinding) ViewDataBinding.inflateInternal(arg0, R.layout.yx_subscribe_head_item_view_full, arg1, arg2, bindingComponent);
    }
    public static SubscribeHeadItemFullBinding bind(@androidx.annotation.NonNull View arg0) {
        // Wraps a view already inflated from this layout, using the default component.
        return bindWithComponent(arg0, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubscribeHeadItemFullBinding bindWithComponent(@androidx.annotation.NonNull View arg0, @androidx.annotation.Nullable Object bindingComponent) {
        return (SubscribeHeadItemFullBinding) ViewDataBinding.bind(bindingComponent, arg0, R.layout.yx_subscribe_head_item_view_full);
    }
}
