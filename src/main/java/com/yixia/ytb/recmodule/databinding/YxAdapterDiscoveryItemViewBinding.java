/*
 * Binds one video tile of the discovery grid to six values. Each setter stores its value and ORs
 * its own bit into mDirtyFlags through markDirty, which also schedules a rebind. On the next
 * binding pass, executeBindings takes and clears the flags. It then updates only the views whose
 * bit, or the all-bit 0x40, is set. The like-count view takes three values: text from upNum,
 * selection from isUp and visibility from showUpNum.
 */
package com.yixia.ytb.recmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;

/**
 * Binding for yx_adapter_discovery_item_view, a video of the discovery grid: cover, duration, title
 * and the like count (shown when there is one, selected when the user liked it). Dirty bits: 0x1
 * logo, 0x2 duration, 0x4 title, 0x8 isUp, 0x10 upNum, 0x20 showUpNum, 0x40 all.
 */
public class YxAdapterDiscoveryItemViewBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RelativeLayout itemView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView upNumView;

    /**
     * The bound values are kept until the binding pass reads them; null is allowed for every one.
     */
    private String logo;
    private String duration;
    private String title;
    private Boolean isUp;
    private String upNum;
    private Boolean showUpNum;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with the all-bit.
     */
    private long mDirtyFlags = -1L;

    public YxAdapterDiscoveryItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the five views of the layout; the casts below place them by index, with 0 as the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private YxAdapterDiscoveryItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemView = (RelativeLayout) bindings[0];
        this.logoView = (ImageView) bindings[1];
        this.durationView = (TextView) bindings[2];
        this.titleView = (TextView) bindings[3];
        this.upNumView = (TextView) bindings[4];
        this.logoView.setTag(null);
        this.durationView.setTag(null);
        this.titleView.setTag(null);
        this.upNumView.setTag(null);
        setRootTag(root);
        // Sets the all-bit so the first pass fills every view.
        invalidateAll();
    }

    public static YxAdapterDiscoveryItemViewBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout; the cast holds only for a view of
        // yx_adapter_discovery_item_view.
        return (YxAdapterDiscoveryItemViewBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.yx_adapter_discovery_item_view);
    }

    public void setLogo(@Nullable String logo) {
        this.logo = logo;
        markDirty(0x1L);
    }

    public void setDuration(@Nullable String duration) {
        this.duration = duration;
        markDirty(0x2L);
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
        markDirty(0x4L);
    }

    public void setIsUp(@Nullable Boolean isUp) {
        this.isUp = isUp;
        markDirty(0x8L);
    }

    public void setUpNum(@Nullable String upNum) {
        this.upNum = upNum;
        markDirty(0x10L);
    }

    public void setShowUpNum(@Nullable Boolean showUpNum) {
        this.showUpNum = showUpNum;
        markDirty(0x20L);
    }

    /**
     * All six setters go through here: for example, setTitle leaves 0x4 in the flags until the
     * next pass.
     */
    private void markDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so values can only be set through the typed setters above.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock; a setter that runs during the pass sets fresh
        // bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is one value's bit plus the all-bit 0x40: 0x41 is logo, 0x42 duration, 0x44
        // title, 0x48 isUp, 0x50 upNum, 0x60 showUpNum.
        if ((dirtyFlags & 0x41L) != 0) {
            ImageBindings.loadImage(this.logoView, logo,
                    this.logoView.getResources().getInteger(R.integer.displayType_image_media_poster), null);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, duration);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // safeUnbox turns a null isUp into false, so the count shows unselected.
            this.upNumView.setSelected(ViewDataBinding.safeUnbox(isUp));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.upNumView, upNum);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // A null showUpNum also unboxes to false, so the count is hidden (GONE, taking no
            // space) until it is set to true.
            this.upNumView.setVisibility(ViewDataBinding.safeUnbox(showUpNum) ? View.VISIBLE : View.GONE);
        }
    }
}
