/*
 * Binds a video action layout to nullable string and boolean values: a poster image source, four
 * texts and a selected state. Each setter stores its value in a superclass field, sets one dirty
 * bit under the instance lock and requests a rebind; executeBindings takes and clears the bits
 * together and updates only the views whose bit, or the invalidate-all bit 0x80, is set. The field
 * a setter fills is not always the one with the same name, so each setter notes where its value
 * ends up.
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

public class VideoActionBindingImpl extends AdapterDetailPagerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        // Ids for the three views without expressions map to indices 7 to 9 of the 10-slot
        // bindings array filled by mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_praise, 7);
        viewsWithIds.put(R.id.id_user_icon, 8);
        viewsWithIds.put(R.id.icon_share, 9);
    }

    // dirty flags: 0x1 selected, 0x4 description, 0x8 caption, 0x10 subtitle,
    // 0x20 label, 0x40 title, 0x80 invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView nicknameView;
    @NonNull
    private final TextView commentCountView;

    /**
     * constructor
     */
    public VideoActionBindingImpl(@Nullable DataBindingComponent bindingComponent
            , @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));

    }

    /**
     * constructor
     */
    private VideoActionBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Slots 2 and 3 are not passed to the superclass; they are kept in this class's own
        // fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (CircleImageView) bindings[8]
                , (ImageView) bindings[7]
        );
        this.image2.setTag(null);
        this.frame.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.nicknameView = (TextView) bindings[2];
        this.nicknameView.setTag(null);
        this.commentCountView = (TextView) bindings[3];
        this.commentCountView.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    /**
     * is call after layout inflation
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is included in every mask used by executeBindings, so one invalidate rewrites
            // the image, all five texts and the selected state.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean found;
        // Returns false for unknown ids; a known id with a value of another type throws
        // ClassCastException at the cast.
        if (RecModuleCodes.SELECTED == variableId) {
            setSelected((Boolean) variable);
            found = true;
        } else if (RecModuleCodes.VISIBLE == variableId) {
            setVisible((Boolean) variable);
            found = true;
        } else if (RecModuleCodes.DESCRIPTION == variableId) {
            setDescription((String) variable);
            found = true;
        } else if (RecModuleCodes.CAPTION == variableId) {
            setCaption((String) variable);
            found = true;
        } else if (RecModuleCodes.SUBTITLE == variableId) {
            setSubtitle((String) variable);
            found = true;
        } else if (RecModuleCodes.LABEL == variableId) {
            setLabel((String) variable);
            found = true;
        } else if (RecModuleCodes.TITLE == variableId) {
            setTitle((String) variable);
            found = true;
        } else {
            found = false;
        }
        return found;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // Stored in mTitle and marked with 0x40; executeBindings passes it to loadImage as the
        // poster image source, not as text.
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(RecModuleCodes.TITLE);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean Title) {
        this.mSelected = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RecModuleCodes.SELECTED);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Title) {
        // Stored in mLabel with bit 0x10, which labelMask tests, so this value is shown in both
        // text1 and commentCountView.
        this.mLabel = Title;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(RecModuleCodes.SUBTITLE);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String Title) {
        // Stored in mCaption with bit 0x4, read back as action and shown in text2.
        this.mCaption = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(RecModuleCodes.DESCRIPTION);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean Title) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings does not read mVisible.
        this.mVisible = Title;
    }

    @Override
    public void setLabel(@Nullable String Title) {
        // Stored in mSubtitle with bit 0x20, which subtitleMask tests, and shown in nicknameView.
        this.mSubtitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(RecModuleCodes.LABEL);
        super.requestRebind();
    }

    @Override
    public void setCaption(@Nullable String Title) {
        // Stored in mDescription with bit 0x8, tested by descriptionMask, and shown in text3.
        this.mDescription = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(RecModuleCodes.CAPTION);
        super.requestRebind();
    }

    /**
     * do view bind
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean selected = this.mSelected;
        String label = this.mLabel;
        String description = this.mDescription;
        String action = this.mCaption;
        String subtitle = this.mSubtitle;
        String Title = this.mTitle;
        // Each mask pairs one field bit with 0x80. For example, after only setSelected(true) the
        // flags are 0x1, so selectedMask is 0x1 and only text1's selected state changes; the other
        // masks are 0 and their views keep their current content.
        long selectedMask = dirtyFlags & 0x81L;
        long captionMask = dirtyFlags & 0x84L;
        long descriptionMask = dirtyFlags & 0x88L;
        long labelMask = dirtyFlags & 0x90L;
        long subtitleMask = dirtyFlags & 0xA0L;

        // 0xC0 is the title bit 0x40 plus invalidate-all 0x80.
        if ((dirtyFlags & 0xC0L) != 0) {
            ImageBindings.loadImage(this.image2, Title,
                    this.image2.getResources().getInteger(R.integer.displayType_image_media_poster)
                    , null);
        }
        if (labelMask != 0) {
            TextViewBindingAdapter.setText(this.text1, label);
            TextViewBindingAdapter.setText(this.commentCountView, label);
        }
        if (selectedMask != 0) {
            RecyclerViewSetup.setSelected(this.text1, selected);
        }
        if (captionMask != 0) {
            TextViewBindingAdapter.setText(this.text2, action);
        }
        if (descriptionMask != 0) {
            TextViewBindingAdapter.setText(this.text3, description);
        }
        if (subtitleMask != 0) {
            TextViewBindingAdapter.setText(this.nicknameView, subtitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes are never handled.
        return false;
    }
}
