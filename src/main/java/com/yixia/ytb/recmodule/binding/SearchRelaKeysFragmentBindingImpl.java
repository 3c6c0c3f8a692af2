/*
 * Implements the concrete binding for the list-plus-tips fragment layout. It locates three views
 * by slot, two of them through the id map built once in the static block, and passes the list and
 * the tips widget up to the base class. With no variables, its dirty mask has a single
 * invalidate-all bit, and executeBindings only clears that bit without touching any view.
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

import com.yixia.ytb.playermodule.widget.WidgetForDataLoadTips;
import com.yixia.ytb.recmodule.R;

public class SearchRelaKeysFragmentBindingImpl extends SearchRelaKeysFragmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  @NonNull
  private final FrameLayout container;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array: the list goes to slot 1, the tips
    // widget to slot 2, and the root container occupies slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.listView, 1);
    sViewsWithIds.put(R.id.id_data_load_tips, 2);
  }

  public SearchRelaKeysFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SearchRelaKeysFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The indices passed here must match the id map above, or these casts fail at construction.
    super(bindingComponent, root, 0, (WidgetForDataLoadTips) bindings[2], (RecyclerView) bindings[1]);
    this.mDirtyFlags = -1L;
    this.container = (FrameLayout)bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // With only one bit, invalidation sets it and requests a rebind.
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
  protected boolean onFieldChange(int localFieldId, Object object,int fieldId) {
    return false ;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view needs updating, so clearing the mask is enough for hasPendingBindings to return
      // false afterwards.
      mDirtyFlags = 0;
    }
  }
}
