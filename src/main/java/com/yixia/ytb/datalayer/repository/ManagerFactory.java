package com.yixia.ytb.datalayer.repository;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0001\u001a\u00020\0H\n\u00a2\u0006\u0004\b\u0001\u0010\u0002", d2 = {"Lcom/yixia/ytb/datalayer/e/a;", "c", "()Lcom/yixia/ytb/datalayer/e/a;"}, k = 3, mv = {1, 1, 15})
final class ManagerFactory extends Lambda<DataLayerManager> implements Function0<DataLayerManager> {
    public static final ManagerFactory INSTANCE = new ManagerFactory();

    ManagerFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final DataLayerManager invoke() {
        return new DataLayerManager(null);
    }
}
