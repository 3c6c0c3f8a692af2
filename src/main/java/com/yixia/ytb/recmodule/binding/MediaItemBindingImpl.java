/*
 * Binds a media list item: a BbMediaItem, a click listener and a current media id string drive the
 * poster, avatar, text views and info layout of ChannelDetailItemBinding. Setters store the value,
 * set a bit in mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits,
 * reads display values from the media item with a null check at each level, and applies them in
 * groups chosen by bit masks. The info layout's visibility depends on both the item and the
 * current id, so it is recomputed when either changes, while the texts and avatar follow only the
 * item.
 */
package com.yixia.ytb.recmodule.binding;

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

import com.yixia.ytb.datalayer.entities.media.BbMediaBasic;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaUser;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

public class MediaItemBindingImpl extends ChannelDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 click listener, 4 media item, 8 current media id (stored in title), 16 full
     * invalidation. Reads and writes are guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout layoutInfo;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The view with id layout_info goes to mapped index 8, which the private constructor
        // passes to the superclass as a RelativeLayout.
        sparseIntArray.put(R.id.layout_info, 8);
    }

    public MediaItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps nine views: those found through binding tags plus the one id registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (RecModuleCodes.clickListener == variableId) {
            this.setClickListener((View.OnClickListener) variable);
        } else if (RecModuleCodes.channelState == variableId) {
            this.setChannelState((SubscribeTextFormatter) variable);
        } else if (RecModuleCodes.mediaItem == variableId) {
            this.setMediaItem((BbMediaItem) variable);
        } else if (RecModuleCodes.currentMediaId == variableId) {
            this.setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener item) {
        this.clickListener = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(RecModuleCodes.clickListener);
        super.requestRebind();
    }

    @Override
    public void setMediaItem(@Nullable BbMediaItem item) {
        this.mediaItem = item;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(RecModuleCodes.mediaItem);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String item) {
        this.title = item;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(RecModuleCodes.currentMediaId);
        super.requestRebind();
    }

    @Override
    public void setChannelState(@Nullable SubscribeTextFormatter item) {
        this.channelState = item;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough, because it is part of masks 17, 20 and 28, so every view
            // group is refreshed.
            mDirtyFlags = 16L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter called during binding schedules another
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String mediaItemBbMediaBasicMediaId = null;
        String mediaItemBbMediaBasicTitle = null;
        String mediaItemBbMediaBasicDuration = null;
        String mediaItemBbMediaUserLogo = null;
        String mediaItemWatchCountContentPureMediaItemBbMediaUserNickName = null;
        View.OnClickListener clickListener = this.clickListener;
        BbMediaItem mediaItem = this.mediaItem;
        String title = this.title;

        String fmtMediaItemWatchCountContentPureMediaItemBbMediaUserNickName0 = null;

        int layoutInfoVisibilityVideoCount = 0;
        // Mask 28 (4 | 8 | 16) covers everything that depends on the item or the current id. The
        // inner mask 20 (4 | 16) limits the logo, watch count and nickname lookups to item
        // changes.
        long dirtyObserve1 = dirtyFlags & 28L;
        if (dirtyObserve1 != 0L) {
            long dirtyObserve0 = (dirtyFlags & 20L);
            if (dirtyObserve0 != 0L) {

                BbMediaUser mediaItemBbMediaUser = null;
                String mediaItemWatchCountContent = null;
                if (mediaItem != null) {
                    mediaItemBbMediaUserLogo = mediaItem.getLogo();
                    mediaItemWatchCountContent = mediaItem.getWatchCountContentPure();
                    mediaItemBbMediaUser = mediaItem.getBbMediaUser();
                }
                // Concatenated only when a count is present: "1.2k" gives " · 1.2k", and a null
                // count leaves the text empty.
                fmtMediaItemWatchCountContentPureMediaItemBbMediaUserNickName0 = mediaItemWatchCountContent != null ? " \u00b7 " + mediaItemWatchCountContent : null;
                // A null user leaves the nickname null, which clears the text of the view it is
                // bound to.
                if (mediaItemBbMediaUser != null) {
                    mediaItemWatchCountContentPureMediaItemBbMediaUserNickName = mediaItemBbMediaUser.getNickName();
                }
            }

            BbMediaBasic mediaItemBbMediaBasic = null;
            if (mediaItem != null) {
                mediaItemBbMediaBasic = mediaItem.getBbMediaBasic();
            }
            boolean fmtTitleEqualsMediaItemBbMediaBasicMediaId = false;
            if (dirtyObserve0 != 0L) {
                if (mediaItemBbMediaBasic != null) {
                    mediaItemBbMediaBasicDuration = mediaItemBbMediaBasic.getDuration();
                    mediaItemBbMediaBasicTitle = mediaItemBbMediaBasic.getTitle();
                }
            }
            // The media id is read whenever the outer mask holds, because the visibility check
            // needs it even when only the current id changed.
            if (mediaItemBbMediaBasic != null) {
                mediaItemBbMediaBasicMediaId = mediaItemBbMediaBasic.getMediaId();
            }
            // A null media id leaves the match false, and equals(null) is also false, so a missing
            // id on either side hides the info layout. Example: media id "a1" with current id "a1"
            // gives VISIBLE (0); current id "b2" gives GONE (8).
            if (mediaItemBbMediaBasicMediaId != null) {
                fmtTitleEqualsMediaItemBbMediaBasicMediaId = mediaItemBbMediaBasicMediaId.equals(title);
            }
            if (dirtyObserve1 != 0L) {
                if (fmtTitleEqualsMediaItemBbMediaBasicMediaId) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
            // the info layout is visible only for the item whose media id matches
            layoutInfoVisibilityVideoCount = fmtTitleEqualsMediaItemBbMediaBasicMediaId ? 0 : 8;
        }
        // Mask 17 (1 | 16): the listener goes on both the poster and the card. Under mask 20 the
        // media item is set as their tag, so it can be read back from the clicked view.
        if ((dirtyFlags & 17L) != 0L) {
            this.posterImage.setOnClickListener(clickListener);
            this.cardLayout.setOnClickListener(clickListener);
        }
        // All item-derived values are applied together. The item becomes the tag of the poster and
        // the card, and the logo is loaded into avatarImage with the small poster display type.
        // The " · count" text goes to nicknameView, the duration to videoCountView, the basic
        // title to subscriberCountView and the user nickname to titleView.
        if ((dirtyFlags & 20L) != 0L) {
            this.posterImage.setTag(mediaItem);

            ImageBindings.loadImage(this.avatarImage, mediaItemBbMediaUserLogo, avatarImage.getResources().getInteger(R.integer.displayType_image_media_poster_small), null);
            this.cardLayout.setTag(mediaItem);
            TextViewBindingAdapter.setText(this.nicknameView, fmtMediaItemWatchCountContentPureMediaItemBbMediaUserNickName0);
            TextViewBindingAdapter.setText(this.videoCountView, mediaItemBbMediaBasicDuration);
            TextViewBindingAdapter.setText(this.subscriberCountView, mediaItemBbMediaBasicTitle);
            TextViewBindingAdapter.setText(this.titleView, mediaItemWatchCountContentPureMediaItemBbMediaUserNickName);
        }

        // Mask 28 again, so the visibility computed above is applied whenever the item, the
        // current id or a full invalidation triggered the pass.
        if ((dirtyFlags & 28L) != 0L) {
            this.layoutInfo.setVisibility(layoutInfoVisibilityVideoCount);
        }
    }

    private MediaItemBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // Index 0 is the root card layout. The other indices are the mapped child views, in the
        // order the superclass constructor takes them.
        super(bindingComponent, root, 0, (ImageView)
                bindings[7], (ImageView) bindings[1], (RelativeLayout) bindings[8],
                (RelativeLayout) bindings[0], (TextView) bindings[6],
                (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);

        this.posterImage.setTag(null);
        this.avatarImage.setTag(null);
        this.cardLayout.setTag(null);
        // layoutInfo is assigned here, after super returns, because it is a field of this class;
        // its tag is then cleared like the others.
        this.layoutInfo = (FrameLayout) bindings[3];
        this.layoutInfo.setTag(null);
        this.nicknameView.setTag(null);
        this.videoCountView.setTag(null);
        this.subscriberCountView.setTag(null);
        this.titleView.setTag(null);
        // Registers this binding on the root view; invalidateAll then schedules the first full
        // bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int bindingId) {
        return false;
    }
}
