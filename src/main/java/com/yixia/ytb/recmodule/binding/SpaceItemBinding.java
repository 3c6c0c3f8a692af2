/*
 * Concrete binding for the header item that ties title, click listener and position to one
 * TextView. Each setter stores its value, sets its own bit in dirtyFlags (title 0x1, listener 0x2,
 * position 0x4), fires the property change and requests a rebind. invalidateAll sets 0x8 instead,
 * and every mask in executeBindings includes that bit. executeBindings snapshots and clears the
 * flags under the lock, then updates only the views whose mask meets the snapshot.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;

public class SpaceItemBinding extends HotRecommendHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the space view is mapped by id, to slot 2; slots 0 and 1 are filled from the
        // layout's binding tags.
        viewIdMap.put(R.id.id_space_view, 2);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;

    public SpaceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: root, title view and space view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includedLayouts, viewIdMap));
    }

    private SpaceItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags after mapping so later passes do not map these views again.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.clickListener);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies under RecModuleCodes.headerTitle, the same code that setVariable routes to
        // setTitle.
        notifyPropertyChanged(RecModuleCodes.headerTitle);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(RecModuleCodes.position);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int code, @Nullable Object object) {
        // Dispatches by binding code; an unknown code returns false and leaves all fields
        // unchanged.
        if (RecModuleCodes.headerTitle == code) {
            setTitle((String) object);
        } else if (RecModuleCodes.clickListener == code) {
            setClickListener((View.OnClickListener) object);
        } else if (RecModuleCodes.position == code) {
            setPosition((Integer) object);
        } else {
            return false;
        }
        return true;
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
            // Assigns instead of ORing: 0x8 alone forces every view update, because all three
            // masks in executeBindings contain that bit.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title = null;
        Integer position = null;
        int PositionVISIBLE = 0;
        View.OnClickListener clickListener = null;
        // The snapshot and reset use the same lock as the setters, so a setter that runs during a
        // pass sets its bit again and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        clickListener = this.clickListener;
        position = this.position;


        // Each mask is the setter's bit plus the full-invalidate bit 0x8: 0x9 is title, 0xa
        // listener, 0xc position. For example, after setTitle alone the snapshot is 0x1, so only
        // the text is set.
        long ABLE_title = 0x9;
        long ABLE_clickListener = 0xa;
        long ABLE_position = 0xc;

        if ((dirtyFlags & ABLE_position) != 0) {
            // safeUnbox turns a null position into 0.
            PositionVISIBLE = ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & ABLE_clickListener) != 0) {
            this.titleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & ABLE_title) != 0) {
            this.titleView.setText(title);
        }
        if ((dirtyFlags & ABLE_position) != 0) {
            this.titleView.setVisibility(PositionVISIBLE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
