/*
 * Dagger-style component that fills a PushBindManager's remoteApi with the localSource() of an
 * AppComponent. Calls must go in this order: builder(), appComponent(...), build(), then inject.
 * build throws IllegalStateException if no AppComponent was set.
 */
package com.yixia.ytb.recmodule.push;

import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.platformlayer.di.AppComponent;

import dagger.internal.Preconditions;

/**
 * Component that injects PushBindManager from an AppComponent: its remoteApi is the
 * AppComponent's DataApi.
 */
public final class app_bind {
  private final AppComponent appComponent;

  private app_bind(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(PushBindManager pushBindManager) {
    // localSource() is read again on each inject. A null from it throws NullPointerException with
    // this message instead of leaving remoteApi null.
    pushBindManager.remoteApi = Preconditions.checkNotNull(
        appComponent.localSource(),
        "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws here at once, not later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public app_bind build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new app_bind(appComponent);
    }
  }
}
