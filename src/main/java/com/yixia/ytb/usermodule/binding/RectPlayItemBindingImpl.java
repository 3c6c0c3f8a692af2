/*
 * Fills a rectangular play card from a media item. setItem marks bit 0x2 and setListener marks bit
 * 0x1. invalidateAll sets 0x4, which both view blocks also accept. executeBindings reads the logo
 * and title from the item, and the duration and watched progress from its basic and ext parts. It
 * hides the duration label when there is no duration and puts the listener on the root container.
 * The constructor maps seven views, keeps the duration label in its own field, clears lookup tags
 * and invalidates everything, so the first pass fills the card.
 */
package com.yixia.ytb.usermodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaBasic;
import com.yixia.ytb.datalayer.entities.media.BbMediaExt;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.usermodule.BR;
import com.yixia.ytb.usermodule.R;

public class RectPlayItemBindingImpl extends RectPlayItemBinding {

    /**
     * sViewsWithIds: key is the view id, value is its index in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 and 6 are found by id. Slots 0 to 4 are found through the tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_mask, 5);
        sViewsWithIds.put(R.id.look_more_btn, 6);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll resets it to 0x4.
     */
    private long dirtyFlags = -1L;
    /**
     * Holds slot 2 of the bindings array. The parent class has no field for this view, so only
     * this class sets its text and visibility.
     */
    @NonNull
    private final TextView durationText;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public RectPlayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the bits in one locked step. A setter that runs during this
            // pass marks its change for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListenerValue = this.listener;
        BbMediaItem itemValue = this.item;
        String itemGetLogoValue = null;
        BbMediaBasic itemGetBbMediaBasicValue = null;
        String itemGetTitleValue = null;
        BbMediaExt itemGetBbMediaExtValue = null;
        String itemGetBbMediaBasicGetDurationValue = null;
        // 0 is View.VISIBLE, the default when a duration is present.
        int durationTextVisibility = 0;
        int itemGetBbMediaExtGetDurationProgressValue = 0;
        // 0x6 is the item bit or the full-refresh bit. For example, after setItem alone, 0x2 & 0x6
        // is nonzero so the item views refresh, while 0x2 & 0x5 is zero so the root's listener is
        // left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null item leaves every derived value at null or 0. The card is then cleared: no
            // logo, no title, progress 0 and a hidden duration label.
            if (itemValue != null) {
                itemGetBbMediaBasicValue = itemValue.getBbMediaBasic();
                itemGetTitleValue = itemValue.getTitle();
                itemGetBbMediaExtValue = itemValue.getBbMediaExt();
                itemGetLogoValue = itemValue.getLogo();
            }

            // Each part is null-checked on its own, so a missing part drops only its own value.
            if (itemGetBbMediaBasicValue != null) {
                itemGetBbMediaBasicGetDurationValue = itemGetBbMediaBasicValue.getDuration();
            }
            if (itemGetBbMediaExtValue != null) {
                itemGetBbMediaExtGetDurationProgressValue = itemGetBbMediaExtValue.getDurationProgress();
            }

            boolean hasDuration = itemGetBbMediaBasicGetDurationValue != null;
            if ((dirtyFlags & 0x6L) != 0) {
                // Records in the local copy whether a duration was present: 0x10 if so and 0x8 if
                // not.
                dirtyFlags |= hasDuration ? 0x10L : 0x8L;
            }

            // the duration label is hidden when the item has no duration
            if (!hasDuration) {
                durationTextVisibility = View.GONE;
            }
        }


        // 0x5 is the listener bit or the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {
            this.root.setOnClickListener(clickListenerValue);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The display type is read from resources on every pass.
            ImageBindings.loadImage(this.thumbnail, itemGetLogoValue, this.thumbnail.getResources().getInteger(R.integer.displayType_image_media_poster), null);
            TextViewBindingAdapter.setText(durationText, itemGetBbMediaBasicGetDurationValue);
            // Visibility is set on every pass. A label hidden for one item therefore becomes
            // visible again when a later item has a duration.
            durationText.setVisibility(durationTextVisibility);
            progressBar.setProgress(itemGetBbMediaExtGetDurationProgressValue);
            TextViewBindingAdapter.setText(titleView, itemGetTitleValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks every binding as dirty
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so nothing reacts here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The listener is keyed by BR.clickListener. Any other id that is not BR.item returns
        // false and sets nothing.
        if (BR.clickListener == variableId) {
            setListener((View.OnClickListener) variable);
        } else if (BR.item == variableId) {
            setItem((BbMediaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable BbMediaItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs property listeners. requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable android.view.View.OnClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies under BR.clickListener, the same id that setVariable accepts for the listener.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    private RectPlayItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (View) bindings[5]
                , (TextView) bindings[6]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[4]
        );

        this.root.setTag(null);
        this.thumbnail.setTag(null);
        // durationText is not a parent field, so it is assigned here after super returns.
        this.durationText = (TextView) bindings[2];
        this.durationText.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // Sets 0x4 so that the first pass runs both the listener block and the item block.
        this.invalidateAll();
    }

}
