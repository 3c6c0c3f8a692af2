/*
 * Exposes the six views of the search history row layout as public final fields, including the
 * swipe container and its delete text. Its static bind and inflate overloads all resolve to
 * ViewDataBinding calls that use R.layout.yx_search_history_item. It declares no bindable
 * variables, so callers set text and listeners on the views directly.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelteno.layout.SwipeMenuItemLayout;
import com.yixia.ytb.recmodule.R;

public abstract class SearchHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwipeMenuItemLayout swipeLayout;

  @NonNull
  public final TextView deleteText;

  /**
   * Stores the views in the order given. The subclass picks each one out of its bindings array, so
   * the parameter order here and that mapping have to change together.
   */
  protected SearchHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitle, ImageView actionIcon, ImageView searchIcon, LinearLayout contentLayout,
      SwipeMenuItemLayout swipeLayout, TextView deleteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.actionIcon = actionIcon;
    this.searchIcon = searchIcon;
    this.contentLayout = contentLayout;
    this.swipeLayout = swipeLayout;
    this.deleteText = deleteText;
  }

  /**
   * Falls back to DataBindingUtil's default component before binding the existing root view to
   * this layout id.
   */
  public static SearchHistoryItemBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryItemBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (SearchHistoryItemBinding)ViewDataBinding.bind(component, root, R.layout.yx_search_history_item);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
   * supplies layout parameters and the caller adds the view later.
   */
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchHistoryItemBinding)ViewDataBinding.inflateInternal(inflater, com.yixia.ytb.recmodule.R.layout.yx_search_history_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchHistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_history_item, null, false, component);
  }
}
