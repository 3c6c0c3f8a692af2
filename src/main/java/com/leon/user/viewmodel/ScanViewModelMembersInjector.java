/*
 * Sets the model field of an existing ScanViewModel to a PcLoginViewModel taken from the held
 * provider. Other generated code can call the static injectModel to assign the same field without
 * creating an injector.
 */
package com.leon.user.viewmodel;

import com.leon.user.interest.PcLoginViewModel;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class ScanViewModelMembersInjector implements MembersInjector<ScanViewModel> {
  private final Provider<PcLoginViewModel> provider;

  public ScanViewModelMembersInjector(Provider<PcLoginViewModel> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ScanViewModel> create(Provider<PcLoginViewModel> provider) {
    return new ScanViewModelMembersInjector(provider);
  }

  @InjectedFieldSignature("com.leon.user.viewmodel.ScanViewModel.model")
  public static void injectModel(ScanViewModel instance, PcLoginViewModel model) {
    instance.model = model;
  }

  @Override
  public void injectMembers(ScanViewModel instance) {
    // The provider is asked again on every call, so whether separate view models share one
    // PcLoginViewModel depends on how that provider is bound.
    injectModel(instance, provider.get());
  }
}
