/*
 * Builds the RecommendSource for the recommend view model. A DataApi is handed to
 * SubscribeModule.provideRecommendSource, and null output is rejected. The component passes its
 * own DataApi to the static method, while get() pulls one from the stored provider each time, so
 * each get() call asks the module again.
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.recmodule.subscribe.repository.RecommendSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecommendSourceFactory implements Factory<RecommendSource> {
  private final SubscribeModule module;

  private final Provider<DataApi> apiServiceProvider;

  public RecommendSourceFactory(SubscribeModule module, Provider<DataApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static RecommendSourceFactory create(SubscribeModule module,
      Provider<DataApi> apiServiceProvider) {
    return new RecommendSourceFactory(module, apiServiceProvider);
  }

  public static RecommendSource provideRecommendSource(SubscribeModule instance, DataApi apiService) {
    // Throws a NullPointerException with this message when the module returns null, so callers
    // never see a null source.
    return Preconditions.checkNotNull(instance.provideRecommendSource(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecommendSource get() {
    return provideRecommendSource(module, apiServiceProvider.get());
  }
}
