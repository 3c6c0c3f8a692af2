/*
 * Builds a SubscribeOptRepository by passing a DataApi to SubscribeModule.provideDetailSource and
 * refusing a null result. The component calls the static provideDetailSource directly for three
 * view models. get() serves Provider-based callers by fetching a fresh DataApi from the held
 * provider on every call, so each get() makes a new module request.
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeOptRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailSourceFactory implements Factory<SubscribeOptRepository> {
  private final SubscribeModule module;

  private final Provider<DataApi> apiServiceProvider;

  public DetailSourceFactory(SubscribeModule module, Provider<DataApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static DetailSourceFactory create(SubscribeModule module,
      Provider<DataApi> apiServiceProvider) {
    return new DetailSourceFactory(module, apiServiceProvider);
  }

  public static SubscribeOptRepository provideDetailSource(SubscribeModule instance,
      DataApi apiService) {
    // Throws a NullPointerException with this message when the module yields null, so no caller
    // ever gets a null repository.
    return Preconditions.checkNotNull(instance.provideDetailSource(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscribeOptRepository get() {
    return provideDetailSource(module, apiServiceProvider.get());
  }
}
