/*
 * Binds the search main fragment layout as a pure view holder. It maps nine view ids to fixed
 * slots, lets mapBindings fill a ten-slot array with slot 0 as the root, and hands the other slots
 * to the base constructor. With no variables to bind, its dirty-flag cycle only records that a
 * first pass is due, and executeBindings clears that without touching any view.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public class SearchMainFragmentBindingImpl2 extends SearchMainFragmentBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets its own slot from 1 to 9; slot 0 is kept for the root, which is why
        // mapBindings is asked for 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topSearchLy, 1);
        sViewsWithIds.put(R.id.searchCancelTxt, 2);
        sViewsWithIds.put(R.id.searchEditTxt, 3);
        sViewsWithIds.put(R.id.cancelImg, 4);
        sViewsWithIds.put(R.id.tabPreviewBg, 5);
        sViewsWithIds.put(R.id.searchDefaultLy, 6);
        sViewsWithIds.put(R.id.searchSuggestLy, 7);
        sViewsWithIds.put(R.id.searchResultLy, 8);
        sViewsWithIds.put(R.id.searchWebResultLy, 9);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public SearchMainFragmentBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchMainFragmentBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: for example,
        // cancelImg takes slot 4 and topSearchLayout takes slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 only makes hasPendingBindings report work until the first
                // pass clears it.
                mDirtyFlags = 0x1L;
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
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so the pass just resets the flags, after which hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
}
