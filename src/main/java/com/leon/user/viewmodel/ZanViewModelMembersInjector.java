package com.leon.user.viewmodel;

import com.leon.user.interest.MediaListViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

/**
 * Fills the model field of an existing ZanViewModel with a MediaListViewModel from the held
 * provider. ZanViewModelFactory calls the static injectModel right after construction, so both
 * paths set the field identically.
 */
public final class ZanViewModelMembersInjector implements MembersInjector<ZanViewModel> {
  private final Provider<MediaListViewModel> repositoryProvider;

  public ZanViewModelMembersInjector(Provider<MediaListViewModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ZanViewModel> create(
      Provider<MediaListViewModel> repositoryProvider) {
    return new ZanViewModelMembersInjector(repositoryProvider);
  }

  @InjectedFieldSignature("com.leon.user.viewmodel.ZanViewModel.model")
  public static void injectModel(ZanViewModel instance, MediaListViewModel model) {
    // Direct assignment means model must remain visible to this package.
    instance.model = model;
  }

  @Override
  public void injectMembers(ZanViewModel instance) {
    injectModel(instance, repositoryProvider.get());
  }
}
