/*
 * Builds the SubscribeUserRepository that the component injects into the channel-all view model.
 * The static provideSubscribeSource passes a DataApi to SubscribeModule.provideSubscribeSource and
 * rejects a null result. get() does the same for Provider-based callers, taking a DataApi from its
 * provider on each call with no caching between calls.
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscribeSourceFactory implements Factory<SubscribeUserRepository> {
  private final SubscribeModule module;

  private final Provider<DataApi> apiServiceProvider;

  public SubscribeSourceFactory(SubscribeModule module, Provider<DataApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static SubscribeSourceFactory create(SubscribeModule module,
      Provider<DataApi> apiServiceProvider) {
    return new SubscribeSourceFactory(module, apiServiceProvider);
  }

  public static SubscribeUserRepository provideSubscribeSource(SubscribeModule instance,
      DataApi apiService) {
    // Turns a null from the module into a NullPointerException with this message, so the returned
    // repository is never null.
    return Preconditions.checkNotNull(instance.provideSubscribeSource(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscribeUserRepository get() {
    return provideSubscribeSource(module, apiServiceProvider.get());
  }
}
