package com.leon.user.interest;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.mirovex.base.ApiCallback;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.entities.user.PcLoginBean;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Response;

import javax.inject.Inject;
import org.jetbrains.annotations.NotNull;

@Metadata(
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0011\b\u0007\u0012\u0006\u0010\n\u001a\u00020\u0007\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006R\u0016\u0010\n\u001a\u00020\u00078\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\b\u0010\tR)\u0010\u0010\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\r0\f0\u000b8F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0005\u0010\u000e\u001a\u0004\b\b\u0010\u000f\u00a8\u0006\u0013"},
   d2 = {"Lcom/leon/user/h/j;", "", "", "qrCord", "Lkotlin/a2;", "a", "(Ljava/lang/String;)V", "Lcom/yixia/ytb/datalayer/c/b;", "b", "Lcom/yixia/ytb/datalayer/c/b;", "repo", "Landroidx/lifecycle/g0;", "Lcom/yixia/ytb/datalayer/entities/ServerDataResult;", "Lcom/yixia/ytb/datalayer/entities/user/PcLoginBean;", "Lkotlin/w;", "()Landroidx/lifecycle/g0;", "scanLiveData", "<init>", "(Lcom/yixia/ytb/datalayer/c/b;)V", "userModule_release"},
   mv = {1, 1, 15}
)
public final class PcLoginViewModel {
   @NotNull
   private final Lazy scanLiveData$delegate;
   private final DataApi repo;

   @Inject
   public PcLoginViewModel(@NotNull DataApi repo) {
      Intrinsics.checkNotNullParameter(repo, "repo");
      this.repo = repo;
      this.scanLiveData$delegate = LazyKt.lazy(() -> new MediatorLiveData<ServerDataResult<PcLoginBean>>());
   }

   public final void scanLogin(@NotNull String qrCord) {
      Intrinsics.checkNotNullParameter(qrCord, "qrCord");
      Map<String, Object> map = new HashMap<>();
      KgUserInfo userInfo = KgUserInfo.getInstance();
      Intrinsics.checkNotNullExpressionValue(userInfo, "KgUserInfo.getInstance()");
      String userId = userInfo.getUserId();
      Intrinsics.checkNotNullExpressionValue(userId, "KgUserInfo.getInstance().userId");
      map.put("userId", userId);
      map.put("qrcode", qrCord);
      this.repo.pcLogin(map).enqueue(new ApiCallback<>(this, new ApiCallback.ResponseListener<PcLoginBean>() {
         @Override
         public void onResponse(@NotNull Response<ServerDataResult<PcLoginBean>> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            PcLoginViewModel.this.getScanLiveData().setValue(response.body());
         }

         @Override
         public void onFailure() {
            MutableLiveData liveData = PcLoginViewModel.this.getScanLiveData();
            ServerDataResult result = new ServerDataResult();
            result.setCode("00000");
            Unit unit = Unit.INSTANCE;
            liveData.setValue(result);
         }
      }));
   }

   @NotNull
   public final MediatorLiveData<ServerDataResult<PcLoginBean>> getScanLiveData() {
      return (MediatorLiveData)this.scanLiveData$delegate.getValue();
   }
}
