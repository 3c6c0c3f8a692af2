/*
 * Factory for CacheStore whose holder class creates the shared factory on first use of create().
 * Each get() fetches CacheStoreImpl's instance through AppModule and throws NullPointerException
 * if that lookup yields null.
 */
package com.yixia.ytb.platformlayer.di;

import com.yixia.ytb.datalayer.db.CacheStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryProvider implements Factory<CacheStore> {
  public static RepositoryProvider create() {
    return RepositoryProviderHolder.INSTANCE;
  }

  public static CacheStore provideRepository() {
    return Preconditions.checkNotNull(AppModule.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CacheStore get() {
    return provideRepository();
  }

  private static final class RepositoryProviderHolder {
    private static final RepositoryProvider INSTANCE = new RepositoryProvider();
  }
}
