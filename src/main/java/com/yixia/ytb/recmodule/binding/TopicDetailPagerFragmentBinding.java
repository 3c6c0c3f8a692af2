/*
 * Declares the binding for the topic detail pager fragment layout. It holds a RecyclerViewFixed
 * list, a SwipeRefreshLayout and a DataLoadTipsView, with the list's adapter and layout manager as
 * bindable variables. Callers hand these to the abstract setters, and the getters return the last
 * values stored. The static factories bind or inflate yx_topic_detail_pager_fragment through
 * ViewDataBinding; the non-deprecated ones use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelteno.view.DataLoadTipsView;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.discover.detail.RecyclerViewFixed;

public abstract class TopicDetailPagerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewFixed recyclerView;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final DataLoadTipsView loadTipsView;
  /**
   * A raw RecyclerView.Adapter type, so any adapter fits and its view holder type is not checked
   * at compile time.
   */
  @Bindable
  protected RecyclerView.Adapter adapter;
  @Bindable
  protected RecyclerView.LayoutManager layoutManager;

  protected TopicDetailPagerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerViewFixed recyclerView, SwipeRefreshLayout refreshLayout,
      DataLoadTipsView loadTipsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.loadTipsView = loadTipsView;
  }

  public static TopicDetailPagerFragmentBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from yx_topic_detail_pager_fragment.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopicDetailPagerFragmentBinding bindWithComponent(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (TopicDetailPagerFragmentBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.yx_topic_detail_pager_fragment);
  }

  @NonNull
  public static TopicDetailPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicDetailPagerFragmentBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToContainer) {
    // With attachToContainer false, the container only supplies layout params; with true, the root
    // is also added to it.
    return inflateAttachedWithComponent(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicDetailPagerFragmentBinding inflateAttachedWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToContainer,
      @Nullable Object _bindingComponent) {
    return (TopicDetailPagerFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_topic_detail_pager_fragment, container, attachToContainer, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static TopicDetailPagerFragmentBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // Uses a null parent, so the root gets no layout params from a container.
    return (TopicDetailPagerFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_topic_detail_pager_fragment, null, false, _bindingComponent);
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    // Returns the stored adapter. Changes to the adapter's own data do not go through this
    // binding.
    return adapter;
  }

  public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager);

  @Nullable
  public RecyclerView.LayoutManager getLayoutManager() {
    // Returns the last layout manager stored through the setter, or null.
    return layoutManager;
  }
}
