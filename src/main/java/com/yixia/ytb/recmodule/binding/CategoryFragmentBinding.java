/*
 * Declares the typed view holder for the yx_fragment_category layout: eight view references plus
 * two bindable variables, category and visibility, whose setters are left abstract for a subclass
 * to implement. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with that one layout id, and the result is cast to this type. The forms
 * without a component argument fill in DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.view.DataLoadTipsView;
import com.yixia.ytb.recmodule.R;
import com.yixia.ytb.recmodule.category.ui.Category;

public abstract class CategoryFragmentBinding extends ViewDataBinding {
  /**
   * Both variables stay null until a setter runs; the subclass reads them during its binding pass.
   */
  @Bindable protected Category category;
  @Bindable protected Integer visibility;

  @NonNull
  public final View dividerView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final View verticalView;
  @NonNull
  public final RecyclerView itemRecyclerView;
  @NonNull
  public final RecyclerView menuRecyclerView;
  @NonNull
  public final DataLoadTipsView tipView;
  @NonNull
  public final DataLoadTipsView menuTipView;

  /**
   * Receives views that have already been located, in a fixed order, and keeps them as final
   * references; localFieldCount is passed straight through to ViewDataBinding.
   */
  protected CategoryFragmentBinding(Object bindingComponent, View root, int localFieldCount
    , View dividerView
    , TextView titleView
    , TextView subtitleView
    , View verticalView
    , RecyclerView itemRecyclerView
    , RecyclerView menuRecyclerView
    , DataLoadTipsView tipView
    , DataLoadTipsView menuTipView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.verticalView = verticalView;
    this.itemRecyclerView = itemRecyclerView;
    this.menuRecyclerView = menuRecyclerView;
    this.tipView = tipView;
    this.menuTipView = menuTipView;
  }

  @Nullable
  public Category getCategory() {
      return category;
  }
  @Nullable
  public Integer getVisibility() {
      return visibility;
  }

  /**
   * An implementation must store the value, mark it as changed and request a rebind; the getters
   * above only read the fields.
   */
  public abstract void setCategory(@Nullable Category category);
  public abstract void setVisibility(@Nullable Integer visibility);

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout params from a
   * container.
   */
  @Deprecated
  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (CategoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_category, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CategoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_fragment_category, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the cast relies on that view coming from
   * yx_fragment_category.
   */
  public static CategoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (CategoryFragmentBinding) ViewDataBinding.bind(bindingComponent, view,  R.layout.yx_fragment_category);
  }
}
