/*
 * Declares a fragment-scoped Dagger component that takes bindings from AppComponent and
 * ViewModelModule and injects a SearchFragment.
 */
package com.yixia.ytb.recmodule.search.di;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.platformlayer.di.FragmentScope;
import com.yixia.ytb.recmodule.search.SearchFragment;

import org.jetbrains.annotations.NotNull;

import dagger.Component;


@FragmentScope
@Component(
        dependencies = {AppComponent.class},
        modules = {ViewModelModule.class}
)
public interface SearchComponent {
   void inject(@NotNull SearchFragment searchFragment);

   // Callers must pass a non-null AppComponent to appComponent(...) before build(), since the
   // component declares it as a dependency.
   @Component.Builder
   public interface Builder {
      @NotNull
      SearchComponent build();

      @NotNull
      Builder appComponent(@NotNull AppComponent appComponent);
   }
}
