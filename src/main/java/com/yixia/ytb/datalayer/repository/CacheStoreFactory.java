package com.yixia.ytb.datalayer.repository;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0001\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0001\u0010\u0002", d2 = {"Lcom/yixia/ytb/datalayer/e/b;", "c", "()Lcom/yixia/ytb/datalayer/e/b;"}, k = 3, mv = {1, 1, 15})
final class CacheStoreFactory extends Lambda<CacheStoreImpl> implements Function0<CacheStoreImpl> {
    public static final CacheStoreFactory INSTANCE = new CacheStoreFactory();

    CacheStoreFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final CacheStoreImpl invoke() {
        return new CacheStoreImpl();
    }
}
