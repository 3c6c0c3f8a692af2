/*
 * Implements the concrete binding for the styled-text layout. It tracks pending work in a bit
 * mask, and it pushes the stored Spannable into its label only when a rebind actually runs.
 * Setters and invalidateAll only set bits and request a rebind. executeBindings later takes and
 * clears the mask under the object lock, then applies the text if the text bit or the
 * invalidate-all bit is set. No observable fields are bound, so field-change callbacks never cause
 * work.
 */
package com.yixia.ytb.recmodule.binding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.recmodule.RecModuleCodes;

public class GridMoreViewBindingImpl extends GridMoreViewBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // bit 0: text changed, bit 1: everything invalidated
  private long mDirtyFlags;

  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextView label;

  public GridMoreViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks the library for two views: slot 0 becomes the container and slot 1 becomes the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private GridMoreViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    // All bits set, so the binding reports pending work at once; invalidateAll below then narrows
    // the mask to 0x2.
    this.mDirtyFlags = -1L;
    this.container = (LinearLayout)bindings[0];
    this.container.setTag(null);
    this.label = (TextView)bindings[1];
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setText(@Nullable Spannable text) {
    this.text = text;
    synchronized (this) {
      // OR keeps any other pending bits, so an invalidate-all that is already queued still redraws
      // everything.
      mDirtyFlags |= 0x1L;
    }
    // Tells property observers that text changed; the label itself updates later, in
    // executeBindings.
    notifyPropertyChanged(RecModuleCodes.TEXT);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the text id is recognised, and any other id returns false without changing state; a
    // non-Spannable value for this id throws ClassCastException.
    if (RecModuleCodes.TEXT == variableId) {
      setText((Spannable) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, because the invalidate-all bit alone covers every binding.
      mDirtyFlags = 0x2L;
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
    // Nothing observable is bound, so a field change never marks anything dirty.
    return false ;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a setter that runs meanwhile sets bits in the
      // fresh mask and triggers its own rebind.
      mDirtyFlags = 0;
    }
    Spannable text = this.text;
    // 0x3 matches the text bit or the invalidate-all bit. After construction the mask is 0x2, and
    // 0x2 & 0x3 is non-zero, so the label receives its first text even when that text is null.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.label, text);
    }
  }
}
