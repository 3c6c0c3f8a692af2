/*
 * Builds a HostSource by giving SubscribeModule.provideHostSource a DataApi and rejecting a null
 * result. The component uses the static method for the host-page view model and
 * SubscribeViewModel. get() does the same with a DataApi freshly taken from the held provider on
 * each call.
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.recmodule.subscribe.repository.HostSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HostSourceFactory implements Factory<HostSource> {
  private final SubscribeModule module;

  private final Provider<DataApi> apiServiceProvider;

  public HostSourceFactory(SubscribeModule module, Provider<DataApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static HostSourceFactory create(SubscribeModule module,
      Provider<DataApi> apiServiceProvider) {
    return new HostSourceFactory(module, apiServiceProvider);
  }

  public static HostSource provideHostSource(SubscribeModule instance, DataApi apiService) {
    // A null HostSource from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideHostSource(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HostSource get() {
    return provideHostSource(module, apiServiceProvider.get());
  }
}
