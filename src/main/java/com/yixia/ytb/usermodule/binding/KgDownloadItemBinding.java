/*
 * Exposes the views of the kg_download_item layout as public final fields, together with nine
 * bindable values: size, status and speed strings, title, subtitle, progress, a download model, a
 * click listener and a checked state. The static bind and inflate overloads fill in the default
 * data binding component and funnel into ViewDataBinding with this layout's id, casting the result
 * to this type. A concrete subclass implements the abstract setters. The getters return the stored
 * fields unchanged, so each reads null until assigned.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.usermodule.R;

public abstract class KgDownloadItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView sizeLabelText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView speedLabelText;

  @NonNull
  public final TextView statusLabelText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final RelativeLayout infoLayout;

   /**
    * These string values are separate from the label TextViews above. Which view each one reaches
    * is decided by the subclass's binding code, not here.
    */
   @Bindable protected String sizeText;
   @Bindable protected String statusText;
   @Bindable protected String speedText;
   @Bindable protected String title;
   @Bindable protected String subtitle;
   /**
    * A boxed Integer, so a missing progress is null rather than 0.
    */
   @Bindable protected Integer progress;
   @Bindable protected framework.base.core.download.DownloadModel downloadItem;
   @Bindable protected View.OnClickListener clickListener;
   /**
    * A boxed Boolean, so null, meaning unset, is distinct from false.
    */
   @Bindable protected Boolean checked;

  /**
   * Abstract setters. Whether a set schedules a rebind depends entirely on the concrete subclass.
   */
  public abstract void setSizeText(@Nullable String sizeText);
  public abstract void setStatusText(@Nullable String statusText);
  public abstract void setSpeedText(@Nullable String speedText);
  public abstract void setTitle(@Nullable String title);
  public abstract void setSubtitle(@Nullable String subtitle);
  public abstract void setProgress(@Nullable Integer progress);
  public abstract void setDownloadItem(@Nullable framework.base.core.download.DownloadModel downloadItem);
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
  public abstract void setChecked(@Nullable Boolean checked);

  /**
   * Takes the views in the same order as the fields above and assigns each once. A subclass must
   * pass them in exactly this order.
   */
  protected KgDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView titleText, TextView subtitleText, ProgressBar progressBar, CheckBox checkBox
    , TextView sizeLabelText, AppCompatImageView iconImage, FrameLayout coverLayout
    , RelativeLayout actionLayout, TextView speedLabelText, TextView statusLabelText
    , TextView percentText, RelativeLayout infoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.checkBox = checkBox;
    this.sizeLabelText = sizeLabelText;
    this.iconImage = iconImage;
    this.coverLayout = coverLayout;
    this.actionLayout = actionLayout;
    this.speedLabelText = speedLabelText;
    this.statusLabelText = statusLabelText;
    this.percentText = percentText;
    this.infoLayout = infoLayout;
  }

  /**
   * Attaches to a view already inflated from kg_download_item, using the default component.
   */
  public static KgDownloadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KgDownloadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component, the view and this layout's id to ViewDataBinding.bind, then casts the
    // result to this type.
    return (KgDownloadItemBinding)bind(component, view, R.layout.kg_download_item);
  }

  @NonNull
  public static KgDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KgDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KgDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go through to the inflater, so attachToRoot true adds the new
    // root to root.
    return (KgDownloadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.kg_download_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static KgDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached anywhere.
    return (KgDownloadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.kg_download_item, null, false, component);
  }

  @Nullable
  public String getSizeText() {
    return sizeText;
  }

  @Nullable
  public String getStatusText() {
    return statusText;
  }

  @Nullable
  public String getSpeedText() {
    return speedText;
  }

  @Nullable
  public String getTitle() {
    return title;
  }

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  @Nullable
  public Integer getProgress() {
    // Returns the boxed value. Unboxing it to int throws NullPointerException when progress was
    // never set.
    return progress;
  }

  @Nullable
  public framework.base.core.download.DownloadModel getDownloadItem() {
    return downloadItem;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  @Nullable
  public Boolean getChecked() {
    // Returns the boxed value. Unboxing it to boolean throws NullPointerException when checked was
    // never set.
    return checked;
  }
}
