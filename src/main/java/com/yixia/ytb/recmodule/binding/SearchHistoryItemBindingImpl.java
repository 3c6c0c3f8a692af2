/*
 * Completes the search history row binding by finding its views once through mapBindings. After
 * that it does no per-bind work, because the layout has no bound variables. The dirty flag only
 * records that a rebind was requested, so hasPendingBindings can report it until executeBindings
 * clears it.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelteno.layout.SwipeMenuItemLayout;
import com.yixia.ytb.recmodule.R;

public class SearchHistoryItemBindingImpl extends SearchHistoryItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root view, which
        // is cast to the swipe layout below, and that gives the 6 slots requested in the
        // constructor.
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.iv_search, 2);
        sViewsWithIds.put(R.id.item1Txt, 3);
        sViewsWithIds.put(R.id.iv_opt_put_word, 4);
        sViewsWithIds.put(R.id.tv_del, 5);
    }

    /**
     * Starts with all bits set, so the binding reports pending work from construction. The
     * constructor's invalidateAll then narrows it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;

    public SearchHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (SwipeMenuItemLayout) bindings[0]
                , (TextView) bindings[5]
        );
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because no view depends on a variable and so nothing is rewritten.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
