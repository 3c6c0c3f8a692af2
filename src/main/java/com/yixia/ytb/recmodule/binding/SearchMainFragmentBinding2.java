/*
 * Declares the view holder for the search main fragment layout: nine public final references to
 * its views, from the top search bar with its edit text, cancel text and cancel image to four
 * frame layouts and a preview background view. The fields are set once, in the constructor, by the
 * subclass, which takes them from mapBindings slots. There are no bindable variables, so the class
 * only gives typed access to views. The static inflate and bind overloads all reach
 * ViewDataBinding with the yx_search_main_fragment layout and cast the result to this type.
 */
package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

public abstract class SearchMainFragmentBinding2 extends ViewDataBinding  {
    @androidx.annotation.NonNull
    public final android.widget.ImageView cancelImg;
    @androidx.annotation.NonNull
    public final android.widget.TextView searchCancelText;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout searchDefaultLayout;
    @androidx.annotation.NonNull
    public final android.widget.EditText searchEditText;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout searchResultLayout;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout searchSuggestLayout;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout searchWebResultLayout;
    /**
     * Typed as a plain View, so callers get only generic view properties such as background or
     * visibility.
     */
    @androidx.annotation.NonNull
    public final android.view.View tabPreviewBackground;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout topSearchLayout;

    /**
     * Views arrive in this parameter order and are stored once; a subclass must pass them position
     * by position, since swapping two FrameLayouts would compile but wire the wrong view.
     */
    protected SearchMainFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView cancelImg
        , android.widget.TextView searchCancelText
        , android.widget.FrameLayout searchDefaultLayout
        , android.widget.EditText searchEditText
        , android.widget.FrameLayout searchResultLayout
        , android.widget.FrameLayout searchSuggestLayout
        , android.widget.FrameLayout searchWebResultLayout
        , android.view.View tabPreviewBackground
        , android.widget.RelativeLayout topSearchLayout
        ) {
        // The local field count is passed straight through; the subclass gives 0, as it observes
        // no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelImg = cancelImg;
        this.searchCancelText = searchCancelText;
        this.searchDefaultLayout = searchDefaultLayout;
        this.searchEditText = searchEditText;
        this.searchResultLayout = searchResultLayout;
        this.searchSuggestLayout = searchSuggestLayout;
        this.searchWebResultLayout = searchWebResultLayout;
        this.tabPreviewBackground = tabPreviewBackground;
        this.topSearchLayout = topSearchLayout;
    }
    @androidx.annotation.NonNull
    public static SearchMainFragmentBinding2 inflate(@androidx.annotation.NonNull LayoutInflater arg0) {
        // Default-component path, reaching inflateInternal with no parent and no attach.
        return inflate(arg0, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SearchMainFragmentBinding2 inflate(@androidx.annotation.NonNull LayoutInflater arg0, @androidx.annotation.Nullable Object bindingComponent) {
        return (SearchMainFragmentBinding2) ViewDataBinding.inflateInternal(arg0, R.layout.yx_search_main_fragment, null, false, bindingComponent);
    }
    @androidx.annotation.NonNull
    public static SearchMainFragmentBinding2 inflate(@androidx.annotation.NonNull LayoutInflater arg0, @androidx.annotation.Nullable ViewGroup arg1, boolean arg2) {
        return inflateWithGroup(arg0, arg1, arg2, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static SearchMainFragmentBinding2 inflateWithGroup(@androidx.annotation.NonNull LayoutInflater arg0, @androidx.annotation.Nullable ViewGroup arg1, boolean arg2, @androidx.annotation.Nullable Object bindingComponent) {
        return (SearchMainFragmentBinding2) ViewDataBinding.inflateInternal(arg0, R.layout.yx_search_main_fragment, arg1, arg2, bindingComponent);
    }
    public static SearchMainFragmentBinding2 bind(@androidx.annotation.NonNull View arg0) {
        // Wraps a root view already inflated from this layout instead of inflating a new one.
        return bindWithComponent(arg0, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchMainFragmentBinding2 bindWithComponent(@androidx.annotation.NonNull View arg0, @androidx.annotation.Nullable Object bindingComponent) {
        return (SearchMainFragmentBinding2) ViewDataBinding.bind(bindingComponent, arg0, R.layout.yx_search_main_fragment);
    }
}
