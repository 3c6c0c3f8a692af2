/*
 * Drives a download list card. Nine setters store values, and seven of them also set one bit in
 * dirtyFlags and request a rebind. executeBindings then pushes only the changed values into the
 * views declared by KgDownloadItemBinding. Each tracked input owns one bit: progress 0x1, speed
 * text 0x2, size text 0x10, click listener 0x20, download item 0x40, checked 0x80 and subtitle
 * 0x100. Bit 0x200 forces a full refresh, so each view block tests its own bit combined with
 * 0x200. The constructor maps twelve views, clears their lookup tags and calls invalidateAll, so
 * the first pass fills every view.
 */
package com.yixia.ytb.usermodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.usermodule.BR;
import com.yixia.ytb.usermodule.R;

import framework.base.core.download.DownloadModel;
import video.yixia.tv.lab.utils.StringUtils;

public class MediaCardBindingImpl extends KgDownloadItemBinding {

    /**
     * sViewsWithIds: key is the view id, value is its index in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 9 to 11 are found by view id. The other nine slots, 0 through 8, are found through
        // the tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.block_name, 9);
        sViewsWithIds.put(R.id.item_image_area, 10);
        sViewsWithIds.put(R.id.tmp_base_area, 11);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll resets it to 0x200.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public MediaCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the bits under the lock. Changes that arrive during this pass
            // set new bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each input is copied to a local once, and the view blocks below use only these copies.
        Integer progressValue = this.progress;
        String speedTextValue = this.speedText;
        String sizeTextValue = this.sizeText;
        android.view.View.OnClickListener clickListenerValue = this.clickListener;
        DownloadModel downloadItemValue = this.downloadItem;
        Boolean checkedValue = this.checked;
        String subtitleValue = this.subtitle;
        boolean checkedUnboxed = false;
        // safeUnbox turns a null Integer into 0, so a cleared progress resets the bar. The value
        // is computed only when bit 0x1 or 0x200 is set.
        int progressValueInt = (dirtyFlags & 0x201L) != 0 ? ViewDataBinding.safeUnbox(progressValue) : 0;
        String downloadItemImageUrlValue = null;
        String downloadItemNameValue = null;
        String downloadItemFormattedSizeValue = null;
        // Three view values come from the download item. With a null item they stay null: the
        // title and the size label get null text, and the image loader gets a null url.
        if ((dirtyFlags & 0x240L) != 0 && downloadItemValue != null) {
            downloadItemImageUrlValue = downloadItemValue.iconUrl;
            downloadItemNameValue = downloadItemValue.name;
            // formatSize turns the raw fileSize into display text, which is written to
            // speedLabelText below.
            downloadItemFormattedSizeValue = StringUtils.formatSize(downloadItemValue.fileSize);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // A null Boolean unboxes to false, which leaves the box unchecked.
            checkedUnboxed = ViewDataBinding.safeUnbox(checkedValue);
        }

        // Example: after setDownloadItem alone the flags are 0x40. Because 0x40 & 0x240 is
        // nonzero, this block runs. Because 0x40 & 0x201, 0x280, 0x210, 0x220, 0x300 and 0x202 are
        // all zero, no other view is touched.
        if ((dirtyFlags & 0x240L) != 0) {
            TextViewBindingAdapter.setText(titleText, downloadItemNameValue);
            // The poster display type and the margin_3 dimension are read from resources on each
            // call and passed to the image loader.
            ImageBindings.loadImage(iconImage, downloadItemImageUrlValue,
                    iconImage.getResources().getInteger(R.integer.displayType_image_media_poster),
                    iconImage.getResources().getDimension(R.dimen.margin_3));
            TextViewBindingAdapter.setText(speedLabelText, downloadItemFormattedSizeValue);
        }

        if ((dirtyFlags & 0x201L) != 0) {
            progressBar.setProgress(progressValueInt);
        }

        if ((dirtyFlags & 0x280L) != 0) {
            CompoundButtonBindingAdapter.setChecked(checkBox, checkedUnboxed);
        }

        if ((dirtyFlags & 0x210L) != 0) {
            TextViewBindingAdapter.setText(sizeLabelText, sizeTextValue);
        }

        if ((dirtyFlags & 0x220L) != 0) {
            // A null listener removes the click handler from the layout.
            this.actionLayout.setOnClickListener(clickListenerValue);
        }

        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(statusLabelText, subtitleValue);
        }

        if ((dirtyFlags & 0x202L) != 0) {
            TextViewBindingAdapter.setText(percentText, speedTextValue);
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
            // 0x200 marks every binding as dirty
            this.dirtyFlags = 0x200L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids fall through to false.
        boolean variableSet = true;
        if (BR.progress == variableId) {
            setProgress((Integer) variable);
        } else if (BR.speedText == variableId) {
            setSpeedText((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.statusText == variableId) {
            setStatusText((String) variable);
        } else if (BR.sizeText == variableId) {
            setSizeText((String) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.downloadItem == variableId) {
            setDownloadItem((DownloadModel) variable);
        } else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgress(@Nullable Integer progress) {
        this.progress = progress;
        synchronized (this) {
            // Each setter ORs in only its own bit, so several setter calls before one rebind are
            // merged into a single pass.
            dirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now.
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    public void setSpeedText(@Nullable String speedText) {
        this.speedText = speedText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.speedText);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Override
    public void setStatusText(@Nullable String statusText) {
        this.statusText = statusText;
    }

    @Override
    public void setSizeText(@Nullable String sizeText) {
        this.sizeText = sizeText;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.sizeText);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setDownloadItem(@Nullable DownloadModel downloadItem) {
        this.downloadItem = downloadItem;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.downloadItem);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    /**
     * The slot order in this super call decides which view each parent field holds, so it must
     * match the parameter order of the KgDownloadItemBinding constructor.
     */
    private MediaCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (ProgressBar) bindings[8]
                , (CheckBox) bindings[1]
                , (TextView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (FrameLayout) bindings[10]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[11]
        );

        // Clears the tags that mapBindings used to find these views. The id-mapped views in slots
        // 9 to 11 keep their tags.
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.checkBox.setTag(null);
        this.sizeLabelText.setTag(null);
        this.iconImage.setTag(null);
        this.actionLayout.setTag(null);
        this.speedLabelText.setTag(null);
        this.statusLabelText.setTag(null);
        this.percentText.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first rebind writes every view.
        this.invalidateAll();
    }

}
