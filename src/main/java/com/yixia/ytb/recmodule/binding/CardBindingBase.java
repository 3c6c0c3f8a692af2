/*
 * Declares the views and bindable values of the user share card. The views are public, final and
 * non-null, so code holding the binding can reach them directly. The seven bindable values start
 * unset and can be filled only through the abstract setters, which a subclass implements. The
 * constructor passes the local field count to ViewDataBinding and then only stores the view
 * references it is given.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for yx_user_share_card_view: a user card with its image, texts, badge and share icon.
 */
public abstract class CardBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView avatarText;
    @NonNull
    public final CircleImageView userIcon;
    @NonNull
    public final ImageView highlightView;
    /**
     * Boxed Booleans, so null is a possible state apart from false.
     */
    @Bindable
    protected Boolean showBadge;
    @Bindable
    protected Boolean highlighted;
    /**
     * title holds the text value, while titleText is the TextView it may be shown in.
     */
    @Bindable
    protected String title;
    @Bindable
    protected String avatarUrl;
    @Bindable
    protected String footer;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String description;

    /**
     * Most of the view parameters share a type, so passing two of them in swapped order still
     * compiles and binds the wrong view.
     */
    protected CardBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView shareIcon,
            ImageView avatarImage, FrameLayout rootLayout, TextView footerView, TextView titleText,
            TextView avatarText, CircleImageView userIcon, ImageView highlightView) {
        super(bindingComponent, root, localFieldCount);
        this.shareIcon = shareIcon;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.titleText = titleText;
        this.avatarText = avatarText;
        this.userIcon = userIcon;
        this.highlightView = highlightView;
    }

    public abstract void setShowBadge(@Nullable Boolean showBadge);

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    public abstract void setTitle(@Nullable String title);

    public abstract void setAvatarUrl(@Nullable String avatarUrl);

    public abstract void setFooter(@Nullable String footer);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setDescription(@Nullable String description);
}
