/*
 * Supplies SearchDefaultFragment with a ViewModelFactory built from a provider chain:
 * AppComponent's local source yields a DataApi, that yields a SearchApi, that yields a
 * SearchViewModel, and the view model joins a SearchOtherViewModel provider in a class-keyed map
 * that the factory is built from. The graph is wired once in the constructor, reached only through
 * builder(), and every inject reuses the same memoized factory.
 */
package com.yixia.ytb.recmodule.search.di;

import androidx.lifecycle.ViewModel;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.search.SearchDefaultFragment;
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

public final class SearchDefaultFragmentComponentImpl implements SearchDefaultFragmentComponent {
  /**
   * Each provider field is set once in initialize; only viewModelFactoryProvider is read
   * afterwards, by injectFragment.
   */
  private Provider<DataApi> repositoryProvider;

  private Provider<SearchApi> apiProvider;

  private Provider<SearchViewModel> viewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private SearchDefaultFragmentComponentImpl(AppComponent appComponent) {
    initialize(appComponent);

  }

  public static SearchDefaultFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Steps run top to bottom because every create call consumes the provider assigned on the line
   * before; swapping two lines would feed a null field forward. Casting to raw Provider is what
   * lets the two concrete view-model providers share one Provider<ViewModel> map.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.apiProvider = SearchApiModule_ProvideSearchApiFactory.create(repositoryProvider);
    this.viewModelProvider = SearchViewModelProviderModule_ProvideSearchViewModelFactory.create(apiProvider);
    // Capacity 2 matches the two put calls; the map stores providers, so neither view model is
    // created until the factory requests its class.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put(SearchViewModel.class, (Provider) viewModelProvider)
        .put(SearchOtherViewModel.class, (Provider) SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory.create())
        .build();
    // Wrapped in DoubleCheck so the factory is created on the first get() and the same instance is
    // returned afterwards for this component.
    this.viewModelFactoryProvider = DoubleCheck.provider(SearchViewModelFactoryModule_ProvideViewModelFactoryFactory.create(viewModelMapProvider));
  }

  @Override
  public void inject(SearchDefaultFragment searchFragment) {
    injectFragment(searchFragment);
  }

  /**
   * Obtains the single cached factory and lets SearchInjector set it on the fragment; the return
   * value is unused by inject.
   */
  private SearchDefaultFragment injectFragment(SearchDefaultFragment instance) {
    SearchInjector.injectFragment(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private static final class Builder implements SearchDefaultFragmentComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null right away with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SearchDefaultFragmentComponent build() {
      // Raises IllegalStateException when no AppComponent was supplied.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchDefaultFragmentComponentImpl(appComponent);
    }
  }

  /**
   * Bridges AppComponent.localSource() into a Provider without caching; every get() calls through,
   * and a null result ends in NullPointerException with the message below.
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
