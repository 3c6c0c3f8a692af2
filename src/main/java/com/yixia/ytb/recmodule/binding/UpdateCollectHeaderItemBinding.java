/*
 * Declares the binding for the update-collect header item layout. It exposes one spacer view, and
 * title, subtitle and click listener variables whose setters a subclass implements. The static
 * factories bind or inflate yx_adapter_update_collect_header_item_view through ViewDataBinding;
 * the non-deprecated ones supply DataBindingUtil's default component. The getters only return
 * stored values, and the views change only through the setters.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class UpdateCollectHeaderItemBinding extends ViewDataBinding {
  /**
   * The only view exposed here; the layout's other views stay private to the subclass.
   */
  @NonNull
  public final View spaceView;
  /**
   * subtitle is a plain String while title is a CharSequence, so only the title accepts styled
   * text.
   */
  @Bindable
  protected String subtitle;
  @Bindable
  protected CharSequence title;
  /**
   * A single listener for the header; the subclass decides which view it goes on.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected UpdateCollectHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View spaceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spaceView = spaceView;
  }

  public static UpdateCollectHeaderItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateCollectHeaderItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view was inflated from the header item layout.
    return (UpdateCollectHeaderItemBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.yx_adapter_update_collect_header_item_view);
  }

  @NonNull
  public static UpdateCollectHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdateCollectHeaderItemBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToContainer) {
    // With attachToContainer true, the inflated root is added to container.
    return inflateAttachedWithComponent(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdateCollectHeaderItemBinding inflateAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer,
      @Nullable Object _bindingComponent) {
    return (UpdateCollectHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_update_collect_header_item_view, container, attachToContainer, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static UpdateCollectHeaderItemBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // Uses a null parent and no attach, so the caller must add the returned root.
    return (UpdateCollectHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_update_collect_header_item_view, null, false, _bindingComponent);
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    return title;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the stored listener, or null if none was set.
    return clickListener;
  }
}
