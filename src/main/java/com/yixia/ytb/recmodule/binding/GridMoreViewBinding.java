/*
 * Declares the typed binding for a layout that shows one piece of styled text. It keeps a single
 * bindable Spannable and leaves its setter abstract, so a concrete subclass decides how the value
 * reaches the views. The bind overloads wrap an existing view and the inflate overloads create a
 * new one, all from the same layout resource. The shorter forms use the library's default
 * component.
 */
package com.yixia.ytb.recmodule.binding;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class GridMoreViewBinding extends ViewDataBinding {
  /**
   * A Spannable rather than a String, so styling spans travel with the text; the value is null
   * until set.
   */
  @Bindable
  protected Spannable text;

  /**
   * No child views are exposed as fields; the subclass locates its own.
   */
  protected GridMoreViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static GridMoreViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridMoreViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (GridMoreViewBinding)bind(component, view, R.layout.yx_adapter_discovery_grid_more_view);
  }

  @NonNull
  public static GridMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GridMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GridMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, root only lends its layout params.
    return (GridMoreViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_discovery_grid_more_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GridMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GridMoreViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_discovery_grid_more_view, null, false, component);
  }

  @Nullable
  public Spannable getText() {
    return text;
  }

  /**
   * Abstract so the implementation can mark the value dirty and schedule a rebind.
   */
  public abstract void setText(@Nullable Spannable text);
}
