/*
 * Declares the typed binding for a fragment layout made of a list and a data-load tips widget. It
 * exposes both as final fields so callers can configure them directly. It declares no bindable
 * variables, so it acts purely as a typed view holder. The bind overloads wrap an existing view
 * and the inflate overloads create one from the same layout resource, and the shorter forms supply
 * the library's default component.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yixia.ytb.playermodule.widget.WidgetForDataLoadTips;
import com.yixia.ytb.recmodule.R;

public abstract class SearchRelaKeysFragmentBinding extends ViewDataBinding {
  @NonNull
  public final WidgetForDataLoadTips loadTips;

  @NonNull
  public final RecyclerView listView;

  /**
   * The subclass passes in the located widgets; both fields are set once and never change.
   */
  protected SearchRelaKeysFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WidgetForDataLoadTips loadTips, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadTips = loadTips;
    this.listView = listView;
  }

  /**
   * Wraps an already-inflated view using the default component.
   */
  public static SearchRelaKeysFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchRelaKeysFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this same layout.
    return (SearchRelaKeysFragmentBinding)bind(component, view, R.layout.yx_search_rela_keys_fragment);
  }

  @NonNull
  public static SearchRelaKeysFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRelaKeysFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchRelaKeysFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false with a root only borrows its layout
    // params.
    return (SearchRelaKeysFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_rela_keys_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchRelaKeysFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, XML layout params on the root are not resolved during inflation.
    return (SearchRelaKeysFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_rela_keys_fragment, null, false, component);
  }
}
