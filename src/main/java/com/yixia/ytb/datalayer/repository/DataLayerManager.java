package com.yixia.ytb.datalayer.repository;

import android.annotation.SuppressLint;

import app.net.interceptors.ClientManager;
import app.core.lib.base.common.config.AppFlags;
import app.net.util.GsonProvider;

import com.yixia.ytb.datalayer.api.ConfigApi;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.api.LoggerApi;
import com.yixia.ytb.datalayer.api.UrlConstants;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@SuppressLint("WrongConstant")
@Metadata(bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\n\b\u0007\u0018\0 \u00162\u00020\u0001:\u0001\u0003B\t\b\u0002\u00a2\u0006\u0004\b\u0014\u0010\u0015R\u0019\u0010\u0007\u001a\u00020\u00028\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006R\u0019\u0010\f\u001a\u00020\b8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0003\u0010\u000bR\u0019\u0010\u0011\u001a\u00020\r8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u000e\u0010\u000f\u001a\u0004\b\t\u0010\u0010R\u0019\u0010\u0013\u001a\u00020\b8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0012\u0010\n\u001a\u0004\b\u0012\u0010\u000b\u00a8\u0006\u0017", d2 = {"Lcom/yixia/ytb/datalayer/e/a;", "", "Lcom/yixia/ytb/datalayer/c/c;", "b", "Lcom/yixia/ytb/datalayer/c/c;", "e", "()Lcom/yixia/ytb/datalayer/c/c;", "repositoryForCloud", "Lcom/yixia/ytb/datalayer/c/a;", "d", "Lcom/yixia/ytb/datalayer/c/a;", "()Lcom/yixia/ytb/datalayer/c/a;", "loggerAdRepository", "Lcom/yixia/ytb/datalayer/c/b;", "a", "Lcom/yixia/ytb/datalayer/c/b;", "()Lcom/yixia/ytb/datalayer/c/b;", "repository", "c", "loggerRepository", "<init>", "()V", "f", "dataLayer_release"}, k = 1, mv = {1, 1, 15})
public final class DataLayerManager {
    @NotNull
    private final DataApi remoteRepository;
    @NotNull
    private final ConfigApi cloudApi;
    @NotNull
    private final LoggerApi loggerRepository;
    @NotNull
    private final LoggerApi adLoggerRepository;
    public static final Companion companion = new Companion(null);
    @NotNull
    private static final Lazy instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ManagerFactory.INSTANCE);

    @NotNull
    public final DataApi getRemoteRepository() {
        return remoteRepository;
    }

    @NotNull
    public final ConfigApi getCloudApi() {
        return cloudApi;
    }

    @NotNull
    public final LoggerApi getLoggerRepository() {
        return loggerRepository;
    }

    @NotNull
    public final LoggerApi getAdLoggerRepository() {
        return adLoggerRepository;
    }

    private DataLayerManager() {
        this.remoteRepository = new Retrofit.Builder().baseUrl(UrlConstants.API_URL)
                .client(ClientManager.getInstance().getClient(0))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .build()
                .create(DataApi.class);
        Intrinsics.checkNotNullExpressionValue(this.remoteRepository, "retrofit.create(IRemoteRepository::class.java)");
        this.cloudApi = new Retrofit.Builder().baseUrl(UrlConstants.CLOUD_URL)
                .client(ClientManager.getInstance().getClient(0))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                .build()
                .create(ConfigApi.class);
        Intrinsics.checkNotNullExpressionValue(this.cloudApi, "retrofitCloud.create(IRe\u2026toryForCloud::class.java)");
        this.loggerRepository = new Retrofit.Builder().baseUrl(UrlConstants.LOGGER_URL)
                .client(ClientManager.getInstance().getClient(4))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LoggerApi.class);
        Intrinsics.checkNotNullExpressionValue(this.loggerRepository, "retrofitLogger.create(IL\u2026erRepository::class.java)");
        String adLoggerUrl = UrlConstants.AD_LOGGER_URL;
        if (AppFlags.isDebugMode() && AppFlags.isTestEnv()) {
            adLoggerUrl = UrlConstants.AD_LOGGER_TEST_URL;
        }
        this.adLoggerRepository = new Retrofit.Builder().baseUrl(adLoggerUrl)
                .client(ClientManager.getInstance().getClient(8))
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LoggerApi.class);
        Intrinsics.checkNotNullExpressionValue(this.adLoggerRepository, "retrofitAdLogger.create(\u2026erRepository::class.java)");
    }

    public DataLayerManager(DefaultConstructorMarker wVar) {
        this();
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\b\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\b\u0010\tR\u001d\u0010\u0007\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\n", d2 = {"com/yixia/ytb/datalayer/e/a$b", "", "Lcom/yixia/ytb/datalayer/e/a;", "instance$delegate", "Lkotlin/w;", "a", "()Lcom/yixia/ytb/datalayer/e/a;", "instance", "<init>", "()V", "dataLayer_release"}, k = 1, mv = {1, 1, 15})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker wVar) {
            this();
        }

        @NotNull
        public final DataLayerManager getInstance() {
            Lazy lazy = DataLayerManager.getInstanceLazy();
            Companion companion = DataLayerManager.companion;
            return (DataLayerManager) lazy.getValue();
        }
    }

    public static final Lazy getInstanceLazy() {
        return DataLayerManager.instanceLazy;
    }
}
