/*
 * Binds a search result row. It loads the result's media logo, shows a subscribed or unsubscribed
 * label with a matching selected state, displays a title and a formatted favorite count, and
 * routes row and label clicks to a search callback. Setters record one dirty bit each under the
 * instance lock and request a rebind; executeBindings copies the bits and refreshes only the views
 * whose inputs changed. Click listeners are BindingClickHandler instances that call onClick with a
 * source id, and onClick reads the current result and callback when the click happens.
 */
package com.yixia.ytb.recmodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaRelation;
import com.yixia.ytb.datalayer.entities.search.SearchResultItem;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import com.yixia.ytb.recmodule.generated.callback.BindingClickHandler;
import com.yixia.ytb.recmodule.search.SearchCallback;
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

public class SearchResultUserItemBindingImpl extends SearchResultTopicItemBinding implements BindingClickHandler.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the content layout is found by id; slots 0 to 4 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.ll_content, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mOnClickListener2;
    @Nullable
    private final View.OnClickListener mOnClickListener1;


    public SearchResultUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root, the four bound views and the content layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchResultUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.coverImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Source id 1 is attached to the root row and id 2 to the name view; onClick uses these
        // ids to pick between item click and favorite click.
        mOnClickListener2 = new BindingClickHandler(this, 2);
        mOnClickListener1 = new BindingClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // SEARCH_RESULT and HANDLER ids go to setSearchResult and setSearchCallback; unknown ids
        // return false.
        if (RecModuleCodes.SUBSCRIBE_HANDLER == variableId) {
            setSubscribeHandler((SubscribeTextFormatter) variable);
        } else if (RecModuleCodes.SEARCH_RESULT == variableId) {
            setSearchResult((SearchResultItem) variable);
        } else if (RecModuleCodes.TITLE == variableId) {
            setTitle((CharSequence) variable);
        } else if (RecModuleCodes.HANDLER == variableId) {
            setSearchCallback((SearchCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Fields are read at click time, so a callback set after the last pass is still used; with no
     * callback the click does nothing, and a null result is passed on unchanged.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                boolean searchCallbackJavaLangObjectNull = false;
                SearchResultItem searchResultHandler = searchResult;
                SearchCallback searchCallback = this.searchCallback;

                searchCallbackJavaLangObjectNull = (searchCallback) != (null);
                if (searchCallbackJavaLangObjectNull) {
                    searchCallback.onItemClick(searchResultHandler);
                }
                break;
            }
            case 2: {
                boolean searchCallbackJavaLangObjectNull = false;
                SearchResultItem searchResultHandler = searchResult;
                SearchCallback searchCallback = this.searchCallback;

                searchCallbackJavaLangObjectNull = (searchCallback) != (null);
                if (searchCallbackJavaLangObjectNull) {
                    searchCallback.onFavoriteClick(searchResultHandler);
                }
                break;
            }
        }
    }

    @Override
    public void setSubscribeHandler(@Nullable SubscribeTextFormatter subscribeHandler) {
        this.subscribeHandler = subscribeHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RecModuleCodes.SUBSCRIBE_HANDLER);
        super.requestRebind();
    }

    @Override
    public void setSearchCallback(@Nullable SearchCallback searchCallback) {
        this.searchCallback = searchCallback;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(RecModuleCodes.HANDLER);
        super.requestRebind();
    }

    @Override
    public void setSearchResult(@Nullable SearchResultItem searchResult) {
        this.searchResult = searchResult;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.SEARCH_RESULT);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(RecModuleCodes.TITLE);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the all bit, and every mask tested in executeBindings includes it, so the
            // next pass rebinds every view and attaches the click listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together under the lock keeps a bit set mid-pass for the next
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscribeTextFormatter subscribeHandler = this.subscribeHandler;
        SearchResultItem searchResult = this.searchResult;
        CharSequence title = this.title;
        String visitCount = null;
        boolean subscribed = false;
        String countName = null;
        String imagePath = null;

        // 0x13 covers subscribeHandler, searchResult and all; the media item feeds the favorite
        // count here and, under 0x12, the logo and subscription state.
        if ((dirtyFlags & 0x13L) != 0) {
            BbMediaItem mediaItem = null;
            // A null result leaves mediaItem null, so imagePath stays null and subscribed stays
            // false, which selects the unsubscribed label.
            if (searchResult != null) {
                mediaItem = searchResult.getMediaItem();
            }
            if ((dirtyFlags & 0x12L) != 0) {
                BbMediaRelation bbMediaRelation = null;
                if (mediaItem != null) {
                    imagePath = mediaItem.getLogo();
                    bbMediaRelation = mediaItem.getBbMediaRelation();
                }
                if (bbMediaRelation != null) {
                    subscribed = bbMediaRelation.isSubChannel();
                }
                dirtyFlags |= subscribed ? 0x40L : 0x20L;
                // One of two fixed labels is chosen by subscription state; the same flag drives
                // the selected state below, so both change in the same pass.
                countName = ((subscribed)) ? ("\u5df2\u6536\u85cf") : ("\u6536\u85cf");
            }
            // With no formatter, visitCount stays null and the time view is cleared; with a
            // formatter but a null result, it receives a null media item.
            if (subscribeHandler != null) {
                visitCount = subscribeHandler.formatChannelFavoriteCount(mediaItem);
            }
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // The display type and the margin_10 dimension are read from resources on each refresh
            // of this branch; a missing media item gives the loader a null path.
            ImageBindings.loadImage(this.coverImage, imagePath, this.coverImage.getResources().getInteger(R.integer.displayType_image_media_poster_small), this.coverImage.getResources().getDimension(R.dimen.margin_10));
            TextViewBindingAdapter.setText(this.nameView, countName);
            ImageBindings.setSelectedState(this.nameView, subscribed);
        }
        // Attaching the listeners only on full passes is enough, because they look up the current
        // callback when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mOnClickListener1);
            this.nameView.setOnClickListener(mOnClickListener2);
        }
        // 0x14 means title or all; the title is shown in countView.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.countView, title);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // This mask matches the one that computed visitCount, so the text is set only when the
            // count was recomputed.
            TextViewBindingAdapter.setText(this.timeView, visitCount);
        }
    }

    private long mDirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): subscribeHandler
        flag 1 (0x2L): searchResult
        flag 2 (0x4L): title
        flag 3 (0x8L): searchCallback
        flag 4 (0x10L): all
        flag 5 (0x20L): subscribed ? ... : false branch
        flag 6 (0x40L): subscribed ? ... : true branch
    flag mapping end*/
}
