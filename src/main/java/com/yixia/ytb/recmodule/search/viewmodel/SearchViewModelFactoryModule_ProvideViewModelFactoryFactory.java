/*
 * Dagger Factory for ViewModelFactory. It holds a provider of the class-to-provider map and, on
 * each get(), fetches the map and hands it to one static SearchViewModelFactoryModule, so every
 * call yields a new ViewModelFactory over that map.
 */
package com.yixia.ytb.recmodule.search.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchViewModelFactoryModule_ProvideViewModelFactoryFactory implements Factory<ViewModelFactory> {
    private static final SearchViewModelFactoryModule MODULE = new SearchViewModelFactoryModule();
    /**
     * The map's keys are view model classes and its values are their providers, as
     * SearchViewModelFactoryModule takes them.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public SearchViewModelFactoryModule_ProvideViewModelFactoryFactory(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public ViewModelFactory get() {
        return MODULE.provideViewModelFactory(creatorsProvider.get());
    }

    public static SearchViewModelFactoryModule_ProvideViewModelFactoryFactory create(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        return new SearchViewModelFactoryModule_ProvideViewModelFactoryFactory(creatorsProvider);
    }
}
