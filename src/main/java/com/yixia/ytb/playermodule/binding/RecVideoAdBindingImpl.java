/*
 * Implements the ad item binding. setTitle and setCover store a value, set bit 0x1 or 0x2 and
 * request a rebind, and executeBindings applies only the values whose bits are set. Bit 0x4, set
 * by invalidateAll, falls in both masks and forces a full refresh. No observables are registered,
 * so field changes never mark anything dirty.
 */
package com.yixia.ytb.playermodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.playermodule.BindingVariables;
import com.yixia.ytb.playermodule.R;

public class RecVideoAdBindingImpl extends RecVideoAdBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // iv_delete has no bound value and is found by id into slot 3. Slots 0 to 2 come from binding
    // tags, which is why only those three views get setTag(null).
    sViewsWithIds.put(R.id.iv_delete, 3);
  }

  public RecVideoAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RecVideoAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing here registers observables, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
    );
    this.posterImage.setTag(null);
    this.titleView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();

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
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 lies in both 0x6 and 0x5, so the next pass reloads the poster and rewrites the title.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int index, Object observable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are snapshotted and cleared under the lock, so a setter running during this pass
      // triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String title = mTitle;
    java.lang.String cover = mCover;

    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {

        // 0x6 is the cover bit 0x2 plus 0x4. Example: after setCover alone, 0x2 & 0x6 = 0x2, so
        // the poster loads, while 0x2 & 0x5 = 0 leaves the title untouched. The display type and
        // the margin_3 dimension, in pixels, are read from resources on each load.
        com.yixia.ytb.platformlayer.image.ImageBindings.loadImage(this.posterImage, cover, this.posterImage.getResources().getInteger(R.integer.displayType_image_media_poster_small), this.posterImage.getResources().getDimension(R.dimen.margin_3));
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // This is reached for the title bit 0x1 or the full-refresh bit 0x4; a null title clears
        // the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Unknown ids return false. A wrong value type for a known id makes the cast throw
    // ClassCastException.
    if (BindingVariables.title == variableId) {
      setTitle((java.lang.String) variable);
    }
    else if (BindingVariables.cover == variableId) {
      setCover((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCover(@Nullable java.lang.String cover) {
    // The value is stored before the bit is set, so the pass that sees 0x2 loads this cover.
    this.mCover = cover;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.cover);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable java.lang.String title) {
    this.mTitle = title;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.title);
    super.requestRebind();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): cover
      flag 2 (0x4L): null
    flag mapping end*/
}
