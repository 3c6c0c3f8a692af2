/*
 * Binds one subscribed user row. setUser and setClickListener each store their value, mark a dirty
 * bit and request a rebind. executeBindings then turns the stored bean into an avatar, nickname,
 * subscribe label and unread visibility. The bits are 0x1 for the listener, 0x2 for the user and
 * 0x4 for a full invalidate, so user-derived views refresh on 0x6 and listeners are attached on
 * 0x5. The bean and its inner user details are also put into view tags for the listener to read.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaUserDetails;
import com.yixia.ytb.datalayer.entities.subscribe.BbSubscribeUserBean;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubscribeUserItemBindingImpl extends SubscribeChannelItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Has all bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SubscribeUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubscribeUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (CircleImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout.setTag(null);
        this.descText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any variable id other than clickListener and user returns false, and the value is not
        // stored.
        if (RecModuleCodes.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (RecModuleCodes.user == variableId) {
            setUser((BbSubscribeUserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable BbSubscribeUserBean User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.user);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RecModuleCodes.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock, so a setter called during binding leaves a
        // fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        BbSubscribeUserBean user = mUser;
        java.lang.String stringValueUserIsSubbed = null;
        java.lang.String userUserUserIcon = null;
        java.lang.String userUserNickName = null;
        int userUserIsSubInt = 0;
        int userUnReadInt = 0;
        int unReadVisibility = 0;
        boolean userUserIsSubIntEq1 = false;
        boolean userUnReadIntGreaterThan0 = false;
        BbMediaUserDetails userUser = null;

        // A null user leaves every derived value at its default. Unread is 0, so visibility
        // becomes 4 (View.INVISIBLE). isSub is 0, so the second label is chosen. The icon and
        // nickname stay null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (user != null) {
                    // read user.unRead
                    userUnReadInt = user.getUnRead();
                    // read user.user
                    userUser = user.getUser();
                }

            // With unRead 3 this is true and visibility becomes 0 (View.VISIBLE); with 0 or a
            // negative count it stays false.
            userUnReadIntGreaterThan0 = (userUnReadInt) > (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(userUnReadIntGreaterThan0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                if (userUser != null) {
                    // read user.user.userIcon
                    userUserUserIcon = userUser.getUserIcon();
                    // read user.user.isSub
                    userUserIsSubInt = userUser.getIsSub();
                    // read user.user.nickName
                    userUserNickName = userUser.getNickName();
                }

                // unread badge is shown only while there are unread items
                if (userUnReadIntGreaterThan0) {
                    unReadVisibility = 0;
                }
                else {
                    unReadVisibility = 4;
                }
            // Only an isSub of exactly 1 counts as subscribed. A value of 0, 2 or anything else
            // picks the second label and a false selected state.
            userUserIsSubIntEq1 = (userUserIsSubInt) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(userUserIsSubIntEq1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }

            stringValueUserIsSubbed = userUserIsSubIntEq1 ? "已订阅" : "订阅";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.nameText.setVisibility(unReadVisibility);
            // Passes the icon string and an integer read from
            // R.integer.displayType_image_user_portrait to ImageBindings. A null icon is passed on
            // as it is.
            ImageBindings.loadImage(this.avatarImage, userUserUserIcon,
                    this.avatarImage.getResources().getInteger(R.integer.displayType_image_user_portrait), null);
            // The tags let the listener attached below read the row's data from the clicked view.
            // rootLayout carries the bean, and descText carries the inner user details.
            this.rootLayout.setTag(user);
            TextViewBindingAdapter.setText(this.descText, stringValueUserIsSubbed);
            this.descText.setTag(userUser);
            ImageBindings.setSelectedState(this.descText, userUserIsSubIntEq1);
            TextViewBindingAdapter.setText(this.statusText, userUserNickName);
        }
        // 0x5 means listener or invalidate, so changing only the user (0x2) leaves the existing
        // listeners in place.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
            this.descText.setOnClickListener(clickListener);
        }
    }
}
