/*
 * Creates the Dagger graph for SearchWebviewFragment, where only provision methods declared on
 * AppComponent are reachable beside the ViewModelModule bindings.
 */
package com.yixia.ytb.recmodule.search.di;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.platformlayer.di.FragmentScope;
import com.yixia.ytb.recmodule.search.SearchWebviewFragment;

import dagger.Component;
import org.jetbrains.annotations.NotNull;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ViewModelModule.class)
public interface SearchWebviewFragmentComponent {
    @Component.Builder
    interface Builder {
        /**
         * Required input: the app-wide component whose exposed objects satisfy this graph's
         * dependencies.
         */
        @NotNull
        SearchWebviewFragmentComponent.Builder appComponent(@NotNull AppComponent appComponent);

        @NotNull
        SearchWebviewFragmentComponent build();
    }

    void inject(@NotNull SearchWebviewFragment searchFragment);
}
