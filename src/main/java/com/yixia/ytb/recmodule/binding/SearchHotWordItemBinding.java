package com.yixia.ytb.recmodule.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yixia.ytb.recmodule.R;

/**
 * binding interface for view item holder
 */
public abstract class SearchHotWordItemBinding extends ViewDataBinding {

    /**
     * generated field
     */
    @NonNull
    public final TextView wordText;
    /**
     * generated field
     */
    @NonNull
    public final ImageView optionIcon;
    /**
     * generated field
     */
    @NonNull
    public final ImageView searchIcon;

    /**
     * Constructor of binding declaration
     *
     * @param bindingComponent generated
     * @param root             generated
     * @param localFieldCount  generated
     * @param wordText         id of view
     * @param optionIcon       id of view
     * @param searchIcon       id of view
     */
    protected SearchHotWordItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView wordText
            , ImageView optionIcon
            , ImageView searchIcon
    ) {
        // The views are assigned after super so that the public fields can stay final.
        super(bindingComponent, root, localFieldCount);
        this.wordText = wordText;
        this.optionIcon = optionIcon;
        this.searchIcon = searchIcon;
    }

    /**
     * bind an inflated view
     *
     * @param root inflated view
     * @return instance
     */
    public static SearchHotWordItemBinding bind(@NonNull View root) {
        // DataBindingUtil.getDefaultComponent may return null, and a null component is accepted.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * bind an inflated view
     *
     * @param root             inflated view
     * @param bindingComponent bind component
     * @return instance
     */
    @Deprecated
    public static SearchHotWordItemBinding bind(@NonNull View root
            , @Nullable Object bindingComponent) {
        // The cast holds only when root was inflated from yx_search_hot_word_item.
        return (SearchHotWordItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.yx_search_hot_word_item);
    }

    /**
     * inflate this binding
     *
     * @param inflater inflate
     * @return instance
     */
    @NonNull
    public static SearchHotWordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is detached and no parent layout params apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate this binding
     *
     * @param inflater inflate
     * @param group    root
     * @param toRoot   use inflate
     * @return instance
     */
    @NonNull
    public static SearchHotWordItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup group
            , boolean toRoot) {
        // group supplies layout params. When toRoot is true, the new view is also added to group.
        return inflate(inflater, group, toRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflate this binding
     *
     * @param inflater         inflate
     * @param group            root
     * @param toRoot           use inflate
     * @param bindingComponent parent
     * @return instance
     */
    @Deprecated
    @NonNull
    public static SearchHotWordItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup group, boolean toRoot
            , @Nullable Object bindingComponent) {
        // The cast holds because the layout id is fixed to yx_search_hot_word_item.
        return (SearchHotWordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_hot_word_item, group
                , toRoot
                , bindingComponent);
    }

    /**
     * inflate this binding
     *
     * @param inflater         inflate
     * @param bindingComponent parent
     * @return instance
     */
    @Deprecated
    @NonNull
    public static SearchHotWordItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object bindingComponent) {
        // A null parent with false means the view is not attached and its root layout attributes
        // take no effect.
        return (SearchHotWordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.yx_search_hot_word_item, null
                , false
                , bindingComponent);
    }
}
