package com.yixia.ytb.recmodule.home.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.i0;

import com.yixia.ytb.datalayer.entities.CategoryApiWrapper;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.user.ContributeUserCountBean;
import com.yixia.ytb.platformlayer.global.BaseApp;
import com.yixia.ytb.recmodule.home.di.DaggerHomeViewComponent;
import com.yixia.ytb.recmodule.home.model.HomeModel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3},
           d1 = {"\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\u001d\u001a\u00020\u001c\u00a2\u0006\u0004\b\u001e\u0010\u001fJ\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0019\u0010\b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00070\u00060\u0005\u00a2\u0006\u0004\b\b\u0010\tR\u001c\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u000b0\n8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\f\u0010\rR\"\u0010\u0016\u001a\u00020\u000f8\u0004@\u0004X\u0085.\u00a2\u0006\u0012\n\u0004\b\u0010\u0010\u0011\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R%\u0010\u001b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00170\u00060\u00058\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0018\u0010\u0019\u001a\u0004\b\u001a\u0010\t\u00a8\u0006 "}, d2 = {"Lcom/yixia/ytb/recmodule/home/h/d;",
        "Landroidx/lifecycle/b;", "Lkotlin/a2;", "n", "()V", "Landroidx/lifecycle/LiveData;",
        "Lcom/yixia/ytb/datalayer/entities/ServerDataResult;",
        "Lcom/yixia/ytb/datalayer/entities/user/ContributeUserCountBean;", "o", "()Landroidx/lifecycle/LiveData;",
        "Landroidx/lifecycle/i0;", "", "A", "Landroidx/lifecycle/i0;", "trigger",
        "Lcom/yixia/ytb/recmodule/home/model/c;", "C", "Lcom/yixia/ytb/recmodule/home/model/c;", "q",
        "()Lcom/yixia/ytb/recmodule/home/model/c;", "s", "(Lcom/yixia/ytb/recmodule/home/model/c;)V", "model",
        "Lcom/yixia/ytb/datalayer/entities/CategoryApiWrapper;", "B", "Landroidx/lifecycle/LiveData;", "p", "liveData",
        "Landroid/app/Application;", "application", "<init>", "(Landroid/app/Application;)V", "recModule_release"},
           k = 1,
           mv = {1, 1, 15})
public final class HomeViewModel extends AndroidViewModel {
  private final i0<Integer> trigger;
  @m.b.a.d_2
  private final LiveData<ServerDataResult<CategoryApiWrapper>> liveData;
  @h.a.a
  @m.b.a.d_2
  protected HomeModel model;

  public HomeViewModel(@m.b.a.d_2 Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    this.trigger = new i0<Integer>();
    DaggerHomeViewComponent.builder().setAppComponent(((BaseApp) application).getAppComponent()).build()
        .inject(this);
    LiveData<ServerDataResult<CategoryApiWrapper>> liveData = Transformations.switchMap(this.trigger,
        new d.a.a.d.a<Integer, LiveData<ServerDataResult<CategoryApiWrapper>>>() {
          @Override
          public final LiveData<ServerDataResult<CategoryApiWrapper>> apply(Integer num) {
            return HomeViewModel.this.getModel().requestCategories();
          }
        });
    Intrinsics.checkNotNullExpressionValue(liveData, "Transformations.switchMa…xecuteRequest()\n        }");
    this.liveData = liveData;
  }

  public final void loadCategories() {
    this.trigger.p(0);
  }

  @m.b.a.d_2
  public final LiveData<ServerDataResult<ContributeUserCountBean>> getContributeUserCount() {
    HomeModel HomeModel = this.model;
    if (HomeModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("model");
    }
    return HomeModel.requestContributeUserCount();
  }

  @m.b.a.d_2
  public final LiveData<ServerDataResult<CategoryApiWrapper>> getLiveData() {
    return this.liveData;
  }

  @m.b.a.d_2
  protected final HomeModel getModel() {
    HomeModel HomeModel = this.model;
    if (HomeModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("model");
    }
    return HomeModel;
  }

  protected final void setModel(@m.b.a.d_2 HomeModel homeModel) {
    Intrinsics.checkNotNullParameter(homeModel, "<set-?>");
    this.model = homeModel;
  }
}
