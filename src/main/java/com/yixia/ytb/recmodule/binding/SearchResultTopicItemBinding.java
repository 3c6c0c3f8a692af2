/*
 * Declares the binding for the search result topic item layout. It holds five views (cover,
 * container, name, count and time) and four bindable variables: a subscribe text formatter, a
 * search callback, a search result and a title. The variables sit in protected fields that only
 * the subclass setters write, and the getters just return them. The static factories bind or
 * inflate yx_search_result_topic_item through ViewDataBinding; the non-deprecated ones supply
 * DataBindingUtil's default component.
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

public abstract class SearchResultTopicItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final TextView countView;
  @NonNull
  public final TextView timeView;
  @Bindable
  protected SubscribeTextFormatter subscribeHandler;
  @Bindable
  protected SearchCallback searchCallback;
  @Bindable
  protected SearchResultItem searchResult;
  @Bindable
  protected CharSequence title;

  /**
   * Stores the five view references once; they do not change for the life of the binding.
   */
  protected SearchResultTopicItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, RelativeLayout container, TextView nameView,
      TextView countView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.container = container;
    this.nameView = nameView;
    this.countView = countView;
    this.timeView = timeView;
  }

  public static SearchResultTopicItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultTopicItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes the view was inflated from yx_search_result_topic_item.
    return (SearchResultTopicItemBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.yx_search_result_topic_item);
  }

  @NonNull
  public static SearchResultTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchResultTopicItemBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToContainer) {
    // The container parameter here is the parent ViewGroup for inflation and is unrelated to the
    // container view field.
    return inflateAttachedWithComponent(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchResultTopicItemBinding inflateAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer,
      @Nullable Object _bindingComponent) {
    return (SearchResultTopicItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_result_topic_item, container, attachToContainer, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SearchResultTopicItemBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it.
    return (SearchResultTopicItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_result_topic_item, null, false, _bindingComponent);
  }

  public abstract void setSubscribeHandler(@Nullable SubscribeTextFormatter subscribeHandler);

  @Nullable
  public SubscribeTextFormatter getSubscribeHandler() {
    return subscribeHandler;
  }

  public abstract void setSearchCallback(@Nullable SearchCallback searchCallback);

  @Nullable
  public SearchCallback getSearchCallback() {
    return searchCallback;
  }

  public abstract void setSearchResult(@Nullable SearchResultItem searchResult);

  @Nullable
  public SearchResultItem getSearchResult() {
    return searchResult;
  }

  /**
   * Takes a CharSequence, so styled text such as a Spanned can be set.
   */
  public abstract void setTitle(@Nullable CharSequence title);

  @Nullable
  public CharSequence getTitle() {
    // Returns the stored value as set, including null.
    return title;
  }
}
