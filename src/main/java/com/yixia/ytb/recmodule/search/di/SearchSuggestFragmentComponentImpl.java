/*
 * Gives SearchSuggestFragment its ViewModelFactory by composing providers in a chain: the
 * AppComponent's local DataApi feeds a SearchApi, the SearchApi feeds a SearchViewModel, and that
 * provider plus one for SearchOtherViewModel fill a class-keyed map used to build the factory. The
 * graph is assembled once when builder().build() runs with an AppComponent, and each inject reuses
 * one memoized factory.
 */
package com.yixia.ytb.recmodule.search.di;

import androidx.lifecycle.ViewModel;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.search.SearchInjector;
import com.yixia.ytb.recmodule.search.SearchSuggestFragment;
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

public final class SearchSuggestFragmentComponentImpl implements SearchSuggestFragmentComponent {
  /**
   * Each field is written once during initialize and consumed by the next step; only
   * viewModelFactoryProvider is read later, in injectFragment.
   */
  private Provider<DataApi> repositoryProvider;

  private Provider<SearchApi> apiProvider;

  private Provider<SearchViewModel> viewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private SearchSuggestFragmentComponentImpl(AppComponent appComponent) {
    initialize(appComponent);

  }

  public static SearchSuggestFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Must run in this order because every step passes the field stored by the step before it to
   * create, and reordering would pass a null field. Raw casts on Provider let both concrete
   * view-model providers fit the map's Provider<ViewModel> values, hence the unchecked
   * suppression.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.apiProvider = SearchApiModule_ProvideSearchApiFactory.create(repositoryProvider);
    this.viewModelProvider = SearchViewModelProviderModule_ProvideSearchViewModelFactory.create(apiProvider);
    // Two entries keyed by class; storing providers means a view model is created only on the
    // factory's request for that class.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put(SearchViewModel.class, (Provider) viewModelProvider)
        .put(SearchOtherViewModel.class, (Provider) SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory.create())
        .build();
    // Because of DoubleCheck the ViewModelFactory is created on first use and then reused for all
    // later injections on this component.
    this.viewModelFactoryProvider = DoubleCheck.provider(SearchViewModelFactoryModule_ProvideViewModelFactoryFactory.create(viewModelMapProvider));
  }

  @Override
  public void inject(SearchSuggestFragment searchFragment) {
    injectFragment(searchFragment);
  }

  /**
   * Pulls the cached factory and has SearchInjector assign it; inject does not use the returned
   * instance.
   */
  private SearchSuggestFragment injectFragment(SearchSuggestFragment instance) {
    SearchInjector.injectFragment(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private static final class Builder implements SearchSuggestFragmentComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Throws NullPointerException immediately for a null AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SearchSuggestFragmentComponent build() {
      // IllegalStateException results if build() is reached without an AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchSuggestFragmentComponentImpl(appComponent);
    }
  }

  /**
   * Exposes AppComponent.localSource() as a Provider, calling it on every get() rather than
   * caching, and throwing NullPointerException if the result is null.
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
