/*
 * Provides inflate and bind entry points for search_fragment_media_layout, a layout with no
 * bindable variables and no exposed views, so the class adds nothing beyond construction and
 * lookup. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id, and the forms without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class SearchFragmentMediaBinding extends ViewDataBinding {

  protected SearchFragmentMediaBinding(Object bindingComponent, View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static SearchFragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchFragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Uses no parent and does not attach, so the returned root has no layout params from a
    // container.
    return (SearchFragmentMediaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_fragment_media_layout, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SearchFragmentMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SearchFragmentMediaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_fragment_media_layout, root, attachToRoot, bindingComponent);
  }

  public static SearchFragmentMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFragmentMediaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from search_fragment_media_layout.
    return (SearchFragmentMediaBinding) ViewDataBinding.bind(bindingComponent, view,  R.layout.search_fragment_media_layout);
  }
}
