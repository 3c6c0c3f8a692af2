package com.leon.user.viewmodel;

import android.app.Application;
import com.leon.user.interest.MediaListViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SubViewModel from the Application, then sets its model field through
 * SubViewModelMembersInjector.injectModel using the MediaListViewModel provider. Each get()
 * creates a new instance and calls each provider once.
 */
public final class SubViewModelFactory implements Factory<SubViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MediaListViewModel> repositoryProvider;

  public SubViewModelFactory(Provider<Application> applicationProvider,
      Provider<MediaListViewModel> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SubViewModelFactory create(Provider<Application> applicationProvider,
      Provider<MediaListViewModel> repositoryProvider) {
    return new SubViewModelFactory(applicationProvider, repositoryProvider);
  }

  public static SubViewModel newInstance(Application app) {
    return new SubViewModel(app);
  }

  @Override
  public SubViewModel get() {
    SubViewModel instance = newInstance(applicationProvider.get());
    // This runs after construction, so the SubViewModel constructor cannot rely on model holding
    // this value yet.
    SubViewModelMembersInjector.injectModel(instance, repositoryProvider.get());
    return instance;
  }
}
