/*
 * Supplies SearchWebviewFragment with a ViewModelFactory through a provider chain: AppComponent's
 * local DataApi leads to a SearchApi, then a SearchViewModel, then a class-keyed map that also
 * holds a SearchOtherViewModel provider, and from the map to the factory. Construction goes only
 * through builder() with an AppComponent, and every inject call hands SearchInjector the same
 * memoized factory.
 */
package com.yixia.ytb.recmodule.search.di;

import androidx.lifecycle.ViewModel;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.search.SearchInjector;
import com.yixia.ytb.recmodule.search.SearchWebviewFragment;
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

public final class SearchWebviewFragmentComponentImpl implements SearchWebviewFragmentComponent {
  /**
   * Set once by initialize, with each provider built from the previous one; only
   * viewModelFactoryProvider is read after setup.
   */
  private Provider<DataApi> repositoryProvider;

  private Provider<SearchApi> apiProvider;

  private Provider<SearchViewModel> viewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private SearchWebviewFragmentComponentImpl(AppComponent appComponent) {
    initialize(appComponent);

  }

  public static SearchWebviewFragmentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each line reads the provider stored by the line before, so the order is required; moving a
   * step earlier would hand a null field to create. Raw Provider casts let the two concrete
   * view-model providers live in a Provider<ViewModel> map, which is why unchecked warnings are
   * suppressed.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.apiProvider = SearchApiModule_ProvideSearchApiFactory.create(repositoryProvider);
    this.viewModelProvider = SearchViewModelProviderModule_ProvideSearchViewModelFactory.create(apiProvider);
    // Two class keys with provider values, so neither view model exists until the factory asks for
    // its class.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put(SearchViewModel.class, (Provider) viewModelProvider)
        .put(SearchOtherViewModel.class, (Provider) SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory.create())
        .build();
    // DoubleCheck makes the factory a per-component single instance: built on first get(), then
    // returned unchanged.
    this.viewModelFactoryProvider = DoubleCheck.provider(SearchViewModelFactoryModule_ProvideViewModelFactoryFactory.create(viewModelMapProvider));
  }

  @Override
  public void inject(SearchWebviewFragment searchFragment) {
    injectFragment(searchFragment);
  }

  /**
   * Retrieves the shared factory and lets SearchInjector assign it; the returned value is dropped
   * by inject.
   */
  private SearchWebviewFragment injectFragment(SearchWebviewFragment instance) {
    SearchInjector.injectFragment(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private static final class Builder implements SearchWebviewFragmentComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Fails fast with NullPointerException on null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SearchWebviewFragmentComponent build() {
      // Throws IllegalStateException if no AppComponent was provided.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchWebviewFragmentComponentImpl(appComponent);
    }
  }

  /**
   * Calls AppComponent.localSource() on each get() with no caching, and a null return throws
   * NullPointerException with the message below.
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
