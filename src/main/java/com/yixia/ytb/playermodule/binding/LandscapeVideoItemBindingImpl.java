/*
 * Turns title and description changes into updates of the landscape video card's views. Each
 * setter stores its value, sets a dirty bit under the object lock, notifies observers and requests
 * a rebind. executeBindings later takes and clears those bits and touches only the views whose
 * inputs changed. The static id table and mapBindings locate the eight views once in the
 * constructor, and invalidateAll then forces a first full pass.
 */
package com.yixia.ytb.playermodule.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yixia.ytb.playermodule.BR;
import com.yixia.ytb.playermodule.R;

public class LandscapeVideoItemBindingImpl extends LandscapeVideoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 3 to 7 of the bindings array; slots 0 to 2 are found by their
        // binding tags instead, and the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 3);
        sViewsWithIds.put(R.id.id_player_top_area_cover, 4);
        sViewsWithIds.put(R.id.player_ui_preview_play_img, 5);
        sViewsWithIds.put(R.id.id_player_top_area, 6);
        sViewsWithIds.put(R.id.id_player_ctrl_back_img, 7);
    }

    /**
     * One bit per input, as listed in the flag mapping below. All bits start set, but the
     * constructor body's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LandscapeVideoItemBindingImpl(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        // mapBindings fills an array of 8 slots, indices 0 to 7.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.description == variableId) {
            setDescription((String) variable);
        } else {
        variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDescription(@Nullable String description) {
        this.description = description;
        // Bit 0x2 marks description as dirty; the lock keeps this update from racing the
        // read-and-clear in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.description);
        // Defers the view work to executeBindings instead of touching the views here.
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 from invalidateAll, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh-all bit; it matches both the 0x6 and 0x5 tests in
                // executeBindings, so both views are updated.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a setter that runs
        // during this pass sets its bit again and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // title
        java.lang.String title = this.title;
        // description
        java.lang.String description = this.description;

        // 0x6 is description (0x2) or refresh-all (0x4). After only setDescription the flags are
        // 0x2, so this block runs and the 0x5 title block does not.
        if ((dirtyFlags & 0x6L) != 0) {

            com.yixia.ytb.platformlayer.image.ImageBindings.loadImage(this.avatarImage, description, this.avatarImage.getResources().getInteger(R.integer.displayType_image_media_poster), null);
        }
        // 0x5 is title (0x1) or refresh-all (0x4); a null title is passed to setText as is.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): description
        flag 2 (0x4L): null
    flag mapping end*/
    private LandscapeVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0 is the root card view; the casts follow the superclass parameter order, not the
        // slot order.
        super(bindingComponent, root, 0
            , (com.yixia.ytb.playermodule.feed.land.LandSquarePlayCardView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.daldevik.player.widget.LinearGradientView) bindings[4]
            , (com.yixia.ytb.playermodule.widget.TouchVideoAreaContainer) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the three tag-located views now that each is held in a field.
        this.cardView.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        // Marks the root so DataBindingUtil.getBinding can later return this instance from the
        // view.
        setRootTag(root);
        // Sets only 0x4, so the first pass sets both the title text and the avatar image.
        invalidateAll();
    }
}
