/*
 * Exposes the referenced views of the fragment_user_home_ly layout as public final fields, plus
 * four bindable values: nick name, signature, user info and a click listener. The static bind and
 * inflate overloads fill in the default data binding component and funnel into
 * ViewDataBinding.bind or inflateInternal with this layout's id. They cast the result to this
 * type. The concrete subclass implements the abstract setters and decides when each value reaches
 * the views, while the getters simply return the stored fields.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;
import com.leon.user.view.ShowAniRecycleView;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.usermodule.R;

public abstract class FragmentUserHomeLyBinding extends ViewDataBinding {

  @NonNull
  public final TextView checkVersionInfoText;

  @NonNull
  public final RelativeLayout checkVersionLayout;

  @NonNull
  public final TextView checkVersionText;

  @NonNull
  public final RelativeLayout feedbackLayout;

  /**
   * Round avatar. The concrete binding loads the user icon into it and gives it the click
   * listener.
   */
  @NonNull
  public final CircleImageView headAvatar;

  @NonNull
  public final TextView headPingText;

  @NonNull
  public final TextView headNameText;

  @NonNull
  public final TextView headLevelText;

  @NonNull
  public final TextView headRectTitle;

  /**
   * Shows the nickName value and also receives the click listener.
   */
  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView headVipIcon;

  @NonNull
  public final TextView headVipAdText;

  @NonNull
  public final CardView headVipAdCard;

  @NonNull
  public final TextView headVipDownText;

  @NonNull
  public final CardView headVipDownCard;

  @NonNull
  public final TextView headVipFlowText;

  @NonNull
  public final CardView headVipFlowCard;

  @NonNull
  public final ImageView headVipIsIcon;

  @NonNull
  public final ImageView headVipNotIcon;

  @NonNull
  public final TextView headVipPlayText;

  @NonNull
  public final CardView headVipPlayCard;

  @NonNull
  public final TextView headVipTitle;

  @NonNull
  public final NestedScrollView zoomScrollView;

  @NonNull
  public final ConstraintLayout iconLayout;

  /**
   * This is a nested binding for the included search item layout, not a single view. Its
   * invalidation, pending work, lifecycle owner and execution follow this binding's in the
   * concrete subclass.
   */
  @NonNull
  public final SearchItemBinding searchItemBinding;

  @NonNull
  public final ImageView intoIcon;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView menuCollectText;

  @NonNull
  public final TextView menuDownText;

  @NonNull
  public final LinearLayout menuPart1;

  @NonNull
  public final LinearLayout menuPart2;

  @NonNull
  public final TextView menuSeeLaterText;

  @NonNull
  public final TextView menuZanText;

  @NonNull
  public final RelativeLayout nightBlock;

  @NonNull
  public final ShowAniRecycleView rectContent;

  @NonNull
  public final ConstraintLayout rectPart;

  @NonNull
  public final RelativeLayout kfLayout;

  @NonNull
  public final RelativeLayout scanLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout settingBlock;

  @NonNull
  public final RelativeLayout teenagerBlock;

  /**
   * Receives the click listener but no bound text.
   */
  @NonNull
  public final TextView vipText;

  @NonNull
  public final TextView kfText;

  @NonNull
  public final TextView scanText;

  /**
   * Shows the signature value.
   */
  @NonNull
  public final TextView signatureText;

  @NonNull
  public final View topLine;

  @NonNull
  public final ConstraintLayout vipPart;

  @NonNull
  public final RelativeLayout vpnBlock;

   /**
    * These backing fields for the abstract setters stay null until a setter assigns them.
    */
   @Bindable protected String nickName;
   @Bindable protected String signature;
   /**
    * When binding, only the user icon is read from it, to load the avatar.
    */
   @Bindable protected KgUserInfo userInfo;
   @Bindable protected View.OnClickListener clickListener;

  /**
   * Abstract setters. The concrete subclass stores the value, marks its dirty bit and requests a
   * rebind.
   */
  public abstract void setNickName(@Nullable String nickName);
  public abstract void setSignature(@Nullable String signature);
  public abstract void setUserInfo(@Nullable KgUserInfo userInfo);
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Takes every view in the same order as the fields above and assigns each exactly once. The
   * subclass passes them cast from its mapped bindings array, so the argument order here must stay
   * in step with that call.
   */
  protected FragmentUserHomeLyBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView checkVersionInfoText, RelativeLayout checkVersionLayout, TextView checkVersionText
    , RelativeLayout feedbackLayout, CircleImageView headAvatar, TextView headPingText
    , TextView headNameText, TextView headLevelText, TextView headRectTitle, TextView nicknameText
    , ImageView headVipIcon, TextView headVipAdText, CardView headVipAdCard
    , TextView headVipDownText, CardView headVipDownCard, TextView headVipFlowText
    , CardView headVipFlowCard, ImageView headVipIsIcon, ImageView headVipNotIcon
    , TextView headVipPlayText, CardView headVipPlayCard, TextView headVipTitle
    , NestedScrollView zoomScrollView, ConstraintLayout iconLayout
    , SearchItemBinding searchItemBinding, ImageView intoIcon, View line1, View line2
    , TextView menuCollectText, TextView menuDownText, LinearLayout menuPart1
    , LinearLayout menuPart2, TextView menuSeeLaterText, TextView menuZanText
    , RelativeLayout nightBlock, ShowAniRecycleView rectContent, ConstraintLayout rectPart
    , RelativeLayout kfLayout, RelativeLayout scanLayout, RelativeLayout topLayout
    , RelativeLayout settingBlock, RelativeLayout teenagerBlock, TextView vipText, TextView kfText
    , TextView scanText, TextView signatureText, View topLine, ConstraintLayout vipPart
    , RelativeLayout vpnBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkVersionInfoText = checkVersionInfoText;
    this.checkVersionLayout = checkVersionLayout;
    this.checkVersionText = checkVersionText;
    this.feedbackLayout = feedbackLayout;
    this.headAvatar = headAvatar;
    this.headPingText = headPingText;
    this.headNameText = headNameText;
    this.headLevelText = headLevelText;
    this.headRectTitle = headRectTitle;
    this.nicknameText = nicknameText;
    this.headVipIcon = headVipIcon;
    this.headVipAdText = headVipAdText;
    this.headVipAdCard = headVipAdCard;
    this.headVipDownText = headVipDownText;
    this.headVipDownCard = headVipDownCard;
    this.headVipFlowText = headVipFlowText;
    this.headVipFlowCard = headVipFlowCard;
    this.headVipIsIcon = headVipIsIcon;
    this.headVipNotIcon = headVipNotIcon;
    this.headVipPlayText = headVipPlayText;
    this.headVipPlayCard = headVipPlayCard;
    this.headVipTitle = headVipTitle;
    this.zoomScrollView = zoomScrollView;
    this.iconLayout = iconLayout;
    this.searchItemBinding = searchItemBinding;
    this.intoIcon = intoIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.menuCollectText = menuCollectText;
    this.menuDownText = menuDownText;
    this.menuPart1 = menuPart1;
    this.menuPart2 = menuPart2;
    this.menuSeeLaterText = menuSeeLaterText;
    this.menuZanText = menuZanText;
    this.nightBlock = nightBlock;
    this.rectContent = rectContent;
    this.rectPart = rectPart;
    this.kfLayout = kfLayout;
    this.scanLayout = scanLayout;
    this.topLayout = topLayout;
    this.settingBlock = settingBlock;
    this.teenagerBlock = teenagerBlock;
    this.vipText = vipText;
    this.kfText = kfText;
    this.scanText = scanText;
    this.signatureText = signatureText;
    this.topLine = topLine;
    this.vipPart = vipPart;
    this.vpnBlock = vpnBlock;
  }

  /**
   * Attaches to a view already inflated from fragment_user_home_ly, using the default component.
   */
  public static FragmentUserHomeLyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserHomeLyBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component, the view and this layout's id to ViewDataBinding.bind, then casts the
    // result to this type.
    return (FragmentUserHomeLyBinding)bind(component, view, R.layout.fragment_user_home_ly);
  }

  @NonNull
  public static FragmentUserHomeLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserHomeLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserHomeLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed through to the inflater, so attachToRoot true adds the
    // new root to root.
    return (FragmentUserHomeLyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_home_ly, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserHomeLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached anywhere.
    return (FragmentUserHomeLyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_home_ly, null, false, component);
  }

  /**
   * The getters return the stored values unchanged and may be null.
   */
  @Nullable
  public String getNickName() {
    return nickName;
  }

  @Nullable
  public String getSignature() {
    return signature;
  }

  @Nullable
  public KgUserInfo getUserInfo() {
    return userInfo;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
