/*
 * Concrete binding for a layout whose only variable is a click listener, which it wires onto
 * titleView. The setter stores the listener, sets a dirty bit and requests a rebind.
 * executeBindings later copies the listener onto the view when a relevant bit is set. Dirty bits
 * are read and cleared under the object's lock, so a setter call from another thread cannot be
 * lost between the read and the clear.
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

import com.yixia.ytb.recmodule.RecModuleCodes;

public class ClickableItemBinding extends SubscribeLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public ClickableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects two views: index 0 is the root container and index 1 is the title,
        // matching the casts below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ClickableItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0, (TextView) objects[1], (RelativeLayout) objects[0]);
        this.titleView.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        // Returns true only for the clickHandler id; any other id is reported back as not handled.
        if (RecModuleCodes.clickHandler == i) {
            setClickListener((View.OnClickListener) obj);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
        synchronized (this) {
            // Bit 1 marks the listener as changed since the last executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(RecModuleCodes.clickHandler);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Bit 2 forces a full rebind, and executeBindings masks with 3, so either this bit or
            // bit 1 makes the listener be reapplied.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        View.OnClickListener onClickListener;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        onClickListener = this.mClickListener;
        // Example: right after invalidateAll, j is 2 and 3 & 2 = 2, so the current listener,
        // possibly null, is set on titleView.
        long j2 = 3 & j;
        if (j2 != 0) {
            this.titleView.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
