/*
 * Binds the hot search word item layout, which declares no variables: it only maps the root and
 * three id-bearing views, and its rebind pass just clears the dirty state.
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

import com.yixia.ytb.recmodule.R;

public class SearchHotWordItemBindingImpl extends SearchHotWordItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // These three views have ids but no expressions, so mapBindings places them at indices 1
        // to 3 of a 4-slot array; index 0 is the root layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_search, 1);
        viewsWithIds.put(R.id.item1Txt, 2);
        viewsWithIds.put(R.id.iv_opt_put_word, 3);
    }

    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * constructor
     *
     * @param bindingComponent parent
     * @param root             container
     */
    public SearchHotWordItemBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private SearchHotWordItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // 0x1 is the only bit in use; it replaces the initial -1 so the first pass after
            // construction clears it.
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
        // Accepts every id and value and stores nothing.
        return true;
    }

    /**
     * do view bind
     */
    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flags under the lock is what makes
        // hasPendingBindings report false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
