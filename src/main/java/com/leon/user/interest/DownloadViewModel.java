package com.leon.user.interest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0;
import androidx.lifecycle.i0;

import java.util.List;

import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;
import framework.base.core.download.DownloadModel;
import kotlin.c0;
import kotlin.jvm.internal.Intrinsics;

@c0(
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u000f\u0018\u00002\u00020\u0001B\t\b\u0007\u00a2\u0006\u0004\b\u0016\u0010\u0017J\u0019\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0019\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\u0002\u00a2\u0006\u0004\b\u0007\u0010\u0006J\u0019\u0010\b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\u0002\u00a2\u0006\u0004\b\b\u0010\u0006R.\u0010\u000f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\t8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\b\u0010\n\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR.\u0010\u0012\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\t8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u000b\u0010\n\u001a\u0004\b\u0010\u0010\f\"\u0004\b\u0011\u0010\u000eR.\u0010\u0015\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\t8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0005\u0010\n\u001a\u0004\b\u0013\u0010\f\"\u0004\b\u0014\u0010\u000e\u00a8\u0006\u0018"},
   d2 = {"Lcom/leon/user/h/c;", "", "Landroidx/lifecycle/LiveData;", "", "Lf/b/c/h/e;", "b", "()Landroidx/lifecycle/LiveData;", "f", "a", "Landroidx/lifecycle/g0;", "Landroidx/lifecycle/g0;", "c", "()Landroidx/lifecycle/g0;", "g", "(Landroidx/lifecycle/g0;)V", "liveData", "d", "h", "liveDataAll", "e", "i", "liveDataUnDowned", "<init>", "()V", "userModule_release"},
   mv = {1, 1, 15}
)
public final class DownloadViewModel {
   @m.b.a.d_2
   private g0<List<DownloadModel>> liveData = new g0<>();
   @m.b.a.d_2
   private g0<List<DownloadModel>> liveDataUnDowned = new g0<>();
   @m.b.a.d_2
   private g0<List<DownloadModel>> liveDataAll = new g0<>();

   @m.b.a.d_2
   public final LiveData<List<DownloadModel>> loadAll() {
      // The download module's provider is looked up from the component registry
      Object provider = ComponentCenter.getInstance().getService("component.module.download");
      i0 target = this.liveDataAll;
      Intrinsics.checkNotNullExpressionValue(provider, "provider");
      target.p(((DownloadManager2)provider).getAllTaskInfos());
      return liveDataAll;
   }

   @m.b.a.d_2
   public final LiveData<List<DownloadModel>> load() {
      Object provider = ComponentCenter.getInstance().getService("component.module.download");
      i0 target = this.liveData;
      Intrinsics.checkNotNullExpressionValue(provider, "provider");
      target.p(((DownloadManager2)provider).getVideoTaskList());
      return this.liveData;
   }

   @m.b.a.d_2
   public final g0<List<DownloadModel>> getLiveData() {
      return this.liveData;
   }

   @m.b.a.d_2
   public final g0<List<DownloadModel>> getLiveDataAll() {
      return this.liveDataAll;
   }

   @m.b.a.d_2
   public final g0<List<DownloadModel>> getLiveDataUnDowned() {
      return this.liveDataUnDowned;
   }

   @m.b.a.d_2
   public final LiveData<List<DownloadModel>> loadUnDowned() {
      Object provider = ComponentCenter.getInstance().getService("component.module.download");
      i0 target = this.liveDataUnDowned;
      Intrinsics.checkNotNullExpressionValue(provider, "provider");
      target.p(((DownloadManager2)provider).getFinishedVideoTasks());
      return this.liveDataUnDowned;
   }

   public final void setLiveData(@m.b.a.d_2 g0<List<DownloadModel>> value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.liveData = value;
   }

   public final void setLiveDataAll(@m.b.a.d_2 g0<List<DownloadModel>> value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.liveDataAll = value;
   }

   public final void setLiveDataUnDowned(@m.b.a.d_2 g0<List<DownloadModel>> value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.liveDataUnDowned = value;
   }

   @h.a.a
   public DownloadViewModel() {
   }
}
