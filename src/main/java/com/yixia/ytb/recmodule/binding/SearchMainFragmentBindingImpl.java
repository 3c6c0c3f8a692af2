/*
 * Concrete binding for the search main layout, which has no variables. It locates the two
 * RecyclerViews by id, keeps the root scroll view, and tracks a single dirty bit so the
 * framework's initial binding pass can complete. executeBindings has nothing to apply and only
 * clears that bit.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.view.KgNestedScrollView;
import com.yixia.ytb.recmodule.R;

public class SearchMainFragmentBindingImpl extends SearchMainFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Only bit 1, set by invalidateAll, is used after construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final KgNestedScrollView scrollView;

    static {

        sViewsWithIds = new SparseIntArray();
        // The two list views are found by id and placed at indices 1 and 2, while the root scroll
        // view takes index 0.
        sViewsWithIds.put(R.id.historyListView, 1);
        sViewsWithIds.put(R.id.suggestListView, 2);
    }

    public SearchMainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // True only until the first executeBindings clears the invalidation bit.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        // No view depends on data, so consuming the flags is the whole binding pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private SearchMainFragmentBindingImpl(DataBindingComponent bindingComponent,
                                          View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (RecyclerView)
                bindings[2]);

        // The root is kept in this class as a KgNestedScrollView, and clearing its tag removes the
        // binding tag used for mapping.
        this.scrollView = (KgNestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        // Schedules the single binding pass that clears the dirty bit.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int bindingId) {
        return false;
    }
}
