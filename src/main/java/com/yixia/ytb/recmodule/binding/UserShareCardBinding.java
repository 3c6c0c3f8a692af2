/*
 * Concrete card binding that maps ten view slots and pushes seven nullable values into them:
 * title, subtitle, footer, avatar url and description strings, plus showBadge and highlighted
 * flags. Each setter stores its value in the inherited field, ORs its own bit into dirtyFlags
 * (showBadge 0x1, highlighted 0x2, title 0x4, avatarUrl 0x8, footer 0x10, subtitle 0x20,
 * description 0x40), notifies the change and requests a rebind. invalidateAll sets 0x80, a bit
 * that every mask in executeBindings contains, so the first pass after construction updates every
 * view. executeBindings snapshots and clears the flags under the lock, then applies each group
 * whose mask meets the snapshot.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;

import de.hdodenhof.circleimageview.CircleImageView;
import platform.layer.extensions.RecyclerViewSetup;

public class UserShareCardBinding extends CardBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Only the user icon (slot 8) and the share icon (slot 9) are found by id; slots 0 through
        // 7 come from binding tags in the layout.
        viewIdMap.put(R.id.id_user_icon, 8);
        viewIdMap.put(R.id.icon_share, 9);
    }

    private long dirtyFlags = -1L;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    public UserShareCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Ten slots, 0 to 9, matching the highest index cast below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewIdMap));
    }

    private UserShareCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Base parameter order is share icon 9, then slots 1, 0, 7, 6, 5, avatar 8 and 3; slots 2
        // and 4 stay in this class as titleView and subtitleView.
        super(bindingComponent, view, 0
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (CircleImageView) bindings[8]
                , (ImageView) bindings[3]
        );
        // Clears the binding tags mapBindings read so these views are not mapped again; the base
        // class fields are used because the base class holds those views.
        this.avatarImage.setTag(null);
        this.shareIcon.setTag(null);
        this.footerView.setTag(null);
        this.titleText.setTag(null);
        this.avatarText.setTag(null);
        this.highlightView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // Only the flag update is guarded; the notification and rebind request run outside the
        // lock.
        notifyPropertyChanged(RecModuleCodes.description);
        super.requestRebind();
    }

    @Override
    public void setShowBadge(@Nullable Boolean ShowBadge) {
        this.showBadge = ShowBadge;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(RecModuleCodes.showBadge);
        super.requestRebind();
    }

    @Override
    public void setFooter(@Nullable String Footer) {
        this.footer = Footer;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(RecModuleCodes.footer);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(RecModuleCodes.title);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.highlighted);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(RecModuleCodes.subtitle);
        super.requestRebind();
    }

    @Override
    public void setAvatarUrl(@Nullable String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(RecModuleCodes.avatarUrl);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int code, @Nullable Object object) {
        // An unrecognised code returns false; a matching code with a value of the wrong type
        // throws ClassCastException at the cast.
        if (RecModuleCodes.showBadge == code) {
            setShowBadge((Boolean) object);
        } else if (RecModuleCodes.highlighted == code) {
            setHighlighted((Boolean) object);
        } else if (RecModuleCodes.title == code) {
            setTitle((String) object);
        } else if (RecModuleCodes.avatarUrl == code) {
            setAvatarUrl((String) object);
        } else if (RecModuleCodes.footer == code) {
            setFooter((String) object);
        } else if (RecModuleCodes.subtitle == code) {
            setSubtitle((String) object);
        } else if (RecModuleCodes.description == code) {
            setDescription((String) object);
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
            // Assigns instead of ORing, dropping individual bits, because 0x80 alone selects every
            // update group.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title = null;
        String avatarUrl = null;
        String footer = null;
        String subTitle = null;
        String description = null;
        Boolean showBadge = null;
        Boolean highlighted = null;
        int highlightedViewVISIBLE = 0;
        // Snapshot and clear under the setters' lock; a setter that races with this pass sets its
        // bit again and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        showBadge = this.showBadge;
        highlighted = this.highlighted;
        title = this.title;
        avatarUrl = this.avatarUrl;
        footer = this.footer;
        subTitle = this.subtitle;
        description = this.description;

        boolean isHighlighted = false;

        // Runs when highlighted changed (0x2) or everything was invalidated (0x80); safeUnbox maps
        // a null highlighted to false, so a null value hides the views.
        if ((dirtyFlags & 0x82L) != 0) {
            isHighlighted = ViewDataBinding.safeUnbox(highlighted);
            if ((dirtyFlags & 0x82L) != 0) {
                dirtyFlags |= isHighlighted ? 0x200L : 0x100L;
            }
            // hidden (GONE) unless highlighted
            if (!isHighlighted) {
                highlightedViewVISIBLE = 8;
            }
        }

        // Each mask pairs one setter bit with 0x80: title 0x84, avatarUrl 0x88, footer 0x90,
        // subtitle 0xa0, description 0xc0. For example, after setFooter alone the snapshot is
        // 0x10, so only the footer group runs; after invalidateAll it is 0x80 and every group
        // runs.
        long ABLE_title = 0x84L;
        long ABLE_avatarUrl = 0x88L;
        long ABLE_footer = 0x90L;
        long ABLE_subTitle = 0xa0L;
        long ABLE_description = 0xc0L;

        if ((dirtyFlags & ABLE_description) != 0) {
            ImageBindings.loadImage(this.avatarImage, description, this.avatarImage.getResources().getInteger(R.integer.displayType_image_media_poster), null);
        }

        if ((dirtyFlags & ABLE_footer) != 0) {
            TextViewBindingAdapter.setText(this.footerView, footer);
            TextViewBindingAdapter.setText(this.subtitleView, footer);
        }

        if ((dirtyFlags & 0x81L) != 0) {
            // Runs on showBadge (0x1) or full invalidation; the Boolean is passed boxed, so a null
            // showBadge reaches setSelectedState as null.
            RecyclerViewSetup.setSelectedState(this.footerView, showBadge);
        }

        if ((dirtyFlags & ABLE_title) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        if ((dirtyFlags & ABLE_avatarUrl) != 0) {
            TextViewBindingAdapter.setText(this.avatarText, avatarUrl);
        }

        if ((dirtyFlags & 0x82L) != 0) {
            // Both views share the one visibility value computed above: 0 (VISIBLE) when
            // highlighted, 8 (GONE) otherwise.
            this.highlightView.setVisibility(highlightedViewVISIBLE);
            this.subtitleView.setVisibility(highlightedViewVISIBLE);
        }

        if ((dirtyFlags & ABLE_subTitle) != 0) {
            // The subtitle goes to the private titleView from slot 2, while the title went to the
            // base class's titleText.
            TextViewBindingAdapter.setText(this.titleView, subTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is never a field
        // change to handle.
        return false;
    }

}
