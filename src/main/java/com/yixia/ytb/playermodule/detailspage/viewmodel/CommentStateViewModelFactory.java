/*
 * Dagger factory that creates a CommentStateViewModel from the provided Application. No field
 * injection follows, so get() and newInstance yield equally complete instances, and each get()
 * returns a new view model.
 */
package com.yixia.ytb.playermodule.detailspage.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentStateViewModelFactory implements Factory<CommentStateViewModel> {
  private final Provider<Application> applicationProvider;

  public CommentStateViewModelFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommentStateViewModel get() {
    return newInstance(applicationProvider.get());
  }

  public static CommentStateViewModelFactory create(Provider<Application> applicationProvider) {
    return new CommentStateViewModelFactory(applicationProvider);
  }

  public static CommentStateViewModel newInstance(Application application) {
    return new CommentStateViewModel(application);
  }
}
