/*
 * Builds the Dagger component that supplies a HomeViewModel with its HomeModel. After the Builder
 * receives an AppComponent, initialize wires providers for CacheStore and DataApi, read from that
 * AppComponent, into HomeModelFactory. That factory is wrapped so one HomeModel is shared by every
 * inject call on the same component.
 */
package com.yixia.ytb.recmodule.home.di;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.home.model.HomeModel;
import com.yixia.ytb.recmodule.home.model.HomeModelFactory;
import com.yixia.ytb.recmodule.home.viewmodel.HomeViewModel;
import com.yixia.ytb.recmodule.home.viewmodel.HomeViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerHomeViewComponent implements HomeViewComponent {
  private Provider<CacheStore> repositoryProvider;

  private Provider<DataApi> modelProvider;

  /**
   * DoubleCheck caches the first HomeModel built, so later get() calls on this component return it
   * instead of asking the factory again.
   */
  private Provider<HomeModel> homeViewModelProvider;

  private DaggerHomeViewComponent(AppComponent appComponent) {
    initialize(appComponent);
  }

  public static HomeViewComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {

    this.repositoryProvider =
        new com_yixia_ytb_platformlayer_di_AppComponent_repository(appComponent);

    this.modelProvider =
        new com_yixia_ytb_platformlayer_di_AppComponent_localSource(appComponent);

    // Must come after the two fields above, since the factory captures those providers when it is
    // created.
    this.homeViewModelProvider =
        DoubleCheck.provider(
            HomeModelFactory.create(repositoryProvider, modelProvider));
  }

  @Override
  public void inject(HomeViewModel homeViewModel) {
    injectHomeViewModel(homeViewModel);
  }

  private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
    // Every view model injected by this component receives the cached HomeModel; the return value
    // exists only for chaining.
    HomeViewModel_MembersInjector.injectModel(instance, homeViewModelProvider.get());
    return instance;
  }

  private static final class Builder implements HomeViewComponent.Builder {
    private AppComponent appComponent;

    private Builder() {}

    @Override
    public HomeViewComponent build() {
      // Missing setAppComponent makes build() throw IllegalStateException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeViewComponent(appComponent);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      // Null is rejected immediately with NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_yixia_ytb_platformlayer_di_AppComponent_repository
      implements Provider<CacheStore> {
    private final AppComponent appComponent;

    com_yixia_ytb_platformlayer_di_AppComponent_repository(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CacheStore get() {
      // Delegates to AppComponent each time; a null repository throws NullPointerException with
      // this message.
      return Preconditions.checkNotNull(
          appComponent.repository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_yixia_ytb_platformlayer_di_AppComponent_localSource
      implements Provider<DataApi> {
    private final AppComponent appComponent;

    com_yixia_ytb_platformlayer_di_AppComponent_localSource(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DataApi get() {
      // Same rule for localSource: no caching, and null throws rather than being returned.
      return Preconditions.checkNotNull(
          appComponent.localSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
