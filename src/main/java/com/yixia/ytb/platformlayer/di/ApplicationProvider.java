/*
 * Wraps AppModule.provideApplication as a Dagger Factory. create() hands out one shared factory
 * from a lazily loaded holder class. Each get() calls the module again and throws
 * NullPointerException if the module returns null.
 */
package com.yixia.ytb.platformlayer.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvider implements Factory<Application> {
  public static ApplicationProvider create() {
    return ApplicationProviderHolder.INSTANCE;
  }

  public static Application provideApplication() {
    return Preconditions.checkNotNull(AppModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  private static final class ApplicationProviderHolder {
    private static final ApplicationProvider INSTANCE = new ApplicationProvider();
  }
}
