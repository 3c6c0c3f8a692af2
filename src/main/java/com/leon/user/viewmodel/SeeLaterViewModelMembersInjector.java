/*
 * Assigns the model field of an already constructed SeeLaterViewModel. injectMembers takes a
 * MediaListViewModel from the held provider. SeeLaterViewModelFactory calls the static injectModel
 * directly after construction, so both paths write the field the same way.
 */
package com.leon.user.viewmodel;

import com.leon.user.interest.MediaListViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class SeeLaterViewModelMembersInjector implements MembersInjector<SeeLaterViewModel> {
  private final Provider<MediaListViewModel> repositoryProvider;

  public SeeLaterViewModelMembersInjector(Provider<MediaListViewModel> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SeeLaterViewModel> create(
      Provider<MediaListViewModel> repositoryProvider) {
    return new SeeLaterViewModelMembersInjector(repositoryProvider);
  }

  /**
   * The field is assigned directly, so model must stay visible to this package.
   */
  @InjectedFieldSignature("com.leon.user.viewmodel.SeeLaterViewModel.model")
  public static void injectModel(SeeLaterViewModel instance, MediaListViewModel model) {
    instance.model = model;
  }

  @Override
  public void injectMembers(SeeLaterViewModel instance) {
    injectModel(instance, repositoryProvider.get());
  }
}
