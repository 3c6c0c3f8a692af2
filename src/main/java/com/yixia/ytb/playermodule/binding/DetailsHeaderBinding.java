/*
 * Binds the details header layout to a media item, a click adapter and a view model. Setters and
 * observable callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * snapshots and clears those bits, recomputes only the values whose masks match, and writes them
 * to the views. Five ObservableFields from the view model are registered as local fields 0 to 4,
 * and onFieldChange maps a change on field n back to dirty bit 1<<n. Bit 0x100 is part of every
 * mask, so invalidateAll, which sets only that bit, makes the next pass refresh every view.
 */
package com.yixia.ytb.playermodule.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelteno.view.flowlayout.TagFlowLayout;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.playermodule.BindingVariables;
import com.yixia.ytb.playermodule.R;
import com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel;
import com.yixia.ytb.playermodule.widget.YxDetailsHeaderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailsHeaderBinding extends
        YxAdapterItemDetailsHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    // Views that have an id but no bound value are placed in the bindings array at the slots given
    // here, 18 to 26. mapBindings fills the slots below 18 from the layout's binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_tag_body, 18);
    sViewsWithIds.put(R.id.iv_tag_up_img, 19);
    sViewsWithIds.put(R.id.tagFlowLayout, 20);
    sViewsWithIds.put(R.id.id_header_action_area, 21);
    sViewsWithIds.put(R.id.rl_give_live, 22);
    sViewsWithIds.put(R.id.rl_give_sc, 23);
    sViewsWithIds.put(R.id.id_header_action_later_watch, 24);
    sViewsWithIds.put(R.id.id_header_split_line, 25);
    sViewsWithIds.put(R.id.id_header_split_line_two, 26);
  }

  @NonNull
  private final YxDetailsHeaderView detailsHeaderView;

  public DetailsHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once into a 27-slot array, indices 0 to 26, matching the
    // highest index used below. The private constructor then casts each slot into a typed field.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private DetailsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observable local fields, matching the registration indices 0 to 4
    // used in executeBindings and onFieldChange. Each cast relies on the slot holding the view
    // type the layout declares there, or it throws ClassCastException.
    super(bindingComponent, root,5
            , (LinearLayout) bindings[21]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[24]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (View) bindings[25]
            , (View) bindings[26]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[17]
            , (CircleImageView) bindings[15]
            , (TextView) bindings[16]
            , (AppCompatImageView) bindings[13]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[11]
            , (ImageView) bindings[19]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[22]
            , (RelativeLayout) bindings[23]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[18]
            , (TagFlowLayout) bindings[20]
    );
    // These views were located through their tags during mapBindings; clearing the tags here
    // leaves the tag slot free for other code.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.viewCountText.setTag(null);
    this.dateText.setTag(null);
    this.likeCountText.setTag(null);
    this.dislikeCountText.setTag(null);
    this.commentCountText.setTag(null);
    this.avatarImage.setTag(null);
    this.nameText.setTag(null);
    this.shareIcon.setTag(null);
    this.likeIcon.setTag(null);
    this.dislikeIcon.setTag(null);
    this.commentIcon.setTag(null);
    this.moreIcon.setTag(null);
    // Slot 0 is the layout root, kept as the header widget that receives the media item and the
    // listener.
    this.detailsHeaderView =  (com.yixia.ytb.playermodule.widget.YxDetailsHeaderView) bindings[0];

    this.detailsHeaderView.setTag(null);
    this.likeLayout.setTag(null);
    this.shareLayout.setTag(null);
    this.downloadLayout.setTag(null);
    // setRootTag ties this binding to root so later lookups on that view return it.
    setRootTag(root);
    // This runs after the field initializer has set mDirtyFlags to all ones, and it replaces that
    // value with 0x100, which still refreshes every view on the first pass.
    invalidateAll();

  }
  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the same lock the setters use. Any set bit, including the one from
    // invalidateAll, counts as pending.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the flags rather than ORing into them. 0x100 alone is enough because every
      // mask tested in executeBindings includes it, so all values are recomputed and all views
      // written.
      mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int index, Object observable, int fieldId) {
    // index is the local field id that executeBindings passed to updateRegistration. An unknown
    // index returns false and causes no rebind.
    switch (index) {
      case 0 :
        return onChangeCacheState((ObservableField<Boolean>) observable, fieldId);
      case 1 :
        return onChangeSubscribeState((ObservableField<Boolean>) observable, fieldId);
      case 2 :
        return onChangeLikeState((ObservableField<Boolean>) observable, fieldId);
      case 3 :
        return onChangeCollectState((ObservableField<Boolean>) observable, fieldId);
      case 4 :
        return onChangeSubtitle((ObservableField<String>) observable, fieldId);
    }
    return false;
  }
  /**
   * Local field 0 maps to bit 0x1, which the 0x181 mask picks up to relabel subtitleText.
   */
  private boolean onChangeCacheState(ObservableField<Boolean> observable, int fieldId) {
    // Only whole-object notifications (fieldId _all) mark the bit. A true return makes the base
    // class schedule a rebind, while false drops the event.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 1 maps to bit 0x2, which the 0x182 mask picks up to refresh nameText's label and
   * selected state.
   */
  private boolean onChangeSubscribeState(ObservableField<Boolean> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 2 maps to bit 0x4, which the 0x184 mask reads for the selected state of dateText
   * and likeIcon.
   */
  private boolean onChangeLikeState(ObservableField<Boolean> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 3 maps to bit 0x8, which refreshes titleText's label and six selected states
   * through the 0x188 mask.
   */
  private boolean onChangeCollectState(ObservableField<Boolean> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Local field 4 maps to bit 0x10; the 0x190 mask then re-reads the string shown in dateText.
   */
  private boolean onChangeSubtitle(ObservableField<String> observable, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are snapshotted and cleared under the lock. A bit set by a setter or an observable
    // while this pass runs lands in the cleared field and causes another pass instead of being
    // lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Each variable is read once, so the whole pass works from one set of values even if a setter
    // runs meanwhile.
    BbMediaItem mediaItem = mMediaItem;
    com.yixia.ytb.playermodule.detailspage.adapter.DetailsAdapter adapter = mAdapter;
    RectViewModel viewModel = mViewModel;

    // These locals default to null or false. A view written in a pass that skipped its value block
    // would get these defaults, which is why each write below is guarded by the same mask as the
    // block that computes its value.
    java.lang.String mediaItemBbMediaUserNickName = null;
    java.lang.String mediaItemTitle = null;
    java.lang.String cacheStateGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCacheStatePropertyGet = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet = false;
    java.lang.String subscribeStateGet = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribeStatePropertyGet = false;
    java.lang.String likeCount = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLikeStatePropertyGet = false;
    java.lang.String mediaItemBbMediaUserUserIcon = null;
    java.lang.String viewModelDateGet = null;
    java.lang.String collectedStateGet = null;
    ObservableField<java.lang.Boolean> viewModelCacheState = null;
    ObservableField<java.lang.Boolean> viewModelSubscribeState = null;
    ObservableField<java.lang.Boolean> viewModelLikeState = null;
    ObservableField<java.lang.Boolean> viewModelCollectedState = null;
    ObservableField<java.lang.String> viewModelDate = null;

    // 0x120 is the mediaItem bit 0x20 plus the full-refresh bit 0x100. Example: after setMediaItem
    // alone, dirtyFlags is 0x20, so this block runs. Because 0x20 & 0x19f and 0x20 & 0x140 are
    // both 0, the view-model reads and the listener writes are skipped.
    if ((dirtyFlags & 0x120L) != 0) {



        // A null mediaItem or a null user leaves the title, nickname and icon null, and those
        // nulls are then written to the views.
        if (mediaItem != null) {
            // read mediaItem.title
            mediaItemTitle = mediaItem.getTitle();
            // read mediaItem.bbMediaUser
            com.yixia.ytb.datalayer.entities.media.BbMediaUser mediaitemPropertyGetBbMediaUser = mediaItem.getBbMediaUser();


            if (mediaitemPropertyGetBbMediaUser != null) {
                // read mediaItem.bbMediaUser.nickName
                mediaItemBbMediaUserNickName = mediaitemPropertyGetBbMediaUser.getNickName();
                // read mediaItem.bbMediaUser.userIcon
                mediaItemBbMediaUserUserIcon = mediaitemPropertyGetBbMediaUser.getUserIcon();
            }
        }
        // read MediaTextFormatter.formatUpText(mediaItem)
        likeCount = com.yixia.ytb.platformlayer.media.MediaTextFormatter.formatUpText(mediaItem);
    }
    // 0x19f covers bits 0x1 to 0x10, the view-model bit 0x80 and bit 0x100. It gates all five
    // view-model reads, and each read then checks its own narrower mask.
    if ((dirtyFlags & 0x19fL) != 0) {


        // 0x181 matches when the cache field changed, the view model was replaced, or a full
        // refresh was requested.
        if ((dirtyFlags & 0x181L) != 0) {

            if (viewModel != null) {
                // read viewModel.cacheState
                viewModelCacheState = viewModel.getDownloadBooleanObservable();
            }
            // Registering this as local field 0 routes later changes to onChangeCacheState. With a
            // null observable the previous registration is dropped, so a replaced view model stops
            // driving this binding.
            updateRegistration(0, viewModelCacheState);

            // safeUnbox turns a null observable or a null value into false, so a missing view
            // model shows the second, unset label.
            androidxDatabindingViewDataBindingSafeUnboxViewModelCacheStatePropertyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCacheState != null ? viewModelCacheState.get() : null);
            if((dirtyFlags & 0x181L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelCacheStatePropertyGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cacheState)?"已缓存":"缓存"
            cacheStateGet = androidxDatabindingViewDataBindingSafeUnboxViewModelCacheStatePropertyGet ? "已缓存" : "缓存";
        }
        // The subscribe state follows the same sequence under 0x182 and is registered as field 1.
        if ((dirtyFlags & 0x182L) != 0) {

            if (viewModel != null) {
                // read viewModel.subscribeState
                viewModelSubscribeState = viewModel.getSubscribeObservable();
            }
            updateRegistration(1, viewModelSubscribeState);

            androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribeStatePropertyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSubscribeState != null ? viewModelSubscribeState.get() : null);
            if((dirtyFlags & 0x182L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribeStatePropertyGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.subscribeState)?"已订阅":"订阅"
            subscribeStateGet = androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribeStatePropertyGet ? "已订阅" : "订阅";
        }
        // The like state only needs the boolean for selected states, so no label is chosen here.
        if ((dirtyFlags & 0x184L) != 0) {

            if (viewModel != null) {
                // read viewModel.likeState
                viewModelLikeState = viewModel.getZanBooleanObservable();
            }
            updateRegistration(2, viewModelLikeState);

            androidxDatabindingViewDataBindingSafeUnboxViewModelLikeStatePropertyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLikeState != null ? viewModelLikeState.get() : null);
        }
        // The collected state is read under 0x188 and registered as field 3. Its boolean and its
        // label feed the titleText group below.
        if ((dirtyFlags & 0x188L) != 0) {

            if (viewModel != null) {
                // read viewModel.collectedState
                viewModelCollectedState = viewModel.getFavoriteObservable();
            }
            updateRegistration(3, viewModelCollectedState);

            androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCollectedState != null ? viewModelCollectedState.get() : null);
            if((dirtyFlags & 0x188L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.collectedState)?"已收藏":"收藏"
            collectedStateGet = androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet ? "已收藏" : "收藏";
        }
        // The string for dateText comes from getZanObservable and is registered as field 4.
        if ((dirtyFlags & 0x190L) != 0) {

            if (viewModel != null) {
                // read viewModel.date
                viewModelDate = viewModel.getZanObservable();
            }
            updateRegistration(4, viewModelDate);

            // A null observable leaves the text null, so dateText is cleared rather than keeping
            // its old text.
            if (viewModelDate != null) {
                viewModelDateGet = viewModelDate.get();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x188L) != 0) {

        // The collected label goes to titleText. The same collected boolean drives the selected
        // state of six views.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, collectedStateGet);
        com.yixia.ytb.platformlayer.image.ImageBindings.setSelectedState(this.titleText, androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet);
        com.yixia.ytb.platformlayer.image.ImageBindings.setSelectedState(this.viewCountText, androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet);
        com.yixia.ytb.platformlayer.image.ImageBindings.setSelectedState(this.shareIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet);
        com.yixia.ytb.platformlayer.image.ImageBindings.setSelectedState(this.dislikeIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet);
        com.yixia.ytb.platformlayer.image.ImageBindings.setSelectedState(this.commentIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet);
        com.yixia.ytb.platformlayer.image.ImageBindings.setSelectedState(this.moreIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelCollectedStatePropertyGet);
    }
    if ((dirtyFlags & 0x181L) != 0) {

        // subtitleText shows the cache label; the guard is the same 0x181 mask that computed
        // cacheStateGet.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, cacheStateGet);
    }
    if ((dirtyFlags & 0x190L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDateGet);
    }
    if ((dirtyFlags & 0x184L) != 0) {

        // dateText and likeIcon share the like boolean, which is false when the view model or its
        // value is null.
        com.yixia.ytb.platformlayer.image.ImageBindings.setSelectedState(this.dateText, androidxDatabindingViewDataBindingSafeUnboxViewModelLikeStatePropertyGet);
        com.yixia.ytb.platformlayer.image.ImageBindings.setSelectedState(this.likeIcon, androidxDatabindingViewDataBindingSafeUnboxViewModelLikeStatePropertyGet);
    }
    if ((dirtyFlags & 0x120L) != 0) {

        // likeCountText gets formatUpText's result even when mediaItem is null, because that call
        // sits outside the null check.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, likeCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dislikeCountText, mediaItemTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, mediaItemBbMediaUserNickName);
        // The avatar loads with the portrait display type read from resources, and a null icon URL
        // is passed straight to loadImage.
        com.yixia.ytb.platformlayer.image.ImageBindings.loadImage(this.avatarImage, mediaItemBbMediaUserUserIcon, this.avatarImage.getResources().getInteger(R.integer.displayType_image_user_portrait), null);
        // The header widget gets the same item, null included.
        this.detailsHeaderView.setBbMediaItem(mediaItem);
    }
    // 0x140 matches the adapter bit 0x40 or a full refresh. The adapter serves as the click
    // listener for six views and as the header widget's listener. A null adapter is passed through
    // unchanged and replaces the earlier listeners.
    if ((dirtyFlags & 0x140L) != 0) {

        this.commentCountText.setOnClickListener(adapter);
        this.avatarImage.setOnClickListener(adapter);
        this.nameText.setOnClickListener(adapter);
        this.detailsHeaderView.setListener(adapter);
        this.likeLayout.setOnClickListener(adapter);
        this.shareLayout.setOnClickListener(adapter);
        this.downloadLayout.setOnClickListener(adapter);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        // nameText shows the subscribe label and is selected when subscribed.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, subscribeStateGet);
        com.yixia.ytb.platformlayer.image.ImageBindings.setSelectedState(this.nameText, androidxDatabindingViewDataBindingSafeUnboxViewModelSubscribeStatePropertyGet);
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The variable id is matched against the three ids this layout declares. A value of the wrong
    // type for a known id makes the cast throw ClassCastException.
    if (BindingVariables.mediaItem == variableId) {
      setMediaItem((BbMediaItem) variable);
    }
    else if (BindingVariables.adapter == variableId) {
      setAdapter((com.yixia.ytb.playermodule.detailspage.adapter.DetailsAdapter) variable);
    }
    else if (BindingVariables.viewModel == variableId) {
      setViewModel((com.yixia.ytb.playermodule.detailspage.viewmodel.RectViewModel) variable);
    }
    else {
      // false tells the caller that this id does not belong to this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setMediaItem(@Nullable BbMediaItem mediaItem) {
    // The field is stored before the bit is set, so the pass that consumes 0x20 reads the new
    // item.
    this.mMediaItem = mediaItem;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    // Property listeners on this binding are notified first, and then executeBindings is
    // scheduled.
    notifyPropertyChanged(BindingVariables.mediaItem);
    super.requestRebind();
  }
  @Override
  public void setAdapter(@Nullable com.yixia.ytb.playermodule.detailspage.adapter.DetailsAdapter adapter) {
    // Bit 0x40 only reaches the listener block (0x140), so changing the adapter does not reload
    // any text or images.
    this.mAdapter = adapter;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingVariables.adapter);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable RectViewModel viewModel) {
    // Bit 0x80 is in all five view-model masks, so a new view model re-fetches and re-registers
    // every observable, which drops the listeners on the old one.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.cacheState
      flag 1 (0x2L): viewModel.subscribeState
      flag 2 (0x4L): viewModel.likeState
      flag 3 (0x8L): viewModel.collectedState
      flag 4 (0x10L): viewModel.date
      flag 5 (0x20L): mediaItem
      flag 6 (0x40L): adapter
      flag 7 (0x80L): viewModel
      flag 8 (0x100L): null
      flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.collectedState)?"已收藏":"收藏" (false)
      flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.collectedState)?"已收藏":"收藏" (true)
      flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cacheState)?"已缓存":"缓存" (false)
      flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cacheState)?"已缓存":"缓存" (true)
      flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.subscribeState)?"已订阅":"订阅" (false)
      flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.subscribeState)?"已订阅":"订阅" (true)
    flag mapping end*/
}
