/*
 * Implements the collect item row binding by pairing each setter with executeBindings. A setter
 * stores a value into a field inherited from CategoryListItemBinding, marks a dirty bit, notifies
 * observers and requests a rebind; executeBindings later reads and clears those bits and updates
 * only the affected views. setVariable routes generic variable ids to the setters, and four
 * BindingClickHandler callbacks feed clicks back into onClick. The constructor maps views, clears
 * their tags, creates the callbacks and calls invalidateAll, so the first executeBindings attaches
 * listeners and writes every view. Dirty state is guarded by the instance lock, while field values
 * are read outside it.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.recmodule.R;

/**
 * Binds a seven-view item row. Dirty bits: 0x1, 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40 each belong to
 * one setter, and 0x80 means rebind everything. The four clickable views all route through
 * onClick to the one mItemData listener.
 */
public class CollectItemBinding extends CategoryListItemBinding implements com.yixia.ytb.recmodule.generated.callback.BindingClickHandler.ClickHandler {

    /**
     * With no included layouts and no id map, mapBindings locates all seven views through their
     * binding tags alone.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1L;
    // listeners
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback3;
    /**
     * The four callbacks are created once in the constructor with source ids 1 to 4.
     * executeBindings attaches 1 to rootLayout, 2 to titleView, 3 to thumbnailView and 4 to
     * iconView.
     */
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback1;
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback4;
    @androidx.annotation.Nullable
    private final View.OnClickListener mCallback2;

    public CollectItemBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings returns a 7-slot array indexed by binding tag; the private constructor casts
        // each slot to its view type, so the layout must keep those indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id not listed, so the caller can tell that the variable is not
        // held here; a value of the wrong type throws ClassCastException at the cast. The routing
        // is: itemTag to setSubtitle, clickListener to setItemData, imageUrl to setTitle,
        // visibility to setCount, selected to setSelected, label to setImageUrl and description to
        // setDescription.
        boolean variableSet = true;
        if (com.yixia.ytb.recmodule.RecModuleCodes.itemTag == variableId) {
            setSubtitle((String) variable);
        } else if (com.yixia.ytb.recmodule.RecModuleCodes.clickListener == variableId) {
            setItemData((com.pelteno.utils.ItemClickListener) variable);
        } else if (com.yixia.ytb.recmodule.RecModuleCodes.imageUrl == variableId) {
            setTitle((String) variable);
        } else if (com.yixia.ytb.recmodule.RecModuleCodes.visibility == variableId) {
            setCount((Integer) variable);
        } else if (com.yixia.ytb.recmodule.RecModuleCodes.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (com.yixia.ytb.recmodule.RecModuleCodes.label == variableId) {
            setImageUrl((String) variable);
        } else if (com.yixia.ytb.recmodule.RecModuleCodes.description == variableId) {
            setDescription((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Each source id from 1 to 4 takes the same path: read mItemData once, skip if it is null,
        // otherwise pass the clicked view to its onClick. Any other id does nothing, and a click
        // that arrives before setItemData is dropped.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.pelteno.utils.ItemClickListener itemData = mItemData;


                boolean itemDataJavaLangObjectNull;

                // itemData != null
                itemDataJavaLangObjectNull = (itemData) != (null);
                if (itemDataJavaLangObjectNull) {


                    itemData.onClick(callbackArg);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.pelteno.utils.ItemClickListener itemData = mItemData;


                boolean itemDataJavaLangObjectNull;

                // itemData != null
                itemDataJavaLangObjectNull = (itemData) != (null);
                if (itemDataJavaLangObjectNull) {


                    itemData.onClick(callbackArg);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.pelteno.utils.ItemClickListener itemData = mItemData;


                boolean itemDataJavaLangObjectNull;

                // itemData != null
                itemDataJavaLangObjectNull = (itemData) != (null);
                if (itemDataJavaLangObjectNull) {


                    itemData.onClick(callbackArg);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.pelteno.utils.ItemClickListener itemData = mItemData;


                boolean itemDataJavaLangObjectNull;

                // itemData != null
                itemDataJavaLangObjectNull = (itemData) != (null);
                if (itemDataJavaLangObjectNull) {


                    itemData.onClick(callbackArg);
                }
                break;
            }
        }
    }

    @Override
    public void setTitle(@androidx.annotation.Nullable String Title) {
        // Stores into mSubtitle and marks 0x4, which makes executeBindings reload badgeView's
        // image; the property id notified is imageUrl.
        this.mSubtitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.imageUrl);
        // requestRebind schedules executeBindings rather than running it now, so several setters
        // called in a row are applied in one pass.
        super.requestRebind();
    }

    @Override
    public void setSelected(@androidx.annotation.Nullable Boolean Selected) {
        // Marks 0x10, which drives both the collect label text and the selected state of
        // titleView.
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.selected);
        super.requestRebind();
    }

    @Override
    public void setItemData(@androidx.annotation.Nullable com.pelteno.utils.ItemClickListener ItemData) {
        // Marks 0x2, which no block in executeBindings tests. A new listener still takes effect at
        // once because onClick reads mItemData at click time.
        this.mItemData = ItemData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.clickListener);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@androidx.annotation.Nullable String Subtitle) {
        // Stores into mTitle and marks 0x1, which makes executeBindings copy the value into the
        // tags of the four clickable views.
        this.mTitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.itemTag);
        super.requestRebind();
    }

    @Override
    public void setDescription(@androidx.annotation.Nullable String Description) {
        // Marks 0x40; executeBindings shows the description in subtitleView.
        this.mDescription = Description;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.description);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@androidx.annotation.Nullable String ImageUrl) {
        // Marks 0x20; executeBindings shows this value as text in countView.
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.label);
        super.requestRebind();
    }

    @Override
    public void setCount(@androidx.annotation.Nullable Integer Count) {
        // Marks 0x8; executeBindings later passes the integer straight to setVisibility on
        // iconView and thumbnailView.
        this.mCount = Count;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.visibility);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, which includes the initial all-ones value and 0x80 after
        // invalidateAll, until executeBindings clears the bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them: 0x80 is part of every mask tested
            // in executeBindings, so a single pass rewrites all views and reattaches the
            // listeners.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so a setter that runs during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so a value from a concurrent setter may
        // show up here and again in the next pass.
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        java.lang.Integer count = mCount;
        java.lang.Boolean selected = mSelected;
        java.lang.String description = mDescription;
        java.lang.String imageUrl = mImageUrl;
        int countViewVISIBLEViewGONE = 0;
        java.lang.String StringToolsIsTrueTitle = null;
        boolean selectedBoolean = false;

        // Mask 0x88 is the count bit plus the full-rebind bit, and safeUnbox turns a null count
        // into 0. For example, setCount(8) leaves 8 here, which is View.GONE, while setCount(null)
        // gives 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x88L) != 0) {


            countViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(count);
        }
        if ((dirtyFlags & 0x90L) != 0) {


            // A null selected unboxes to false, which picks the second label below.
            selectedBoolean = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x90L) != 0) {
                if (selectedBoolean) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // The label depends only on selected: true picks the first string, while false or null
            // picks the second.
            StringToolsIsTrueTitle = (selectedBoolean) ? ("已收藏") : ("收藏");
        }
        // Only a full rebind attaches the listeners; the callbacks are final and created once, so
        // they need no reattaching when a single variable changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.titleView.setOnClickListener(mCallback2);
            this.iconView.setOnClickListener(mCallback4);
            this.thumbnailView.setOnClickListener(mCallback3);
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // All four clickable views carry the same tag value, so whichever view is clicked, the
            // view handed to ItemClickListener.onClick carries that value.
            this.titleView.setTag(title);
            this.iconView.setTag(title);
            this.thumbnailView.setTag(title);
            this.rootLayout.setTag(title);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // The label text and the selected state both come from selected and are applied to
            // titleView together.
            TextViewBindingAdapter.setText(this.titleView, StringToolsIsTrueTitle);
            platform.layer.extensions.RecyclerViewSetup.setSelectedState(this.titleView, selected);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            this.iconView.setVisibility(countViewVISIBLEViewGONE);
            this.thumbnailView.setVisibility(countViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            // Loads the image named by mSubtitle into badgeView, passing null as the third
            // argument and the margin_3 dimension, which getDimension resolves to pixels from
            // badgeView's resources.
            com.yixia.ytb.platformlayer.image.ImageBindings.loadImage(this.badgeView, subtitle, null, this.badgeView.getResources().getDimension(R.dimen.margin_3));
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Mask 0xc0 is the description bit 0x40 plus the full-rebind bit.
            TextViewBindingAdapter.setText(this.subtitleView, description);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Mask 0xa0 is the imageUrl bit 0x20 plus the full-rebind bit; countView shows
            // mImageUrl as text.
            TextViewBindingAdapter.setText(this.countView, imageUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable fields are registered and every change report
        // returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private CollectItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout; slots 1 to 6 fill the superclass view fields in its
        // parameter order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clears the binding tags that mapBindings used to find these views, so the tags can hold
        // the per-item value written under mask 0x81.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.thumbnailView.setTag(null);
        this.badgeView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        this.rootLayout.setTag(null);
        // setRootTag links the root view to this binding, so a later bind on the same view finds
        // it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.yixia.ytb.recmodule.generated.callback.BindingClickHandler(this, 3);
        mCallback1 = new com.yixia.ytb.recmodule.generated.callback.BindingClickHandler(this, 1);
        mCallback4 = new com.yixia.ytb.recmodule.generated.callback.BindingClickHandler(this, 4);
        mCallback2 = new com.yixia.ytb.recmodule.generated.callback.BindingClickHandler(this, 2);
        // Sets 0x80, so the first executeBindings attaches the click callbacks and writes every
        // view.
        invalidateAll();
    }

}
