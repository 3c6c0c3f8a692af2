package com.leon.user.viewmodel;

import android.app.Application;
import com.leon.user.interest.MediaListViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ZanViewModel from the Application and then sets its model field through
 * ZanViewModelMembersInjector.injectModel from the MediaListViewModel provider. Each get() creates
 * a new view model and queries each provider once.
 */
public final class ZanViewModelFactory implements Factory<ZanViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<MediaListViewModel> repositoryProvider;

  public ZanViewModelFactory(Provider<Application> applicationProvider,
      Provider<MediaListViewModel> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ZanViewModelFactory create(Provider<Application> applicationProvider,
      Provider<MediaListViewModel> repositoryProvider) {
    return new ZanViewModelFactory(applicationProvider, repositoryProvider);
  }

  public static ZanViewModel newInstance(Application app) {
    return new ZanViewModel(app);
  }

  @Override
  public ZanViewModel get() {
    ZanViewModel instance = newInstance(applicationProvider.get());
    // Runs after construction, so the ZanViewModel constructor cannot rely on model holding this
    // value yet.
    ZanViewModelMembersInjector.injectModel(instance, repositoryProvider.get());
    return instance;
  }
}
