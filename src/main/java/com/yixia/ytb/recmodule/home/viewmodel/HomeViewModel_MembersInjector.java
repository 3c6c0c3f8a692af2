/*
 * Fills the model field of a HomeViewModel, following Dagger's MembersInjector contract.
 * injectMembers takes a model from the provider and hands it to injectModel, which writes the
 * field directly.
 */
package com.yixia.ytb.recmodule.home.viewmodel;

import com.yixia.ytb.recmodule.home.model.HomeModel;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final javax.inject.Provider<HomeModel> modelProvider;

  public HomeViewModel_MembersInjector(javax.inject.Provider<HomeModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static MembersInjector<HomeViewModel> create(javax.inject.Provider<HomeModel> modelProvider) {
    return new HomeViewModel_MembersInjector(modelProvider);
  }

  @InjectedFieldSignature("com.yixia.ytb.recmodule.home.viewmodel.HomeViewModel.model")
  public static void injectModel(HomeViewModel instance, HomeModel model) {
    instance.model = model;
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    // The provider is asked again on each injection.
    injectModel(instance, modelProvider.get());
  }
}
