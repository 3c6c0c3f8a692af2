/*
 * Binds one user row in search results: a logo image, a name text, a subtitle and a follow text,
 * plus click handling for the row and the name. The setters for the item, search handler,
 * subscribe handler and title each store the value, OR a bit into mDirtyFlags under the lock (0x1,
 * 0x2, 0x4 and 0x8 respectively, with 0x10 for a full refresh), notify listeners and request a
 * rebind. executeBindings derives the logo URL, a contribute flag and the follow text from the
 * item and the formatter, then writes only the views whose inputs changed. Clicks go through two
 * BindingClickHandler instances back into onClick, which reads the current search handler and item
 * when the click happens.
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

import com.yixia.ytb.datalayer.entities.media.BbMediaUser;
import com.yixia.ytb.datalayer.entities.media.BbMediaUserBasicDetails;
import com.yixia.ytb.datalayer.entities.media.UserRelation;
import com.yixia.ytb.datalayer.entities.search.SearchResultItem;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import com.yixia.ytb.recmodule.generated.callback.BindingClickHandler;
import com.yixia.ytb.recmodule.search.SearchCallback;
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

public class SubscribeItemBinding extends SearchResultUserItemBinding implements BindingClickHandler.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the content container at slot 5 is found by id; slots 1 to 4 are located through
        // binding tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 5);
    }

    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public SubscribeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SubscribeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered. The slots map as 1 logo, 5 container, 2 name, 3
        // subtitle and 4 follow text.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        this.logoView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.nameView.setTag(null);
        this.subtitleView.setTag(null);
        this.followView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickHandler(this, 1);
        mCallback2 = new BindingClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (RecModuleCodes.item == variableId) {
            this.setItem((SearchResultItem) variable);
        } else if (RecModuleCodes.clickHandler == variableId) {
            // The clickHandler variable id is routed to setSearchHandler, and the title id to
            // setTitle as a CharSequence.
            this.setSearchHandler((SearchCallback) variable);
        } else if (RecModuleCodes.subscribeHandler == variableId) {
            this.setSubscribeHandler((SubscribeTextFormatter) variable);
        } else if (RecModuleCodes.title == variableId) {
            this.setTitle((java.lang.CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setSubscribeHandler(@Nullable SubscribeTextFormatter subscribeHandler) {
        this.subscribeHandler = subscribeHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(RecModuleCodes.subscribeHandler);
        super.requestRebind();
    }

    @Override
    public void setSearchHandler(@Nullable SearchCallback searchHandler) {
        this.searchHandler = searchHandler;
        synchronized (this) {
            // No view update depends on bit 0x2 alone, since onClick reads searchHandler when a
            // click happens rather than at binding time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(RecModuleCodes.clickHandler);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable SearchResultItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(RecModuleCodes.item);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.CharSequence title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(RecModuleCodes.title);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        SearchCallback searchHandler = this.searchHandler;
        SearchResultItem itemSearchResultVideoItem = this.item;
        boolean boolSearchHandler = (searchHandler != null);
        // With no search handler set, clicks are ignored; the item passed on may still be null.
        if (boolSearchHandler) {
            if (sourceId == 1) {
                searchHandler.onItemClick((itemSearchResultVideoItem));
            } else if (sourceId == 2) {
                searchHandler.onNameClick((itemSearchResultVideoItem));
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter running meanwhile leaves its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        java.lang.String formatSearchResultStats = null;
        java.lang.String s = null;
        java.lang.String formatUserUrl = null;
        boolean callbackDisabled = false;
        SubscribeTextFormatter subscribeHandler = this.subscribeHandler;
        java.lang.CharSequence title = this.title;
        SearchResultItem item = this.item;
        // 0x15 covers the item, the subscribe handler and a full refresh, which are the inputs of
        // the follow text; 0x11 covers the item and a full refresh, which are the inputs of the
        // logo and the name.
        if ((dirtyFlags & 0x15L) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {
                BbMediaUserBasicDetails user = null;
                // Each step of the item.user chain is null-checked, so a missing item, user,
                // details or relation leaves the URL null and callbackDisabled false.
                if (item != null) {
                    // read item.user
                    user = item.getUser();
                }
                BbMediaUser userBbMediaUser = null;
                UserRelation userUserRelation = null;
                if (user != null) {
                    // read item.user.bbMediaUserDetails
                    userBbMediaUser = user.getBbMediaUserDetails();
                    // read item.user.userRelation
                    userUserRelation = user.getUserRelation();
                }
                if (userBbMediaUser != null) {
                    // read item.user.bbMediaUserDetails.userIcon
                    formatUserUrl = userBbMediaUser.getUserIcon();
                }

                if (userUserRelation != null) {
                    // read item.user.userRelation.isContribute()
                    callbackDisabled = userUserRelation.isContribute();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (callbackDisabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // read item.user.userRelation.isContribute() ? 1 : 2
                s = ((callbackDisabled) ? "\u5df2\u8ba2\u9605" : "\u8ba2\u9605");
            }
            // Without a formatter the follow text is set to null; with one, the formatter is
            // called even when item is null.
            if (subscribeHandler != null) {
                // read subscribeHandler.formatSearchResultStats(item)
                formatSearchResultStats = subscribeHandler.formatSearchResultStats(item);
            }
        }
        // For example, after setItem alone the flags are 0x1, so this block and the follow-text
        // block run (0x1 & 0x15 is nonzero), while the subtitle block is skipped (0x1 & 0x18 is
        // zero).
        if ((dirtyFlags & 0x11L) != 0) {

            ImageView logoView = this.logoView;

            // The display type and size are read from the logo view's resources on each pass.
            ImageBindings.loadImage(logoView, formatUserUrl, logoView.getResources().getInteger(R.integer.displayType_image_user_portrait)
                    , this.logoView.getResources().getDimension(R.dimen.margin_31));
            TextViewBindingAdapter.setText(this.nameView, s);
            // The selected state mirrors the contribute flag, so a missing relation leaves the
            // name unselected.
            ImageBindings.setSelectedState(this.nameView, callbackDisabled);
        }
        // The listeners are final and never change, so they are attached only on a full refresh,
        // which the constructor triggers.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mRoot.setOnClickListener(mCallback1);
            this.nameView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs when the title changes or on a full refresh.
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.followView, formatSearchResultStats);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is nothing to react to.
        return false;
    }
}
