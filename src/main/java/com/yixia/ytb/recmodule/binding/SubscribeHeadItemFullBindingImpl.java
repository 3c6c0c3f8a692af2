/*
 * Binds one full subscribed-user head item, which adds selection state to the avatar, nickname and
 * unread display. A BbSubscribeUserBean and a click listener come in through setters or
 * setVariable, each marking a bit in mDirtyFlags (0x2 for the bean, 0x1 for the listener, 0x4 for
 * everything from invalidateAll) and requesting a rebind. executeBindings takes and clears those
 * bits under the lock and turns the unread count, the user and the bean's isSelected field into
 * colors and visibilities. It applies them when 0x6 matches, then sets the root's click listener
 * when 0x5 matches.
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

public class SubscribeHeadItemFullBindingImpl extends SubscribeHeadItemFullBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The hash image is the only view found by id, in slot 6; the root in slot 0 and slots 1
        // to 5 come from layout tags.
        sViewsWithIds.put(R.id.iv_hash, 6);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.view.View selectedIndicator;
    @NonNull
    private final android.view.View unselectedIndicator;

    public SubscribeHeadItemFullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SubscribeHeadItemFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the base constructor's order: the hash image from slot 6, the title from slot
        // 3, the avatar from slot 2, the nickname from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.titleText.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedIndicator = (android.view.View) bindings[1];
        this.selectedIndicator.setTag(null);
        this.unselectedIndicator = (android.view.View) bindings[5];
        // The two indicators are private to this class, so only this binding pass changes their
        // visibility.
        this.unselectedIndicator.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks used by executeBindings, so the first pass sets every
                // view and the listener.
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
        // Unknown ids return false without changes; a value of the wrong type fails the cast.
        if (com.yixia.ytb.recmodule.RecModuleCodes. CODE_32 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
            // Bean bit only, so a bean change refreshes all bean-driven views but not the click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes. CODE_17);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Listener bit only: 0x1 matches 0x5 but not 0x6, so the next pass rebinds just the
            // root's listener.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        BbSubscribeUserBean subscribeUser = this.subscribeUser;
        long subscribeUserFlags = dirtyFlags & 0x6L;
        boolean isSelected;
        String userNickName;
        String userAvatar;
        boolean hasUnread;
        int titleTextColor;
        int unreadVisibility;
        int selectedVisibility;
        int unselectedVisibility;
        if (subscribeUserFlags != 0) {
            int unRead;
            BbMediaUser user;
            // A null bean counts as zero unread, no user and not selected, which gives an
            // unselected item with a hidden unread view.
            if (subscribeUser != null) {
                unRead = subscribeUser.getUnRead();
                user = subscribeUser.getUser();
                // Read from a plain field at pass time; a later change to isSelected on the same
                // bean shows nothing until setSubscribeUser or invalidateAll marks the bean dirty
                // again.
                isSelected = subscribeUser.isSelected;
            } else {
                unRead = 0;
                user = null;
                isSelected = false;
            }
            if (subscribeUserFlags != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x10L | 0x100L | 0x400L;
                } else {
                    dirtyFlags |= 0x8L | 0x80L | 0x200L;
                }
            }
            hasUnread = unRead > 0;
            // opaque white when selected, translucent white otherwise
            titleTextColor = isSelected ? -1 : 1610612735;
            // The indicators are exclusive: exactly one is VISIBLE and the other GONE, which frees
            // its layout space.
            selectedVisibility = isSelected ? View.VISIBLE : View.GONE;
            unselectedVisibility = isSelected ? View.GONE : View.VISIBLE;
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hasUnread ? 0x40L : 0x20L;
            }
            if (user != null) {
                userAvatar = user.getUserIcon();
                userNickName = user.getNickName();
            } else {
                userNickName = null;
                userAvatar = null;
            }
            // Example: isSelected true and unRead 0 give the title color -1, an INVISIBLE but
            // enabled title, the selected indicator shown and the unselected one gone.
            unreadVisibility = hasUnread ? View.VISIBLE : View.INVISIBLE;
        } else {
            // Placeholders for the case where the bean bit is clear; the 0x6 block below is
            // skipped then, so they never reach a view.
            titleTextColor = 0;
            unreadVisibility = 0;
            userNickName = null;
            userAvatar = null;
            hasUnread = false;
            isSelected = false;
            selectedVisibility = 0;
            unselectedVisibility = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setTextColor(titleTextColor);
            this.titleText.setVisibility(unreadVisibility);
            // The title's enabled state follows selection, while its visibility above follows the
            // unread count.
            this.titleText.setEnabled(isSelected);
            // The avatar's selected state follows hasUnread, not isSelected.
            ImageBindings.setSelectedState(this.avatarImage, hasUnread);
            ImageView avatarImage = this.avatarImage;
            ImageBindings.loadImage(avatarImage, userAvatar,
                    avatarImage.getResources().getInteger(R.integer.displayType_image_user_portrait), null);
            // The root's tag holds the bean, so code given the clicked root can read the item with
            // getTag.
            this.rootLayout.setTag(subscribeUser);
            this.selectedIndicator.setVisibility(selectedVisibility);
            this.unselectedIndicator.setVisibility(unselectedVisibility);
            TextViewBindingAdapter.setText(this.nicknameText, userNickName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null listener removes any click handling from the root.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
