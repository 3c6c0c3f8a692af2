/*
 * Declares the views and bindable values for layout yx_adapter_item_details_rec_video_ad and
 * leaves setTitle and setCover to a subclass. The getters return the stored fields without
 * touching the views. Every static inflate and bind helper passes that layout to the data binding
 * library and casts the binding it creates to this type.
 */
package com.yixia.ytb.playermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.playermodule.R;

public abstract class RecVideoAdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView posterImage;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final ImageView deleteIcon;
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * This holds the last value given to setCover; getCover returns it as stored.
   */
  @androidx.databinding.Bindable
  protected String mCover;
  @androidx.databinding.Bindable
  protected String mTitle;
  /**
   * _localFieldCount is the number of observables the subclass will register. Subclasses pass
   * views they have already cast from their bindings array.
   */
  protected RecVideoAdBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView posterImage
      , TextView titleView
      , ImageView deleteIcon
      , ConstraintLayout rootLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
    this.titleView = titleView;
    this.deleteIcon = deleteIcon;
    this.rootLayout = rootLayout;
  }
  public abstract void setCover(@Nullable String cover);
  @Nullable
  public String getCover() {
    return mCover;
  }
  public abstract void setTitle(@Nullable String title);
  @Nullable
  public String getTitle() {
    return mTitle;
  }
  @NonNull
  public static RecVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static RecVideoAdBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (RecVideoAdBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_item_details_rec_video_ad, null, false, bindingComponent);
  }
  @NonNull
  public static RecVideoAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithComponent(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static RecVideoAdBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent, @Nullable Object bindingComponent) {
    // A non-null parent supplies layout params for the root, and attachToParent decides whether
    // the root is also added to it.
    return (RecVideoAdBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_item_details_rec_video_ad, parent, attachToParent, bindingComponent);
  }
  /**
   * view must be the root of that layout. The variants without a component use the library's
   * default component.
   */
  public static RecVideoAdBinding bind(@NonNull View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static RecVideoAdBinding bindWithComponent(@NonNull View view,@Nullable Object bindingComponent) {
    return (RecVideoAdBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.yx_adapter_item_details_rec_video_ad);
  }
}
