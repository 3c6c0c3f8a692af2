/*
 * Dagger Factory for SearchOtherViewModel with no inputs: get() calls one shared module instance,
 * so every call returns a new, empty view model, and create() returns a new factory.
 */
package com.yixia.ytb.recmodule.search.viewmodel;

import dagger.internal.Factory;

public final class SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory implements Factory<SearchOtherViewModel> {
    private static final SearchOtherViewModelModule MODULE = new SearchOtherViewModelModule();

    @Override
    public SearchOtherViewModel get() {
        return MODULE.provideSearchOtherViewModel();
    }

    public static SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory create() {
        return new SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory();
    }
}
