/*
 * Injects a SearchSuggestFragment from a graph that joins the objects AppComponent exposes with
 * ViewModelModule.
 */
package com.yixia.ytb.recmodule.search.di;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.platformlayer.di.FragmentScope;
import com.yixia.ytb.recmodule.search.SearchSuggestFragment;

import dagger.Component;
import org.jetbrains.annotations.NotNull;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ViewModelModule.class)
public interface SearchSuggestFragmentComponent {
    @Component.Builder
    interface Builder {
        @NotNull
        SearchSuggestFragmentComponent.Builder appComponent(@NotNull AppComponent appComponent);

        /**
         * Each call creates a new component, so objects under FragmentScope are shared only within
         * one built instance.
         */
        @NotNull
        SearchSuggestFragmentComponent build();
    }

    void inject(@NotNull SearchSuggestFragment searchFragment);
}
