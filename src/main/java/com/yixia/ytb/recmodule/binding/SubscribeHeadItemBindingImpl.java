/*
 * Binds one subscribed-user head item. A BbSubscribeUserBean and a click listener come in through
 * setters or setVariable, and executeBindings turns them into the avatar image, nickname text, the
 * visibility of an unread view, the root view's tag and its click listener. Setters set bit 0x1
 * for the listener or 0x2 for the bean in mDirtyFlags and request a rebind; 0x4 from invalidateAll
 * means refresh everything. The pass takes and clears the bits under the lock, updates the
 * bean-driven views when 0x6 matches and the listener when 0x5 matches.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaUser;
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;

public class SubscribeHeadItemBindingImpl extends SubscribeHeadItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the hash image is found by id, in slot 4; the root and the other three views come
        // from their layout tags in slots 0 to 3.
        sViewsWithIds.put(R.id.iv_hash, 4);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public SubscribeHeadItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubscribeHeadItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: the hash image from slot 4, then slots 2, 1 and 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared on each bound view, including the root, whose tag executeBindings later
        // reuses to hold the bean.
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x6 and 0x5 masks, so the first pass sets every bound view
                // and the listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps the two variable ids to their setters; any other id returns false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (com.yixia.ytb.recmodule.RecModuleCodes. CODE_32 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (com.yixia.ytb.recmodule.RecModuleCodes. CODE_17 == variableId) {
            setSubscribeUser((com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscribeUser(@Nullable com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean SubscribeUser) {
        this.subscribeUser = SubscribeUser;
        synchronized(this) {
            // Bean bit only: the next pass refreshes the avatar, nickname, unread visibility and
            // tag, but not the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes. CODE_17);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes. CODE_32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so bits a setter sets during the pass schedule
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.listener;
        BbSubscribeUserBean subscribeUser = this.subscribeUser;
        // Starts visible; only a dirty bean with no unread items turns the view invisible.
        int unreadVisibility = View.VISIBLE;
        long subscribeUserFlags = dirtyFlags & 0x6L;
        String userAvatar;
        String userNickName;
        if (subscribeUserFlags != 0) {
            int unRead;
            BbMediaUser user;
            // A null bean counts as zero unread and no user, so the item shows no avatar, no
            // nickname and a hidden unread view.
            if (subscribeUser != null) {
                unRead = subscribeUser.getUnRead();
                user = subscribeUser.getUser();
            } else {
                user = null;
                unRead = 0;
            }
            // Example: unRead 3 gives hasUnread true and the view stays VISIBLE; unRead 0 or below
            // gives INVISIBLE, which keeps its layout space.
            boolean hasUnread = unRead > 0;
            if (subscribeUserFlags != 0) {
                dirtyFlags |= hasUnread ? 0x10L : 0x8L;
            }
            if (user != null) {
                userAvatar = user.getUserIcon();
                userNickName = user.getNickName();
            } else {
                userNickName = null;
                userAvatar = null;
            }
            if (!hasUnread) {
                unreadVisibility = View.INVISIBLE;
            }
        } else {
            // These nulls never reach a view: this branch means the bean bit is clear, so the 0x6
            // block below is skipped.
            userNickName = null;
            userAvatar = null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setVisibility(unreadVisibility);
            ImageView avatarImage = this.avatarImage;
            ImageBindings.loadImage(avatarImage, userAvatar,
                    avatarImage.getResources().getInteger(R.integer.displayType_image_user_portrait), null);
            // Stores the bean as the root's tag, so code holding the clicked root view can read
            // the item back with getTag.
            this.rootLayout.setTag(subscribeUser);
            TextViewBindingAdapter.setText(this.subtitleText, userNickName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener clears any click handling; a non-null one also makes the root
            // clickable, as View.setOnClickListener does.
            this.rootLayout.setOnClickListener(listener);
        }
    }
}
