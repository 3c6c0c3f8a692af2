/*
 * Declares a fragment-scoped Dagger component that depends on AppComponent, uses ViewModelModule,
 * and injects a SearchDefaultFragment.
 */
package com.yixia.ytb.recmodule.search.di;

import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.platformlayer.di.FragmentScope;
import com.yixia.ytb.recmodule.search.SearchDefaultFragment;

import org.jetbrains.annotations.NotNull;

import dagger.Component;


@FragmentScope
@Component(
        dependencies = {AppComponent.class},
        modules = {ViewModelModule.class}
)
public interface SearchDefaultFragmentComponent {
   void inject(@NotNull SearchDefaultFragment searchFragment);

   // build() requires that appComponent(...) was called first with a non-null AppComponent,
   // because the component lists it as a dependency.
   @Component.Builder
   public interface Builder {
      @NotNull
      SearchDefaultFragmentComponent build();

      @NotNull
      Builder appComponent(@NotNull AppComponent appComponent);
   }
}
