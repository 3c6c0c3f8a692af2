/*
 * Serves home-screen category data and contributor counts from an injected HomeModel. The
 * constructor builds a Dagger component from the application's app component and injects model. It
 * then wires liveData so that each loadCategories call issues a fresh requestCategories through
 * switchMap, which drops the previous request's source. getContributeUserCount calls the model
 * directly and returns a new LiveData on every call.
 */
package com.yixia.ytb.recmodule.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MutableLiveData;

import com.yixia.ytb.datalayer.entities.CategoryApiWrapper;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.user.ContributeUserCountBean;
import com.yixia.ytb.platformlayer.global.BaseApp;
import com.yixia.ytb.recmodule.home.di.DaggerHomeViewComponent;
import com.yixia.ytb.recmodule.home.model.HomeModel;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModel extends AndroidViewModel {
  private final MutableLiveData<Integer> trigger;
  @org.jetbrains.annotations.NotNull
  private final LiveData<ServerDataResult<CategoryApiWrapper>> liveData;
  @javax.inject.Inject
  @org.jetbrains.annotations.NotNull
  protected HomeModel model;

  /**
   * Casts application to BaseApp, so any other Application type throws ClassCastException.
   */
  public HomeViewModel(@org.jetbrains.annotations.NotNull Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    this.trigger = new MutableLiveData<Integer>();
    DaggerHomeViewComponent.builder().setAppComponent(((BaseApp) application).getAppComponent()).build()
        .inject(this);
    LiveData<ServerDataResult<CategoryApiWrapper>> liveData = Transformations.switchMap(this.trigger,
        new androidx.arch.core.util.Function<Integer, LiveData<ServerDataResult<CategoryApiWrapper>>>() {
          @Override
          public final LiveData<ServerDataResult<CategoryApiWrapper>> apply(Integer num) {
            // Runs only while liveData has an active observer, once for each trigger value.
            return HomeViewModel.this.getModel().requestCategories();
          }
        });
    Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa…xecuteRequest()\n        }");
    this.liveData = liveData;
  }

  /**
   * Uses setValue, so it must be called on the main thread; repeated calls each start a new
   * request.
   */
  public final void loadCategories() {
    this.trigger.setValue(0);
  }

  @org.jetbrains.annotations.NotNull
  public final LiveData<ServerDataResult<ContributeUserCountBean>> getContributeUserCount() {
    HomeModel HomeModel = this.model;
    if (HomeModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("model");
    }
    return HomeModel.requestContributeUserCount();
  }

  @org.jetbrains.annotations.NotNull
  public final LiveData<ServerDataResult<CategoryApiWrapper>> getLiveData() {
    return this.liveData;
  }

  @org.jetbrains.annotations.NotNull
  protected final HomeModel getModel() {
    HomeModel HomeModel = this.model;
    if (HomeModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("model");
    }
    return HomeModel;
  }

  protected final void setModel(@org.jetbrains.annotations.NotNull HomeModel homeModel) {
    Intrinsics.checkNotNullParameter(homeModel, "<set-?>");
    this.model = homeModel;
  }
}
