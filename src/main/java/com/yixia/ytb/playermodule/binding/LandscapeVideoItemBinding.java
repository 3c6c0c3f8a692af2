/*
 * Declares the views and the title and description values of a landscape video card laid out by
 * yx_adapter_item_landscape_video. The eight view references are assigned once in the constructor.
 * Title and description are protected fields, read back by plain getters and written through
 * abstract setters that a subclass implements. Static bind and inflate methods get an instance
 * through the data binding library, using the component from DataBindingUtil when the caller gives
 * none.
 */
package com.yixia.ytb.playermodule.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class LandscapeVideoItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.yixia.ytb.playermodule.feed.land.LandSquarePlayCardView cardView;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView previewPlayImage;
    @NonNull
    public final android.widget.RelativeLayout clickableLayout;
    @NonNull
    public final com.daldevik.player.widget.LinearGradientView gradientOverlay;
    @NonNull
    public final com.yixia.ytb.playermodule.widget.TouchVideoAreaContainer touchArea;
    /**
     * The last title a setter stored, or null before any set; getTitle returns it unchanged.
     */
    @Bindable
    protected String title;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * The last description stored, or null; getDescription returns it unchanged.
     */
    @Bindable
    protected String description;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * list; clickableLayout, for example, comes third here.
     */
    protected LandscapeVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.yixia.ytb.playermodule.feed.land.LandSquarePlayCardView cardView
        , android.widget.ImageView coverImage
        , android.widget.RelativeLayout clickableLayout
        , com.daldevik.player.widget.LinearGradientView gradientOverlay
        , com.yixia.ytb.playermodule.widget.TouchVideoAreaContainer touchArea
        , android.widget.ImageView avatarImage
        , android.widget.ImageView previewPlayImage
        , android.widget.TextView titleText
    ) {
        // The base constructor must run before the final view fields below are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.previewPlayImage = previewPlayImage;
        this.clickableLayout = clickableLayout;
        this.gradientOverlay = gradientOverlay;
        this.touchArea = touchArea;
        this.titleText = titleText;
    }
    // getters and abstract setters 
    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() { return title; }
    public abstract void setDescription(@Nullable String description);
    @Nullable
    public String getDescription() { return description; }

    @Deprecated
    public static LandscapeVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // A deprecated overload with an explicit component; the cast throws ClassCastException if
        // the view's binding is of another type.
        return (LandscapeVideoItemBinding)bind(component, view, com.yixia.ytb.playermodule.R.layout.yx_adapter_item_landscape_video);
    }
    @Deprecated
    @NonNull
    public static LandscapeVideoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates yx_adapter_item_landscape_video, attaching it to root only when attachToRoot is
        // true.
        return (LandscapeVideoItemBinding)inflateInternal(inflater, com.yixia.ytb.playermodule.R.layout.yx_adapter_item_landscape_video, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LandscapeVideoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent: root is null and attachToRoot is false.
        return (LandscapeVideoItemBinding)inflateInternal(inflater, com.yixia.ytb.playermodule.R.layout.yx_adapter_item_landscape_video, null, false, component);
    }
    @NonNull
    public static LandscapeVideoItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The preferred form: it forwards with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LandscapeVideoItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LandscapeVideoItemBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
