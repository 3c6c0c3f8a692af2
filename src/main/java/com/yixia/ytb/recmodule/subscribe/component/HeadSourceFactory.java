/*
 * Builds a SubscribeUserIdRepository from a DataApi through SubscribeModule.provideHeadSource and
 * refuses a null result. The static method takes the module and DataApi explicitly, and the
 * component uses it for the head and host-head view models. get() combines the stored module with
 * whatever DataApi the provider returns on that call.
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeUserIdRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HeadSourceFactory implements Factory<SubscribeUserIdRepository> {
  private final SubscribeModule module;

  private final Provider<DataApi> apiServiceProvider;

  public HeadSourceFactory(SubscribeModule module, Provider<DataApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static HeadSourceFactory create(SubscribeModule module,
      Provider<DataApi> apiServiceProvider) {
    return new HeadSourceFactory(module, apiServiceProvider);
  }

  public static SubscribeUserIdRepository provideHeadSource(SubscribeModule instance,
      DataApi apiService) {
    // A null from the module becomes a NullPointerException carrying this message, never a
    // returned null.
    return Preconditions.checkNotNull(instance.provideHeadSource(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscribeUserIdRepository get() {
    return provideHeadSource(module, apiServiceProvider.get());
  }
}
