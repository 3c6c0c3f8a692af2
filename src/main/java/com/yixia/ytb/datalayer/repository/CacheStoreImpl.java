package com.yixia.ytb.datalayer.repository;

import com.yixia.ytb.datalayer.db.CacheStore;
import com.yixia.ytb.datalayer.entities.cache.CacheDataModel;
import com.yixia.ytb.datalayer.entities.cache.CacheDataModel_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\u0018\0 \u00052\u00020\u0001:\u0001\u0005B\u0007\u00a2\u0006\u0004\b\f\u0010\rJ\u0019\u0010\u0005\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0016\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u001f\u0010\n\u001a\u00020\t2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\b\u001a\u00020\u0007H\u0016\u00a2\u0006\u0004\b\n\u0010\u000b\u00a8\u0006\u000e", d2 = {"Lcom/yixia/ytb/datalayer/e/b;", "Lcom/yixia/ytb/datalayer/d/b;", "", "type", "Lcom/yixia/ytb/datalayer/entities/cache/CacheDataModel;", "b", "(I)Lcom/yixia/ytb/datalayer/entities/cache/CacheDataModel;", "", "data", "Lkotlin/a2;", "a", "(ILjava/lang/String;)V", "<init>", "()V", "dataLayer_release"}, k = 1, mv = {1, 1, 15})
public final class CacheStoreImpl implements CacheStore {
    public static final Companion companion = new Companion(null);
    @NotNull
    private static final Lazy instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheStoreFactory.INSTANCE);

    @Override
    public void saveData(int type, @NotNull String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        CacheDataModel model = loadData(type);
        if (model != null) {
            model.setData(data);
            model.async().update();
        } else {
            CacheDataModel cacheDataModel = new CacheDataModel();
            cacheDataModel.setType(type);
            cacheDataModel.setData(data);
            cacheDataModel.async().save();
        }
    }

    @Nullable
    @Override
    public CacheDataModel loadData(int type) {
        return (CacheDataModel) SQLite.select().from(CacheDataModel.class).where(CacheDataModel_Table.type.eq(type)).querySingle();
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\b\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\b\u0010\tR\u001d\u0010\u0007\u001a\u00020\u00028F@\u0006X\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\n", d2 = {"com/yixia/ytb/datalayer/e/b$b", "", "Lcom/yixia/ytb/datalayer/e/b;", "instance$delegate", "Lkotlin/w;", "a", "()Lcom/yixia/ytb/datalayer/e/b;", "instance", "<init>", "()V", "dataLayer_release"}, k = 1, mv = {1, 1, 15})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker wVar) {
            this();
        }

        @NotNull
        public final CacheStoreImpl getInstance() {
            Lazy lazy = CacheStoreImpl.getInstanceLazy();
            Companion companion = CacheStoreImpl.companion;
            return (CacheStoreImpl) lazy.getValue();
        }
    }

    public static final Lazy getInstanceLazy() {
        return instanceLazy;
    }
}
