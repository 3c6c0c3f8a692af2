/*
 * Declares the typed binding for the yx_adapter_item_rect_play layout. It holds a container, a
 * thumbnail, a mask view, a look-more button, a progress bar and a title, plus two bindable
 * inputs: a media item and a click listener. The static inflate and bind methods go through
 * ViewDataBinding with the default component and cast the result to this type.
 * RectPlayItemBindingImpl implements the two abstract setters and fills the views, including a
 * duration label that it keeps to itself.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.usermodule.R;

public abstract class RectPlayItemBinding extends ViewDataBinding {

    /**
     * The layout's root. RectPlayItemBindingImpl attaches the click listener to it.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView thumbnail;

    /**
     * Found by id. executeBindings never writes to this view or to lookMoreButton.
     */
    @NonNull
    public final View imageMask;

    @NonNull
    public final TextView lookMoreButton;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleView;
    /**
     * Source of the thumbnail, title, duration and progress. It is null until setItem runs.
     */
    @androidx.databinding.Bindable
    protected BbMediaItem item;
    /**
     * Set through setListener, which setVariable reaches with BR.clickListener.
     */
    @androidx.databinding.Bindable
    protected View.OnClickListener listener;

    protected RectPlayItemBinding(Object component, View root, int localFieldCount
            , ConstraintLayout constraintRoot
            , ImageView imageView
            , View imageMaskView
            , TextView lookMoreButtonTextView
            , ProgressBar progressBar
            , TextView titleTextView
    ) {
        // Views are stored in argument order. RectPlayItemBindingImpl passes slots 0, 1, 5, 6, 3
        // and 4.
        super(component, root, localFieldCount);
        this.root = constraintRoot;
        this.thumbnail = imageView;
        this.imageMask = imageMaskView;
        this.lookMoreButton = lookMoreButtonTextView;
        this.progressBar = progressBar;
        this.titleView = titleTextView;
    }

    public abstract void setItem(@Nullable BbMediaItem item);

    public abstract void setListener(@Nullable View.OnClickListener listener);

    @NonNull
    public static RectPlayItemBinding inflate(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
    ) {
        // Passes the default component, which is null when none has been registered.
        return inflateAttach(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RectPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RectPlayItemBinding inflateAttach(
            @NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component
    ) {
        // The cast holds only if the library maps this layout id to a subclass of this type.
        return (RectPlayItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_item_rect_play, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static RectPlayItemBinding inflateComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RectPlayItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_item_rect_play, null, false, component);
    }

    public static RectPlayItemBinding bind(@NonNull View view) {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RectPlayItemBinding bindWith(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from this layout.
        return (RectPlayItemBinding) ViewDataBinding.bind(component, view, R.layout.yx_adapter_item_rect_play);
    }

    @Nullable
    public BbMediaItem getItem() {
        return this.item;
    }

    @Nullable
    public View.OnClickListener getListener() {
        return this.listener;
    }
}
