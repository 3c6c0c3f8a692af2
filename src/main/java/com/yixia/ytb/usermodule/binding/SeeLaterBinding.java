/*
 * Declares the typed view holder for the yx_fragment_seelater_ly row, whose views include a
 * thumbnail, a round progress view, a loading bar, a swipe menu layout and several text fields. It
 * carries three bindable variables: a BbMediaItem, a click listener and a StringUtils instance
 * named playbackController. The static factories inflate the layout or bind to an existing view
 * through ViewDataBinding. The constructor stores the views that an implementing subclass passes
 * in. The setters are abstract, so how each variable reaches the views is left to the
 * implementation.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.usermodule.R;

import video.yixia.tv.lab.utils.StringUtils;

/**
 * Callers hold this abstract type, while the instance comes from ViewDataBinding for the layout
 * id.
 */
public abstract class SeeLaterBinding extends ViewDataBinding {
    /**
     * The 13 view fields are final and written once in the constructor.
     */
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final RelativeLayout thumbContainer;
    @NonNull
    public final lab.com.commonview.view.RoundProgressView progressRing;
    @NonNull
    public final com.pelteno.view.AutoEllipsizeTextView titleText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ProgressBar loadingBar;
    /**
     * The row's swipe menu container, which is typed as SwipeMenuItemLayout.
     */
    @NonNull
    public final com.pelteno.layout.SwipeMenuItemLayout swipeLayout;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView viewCountText;
    @NonNull
    public final TextView dateText;
    @Bindable
    protected com.yixia.ytb.datalayer.entities.media.BbMediaItem mediaItem;
    @Bindable
    protected android.view.View.OnClickListener clickHandler;
    /**
     * Typed as StringUtils even though the field is named playbackController.
     */
    @Bindable
    protected StringUtils playbackController;

    /**
     * The order of the view parameters is the contract that subclasses follow when they pass in
     * their mapped views.
     */
    protected SeeLaterBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout itemLayout,
        AppCompatImageView iconView, ImageView thumbnailView, RelativeLayout thumbContainer,
        lab.com.commonview.view.RoundProgressView progressRing,
        com.pelteno.view.AutoEllipsizeTextView titleText, RelativeLayout contentLayout,
        ProgressBar loadingBar, com.pelteno.layout.SwipeMenuItemLayout swipeLayout,
        TextView durationText, TextView authorText, TextView viewCountText, TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.thumbContainer = thumbContainer;
        this.progressRing = progressRing;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.loadingBar = loadingBar;
        this.swipeLayout = swipeLayout;
        this.durationText = durationText;
        this.authorText = authorText;
        this.viewCountText = viewCountText;
        this.dateText = dateText;
    }

    /**
     * The implementation decides which views reflect the item and when the rebind happens.
     */
    public abstract void setMediaItem(@Nullable com.yixia.ytb.datalayer.entities.media.BbMediaItem mediaItem);

    @Nullable
    public com.yixia.ytb.datalayer.entities.media.BbMediaItem getMediaItem() {
        return mediaItem;
    }

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return clickHandler;
    }

    /**
     * Takes a StringUtils instance, which matches the field's type.
     */
    public abstract void setPlaybackController(@Nullable StringUtils playbackController);

    @Nullable
    public StringUtils getPlaybackController() {
        return playbackController;
    }

    /**
     * Inflates with no parent and the default binding component.
     */
    @NonNull
    public static SeeLaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, the parent only supplies layout params, and the root is not added
     * to it.
     */
    @NonNull
    public static SeeLaterBinding inflateWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of inflateInternal for yx_fragment_seelater_ly to this type.
     */
    @Deprecated
    @NonNull
    public static SeeLaterBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SeeLaterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_seelater_ly,
            parent, attachToParent, bindingComponent);
    }

    /**
     * Equivalent to the parent variant with a null parent and no attach.
     */
    @Deprecated
    @NonNull
    public static SeeLaterBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (SeeLaterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_seelater_ly,
            null, false, bindingComponent);
    }

    /**
     * Expects a view inflated from yx_fragment_seelater_ly.
     */
    public static SeeLaterBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding for an existing view by naming the layout id to ViewDataBinding.bind,
     * then casts the result.
     */
    @Deprecated
    public static SeeLaterBinding bindWithComponent(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (SeeLaterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.yx_fragment_seelater_ly);
    }
}
