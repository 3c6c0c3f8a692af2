/*
 * ViewModelProvider factory that ignores the requested class and returns a HomeItemViewModel built
 * from the category and Application it holds.
 */
package com.yixia.ytb.recmodule.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.yixia.ytb.datalayer.entities.PageDataModel;

/**
 * Builds the HomeItemViewModel of one category page.
 */
public class HomeItemViewModelFactory implements ViewModelProvider.Factory {
    /**
     * One factory per category page, so each page's ViewModel gets that page's category.
     */
    private final PageDataModel category;
    private final Application application;

    public HomeItemViewModelFactory(PageDataModel category, Application application) {
        this.category = category;
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The unchecked cast only holds when HomeItemViewModel, or a supertype of it, is
        // requested; any other class fails with ClassCastException where the result is used.
        return (T) new HomeItemViewModel(category, application);
    }
}
