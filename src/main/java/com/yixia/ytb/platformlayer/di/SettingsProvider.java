/*
 * Factory for ConfigApi whose get() returns DataLayerManager's cloud API through AppModule on
 * every call, checked for null. create() hands out one factory held in a lazily initialised nested
 * class.
 */
package com.yixia.ytb.platformlayer.di;

import com.yixia.ytb.datalayer.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsProvider implements Factory<ConfigApi> {
  public static SettingsProvider create() {
    return SettingsProviderHolder.INSTANCE;
  }

  public static ConfigApi provideSettings() {
    return Preconditions.checkNotNull(AppModule.provideSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConfigApi get() {
    return provideSettings();
  }

  private static final class SettingsProviderHolder {
    private static final SettingsProvider INSTANCE = new SettingsProvider();
  }
}
