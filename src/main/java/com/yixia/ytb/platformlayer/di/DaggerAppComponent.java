/*
 * Implements AppComponent by holding one Provider per exposed binding. The private constructor
 * runs initialize(), which wraps each static factory in DoubleCheck. The first call to an accessor
 * computes its value through AppModule, and later calls on the same component return that cached
 * object. builder() and create() are the entry points for getting an instance.
 */
package com.yixia.ytb.platformlayer.di;

import android.app.Application;

import com.yixia.ytb.datalayer.api.ConfigApi;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.platformlayer.global.BaseApp;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<DataApi> localSourceProvider;

  private Provider<ConfigApi> settingsProvider;

  private Provider<CacheStore> repositoryProvider;

  private Provider<BaseApp> baseAppProvider;

  private Provider<Application> applicationProvider;

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  private void initialize() {
    this.localSourceProvider =
        (DoubleCheck.provider(LocalSourceProvider.create()));
    this.settingsProvider =
        (DoubleCheck.provider(SettingsProvider.create()));
    this.repositoryProvider =
        (DoubleCheck.provider(RepositoryProvider.create()));
    this.baseAppProvider =
        (DoubleCheck.provider(BaseAppProvider.create()));
    this.applicationProvider =
        (DoubleCheck.provider(ApplicationProvider.create()));
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public BaseApp baseApp() {
    return baseAppProvider.get();
  }

  @Override
  public ConfigApi settings() {
    return settingsProvider.get();
  }

  @Override
  public CacheStore repository() {
    return repositoryProvider.get();
  }

  @Override
  public DataApi localSource() {
    return localSourceProvider.get();
  }

  private DaggerAppComponent() {

    initialize();
  }

  public static final class Builder {
    private Builder() {
    }

    public AppComponent build() {
      return new DaggerAppComponent();
    }
  }
}
