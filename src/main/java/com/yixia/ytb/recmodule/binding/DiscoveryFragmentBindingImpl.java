/*
 * Binds the discovery layout. The constructor resolves six view slots, registers the included
 * search bar binding and forces a full first pass. Each setter stores its value, ORs one bit into
 * mDirtyFlags under the object lock, notifies listeners and requests a rebind. executeBindings
 * later snapshots and clears those bits and pushes only the affected values into the views. The
 * bits are 0x2 for the layout manager, 0x4 for the adapter, 0x8 for the click listener, 0x10 for
 * everything, and 0x1 for a change reported by the included binding.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteno.view.DataLoadTipsView;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;

import platform.layer.extensions.RecyclerViewSetup;

public class DiscoveryFragmentBindingImpl extends DiscoveryFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots in all: slot 0 is the root, which includes the search item layout into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"yx_fragment_search_item_view"}, new int[]{2}, new int[]{R.layout.yx_fragment_search_item_view});
        // Slots 3 to 5 are found by view id, while slot 1, the recycler view, is located through
        // its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.tips_view, 4);
        sViewsWithIds.put(R.id.lottie_data_load_anim, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public DiscoveryFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DiscoveryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, which is the included search item binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (SearchItemViewBinding) bindings[2]
                , (LottieAnimationView) bindings[5]
                , (RecyclerView) bindings[1]
                , (SwipeRefreshLayout) bindings[3]
                , (DataLoadTipsView) bindings[4]
        );
        // Registers the included binding as a child, so its pending work is tracked together with
        // this one.
        this.setContainedBinding(this.searchItemView);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so callers can tell the variable was
        // ignored; the clickHandler id feeds setClickListener.
        if (RecModuleCodes.layoutManager == variableId) {
            this.setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager) variable);
        } else if (RecModuleCodes.adapter == variableId) {
            this.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        } else if (RecModuleCodes.clickHandler == variableId) {
            this.setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        this.mAdapter = adapter;
        // The lock keeps this update from racing with executeBindings clearing the flags; a bit
        // set after its snapshot is picked up by the pass that requestRebind schedules.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(RecModuleCodes.adapter);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(RecModuleCodes.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.layoutManager);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included binding observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.searchItemView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchItemView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so a full rebind refreshes both layouts.
        searchItemView.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step, then reads the fields outside the
            // lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        RecyclerView.LayoutManager layoutManager = mLayoutManager;
        RecyclerView.Adapter adapter = mAdapter;
        android.view.View.OnClickListener clickListener = mClickListener;
        // Each mask pairs one variable bit with 0x10. For example, after setAdapter alone the
        // flags are 0x4, so only the 0x14 test passes and only the adapter is reapplied; after
        // invalidateAll, all three tests pass.
        if ((dirtyFlags & 0x18L) != 0) {
            searchItemView.setClickHandler(clickListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            RecyclerViewSetup.setupAdapter(this.recyclerView, null, 0, adapter);
        }
        // Runs regardless of the flags, so the included binding flushes its own pending changes in
        // the same pass.
        ViewDataBinding.executeBindingsOn(searchItemView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSearchItemView((SearchItemViewBinding) object, fieldId);
        }
        return false;
    }

    // Marks the included search item view as dirty when it reports a change.
    private boolean onChangeSearchItemView(SearchItemViewBinding searchItemView, int fieldId) {
        // Only the catch-all field id counts; any other id returns false to report that nothing
        // was handled.
        if (fieldId == RecModuleCodes._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
