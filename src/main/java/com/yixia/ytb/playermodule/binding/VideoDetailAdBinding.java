/*
 * Declares the typed binding for item_video_detail_ad_layout. It exposes the layout's big-picture
 * ad widget as a final field and offers inflate and bind entry points. It has no bindable
 * variables, so nothing in the layout is driven by binding; callers work with adWidget directly.
 */
package com.yixia.ytb.playermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.widget.VideoDetailBigPicAdWidget;

public abstract class VideoDetailAdBinding extends ViewDataBinding {
    @NonNull
    public final VideoDetailBigPicAdWidget adWidget;

    protected VideoDetailAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VideoDetailBigPicAdWidget adWidget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adWidget = adWidget;
    }

    /**
     * Overloads without a component pass the default one; all of them end in inflateInternal with
     * the same layout id.
     */
    @NonNull
    public static VideoDetailAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoDetailAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoDetailAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VideoDetailAdBinding>inflateInternal(inflater, R.layout.item_video_detail_ad_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static VideoDetailAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and with attachToRoot false, so the returned root is detached.
        return ViewDataBinding.<VideoDetailAdBinding>inflateInternal(inflater, R.layout.item_video_detail_ad_layout, null, false, component);
    }

    /**
     * Reuses a view already inflated from item_video_detail_ad_layout instead of creating one.
     */
    public static VideoDetailAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoDetailAdBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (VideoDetailAdBinding)bind(component, view, R.layout.item_video_detail_ad_layout);
    }
}
