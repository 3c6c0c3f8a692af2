/*
 * Builds the dependencies of SearchResultFragment: a provider chain leads from AppComponent's
 * local DataApi to a SearchApi and a SearchViewModel, then to a map from view-model class to
 * provider, and from that map to one ViewModelFactory. A component exists only after builder() has
 * been given an AppComponent, and each inject passes the same factory to SearchInjector.
 */
package com.yixia.ytb.recmodule.search.di;

import androidx.lifecycle.ViewModel;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.search.SearchInjector;
import com.yixia.ytb.recmodule.search.SearchResultFragment;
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

public final class SearchResultFragmentComponentImpl implements SearchResultFragmentComponent {
  /**
   * Filled once by initialize; these fields form a chain in which only the last,
   * viewModelFactoryProvider, is used after setup.
   */
  private Provider<DataApi> repositoryProvider;

  private Provider<SearchApi> apiProvider;

  private Provider<SearchViewModel> viewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private SearchResultFragmentComponentImpl(AppComponent appComponent) {
    initialize(appComponent);

  }

  public static SearchResultFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The sequence is fixed because each step reads the provider the previous step stored, and an
   * earlier read would see null. Unchecked raw casts are needed to place the SearchViewModel and
   * SearchOtherViewModel providers in one map of Provider<ViewModel>.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.apiProvider = SearchApiModule_ProvideSearchApiFactory.create(repositoryProvider);
    this.viewModelProvider = SearchViewModelProviderModule_ProvideSearchViewModelFactory.create(apiProvider);
    // Two entries, keyed by class; because values are providers, a view model is only built when
    // the factory asks for that key.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put(SearchViewModel.class, (Provider) viewModelProvider)
        .put(SearchOtherViewModel.class, (Provider) SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory.create())
        .build();
    // DoubleCheck keeps one ViewModelFactory per component, so repeated injections share it, while
    // the providers feeding it are not wrapped this way here.
    this.viewModelFactoryProvider = DoubleCheck.provider(SearchViewModelFactoryModule_ProvideViewModelFactoryFactory.create(viewModelMapProvider));
  }

  @Override
  public void inject(SearchResultFragment searchFragment) {
    injectFragment(searchFragment);
  }

  /**
   * Takes the memoized factory and has SearchInjector assign it to the fragment; inject ignores
   * the returned instance.
   */
  private SearchResultFragment injectFragment(SearchResultFragment instance) {
    SearchInjector.injectFragment(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private static final class Builder implements SearchResultFragmentComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here, not at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SearchResultFragmentComponent build() {
      // Throws IllegalStateException if the AppComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchResultFragmentComponentImpl(appComponent);
    }
  }

  /**
   * Turns AppComponent.localSource() into a Provider that calls it on each get(), with no caching,
   * and throws NullPointerException if it returns null.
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
