/*
 * Concrete binding for fragment_user_home_ly. The constructor maps 51 view slots, one of which
 * holds an included search item layout, passes the typed views to the base class and calls
 * invalidateAll. Each setter stores its value, ORs its bit into mDirtyFlags, notifies observers
 * and requests a rebind. executeBindings later takes and clears the flags and updates only the
 * views whose bit, or the full-invalidate bit 0x20, is set. The nested search item binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one, and its changes reach this binding through onFieldChange.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.platformlayer.image.ImageBindings;
import com.yixia.ytb.usermodule.BR;
import com.yixia.ytb.usermodule.R;

public class FragmentUserHomeLyBindingImpl extends FragmentUserHomeLyBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Slot 1, the inner ConstraintLayout, holds one include. Its root goes into bindings slot 8
    // and is bound as yx_fragment_search_item_view1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(51);
    sIncludes.setIncludes(1, 
      new String[] {"yx_fragment_search_item_view1"},
      new int[] {8},
      new int[] {R.layout.yx_fragment_search_item_view1});
  }
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to bindings slots 9 through 50. Slots 0 to 7 are the views the constructor
    // later untags, and slot 8 is the include.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.head_zoom_scrollview, 9);
    sViewsWithIds.put(R.id.icon_layout, 10);
    sViewsWithIds.put(R.id.head_ping_show, 11);
    sViewsWithIds.put(R.id.head_vip, 12);
    sViewsWithIds.put(R.id.view_top_line, 13);
    sViewsWithIds.put(R.id.vip_part, 14);
    sViewsWithIds.put(R.id.head_vip_title, 15);
    sViewsWithIds.put(R.id.head_vip_not, 16);
    sViewsWithIds.put(R.id.head_vip_is, 17);
    sViewsWithIds.put(R.id.head_vip_play_card, 18);
    sViewsWithIds.put(R.id.head_vip_play_ca, 19);
    sViewsWithIds.put(R.id.head_vip_down_card, 20);
    sViewsWithIds.put(R.id.head_vip_down, 21);
    sViewsWithIds.put(R.id.head_vip_flow_card, 22);
    sViewsWithIds.put(R.id.head_vip_flow, 23);
    sViewsWithIds.put(R.id.head_vip_ad_card, 24);
    sViewsWithIds.put(R.id.head_vip_ad, 25);
    sViewsWithIds.put(R.id.rect_part, 26);
    sViewsWithIds.put(R.id.head_rect_title, 27);
    sViewsWithIds.put(R.id.rect_content, 28);
    sViewsWithIds.put(R.id.line1, 29);
    sViewsWithIds.put(R.id.menu_part_1, 30);
    sViewsWithIds.put(R.id.menu_see_later, 31);
    sViewsWithIds.put(R.id.menu_down, 32);
    sViewsWithIds.put(R.id.menu_collect, 33);
    sViewsWithIds.put(R.id.menu_zan, 34);
    sViewsWithIds.put(R.id.line2, 35);
    sViewsWithIds.put(R.id.menu_part_2, 36);
    sViewsWithIds.put(R.id.rl_scan, 37);
    sViewsWithIds.put(R.id.txt_scan, 38);
    sViewsWithIds.put(R.id.teenager_block, 39);
    sViewsWithIds.put(R.id.rl_kf, 40);
    sViewsWithIds.put(R.id.txt_kf, 41);
    sViewsWithIds.put(R.id.check_version_ly, 42);
    sViewsWithIds.put(R.id.checkVersion_txt, 43);
    sViewsWithIds.put(R.id.iv_into, 44);
    sViewsWithIds.put(R.id.checkVersion_info_txt, 45);
    sViewsWithIds.put(R.id.feedback_block, 46);
    sViewsWithIds.put(R.id.vpn_block, 47);
    sViewsWithIds.put(R.id.night_block, 48);
    sViewsWithIds.put(R.id.setting_block, 49);
    sViewsWithIds.put(R.id.rl_top, 50);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public FragmentUserHomeLyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 51 matches the IncludedLayouts size and is one more than the highest slot, 50.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
  }
  private FragmentUserHomeLyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the included search item binding, watched as field 0 once
    // setContainedBinding registers it.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[45]
        , (android.widget.RelativeLayout) bindings[42]
        , (android.widget.TextView) bindings[43]
        , (android.widget.RelativeLayout) bindings[46]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[25]
        , (androidx.cardview.widget.CardView) bindings[24]
        , (android.widget.TextView) bindings[21]
        , (androidx.cardview.widget.CardView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (androidx.cardview.widget.CardView) bindings[22]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[19]
        , (androidx.cardview.widget.CardView) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (androidx.core.widget.NestedScrollView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.yixia.ytb.usermodule.binding.SearchItemBinding) bindings[8]
        , (android.widget.ImageView) bindings[44]
        , (android.view.View) bindings[29]
        , (android.view.View) bindings[35]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[32]
        , (android.widget.LinearLayout) bindings[30]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[34]
        , (android.widget.RelativeLayout) bindings[48]
        , (com.leon.user.view.ShowAniRecycleView) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (android.widget.RelativeLayout) bindings[40]
        , (android.widget.RelativeLayout) bindings[37]
        , (android.widget.RelativeLayout) bindings[50]
        , (android.widget.RelativeLayout) bindings[49]
        , (android.widget.RelativeLayout) bindings[39]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[47]
        );
    // Resets the tags of the views found by tag rather than by id, slots 0 to 7, to null.
    this.headAvatar.setTag(null);
    this.headNameText.setTag(null);
    this.headLevelText.setTag(null);
    this.nicknameText.setTag(null);
    // Registers the nested binding as local field 0, so its property changes arrive in
    // onFieldChange.
    setContainedBinding(this.searchItemBinding);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.vipText.setTag(null);
    this.signatureText.setTag(null);
    setRootTag(root);
    // Replaces the initial all-ones flags with 0x20 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 alone makes every check in executeBindings pass, because each mask tested there
        // (0x22, 0x24, 0x28, 0x30) includes it.
        mDirtyFlags = 0x20L;
    }
    // Invalidates the nested binding as well, so both rebind in the next pass.
    searchItemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The nested binding's pending work counts as this binding's, even when this binding's own
    // flags are 0.
    if (searchItemBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The BR.text id is routed to setNickName, which also notifies BR.text. An id not listed here
    // returns false.
    if (BR.userInfo == variableId) {
      setUserInfo((KgUserInfo) variable);
    }
    else if (BR.clickListener == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    }
    else if (BR.text == variableId) {
      setNickName((String) variable);
    }
    else if (BR.signature == variableId) {
      setSignature((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      // Bit 0x4 makes the 0x24 check pass, so all six click targets get the new listener in the
      // next pass.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  @Override
  public void setNickName(@Nullable String NickName) {
    this.nickName = NickName;
    synchronized(this) {
      // Example: after a pass has left the flags at 0, setNickName sets them to 0x8.
      // executeBindings then finds 0x8 & 0x28 nonzero and sets nicknameText. 0x8 & 0x22, 0x24 and
      // 0x30 are all 0, so the avatar, listeners and signature are left alone.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.text);
    super.requestRebind();
  }
  @Override
  public void setSignature(@Nullable String Signature) {
    this.signature = Signature;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.signature);
    super.requestRebind();
  }
  @Override
  public void setUserInfo(@Nullable KgUserInfo UserInfo) {
    this.userInfo = UserInfo;
    synchronized(this) {
      // Bit 0x2 is the only trigger, besides 0x20, for reloading the avatar.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.userInfo);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwards the owner to the nested binding too, so both share one lifecycle owner.
    super.setLifecycleOwner(lifecycleOwner);
    this.searchItemBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the only one registered, so the object here is the nested search
            // item binding.
            return onChangeSearchItem((com.yixia.ytb.usermodule.binding.SearchItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSearchItem(com.yixia.ytb.usermodule.binding.SearchItemBinding SearchItem, int fieldId) {
    // Only a change reported as BR._all sets bit 0x1. Any other field id returns false and leaves
    // the flags as they are.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and resets the flags under the lock. A setter that runs during this pass then sets
    // bits for the next pass instead of having them wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copies keep this pass consistent even if a setter replaces a field while it runs.
    com.yixia.ytb.datalayer.entities.user.KgUserInfo userInfo = this.userInfo;
    android.view.View.OnClickListener clickListener = this.clickListener;
    java.lang.String nickName = this.nickName;
    java.lang.String signature = this.signature;

    // Stays null when userInfo is null, so loadImage then receives a null icon.
    java.lang.String userInfoUserIcon = null;

    if ((dirtyFlags & 0x22L) != 0) {
        if (userInfo != null) {
            // read userInfo.userIcon
            userInfoUserIcon = userInfo.getUserIcon();
        }
    }
    if ((dirtyFlags & 0x24L) != 0) {
        headAvatar.setOnClickListener(clickListener);
        headNameText.setOnClickListener(clickListener);
        headLevelText.setOnClickListener(clickListener);
        nicknameText.setOnClickListener(clickListener);
        this.searchItemBinding.setClickHandler(clickListener);
        this.vipText.setOnClickListener(clickListener);
    }
    // Uses the same mask as the icon read above, so the icon is always computed before this load
    // uses it.
    if ((dirtyFlags & 0x22L) != 0) {
        android.widget.ImageView headAvatarView = this.headAvatar;
        // The integer resource is read on each pass and passed as the third argument, with null as
        // the fourth.
        ImageBindings.loadImage(headAvatarView, userInfoUserIcon,
            headAvatarView.getResources().getInteger(R.integer.displayType_image_user_home), null);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        TextViewBindingAdapter.setText(this.nicknameText, nickName);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        TextViewBindingAdapter.setText(this.signatureText, signature);
    }
    // Runs the nested binding's pending work on every pass, whether or not bit 0x1 was set.
    executeBindingsOn(searchItemBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): searchItem
      flag 1 (0x2L): userInfo
      flag 2 (0x4L): clickListener
      flag 3 (0x8L): nickName
      flag 4 (0x10L): signature
      flag 5 (0x20L): everything, set by invalidateAll
    flag mapping end*/
}
