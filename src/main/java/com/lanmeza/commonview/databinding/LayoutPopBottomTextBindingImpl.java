/*
 * Pushes the three bound values onto the layout's views. Each setter stores its value, sets one
 * dirty bit under the object lock, notifies listeners and requests a rebind. executeBindings then
 * takes and clears the flags and updates only the views whose bit, or the invalidate-all bit, is
 * set. The constructor maps three views from the root and ends with invalidateAll, so the first
 * pass writes every view.
 */
package com.lanmeza.commonview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LayoutPopBottomTextBindingImpl extends LayoutPopBottomTextBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // bit 0: actionClick, bit 1: actionText, bit 2: text, bit 3: invalidate all
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  private final TextView textView;

  public LayoutPopBottomTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 3 slots from the view tree: 0 the root RelativeLayout, 1 the body TextView
    // and 2 the action button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutPopBottomTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Tags are cleared once the views are mapped. setRootTag then links the root view to this
    // binding.
    this.rootLayout.setTag(null);
    this.textView = (TextView) bindings[1];
    this.textView.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // An id that is not one of the three gives false with nothing stored. A value of the wrong
    // type for a known id throws ClassCastException at the cast.
    if (com.lanmeza.commonview.BR.actionClick == variableId) {
      setActionClick((View.OnClickListener) variable);
    }
    else if (com.lanmeza.commonview.BR.actionText == variableId) {
      setActionText((String) variable);
    }
    else if (com.lanmeza.commonview.BR.text == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setActionClick(@Nullable View.OnClickListener actionClick) {
    this.actionClick = actionClick;
    // The lock pairs with executeBindings, so a bit set while a pass runs is kept for the next
    // pass rather than wiped.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.lanmeza.commonview.BR.actionClick);
    super.requestRebind();
  }

  @Override
  public void setActionText(@Nullable String actionText) {
    this.actionText = actionText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(com.lanmeza.commonview.BR.actionText);
    super.requestRebind();
  }

  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(com.lanmeza.commonview.BR.text);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until a pass clears the flags, and again after any setter.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR: the invalidate bit alone makes executeBindings refresh all
      // three views.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (count 0), so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and zeroed in one locked step. A setter that runs afterwards sets a new bit
    // and requests another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener actionClick = this.actionClick;
    String actionText = this.actionText;
    String text = this.text;
    // Each mask joins one value bit with the invalidate bit 0x8: 0x9 for actionClick, 0xa for
    // actionText, and 0xc below for text. Example: after only setText, the flags are 0x4, so only
    // the body text view is rewritten.
    long dirtyFlagsOrMask = 0x9L & dirtyFlags;
    long dirtyFlagsOrMask0 = 0xaL & dirtyFlags;
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.textView, text);
    }
    if (dirtyFlagsOrMask != 0) {
      this.actionButton.setOnClickListener(actionClick);
    }
    if (dirtyFlagsOrMask0 != 0) {
      TextViewBindingAdapter.setText(this.actionButton, actionText);
    }
  }
}
