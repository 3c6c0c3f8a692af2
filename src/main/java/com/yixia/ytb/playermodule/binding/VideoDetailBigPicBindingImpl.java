/*
 * Concrete binding for the big-picture layout, which has several root views. It maps six views
 * from the root array into the parent's fields and uses roots[0] as the binding's root. Nothing is
 * bound from variables, so the dirty flag only tracks whether the first pass has run.
 */
package com.yixia.ytb.playermodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VideoDetailBigPicBindingImpl extends VideoDetailBigPicBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    public VideoDetailBigPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 6 sizes the bindings array; because sViewsWithIds is null, every view is found
        // through its binding tag.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private VideoDetailBigPicBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Array slots map as: 0 subtitleText, 1 iconImage, 2 titleText, 3 durationText, 4
        // playIcon, 5 background. This order must stay in step with the parent constructor's
        // parameters.
        super(bindingComponent, roots[0], 0
            , (View) bindings[5]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[0]
            , (TextView) bindings[3]
            );
        this.background.setTag(null);
        this.iconImage.setTag(null);
        this.playIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.durationText.setTag(null);
        // Tags every root view, not just roots[0], so the binding can be recovered from any of
        // them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
