/*
 * Builds a SeeLaterViewModel in two steps. The constructor receives only the Application, and then
 * SeeLaterViewModelMembersInjector.injectModel writes the MediaListViewModel into its model field.
 * Each get() creates a new view model and asks each provider once.
 */
package com.leon.user.viewmodel;

import android.app.Application;
import com.leon.user.interest.MediaListViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SeeLaterViewModelFactory implements Factory<SeeLaterViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MediaListViewModel> repositoryProvider;

  public SeeLaterViewModelFactory(Provider<Application> applicationProvider,
      Provider<MediaListViewModel> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SeeLaterViewModelFactory create(Provider<Application> applicationProvider,
      Provider<MediaListViewModel> repositoryProvider) {
    return new SeeLaterViewModelFactory(applicationProvider, repositoryProvider);
  }

  public static SeeLaterViewModel newInstance(Application app) {
    return new SeeLaterViewModel(app);
  }

  @Override
  public SeeLaterViewModel get() {
    SeeLaterViewModel instance = newInstance(applicationProvider.get());
    // Field injection runs after the constructor returns, so the SeeLaterViewModel constructor
    // cannot rely on model holding this value yet.
    SeeLaterViewModelMembersInjector.injectModel(instance, repositoryProvider.get());
    return instance;
  }
}
