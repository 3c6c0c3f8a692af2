/*
 * Typed base binding for the pop-bottom-text layout. It exposes the actionButton view and three
 * bindable values: a click listener, the action text and the body text. The bind and inflate
 * factories all reach ViewDataBinding with R.layout.layout_pop_bottom_text, and the short forms
 * supply DataBindingUtil's default component. The abstract setters are implemented by
 * LayoutPopBottomTextBindingImpl, which flags each change and redraws the views.
 */
package com.lanmeza.commonview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmeza.commonview.R;

public abstract class LayoutPopBottomTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @Bindable
  protected View.OnClickListener actionClick;

  @Bindable
  protected String actionText;

  @Bindable
  protected String text;

  /**
   * The subclass passes in actionButton after it has mapped the layout's views. _localFieldCount
   * sets how many observable fields the base class tracks.
   */
  protected LayoutPopBottomTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public static LayoutPopBottomTextBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopBottomTextBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind resolves the layout through the mapper, whose tag check throws for a
    // view whose root tag belongs to another layout.
    return (LayoutPopBottomTextBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_pop_bottom_text);
  }

  @NonNull
  public static LayoutPopBottomTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPopBottomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopBottomTextBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (LayoutPopBottomTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_pop_bottom_text, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutPopBottomTextBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflating with no parent means the root element's layout_ attributes are not resolved
    // against a parent.
    return (LayoutPopBottomTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_pop_bottom_text, null, false, bindingComponent);
  }

  /**
   * These getters return whatever was last stored by the setters, or null before any set.
   */
  @Nullable
  public View.OnClickListener getActionClick() {
    return actionClick;
  }

  @Nullable
  public String getActionText() {
    return actionText;
  }

  @Nullable
  public String getText() {
    return text;
  }

  /**
   * Values must go through these setters rather than the protected fields, because only the
   * setters mark the value dirty and schedule a rebind.
   */
  public abstract void setActionClick(@Nullable View.OnClickListener actionClick);

  public abstract void setActionText(@Nullable String actionText);

  public abstract void setText(@Nullable String text);
}
