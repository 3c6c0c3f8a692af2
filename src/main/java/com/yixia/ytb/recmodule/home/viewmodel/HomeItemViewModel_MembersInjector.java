/*
 * Fills the model field of a HomeItemViewModel, following Dagger's MembersInjector contract.
 * injectMembers asks the provider for a model and passes it to injectModel, which writes the field
 * directly.
 */
package com.yixia.ytb.recmodule.home.viewmodel;

import com.yixia.ytb.recmodule.home.model.HomeItemModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class HomeItemViewModel_MembersInjector implements MembersInjector<HomeItemViewModel> {
  private final javax.inject.Provider<HomeItemModel> modelProvider;

  public HomeItemViewModel_MembersInjector(javax.inject.Provider<HomeItemModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<HomeItemViewModel> create(javax.inject.Provider<HomeItemModel> modelProvider) {
    return new HomeItemViewModel_MembersInjector(modelProvider);
  }

  @InjectedFieldSignature("com.yixia.ytb.recmodule.home.viewmodel.HomeItemViewModel.model")
  public static void injectModel(HomeItemViewModel instance, HomeItemModel model) {
    instance.model = model;
  }

  @Override
  public void injectMembers(HomeItemViewModel instance) {
    // The provider is asked on every call, so whether instances share one model depends on the
    // provider's binding.
    injectModel(instance, modelProvider.get());
  }
}
