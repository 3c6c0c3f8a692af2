/*
 * Fills the update-collect header: a title text, a subtitle text and a click listener placed on
 * the subtitle view, plus a spacer view found by id. Each setter stores its value, sets its own
 * bit in dirtyFlags under the object lock and requests a rebind. executeBindings then takes and
 * clears the bits and updates only the views each bit covers, with bit 0x8 standing for a full
 * refresh.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;

public class UpdateCollectHeaderItemBindingImpl extends UpdateCollectHeaderItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The spacer view is found by id and placed in slot 3. Slots 0 to 2 hold the root, title and
    // subtitle.
    sViewsWithIds.put(R.id.id_space_view, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final android.widget.TextView titleView;
  @NonNull
  private final android.widget.TextView subtitleView;
  // 0x1: title, 0x2: subtitle, 0x4: clickListener, 0x8: invalidate all
  private long dirtyFlags = -1;

  public UpdateCollectHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View view) {
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  private UpdateCollectHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3's tag is left as it is, because that view was found by id rather than by tag.
    super(bindingComponent, root, 0, (android.view.View) bindings[3]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
    this.subtitleView = (android.widget.TextView) bindings[2];
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Starts at the full-refresh bit, so the first pass sets both texts and the listener.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The listener id maps to clickListener. Any other id returns false.
    if (RecModuleCodes.title == variableId) {
      setTitle((java.lang.CharSequence) variable);
    } else if (RecModuleCodes.subtitle == variableId) {
      setSubtitle((java.lang.String) variable);
    } else {
      if (RecModuleCodes.listener != variableId) {
        return false;
      }
      setClickListener((android.view.View.OnClickListener) variable);
    }
    return true;
  }

  @Override
  public void setSubtitle(@Nullable String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(RecModuleCodes.subtitle);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      // Bit 0x4 re-runs only the listener step in executeBindings.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(RecModuleCodes.listener);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable CharSequence title) {
    this.title = title;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(RecModuleCodes.title);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits, because 0x8 on its own passes every mask.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are cleared under the lock, so a setter racing with this pass sets fresh bits
      // and schedules another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.CharSequence title = this.title;
    java.lang.String subtitle = this.subtitle;
    android.view.View.OnClickListener clickListener = this.clickListener;

    // 0x9 is title (0x1) or full refresh (0x8).
    if ((dirtyFlags & 0x9L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
    }
    // 0xc is listener (0x4) or full refresh. The listener goes on the subtitle view, not the root,
    // and a null listener is passed through as is.
    if ((dirtyFlags & 0xcL) != 0) {
      this.subtitleView.setOnClickListener(clickListener);
    }
    // 0xa is subtitle (0x2) or full refresh. For example, after only setSubtitle the flags are
    // 0x2; 0x2 & 0x9 and 0x2 & 0xc are both 0, so only this step runs.
    if ((dirtyFlags & 0xaL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields are tracked, so field changes are ignored.
    return false;
  }
}
