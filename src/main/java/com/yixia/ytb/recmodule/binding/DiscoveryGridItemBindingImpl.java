/*
 * Binds the discovery grid item: it holds the root linear layout, an image view and a text view,
 * and pushes the title and image URL into them. Setters record which value changed as a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose inputs changed. Bit 0x1 marks the title, 0x2 the
 * image URL, and 0x4 a full refresh, which the constructor sets through invalidateAll.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;

public class DiscoveryGridItemBindingImpl extends DiscoveryGridItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs an id table; mapBindings fills slots 0 to 2 with the root, image and text
        // views from their layout tags.
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4, which
     * executeBindings treats as both the title and the image having changed.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView thumbImage;
    @NonNull
    private final android.widget.TextView titleText;

    public DiscoveryGridItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DiscoveryGridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag is free afterwards.
        this.rootLayout.setTag(null);
        this.thumbImage = (android.widget.ImageView) bindings[1];
        this.thumbImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views show whatever values are set before that
        // pass runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks in executeBindings (0x6 for the image, 0x5 for the
                // title), so this one bit refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its setter; an unknown id returns false and leaves state alone,
        // while a matching id with a non-String value fails the cast with ClassCastException.
        if (com.yixia.ytb.recmodule.RecModuleCodes. CODE_40 == variableId) {
            setTitle((String) variable);
        }
        else if (com.yixia.ytb.recmodule.RecModuleCodes. CODE_15 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            // Marks only the image bit, so the next pass reloads the image but leaves the title
            // text untouched.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property observers of this binding right away; the view itself changes only
        // later, in executeBindings.
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes. CODE_15);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes. CODE_40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically, so a setter running during this pass sets
            // fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String imageUrl = this.imageUrl;
        // Example: after setTitle alone the flags are 0x1, so 0x1 & 0x6 is 0 and the image is
        // skipped, while 0x1 & 0x5 is 1 and the title text is set.
        long titleFlags = dirtyFlags & 0x5L;
        if ((dirtyFlags & 0x6L) != 0) {
            ImageView thumbImage = this.thumbImage;
            // Passes null and the margin_3 dimension as the last two arguments; getDimension reads
            // that dimension in pixels from the view's own resources.
            ImageBindings.loadImage(thumbImage, imageUrl, null, thumbImage.getResources().getDimension(R.dimen.margin_3));
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
