package com.leon.user.interest;

import androidx.lifecycle.g0;
import androidx.lifecycle.i0;

import com.mirovex.base.ApiCallback;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.entities.user.PcLoginBean;

import java.util.HashMap;
import java.util.Map;

import kotlin.a2;
import kotlin.c0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.w;
import kotlin.y;

import retrofit2.s;

@c0(
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0011\b\u0007\u0012\u0006\u0010\n\u001a\u00020\u0007\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006R\u0016\u0010\n\u001a\u00020\u00078\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\b\u0010\tR)\u0010\u0010\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\r0\f0\u000b8F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0005\u0010\u000e\u001a\u0004\b\b\u0010\u000f\u00a8\u0006\u0013"},
   d2 = {"Lcom/leon/user/h/j;", "", "", "qrCord", "Lkotlin/a2;", "a", "(Ljava/lang/String;)V", "Lcom/yixia/ytb/datalayer/c/b;", "b", "Lcom/yixia/ytb/datalayer/c/b;", "repo", "Landroidx/lifecycle/g0;", "Lcom/yixia/ytb/datalayer/entities/ServerDataResult;", "Lcom/yixia/ytb/datalayer/entities/user/PcLoginBean;", "Lkotlin/w;", "()Landroidx/lifecycle/g0;", "scanLiveData", "<init>", "(Lcom/yixia/ytb/datalayer/c/b;)V", "userModule_release"},
   mv = {1, 1, 15}
)
public final class PcLoginViewModel {
   @m.b.a.d_2
   private final w scanLiveData$delegate;
   private final DataApi repo;

   @h.a.a
   public PcLoginViewModel(@m.b.a.d_2 DataApi repo) {
      Intrinsics.checkNotNullParameter(repo, "repo");
      this.repo = repo;
      this.scanLiveData$delegate = y.c(() -> new g0<ServerDataResult<PcLoginBean>>());
   }

   public final void scanLogin(@m.b.a.d_2 String qrCord) {
      Intrinsics.checkNotNullParameter(qrCord, "qrCord");
      Map<String, Object> map = new HashMap<>();
      KgUserInfo userInfo = KgUserInfo.getInstance();
      Intrinsics.checkNotNullExpressionValue(userInfo, "KgUserInfo.getInstance()");
      String userId = userInfo.getUserId();
      Intrinsics.checkNotNullExpressionValue(userId, "KgUserInfo.getInstance().userId");
      map.put("userId", userId);
      map.put("qrcode", qrCord);
      this.repo.pcLogin(map).f(new ApiCallback<>(this, new ApiCallback.ResponseListener<PcLoginBean>() {
         @Override
         public void onResponse(@m.b.a.d_2 s<ServerDataResult<PcLoginBean>> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            PcLoginViewModel.this.getScanLiveData().p(response.a());
         }

         @Override
         public void onFailure() {
            i0 liveData = PcLoginViewModel.this.getScanLiveData();
            ServerDataResult result = new ServerDataResult();
            result.setCode("00000");
            a2 unit = a2.a;
            liveData.p(result);
         }
      }));
   }

   @m.b.a.d_2
   public final g0<ServerDataResult<PcLoginBean>> getScanLiveData() {
      return (g0)this.scanLiveData$delegate.getValue();
   }
}
