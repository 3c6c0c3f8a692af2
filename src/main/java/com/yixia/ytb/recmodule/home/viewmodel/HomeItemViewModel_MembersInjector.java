package com.yixia.ytb.recmodule.home.viewmodel;

import com.yixia.ytb.recmodule.home.model.HomeItemModel;

import g.g_2;
import g.l.i_2;

public final class HomeItemViewModel_MembersInjector implements g_2<HomeItemViewModel> {
  private final h.a.c_2<HomeItemModel> modelProvider;

  public HomeItemViewModel_MembersInjector(h.a.c_2<HomeItemModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static g_2<HomeItemViewModel> create(h.a.c_2<HomeItemModel> modelProvider) {
    return new HomeItemViewModel_MembersInjector(modelProvider);
  }

  @i_2("com.yixia.ytb.recmodule.home.viewmodel.HomeItemViewModel.model")
  public static void injectModel(HomeItemViewModel instance, HomeItemModel model) {
    // Overwrites any model already set on the instance.
    instance.model = model;
  }

  @Override
  public void a(HomeItemViewModel instance) {
    // Asks modelProvider on every call. Until this runs, getModel finds the model field null.
    injectModel(instance, modelProvider.get());
  }
}
