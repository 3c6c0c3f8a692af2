/*
 * Keeps the header's views in step with five bindable values, rebinding only what changed. Each
 * setter stores its value, ORs in its dirty bit, notifies observers of the property and asks for a
 * rebind. executeBindings then takes and clears the mask under the lock and updates only the views
 * whose bits are set. invalidateAll sets 0x20, which every test in executeBindings includes, so
 * the first bind writes every view.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.recmodule.RecModuleCodes;

/**
 * Binds the discovery topic header: the title, the collect button's text and collected state, and
 * the item and click listener on the header and its button (their clicks read the item back from
 * the tag). Dirty bits: 0x1 subtitle, 0x2 title, 0x4 visible, 0x8 listener, 0x10 item, 0x20 all.
 */
public class AdapterDiscoveryHeaderItemViewBindingImpl extends AdapterDiscoveryHeaderItemViewBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set from the start, and the constructor's invalidateAll replaces this with
     * 0x20, so no view is skipped before the first bind.
     */
    private long mDirtyFlags = -1L;

    public AdapterDiscoveryHeaderItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the three tagged views: index 0 is the root, 1 the title and 2 the
        // subtitle, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterDiscoveryHeaderItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        // mapBindings finds views by their layout tags, and clearing those tags frees the slot
        // that executeBindings later fills with the item.
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by 0x20, which still
            // covers every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller knows the variable was not applied, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (RecModuleCodes.subtitle == variableId) {
            setSubtitleText((String) variable);
        } else if (RecModuleCodes.title == variableId) {
            setTitleText((String) variable);
        } else if (RecModuleCodes.visible == variableId) {
            setVisible((Boolean) variable);
        } else if (RecModuleCodes.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (RecModuleCodes.item == variableId) {
            setItem((BbMediaItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSubtitleText(@Nullable String subtitleText) {
        this.subtitleText = subtitleText;
        markDirty(0x1L, RecModuleCodes.subtitle);
    }

    @Override
    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
        markDirty(0x2L, RecModuleCodes.title);
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        markDirty(0x4L, RecModuleCodes.visible);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        markDirty(0x8L, RecModuleCodes.clickListener);
    }

    @Override
    public void setItem(@Nullable BbMediaItem item) {
        this.item = item;
        markDirty(0x10L, RecModuleCodes.item);
    }

    private void markDirty(long flag, int fieldId) {
        // Only the flag update is locked, and the notify and rebind request run outside the lock.
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding is built with zero local fields, so there are no observed objects whose
        // changes arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the mask under one lock means a setter that runs during binding
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after setTitleText alone the mask is 0x2, and 0x2 & 0x21 is 0 while 0x2 &
        // 0x22 is 0x2, so only the title view is written.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // safeUnbox turns a null visible into false, so the button is shown unselected.
            this.subtitleView.setSelected(ViewDataBinding.safeUnbox(visible));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The root and the button get the same listener, so the listener tells them apart only
            // by the view passed to it.
            this.root.setOnClickListener(clickListener);
            this.subtitleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.root.setTag(item);
            this.subtitleView.setTag(item);
        }
    }
}
