/*
 * Declares the typed binding for widget_video_detail_big_pic_layout. It exposes six views as final
 * fields: a background view, two images and three text views. It holds no bindable variables, so
 * callers fill the views directly after inflate or bind.
 */
package com.yixia.ytb.playermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.playermodule.R;

public abstract class VideoDetailBigPicBinding extends ViewDataBinding {
    /**
     * Never null after construction and never reassigned, like the five view fields below.
     */
    @NonNull
    public final View background;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;

    /**
     * The parameter order must match the order the subclass passes its bindings; views of the same
     * type given in swapped order would still compile but land in the wrong fields.
     */
    protected VideoDetailBigPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View background, ImageView iconImage, ImageView playIcon, TextView titleText,
            TextView subtitleText, TextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.iconImage = iconImage;
        this.playIcon = playIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    /**
     * Overloads without a component use the default one; all of them reach inflateInternal with
     * the same layout id.
     */
    @NonNull
    public static VideoDetailBigPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoDetailBigPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoDetailBigPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoDetailBigPicBinding>inflateInternal(inflater, R.layout.widget_video_detail_big_pic_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VideoDetailBigPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must add the returned root to a
        // view hierarchy.
        return ViewDataBinding.<VideoDetailBigPicBinding>inflateInternal(inflater, R.layout.widget_video_detail_big_pic_layout, null, false, component);
    }

    /**
     * Wraps an existing view from this layout instead of inflating a new one.
     */
    public static VideoDetailBigPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoDetailBigPicBinding bind(@NonNull View view, @Nullable Object component) {
        return (VideoDetailBigPicBinding)bind(component, view, R.layout.widget_video_detail_big_pic_layout);
    }
}
