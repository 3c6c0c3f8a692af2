/*
 * Wires the object graph for SearchFragment by hand through a chain of providers: AppComponent's
 * local data source feeds a SearchApi, which feeds a SearchViewModel, which joins a class-keyed
 * map of view-model providers used to build one ViewModelFactory. Instances come only from
 * builder(), which insists on an AppComponent, and each inject hands that shared factory to
 * SearchInjector.
 */
package com.yixia.ytb.recmodule.search.di;

import androidx.lifecycle.ViewModel;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.search.SearchFragment;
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

public final class SearchComponentImpl implements SearchComponent {
  private Provider<DataApi> repositoryProvider;

  private Provider<SearchApi> apiProvider;

  private Provider<SearchViewModel> viewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private SearchComponentImpl(AppComponent appComponent) {
    initialize(appComponent);

  }

  public static SearchComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider is created from the field assigned just before it, so
   * reordering would pass a still-null field along. The raw Provider casts let subtype providers
   * sit in a map typed Provider<ViewModel>, hence the unchecked suppression.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {
    this.repositoryProvider = new RepositoryProvider(appComponent);
    this.apiProvider = SearchApiModule_ProvideSearchApiFactory.create(repositoryProvider);
    this.viewModelProvider = SearchViewModelProviderModule_ProvideSearchViewModelFactory.create(apiProvider);
    // Holds exactly two entries, and the values are providers rather than instances, so a view
    // model is built only when the factory asks for its class.
    this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put(SearchViewModel.class, (Provider) viewModelProvider)
        .put(SearchOtherViewModel.class, (Provider) SearchOtherViewModelModule_ProvideSearchOtherViewModelFactory.create())
        .build();
    // DoubleCheck memoizes the factory, so repeated inject calls on one component receive the same
    // ViewModelFactory; the other providers are not wrapped this way here.
    this.viewModelFactoryProvider = DoubleCheck.provider(SearchViewModelFactoryModule_ProvideViewModelFactoryFactory.create(viewModelMapProvider));
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectFragment(searchFragment);
  }

  /**
   * inject discards the returned instance; only the side effect of SearchInjector assigning the
   * factory matters.
   */
  private SearchFragment injectFragment(SearchFragment instance) {
    SearchInjector.injectFragment(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private static final class Builder implements SearchComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null fails at once with NullPointerException instead of later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SearchComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SearchComponentImpl(appComponent);
    }
  }

  /**
   * Adapts AppComponent.localSource() to a Provider, asking the AppComponent again on each get()
   * and raising NullPointerException if it returns null.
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
