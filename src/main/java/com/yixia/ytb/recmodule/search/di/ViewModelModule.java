/*
 * Puts two search view models into a multibound map keyed by each ViewModelKey class, and supplies
 * ViewModelFactory wherever a ViewModelProvider.Factory is requested.
 */
package com.yixia.ytb.recmodule.search.di;

import com.yixia.ytb.recmodule.search.viewmodel.SearchOtherViewModel;
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModel;
import com.yixia.ytb.recmodule.search.viewmodel.ViewModelFactory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import org.jetbrains.annotations.NotNull;

@Module
public abstract class ViewModelModule {
    /**
     * Dagger must be able to obtain each argument type from the graph, and two entries with the
     * same key make it reject the map.
     */
    @ViewModelKey(SearchViewModel.class)
    @Binds
    @IntoMap
    @NotNull
    public abstract ViewModel bindSearchViewModel(@NotNull SearchViewModel searchViewModel);

    @ViewModelKey(SearchOtherViewModel.class)
    @Binds
    @IntoMap
    @NotNull
    public abstract ViewModel bindSuggestViewModel(@NotNull SearchOtherViewModel searchViewModel);

    /**
     * Aliases the interface to ViewModelFactory, so a request for ViewModelProvider.Factory
     * receives that class.
     */
    @Binds
    @NotNull
    public abstract ViewModelProvider.Factory bindViewModelFactory(@NotNull ViewModelFactory factory);
}
