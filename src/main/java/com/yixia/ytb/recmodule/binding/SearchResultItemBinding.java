/*
 * Concrete binding for a search result row that maps nine views and fills them from a
 * SearchResultItem and several other variables. Each setter stores its value, ORs in its own dirty
 * bit, notifies the property id and requests a rebind. executeBindings takes a snapshot of the
 * bits under the lock, clears them, and updates only the views whose masks match. The bit values
 * are 1 highlighted, 2 item, 4 click listener, 8 title, 16 search handler, 64 subtitle, and 128
 * for the full rebind requested by invalidateAll. A click on the root goes through a
 * BindingClickHandler into onClick, which forwards the current item to the search handler.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaBasic;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaUser;
import com.yixia.ytb.datalayer.entities.search.SearchResultItem;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import com.yixia.ytb.recmodule.generated.callback.BindingClickHandler;
import com.yixia.ytb.recmodule.search.SearchCallback;
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

import de.hdodenhof.circleimageview.CircleImageView;
import platform.layer.extensions.RecyclerViewSetup;

public class SearchResultItemBinding extends SearchResultVideoItemBinding implements BindingClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 8 is looked up by id; the other indices match the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.id_user_icon, 8);
    }

    /**
     * Kept in this class rather than in the base class; it shows the media duration text.
     */
    @NonNull
    private final TextView mDurationView;
    /**
     * A single callback with id 1, created once and attached to the root during a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public SearchResultItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private SearchResultItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slot order is 5 thumbnail, 2 avatar, 0 container, 7 name, 6 status, 4 count, 8 user icon
        // and 1 root. Slot 3 is the duration view kept in this class.
        super(dataBindingComponent, view, 0, (ImageView) objects[5],
                (ImageView) objects[2], (FrameLayout) objects[0], (TextView) objects[7],
                (TextView) objects[6], (TextView) objects[4], (CircleImageView) objects[8],
                (ConstraintLayout) objects[1]
        );
        this.thumbnailView.setTag(null);
        this.avatarView.setTag(null);
        this.containerLayout.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        this.countView.setTag(null);
        this.rootLayout.setTag(null);
        this.mDurationView = (TextView) objects[3];
        this.mDurationView.setTag(null);
        setRootTag(view);
        // Created after the views are captured and before invalidateAll, so the first
        // executeBindings can attach it to the root.
        this.mCallback = new BindingClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Each recognised id goes to its typed setter and returns true, and a value of the wrong
        // type throws ClassCastException. The clickHandler id sets the SearchCallback, not a
        // View.OnClickListener.
        if (RecModuleCodes.highlighted == variableId) {
            setHighlighted((Boolean) value);
        } else if (RecModuleCodes.item == variableId) {
            setItem((SearchResultItem) value);
        } else if (RecModuleCodes.clickListener == variableId) {
            setClickListener((View.OnClickListener) value);
        } else if (RecModuleCodes.title == variableId) {
            setTitle((String) value);
        } else if (RecModuleCodes.clickHandler == variableId) {
            setSearchHandler((SearchCallback) value);
        } else if (RecModuleCodes.subscribeHandler == variableId) {
            setSubscribeHandler((SubscribeTextFormatter) value);
        } else {
            if (RecModuleCodes.subtitle != variableId) {
                return false;
            }
            setSubtitle((CharSequence) value);
        }
        return true;
    }

    @Override
    public final void onClick(int i, View view) {
        // Reads the handler and item at click time, so the latest values are used. Nothing happens
        // when no handler is set, and a null item is passed on as is.
        SearchCallback searchCallback = this.mSearchHandler;
        SearchResultItem searchResultItem = this.mItem;
        if ((searchCallback != null ? true : null) != null) {
            searchCallback.onItemClick(searchResultItem);
        }
    }

    @Override
    public void setSubscribeHandler(@Nullable SubscribeTextFormatter subscribeTextFormatter) {
        // Only stores the formatter; no dirty bit is set and executeBindings never reads it.
        this.mSubscribeHandler = subscribeTextFormatter;
    }

    @Override
    public void setHighlighted(@Nullable Boolean bool) {
        this.mHighlighted = bool;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(RecModuleCodes.highlighted);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String str) {
        this.mTitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(RecModuleCodes.title);
        super.requestRebind();
    }

    @Override
    public void setSearchHandler(@Nullable SearchCallback searchCallback) {
        this.mSearchHandler = searchCallback;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(RecModuleCodes.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(RecModuleCodes.clickListener);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable SearchResultItem searchResultItem) {
        this.mItem = searchResultItem;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(RecModuleCodes.item);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable CharSequence charSequence) {
        this.mSubtitle = charSequence;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(RecModuleCodes.subtitle);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 128 is included in every mask in executeBindings, so this single value refreshes all
            // views and makes the earlier bits redundant.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        CharSequence str;
        Boolean bool;
        BbMediaItem obj;
        String duration;
        String nickName;
        long j;
        long j2;
        String logo;
        BbMediaUser bbMediaUser;
        BbMediaBasic bbMediaBasic;
        View.OnClickListener onClickListener;
        synchronized(this) {
            j2 = this.mDirtyFlags;
            j = 0;
            this.mDirtyFlags = 0;
        }
        bool = this.mHighlighted;
        SearchResultItem searchResultItem = this.mItem;
        onClickListener = this.mClickListener;
        String str2 = this.mTitle;
        str = this.mSubtitle;
        // one dirty bit per variable; 128 marks a full rebind
        long j3 = j2 & 129;
        // Item-derived values are computed only when bit 2 or the full-rebind bit is set;
        // otherwise they stay null and are not applied below.
        long j4 = j2 & 130;
        if (j4 != j) {

            // Each step of the chain tolerates null. Example: an item whose media item is null
            // gives null logo, nickName and duration, and the views are then set to those nulls.
            obj = searchResultItem != null ? searchResultItem.getMediaItem() : null;
            if (obj != null) {
                logo = obj.getLogo();
                bbMediaUser = obj.getBbMediaUser();
                bbMediaBasic = obj.getBbMediaBasic();
            } else {
                logo = null;
                bbMediaUser = null;
                bbMediaBasic = null;
            }

            nickName = bbMediaUser != null ? bbMediaUser.getNickName() : null;
            duration = bbMediaBasic != null ? bbMediaBasic.getDuration() : null;
        } else {
            logo = null;
            nickName = null;
            duration = null;
        }
        // The title uses mask 136 (bit 8 or 128), and the subtitle uses mask 192 (bit 64 or 128).
        long j5 = j2 & 136;
        long j6 = j2 & 192;
        // Mask 132 is bit 4 or the full-rebind bit; the click listener goes on the thumbnail, not
        // on the root.
        if ((j2 & 132) != 0) {
            this.thumbnailView.setOnClickListener(onClickListener);
        }
        if (j4 != j) {
            // Loads the logo into the avatar view, using a display-type integer read from
            // resources.
            ImageBindings.loadImage(this.avatarView, logo, this.avatarView.getResources().getInteger(R.integer.displayType_image_media_poster), null);
            TextViewBindingAdapter.setText(this.statusView, nickName);
            TextViewBindingAdapter.setText(this.mDurationView, duration);
        }
        if (j5 != 0) {
            // The title goes into nameView, while the subtitle further down goes into countView.
            TextViewBindingAdapter.setText(this.nameView, str2);
        }
        if (j3 != 0) {
            // Mask 129 is bit 1 or the full-rebind bit. Example: after setHighlighted(true) alone,
            // j2 is 1, so this is the only view update that runs.
            RecyclerViewSetup.setHighlighted(this.nameView, bool);
        }
        if (j6 != 0) {
            TextViewBindingAdapter.setText(this.countView, str);
        }
        if ((j2 & 128) != 0) {
            // Attached only on a full rebind, because mCallback never changes after construction.
            this.rootLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
