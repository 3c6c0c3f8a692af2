/*
 * Holds the views and bindable values for one item of the detail pager layout. Its static bind and
 * inflate overloads all end in a ViewDataBinding call with
 * R.layout.yx_adapter_detail_pager_item_view. The seven bindable fields are read through plain
 * getters. Every setter is abstract, so storing a value and refreshing the views is left to a
 * concrete subclass. Callers get an instance through bind or inflate, not the protected
 * constructor.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AdapterDetailPagerItemBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;
  @Bindable
  protected String mSubtitle;
  @Bindable
  protected String mDescription;
  @Bindable
  protected String mCaption;
  @Bindable
  protected String mLabel;
  @Bindable
  protected Boolean mSelected;
  @Bindable
  protected Boolean mVisible;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView image3;

  /**
   * Receives views already located by the subclass and stores each one in its public final field.
   * Several parameters share the type ImageView or TextView, so the subclass must pass them in
   * exactly this order; a swap would not be caught by the compiler.
   */
  protected AdapterDetailPagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image1, ImageView image2, FrameLayout frame, TextView text1,
      TextView text2, TextView text3, CircleImageView avatar, ImageView image3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image1 = image1;
    this.image2 = image2;
    this.frame = frame;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.avatar = avatar;
    this.image3 = image3;
  }

  /**
   * Wraps a view that is already inflated by reaching the deprecated overload with
   * DataBindingUtil's default component. The cast there expects the view to come from this item
   * layout.
   */
  public static AdapterDetailPagerItemBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDetailPagerItemBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (AdapterDetailPagerItemBinding)ViewDataBinding.bind(component, root, R.layout.yx_adapter_detail_pager_item_view);
  }

  /**
   * Goes through the two-argument overload, which inflates with no parent and attachToRoot false,
   * so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static AdapterDetailPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterDetailPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterDetailPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterDetailPagerItemBinding)ViewDataBinding.inflateInternal(inflater, com.yixia.ytb.recmodule.R.layout.yx_adapter_detail_pager_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterDetailPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterDetailPagerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_detail_pager_item_view, null, false, component);
  }

  /**
   * Has no body here, and the matching getter only returns mTitle, so any change to that field
   * comes from the subclass implementation.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setLabel(@Nullable String label);

  @Nullable
  public String getLabel() {
    return mLabel;
  }

  public abstract void setCaption(@Nullable String caption);

  @Nullable
  public String getCaption() {
    return mCaption;
  }

  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public String getDescription() {
    return mDescription;
  }
}
