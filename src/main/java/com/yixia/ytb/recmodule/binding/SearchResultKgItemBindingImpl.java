/*
 * Binds the search results' ad row: a title, which goes to the title view, and a subtitle, which
 * is only stored. Each setter ORs its bit into mDirtyFlags under the object's lock.
 * executePendingBindings later runs executeBindings, which takes and clears the flags and writes
 * the title view when the title or all-bit is set. setVariable dispatches the generic variable ids
 * to the typed setters.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.recmodule.RecModuleCodes;

/**
 * Binds the ad row of the search results: the title goes to the title view; the subtitle (the ad's
 * source tag) is only held. Dirty bits: 0x1 title, 0x2 subtitle, 0x4 all.
 */
public class SearchResultKgItemBindingImpl extends SearchResultKgItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with the all-bit before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public SearchResultKgItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the four views. The casts in the next constructor place them by index: 0 root
        // layout, 1 thumbnail, 2 title, 3 icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchResultKgItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3],
                (ConstraintLayout) bindings[0]);
        // Clears the tags mapBindings used to find the views, so they no longer carry layout tags.
        this.thumbnail.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the all-bit so the first binding pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (RecModuleCodes.title == variableId) {
            // A value of another type throws ClassCastException here; unknown ids return false
            // instead.
            setTitle((String) variable);
        } else if (RecModuleCodes.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RecModuleCodes.title);
        // Schedules the pass that copies the new title into the title view.
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.subtitle);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setter that runs during this pass
            // sets fresh bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is title (0x1) or all (0x4); a change to the subtitle alone (0x2) writes nothing.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
