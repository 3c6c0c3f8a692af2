/*
 * Wires SearchFragment2 into the search view-model machinery by chaining providers: AppComponent's
 * local DataApi feeds a SearchApi, that feeds a SearchViewModel, and the view model plus a
 * SearchOtherViewModel provider form a class-keyed map from which one ViewModelFactory is made.
 * The component is created only via builder() with an AppComponent, and every inject call gives
 * SearchInjector the same memoized factory.
 */
package com.yixia.ytb.recmodule.search.di;

import androidx.lifecycle.ViewModel;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.search.SearchFragment2;
import com.yixia.ytb.recmodule.search.SearchInjector;
import com.yixia.ytb.recmodule.search.history.SearchApi;
import com.yixia.ytb.recmodule.search.history.SearchApiModule_ProvideSearchApiFactory;
import com.yixia.ytb.recmodule.search.viewmodel.SearchOtherViewModel;
import com.yixia.ytb.recmodule.search.viewmodel.SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory;
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModel;
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModelFactoryModule_ProvideViewModelFactoryFactory;
import com.yixia.ytb.recmodule.search.viewmodel.SearchViewModelProviderModule_ProvideSearchViewModelFactory;
import com.yixia.ytb.recmodule.search.viewmodel.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class SearchSecondaryComponentImpl implements SearchFragmentComponent {
  /**
   * Assigned once in initialize; each feeds the next, and only viewModelFactoryProvider is read
   * after setup.
   */
  private Provider<DataApi> repositoryProvider;

  private Provider<SearchApi> apiProvider;

  private Provider<SearchViewModel> viewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private SearchSecondaryComponentImpl(AppComponent appComponent) {
    initialize(appComponent);

  }

  public static SearchFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Statements depend on one another in order, each create call reading the field stored just
   * before, so moving one earlier would pass null. The raw Provider casts let the concrete
   * view-model providers go into a map typed with Provider<ViewModel>, which is why unchecked
   * warnings are suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.apiProvider = SearchApiModule_ProvideSearchApiFactory.create(repositoryProvider);
    this.viewModelProvider = SearchViewModelProviderModule_ProvideSearchViewModelFactory.create(apiProvider);
    // Holds two class-to-provider entries; view models are built lazily, only when the factory
    // requests a class.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put(SearchViewModel.class, (Provider) viewModelProvider)
        .put(SearchOtherViewModel.class, (Provider) SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory.create())
        .build();
    // DoubleCheck caches the factory on first get(), giving all inject calls on this component one
    // shared ViewModelFactory.
    this.viewModelFactoryProvider = DoubleCheck.provider(SearchViewModelFactoryModule_ProvideViewModelFactoryFactory.create(viewModelMapProvider));
  }

  @Override
  public void inject(SearchFragment2 searchFragment) {
    injectFragment(searchFragment);
  }

  /**
   * Fetches the shared factory and lets SearchInjector assign it; the returned fragment is not
   * used by inject.
   */
  private SearchFragment2 injectFragment(SearchFragment2 instance) {
    SearchInjector.injectFragment(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private static final class Builder implements SearchFragmentComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected immediately with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SearchFragmentComponent build() {
      // Throws IllegalStateException when appComponent(...) was skipped.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchSecondaryComponentImpl(appComponent);
    }
  }

  /**
   * Forwards each get() to AppComponent.localSource() without caching, and throws
   * NullPointerException with the message below if that returns null.
   */
  private static class RepositoryProvider implements Provider<DataApi> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataApi get() {
      DataApi localSource = appComponent.localSource();
      return Preconditions.checkNotNull(localSource, "Cannot return null from a non-@Nullable component method");
    }
  }
}
