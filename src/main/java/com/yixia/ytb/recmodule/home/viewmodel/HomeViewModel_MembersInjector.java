package com.yixia.ytb.recmodule.home.viewmodel;

import com.yixia.ytb.recmodule.home.model.HomeModel;

import g.g_2;
import g.l.i_2;

public final class HomeViewModel_MembersInjector implements g_2<HomeViewModel> {
  private final h.a.c_2<HomeModel> modelProvider;

  public HomeViewModel_MembersInjector(h.a.c_2<HomeModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static g_2<HomeViewModel> create(h.a.c_2<HomeModel> modelProvider) {
    return new HomeViewModel_MembersInjector(modelProvider);
  }

  @i_2("com.yixia.ytb.recmodule.home.viewmodel.HomeViewModel.model")
  public static void injectModel(HomeViewModel instance, HomeModel model) {
    // Overwrites any model already set. Category loading and getContributeUserCount both read this
    // field.
    instance.model = model;
  }

  @Override
  public void a(HomeViewModel instance) {
    // Asks modelProvider on every call. Until this runs, getModel finds the model field null.
    injectModel(instance, modelProvider.get());
  }
}
