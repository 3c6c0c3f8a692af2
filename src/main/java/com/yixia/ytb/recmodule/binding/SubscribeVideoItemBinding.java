/*
 * Declares the abstract binding for the layout R.layout.yx_subscribe_video_item_view. It holds
 * thirteen final view references (cover, share, more and play images, the container and wrapper
 * layouts, the PlayCommonCardView, five text views and a circular avatar) plus two bindable
 * values, a click listener and a BbMediaItem. Subclasses fill those values through the abstract
 * setters, and the getters read them back. The static bind and inflate overloads pass this layout
 * to ViewDataBinding, cast the result to this type and use the default component when none is
 * supplied.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.widget.PlayCommonCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SubscribeVideoItemBinding extends ViewDataBinding {


    /**
     * Subclasses must pass the views in exactly this order; several parameters share a type, so
     * swapping two ImageView or TextView arguments would compile and bind the wrong view.
     */
    protected SubscribeVideoItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView coverImage, ImageView shareIcon, ImageView moreIcon, ImageView playIcon, RelativeLayout container, FrameLayout wrapper, PlayCommonCardView cardView, TextView titleView, TextView channelView, TextView durationView, TextView viewCountView, TextView dateView, CircleImageView avatarImage) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.playIcon = playIcon;
        this.container = container;
        this.wrapper = wrapper;
        this.cardView = cardView;
        this.titleView = titleView;
        this.channelView = channelView;
        this.durationView = durationView;
        this.viewCountView = viewCountView;
        this.dateView = dateView;
        this.avatarImage = avatarImage;
    }

    /**
     * Implementations store the listener in clickListener, which getClickListener returns; the
     * subclass decides which views receive it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The same contract applies to the media item: it is stored in mediaItem and returned by
     * getMediaItem, with null allowed.
     */
    public abstract void setMediaItem(@Nullable BbMediaItem MediaItem);

    @Nullable
    public BbMediaItem getMediaItem() {
        return mediaItem;
    }

    @Deprecated
    public static SubscribeVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding data binding associates with the view, so the view must come from the
        // subscribe video item layout.
        return (SubscribeVideoItemBinding) ViewDataBinding.bind(component, view, R.layout.yx_subscribe_video_item_view);
    }

    public static SubscribeVideoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root; with
        // false, root only supplies layout parameters.
        return (SubscribeVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_video_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static SubscribeVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscribeVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SubscribeVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_video_item_view, null, false, component);
    }

    @NonNull
    public static SubscribeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, no attaching and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final FrameLayout wrapper;
    /**
     * Like the other views, it is a public final field, so callers configure the card directly.
     */
    @NonNull
    public final PlayCommonCardView cardView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView channelView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView viewCountView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Marked bindable so property-change notifications can refer to them; only subclass setters
     * write them.
     */
    @Bindable
    protected View.OnClickListener clickListener;
    @Bindable
    protected BbMediaItem mediaItem;
}
