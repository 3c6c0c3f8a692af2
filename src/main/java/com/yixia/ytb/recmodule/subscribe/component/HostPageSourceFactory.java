/*
 * Builds the YoutubeRepository that the component injects into the subscription fragment. The
 * module's provideHostPageSource is given a DataApi, and a null result is turned into an
 * exception. get() fetches the DataApi from its provider on each call, then delegates to the
 * static method, so repeated calls make repeated module requests.
 */
package com.yixia.ytb.recmodule.subscribe.component;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.recmodule.subscribe.repository.YoutubeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HostPageSourceFactory implements Factory<YoutubeRepository> {
  private final SubscribeModule module;

  private final Provider<DataApi> apiServiceProvider;

  public HostPageSourceFactory(SubscribeModule module, Provider<DataApi> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static HostPageSourceFactory create(SubscribeModule module,
      Provider<DataApi> apiServiceProvider) {
    return new HostPageSourceFactory(module, apiServiceProvider);
  }

  public static YoutubeRepository provideHostPageSource(SubscribeModule instance, DataApi apiService) {
    // Throws a NullPointerException with this message if the module returns null, so the fragment
    // never receives a null repository.
    return Preconditions.checkNotNull(instance.provideHostPageSource(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public YoutubeRepository get() {
    return provideHostPageSource(module, apiServiceProvider.get());
  }
}
