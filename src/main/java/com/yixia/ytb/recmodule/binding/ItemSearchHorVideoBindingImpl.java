/*
 * Binds a search-result video item: a poster image, a title and a duration text, all filled from
 * one BbMediaItem, plus a click on the root that hands that item to a SearchCallback. Each setter
 * stores its value, sets a bit in dirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views the set bits cover.
 * The callback is never pushed into a view; onClick reads it at click time, so changing it takes
 * effect without any view update.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.RecModuleCodes;
import com.yixia.ytb.recmodule.generated.callback.BindingClickHandler;
import com.yixia.ytb.recmodule.search.SearchCallback;

/**
 * Implements the click handler so that a single BindingClickHandler, with id 1, routes root clicks
 * to onClick.
 */
public class ItemSearchHorVideoBindingImpl extends SearchHorVideoItemBinding implements BindingClickHandler.ClickHandler {

  /**
   * No included layouts and no views found by id, so mapBindings fills its four slots from the
   * layout's bound views alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final android.widget.TextView durationView;
  @Nullable
  private final android.view.View.OnClickListener clickCallback;
  // 0x1: mediaItem, 0x2: searchCallback, 0x4: invalidate all
  private long dirtyFlags = -1;

  public ItemSearchHorVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // Four slots are allocated, one for each bound view.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  /**
   * The slot order is fixed: 0 root layout, 1 poster, 2 title, 3 duration. The poster and title
   * are passed up to the base class, and the other two stay private here.
   */
  private ItemSearchHorVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    // The views' tags are cleared once their references are held, since mapBindings has already
    // used them to locate the views.
    this.posterImage.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.durationView = (android.widget.TextView) bindings[3];
    this.durationView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Created once with id 1 and reused for the life of the binding. executeBindings attaches it
    // to the root only on a full invalidation.
    clickCallback = new BindingClickHandler(this, 1);
    // Sets the full-invalidation bit so that the first executeBindings fills every view and
    // attaches the click listener.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields are registered, because the local field count passed to super is 0, so
    // there is nothing to react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The listener id maps to the searchCallback variable. Any other id returns false, telling the
    // caller this layout does not use it.
    if (RecModuleCodes.mediaItem == variableId) {
      setMediaItem((BbMediaItem) variable);
    } else {
      if (RecModuleCodes.listener != variableId) {
        return false;
      }
      setSearchCallback((SearchCallback) variable);
    }
    return true;
  }

  @Override
  public void setSearchCallback(@Nullable SearchCallback searchCallback) {
    this.searchCallback = searchCallback;
    // The lock pairs with executeBindings, which reads and clears dirtyFlags under the same
    // monitor. Bit 0x2 is in none of the masks executeBindings tests, so the pass it schedules
    // touches no view.
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(RecModuleCodes.listener);
    super.requestRebind();
  }

  @Override
  public void setMediaItem(@Nullable BbMediaItem mediaItem) {
    this.mediaItem = mediaItem;
    synchronized (this) {
      // Bit 0x1 makes the next executeBindings refresh the poster, duration and title.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(RecModuleCodes.mediaItem);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_1) {
    // localize variables for thread safety
    SearchCallback searchCallback = this.searchCallback;
    // Both fields are read when the click happens. mediaItem may be null and is passed on as is. A
    // null callback makes the click do nothing.
    BbMediaItem mediaItem = this.mediaItem;
    boolean searchCallbackJavaLangObjectNull = false;

    searchCallbackJavaLangObjectNull = (searchCallback) != (null);
    if (searchCallbackJavaLangObjectNull) {
      searchCallback.onMediaItemClick(mediaItem);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true while a setter or invalidateAll has marked work that executeBindings has not
      // yet consumed.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites rather than ORs, since 0x4 on its own already makes executeBindings refresh
      // everything.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and clearing the bits in one locked step means a setter running during this pass
      // sets fresh bits and schedules another pass, so its change is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String mediaItemBbMediaBasicDuration = null;
    java.lang.String mediaItemTitle = null;
    java.lang.String mediaItemLogo = null;
    boolean mediaItemJavaLangObjectNull = false;
    BbMediaItem mediaItem = this.mediaItem;
    com.yixia.ytb.datalayer.entities.media.BbMediaBasic mediaItemBbMediaBasic = null;

    // 0x5 is mediaItem (0x1) or full invalidation (0x4). For example, after only setSearchCallback
    // the flags are 0x2; 0x2 & 0x5 is 0, so no view is touched.
    if ((dirtyFlags & 0x5L) != 0) {
      mediaItemJavaLangObjectNull = (mediaItem) != (null);
      if (mediaItemJavaLangObjectNull) {
        mediaItemTitle = mediaItem.getTitle();
        mediaItemLogo = mediaItem.getLogo();
        mediaItemBbMediaBasic = mediaItem.getBbMediaBasic();
      }
      // This check also covers a null mediaItem, since mediaItemBbMediaBasic then stays null. In
      // that case the views receive a null title, logo and duration.
      if (mediaItemBbMediaBasic != null) {
        mediaItemBbMediaBasicDuration = mediaItemBbMediaBasic.getDuration();
      }
    }

    if ((dirtyFlags & 0x5L) != 0) {
      // Loads the logo string into the poster, using a display type and a dimension read from
      // resources on each pass.
      com.yixia.ytb.platformlayer.image.ImageBindings.loadImage(this.posterImage, mediaItemLogo,
          this.posterImage.getResources().getInteger(R.integer.displayType_image_media_poster_small),
          this.posterImage.getResources().getDimension(R.dimen.margin_3));

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, mediaItemBbMediaBasicDuration);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mediaItemTitle);
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // clickCallback is final, so it needs attaching only on a full invalidation, not on every
      // mediaItem change.
      this.rootLayout.setOnClickListener(clickCallback);
    }
  }
}
