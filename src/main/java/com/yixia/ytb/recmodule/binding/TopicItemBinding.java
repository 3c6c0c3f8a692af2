/*
 * Abstract binding for the detail topic item layout. It exposes one bindable topic string and no
 * view fields. setTopic is implemented by the subclass and getTopic returns the stored value.
 * Every static inflate and bind overload resolves to layout yx_adapter_detail_topic_item_view, and
 * the non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class TopicItemBinding extends ViewDataBinding {

    /**
     * Holds the last topic passed to setTopic; it is null until one is set.
     */
    @Bindable
    protected String topic;

    /**
     * No views are passed, because the subclass keeps its only view itself.
     */
    protected TopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTopic(@Nullable String topic);

    @Nullable
    public String getTopic() {
        return topic;
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object bindingComponent) {
        // The returned binding is the subclass that the data binding mapper creates for this
        // layout, cast to this type.
        return (TopicItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_detail_topic_item_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object bindingComponent) {
        return (TopicItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_detail_topic_item_view, null, false, bindingComponent);
    }

    public static TopicItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopicItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (TopicItemBinding)bind(bindingComponent, view, R.layout.yx_adapter_detail_topic_item_view);
    }
}
