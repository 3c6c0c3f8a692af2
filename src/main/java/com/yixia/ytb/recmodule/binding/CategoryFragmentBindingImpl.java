/*
 * Implements the category fragment binding by recording which inputs changed in a bit mask, then
 * applying only the affected view updates when ViewDataBinding runs executeBindings. Setters and
 * invalidateAll set bits under the instance lock and call requestRebind. executeBindings copies
 * and clears the mask under the same lock, then pushes visibility to the title view, sets the
 * category as the more button's click listener and runs a one-time divider setup on the menu list.
 * setVariable lets generic code set the two variables by numeric id.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.view.DataLoadTipsView;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import com.yixia.ytb.recmodule.category.ui.Category;
import platform.layer.extensions.RecyclerViewSetup;

public class CategoryFragmentBindingImpl extends CategoryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here index the array that mapBindings fills; views not listed are located
        // by the tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_title_textview, 4);
        sViewsWithIds.put(R.id.id_divider_view, 5);
        sViewsWithIds.put(R.id.id_vertical_view, 6);
        sViewsWithIds.put(R.id.item_recyclerview, 7);
        sViewsWithIds.put(R.id.tip_view, 8);
        sViewsWithIds.put(R.id.menu_tip_view, 9);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView moreView;


    public CategoryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 10 views, slots 0 to 9, which
        // the private constructor then casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CategoryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow the base constructor's order, not index order: 3 becomes titleView and 4
        // subtitleView; 8 (tip_view) becomes tipView and 9 (menu_tip_view) menuTipView.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[6]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[2]
                , (DataLoadTipsView) bindings[8]
                , (DataLoadTipsView) bindings[9]
        );
        // Bound views lose the tags used to find them, and setRootTag records this binding on the
        // root so that bind can return it for that view.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreView = (ImageView) bindings[1];
        this.moreView.setTag(null);
        this.menuRecyclerView.setTag(null);
        setRootTag(root);
        // Leaving only the all bit set makes the first executeBindings run every branch, including
        // the one-time menu list setup.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable was ignored; a value of the
        // wrong type under a known id fails the cast.
        if (RecModuleCodes.VISIBILITY == variableId) {
            setVisibility((Integer) variable);
        } else if (RecModuleCodes.HANDLER == variableId) {
            setCategory((Category) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable Category category) {
        this.category = category;
        // This uses the same lock as executeBindings, so a bit set during a pass is not lost when
        // the mask is cleared.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.HANDLER);
        super.requestRebind();
    }

    @Override
    public void setVisibility(@Nullable Integer visibility) {
        this.visibility = visibility;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RecModuleCodes.VISIBILITY);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because every mask tested in executeBindings (0x5,
            // 0x6, 0x4) includes 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change made while views are being
        // updated sets new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer visibility = this.visibility;
        int visibilityInt = 0;
        Category category = this.category;

        // 0x5 means visibility or all; safeUnbox turns a null visibility into 0, which is
        // View.VISIBLE, so a null input shows the title.
        if ((dirtyFlags & 0x5L) != 0) {
            visibilityInt = ViewDataBinding.safeUnbox(visibility);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.titleView.setVisibility(visibilityInt);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The category itself is passed as the click listener, so it must implement
            // View.OnClickListener; a null category removes the listener.
            this.moreView.setOnClickListener(category);
        }
        // Only the all bit reaches this branch, so the divider drawable is applied on the first
        // pass and after invalidateAll, not after each setter.
        if ((dirtyFlags & 0x4L) != 0) {
            RecyclerViewSetup.setup(this.menuRecyclerView, AppCompatResources.getDrawable(this.menuRecyclerView.getContext(), R.drawable.bg_linear_divider_shape), 1, null);
        }
    }

    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces it with
     * 0x4 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): visibility
        flag 1 (0x2L): category
        flag 2 (0x4L): all
    flag mapping end*/
}
