/*
 * Fills the model field of an existing SubViewModel with a MediaListViewModel from the held
 * provider. The static injectModel is also used by SubViewModelFactory right after construction,
 * so both paths set the field identically.
 */
package com.leon.user.viewmodel;

import com.leon.user.interest.MediaListViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SubViewModelMembersInjector implements MembersInjector<SubViewModel> {
  private final Provider<MediaListViewModel> repositoryProvider;

  public SubViewModelMembersInjector(Provider<MediaListViewModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SubViewModel> create(
      Provider<MediaListViewModel> repositoryProvider) {
    return new SubViewModelMembersInjector(repositoryProvider);
  }

  @InjectedFieldSignature("com.leon.user.viewmodel.SubViewModel.model")
  public static void injectModel(SubViewModel instance, MediaListViewModel model) {
    // Direct assignment means model must remain visible to this package.
    instance.model = model;
  }

  @Override
  public void injectMembers(SubViewModel instance) {
    injectModel(instance, repositoryProvider.get());
  }
}
