/*
 * Implements the search item binding with no expressions that touch the views. The constructor
 * maps five slots, clears the root's binding tag and marks itself dirty. setClickHandler only
 * stores the listener. executeBindings only resets the dirty flag, so hasPendingBindings is false
 * after a pass.
 */
package com.yixia.ytb.usermodule.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.usermodule.BindingIds;
import com.yixia.ytb.usermodule.R;

public class SearchItemBindingImpl extends SearchItemBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1–4 are found by view id; slot 0 is the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_search_body, 1);
        sViewsWithIds.put(R.id.iv_search_flag, 2);
        sViewsWithIds.put(R.id.mViewFliper, 3);
        sViewsWithIds.put(R.id.id_search_tv, 4);
    }
    
    public SearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings returns five slots, numbered 0 to 4.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes,
                        sViewsWithIds));
    }

    private SearchItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The arguments follow the base order: titleText from slot 4, iconView from slot 2,
        // flipper from slot 3, topLayout from slot 1 and searchBody from slot 0.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[2], (android.widget.ViewFlipper) bindings[3],
                (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[0]);
        // Only the root carries a binding tag to clear.
        this.searchBody.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1L and is overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickHandler id is accepted. Any other id returns false, and a value that is
        // not a View.OnClickListener throws a ClassCastException.
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        // Stores the field without setting a flag or scheduling a rebind, so no view changes here.
        this.clickHandler = ClickHandler;

    }

    /**
     * Reports true from construction or an invalidateAll call until executeBindings clears the
     * flag.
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flag is cleared under the lock and no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
