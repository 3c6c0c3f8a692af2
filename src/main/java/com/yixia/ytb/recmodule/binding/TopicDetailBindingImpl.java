/*
 * Implements the topic detail binding by pairing each setter with executeBindings. The four
 * setters each store a value, set one dirty bit, notify observers and request a rebind;
 * executeBindings then reads and clears the bits and touches only the matching views. Bits 0x1,
 * 0x2, 0x4 and 0x8 belong to the click listener, label, subtitle and collected values, and 0x10
 * means rebind everything. Fourteen views come from mapBindings: slots 0 to 7 by binding tag and
 * slots 8 to 13 by the ids in sViewsWithIds.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.recmodule.R;

public class TopicDetailBindingImpl extends FragmentTopicDetailBinding {

    /**
     * No included layouts are merged into this binding.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 8 to 13, so mapBindings can place views that have ids but
        // no binding tag; the private constructor reads those slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_cover_imageview, 8);
        sViewsWithIds.put(R.id.id_marsk_view, 9);
        sViewsWithIds.put(R.id.id_top_view, 10);
        sViewsWithIds.put(R.id.id_label_textview, 11);
        sViewsWithIds.put(R.id.tabLayout, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Slot 0, the LinearLayout root, held only in this class.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 2; it shows mLabel.
     */
    @androidx.annotation.NonNull
    private final TextView titleText2;

    public TopicDetailBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings returns a 14-slot array indexed by tag number or by the sViewsWithIds
        // entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for ids this binding does not hold; a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (com.yixia.ytb.recmodule.RecModuleCodes.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (com.yixia.ytb.recmodule.RecModuleCodes.label == variableId) {
            setLabel((String) variable);
        } else if (com.yixia.ytb.recmodule.RecModuleCodes.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (com.yixia.ytb.recmodule.RecModuleCodes.collected == variableId) {
            setCollected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@androidx.annotation.Nullable java.lang.String Subtitle) {
        // Marks 0x4; executeBindings shows the subtitle in subtitleText.
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.subtitle);
        super.requestRebind();
    }

    @Override
    public void setCollected(@androidx.annotation.Nullable java.lang.Boolean Collected) {
        // Marks 0x8, which drives collectText's text and selected state.
        this.mCollected = Collected;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.collected);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@androidx.annotation.Nullable View.OnClickListener ClickListener) {
        // Marks 0x1; the next pass reattaches the listener to three views.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.clickListener);
        super.requestRebind();
    }

    @Override
    public void setLabel(@androidx.annotation.Nullable java.lang.String Label) {
        // Marks 0x2; the next pass shows the label in titleText2.
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.yixia.ytb.recmodule.RecModuleCodes.label);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial all-ones value before invalidateAll
        // replaces it.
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
            // Replaces the flags rather than OR-ing into them: 0x10 is part of every mask tested
            // by executeBindings, so the next pass updates everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so a setter that runs during this
            // pass sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String label = mLabel;
        java.lang.String subtitle = mSubtitle;
        java.lang.Boolean collected = mCollected;
        java.lang.String StringToolsIsTrueCollectedCollectedTextStringDiscoveryCollectedTextStringDiscoveryCollectText = null;
        boolean collectedBoolean = false;

        // A null collected unboxes to false. For example, setCollected(true) sets 0x8, mask 0x18
        // matches and collectText shows string_discovery_collected_text, while false or null shows
        // string_discovery_collect_text.
        if ((dirtyFlags & 0x18L) != 0) {


            collectedBoolean = ViewDataBinding.safeUnbox(collected);
            if ((dirtyFlags & 0x18L) != 0) {
                if (collectedBoolean) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // Both strings come from collectText's resources, so they follow the current
            // configuration.
            StringToolsIsTrueCollectedCollectedTextStringDiscoveryCollectedTextStringDiscoveryCollectText = (collectedBoolean) ? (collectText.getResources().getString(R.string.string_discovery_collected_text)) : (collectText.getResources().getString(R.string.string_discovery_collect_text));
        }
        // Mask 0x11 matches on the listener bit or a full rebind; a null listener is passed
        // through to all three views unchanged.
        if ((dirtyFlags & 0x11L) != 0) {

            this.coverImage.setOnClickListener(clickListener);
            this.moreImage.setOnClickListener(clickListener);
            this.collectText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.collectText, StringToolsIsTrueCollectedCollectedTextStringDiscoveryCollectedTextStringDiscoveryCollectText);
            // collected is passed boxed, so it may be null here.
            platform.layer.extensions.RecyclerViewSetup.setSelectedState(this.collectText, collected);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.titleText2, label);
        }
        // Only a full rebind runs this block, so each list is set up once per invalidateAll rather
        // than on every variable change, each with its own divider drawable.
        if ((dirtyFlags & 0x10L) != 0) {

            platform.layer.extensions.RecyclerViewSetup.setup(this.upperList, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.upperList.getContext(), R.drawable.bg_mark2_divider_shape), 0, null);
            platform.layer.extensions.RecyclerViewSetup.setup(this.lowerList, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.lowerList.getContext(), R.drawable.bg_mark1_divider_shape), 0, null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable fields are watched and every change report
        // returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    private TopicDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: coverImage 6, moreImage 1, collectText 4, subtitleText 3, the id-mapped
        // views from slots 8 to 13, upperList 7 and lowerList 5.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[8], (android.widget.TextView) bindings[11], (android.view.View) bindings[9], (android.widget.Space) bindings[10], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[5], (com.google.android.material.tabs.TabLayout) bindings[12], (androidx.viewpager2.widget.ViewPager2) bindings[13]
        );
        // Only the tag-located views have their binding tags cleared; the id-located views in
        // slots 8 to 13 are left untouched.
        this.coverImage.setTag(null);
        this.moreImage.setTag(null);
        this.collectText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[2];
        this.titleText2.setTag(null);
        this.upperList.setTag(null);
        this.lowerList.setTag(null);
        // Links the root view to this binding, so a later bind on the same view finds it.
        setRootTag(root);
        // Sets 0x10, so the first pass attaches the listener, writes all texts and sets up both
        // lists.
        invalidateAll();
    }

}
