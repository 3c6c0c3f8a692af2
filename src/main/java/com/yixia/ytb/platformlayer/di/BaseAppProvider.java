/*
 * Factory for the BaseApp binding, with one shared instance held in a nested holder class. Every
 * get() repeats the module's cast of the application plus a null check, so caching is left to the
 * component's DoubleCheck wrapper.
 */
package com.yixia.ytb.platformlayer.di;

import com.yixia.ytb.platformlayer.global.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseAppProvider implements Factory<BaseApp> {
  public static BaseAppProvider create() {
    return BaseAppProviderHolder.INSTANCE;
  }

  public static BaseApp provideBaseApp() {
    return Preconditions.checkNotNull(AppModule.provideBaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BaseApp get() {
    return provideBaseApp();
  }

  private static final class BaseAppProviderHolder {
    private static final BaseAppProvider INSTANCE = new BaseAppProvider();
  }
}
