/*
 * Implements the check-text card binding: a setter records in a bit mask which input changed, and
 * executeBindings later copies the interest item's name into the name label. Bit 0x1 means the
 * item changed. The constructor maps four views, clears their lookup tags and calls invalidateAll,
 * so the first pass always writes the label. Every read and write of the mask is synchronized on
 * the instance, so a setter on one thread and a rebind on another cannot lose a bit.
 */
package com.yixia.ytb.usermodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbInterestWrap;
import com.yixia.ytb.usermodule.BR;
import com.yixia.ytb.usermodule.R;

public class CardCheckTextBindingImpl extends CardCheckTextBinding {

    /**
     * sViewsWithIds: key is the view id, value is its index in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 and 3 are found by view id. Slot 0 (root) and slot 1 (name label) are found by
        // the tags that the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_part, 2);
        sViewsWithIds.put(R.id.check_btn, 3);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this value with 0x2 right
     * away.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout root;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public CardCheckTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, which covers slots 0 through 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the pending bits and zeroes them in one locked step. A setter that runs during
            // this pass therefore marks its change for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BbInterestWrap.InterestItem interestItemAliasValue = this.interestItem;
        String interestItemGetNameValue = null;

        // 0x3 covers both the item bit and the full-refresh bit. For example, after
        // setInterestItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the label is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null item leaves the name null, so the label shows no name.
            if (interestItemAliasValue != null) {
                interestItemGetNameValue = interestItemAliasValue.getName();
            }

            TextViewBindingAdapter.setText(nameText, interestItemGetNameValue);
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
            // 0x2 marks every binding as dirty
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // Returns false because no observable fields are registered (localFieldCount is 0).
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (BR.interestItem == variableId) {
            setInterestItem((BbInterestWrap.InterestItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInterestItem(@Nullable BbInterestWrap.InterestItem interestItem) {
        this.interestItem = interestItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs property listeners. requestRebind then schedules
        // executeBindings instead of running it inline.
        notifyPropertyChanged(BR.interestItem);
        super.requestRebind();
    }

    private CardCheckTextBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (FrameLayout) bindings[2]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Clears the markers that mapBindings used to find these views. checkBtn and checkArea
        // were found by id and keep their tags.
        this.nameText.setTag(null);

        setRootTag(root);
        this.invalidateAll();
    }
}
