/*
 * Declares the typed binding for a list item layout with one text label and two image views. It
 * exposes them as final fields so callers can fill them in directly. It has no bindable variables,
 * so nothing is set through the binding itself. The bind overloads wrap an existing item view and
 * the inflate overloads create one from the same layout resource, substituting the library's
 * default component when none is passed.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class SearchRelateWordItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView badge;

  /**
   * The subclass passes in the views it located; this constructor only stores them.
   */
  protected SearchRelateWordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, ImageView icon, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.icon = icon;
    this.badge = badge;
  }

  public static SearchRelateWordItemBinding bind(@NonNull View view) {
    // Wraps an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRelateWordItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was built from this same layout.
    return (SearchRelateWordItemBinding)bind(component, view, R.layout.yx_search_relate_word_item);
  }

  @NonNull
  public static SearchRelateWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRelateWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the caller decides when the view is added; root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRelateWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchRelateWordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_relate_word_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchRelateWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params are not applied during inflation.
    return (SearchRelateWordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_relate_word_item, null, false, component);
  }
}
