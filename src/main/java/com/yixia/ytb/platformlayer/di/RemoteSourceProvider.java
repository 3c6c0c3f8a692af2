/*
 * Factory for the LoggerApi binding, built like the other providers as one holder-initialised
 * factory. Its get() calls AppModule.provideRemoteSource each time and rejects a null result with
 * NullPointerException.
 */
package com.yixia.ytb.platformlayer.di;

import com.yixia.ytb.datalayer.api.LoggerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteSourceProvider implements Factory<LoggerApi> {
  public static RemoteSourceProvider create() {
    return RemoteSourceProviderHolder.INSTANCE;
  }

  public static LoggerApi provideRemoteSource() {
    return Preconditions.checkNotNull(AppModule.provideRemoteSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoggerApi get() {
    return provideRemoteSource();
  }

  private static final class RemoteSourceProviderHolder {
    private static final RemoteSourceProvider INSTANCE = new RemoteSourceProvider();
  }
}
