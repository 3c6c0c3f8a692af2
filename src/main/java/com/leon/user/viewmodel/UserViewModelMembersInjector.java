/*
 * Assigns the two injected fields of an already constructed UserViewModel. injectMembers asks each
 * provider once per call and sets model before commonTools. UserViewModelFactory calls the same
 * static setters, so both paths write the fields the same way. Each setter overwrites whatever the
 * field held before.
 */
package com.leon.user.viewmodel;

import com.leon.user.interest.UploadRepository;
import com.leon.user.interest.UserInfoViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class UserViewModelMembersInjector implements MembersInjector<UserViewModel> {
  private final Provider<UserInfoViewModel> userRepositoryProvider;

  private final Provider<UploadRepository> commonToolsProvider;

  public UserViewModelMembersInjector(Provider<UserInfoViewModel> userRepositoryProvider,
      Provider<UploadRepository> commonToolsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonToolsProvider = commonToolsProvider;
  }

  public static MembersInjector<UserViewModel> create(
      Provider<UserInfoViewModel> userRepositoryProvider,
      Provider<UploadRepository> commonToolsProvider) {
    return new UserViewModelMembersInjector(userRepositoryProvider, commonToolsProvider);
  }

  /**
   * The annotation records which field this setter targets. The assignment is direct, so
   * commonTools must stay visible to this package.
   */
  @InjectedFieldSignature("com.leon.user.viewmodel.UserViewModel.commonTools")
  public static void injectCommonTools(UserViewModel instance, UploadRepository commonTools) {
    instance.commonTools = commonTools;
  }

  @InjectedFieldSignature("com.leon.user.viewmodel.UserViewModel.model")
  public static void injectModel(UserViewModel instance, UserInfoViewModel model) {
    instance.model = model;
  }

  @Override
  public void injectMembers(UserViewModel instance) {
    // Order matches UserViewModelFactory.get, model first and then commonTools.
    injectModel(instance, userRepositoryProvider.get());
    injectCommonTools(instance, commonToolsProvider.get());
  }
}
