/*
 * Supplies a SubscribeChannelDetailRepository by asking a SubscribeModule to build one from a
 * DataApi. The static provideChannelSource does the work and rejects a null result. The component
 * calls it directly with its own DataApi, while get() first pulls a DataApi from the stored
 * provider on every call and then routes it through the same method.
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.recmodule.subscribe.repository.SubscribeChannelDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChannelSourceFactory implements Factory<SubscribeChannelDetailRepository> {
  private final SubscribeModule module;

  private final Provider<DataApi> apiServiceProvider;

  public ChannelSourceFactory(SubscribeModule module, Provider<DataApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static ChannelSourceFactory create(SubscribeModule module,
      Provider<DataApi> apiServiceProvider) {
    return new ChannelSourceFactory(module, apiServiceProvider);
  }

  public static SubscribeChannelDetailRepository provideChannelSource(SubscribeModule instance,
      DataApi apiService) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers of this method or of get() never receive null.
    return Preconditions.checkNotNull(instance.provideChannelSource(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SubscribeChannelDetailRepository get() {
    return provideChannelSource(module, apiServiceProvider.get());
  }
}
