package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

/**
 * holder item
 */
public abstract class TopicCardBinding extends ViewDataBinding {
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected Boolean followed;
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected View.OnClickListener clickListener;
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected String subtitle;
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected String title;
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected Integer count;
    /**
     * Member variable binding declaration
     */
    @Bindable
    protected String description;
    /**
     * generated field
     */
    @NonNull
    public final TextView countView;
    /**
     * generated field
     */
    @NonNull
    public final TextView subtitleView;
    /**
     * generated field
     */
    @NonNull
    public final ImageView coverImage;
    /**
     * generated field
     */
    @NonNull
    public final ConstraintLayout cardLayout;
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
     * @param countView        id of view
     * @param subtitleView     id of view
     * @param coverImage       id of view
     * @param cardLayout       id of view
     * @param titleView        id of view
     */
    protected TopicCardBinding(Object component, View root, int localFieldCount
            , TextView countView
            , TextView subtitleView
            , ImageView coverImage
            , ConstraintLayout cardLayout
            , TextView titleView
    ) {
        // The view fields are assigned after super so they can be final and public.
        super(component, root, localFieldCount);
        // The order of these parameters is the contract with the subclass's bindings array.
        this.countView = countView;
        this.subtitleView = subtitleView;
        this.coverImage = coverImage;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
    }

    /**
     * bind an inflated view
     *
     * @param root inflated view
     * @return instance
     */
    public static TopicCardBinding bind(@NonNull View root) {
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
    public static TopicCardBinding bind(@NonNull View root
            , @Nullable Object bindingComponent) {
        // The cast holds only when root was inflated from yx_adapter_detail_topic_card_view.
        return (TopicCardBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.yx_adapter_detail_topic_card_view);
    }

    /**
     * inflate this binding
     *
     * @param inflater inflate
     * @return instance
     */
    @NonNull
    public static TopicCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so no parent layout params apply.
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
    public static TopicCardBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup group
            , boolean toRoot) {
        // When toRoot is true, the inflated view is added to group.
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
    public static TopicCardBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup group, boolean toRoot
            , @Nullable Object bindingComponent) {
        // The layout id is fixed here, which is what makes the cast valid.
        return (TopicCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_detail_topic_card_view, group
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
    public static TopicCardBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object bindingComponent) {
        // A null parent with false leaves the view unattached.
        return (TopicCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_detail_topic_card_view, null
                , false
                , bindingComponent);
    }

    /**
     * get title
     *
     * @return title
     */
    @Nullable
    public String getTitle() {
        // The title is null until a setter assigns it.
        return title;
    }

    /**
     * get subtitle
     *
     * @return subtitle
     */
    @Nullable
    public String getSubtitle() {
        // The subtitle is null until set.
        return subtitle;
    }

    /**
     * get is followed
     *
     * @return result
     */
    @Nullable
    public Boolean getFollowed() {
        // followed is a Boolean, so null, meaning unset, is distinct from false.
        return followed;
    }

    /**
     * get click listener
     *
     * @return listener
     */
    @Nullable
    public View.OnClickListener getClickListener() {
        // A null listener is a valid value.
        return clickListener;
    }

    /**
     * get topic media count
     *
     * @return count
     */
    @Nullable
    public Integer getCount() {
        // count is an Integer and may be null. Unboxing it without a check throws
        // NullPointerException.
        return count;
    }

    /**
     * get description
     *
     * @return description
     */
    @Nullable
    public String getDescription() {
        // The description is null until set.
        return description;
    }

    /**
     * property setter
     */
    public abstract void setSubtitle(@Nullable String Title);

    /**
     * property setter
     */
    public abstract void setDescription(@Nullable String Title);

    /**
     * property setter
     */
    public abstract void setFollowed(@Nullable Boolean Title);

    /**
     * property setter
     */
    public abstract void setClickListener(@Nullable View.OnClickListener Title);

    /**
     * property setter
     */
    public abstract void setCount(@Nullable Integer Title);

    /**
     * property setter
     */
    public abstract void setTitle(@Nullable String Title);
}
