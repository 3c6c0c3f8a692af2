package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

/**
 * holder item
 */
public abstract class ChannelDetailItemBinding extends ViewDataBinding {
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected View.OnClickListener clickListener;
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected BbMediaItem mediaItem;
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected String title;
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected SubscribeTextFormatter channelState;
    /**
     * generated field
     */
    @NonNull
    public final ImageView posterImage;
    /**
     * generated field
     */
    @NonNull
    public final ImageView avatarImage;
    /**
     * generated field
     */
    @NonNull
    public final RelativeLayout subscribeButton;
    /**
     * generated field
     */
    @NonNull
    public final RelativeLayout cardLayout;
    /**
     * generated field
     */
    @NonNull
    public final TextView nicknameView;
    /**
     * generated field
     */
    @NonNull
    public final TextView videoCountView;
    /**
     * generated field
     */
    @NonNull
    public final TextView subscriberCountView;
    /**
     * generated field
     */
    @NonNull
    public final TextView titleView;

    /**
     * Constructor of binding declaration
     *
     * @param component        generated
     * @param root             generated
     * @param localFieldCount  generated
     * @param posterImage      id of view
     * @param avatarImage      id of view
     * @param subscribeButton  id of view
     * @param cardLayout       id of view
     * @param nicknameView     id of view
     * @param videoCountView   id of view
     * @param subscriberCountView id of view
     * @param titleView        id of view
     */
    protected ChannelDetailItemBinding(Object component, View root, int localFieldCount
            , ImageView posterImage
            , ImageView avatarImage
            , RelativeLayout subscribeButton
            , RelativeLayout cardLayout
            , TextView nicknameView
            , TextView videoCountView
            , TextView subscriberCountView
            , TextView titleView
    ) {
        // The super call comes first, and the view fields are assigned after it so they can stay
        // final.
        super(component, root, localFieldCount);
        // Each field receives the view the subclass found in its bindings array. The order of
        // these parameters is the contract between the two classes.
        this.posterImage = posterImage;
        this.avatarImage = avatarImage;
        this.subscribeButton = subscribeButton;
        this.cardLayout = cardLayout;
        this.nicknameView = nicknameView;
        this.videoCountView = videoCountView;
        this.subscriberCountView = subscriberCountView;
        this.titleView = titleView;
    }

    /**
     * bind an inflated view
     *
     * @param root inflated view
     * @return instance
     */
    public static ChannelDetailItemBinding bind(@NonNull View root) {
        // Delegates with the default component, which may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind an inflated view
     *
     * @param root             inflated view
     * @param bindingComponent bind component
     * @return instance
     */
    @Deprecated
    public static ChannelDetailItemBinding bind(@NonNull View root
            , @Nullable Object bindingComponent) {
        // The cast holds only when root was inflated from yx_subscribe_channel_detail_item_view.
        // Otherwise the generic bind cannot return this type.
        return (ChannelDetailItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.yx_subscribe_channel_detail_item_view);
    }

    /**
     * inflate this binding
     *
     * @param inflater inflate
     * @return instance
     */
    @NonNull
    public static ChannelDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so no parent layout params apply to the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate this binding
     *
     * @param inflater inflate
     * @param group    root
     * @param toRoot   use inflate
     * @return instance
     */
    @NonNull
    public static ChannelDetailItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup group
            , boolean toRoot) {
        // When toRoot is true, the inflated view is added to group. group may be null only when
        // toRoot is false.
        return inflate(inflater, group, toRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate this binding
     *
     * @param inflater         inflate
     * @param group            root
     * @param toRoot           use inflate
     * @param bindingComponent parent
     * @return instance
     */
    @Deprecated
    @NonNull
    public static ChannelDetailItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup group, boolean toRoot
            , @Nullable Object bindingComponent) {
        // The layout id is fixed here, which is what makes the cast valid.
        return (ChannelDetailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_channel_detail_item_view, group
                , toRoot
                , bindingComponent);
    }

    /**
     * inflate this binding
     *
     * @param inflater         inflate
     * @param bindingComponent parent
     * @return instance
     */
    @Deprecated
    @NonNull
    public static ChannelDetailItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object bindingComponent) {
        // A null parent with false leaves the view unattached until a caller adds it.
        return (ChannelDetailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_channel_detail_item_view, null
                , false
                , bindingComponent);
    }

    /**
     * get click listener
     *
     * @return listener
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        // Returns the stored field, which is null until a setter assigns it.
        return clickListener;
    }

    /**
     * get media item
     *
     * @return item
     */
    @Nullable
    public BbMediaItem getMediaItem() {
        // Same rule as above: mediaItem is null until a setter assigns it.
        return mediaItem;
    }

    /**
     * get title
     *
     * @return title
     */
    @Nullable
    public String getTitle() {
        // A null title is a valid state.
        return title;
    }

    /**
     * get channel state
     *
     * @return state
     */
    @Nullable
    public SubscribeTextFormatter getChannelState() {
        // channelState is null until set, so callers must check before use.
        return channelState;
    }

    /**
     * property setter
     */
    public abstract void setClickListener(@Nullable View.OnClickListener Title);

    /**
     * property setter
     */
    public abstract void setMediaItem(@Nullable BbMediaItem Title);

    /**
     * property setter
     */
    public abstract void setTitle(@Nullable String Title);

    /**
     * property setter
     */
    public abstract void setChannelState(@Nullable SubscribeTextFormatter Title);
}
