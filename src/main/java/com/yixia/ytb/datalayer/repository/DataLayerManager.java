package com.yixia.ytb.datalayer.repository;

import android.annotation.SuppressLint;

import app.net.interceptors.ClientManager;
import app.core.lib.base.common.config.AppFlags;
import app.net.util.GsonProvider;

import com.yixia.ytb.datalayer.api.ConfigApi;
import com.yixia.ytb.datalayer.api.DataApi;
import com.yixia.ytb.datalayer.api.LoggerApi;
import com.yixia.ytb.datalayer.api.UrlConstants;

import kotlin.b0;
import kotlin.c0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.w;
import kotlin.y;

import m.b.a.d_2;

import retrofit2.t;

@SuppressLint("WrongConstant")
@c0(bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\n\b\u0007\u0018\0 \u00162\u00020\u0001:\u0001\u0003B\t\b\u0002\u00a2\u0006\u0004\b\u0014\u0010\u0015R\u0019\u0010\u0007\u001a\u00020\u00028\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006R\u0019\u0010\f\u001a\u00020\b8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0003\u0010\u000bR\u0019\u0010\u0011\u001a\u00020\r8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u000e\u0010\u000f\u001a\u0004\b\t\u0010\u0010R\u0019\u0010\u0013\u001a\u00020\b8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0012\u0010\n\u001a\u0004\b\u0012\u0010\u000b\u00a8\u0006\u0017", d2 = {"Lcom/yixia/ytb/datalayer/e/a;", "", "Lcom/yixia/ytb/datalayer/c/c;", "b", "Lcom/yixia/ytb/datalayer/c/c;", "e", "()Lcom/yixia/ytb/datalayer/c/c;", "repositoryForCloud", "Lcom/yixia/ytb/datalayer/c/a;", "d", "Lcom/yixia/ytb/datalayer/c/a;", "()Lcom/yixia/ytb/datalayer/c/a;", "loggerAdRepository", "Lcom/yixia/ytb/datalayer/c/b;", "a", "Lcom/yixia/ytb/datalayer/c/b;", "()Lcom/yixia/ytb/datalayer/c/b;", "repository", "c", "loggerRepository", "<init>", "()V", "f", "dataLayer_release"}, k = 1, mv = {1, 1, 15})
public final class DataLayerManager {
    @d_2
    private final DataApi remoteRepository;
    @d_2
    private final ConfigApi cloudApi;
    @d_2
    private final LoggerApi loggerRepository;
    @d_2
    private final LoggerApi adLoggerRepository;
    public static final Companion companion = new Companion(null);
    @d_2
    private static final w instanceLazy = y.b(b0.SYNCHRONIZED, ManagerFactory.INSTANCE);

    @d_2
    public final DataApi getRemoteRepository() {
        return remoteRepository;
    }

    @d_2
    public final ConfigApi getCloudApi() {
        return cloudApi;
    }

    @d_2
    public final LoggerApi getLoggerRepository() {
        return loggerRepository;
    }

    @d_2
    public final LoggerApi getAdLoggerRepository() {
        return adLoggerRepository;
    }

    private DataLayerManager() {
        Object create = new t.b().c(UrlConstants.API_URL)
                .j(ClientManager.getInstance().getClient(0))
                .b(retrofit2.y.a.a.b(GsonProvider.getGson()))
                .f()
                .g(DataApi.class);
        Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(IRemoteRepository::class.java)");
        this.remoteRepository = (DataApi) create;
        Object create2 = new t.b().c(UrlConstants.CLOUD_URL)
                .j(ClientManager.getInstance().getClient(0))
                .b(retrofit2.y.a.a.b(GsonProvider.getGson()))
                .f()
                .g(ConfigApi.class);
        Intrinsics.checkNotNullExpressionValue(create2, "retrofitCloud.create(IRe\u2026toryForCloud::class.java)");
        this.cloudApi = (ConfigApi) create2;
        Object create3 = new t.b().c(UrlConstants.LOGGER_URL)
                .j(ClientManager.getInstance().getClient(4))
                .b(retrofit2.y.b.c_2.a())
                .f()
                .g(LoggerApi.class);
        Intrinsics.checkNotNullExpressionValue(create3, "retrofitLogger.create(IL\u2026erRepository::class.java)");
        this.loggerRepository = (LoggerApi) create3;
        String str = UrlConstants.AD_LOGGER_URL;
        if (AppFlags.isDebugMode() && AppFlags.isTestEnv()) {
            str = UrlConstants.AD_LOGGER_TEST_URL;
        }
        Object create4 = new t.b().c(str)
                .j(ClientManager.getInstance().getClient(8))
                .b(retrofit2.y.b.c_2.a())
                .f()
                .g(LoggerApi.class);
        Intrinsics.checkNotNullExpressionValue(create4, "retrofitAdLogger.create(\u2026erRepository::class.java)");
        this.adLoggerRepository = (LoggerApi) create4;
    }

    public DataLayerManager(kotlin.jvm.t.w wVar) {
        this();
    }

    @c0(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\b\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\b\u0010\tR\u001d\u0010\u0007\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\n", d2 = {"com/yixia/ytb/datalayer/e/a$b", "", "Lcom/yixia/ytb/datalayer/e/a;", "instance$delegate", "Lkotlin/w;", "a", "()Lcom/yixia/ytb/datalayer/e/a;", "instance", "<init>", "()V", "dataLayer_release"}, k = 1, mv = {1, 1, 15})
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.t.w wVar) {
            this();
        }

        @d_2
        public final DataLayerManager getInstance() {
            w lazy = DataLayerManager.getInstanceLazy();
            Companion companion = DataLayerManager.companion;
            return (DataLayerManager) lazy.getValue();
        }
    }

    public static final w getInstanceLazy() {
        return DataLayerManager.instanceLazy;
    }
}
