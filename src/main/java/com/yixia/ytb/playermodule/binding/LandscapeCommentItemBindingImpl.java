/*
 * Binds a comment row. Each setter stores its value, ORs a bit into mDirtyFlags and requests a
 * rebind; executeBindings later snapshots those bits and refreshes only the views that depend on
 * what changed. The bits are 0x1 adapter, 0x2 listener, 0x4 enabled flag, 0x8 context, 0x20
 * comment and 0x40 full invalidation, and bits from 0x80 upward record which branch a computed
 * value took within one pass. Six ClickCallback instances, created once and numbered 1 to 6, route
 * taps back through onClick. onClick reads adapter and comment at tap time and forwards the
 * comment to a CommentActionListener method.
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
import com.yixia.ytb.datalayer.entities.media.BbMediaUser;
import com.yixia.ytb.playermodule.BR;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.comment.owner.CommentOwnerChecker;
import com.yixia.ytb.playermodule.detailspage.adapter.CommentActionListener;
import com.yixia.ytb.playermodule.generated.callback.ClickCallback;
import com.yixia.ytb.platformlayer.image.ImageBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public class LandscapeCommentItemBindingImpl extends CommentItemBinding implements ClickCallback.CallbackHandler {

    /**
     * Both are null, meaning no included layouts and no extra id-only views, so mapBindings fills
     * the bindings array from the layout's bound views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The row root, taken from bindings[0]. It gets the comment-click callback and the selected
     * state driven by the enabled flag.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public LandscapeCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, matching indices 0 to 12 that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LandscapeCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[11], (CircleImageView) bindings[1],
                (LinearLayout) bindings[10], (TextView) bindings[12],
                (TextView) bindings[9], (TextView) bindings[8],
                (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4] );
        // Clears the tags the layout used for mapping. setRootTag then ties the root view to this
        // binding, so the binding can later be looked up from that view.
        this.iconView.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        this.replyCountView.setTag(null);
        this.likeCountView.setTag(null);
        this.dislikeView.setTag(null);
        this.replyView.setTag(null);
        this.ratingView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ClickCallback(this, 5);
        mCallback6 = new ClickCallback(this, 6);
        mCallback3 = new ClickCallback(this, 3);
        mCallback2 = new ClickCallback(this, 2);
        mCallback4 = new ClickCallback(this, 4);
        mCallback1 = new ClickCallback(this, 1);
        // Replaces the initial -1 with 0x40 and schedules the first executeBindings, which
        // attaches the click listeners and fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this, as every setter does when writing flags, so a flag written on another
        // thread is seen here.
        synchronized (this ) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this ) {
            // Assigned rather than ORed: 0x40 alone passes every mask tested in executeBindings
            // (0x66, 0x68, 0x60, 0x44, 0x40), so one full pass repaints everything and any earlier
            // bits add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the super constructor was given zero local observable fields, so
        // no field change can trigger a rebind this way.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a generic variable id to the typed setter. An unknown id returns false, and a
        // value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((CommentActionListener) variable);
        }
        else if (BR.listener == variableId) {
            setListener((CommentOwnerChecker) variable);
        }
        else if (BR.buttonEnable == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BR.context == variableId) {
            setContext((Context) variable);
        }
        else if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.comment == variableId) {
            setComment((CommentBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComment(@Nullable CommentBean Comment) {
        this.comment = Comment;
        synchronized(this) {
            // 0x20 drives every text, avatar and visibility derived from the comment, and also the
            // time text and the delete visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable Context Context) {
        this.context = Context;
        synchronized(this) {
            // 0x8 only re-runs the relative time, since executeBindings uses context for nothing
            // else.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            // 0x4 re-evaluates the delete visibility and the root's selected state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.buttonEnable);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable CommentActionListener Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            // The adapter is only read inside onClick, so 0x1 matches no mask in executeBindings;
            // the bit still makes hasPendingBindings report true.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
    }
    @Override
    public void setListener(@Nullable CommentOwnerChecker Listener) {
        this.listener = Listener;
        synchronized(this) {
            // 0x2 re-runs the owner check behind the delete visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called during this pass marks a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so the whole pass works on one consistent set of
        // values.
        CommentOwnerChecker listener = this.listener;
        Boolean buttonEnable = this.enabled;
        Context context = this.context;
        CommentBean comment = this.comment;

        boolean buttonEnabled = false;
        boolean buttonDisabled = false;
        int replyNum = 0;
        boolean noReply = false;
        int louzhuVisibility = 0;
        int replyUserVisibility = 0;
        String commentContent = null;
        boolean isSupport = false;
        String nickName = null;
        String replyUserName = null;
        String userIcon = null;
        String upCount = null;
        String timeText = null;
        String replyText = null;
        boolean isOwner = false;
        int deleteVisibility = 0;

        // Runs when the enabled flag, listener or comment changed, or on full invalidation.
        // safeUnbox turns a null Boolean into false, so an unset flag counts as disabled, and the
        // 0x1000 bit set here marks that disabled branch for the owner check below.
        if ((dirtyFlags & 0x66L) != 0) {
            buttonEnabled = ViewDataBinding.safeUnbox(buttonEnable);
            buttonDisabled = !buttonEnabled;
            dirtyFlags |= buttonDisabled ? 0x1000L : 0x800L;
        }
        // When only context changed (0x8), the inner comment block is skipped and just the time
        // text is rebuilt; a comment change runs both.
        if ((dirtyFlags & 0x68L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                boolean isLouzhu = false;
                BbMediaUser replyUser = null;
                int up = 0;
                // With a null comment every value keeps its default: replyNum 0 so noReply is
                // true, both badges GONE, up count "0", and null texts.
                if (comment != null) {
                    replyNum = comment.getReplyNum();
                    isLouzhu = comment.isLouzhu();
                    commentContent = comment.getComment();
                    isSupport = comment.isSupport();
                    nickName = comment.getNickName();
                    replyUser = comment.getReplyUser();
                    userIcon = comment.getUserIcon();
                    up = comment.getUp();
                }
                dirtyFlags |= isLouzhu ? 0x4000L : 0x2000L;
                noReply = replyNum == 0;
                louzhuVisibility = isLouzhu ? View.VISIBLE : View.GONE;
                upCount = String.valueOf(up);
                dirtyFlags |= noReply ? 0x100L : 0x80L;
                dirtyFlags |= replyUser != null ? 0x400L : 0x200L;
                replyUserName = replyUser != null ? replyUser.getNickName() : null;
                replyUserVisibility = replyUser != null ? View.VISIBLE : View.GONE;
            }
            // getAddTime is parsed as a long, so a null or non-numeric value throws
            // NumberFormatException, while a null comment passes 0. formatRelativeTime receives
            // the current time and that value, and " · " is appended to its result.
            long addTime = comment != null ? Long.parseLong(comment.getAddTime()) : 0L;
            timeText = TimeFormatUtils.formatRelativeTime(context, System.currentTimeMillis(), addTime) + " · ";
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // For example, replyNum 12 puts "12" before the fixed suffix, while 0 leaves only the
            // suffix.
            replyText = (noReply ? "" : String.valueOf(replyNum)) + "回复";
        }
        // A null listener or null comment skips the check, which leaves isOwner false and the
        // delete control hidden.
        if ((dirtyFlags & 0x1000L) != 0 && listener != null && comment != null) {
            isOwner = listener.isOwnComment(comment);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            // shown only for the owner's comment while buttonEnable is false
            if (!buttonDisabled) {
                isOwner = false;
            }
            dirtyFlags |= isOwner ? 0x10000L : 0x8000L;
            // Example: enabled is null and the listener reports ownership, so buttonDisabled is
            // true, isOwner stays true and the result is VISIBLE. With enabled true, isOwner is
            // reset to false and the result is GONE.
            deleteVisibility = isOwner ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // isSupport sets the selected state on two views. The avatar loads userIcon with a
            // display type read from an integer resource, and a null userIcon is passed straight
            // to loadImage.
            ImageBindings.setSelectedState(this.iconView, isSupport);
            ImageBindings.loadImage(this.avatarView, userIcon,
                    this.avatarView.getResources().getInteger(R.integer.displayType_image_user_portrait), null);
            ImageBindings.setSelectedState(this.nameView, isSupport);
            TextViewBindingAdapter.setText(this.nameView, upCount);
            TextViewBindingAdapter.setText(this.timeView, replyText);
            // 0x68 contains 0x60, so whenever this runs, the block at the end replaces replyCountView's
            // text with timeText.
            TextViewBindingAdapter.setText(this.replyCountView, commentContent);
            TextViewBindingAdapter.setText(this.likeCountView, commentContent);
            this.dislikeView.setVisibility(louzhuVisibility);
            TextViewBindingAdapter.setText(this.replyView, nickName);
            this.ratingView.setVisibility(replyUserVisibility);
            TextViewBindingAdapter.setText(this.dateView, replyUserName);
            this.dateView.setVisibility(replyUserVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are set only on full invalidation. Each callback reads adapter and comment
            // at click time, so a later change to either needs no re-attachment.
            this.rootLayout.setOnClickListener(this.mCallback6);
            this.mboundView0.setOnClickListener(this.mCallback1);
            this.contentView.setOnClickListener(this.mCallback5);
            this.timeView.setOnClickListener(this.mCallback4);
            this.replyView.setOnClickListener(this.mCallback2);
            this.dateView.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // buttonEnabled is computed under 0x66, which covers both bits of this mask, so it is
            // current whenever this block runs.
            ImageBindings.setSelectedState(this.mboundView0, buttonEnabled);
        }
        if ((dirtyFlags & 0x66L) != 0) {
            // deleteVisibility comes from the same 0x66 pass; contentView is the view wired to
            // callback 5, the delete action.
            this.contentView.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.replyCountView.setText(timeText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int mSourceId , View callbackArg_0) {
        // Each case re-reads adapter and comment, so a tap uses the latest values. A null adapter
        // makes the tap a no-op, while a null comment is still forwarded. Ids 1 to 3 (root,
        // replyView, dateView) open the comment, 4 (timeView) opens the reply count, 5
        // (contentView) deletes and 6 (rootLayout) supports; any other id does nothing.
        boolean adpApterCompileNotNull = false;
        switch(mSourceId) {
            case 1: {
                CommentActionListener adapter = this.adapter;
                adpApterCompileNotNull = adapter != null;
                CommentBean commentbinding = this.comment;
                if (adpApterCompileNotNull) {
                    adapter.onCommentClick(commentbinding);
                }
                break;
            }
            case 2: {
                CommentActionListener adapter = this.adapter;
                adpApterCompileNotNull = adapter != null;
                CommentBean commentbinding = this.comment;
                if (adpApterCompileNotNull) {
                    adapter.onCommentClick(commentbinding);
                }
                break;
            }
            case 3: {
                CommentActionListener adapter = this.adapter;
                adpApterCompileNotNull = adapter != null;
                CommentBean commentbinding = this.comment;
                if (adpApterCompileNotNull) {
                    adapter.onCommentClick(commentbinding);
                }
                break;
            }
            case 4: {
                CommentActionListener adapter = this.adapter;
                adpApterCompileNotNull = adapter != null;
                CommentBean commentbinding = this.comment;
                if (adpApterCompileNotNull) {
                    adapter.onReplyCountClick(commentbinding);
                }
                break;
            }
            case 5: {
                CommentActionListener adapter = this.adapter;
                adpApterCompileNotNull = adapter != null;
                CommentBean commentbinding = this.comment;
                if (adpApterCompileNotNull) {
                    // Reachable only while contentView is visible, since a GONE view takes no
                    // taps, and that needs the owner check above to have passed.
                    adapter.onDeleteClick(commentbinding);
                }
                break;
            }
            case 6: {
                CommentActionListener adapter = this.adapter;
                adpApterCompileNotNull = adapter != null;
                CommentBean commentbinding = this.comment;
                if (adpApterCompileNotNull) {
                    // Nothing changes locally here: the selected state of the support views is
                    // rebound only when a new comment is set.
                    adapter.onSupportClick(commentbinding);
                }
                break;
            }
        }
    }

}
