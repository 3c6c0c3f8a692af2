/*
 * Concrete binding for the search item layout. The static table gives four views indices 1 to 4 by
 * id, and the root takes index 0. mapBindings fills a five-slot array in that order, and the
 * constructor casts each slot into the base-class fields. The click handler setter only stores its
 * value, and executeBindings only clears the dirty flag, so no view is updated from a variable
 * here.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;

public class SearchItemViewBindingImpl extends SearchItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        // These indices must match the casts in the private constructor: 1 body, 2 icon, 3
        // flipper, 4 title.
        sViewsWithIds.put(R.id.rl_search_body,1);
        sViewsWithIds.put(R.id.iv_search_flag,2);
        sViewsWithIds.put(R.id.mViewFliper,3);
        sViewsWithIds.put(R.id.id_search_tv,4);
    }


    public SearchItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SearchItemViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, 0, (TextView) objects[4], (ImageView) objects[2],
                (ViewFlipper) objects[3], (LinearLayout) objects[1], (LinearLayout) objects[0]
        );

        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag to 2 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        // Returns true only for the clickHandler id; any other id returns false.
        if (RecModuleCodes.clickHandler == i) {
            setClickHandler((View.OnClickListener) obj);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener onClickListener) {
        // Only assigns the field; no dirty bit is set, no property change is notified and no
        // rebind is requested.
        this.mClickHandler = onClickListener;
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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag; there are no view updates to apply.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
