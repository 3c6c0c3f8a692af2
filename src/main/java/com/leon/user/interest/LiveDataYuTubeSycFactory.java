package com.leon.user.interest;

import androidx.lifecycle.g0;

import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;

import kotlin.c0;
import kotlin.jvm.t.m0;

@c0(bv = {1, 0, 3}, d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\u0003\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00020\u00010\u0000H\n\u00a2\u0006\u0004\b\u0003\u0010\u0004"}, d2 = {"Landroidx/lifecycle/g0;", "Lcom/yixia/ytb/datalayer/entities/ServerDataResult;", "Lcom/yixia/ytb/datalayer/entities/SimpleData;", "c", "()Landroidx/lifecycle/g0;"}, k = 3, mv = {1, 1, 15})
final class LiveDataYuTubeSycFactory extends m0<g0<ServerDataResult<SimpleData>>>
        implements kotlin.jvm.s.a<g0<ServerDataResult<SimpleData>>> {
    public static final LiveDataYuTubeSycFactory instance;

    static {
        instance = new LiveDataYuTubeSycFactory();
    }

    LiveDataYuTubeSycFactory() {
        super(0);
    }

    @Override
    @m.b.a.d_2
    public final g0<ServerDataResult<SimpleData>> e() {
        return new g0<>();
    }
}
