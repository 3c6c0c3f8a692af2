/*
 * Holds two bindable values, a text string and a click listener, for the activity_test layout, and
 * offers static factories that inflate that layout or attach to a view already inflated from it.
 * Each overload without a component argument fills in the default data binding component. It then
 * hands off to the deprecated overload that takes one, which does the actual binding or inflating
 * and casts the result to this type.
 */
package com.yixia.ytb.usermodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.usermodule.R;

public abstract class ActivityTestBinding extends ViewDataBinding {

   /**
    * These are the backing fields for the abstract setters below. The getters return them
    * unchanged, so each reads null until assigned.
    */
   @Bindable protected String text;
   @Bindable protected View.OnClickListener clickListener;

   public abstract void setText(@Nullable String text);
   public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * The local field count is the number of observable values the subclass watches, passed straight
   * up to ViewDataBinding.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Attaches to a view already inflated from activity_test, using the default component.
   */
  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not added to any view group.
    return (ActivityTestBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }

  @Nullable
  public String getText() {
    return text;
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }
}
