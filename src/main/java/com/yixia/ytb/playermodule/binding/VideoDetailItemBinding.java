/*
 * Binds one recommended video item: a media item, a cover url string and a click listener become
 * texts, images and click handling on the views the superclass declares. Setters record a dirty
 * bit and request a rebind. executeBindings reads the bits and walks the media item, checking each
 * step for null, into its basic info and user to fill the views. Three ClickCallback objects are
 * made in the constructor and attached on the first full pass. Each calls onClick with its source
 * id, and onClick reads the current listener and media item at click time.
 */
package com.yixia.ytb.playermodule.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yixia.ytb.playermodule.BR;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.generated.callback.ClickCallback;

public class VideoDetailItemBinding extends RecVideoBinding implements ClickCallback.CallbackHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The three click callbacks, one per source id; created once in the constructor and reused
     * across every rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener cardClickListener;
    @Nullable
    private final android.view.View.OnClickListener containerClickListener;
    @Nullable
    private final android.view.View.OnClickListener titleClickListener;
    /**
     * The one view kept in this class itself rather than by the superclass; it comes from slot 3
     * of the bindings array.
     */
    @NonNull
    private final android.widget.TextView durationText;

    static {
        // Both are null, so mapBindings finds every view by its binding tag and none by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits per input as listed in the flag mapping below. The initial all-ones value is replaced
     * with 0x8 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VideoDetailItemBinding(
            @Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull android.view.View root) {
        // mapBindings fills 9 slots, indices 0 to 8.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare; a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.mediaItem == variableId) {
            setMediaItem((com.yixia.ytb.datalayer.entities.media.BbMediaItem) variable);
        } else if (BR.coverUrl == variableId) {
            setCoverUrl((String) variable);
        } else if (BR.listener == variableId) {
            setListener((com.yixia.ytb.playermodule.detailspage.adapter.RecVideoItemListener) variable);
        } else {
        variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMediaItem(@Nullable com.yixia.ytb.datalayer.entities.media.BbMediaItem mediaItem) {
        this.mMediaItem = mediaItem;
        // Bit 0x1 drives every text and image derived from the media item, through the 0x9 mask.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mediaItem);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackView) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // mediaItem
                com.yixia.ytb.datalayer.entities.media.BbMediaItem mediaItem = mMediaItem;
                // listener
                com.yixia.ytb.playermodule.detailspage.adapter.RecVideoItemListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // A tap on coverImage reports onCoverImageClick rather than onItemClick.
                    listener.onCoverImageClick(mediaItem);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // mediaItem
                com.yixia.ytb.datalayer.entities.media.BbMediaItem mediaItem = mMediaItem;
                // listener
                com.yixia.ytb.playermodule.detailspage.adapter.RecVideoItemListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Clicks from container (source 1) and rootLayout (source 2) both report
                    // onItemClick with the same media item.
                    listener.onItemClick(mediaItem);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mediaItem
                com.yixia.ytb.datalayer.entities.media.BbMediaItem mediaItem = mMediaItem;
                // listener
                com.yixia.ytb.playermodule.detailspage.adapter.RecVideoItemListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onItemClick(mediaItem);
                }
                break;
            }
        }
    }
    @Override
    public void setCoverUrl(@Nullable String coverUrl) {
        this.mCoverUrl = coverUrl;
        synchronized(this) {
            // Bit 0x2 marks coverUrl, which only the 0xa block reads.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.coverUrl);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.yixia.ytb.playermodule.detailspage.adapter.RecVideoItemListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // No mask in executeBindings matches bit 0x4, and no view reads the listener, so this
            // only triggers an empty pass; the callbacks pick up the new listener on the next
            // click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the refresh-all bit and is present in the 0x9, 0x8 and 0xa masks, so
                // every block in executeBindings runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock; a setter that runs
            // mid-pass sets its bit again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mediaItem
        com.yixia.ytb.datalayer.entities.media.BbMediaItem mediaItem = mMediaItem;
        // coverUrl
        java.lang.String coverUrl = mCoverUrl;
        // mediaItem != null
        boolean mediaItemJavaLangObjectNull = false;
        // bbMediaUser != null
        boolean bbMediaUserJavaLangObjectNull = false;
        // logo
        java.lang.String logo = null;
        // nickName
        java.lang.String nickName = null;
        // bbMediaBasic.title
        java.lang.String bbMediaBasicTitle = null;
        // bbMediaBasic != null
        boolean bbMediaBasicJavaLangObjectNull = false;
        // bbMediaBasic
        com.yixia.ytb.datalayer.entities.media.BbMediaBasic bbMediaBasic = null;
        // bbMediaUser.userIcon
        java.lang.String bbMediaUserUserIcon = null;
        // bbMediaBasic.duration
        java.lang.String bbMediaBasicDuration = null;
        // bbMediaUser
        com.yixia.ytb.datalayer.entities.media.BbMediaUser bbMediaUser = null;

        // 0x9 is mediaItem or refresh-all. Each level is checked for null first: with a non-null
        // mediaItem but a null bbMediaUser, nickName and the user icon stay null, while the title
        // and duration still come from bbMediaBasic.
        if ((dirtyFlags & 0x9L) != 0) {

            mediaItemJavaLangObjectNull = (mediaItem) != (null);
            if (mediaItemJavaLangObjectNull) {
                // read mediaItem.logo
                logo = mediaItem.getLogo();
                // read mediaItem.bbMediaBasic
                bbMediaBasic = mediaItem.getBbMediaBasic();
                // read mediaItem.bbMediaUser
                bbMediaUser = mediaItem.getBbMediaUser();
            }

            bbMediaBasicJavaLangObjectNull = (bbMediaBasic) != (null);
            if (bbMediaBasicJavaLangObjectNull) {


                bbMediaBasicTitle = bbMediaBasic.getTitle();
                bbMediaBasicDuration = bbMediaBasic.getDuration();
            }

            bbMediaUserJavaLangObjectNull = (bbMediaUser) != (null);
            if (bbMediaUserJavaLangObjectNull) {


                nickName = bbMediaUser.getNickName();
                bbMediaUserUserIcon = bbMediaUser.getUserIcon();
            }
        }
        // Listeners are attached only on a full refresh, since the callback objects never change
        // and read mListener at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.coverImage.setOnClickListener(cardClickListener);
            this.container.setOnClickListener(containerClickListener);
            this.rootLayout.setOnClickListener(titleClickListener);
        }
        // Applied even when the values are null, so binding a null mediaItem clears these texts
        // and passes null sources to loadImage instead of keeping the previous item's content.
        if ((dirtyFlags & 0x9L) != 0) {

            com.yixia.ytb.platformlayer.image.ImageBindings.loadImage(this.playIcon, logo, this.playIcon.getResources().getInteger(R.integer.displayType_image_media_poster), null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, nickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, bbMediaBasicTitle);
            com.yixia.ytb.platformlayer.image.ImageBindings.loadImage(this.avatarView, bbMediaUserUserIcon, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, bbMediaBasicDuration);
        }
        // 0xa is coverUrl (0x2) or refresh-all (0x8).
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, coverUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mediaItem
        flag 1 (0x2L): coverUrl
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
    private VideoDetailItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0 is the FrameLayout root; slot 3 is not passed up and is taken below for
        // durationText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the binding tags now that each view is held in a field.
        this.coverImage.setTag(null);
        this.playIcon.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.nickNameView.setTag(null);
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        // Assigned after the super call because this final field belongs to this class, not to the
        // superclass.
        this.durationText = (android.widget.TextView) bindings[3];
        this.durationText.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new com.yixia.ytb.playermodule.generated.callback.ClickCallback(this, 3);
        // The source ids 3, 1 and 2 given to these callbacks must match the cases in onClick.
        containerClickListener = new com.yixia.ytb.playermodule.generated.callback.ClickCallback(this, 1);
        titleClickListener = new com.yixia.ytb.playermodule.generated.callback.ClickCallback(this, 2);
        // Sets only 0x8; the first pass then fills every view and attaches the three click
        // listeners.
        invalidateAll();
    }
}
