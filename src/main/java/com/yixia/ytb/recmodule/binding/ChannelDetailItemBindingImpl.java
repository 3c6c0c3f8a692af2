/*
 * Binds one channel card to a user info wrapper and a click listener. Setters store a value, set a
 * dirty bit under the instance lock and request a rebind; executeBindings takes and clears the
 * bits in one locked step and writes only the views tied to the set bits. User info is walked
 * through user, basic, stats and relation, each null-checked, to produce image sources, a name, a
 * subscribe label and count texts.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.entities.media.UserStat;
import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;

import de.hdodenhof.circleimageview.CircleImageView;
import video.yixia.tv.lab.utils.StringUtils;

public class ChannelDetailItemBindingImpl extends SubscribeChannelDetailHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Views with an id but no binding expression are located by id; tv_title goes to index 7
        // of the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_title, 7);
    }

    // dirty flags: 0x1 user info, 0x2 click listener, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * constructor
     *
     * @param bindingComponent component
     * @param root             view
     */
    public ChannelDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots, indices 0 to 7, which the private constructor casts to view
        // types; index 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    /**
     * constructor
     *
     * @param bindingComponent component
     * @param root             view
     * @param bindings         binding
     */
    private ChannelDetailItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (CircleImageView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
        );
        // Clears the tags mapBindings used to find these views; titleText's tag is reused later
        // for the user info.
        this.badge.setTag(null);
        this.avatar.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subscribeText.setTag(null);
        this.fansText.setTag(null);
        this.videoCountText.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * is call after layout inflation
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with only 0x4, which both the user info mask 0x5 and the
            // listener mask 0x6 contain, so the next pass rewrites every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean found;
        // Unknown ids return false; a known id given a value of another type throws
        // ClassCastException at the cast.
        if (RecModuleCodes.USER_INFO == variableId) {
            setUserInfo((UserInfoWrapper) variable);
            found = true;
        } else if (RecModuleCodes.CLICK_LISTENER == variableId) {
            setClickListener((View.OnClickListener) variable);
            found = true;
        } else {
            found = false;
        }
        return found;
    }

    @Override
    public void setUserInfo(@Nullable UserInfoWrapper Title) {
        this.mUserInfo = Title;
        // Set under the same lock executeBindings uses to read and clear, so a change is either
        // taken by the current pass or left for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RecModuleCodes.USER_INFO);
        super.requestRebind();
    }

    /**
     * set listener
     *
     * @param clickListener listener
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.CLICK_LISTENER);
        super.requestRebind();
    }

    /**
     * do view bind
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one step means setters running after this point mark bits
            // for a new pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String sub = null;
        String videoCount = null;
        String num = null;
        String name = null;
        String userIcon = null;
        UserInfoWrapper userInfo = this.mUserInfo;
        View.OnClickListener clickListener = this.mClickListener;
        UserInfoWrapper.User user = null;
        UserInfoWrapper.Basic basic = null;
        UserStat stats = null;
        BbMediaRelation relation = null;
        String background = null;
        int subscribeNum = 0;
        int videoNum = 0;
        boolean isSubscribed = false;

        // Derived values are rebuilt only when user info (0x1) or invalidate-all (0x4) is dirty. A
        // null wrapper, user or sub-object leaves its values at the defaults above, so a null
        // wrapper gives null images and name, counts of zero and the plain subscribe label.
        if ((dirtyFlags & 0x5L) != 0) {

            if (userInfo != null) {
                user = userInfo.getUser();
            }

            if (null != user) {
                basic = user.getBasic();
                stats = user.getStats();
                relation = user.getRelation();
            }

            if (null != basic) {
                background = basic.getBackground();
                userIcon = basic.getUserIcon();
                name = basic.getNickName();
            }

            if (null != stats) {
                subscribeNum = stats.getSubscribeNum();
                videoNum = stats.getVideoNum();
            }

            if (null != relation) {
                isSubscribed = relation.isSubscribed();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isSubscribed) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // If formatCount returned "12" for subscribers and "3" for videos, fansText would get
            // "12订阅 · 3视频" and videoCountText " 3", with a leading space.
            String countText = StringUtils.formatCount(subscribeNum);
            String videoText = StringUtils.formatCount(videoNum);
            num = " " + videoText;

            // The same isSubscribed flag also sets titleText's selected state below.
            if (isSubscribed) {
                sub = "已订阅";
            } else {
                sub = "订阅";
            }
            videoCount = countText + "订阅 · " + videoText + "视频";
        }
        // Bits 0x2 (listener) and 0x4 (invalidate-all) decide whether the listener is reattached.
        long selectedMask = dirtyFlags & 0x6L;
        if ((dirtyFlags & 0x5L) != 0) {
            ImageBindings.loadImage(this.badge, background
                    , this.badge.getResources().getInteger(R.integer.displayType_image_media_poster), null);
            ImageBindings.loadImage(this.avatar, userIcon
                    , this.avatar.getResources().getInteger(R.integer.displayType_image_user_portrait), null);
            TextViewBindingAdapter.setText(this.titleText, sub);
            ImageBindings.setSelectedState(this.titleText, isSubscribed);
            this.titleText.setTag(userInfo);
            TextViewBindingAdapter.setText(this.subscribeText, name);
            TextViewBindingAdapter.setText(this.fansText, videoCount);
            TextViewBindingAdapter.setText(this.videoCountText, num);
        }
        if (selectedMask != 0) {
            this.titleText.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and this always returns
        // false.
        return false;
    }
}
