package com.leon.user.interest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import base.component.ComponentCenter;
import framework.base.core.download.DownloadManager2;
import framework.base.core.download.DownloadModel;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;
import org.jetbrains.annotations.NotNull;

@Metadata(
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u000f\u0018\u00002\u00020\u0001B\t\b\u0007\u00a2\u0006\u0004\b\u0016\u0010\u0017J\u0019\u0010\u0005\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0019\u0010\u0007\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\u0002\u00a2\u0006\u0004\b\u0007\u0010\u0006J\u0019\u0010\b\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\u0002\u00a2\u0006\u0004\b\b\u0010\u0006R.\u0010\u000f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\t8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\b\u0010\n\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR.\u0010\u0012\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\t8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u000b\u0010\n\u001a\u0004\b\u0010\u0010\f\"\u0004\b\u0011\u0010\u000eR.\u0010\u0015\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00040\u00030\t8\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u0005\u0010\n\u001a\u0004\b\u0013\u0010\f\"\u0004\b\u0014\u0010\u000e\u00a8\u0006\u0018"},
   d2 = {"Lcom/leon/user/h/c;", "", "Landroidx/lifecycle/LiveData;", "", "Lf/b/c/h/e;", "b", "()Landroidx/lifecycle/LiveData;", "f", "a", "Landroidx/lifecycle/MediatorLiveData;", "Landroidx/lifecycle/MediatorLiveData;", "c", "()Landroidx/lifecycle/MediatorLiveData;", "g", "(Landroidx/lifecycle/MediatorLiveData;)V", "liveData", "d", "h", "liveDataAll", "e", "i", "liveDataUnDowned", "<init>", "()V", "userModule_release"},
   mv = {1, 1, 15}
)
public final class DownloadViewModel {
   @NotNull
   private MediatorLiveData<List<DownloadModel>> liveData = new MediatorLiveData<>();
   @NotNull
   private MediatorLiveData<List<DownloadModel>> liveDataUnDowned = new MediatorLiveData<>();
   @NotNull
   private MediatorLiveData<List<DownloadModel>> liveDataAll = new MediatorLiveData<>();

   @NotNull
   public final LiveData<List<DownloadModel>> loadAll() {
      // The download module's provider is looked up from the component registry
      Object provider = ComponentCenter.getInstance().getService("component.module.download");
      Intrinsics.checkNotNullExpressionValue(provider, "provider");
      this.liveDataAll.setValue(((DownloadManager2)provider).getAllTaskInfos());
      return liveDataAll;
   }

   @NotNull
   public final LiveData<List<DownloadModel>> load() {
      Object provider = ComponentCenter.getInstance().getService("component.module.download");
      Intrinsics.checkNotNullExpressionValue(provider, "provider");
      this.liveData.setValue(((DownloadManager2)provider).getVideoTaskList());
      return this.liveData;
   }

   @NotNull
   public final MediatorLiveData<List<DownloadModel>> getLiveData() {
      return this.liveData;
   }

   @NotNull
   public final MediatorLiveData<List<DownloadModel>> getLiveDataAll() {
      return this.liveDataAll;
   }

   @NotNull
   public final MediatorLiveData<List<DownloadModel>> getLiveDataUnDowned() {
      return this.liveDataUnDowned;
   }

   @NotNull
   public final LiveData<List<DownloadModel>> loadUnDowned() {
      Object provider = ComponentCenter.getInstance().getService("component.module.download");
      Intrinsics.checkNotNullExpressionValue(provider, "provider");
      this.liveDataUnDowned.setValue(((DownloadManager2)provider).getFinishedVideoTasks());
      return this.liveDataUnDowned;
   }

   public final void setLiveData(@NotNull MediatorLiveData<List<DownloadModel>> value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.liveData = value;
   }

   public final void setLiveDataAll(@NotNull MediatorLiveData<List<DownloadModel>> value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.liveDataAll = value;
   }

   public final void setLiveDataUnDowned(@NotNull MediatorLiveData<List<DownloadModel>> value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      this.liveDataUnDowned = value;
   }

   @Inject
   public DownloadViewModel() {
   }
}
