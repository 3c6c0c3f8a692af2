/*
 * Declares the abstract data-binding base for the R.layout.yx_landscape_comment_item_layout row.
 * It holds six @Bindable variables behind nullable getters and leaves their setters abstract, so a
 * concrete subclass decides how a change is stored and rebound. It keeps final references to ten
 * widgets, which a subclass passes into the protected constructor. Each static inflate overload
 * funnels into ViewDataBinding.inflateInternal with that layout, and bind wraps a view already
 * inflated from it; the overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.yixia.ytb.playermodule.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.comment.owner.CommentOwnerChecker;
import com.yixia.ytb.playermodule.detailspage.adapter.CommentActionListener;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LandscapeCommentItemBinding extends ViewDataBinding {

    /**
     * The variables are protected so a subclass's setters can store them directly. The getters
     * below only read these fields and return null until a setter assigns them.
     */
    @Bindable
    protected CommentBean comment;
    @Bindable
    protected Context context;
    @Bindable
    protected Boolean showButton;
    @Bindable
    protected CommentActionListener adapter;
    @Bindable
    protected Integer position;
    @Bindable
    protected CommentOwnerChecker presenter;

    // Widgets
    @NonNull
    public final ImageView ivAvatarFrame;
    /**
     * Widgets are final and non-null: the constructor fixes them once, and bindings then update
     * them in place rather than replacing them.
     */
    @NonNull
    public final CircleImageView civAvatar;
    @NonNull
    public final LinearLayout llReply;
    @NonNull
    public final TextView tvUpCount;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvReplyCount;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvLouzhu;
    @NonNull
    public final TextView tvNickName;
    // variable getters

    @Nullable
    public CommentBean getComment() {
        return comment;
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    @Nullable
    public Boolean getShowButton() {
        return showButton;
    }

    @Nullable
    public CommentActionListener getAdapter() {
        return adapter;
    }

    @Nullable
    public Integer getPosition() {
        return position;
    }

    @Nullable
    public CommentOwnerChecker getPresenter() {
        return presenter;
    }

    // variable setters
    public abstract void setComment(@Nullable CommentBean Comment);

    /**
     * Like the other setters this is abstract, and the base class stores nothing itself. A value
     * only reaches the matching getter if the subclass assigns the protected field.
     */
    public abstract void setContext(@Nullable Context Context);

    public abstract void setShowButton(@Nullable Boolean Enabled);

    public abstract void setAdapter(@Nullable CommentActionListener Adapter);

    public abstract void setPosition(@Nullable Integer Position);

    public abstract void setPresenter(@Nullable CommentOwnerChecker Listener);

    @NonNull
    public static LandscapeCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view takes no layout params from a container, and
        // the caller must add it to a view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LandscapeCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The root is null and attachToRoot is false, so the returned binding's root view is
        // detached; the cast relies on that layout generating this binding type.
        return (LandscapeCommentItemBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.yx_landscape_comment_item_layout, null, false, bindingComponent);
    }

    @NonNull
    public static LandscapeCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot true adds the inflated view to root at once, while
        // false lets root only supply layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LandscapeCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LandscapeCommentItemBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.yx_landscape_comment_item_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * For a view already inflated from the landscape comment layout, such as a recycled item view;
     * it builds the binding over the existing hierarchy instead of inflating a new one.
     */
    public static LandscapeCommentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LandscapeCommentItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LandscapeCommentItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.yx_landscape_comment_item_layout);
    }

    /**
     * localFieldCount tells ViewDataBinding how many observable fields it tracks. The widgets are
     * assigned once here, which is what allows them to be final.
     */
    protected LandscapeCommentItemBinding(Object bindingComponent, View root,
                                          int localFieldCount, ImageView ivAvatarFrame, CircleImageView civAvatar,
                                          LinearLayout llReply, TextView tvUpCount, TextView tvDelete,
                                          TextView tvReplyCount, TextView tvContent,
                                          TextView tvComment, TextView tvLouzhu, TextView tvNickName) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatarFrame = ivAvatarFrame;
        this.civAvatar = civAvatar;
        this.llReply = llReply;
        this.tvUpCount = tvUpCount;
        this.tvDelete = tvDelete;
        this.tvReplyCount = tvReplyCount;
        this.tvContent = tvContent;
        this.tvComment = tvComment;
        this.tvLouzhu = tvLouzhu;
        this.tvNickName = tvNickName;
    }
}
