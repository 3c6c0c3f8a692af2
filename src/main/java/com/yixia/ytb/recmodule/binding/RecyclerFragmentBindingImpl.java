/*
 * Binds a list screen rooted in a FrameLayout, whose RecyclerView takes a layout manager and an
 * adapter as binding variables. Each setter records a dirty bit under the instance lock and
 * requests a rebind. executeBindings later applies the layout manager when bit 0x1 or the all bit
 * is set, and hands the adapter to RecyclerViewSetup.setup when bit 0x2 or the all bit is set. The
 * swipe refresh and tips views are found by id and passed to the superclass, with no binding logic
 * here.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelteno.view.DataLoadTipsView;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import com.yixia.ytb.recmodule.discover.detail.RecyclerViewFixed;
import platform.layer.extensions.RecyclerViewSetup;

public class RecyclerFragmentBindingImpl extends TopicDetailPagerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the swipe refresh and tips views are found by id; slots 0 and 1, the root and the
        // list, are the views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.tips_view, 3);
    }

    @NonNull
    private final FrameLayout rootLayout;


    public RecyclerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots that mapBindings fills are the root, the list, the swipe refresh layout and
        // the tips view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to RecyclerViewFixed, so the layout must declare that view type there or
        // the cast fails.
        super(bindingComponent, root, 0
                , (RecyclerViewFixed) bindings[1]
                , (SwipeRefreshLayout) bindings[2]
                , (DataLoadTipsView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Layout manager and adapter ids go to their setters; any other id yields false and
        // changes nothing.
        if (RecModuleCodes.LAYOUT_MANAGER == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        } else if (RecModuleCodes.ADAPTER == variableId) {
            setAdapter((RecyclerView.Adapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.ADAPTER);
        super.requestRebind();
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RecModuleCodes.LAYOUT_MANAGER);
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
            // Setting only the all bit makes the next pass apply both the layout manager and the
            // adapter, because both masks include 0x4.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        RecyclerView.Adapter adapter = this.adapter;

        // This runs before the adapter branch, so on a full pass the list already has its manager
        // when the adapter is handed over.
        if ((dirtyFlags & 0x5L) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // No divider drawable and 0 are passed where the category screen passes a drawable and
            // 1; the adapter is null if none has been set.
            RecyclerViewSetup.setup(this.recyclerView, null, 0, adapter);
        }
    }

    private long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): layoutManager
        flag 1 (0x2L): adapter
        flag 2 (0x4L): all
    flag mapping end*/
}
