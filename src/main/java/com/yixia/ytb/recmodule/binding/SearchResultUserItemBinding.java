/*
 * Declares the typed holder for the yx_search_result_user_item layout, exposing five views and
 * four bindable variables: a subscribe text formatter, a title, a search callback and a search
 * result item. Getters read the protected fields directly. The setters are abstract, so a subclass
 * can mark its own dirty bits and schedule a rebind. All inflate and bind overloads resolve to
 * ViewDataBinding with this one layout id and supply the default component when none is passed.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.search.SearchResultItem;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.search.SearchCallback;
import com.yixia.ytb.recmodule.subscribe.SubscribeTextFormatter;

public abstract class SearchResultUserItemBinding extends ViewDataBinding {
  /**
   * These fields stay null until their setters run; a subclass reads them during its binding pass.
   */
  @Bindable protected SubscribeTextFormatter subscribeHandler;
  @Bindable protected CharSequence title;
  @Bindable protected SearchCallback searchHandler;
  @Bindable protected SearchResultItem item;

  @NonNull
  public final ImageView logoView;
  @NonNull
  public final RelativeLayout contentLayout;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final TextView followView;

  /**
   * Views arrive already located, in the order logo, content layout, name, subtitle and follow,
   * and are kept as final references.
   */
  protected SearchResultUserItemBinding(Object bindingComponent, View root, int localFieldCount
    , ImageView logoView
    , RelativeLayout contentLayout
    , TextView nameView
    , TextView subtitleView
    , TextView followView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.logoView = logoView;
    this.contentLayout = contentLayout;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.followView = followView;
  }

  @Nullable
  public SubscribeTextFormatter getSubscribeHandler() {
      return subscribeHandler;
  }
  @Nullable
  public SearchCallback getSearchHandler() {
    return searchHandler;
  }
  @Nullable
  public SearchResultItem getItem() {
      return item;
  }
  @Nullable
  public CharSequence getTitle() {
      return title;
  }

  /**
   * An implementation must update the field, mark it as changed and request a rebind before the
   * views reflect the new value.
   */
  public abstract void setSubscribeHandler(@Nullable SubscribeTextFormatter subscribeHandler);
  public abstract void setSearchHandler(@Nullable SearchCallback searchHandler);
  public abstract void setItem(@Nullable SearchResultItem item);
  public abstract void setTitle(@Nullable CharSequence title);

  @NonNull
  public static SearchResultUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent, with no layout params from a container.
   */
  @Deprecated
  @NonNull
  public static SearchResultUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (SearchResultUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_result_user_item, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SearchResultUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SearchResultUserItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_result_user_item, root, attachToRoot, bindingComponent);
  }

  public static SearchResultUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from yx_search_result_user_item.
   */
  @Deprecated
  public static SearchResultUserItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SearchResultUserItemBinding) ViewDataBinding.bind(bindingComponent, view,  R.layout.yx_search_result_user_item);
  }
}
