/*
 * Builds a per-fragment Dagger graph over AppComponent and ViewModelModule, then fills the
 * injectable members of a SearchFragment2.
 */
package com.yixia.ytb.recmodule.search.di;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.platformlayer.di.FragmentScope;
import com.yixia.ytb.recmodule.search.SearchFragment2;

import dagger.Component;
import org.jetbrains.annotations.NotNull;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ViewModelModule.class)
public interface SearchFragmentComponent {
    /**
     * Dagger's generated build() throws IllegalStateException if appComponent was never supplied.
     */
    @Component.Builder
    interface Builder {
        @NotNull
        SearchFragmentComponent.Builder appComponent(@NotNull AppComponent appComponent);

        @NotNull
        SearchFragmentComponent build();
    }

    void inject(@NotNull SearchFragment2 searchFragment);
}
