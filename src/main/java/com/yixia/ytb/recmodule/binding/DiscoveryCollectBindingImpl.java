/*
 * Binds a discovery card's six variables (count, title, subtitle, description, followed state and
 * click listener) onto the count, title, subtitle, cover image and card views provided by
 * TopicCardBinding. Each setter stores its value, ORs one bit into mDirtyFlags and calls
 * requestRebind. executeBindings then takes a snapshot of those bits, clears them, and updates
 * only the views whose mask overlaps the snapshot. Bit 64 is set by invalidateAll and is part of
 * every mask, so a full invalidation refreshes every view.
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

import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import platform.layer.extensions.RecyclerViewSetup;

public class DiscoveryCollectBindingImpl extends TopicCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit layout used by the setters: 1 count, 2 title, 4 click listener, 8 subtitle, 16 followed,
     * 32 description, 64 full invalidation. Every access goes through synchronized(this), so a
     * setter on one thread and executeBindings on another cannot lose a bit.
     */
    private long mDirtyFlags = -1L;

    public DiscoveryCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views out of root (mapBindings count 5) with no include or id tables, so the
        // views are found through their binding tags alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (RecModuleCodes.count == variableId) {
            this.setCount((Integer) variable);
        } else if (RecModuleCodes.title == variableId) {
            this.setTitle((String) variable);
        } else if (RecModuleCodes.clickListener == variableId) {
            this.setClickListener((View.OnClickListener) variable);
        } else if (RecModuleCodes.subtitle == variableId) {
            this.setSubtitle((String) variable);
        } else if (RecModuleCodes.followed == variableId) {
            this.setFollowed((Boolean) variable);
        } else if (RecModuleCodes.description == variableId) {
            this.setDescription((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String item) {
        this.title = item;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(RecModuleCodes.subtitle);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String item) {
        this.subtitle = item;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(RecModuleCodes.description);
        super.requestRebind();
    }

    @Override
    public void setFollowed(@Nullable Boolean item) {
        this.followed = item;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(RecModuleCodes.followed);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener item) {
        this.clickListener = item;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(RecModuleCodes.clickListener);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer item) {
        this.count = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(RecModuleCodes.count);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String item) {
        this.description = item;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(RecModuleCodes.title);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any setter bit or the invalidation bit is still set, that is, until
        // executeBindings has consumed them.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 64 instead of ORing, because that bit alone already selects
            // every view update in executeBindings.
            mDirtyFlags = 64L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during the view updates sets a
        // fresh bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer count = this.count;
        String title = this.description;
        View.OnClickListener clickListener = this.clickListener;
        String subtitle = this.title;
        Boolean followed = this.followed;
        String title1 = this.subtitle;

        boolean followedBooleanFollowedingJavaLangStringFollowedingJavaLangString = false;
        String fmtFollowedBooleanFollowedingJavaLangStringFollowedingJavaLangString = null;

        long dirtyObserve1 = dirtyFlags & 80L;
        // Mask 80 is followed (16) or invalidation (64). safeUnbox turns a null Boolean into
        // false, so an unset followed state shows the collect text. Example: setFollowed(true)
        // gives 16 & 80 = 16, so the collected string is chosen.
        if (dirtyObserve1 != 0L) {
            followedBooleanFollowedingJavaLangStringFollowedingJavaLangString = ViewDataBinding.safeUnbox(followed);

            if (dirtyObserve1 != 0L) {
                if (followedBooleanFollowedingJavaLangStringFollowedingJavaLangString) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            if (followedBooleanFollowedingJavaLangStringFollowedingJavaLangString) {
                fmtFollowedBooleanFollowedingJavaLangStringFollowedingJavaLangString = this.countView.getResources().getString(R.string.string_discovery_collected_text);
            } else {
                fmtFollowedBooleanFollowedingJavaLangStringFollowedingJavaLangString = this.countView.getResources().getString(R.string.string_discovery_collect_text);
            }

        }

        long dirtyObserve2 = dirtyFlags & 96L;

        // Mask 68 (4 | 64): the same listener goes on both countView and cardLayout, and a null
        // listener removes it from both.
        if ((dirtyFlags & 68L) != 0L) {
            this.countView.setOnClickListener(clickListener);
            this.cardLayout.setOnClickListener(clickListener);
        }
        // Mask 65 (1 | 64): the count becomes the tag of both clickable views, so it travels with
        // whichever view the listener receives.
        if ((dirtyFlags & 65L) != 0L) {
            this.countView.setTag(count);
            this.cardLayout.setTag(count);
        }
        // Uses the same mask 80 as the string choice above, so the text and the selected state of
        // countView always change together.
        if ((dirtyFlags & 80L) != 0L) {
            TextViewBindingAdapter.setText(this.countView, fmtFollowedBooleanFollowedingJavaLangStringFollowedingJavaLangString);

            RecyclerViewSetup.setSelectedState(countView, followed);
        }
        if ((dirtyFlags & 72L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if (dirtyObserve2 != 0L) {
            ImageBindings.loadImage(this.coverImage, title1, null, coverImage.getResources().getDimension(R.dimen.margin_3));
        }
        if ((dirtyFlags & 66L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    private DiscoveryCollectBindingImpl(DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        // Hands the five mapped views to the superclass, whose countView, subtitleView,
        // coverImage, cardLayout and titleView fields are used in executeBindings.
        super(bindingComponent, root, 0, (TextView) bindings[4],
                (TextView) bindings[3], (ImageView) bindings[1], (ConstraintLayout)
                bindings[0], (TextView) bindings[2]);

        // Clearing the tags removes the binding tags that mapBindings used to find the views,
        // which leaves the tag slots free for the count set in executeBindings.
        this.countView.setTag(null);
        this.subtitleView.setTag(null);
        this.coverImage.setTag(null);
        this.cardLayout.setTag(null);
        this.titleView.setTag(null);
        // Registers this binding on the root view; invalidateAll then schedules the first bind
        // with every view refreshed.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int bindingId) {
        return false;
    }
}
