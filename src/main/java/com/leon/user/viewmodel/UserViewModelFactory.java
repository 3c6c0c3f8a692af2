/*
 * Creates a UserViewModel from the Application, then fills two fields through the static setters
 * of UserViewModelMembersInjector. The model field comes from the UserInfoViewModel provider and
 * commonTools from the UploadRepository provider. Each get() builds a new view model and asks each
 * of the three providers once.
 */
package com.leon.user.viewmodel;

import android.app.Application;
import com.leon.user.interest.UploadRepository;
import com.leon.user.interest.UserInfoViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserViewModelFactory implements Factory<UserViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the model field after construction, not a constructor argument.
   */
  private final Provider<UserInfoViewModel> userRepositoryProvider;

  private final Provider<UploadRepository> commonToolsProvider;

  public UserViewModelFactory(Provider<Application> applicationProvider,
      Provider<UserInfoViewModel> userRepositoryProvider,
      Provider<UploadRepository> commonToolsProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.commonToolsProvider = commonToolsProvider;
  }

  public static UserViewModelFactory create(Provider<Application> applicationProvider,
      Provider<UserInfoViewModel> userRepositoryProvider,
      Provider<UploadRepository> commonToolsProvider) {
    return new UserViewModelFactory(applicationProvider, userRepositoryProvider, commonToolsProvider);
  }

  public static UserViewModel newInstance(Application application) {
    return new UserViewModel(application);
  }

  @Override
  public UserViewModel get() {
    UserViewModel instance = newInstance(applicationProvider.get());
    // Both fields are set only after the constructor returns, so the UserViewModel constructor
    // cannot rely on them yet. model is assigned before commonTools, the same order that
    // injectMembers uses.
    UserViewModelMembersInjector.injectModel(instance, userRepositoryProvider.get());
    UserViewModelMembersInjector.injectCommonTools(instance, commonToolsProvider.get());
    return instance;
  }
}
