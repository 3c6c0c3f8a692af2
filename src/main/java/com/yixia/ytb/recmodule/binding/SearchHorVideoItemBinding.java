/*
 * Declares the binding for the horizontal search video item layout: the poster and title views,
 * and the searchCallback and mediaItem variables whose setters a subclass implements. Every static
 * factory ends in ViewDataBinding.bind or inflateInternal with item_search_hor_video_layout and
 * casts the result. The non-deprecated forms pass DataBindingUtil's default component to the
 * deprecated ones.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.search.SearchCallback;

public abstract class SearchHorVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView posterImage;
  @NonNull
  public final TextView titleView;
  /**
   * Written only through the abstract setter, so the subclass can mark it dirty and request a
   * rebind.
   */
  @Bindable
  protected SearchCallback searchCallback;
  @Bindable
  protected BbMediaItem mediaItem;

  protected SearchHorVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView posterImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.posterImage = posterImage;
    this.titleView = titleView;
  }

  public static SearchHorVideoItemBinding bind(@NonNull View view) {
    // Binds an already inflated view. The cast assumes the view came from
    // item_search_hor_video_layout.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHorVideoItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (SearchHorVideoItemBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_search_hor_video_layout);
  }

  @NonNull
  public static SearchHorVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHorVideoItemBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToContainer) {
    // With attachToContainer true, the new root is added to container.
    return inflateAttachedWithComponent(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHorVideoItemBinding inflateAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer,
      @Nullable Object _bindingComponent) {
    return (SearchHorVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_hor_video_layout, container, attachToContainer, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SearchHorVideoItemBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    return (SearchHorVideoItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_hor_video_layout, null, false, _bindingComponent);
  }

  public abstract void setSearchCallback(@Nullable SearchCallback searchCallback);

  @Nullable
  public SearchCallback getSearchCallback() {
    // Returns the last value set, and triggers no binding.
    return searchCallback;
  }

  public abstract void setMediaItem(@Nullable BbMediaItem mediaItem);

  @Nullable
  public BbMediaItem getMediaItem() {
    // Returns the stored item as set, including null.
    return mediaItem;
  }
}
