/*
 * Fills one row's views from a BbMediaItem and wires its click listener, rebinding only what
 * changed. Setters store the value, set a dirty bit under the object lock and ask for a rebind.
 * executeBindings later takes and clears the bits and updates only the views those bits cover. The
 * constructor finds the views once, through the layout tag and the ids, and starts with a full
 * rebind.
 */
package com.yixia.ytb.usermodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.usermodule.BindingIds;
import com.yixia.ytb.usermodule.R;

import video.yixia.tv.lab.utils.StringUtils;

/**
 * Binds a row of the user's video lists (yx_fragment_seelater_ly): cover, title, author, duration,
 * play count and date of mediaItem; clickHandler goes to the row. Dirty bits: mediaItem 0x1,
 * clickHandler 0x2, full rebind 0x4.
 */
public class SeeLaterBindingImpl extends SeeLaterBinding {

    /**
     * Maps each view id to its slot in the bindings array; the slots must match the casts in the
     * private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // the root is slot 0 by its layout tag; the rest are found by id
        sViewsWithIds.put(R.id.item_layout, 1);
        sViewsWithIds.put(R.id.icon_view, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.thumb_container, 4);
        sViewsWithIds.put(R.id.progress_ring, 5);
        sViewsWithIds.put(R.id.title_text, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.loading_bar, 8);
        sViewsWithIds.put(R.id.duration_text, 9);
        sViewsWithIds.put(R.id.author_text, 10);
        sViewsWithIds.put(R.id.view_count_text, 11);
        sViewsWithIds.put(R.id.date_text, 12);
    }

    /**
     * All bits start set, though the constructor's invalidateAll replaces them with the
     * full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public SeeLaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the tagged root at 0 and the twelve id-matched views at 1 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private SeeLaterBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 is the count of observed fields, so nothing here is watched for changes and
        // onFieldChange never has work to do.
        super(component, root, 0, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[2],
                (ImageView) bindings[3], (RelativeLayout) bindings[4],
                (lab.com.commonview.view.RoundProgressView) bindings[5],
                (com.pelteno.view.AutoEllipsizeTextView) bindings[6], (RelativeLayout) bindings[7],
                (ProgressBar) bindings[8], (com.pelteno.layout.SwipeMenuItemLayout) bindings[0],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12]);
        // Clears the layout tag that mapBindings used; setRootTag then stores this binding on the
        // root so it can be found from the view.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMediaItem(@Nullable BbMediaItem mediaItem) {
        this.mediaItem = mediaItem;
        synchronized (this) {
            // Bit 0x1 marks the item for the next pass; the lock keeps this from racing
            // executeBindings while it reads and clears the flags.
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickHandler);
        super.requestRebind();
    }

    /**
     * Stored only: it sets no dirty bit and asks for no rebind, so it changes no view in this
     * class.
     */
    @Override
    public void setPlaybackController(@Nullable StringUtils playbackController) {
        this.playbackController = playbackController;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only clickHandler is matched by id; any other id gives false, telling the caller the
        // variable was not taken.
        if (BindingIds.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Flags are taken and zeroed together, so a setter that runs during this pass leaves its
        // bit for the next one.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x6 means clickHandler or full rebind. For example, after only setClickHandler, dirty is
        // 0x2: the listener is set, and since 0x2 & 0x5 is 0, the return below leaves the item
        // views as they are.
        if ((dirty & 0x6L) != 0) {
            itemLayout.setOnClickListener(clickHandler);
        }
        BbMediaItem item = this.mediaItem;
        if ((dirty & 0x5L) == 0) {
            return;
        }
        // A null item blanks the image and all five texts, so a reused row shows nothing left from
        // its last item.
        if (item == null) {
            thumbnailView.setImageDrawable(null);
            TextViewBindingAdapter.setText(titleText, null);
            TextViewBindingAdapter.setText(authorText, null);
            TextViewBindingAdapter.setText(durationText, null);
            TextViewBindingAdapter.setText(dateText, null);
            TextViewBindingAdapter.setText(viewCountText, null);
            return;
        }
        ImageBindings.loadImage(thumbnailView, item.getLogo(),
                thumbnailView.getResources().getInteger(R.integer.displayType_image_media_poster), null);
        TextViewBindingAdapter.setText(titleText, item.getTitle());
        // Each nested part may be absent; its texts then become null.
        TextViewBindingAdapter.setText(authorText, item.getBbMediaUser() == null ? null : item.getBbMediaUser().getNickName());
        TextViewBindingAdapter.setText(durationText, item.getBbMediaBasic() == null ? null : item.getBbMediaBasic().getDuration());
        TextViewBindingAdapter.setText(dateText, item.getBbMediaBasic() == null ? null : item.getBbMediaBasic().getAddTime());
        TextViewBindingAdapter.setText(viewCountText, item.getBbMediaStat() == null ? null : item.getBbMediaStat().getPlayNum());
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
