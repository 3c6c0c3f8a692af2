/*
 * Binds one comment row: each setter stores its variable, marks a bit in mDirtyFlags and requests
 * a rebind, and executeBindings later snapshots those bits and rewrites only the views whose masks
 * they match. The bits are adapter 0x1, presenter 0x2, showButton 0x4, context 0x8, comment 0x20
 * and full rebind 0x40. The five ClickCallback objects send clicks back into onClick by id, and
 * onClick forwards them to whatever CommentActionListener is current. The list adapter sets all
 * variables and then calls executePendingBindings for both its header and its rows.
 */
package com.yixia.ytb.playermodule.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelteno.utils.TimeFormatUtils;
import com.yixia.ytb.datalayer.entities.comment.CommentBean;
import com.yixia.ytb.playermodule.BindingVariables;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.comment.owner.CommentOwnerChecker;
import com.yixia.ytb.playermodule.detailspage.adapter.CommentActionListener;
import com.yixia.ytb.playermodule.generated.callback.ClickCallback;
import com.yixia.ytb.platformlayer.image.ImageBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentItemBindingImpl extends LandscapeCommentItemBinding implements ClickCallback.CallbackHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // one bit per bound variable, 0x40 forces a full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 11 tagged views of the layout into an array; with no includes
        // and no extra id table, every slot comes from a view tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots map as 0 root, 1 avatar, 2 nickname, 3 louzhu tag, 4 comment, 5 content,
        // 6 reply count, 7 delete, 8 reply bar, 9 avatar frame, 10 up count; the 0 means no
        // observable fields are tracked, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (ImageView) bindings[9], (CircleImageView) bindings[1], (LinearLayout) bindings[8], (TextView) bindings[10],
                (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[2]);
        this.ivAvatarFrame.setTag(null);
        this.civAvatar.setTag(null);
        this.llReply.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUpCount.setTag(null);
        this.tvDelete.setTag(null);
        this.tvReplyCount.setTag(null);
        this.tvContent.setTag(null);
        this.tvComment.setTag(null);
        this.tvLouzhu.setTag(null);
        this.tvNickName.setTag(null);
        setRootTag(root);
        // The ids given here are the sourceId values onClick switches on, so they must stay in
        // step with its cases.
        mCallback5 = new ClickCallback(this, 5);
        mCallback1 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 4);
        mCallback3 = new ClickCallback(this, 3);
        mCallback2 = new ClickCallback(this, 2);
        // Replaces the initial -1 with 0x40, so the first pass takes every branch and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (BindingVariables.adapter == variableId) {
            setAdapter((CommentActionListener) variable);
        } else if (BindingVariables.presenter == variableId) {
            setPresenter((CommentOwnerChecker) variable);
        } else if (BindingVariables.showButton == variableId) {
            setShowButton((Boolean) variable);
        } else if (BindingVariables.context == variableId) {
            setContext((Context) variable);
        } else if (BindingVariables.position == variableId) {
            setPosition((Integer) variable);
        } else if (BindingVariables.comment == variableId) {
            setComment((CommentBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Ids 1 (root) and 2 (nickname) open the comment, 3 is the reply count, 4 is delete and 5
        // is the reply bar, which reports a support click. When no listener is set, the click is
        // dropped, and a null comment is passed through unchanged.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                CommentActionListener adapter = this.adapter;
                CommentBean comment = this.comment;
                if (adapter != null) {
                    adapter.onCommentClick(comment);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                CommentActionListener adapter = this.adapter;
                CommentBean comment = this.comment;
                if (adapter != null) {
                    adapter.onCommentClick(comment);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                CommentActionListener adapter = this.adapter;
                CommentBean comment = this.comment;
                if (adapter != null) {
                    adapter.onReplyCountClick(comment);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                CommentActionListener adapter = this.adapter;
                CommentBean comment = this.comment;
                if (adapter != null) {
                    adapter.onDeleteClick(comment);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                CommentActionListener adapter = this.adapter;
                CommentBean comment = this.comment;
                if (adapter != null) {
                    adapter.onSupportClick(comment);
                }
                break;
            }
        }
    }

    @Override
    public void setComment(@Nullable CommentBean Comment) {
        this.comment = Comment;
        synchronized(this) {
            // Only the 0x60 views, the 0x66 delete visibility and the 0x68 time text depend on
            // this bit.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.comment);
        super.requestRebind();
    }

    @Override
    public void setContext(@Nullable Context Context) {
        this.context = Context;
        synchronized(this) {
            // Context feeds only the relative time text, through mask 0x68.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.context);
        super.requestRebind();
    }

    @Override
    public void setShowButton(@Nullable Boolean ShowButton) {
        this.showButton = ShowButton;
        synchronized(this) {
            // 0x4 reaches the root's selected state (0x44) and delete visibility (0x66).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.showButton);
        super.requestRebind();
    }

    /**
     * The adapter bit 0x1 is in none of the masks in executeBindings. Clicks read this.adapter when
     * they fire, so changing it never rewrites any view.
     */
    @Override
    public void setAdapter(@Nullable CommentActionListener Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.adapter);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads position, so
        // changing it leaves the views as they are.
        this.position = Position;
    }

    @Override
    public void setPresenter(@Nullable CommentOwnerChecker Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // The presenter is used only in the 0x66 pass, to decide whether the delete button
            // shows.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.presenter);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing because 0x40 is part of every mask in executeBindings, so
            // a full rebind already covers any bits it drops.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter that runs during this pass
        // marks its bit for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        CommentOwnerChecker presenter = this.presenter;
        // showButton
        Boolean showButton_1 = this.showButton;
        // context
        Context context = this.context;
        // comment
        CommentBean comment = this.comment;
        // safeUnbox(showButton)
        boolean showButton = false;
        // !showButton
        boolean notShowButton = false;
        // comment.replyNum
        int commentReplyNum = 0;
        // comment.replyNum == 0
        boolean replyNumIsZero = false;
        // formatted add time
        String timeText = null;
        // comment.louzhu ? View.VISIBLE : View.GONE
        int viewLozVariable = 0;
        // comment.comment
        String commentContent = null;
        // comment.support
        boolean commentSupport = false;
        // comment.nickName
        String commentNickName = null;
        // comment.userIcon
        String commentUserIcon = null;
        // ""+comment.up
        String tvUpNumComment_upVariable = null;
        // tvReplyNum
        String tvReplyNum = null;
        // presenter.isOwnComment(comment)
        boolean presenterIsOwnCommentCommentVariable = false;
        // delete button visibility
        int deleteVisibility = 0;

        if ((dirtyFlags & 0x66L) != 0) {
            // read safeUnbox(showButton)
            showButton = ViewDataBinding.safeUnbox(showButton_1);
            notShowButton = !showButton;
            if ((dirtyFlags & 0x66L) != 0) {
                if (notShowButton) {
                    // Of the derived bits set in this method, only 0x400 is read later; it gates
                    // the ownership check at the presenter call below.
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                // comment.louzhu
                boolean commentLouzhu = false;
                // comment.up
                int commentUp = 0;
                // With a null comment the defaults remain: reply count 0 (so replyNumIsZero is
                // true), louzhu tag GONE, up count "0" and null texts.
                if (comment != null) {
                    commentReplyNum = comment.getReplyNum();
                    commentLouzhu = comment.isLouzhu();
                    commentContent = comment.getComment();
                    commentSupport = comment.isSupport();
                    commentNickName = comment.getNickName();
                    commentUserIcon = comment.getUserIcon();
                    commentUp = comment.getUp();
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    if (commentLouzhu) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                replyNumIsZero = commentReplyNum == 0;
                viewLozVariable = commentLouzhu ? View.VISIBLE : View.GONE;
                tvUpNumComment_upVariable = String.valueOf(commentUp);
                if ((dirtyFlags & 0x60L) != 0) {
                    if (replyNumIsZero) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            // getAddTime must be a decimal string; otherwise Long.parseLong throws
            // NumberFormatException out of this method. A null comment formats time 0 against the
            // current clock.
            long addTime = comment != null ? Long.parseLong(comment.getAddTime()) : 0L;
            // Runs on a context-only change (0x8) as well, using the current comment, while the
            // 0x60 block above is skipped.
            timeText = TimeFormatUtils.formatRelativeTime(context, System.currentTimeMillis(), addTime) + " \u00b7 ";
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // (replyNum == 0) ? "" : replyNum, followed by the reply label
            tvReplyNum = String.valueOf(replyNumIsZero ? "" : (Object) Integer.valueOf(commentReplyNum)) + "\u56de\u590d";
        }
        // isOwnComment is asked only for non-header rows that have both a presenter and a comment;
        // otherwise ownership stays false.
        if ((dirtyFlags & 0x400L) != 0 && presenter != null && comment != null) {
            presenterIsOwnCommentCommentVariable = presenter.isOwnComment(comment);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            // the delete button shows only for the user's own comments outside the header
            boolean showDelete = notShowButton ? presenterIsOwnCommentCommentVariable : false;
            if ((dirtyFlags & 0x66L) != 0) {
                if (showDelete) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            deleteVisibility = showDelete ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {
            // commentSupport drives the selected state of both the avatar frame and the up count.
            ImageBindings.setSelectedState(this.ivAvatarFrame, commentSupport);
            ImageBindings.loadImage(this.civAvatar, commentUserIcon,
                    this.civAvatar.getResources().getInteger(R.integer.displayType_image_user_portrait), null);
            ImageBindings.setSelectedState(this.tvUpCount, commentSupport);
            TextViewBindingAdapter.setText(this.tvUpCount, tvUpNumComment_upVariable);
            TextViewBindingAdapter.setText(this.tvReplyCount, tvReplyNum);
            TextViewBindingAdapter.setText(this.tvContent, commentContent);
            TextViewBindingAdapter.setText(this.tvComment, commentContent);
            this.tvLouzhu.setVisibility(viewLozVariable);
            TextViewBindingAdapter.setText(this.tvNickName, commentNickName);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are attached only on a full rebind; they read adapter and comment when
            // clicked, so later setter calls need no reattachment.
            this.llReply.setOnClickListener(mCallback5);
            this.mboundView0.setOnClickListener(mCallback1);
            this.tvDelete.setOnClickListener(mCallback4);
            this.tvReplyCount.setOnClickListener(mCallback3);
            this.tvNickName.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Marks the root selected for the header row (showButton TRUE) and unselected for
            // normal rows.
            ImageBindings.setSelectedState(this.mboundView0, showButton);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            this.tvDelete.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Runs after the 0x60 text writes above, so on a pass that matches both masks this
            // call decides the final text of tvContent.
            this.tvContent.setText(timeText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered in the constructor, so no field change can require
        // a rebind.
        return false;
    }
}
