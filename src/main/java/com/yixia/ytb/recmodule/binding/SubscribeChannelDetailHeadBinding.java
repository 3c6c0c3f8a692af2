/*
 * Declares the header of a subscribed channel's detail screen: seven views as public final fields,
 * plus two bindable values, a UserInfoWrapper and a click listener. Its static bind and inflate
 * overloads all reach ViewDataBinding with R.layout.yx_subscribe_channel_detail_item_head_view.
 * They use DataBindingUtil's default component unless one is passed. Both setters are abstract, so
 * how the user data reaches the text views and where the listener is attached is decided by a
 * concrete subclass. The getters here only read the protected fields.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper;
import com.yixia.ytb.recmodule.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SubscribeChannelDetailHeadBinding extends ViewDataBinding {
  @Bindable
  protected UserInfoWrapper mUserInfo;
  @Bindable
  protected View.OnClickListener mClickListener;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView subscribeText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView videoCountText;

  /**
   * Each view reference arrives already resolved. The five TextView parameters are told apart only
   * by position, so a subclass must pass them in this exact order.
   */
  protected SubscribeChannelDetailHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView badge, CircleImageView avatar, TextView titleText,
      TextView subtitleText, TextView subscribeText, TextView fansText, TextView videoCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.subscribeText = subscribeText;
    this.fansText = fansText;
    this.videoCountText = videoCountText;
  }

  public static SubscribeChannelDetailHeadBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeChannelDetailHeadBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (SubscribeChannelDetailHeadBinding)ViewDataBinding.bind(component, root, R.layout.yx_subscribe_channel_detail_item_head_view);
  }

  /**
   * Inflates with no parent and without attaching, through the component overload, so the caller
   * must add the returned root to a container.
   */
  @NonNull
  public static SubscribeChannelDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscribeChannelDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscribeChannelDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SubscribeChannelDetailHeadBinding)ViewDataBinding.inflateInternal(inflater, com.yixia.ytb.recmodule.R.layout.yx_subscribe_channel_detail_item_head_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SubscribeChannelDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SubscribeChannelDetailHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_channel_detail_item_head_view, null, false, component);
  }

  /**
   * The annotation allows null. In that case the getter also returns null until a later call
   * stores a value.
   */
  public abstract void setUserInfo(@Nullable UserInfoWrapper userInfo);

  @Nullable
  public UserInfoWrapper getUserInfo() {
    return mUserInfo;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
