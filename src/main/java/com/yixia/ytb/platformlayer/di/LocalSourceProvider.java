/*
 * Factory for DataApi whose shared instance create() returns from a holder class. get() delegates
 * to provideLocalSource, which asks AppModule for the data layer's remote repository and throws
 * NullPointerException on null.
 */
package com.yixia.ytb.platformlayer.di;

import com.yixia.ytb.datalayer.api.DataApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalSourceProvider implements Factory<DataApi> {
  public static LocalSourceProvider create() {
    return LocalSourceProviderHolder.INSTANCE;
  }

  public static DataApi provideLocalSource() {
    return Preconditions.checkNotNull(AppModule.provideLocalSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DataApi get() {
    return provideLocalSource();
  }

  private static final class LocalSourceProviderHolder {
    private static final LocalSourceProvider INSTANCE = new LocalSourceProvider();
  }
}
