/*
 * Declares the typed view holder for the yx_fragment_account_ly screen, with two bindable
 * variables: a KgUserInfo and a click listener. The static factories either inflate that layout or
 * attach to an already inflated view, and all of them funnel into ViewDataBinding. The constructor
 * receives the views already pulled out of the layout and stores them in final fields. The setters
 * are abstract, and AccountFragmentBindingImpl implements them so that a change is turned into a
 * scheduled rebind of the views.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.usermodule.R;

import lab.com.commonview.view.TextDrawableView;

/**
 * Callers hold this abstract type, while the instance they get back is whatever ViewDataBinding
 * creates for the layout id, cast to this class.
 */
public abstract class AccountFragmentBinding extends ViewDataBinding {
    /**
     * The view fields are final and written once in the constructor from the arguments the
     * subclass passes in, so a holder can cache them for the life of the binding.
     */
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final TextView followButton;
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final android.view.View divider2;
    @NonNull
    public final android.view.View divider3;
    @NonNull
    public final android.view.View divider4;
    @NonNull
    public final TextView nameEditButton;
    @NonNull
    public final TextView nickNameText;
    @NonNull
    public final android.widget.RelativeLayout phoneRow;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final android.widget.RelativeLayout emailRow;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final TextDrawableView levelBadge;
    @NonNull
    public final TextDrawableView vipBadge;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final TextView signText;
    @NonNull
    public final TextDrawableView tagBadge;
    /**
     * Subclasses write this field through setUserInfo; the getter below returns it directly
     * without triggering any binding work.
     */
    @Bindable
    protected com.yixia.ytb.datalayer.entities.user.KgUserInfo userInfo;
    /**
     * One listener shared by many views; the implementation decides which views receive it.
     */
    @Bindable
    protected android.view.View.OnClickListener clickHandler;

    /**
     * Stores each view argument into its field and passes _localFieldCount to ViewDataBinding,
     * which the implementation sets to 0 because it observes no fields.
     */
    protected AccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton,
        TextView titleText, TextView subtitleText, de.hdodenhof.circleimageview.CircleImageView avatarView,
        TextView followButton, android.view.View divider1, android.view.View divider2,
        android.view.View divider3, android.view.View divider4, TextView nameEditButton,
        TextView nickNameText, android.widget.RelativeLayout phoneRow, TextView phoneText,
        android.widget.RelativeLayout emailRow, TextView emailText,
        TextDrawableView levelBadge,
        TextDrawableView vipBadge, ImageView genderIcon,
        TextView signText, TextDrawableView tagBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarView = avatarView;
        this.followButton = followButton;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.nameEditButton = nameEditButton;
        this.nickNameText = nickNameText;
        this.phoneRow = phoneRow;
        this.phoneText = phoneText;
        this.emailRow = emailRow;
        this.emailText = emailText;
        this.levelBadge = levelBadge;
        this.vipBadge = vipBadge;
        this.genderIcon = genderIcon;
        this.signText = signText;
        this.tagBadge = tagBadge;
    }

    /**
     * The implementation stores the value and schedules a rebind; the views do not change until
     * the pending bindings run.
     */
    public abstract void setUserInfo(@Nullable com.yixia.ytb.datalayer.entities.user.KgUserInfo userInfo);

    @Nullable
    public com.yixia.ytb.datalayer.entities.user.KgUserInfo getUserInfo() {
        return userInfo;
    }

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Uses the default binding component and inflates with no parent, so the root gets no
     * parent-derived layout params.
     */
    @NonNull
    public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is false, the parent is used by LayoutInflater only to build layout
     * params, and the root is not added to it.
     */
    @NonNull
    public static AccountFragmentBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the binding created for yx_fragment_account_ly being a subclass of this
     * type.
     */
    @Deprecated
    @NonNull
    public static AccountFragmentBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (AccountFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_account_ly,
            parent, attachToParent, bindingComponent);
    }

    /**
     * Same as the parent variant with parent null and attachToParent false.
     */
    @Deprecated
    @NonNull
    public static AccountFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (AccountFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_account_ly,
            null, false, bindingComponent);
    }

    /**
     * Expects a view inflated from yx_fragment_account_ly; it delegates with the default
     * component.
     */
    public static AccountFragmentBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding for an existing view by naming the layout id to ViewDataBinding.bind,
     * then casts the result.
     */
    @Deprecated
    public static AccountFragmentBinding bindWithComponent(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (AccountFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.yx_fragment_account_ly);
    }
}
