/*
 * Builds the Dagger component that supplies a HomeItemViewModel with its HomeItemModel. The
 * Builder must receive an AppComponent before build(). The constructor then wires two providers
 * that read CacheStore and DataApi from that AppComponent into HomeItemModelFactory, wrapped so
 * that the model is created at most once per component. Each inject call hands that same model to
 * the view model's members injector.
 */
package com.yixia.ytb.recmodule.home.di;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.platformlayer.di.AppComponent;
import com.yixia.ytb.recmodule.home.model.HomeItemModel;
import com.yixia.ytb.recmodule.home.model.HomeItemModelFactory;
import com.yixia.ytb.recmodule.home.viewmodel.HomeItemViewModel;
import com.yixia.ytb.recmodule.home.viewmodel.HomeItemViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerHomeItemComponent implements HomeItemComponent {
  private Provider<CacheStore> repositoryProvider;

  private Provider<DataApi> modelProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds a HomeItemModel and every later get() on
   * this component, from any thread, returns that same instance.
   */
  private Provider<HomeItemModel> homeItemViewModelProvider;

  private DaggerHomeItemComponent(AppComponent appComponent) {
    initialize(appComponent);
  }

  public static HomeItemComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent) {

    this.repositoryProvider =
        new com_yixia_ytb_platformlayer_di_AppComponent_repository(appComponent);

    this.modelProvider =
        new com_yixia_ytb_platformlayer_di_AppComponent_localSource(appComponent);

    // The two AppComponent-backed providers are assigned first because the factory takes them as
    // arguments; created earlier, it would receive null providers.
    this.homeItemViewModelProvider =
        DoubleCheck.provider(
            HomeItemModelFactory.create(repositoryProvider, modelProvider));
  }

  @Override
  public void inject(HomeItemViewModel homeItemViewModel) {
    injectHomeItemViewModel(homeItemViewModel);
  }

  /**
   * Injecting two view models through one component gives both the same HomeItemModel; the
   * returned instance is ignored by inject.
   */
  private HomeItemViewModel injectHomeItemViewModel(HomeItemViewModel instance) {
    HomeItemViewModel_MembersInjector.injectModel(instance, homeItemViewModelProvider.get());
    return instance;
  }

  private static final class Builder implements HomeItemComponent.Builder {
    private AppComponent appComponent;

    private Builder() {}

    @Override
    public HomeItemComponent build() {
      // Throws IllegalStateException if setAppComponent was never called, so no component exists
      // without its AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeItemComponent(appComponent);
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException, not later at build().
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
      // Asks the AppComponent on every get() without caching; a null result throws
      // NullPointerException with this message instead of flowing into the model.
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
      return Preconditions.checkNotNull(
          appComponent.localSource(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
