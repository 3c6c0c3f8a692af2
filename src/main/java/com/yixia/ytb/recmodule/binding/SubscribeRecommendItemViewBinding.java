/*
 * Declares the typed binding for a subscription recommendation item. It exposes the check box, two
 * text views and a circular avatar image as final fields. It also holds four bindable variables: a
 * channel, a text formatter and two listeners. Their getters return the last stored value, or null
 * before any set, and the setters are abstract so the concrete class can mark what changed and
 * schedule a rebind. Every bind and inflate overload resolves to the same layout resource, with
 * the shorter ones supplying the library's default component.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.subscribe.SubscribeChannelListBean;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SubscribeRecommendItemViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final TextView nickNameText;

  /**
   * Listens to the check box's checked state; this is kept separate from the click listener below.
   */
  @Bindable
  protected CompoundButton.OnCheckedChangeListener checkedListener;

  /**
   * The concrete class attaches this to the item's card, not to the check box.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Supplies the name, user details and checked flag shown by the item; the check box also writes
   * its state back into this object.
   */
  @Bindable
  protected SubscribeChannelListBean channel;

  /**
   * Its output fills the channel text; when it is null, that text is cleared.
   */
  @Bindable
  protected SubscribeTextFormatter presenter;

  /**
   * The subclass passes in the views in a fixed order; the four view fields are set once.
   */
  protected SubscribeRecommendItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, TextView channelText, TextView nickNameText,
      CircleImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.channelText = channelText;
    this.nickNameText = nickNameText;
    this.avatar = avatar;
  }

  public static SubscribeRecommendItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscribeRecommendItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (SubscribeRecommendItemViewBinding)bind(component, view, R.layout.yx_subscribe_recommend_item_view);
  }

  @NonNull
  public static SubscribeRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscribeRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubscribeRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SubscribeRecommendItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_recommend_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SubscribeRecommendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's XML layout params unresolved during inflation.
    return (SubscribeRecommendItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_subscribe_recommend_item_view, null, false, component);
  }

  @Nullable
  public CompoundButton.OnCheckedChangeListener getCheckedListener() {
    return checkedListener;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Nullable
  public SubscribeChannelListBean getChannel() {
    return channel;
  }

  @Nullable
  public SubscribeTextFormatter getPresenter() {
    return presenter;
  }

  public abstract void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener checkedListener);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * In the concrete class, a new channel refreshes the texts, the avatar and the check state
   * together.
   */
  public abstract void setChannel(@Nullable SubscribeChannelListBean channel);

  public abstract void setPresenter(@Nullable SubscribeTextFormatter presenter);
}
