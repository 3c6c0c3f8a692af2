/*
 * Declares the typed binding for a header row layout. It holds direct references to the root
 * RelativeLayout and to the title and subtitle TextViews, plus bindable variables for the texts, a
 * visibility flag, a click listener and a media item. Their setters are abstract, so a concrete
 * subclass decides how new values reach the views. The getters return the last stored value, or
 * null before anything is set. Every bind and inflate overload resolves to the same layout
 * resource, and the shorter forms supply the library's default component.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.recmodule.R;

public abstract class AdapterDiscoveryHeaderItemViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @Bindable
  protected String subtitleText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Bindable
  protected String titleText;

  /**
   * This is a boxed Boolean, so it has three states: true, false, or null before it is set.
   */
  @Bindable
  protected Boolean visible;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected BbMediaItem item;

  /**
   * The subclass passes in the child views it has already located, and the three view fields are
   * assigned once here.
   */
  protected AdapterDiscoveryHeaderItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout root, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Wraps an already-inflated view using the default binding component.
   */
  public static AdapterDiscoveryHeaderItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterDiscoveryHeaderItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been built from this same layout.
    return (AdapterDiscoveryHeaderItemViewBinding)bind(component, view, R.layout.yx_adapter_discovery_header_item_view);
  }

  @NonNull
  public static AdapterDiscoveryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterDiscoveryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdapterDiscoveryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the parent only supplies layout params and the
    // view is not added.
    return (AdapterDiscoveryHeaderItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_discovery_header_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AdapterDiscoveryHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout params are not resolved during inflation.
    return (AdapterDiscoveryHeaderItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yx_adapter_discovery_header_item_view, null, false, component);
  }

  @Nullable
  public String getSubtitleText() {
    return subtitleText;
  }

  @Nullable
  public Boolean getVisible() {
    return visible;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Nullable
  public BbMediaItem getItem() {
    return item;
  }

  @Nullable
  public String getTitleText() {
    return titleText;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and when the view refreshes.
   */
  public abstract void setSubtitleText(@Nullable String subtitleText);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setItem(@Nullable BbMediaItem item);

  public abstract void setTitleText(@Nullable String titleText);
}
