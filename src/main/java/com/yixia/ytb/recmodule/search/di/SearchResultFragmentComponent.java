/*
 * Builds a per-fragment Dagger graph for SearchResultFragment from the same ViewModelModule
 * bindings as the other search components, taking shared objects from AppComponent.
 */
package com.yixia.ytb.recmodule.search.di;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.platformlayer.di.FragmentScope;
import com.yixia.ytb.recmodule.search.SearchResultFragment;

import dagger.Component;
import org.jetbrains.annotations.NotNull;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ViewModelModule.class)
public interface SearchResultFragmentComponent {
    @Component.Builder
    interface Builder {
        @NotNull
        SearchResultFragmentComponent.Builder appComponent(@NotNull AppComponent appComponent);

        @NotNull
        SearchResultFragmentComponent build();
    }

    /**
     * Sets the fragment's injectable fields and methods, so call it before those members are read.
     */
    void inject(@NotNull SearchResultFragment searchFragment);
}
