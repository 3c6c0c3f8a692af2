/*
 * Concrete binding for the web container layout. mapBindings captures a single view, the root
 * FrameLayout, which becomes webContainer. There are no variables and no view updates, so the
 * dirty flag only records whether a rebind has run: invalidateAll sets it to 1 and executeBindings
 * clears it.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchWebFragmentBindingImpl extends SearchWebFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public SearchWebFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 1 is the number of views to map, and index 0 is the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private SearchWebFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0, (FrameLayout) objects[0]);
        this.webContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending bindings from construction until the first executeBindings clears the
        // flag.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
