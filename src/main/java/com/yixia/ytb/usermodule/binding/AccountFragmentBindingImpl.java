/*
 * Fills the account screen's views from a KgUserInfo and a click listener, using a bit set of
 * dirty flags to rebind only what changed. The constructor maps 21 view slots from the layout,
 * clears the binding tags on the slots it binds, and marks everything dirty. Each setter ORs in
 * its own bit and asks for a rebind. executeBindings later takes and clears the flags under a
 * lock, then writes either the user fields, the listeners, or both.
 */
package com.yixia.ytb.usermodule.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.usermodule.BindingIds;
import com.yixia.ytb.usermodule.R;

import lab.com.commonview.view.TextDrawableView;

public class AccountFragmentBindingImpl extends AccountFragmentBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11–20, for views that are reached by id instead of by binding tag;
     * slots 0–10 are the root and the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.nav_part, 11);
        sViewsWithIds.put(R.id.nav_title, 12);
        sViewsWithIds.put(R.id.progress, 13);
        sViewsWithIds.put(R.id.name_input_part, 14);
        sViewsWithIds.put(R.id.name_pre, 15);
        sViewsWithIds.put(R.id.line1, 16);
        sViewsWithIds.put(R.id.line2, 17);
        sViewsWithIds.put(R.id.yutube_show, 18);
        sViewsWithIds.put(R.id.line3, 19);
        sViewsWithIds.put(R.id.line4, 20);
    }
    
    /**
     * mapBindings walks the root and returns a 21-element array holding slots 0 to 20, which the
     * private constructor then casts into typed fields.
     */
    public AccountFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 21, sIncludes,
                        sViewsWithIds));
    }

    /**
     * The argument order follows the base constructor, not the slot order. For example, titleText
     * is taken from slot 7 and nickNameText from slot 5, so reordering either list breaks the
     * casts or swaps views.
     */
    private AccountFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
                (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[2],
                (CircleImageView) bindings[3], (android.widget.TextView) bindings[4],
                (android.view.View) bindings[16], (android.view.View) bindings[17],
                (android.view.View) bindings[19], (android.view.View) bindings[20],
                (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[5],
                (android.widget.RelativeLayout) bindings[14], (android.widget.TextView) bindings[15],
                (android.widget.RelativeLayout) bindings[11], (android.widget.TextView) bindings[12],
                (TextDrawableView) bindings[9], (TextDrawableView) bindings[6],
                (android.widget.ImageView) bindings[13], (android.widget.TextView) bindings[8],
                (TextDrawableView) bindings[18]);
        // Only the views from slots 0–10 have their tags cleared; the id-mapped views from slots
        // 11–20 keep their tags.
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarView.setTag(null);
        this.followButton.setTag(null);
        this.nameEditButton.setTag(null);
        // rootLayout is a final field, so it must be assigned here in the constructor body; its
        // tag is then cleared like the other tagged slots.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickNameText.setTag(null);
        this.levelBadge.setTag(null);
        this.vipBadge.setTag(null);
        this.signText.setTag(null);
        // Tags the root so a later bind on this view can find this binding.
        setRootTag(root);
        // The -1L field initializer has already run before this body, and invalidateAll replaces
        // it with 0x4. That single bit matches both masks used in executeBindings, so the first
        // pass writes everything.
        invalidateAll();
    }

    /**
     * Bit 0x1 means userInfo changed, 0x2 means clickHandler changed, and 0x4 means rebind
     * everything. Every access is synchronized on this.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Returns true only for the userInfo and clickHandler ids; any other id is left untouched and
     * reports false. A value of the wrong type throws a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.userInfo == variableId) {
           setUserInfo((com.yixia.ytb.datalayer.entities.user.KgUserInfo) variable);
        }
        else if (BindingIds.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field before setting the flag, so a binding pass that sees 0x2 also reads the new
     * listener.
     */
    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property callbacks on this binding, then schedules executeBindings rather than
        // writing the views right away.
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    /**
     * Sets bit 0x1, so the next pass rereads the user's fields but leaves the listeners alone.
     */
    @Override
    public void setUserInfo(@Nullable com.yixia.ytb.datalayer.entities.user.KgUserInfo UserInfo) {
        this.userInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.userInfo);
        super.requestRebind();
    }

    /**
     * Reports true from any setter or invalidateAll call until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags with 0x4 instead of ORing them in, because the rebind-all bit already
     * covers both variables.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setClickHandler alone, the flags are 0x2. Since 0x2 & 0x5 is 0 and 0x2 & 0x6
     * is 2, only the listeners are reset, and the avatar image is not reloaded.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step, so a setter called during this pass
        // sets its bit again and is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoGetSecPhoneNum = null;
        java.lang.String userInfoUserIcon = null;
        com.yixia.ytb.datalayer.entities.user.KgUserInfo userInfo = this.userInfo;
        java.lang.String userInfoGetNickName = null;
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null userInfo, all three strings stay null and are still passed to the
                // views below.
                if (userInfo != null) {
                    // read userInfo.secPhoneNum
                    userInfoGetSecPhoneNum = userInfo.getSecPhoneNum();
                    // read userInfo.nickName
                    userInfoGetNickName = userInfo.getNickName();
                    // read userInfo.userIcon
                    userInfoUserIcon = userInfo.getUserIcon();
                }
        }
        // The same listener, possibly null, goes to nine views: the back, title, subtitle, avatar,
        // follow, name-edit, nickname, level and sign views.
        if ((dirtyFlags & 0x6L) != 0) {
            this.backButton.setOnClickListener(clickHandler);
            this.titleText.setOnClickListener(clickHandler);
            this.subtitleText.setOnClickListener(clickHandler);
            this.avatarView.setOnClickListener(clickHandler);
            this.followButton.setOnClickListener(clickHandler);
            this.nameEditButton.setOnClickListener(clickHandler);
            this.nickNameText.setOnClickListener(clickHandler);
            this.levelBadge.setOnClickListener(clickHandler);
            this.signText.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Loads the userIcon URL into the avatar, using a display type read from an integer
            // resource and a null fourth argument.
            ImageBindings.loadImage(this.avatarView, userInfoUserIcon,
                        avatarView.getResources().getInteger(R.integer.displayType_image_user_portrait),
                        null);
            TextViewBindingAdapter.setText(this.nickNameText, userInfoGetNickName);
            // vipBadge is given the secPhoneNum string.
            TextViewBindingAdapter.setText(this.vipBadge, userInfoGetSecPhoneNum);
        }
    }
}
