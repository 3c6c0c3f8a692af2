/*
 * Holds the views and bindable values for one comment row inflated from yx_comment_item_layout.
 * The static bind and inflate methods create an instance through the data binding library and cast
 * the result to this type. Callers either pass a component or get the default one from
 * DataBindingUtil. The setters are abstract and left to a subclass, while the getters only return
 * the protected @Bindable fields, which stay null until assigned. The twelve public view
 * references are fixed in the constructor and never reassigned.
 */
package com.yixia.ytb.playermodule.binding;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.yixia.ytb.playermodule.detailspage.adapter.CommentActionListener;

/**
 * a comment item
 */
public abstract class CommentItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Every bindable value below starts as null, and its getter returns it as is, so any caller of
     * a getter must allow for null.
     */
    @Bindable
    protected com.yixia.ytb.datalayer.entities.comment.CommentBean comment;
    @Bindable
    protected Context context;
    /**
     * A Boolean wrapper rather than boolean, so null is a third state besides true and false;
     * unboxing it without a null check throws NullPointerException.
     */
    @Bindable
    protected Boolean enabled;
    @Bindable
    protected CommentActionListener adapter;
    @NonNull
    public final android.widget.ImageView iconView;
    /**
     * An Integer wrapper, so a row whose position was never set holds null, and unboxing it would
     * throw.
     */
    @Bindable
    protected Integer position;
    @Bindable
    protected com.yixia.ytb.playermodule.comment.owner.CommentOwnerChecker listener;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;

    /**
     * Takes the root, the count of observed local fields and the twelve child views in this fixed
     * order. Each view is stored in the field of the same name, so callers must pass them in
     * exactly this order.
     */
    protected CommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconView
        , de.hdodenhof.circleimageview.CircleImageView avatarView
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView nameView
        , android.widget.TextView contentView
        , android.widget.TextView timeView
        , android.widget.TextView replyCountView
        , android.widget.TextView likeCountView
        , android.widget.TextView dislikeView
        , android.widget.TextView replyView
        , android.widget.TextView ratingView
        , android.widget.TextView dateView
    ) {
        // Java requires the base constructor to run first, and it sets up the root before the
        // final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.contentView = contentView;
        this.timeView = timeView;
        this.replyCountView = replyCountView;
        this.likeCountView = likeCountView;
        this.dislikeView = dislikeView;
        this.replyView = replyView;
        this.ratingView = ratingView;
        this.dateView = dateView;
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView contentView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView replyCountView;
    @NonNull
    public final android.widget.TextView likeCountView;
    @NonNull
    public final android.widget.TextView dislikeView;
    @NonNull
    public final android.widget.TextView replyView;
    @NonNull
    public final android.widget.TextView ratingView;
    @NonNull
    public final android.widget.TextView dateView;
    // getters and abstract setters 
    public abstract void setComment(@Nullable com.yixia.ytb.datalayer.entities.comment.CommentBean comment);
    /**
     * Returns the field itself, the last comment a setter stored, or null.
     */
    @Nullable
    public com.yixia.ytb.datalayer.entities.comment.CommentBean getComment() { return comment; }
    public abstract void setContext(@Nullable Context context);
    @Nullable
    public Context getContext() { return context; }
    public abstract void setEnabled(@Nullable Boolean enabled);
    @Nullable
    public Boolean getEnabled() { return enabled; }
    public abstract void setAdapter(@Nullable CommentActionListener adapter);
    @Nullable
    public CommentActionListener getAdapter() { return adapter; }
    public abstract void setPosition(@Nullable Integer position);
    @Nullable
    public Integer getPosition() { return position; }
    public abstract void setListener(@Nullable com.yixia.ytb.playermodule.comment.owner.CommentOwnerChecker listener);
    @Nullable
    public com.yixia.ytb.playermodule.comment.owner.CommentOwnerChecker getListener() { return listener; }

    /**
     * A deprecated overload that binds an already inflated view with an explicit component; the
     * cast throws ClassCastException if the binding found is not a CommentItemBinding.
     */
    @Deprecated
    public static CommentItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CommentItemBinding)bind(component, view, com.yixia.ytb.playermodule.R.layout.yx_comment_item_layout);
    }
    @Deprecated
    @NonNull
    public static CommentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates yx_comment_item_layout through the base class, attaching it to root only when
        // attachToRoot is true.
        return (CommentItemBinding)inflateInternal(inflater, com.yixia.ytb.playermodule.R.layout.yx_comment_item_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CommentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the new view with no parent.
        return (CommentItemBinding)inflateInternal(inflater, com.yixia.ytb.playermodule.R.layout.yx_comment_item_layout, null, false, component);
    }
    @NonNull
    public static CommentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The preferred entry point: it forwards to the four-argument form with the default
        // component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommentItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as above but with no parent: root is null and the view is not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommentItemBinding bind(@NonNull View view) {
        // Binds an existing view with the default component, through the deprecated two-argument
        // overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
