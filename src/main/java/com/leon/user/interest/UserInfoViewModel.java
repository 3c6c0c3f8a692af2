package com.leon.user.interest;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.mirovex.base.ApiCallback;
import com.mirovex.event.UserInfoChangedEvent;
import com.mirovex.event.YoungerModeChangedEvent;
import com.pelteno.prompt.PromptProvider;
import com.pelteno.prompt.PromptRegistry;
import com.leon.user.utils.MessageHelper;
import com.leon.user.utils.UserCacheUtils;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.datalayer.entities.user.UserInfoWrapper;
import com.yixia.ytb.platformlayer.global.AppContext;

import app.device.DeviceInfo;
import app.device.SettingsCache;

import java.util.HashMap;
import java.util.Map;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Response;

import video.yixia.tv.lab.cache.CacheStore;
import video.yixia.tv.lab.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

@Metadata(bv = {1, 0, 3}, d1 = {"\0X\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0011\b\u0007\u0012\u0006\u00105\u001a\u000203\u00a2\u0006\u0004\b9\u0010:J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u001f\u0010\b\u001a\u00020\u00022\u0006\u0010\u0006\u001a\u00020\u00052\b\u0010\u0007\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0004\b\b\u0010\tJ-\u0010\u000f\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r0\f2\b\u0010\n\u001a\u0004\u0018\u00010\u00052\b\u0010\u000b\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0004\b\u000f\u0010\u0010J?\u0010\u0017\u001a\u00020\u00022\b\b\u0002\u0010\u0011\u001a\u00020\u00052\b\b\u0002\u0010\u0013\u001a\u00020\u00122\b\b\u0002\u0010\u0014\u001a\u00020\u00052\b\b\u0002\u0010\u0015\u001a\u00020\u00052\b\b\u0002\u0010\u0016\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0017\u0010\u0018J\u0019\u0010\u001a\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00190\r0\f\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u001d\u0010\u001e\u001a\u00020\u00022\u0006\u0010\u001c\u001a\u00020\u00052\u0006\u0010\u001d\u001a\u00020\u0005\u00a2\u0006\u0004\b\u001e\u0010\tJ)\u0010!\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r0\f2\u0006\u0010\u001f\u001a\u00020\u00052\u0006\u0010 \u001a\u00020\u0012\u00a2\u0006\u0004\b!\u0010\"J\u001b\u0010&\u001a\b\u0012\u0004\u0012\u00020%0$2\u0006\u0010#\u001a\u00020\u0005\u00a2\u0006\u0004\b&\u0010'R)\u0010-\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020)0\r0(8F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0003\u0010*\u001a\u0004\b+\u0010,R)\u00100\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r0(8F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b.\u0010*\u001a\u0004\b/\u0010,R)\u00102\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00190\r0(8F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b!\u0010*\u001a\u0004\b1\u0010,R\u0016\u00105\u001a\u0002038\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b1\u00104R)\u00107\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r0(8F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010*\u001a\u0004\b6\u0010,R)\u00108\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u000e0\r0(8F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b/\u0010*\u001a\u0004\b.\u0010,\u00a8\u0006;"}, d2 = {"Lcom/leon/user/h/l;", "", "Lkotlin/a2;", "a", "()V", "", "content", "contact", "c", "(Ljava/lang/String;Ljava/lang/String;)V", "openId", "cookies", "Landroidx/lifecycle/LiveData;", "Lcom/yixia/ytb/datalayer/entities/ServerDataResult;", "Lcom/yixia/ytb/datalayer/entities/SimpleData;", "l", "(Ljava/lang/String;Ljava/lang/String;)Landroidx/lifecycle/LiveData;", "nickName", "", "sex", "userIcon", "summary", "interest", "m", "(Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", "Lcom/yixia/ytb/datalayer/entities/user/UserInfoWrapper;", "i", "()Landroidx/lifecycle/LiveData;", "status", "pwd", "h", "msgId", "msgType", "b", "(Ljava/lang/String;I)Landroidx/lifecycle/LiveData;", "photourl", "Landroidx/lifecycle/MutableLiveData;", "", "k", "(Ljava/lang/String;)Landroidx/lifecycle/MutableLiveData;", "Landroidx/lifecycle/MediatorLiveData;", "Lcom/yixia/ytb/datalayer/entities/user/KgUserInfo;", "Lkotlin/w;", "j", "()Landroidx/lifecycle/MediatorLiveData;", "userInfoChangeLiveDate", "e", "d", "cancelAccountData", "f", "liveDataUserInfoUpdate", "Lcom/yixia/ytb/datalayer/c/b;", "Lcom/yixia/ytb/datalayer/c/b;", "repo", "g", "liveDataYuTubeSyc", "feedBackLiveData", "<init>", "(Lcom/yixia/ytb/datalayer/c/b;)V", "userModule_release"}, k = 1, mv = {1, 1, 15})
public final class UserInfoViewModel {
    private final DataApi repo;
    @NotNull
    private final Lazy userInfoChangeLiveDate;
    @NotNull
    private final Lazy liveDataUserInfoUpdate;
    @NotNull
    private final Lazy liveDataYuTubeSyc;
    @NotNull
    private final Lazy feedBackLiveData;
    @NotNull
    private final Lazy cancelAccountData;

    @Inject
    public UserInfoViewModel(@NotNull DataApi repo) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
        this.userInfoChangeLiveDate = LazyKt.lazy(UserInfoChangeLiveDateFactory.instance);
        this.liveDataUserInfoUpdate = LazyKt.lazy(LiveDataUserInfoUpdateFactory.instance);
        this.liveDataYuTubeSyc = LazyKt.lazy(ThirdUserSyncLiveDataFactory.instance);
        this.feedBackLiveData = LazyKt.lazy(FeedBackLiveDataFactory.instance);
        this.cancelAccountData = LazyKt.lazy(LiveDataYuTubeSycFactory.instance);
    }

    // Fills in the default value of every argument whose bit is set in mask.
    public static void updateUserInfo$default(UserInfoViewModel viewModel, String nickname, int sex, String photo, String summary, String interest, int mask, Object marker) {
        if((mask & 1) != 0) {
            nickname = "";
        }
        if((mask & 2) != 0) {
            sex = -1;
        }
        if((mask & 4) != 0) {
            photo = "";
        }
        if((mask & 8) != 0) {
            summary = "";
        }
        if((mask & 16) != 0) {
            interest = "";
        }
        viewModel.updateUserInfo(nickname, sex, photo, summary, interest);
    }

    public final void cancelAccount() {
        this.repo.cancelAccount().enqueue(new ApiCallback<>(this, new ApiCallback.ResponseListener<SimpleData>()
        {
            @Override
            public void onResponse(@NotNull Response<ServerDataResult<SimpleData>> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                UserInfoViewModel.this.getCancelAccountData().setValue(response.body());
            }

            @Override
            public void onFailure() {
                ServerDataResult feedBackLoadResult = new ServerDataResult();
                feedBackLoadResult.setCode("00000");
                UserInfoViewModel.this.getCancelAccountData().setValue(feedBackLoadResult);
            }
        }));
    }

    @NotNull
    public final LiveData<ServerDataResult<SimpleData>> deleteMessage(@NotNull String msgId, int msgType) {
        Intrinsics.checkNotNullParameter(msgId, "msgId");
        Call call;
        MutableLiveData liveData = new MutableLiveData();
        Map params = new HashMap();
        params.put("msgId", msgId);
        params.put("msgType", String.valueOf(msgType));
        DataApi dataApi = this.repo;
        if((call = dataApi.deleteMessage(params)) != null) {
            call.enqueue(new ApiCallback<>(this, new MessageCallback(liveData)));
        }
        return liveData;
    }

    public final void submitFeedback(@NotNull String content, @Nullable String contact) {
        Intrinsics.checkNotNullParameter(content, "content");
        Map params = new HashMap();
        params.put("contents", content);
        if(contact != null) {
            params.put("contact", contact);
        }
        this.repo.feedback(params).enqueue(new ApiCallback<>(this, new ApiCallback.ResponseListener<SimpleData>()
        {
            @Override
            public void onResponse(@NotNull Response<ServerDataResult<SimpleData>> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                UserInfoViewModel.this.getFeedBackLiveData().setValue(response.body());
            }

            @Override
            public void onFailure() {
                ServerDataResult feedBackLoadResult = new ServerDataResult();
                feedBackLoadResult.setCode("00000");
                UserInfoViewModel.this.getFeedBackLiveData().setValue(feedBackLoadResult);
            }
        }));
    }

    @NotNull
    public final MediatorLiveData<ServerDataResult<SimpleData>> getCancelAccountData() {
        return (MediatorLiveData)this.cancelAccountData.getValue();
    }

    @NotNull
    public final MediatorLiveData<ServerDataResult<SimpleData>> getFeedBackLiveData() {
        return (MediatorLiveData)this.feedBackLiveData.getValue();
    }

    @NotNull
    public final MediatorLiveData<ServerDataResult<UserInfoWrapper>> getLiveDataUserInfoUpdate() {
        return (MediatorLiveData)this.liveDataUserInfoUpdate.getValue();
    }

    @NotNull
    public final MediatorLiveData<ServerDataResult<SimpleData>> getLiveDataYuTubeSyc() {
        return (MediatorLiveData)this.liveDataYuTubeSyc.getValue();
    }

    public final void updateYoungerMode(@NotNull String status, @NotNull String pwd) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        KgUserInfo kgUser = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(kgUser, "KgUserInfo.getInstance()");
        if(kgUser.isLogin()) {
            if(!StringUtils.isEmpty(pwd)) {
                Map params = new HashMap();
                params.put("pwd", pwd);
                params.put("status", Integer.parseInt(status));
                params.put("duration", 0);
                params.put("reset", 0);
                this.repo.updateYoungerMode(params).enqueue(new ApiCallback<>(this, new SetYoungerStatusCallback()));
            }
        }
    }

    @NotNull
    public final LiveData<ServerDataResult<UserInfoWrapper>> getMyInfo() {
        KgUserInfo kgUser2 = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(kgUser2, "KgUserInfo.getInstance()");
        if(kgUser2.isLogin()) {
            Map params = new HashMap();
            KgUserInfo kgUser = KgUserInfo.getInstance();
            Intrinsics.checkNotNullExpressionValue(kgUser, "KgUserInfo.getInstance()");
            String token = kgUser.getToken();
            Intrinsics.checkNotNullExpressionValue(token, "KgUserInfo.getInstance().token");
            params.put("_token", token);
            this.repo.getMyInfo(params).enqueue(new ApiCallback<>(this, new ApiCallback.ResponseListener<UserInfoWrapper>()
            {
                @Override
                public void onResponse(@NotNull Response<ServerDataResult<UserInfoWrapper>> response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    UserInfoViewModel.this.getLiveDataUserInfoUpdate().setValue(response.body());
                    UserCacheUtils.Companion.parseUserInfo(response.body(), false);
                    int localYoungerStatus = DeviceInfo.isStartYong() ? 1 : 0;
                    KgUserInfo kgUser = KgUserInfo.getInstance();
                    Intrinsics.checkNotNullExpressionValue(kgUser, "KgUserInfo.getInstance()");
                    if(localYoungerStatus != kgUser.getYoungerStatus()) {
                        boolean readPSwitch = SettingsCache.getInstance().getBoolean("start_yong", false);
                        CacheStore settingsCache = SettingsCache.getInstance();
                        KgUserInfo kgUser_1 = KgUserInfo.getInstance();
                        Intrinsics.checkNotNullExpressionValue(kgUser_1, "KgUserInfo.getInstance()");
                        settingsCache.putString("yong_pass_word", kgUser_1.getYoungerPwd());
                        KgUserInfo kgUser_2 = KgUserInfo.getInstance();
                        Intrinsics.checkNotNullExpressionValue(kgUser_2, "KgUserInfo.getInstance()");
                        if(readPSwitch != (kgUser_2.getYoungerStatus() == 1)) {
                            CacheStore switchCache = SettingsCache.getInstance();
                            KgUserInfo kgUser_3 = KgUserInfo.getInstance();
                            Intrinsics.checkNotNullExpressionValue(kgUser_3, "KgUserInfo.getInstance()");
                            switchCache.putBoolean("start_yong", kgUser_3.getYoungerStatus() == 1);
                            KgUserInfo kgUser_4 = KgUserInfo.getInstance();
                            Intrinsics.checkNotNullExpressionValue(kgUser_4, "KgUserInfo.getInstance()");
                            MessageHelper.setYoungerMode(kgUser_4.getYoungerStatus() == 1);
                            EventBus.getDefault().post(new YoungerModeChangedEvent(true));
                        }
                    }
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                }

                @Override
                public void onFailure() {
                    ServerDataResult feedBackLoadResult = new ServerDataResult();
                    feedBackLoadResult.setCode("00000");
                    UserInfoViewModel.this.getLiveDataUserInfoUpdate().setValue(feedBackLoadResult);
                }
            }));
        }
        return this.getLiveDataUserInfoUpdate();
    }

    @NotNull
    public final MediatorLiveData<ServerDataResult<KgUserInfo>> getUserInfoChangeLiveDate() {
        return (MediatorLiveData)this.userInfoChangeLiveDate.getValue();
    }

    @NotNull
    public final MutableLiveData<Boolean> uploadPhoto(@NotNull String photourl) {
        Intrinsics.checkNotNullParameter(photourl, "photourl");
        Call call;
        MutableLiveData liveData = new MutableLiveData();
        Map params = new HashMap();
        params.put("photo", photourl);
        DataApi dataApi = this.repo;
        if((call = dataApi.setYoungerUserPhoto(params)) != null) {
            call.enqueue(new ApiCallback<>(this, new PhotoUploadCallback(liveData)));
        }
        return liveData;
    }

    @NotNull
    public final LiveData<ServerDataResult<SimpleData>> syncThirdUserInfo(@Nullable String openId, @Nullable String cookies) {
        KgUserInfo kgUser = KgUserInfo.getInstance();
        Intrinsics.checkNotNullExpressionValue(kgUser, "KgUserInfo.getInstance()");
        if(kgUser.isLogin()) {
            Map params = new HashMap();
            String str = "";
            params.put("openId", (openId == null ? "" : openId));
            if(cookies != null) {
                str = cookies;
            }
            params.put("cookie", str);
            this.repo.syncThird(params).enqueue(new ApiCallback<>(this, new ApiCallback.ResponseListener<SimpleData>()
            {
                @Override
                public void onResponse(@NotNull Response<ServerDataResult<SimpleData>> response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    UserInfoViewModel.this.getLiveDataYuTubeSyc().setValue(response.body());
                }

                @Override
                public void onFailure() {
                    ServerDataResult feedBackLoadResult = new ServerDataResult();
                    feedBackLoadResult.setCode("00000");
                    UserInfoViewModel.this.getLiveDataYuTubeSyc().setValue(feedBackLoadResult);
                }
            }));
        }
        return this.getLiveDataYuTubeSyc();
    }

    public final void updateUserInfo(@NotNull String nickName, int sex, @NotNull String userIcon, @NotNull String summary, @NotNull String interest) {
        Intrinsics.checkNotNullParameter(nickName, "nickName");
        Intrinsics.checkNotNullParameter(userIcon, "userIcon");
        Intrinsics.checkNotNullParameter(summary, "summary");
        Intrinsics.checkNotNullParameter(interest, "interest");
        Map params = new HashMap();
        if(nickName.length() > 0) {
            params.put("nickName", nickName);
        }
        if(sex != -1) {
            params.put("sex", String.valueOf(sex));
        }
        if(userIcon.length() > 0) {
            params.put("userIcon", userIcon);
        }
        if(summary.length() > 0) {
            params.put("summary", summary);
        }
        if(interest.length() > 0) {
            params.put("interest", interest);
        }
        this.repo.updateUser(params).enqueue(new ApiCallback<>(this, new ApiCallback.ResponseListener<UserInfoWrapper>()
        {
            @Override
            public void onResponse(@NotNull Response<ServerDataResult<UserInfoWrapper>> response) {
                Intrinsics.checkNotNullParameter(response, "response");
                ServerDataResult result = response.body();
                if(Intrinsics.areEqual((result == null ? null : ((ServerDataResult)result).getCode()), "A0000")) {
                    PromptRegistry.getProvider().showMessage(AppContext.getContext(), "\u4fdd\u5b58\u6210\u529f");
                    UserCacheUtils.Companion.parseUserInfo(response.body(), true);
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                    ServerDataResult feedBackLoadResult = new ServerDataResult();
                    ServerDataResult codeResult = response.body();
                    feedBackLoadResult.setCode((codeResult == null ? null : ((ServerDataResult)codeResult).getCode()));
                    feedBackLoadResult.setData(KgUserInfo.getInstance());
                    ServerDataResult msgResult = response.body();
                    feedBackLoadResult.setMsg((msgResult == null ? null : ((ServerDataResult)msgResult).getMsg()));
                    UserInfoViewModel.this.getUserInfoChangeLiveDate().setValue(feedBackLoadResult);
                    return;
                }
                ServerDataResult feedBackLoadResult2 = new ServerDataResult();
                feedBackLoadResult2.setCode("00000");
                ServerDataResult failResult = response.body();
                feedBackLoadResult2.setMsg((failResult == null ? null : ((ServerDataResult)failResult).getMsg()));
                UserInfoViewModel.this.getUserInfoChangeLiveDate().setValue(feedBackLoadResult2);
                PromptProvider provider = PromptRegistry.getProvider();
                Context context = AppContext.getContext();
                String str = "\u4fdd\u5b58\u5931\u8d25";
                ServerDataResult msgSource = response.body();
                if(msgSource != null) {
                    String msg = ((ServerDataResult)msgSource).getMsg();
                    if(msg != null) {
                        str = msg;
                    }
                }
                provider.showMessage(context, str);
            }

            @Override
            public void onFailure() {
                ServerDataResult feedBackLoadResult = new ServerDataResult();
                feedBackLoadResult.setCode("00000");
                UserInfoViewModel.this.getUserInfoChangeLiveDate().setValue(feedBackLoadResult);
                PromptRegistry.getProvider().showMessage(AppContext.getContext(), "\u4fdd\u5b58\u5931\u8d25");
            }
        }));
    }
}
